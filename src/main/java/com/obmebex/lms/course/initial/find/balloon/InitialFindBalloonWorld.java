/*
 * Runs the balloon activity. A timed task keeps releasing balloons, and each one carries a picture
 * that is either a word from the game arguments or a random distractor. InitialFindBalloonEntity
 * judges each drop and reads and changes this world's public fields. onEnter must run before
 * onStart and onIdle, because it builds spawnTask and the lists they use. After five correct drops
 * the entity calls onExit.
 */
package com.obmebex.lms.course.initial.find.balloon;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import app.base.gdx.touch.click.ClickListener;
import core.base.app.language.LanguageUtils;
import core.base.app.util.Randoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.initial.find.balloon.entity.InitialFindBalloonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InitialFindBalloonWorld extends BaseEnglishWorld {

    public final static float FLY_SPEED_NORMAL = 80f; // 上升速度
    public final static float FLY_SPEED_HIGH = 600f; // 上升速度（快）
    public final static float DURATION_BLINK_DELAY = 3f; // 眨眼延迟
    public final static float DURATION_BALLOON_DELAY = 2.5f; // 气球延迟
    public final static float DURATION_FLOWER_FRAME = 0.12f; // 花朵动画帧时长
    public final static float CORRECT_ANSWER_PERCENTAGE = 0.5f; // 正确答案概率

    public final static String[] BALLOONS = new String[] { "balloon_blue", "balloon_orange", "balloon_purple", "balloon_red", "balloon_rose" };

    /**
     * Number of correct drops needed to finish. ROTATION_OFFSETS holds one swing angle per hung
     * balloon, so its length must match this value.
     */
    public final static int NUM_ITEMS = 5;
    public final static float[] ROTATION_OFFSETS = new float[] { -15f, -7.5f, 0, 7.5f, 15f };

    public SpineAnimationEntity rabbitEntity;
    public FrameAnimationEntity flowerEntity;
    public SpriteEntity potEntity;

    /**
     * Balloons still on their spawn flight. onIdle scans this list for a hint target, and each
     * flight's callback removes its balloon.
     */
    public List<InitialFindBalloonEntity> balloons;

    public Vector2 tiePosition;
    public Vector2 balloonItemOffset;

    public Timer.Task spawnTask;

    public int roundIndex;
    public String targetWord;
    public List<String> remainingWords;
    public Randoms.Pool<Integer> answerCycle;

    public InitialFindBalloonWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        roundIndex = 0;
        // The first argument is the target and is compared with each balloon's one-character
        // letter. The other arguments are the words that can appear as correct balloons.
        targetWord = game.getArguments()[0];
        remainingWords = new ArrayList<String>();
        for (int i = 1; i < game.getArguments().length; i++) {
            remainingWords.add(game.getArguments()[i]);
            Gdx.app.log("InitialFindBalloonWorld", game.getArguments()[i]);

        }

        // Rabbit
        rabbitEntity = (SpineAnimationEntity) findEntity("rabbit");
        rabbitEntity.setAnimation("idle", true);
        rabbitEntity.play();

        // Flower
        flowerEntity = (FrameAnimationEntity) findEntity("flower");
        flowerEntity.setFrameDuration(DURATION_FLOWER_FRAME);

        // Pot
        potEntity = (SpriteEntity) findEntity("pot");
        potEntity.addTouchListener(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                playSound("flower_1");
                flowerEntity.play();
            }
        });

        tiePosition = findEntity("tie_position").getPosition();
        balloonItemOffset = findEntity("balloon_item_offset").getPosition();
        // Five of the ten entries are 0, which makes a distractor. The values 1 to 5 pick a
        // remaining word by modulo.
        answerCycle = Randoms.createPool(new Integer[] { 0, 0, 0, 0, 0, 1, 2, 3, 4, 5 });
        balloons = new ArrayList<InitialFindBalloonEntity>();
        spawnTask = new Timer.Task() {
            @Override
            public void run() {
                TextureRegion texture = asset.getTextureRegion(Randoms.pick(BALLOONS));
                int n = answerCycle.next();
                String item = null;
                // Example: n = 3 with two remaining words picks index 3 % 2 = 1. Once correct
                // drops have emptied the list, every balloon takes the distractor branch.
                if (n > 0 && remainingWords.size() > 0) {
                    item = remainingWords.get(n % remainingWords.size());
                }
                else {
                    // Draws random default items until a name does not start with targetWord. The
                    // loop ends only when such an item exists.
                    while (item == null) {
                        JadeItemInfo target = getItem().getDefaultItemInfos()[Randoms.nextInt(getItem().getDefaultItemInfos().length)];
                        if (!target.Name.startsWith(targetWord)) {
                            item = target.Name;
                        }
                    }
                }

                final InitialFindBalloonEntity balloon = new InitialFindBalloonEntity(texture, item);
                addEntity(balloon);
                balloons.add(balloon);

                // x is random between 0 and the width minus the balloon width, which keeps the
                // whole balloon within the width. y starts at the world height.
                balloon.setPosition(Randoms.range(0, getWidth() - texture.getRegionWidth()), getHeight());

                // 2: 纵向位置
                BaseTween<?> tween = Tween.to(balloon, 2, (getHeight() + balloon.getHeight()) / FLY_SPEED_NORMAL)
                        .target(-1 * balloon.getHeight()).ease(Linear.INOUT);
                // The flight covers the world height plus the balloon height at FLY_SPEED_NORMAL.
                // For example, 720 + 200 = 920 units take 11.5 s.
                balloon.addTween(tween);
                // Removing the finished balloon from the list too stops onIdle from hinting at it.
                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        InitialFindBalloonWorld.this.removeEntity(balloon);
                        balloons.remove(balloon);
                    }
                });

            }
        };

    }

    @Override
    public void onIdle() {
        // Only the first matching balloon is hinted, at its center x and the picture's height. If
        // no balloon matches, nothing is shown.
        for (int i = 0; i < balloons.size(); i++) {
            if (balloons.get(i).getLetter().equals(targetWord)) {
                showClickHint(new Vector2(balloons.get(i).getCenterX(), balloons.get(i).getY() + balloonItemOffset.y));
                break;
            }
        }

    }

    @Override
    public void onStart() {
        // 介绍
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[] { "i_a", targetWord });
        }
        else {
            playSounds(new String[] { "i_a_1", targetWord, "i_a_2" });
        }

        // The first spawn happens with no delay, then one follows every DURATION_BALLOON_DELAY
        // seconds. The -1 repeat count keeps it going until onExit cancels the task.
        schedule(spawnTask, 0, DURATION_BALLOON_DELAY, -1);

        // 开始idle计时
        startIdleTimer();
    }

    @Override
    public void onExit() {
        // Cancelling spawnTask stops new balloons, while balloons already flying keep their
        // tweens.
        stopIdle();
        spawnTask.cancel();
        game.updateProgress();
    }

}
