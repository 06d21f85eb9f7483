/*
 * A draggable balloon that carries one item picture, takes its letter from the item name and
 * judges itself against the world's target when dropped. It gets the world and asset through
 * InitialFindBalloonGame.getInstance(), so it must be created while that game's world is active. A
 * wrong drop sends it off at high speed and shakes the rabbit. A correct drop hangs it at the tie
 * point at the next swing angle, advances roundIndex and, on the fifth, ends the world.
 */
package com.obmebex.lms.course.initial.find.balloon.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.sound.SoundSequence;
import core.base.engine.input.TouchListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.initial.find.balloon.InitialFindBalloonAsset;
import com.obmebex.lms.course.initial.find.balloon.InitialFindBalloonGame;
import com.obmebex.lms.course.initial.find.balloon.InitialFindBalloonWorld;

public class InitialFindBalloonEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final String TAG = "InitialFindBalloonEntity";

    public final static float SETTLE_DURATION = 0.3f; // 到达位置所需时间
    public final static float REVERT_DURATION = 0.15f; // 复原所需时间

    private InitialFindBalloonWorld mWorld;
    private InitialFindBalloonAsset mAsset;

    private String mName;
    private String mLetter;
    private Sprite mSpriteItem;

    public InitialFindBalloonEntity(TextureRegion texture, final String name) {
        super(new SpriteEntity(texture));

        mWorld = InitialFindBalloonGame.getInstance().getWorld();
        mAsset = InitialFindBalloonGame.getInstance().getAsset();

        // The letter is the first character, or the second when the name starts with "{" (for
        // example, "{ball" gives "b"). An empty name, or a lone "{", makes substring throw.
        mLetter = name.substring(0, 1);
        if (mLetter.equals("{")) {
            mLetter = name.substring(1, 2);
        }

        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG, mLetter);

        }
        mName = name;
        // The picture path is the asset directory, then the item name, then .png, so each spawned
        // name needs a matching texture.
        TextureRegion itemTexture = mAsset.getTextureRegion(mAsset.getDirectory() + "/" + name + ".png");
        mSpriteItem = new Sprite(itemTexture);

        addTouchListener(new TouchListener() {

            @Override
            public void onTouchDown(Entity entity, int pointer, float x, float y) {
                // 点击音效
                mWorld.playSound("click_3");

                stopEffects();
            }

            @Override
            public void onTouchUp(Entity entity, int pointer, float x, float y) {
            }

        });

        addDragListener(new DragListener() {

            @Override
            public void onDrop(Entity entity, float x, float y, float deltaX, float deltaY, float velocityX, float velocityY) {
                // 结束idle计时
                getWorld().stopIdle();

                // A drop anywhere counts, and only the letter is compared, so any item whose name
                // begins with the target letter is correct.
                if (mWorld.targetWord.equals(mLetter)) {
                    onCorrectAnswer();
                }
                else {
                    onWrongAnswer();
                }
            }

            @Override
            public void onDrag(Entity entity, float x, float y, float deltaX, float deltaY, float velocityX, float velocityY) {
            }

        });
    }

    @Override
    public String getName() {
        return mName;
    }

    public String getLetter() {
        return mLetter;
    }

    /** 错误答案：气球飞走，兔子摇晃 */
    private void onWrongAnswer() {
        // Dragging is switched off first, so the balloon cannot be picked up and judged again
        // while it leaves.
        setDraggable(false);

        mWorld.recordAnswer(false);

        // 2: 纵向位置
        Tween tween = Tween.to(this, 2, (getHeight() + getY()) / InitialFindBalloonWorld.FLY_SPEED_HIGH).target(-1 * getHeight()).ease(Linear.INOUT).start(mWorld.getTweenManager());
        // The distance from y to -height is y + height, covered at FLY_SPEED_HIGH. For example, y
        // = 300 and height = 200 give 500 / 600 ≈ 0.83 s, after which the balloon is disposed and
        // removed from the world.
        tween.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                dispose();
                mWorld.removeEntity(InitialFindBalloonEntity.this);
            }
        });

        // 兔子晃
        mWorld.playSound("shake_2");
        mWorld.rabbitEntity.setAnimation("shake", false);
        mWorld.rabbitEntity.play();

        // getDuration is read after setAnimation("shake"), so the return to idle waits for the
        // shake animation to finish.
        mWorld.schedule(new Timer.Task() {

            @Override
            public void run() {
                mWorld.rabbitEntity.setAnimation("idle", true);
                mWorld.rabbitEntity.play();
            }
        }, mWorld.rabbitEntity.getDuration());

        mWorld.startIdleTimer();
    }

    private void onCorrectAnswer() {
        // 结束提示
        mWorld.disableHint();

        mWorld.recordAnswer(true);
        // Removing the name stops later spawns from offering it again. Once the list is empty,
        // every spawn is a distractor.
        mWorld.remainingWords.remove(mName);

        // The boost grows with each round, from 0 for the first correct balloon to 4 for the
        // fifth.
        setZOrder(getZOrder() + mWorld.roundIndex);

        // 单词音
        SoundSequence phonicWordSound = new SoundSequence(mAsset.getPhonicsRepeatSound(mLetter), mAsset.getSound(mName));
        phonicWordSound.play();

        // 挂至绳子停留位置
        setDraggable(false);
        // This places the balloon's horizontal center on the tie x and its y one balloon height
        // below the tie y. The travel time is the straight-line distance over FLY_SPEED_HIGH, so
        // 300 units take 0.5 s.
        float endX = mWorld.tiePosition.x - getWidth() / 2.0f;
        float endY = mWorld.tiePosition.y - getHeight();
        float endDuration = new Vector2(endX, endY).sub(getPosition()).len() / InitialFindBalloonWorld.FLY_SPEED_HIGH;
        // On arrival, the origin is set to the tie point relative to the balloon, so the rotation
        // pivots at the tie. roundIndex is read then to choose the angle (-15 for the first, 15
        // for the fifth) and is only advanced after the 0.5 s swing.
        moveTo(new Vector2(endX, endY), endDuration, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // 原点为锚点
                setOrigin(mWorld.tiePosition.cpy().sub(getPosition()));
                // 晃动至对应角度（4: 旋转）
                Tween.to(InitialFindBalloonEntity.this, 4, 0.5f).target(InitialFindBalloonWorld.ROTATION_OFFSETS[mWorld.roundIndex]).ease(Linear.INOUT).start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        mWorld.roundIndex++;
                        // The fifth completed swing ends the activity through onExit. Before that,
                        // the idle timer restarts because onDrop stopped it.
                        if (mWorld.roundIndex >= InitialFindBalloonWorld.NUM_ITEMS) {
                            mWorld.onExit();
                        }
                        else {
                            mWorld.startIdleTimer();
                        }
                    }
                });
            }
        });
        // The happy animation plays during the flight, and the return to idle waits for the happy
        // animation's own duration.
        mWorld.rabbitEntity.setAnimation("happy", false);
        mWorld.rabbitEntity.play();
        mWorld.schedule(new Timer.Task() {

            @Override
            public void run() {
                mWorld.rabbitEntity.setAnimation("idle", true);
                mWorld.rabbitEntity.play();
            }
        }, mWorld.rabbitEntity.getDuration());

    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // The item picture follows the balloon at a fixed offset. It copies the balloon's rotation
        // and pivots about the same origin point so the two swing together.
        mSpriteItem.setPosition(getX() + mWorld.balloonItemOffset.x, getY() + mWorld.balloonItemOffset.y);
        mSpriteItem.setRotation(getRotation());
        // A sprite origin is measured from the sprite's own position, so the offset is subtracted.
        // A balloon origin of (50, 100) with an offset of (20, 40) gives (30, 60), which is the
        // same point.
        mSpriteItem.setOrigin(getOrigin().x - mWorld.balloonItemOffset.x, getOrigin().y - mWorld.balloonItemOffset.y);
        mSpriteItem.draw(batch);
    }

}
