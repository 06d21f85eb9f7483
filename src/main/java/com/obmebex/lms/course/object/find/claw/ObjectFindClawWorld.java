/*
 * Runs a three-round "find the object" game with a claw over a boat. onEnter finds the scene
 * entities and wires the buttons, the claw and the object listener. onStart then starts the waves
 * and the first round. Each round, setupRound speaks the answer and builds the choices. A correct
 * pick asks the claw to grab, and a wrong one plays a sound and shakes the claw. When
 * moveBoatToAnswer runs, its completion callback either starts the next round or ends the game.
 * All handlers share objects, currentIndex and roundIndex, and objects stays null until setupRound
 * has run.
 */
package com.obmebex.lms.course.object.find.claw;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.entity.action.EntityAction;
import core.base.app.entity.action.MoveAction;
import lib.game.core.action.effect.ShakeAction;
import lib.game.core.action.effect.ShakeAction;
import app.base.gdx.touch.click.ClickListener;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.find.claw.entity.ObjectFindClawHand;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindClawWorld extends BaseEnglishWorld {

    /** 每轮选择物品个数 */
    public static final int NUM_CHOICES = 3;

    /** 答案个数 */
    public static final int NUM_ANSWERS = 3;

    /** 物品出现时长 */
    public static final float DURATION_APPEAR = 1f;

    /** 船只漂浮时长 */
    public static final float DURATION_DRIFT = 3f;

    public static final int ZORDER_EYE = 6;
    public static final int ZORDER_HEADER = 5;
    public static final int ZORDER_OBJECT = 4;
    public static final int ZORDER_HAND_NORMAL = 1;

    /**
     * This holds one answer name per round, taken from the game arguments in onEnter. It is
     * static, so it is shared by every world instance. It is compared with each object's user
     * data, which is the item name.
     */
    public static String[] answers;    // 每轮正确答案
    public SpriteEntity[] objects;     // 每轮物体
    public FrameAnimationEntity eyeAnimation;	// 眼睛
    public FrameAnimationEntity handAnimationA;	// 手
    public FrameAnimationEntity handAnimationB;	// 手
    public ButtonEntity leftButton;
    public ButtonEntity rightButton;
    public ButtonEntity confirmButton;
    public ObjectFindClawHand clawHand;// 机械手
    public SpriteEntity exit;          // 出口
    public SpriteEntity boat;          // 船
    public SpriteEntity waveA;         // 海浪
    public SpriteEntity waveB;         // 海浪

    public int roundIndex;             // 当前回合
    /**
     * This is the index into objects that the claw points at. setupRound resets it to 1, the
     * middle of the three choices.
     */
    public int currentIndex;           // 当前物体
    public ClickListener objectClickListener;

    public ObjectFindClawWorld(JadeAsset asset) {
        super(asset);
    }

    /**
     * Compares with equals in order and returns the first match, or -1 when the entity is not in
     * objects.
     */
    private int indexOf(Entity entity) {
        for (int i = 0; i < objects.length; i++) {
            if (objects[i].equals(entity)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Resetting the round here makes a re-entered world start again from the first answer.
        roundIndex = 0;
        answers = game.getArguments();

        {
            eyeAnimation = (FrameAnimationEntity) findEntity("eye");
            eyeAnimation.setPlayMode(Animation.PlayMode.LOOP);
            eyeAnimation.setFrameDuration(1.5f);
            eyeAnimation.play();
            findEntity("eye").setZOrder(ZORDER_EYE);
        }

        {
            handAnimationA = (FrameAnimationEntity) findEntity("hand_a");
            handAnimationA.setPlayMode(Animation.PlayMode.LOOP);
            handAnimationA.setFrameDuration(0.4f);
            handAnimationA.play();
            handAnimationB = (FrameAnimationEntity) findEntity("hand_b");
            handAnimationB.setPlayMode(Animation.PlayMode.LOOP);
            handAnimationB.setFrameDuration(0.4f);
            handAnimationB.play();
            findEntity("header").setZOrder(ZORDER_HEADER);
        }

        {
            // The claw is assembled from the handle sprite and the two jaw sprites of the scene.
            clawHand = new ObjectFindClawHand((SpriteEntity) findEntity("crawhandle"), (SpriteEntity) findEntity("craw_a"), (SpriteEntity) findEntity("craw_b"));
            clawHand.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    // Clicking the claw checks the object under it, just as the confirm button
                    // does.
                    if (objects[currentIndex].getUserData().equals(answers[roundIndex])) {
                        clawHand.grab(objects[currentIndex]);
                    } else {
                        playSound("wrong_answer_2");
                        clawHand.shake();
                    }
                }
            });
        }

        {
            exit = (SpriteEntity) findEntity("exit");

            boat = (SpriteEntity) findEntity("boat");
            boat.setVisibility(1);

            waveA = (SpriteEntity) findEntity("wave_a");
            waveB = (SpriteEntity) findEntity("wave_b");
        }

        {
            // The listener is created once and attached to the new objects of every round in
            // setupRound.
            objectClickListener = new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    if (entity.getUserData().equals(answers[roundIndex])) {
                        // Touch stays off during the move and grab. moveBoatToAnswer's callback
                        // turns it back on only when another round follows.
                        disableTouch();
                        playSound("click_3");

                        // The listener is only attached to entries of objects, so indexOf finds
                        // the clicked entity.
                        int newIndex = indexOf(entity);
                        int oldIndex = currentIndex;

                        // 如果和当前选中的物体不同
                        if (oldIndex != newIndex) {
                            currentIndex = newIndex;
                            clawHand.moveToEntity(objects[currentIndex]);
                            // The one-second delay lets moveToEntity run before the grab. The task
                            // reads currentIndex when it runs, not when it is scheduled.
                            schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    clawHand.grab(objects[currentIndex]);
                                }
                            }, 1f);
                        } else {
                            clawHand.grab(objects[currentIndex]);
                        }
                    } else {
                        playSound("wrong_answer_2");
                        clawHand.shake();
                    }
                }
            };
        }

        {
            leftButton = (ButtonEntity) findEntity("leftbutton");
            leftButton.setClickListener(new ClickListener(){
                @Override
                public void onClick(Entity entity) {
                    // The index is clamped at 0, so pressing left on the leftmost object does
                    // nothing.
                    if (currentIndex - 1 >= 0) {
                        currentIndex--;
                        clawHand.moveToEntity(objects[currentIndex]);
                    }
                }
            });

            rightButton = (ButtonEntity) findEntity("rightbutton");
            rightButton.setClickListener(new ClickListener(){
                @Override
                public void onClick(Entity entity) {
                    // The index is clamped at objects.length - 1; with three objects, pressing
                    // right at index 2 does nothing.
                    if (currentIndex + 1 < objects.length) {
                        currentIndex++;
                        clawHand.moveToEntity(objects[currentIndex]);
                    }
                }
            });

            confirmButton = (ButtonEntity) findEntity("confirmbutton");
            confirmButton.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    if (objects[currentIndex].getUserData().equals(answers[roundIndex])) {
                        clawHand.grab(objects[currentIndex]);
                    } else {
                        playSound("wrong_answer_2");
                        clawHand.shake();
                    }
                }
            });
        }

        // Sorting after the z orders are set makes them take effect.
        sortByZOrder();
    }

    @Override
    public void onIdle() {
        // The hint goes to the first object whose name matches this round's answer.
        for (int i = 0; i < objects.length; i++) {
            if (objects[i].getUserData().equals(answers[roundIndex])) {
                showClickHint(objects[i].getCenter());
                break;
            }
        }
    }

    // 船载着答案漂走
	public void moveBoatToAnswer() {
	    playSound("disappear_2");

	    // 不是答案的物体消失
	    {
	        // Every object except the chosen one gets tween types 7 and 4 toward 0 and -360 over
	        // DURATION_APPEAR.
	        for (int i = 0; i < objects.length; i++) {
	            if (i != currentIndex) {
	                SpriteEntity entity = objects[i];
	                Timeline
	                        .createParallel()
	                        .push(Tween.to(entity, 7, DURATION_APPEAR).target(0f))
	                        .push(Tween.to(entity, 4, DURATION_APPEAR).target(-360f)).start(getTweenManager());
	            }
	        }
	    }

	    // 船和物体移动
	    {
	        Entity entity = objects[currentIndex];
	        // The boat and the chosen object move by the same distance, so the object stays on the
	        // boat; with a width of 1280 and the boat at x 400, both move 880 and the boat ends at
	        // x 1280.
	        final float distance = getWidth() - boat.getX();
	        BaseTween timeline = Timeline
	                .createParallel()
	                .push(Tween.to(boat, 1, DURATION_DRIFT).target(boat.getX() + distance))
	                .push(Tween.to(entity, 1, DURATION_DRIFT).target(entity.getX() + distance)).start(getTweenManager());

	        // 船和物体抖动
	        {
	            // The same ShakeAction instance is added to both the boat and the chosen object.
	            EntityAction action = new ShakeAction(1, DURATION_DRIFT).setDuration(1f).setRepeatCount(3);
	            boat.addAction(action);
	            entity.addAction(action);
	        }

	        // A TweenCallback with its default trigger fires when the timeline completes, after
	        // the drift.
	        timeline.setCallback(new TweenCallback() {
	            @Override
	            public void onEvent(int type, BaseTween<?> tween) {
	                // The pre-increment counts the round just finished: after round 0 it becomes 1
	                // and play goes on, and after the third round it becomes 3 and the game
	                // finishes.
	                if (++roundIndex < NUM_ANSWERS) {
	                    enableTouch();
	                    boat.setVisibility(1);
	                    // Moving back by the same distance returns the boat to its x before the
	                    // drift.
	                    boat.setX(boat.getX() - distance);

	                    for (int i = 0; i < objects.length; i++) {
	                        objects[i].setVisibility(1);
	                    }

	                    setupRound();
	                } else {
	                    onFinish();
	                }
	            }
	        });
	    }
	}

    public void setupRound() {
        // 语音
        {
            // Only the first round adds the "i_a" clip before the answer word.
            if (roundIndex == 0) {
                playSounds(new String[]{"i_a", answers[roundIndex]});
            } else {
                playSounds(new String[]{answers[roundIndex]});
            }
        }

        currentIndex = 1;

        playSound("appear_4");

        // 生成物体
        {
            List<JadeItemInfo> list = new ArrayList<>();
            for (int i = 0; i < NUM_CHOICES; i++) {
                // Example: in round 1 the choices are item infos 3, 4 and 5.
                list.add(item.getItemInfos()[roundIndex * NUM_CHOICES + i]);
            }

            objects = new SpriteEntity[NUM_CHOICES];
            for (int i = 0; i < objects.length; i++) {
                // Each choice takes its position from the scene entity "object" with index i.
                Vector2 position = findEntity("object", i).getPosition();
                TextureRegion region = asset.getTextureRegion(asset.getDirectory() + "/" + list.get(i).Name + ".png");
                // Subtracting half the region width centers the sprite on the marker; a 120-wide
                // region at x 300 is placed at 240. The division is on ints, so a 121-wide region
                // uses 60.
                objects[i] = new SpriteEntity(position.x - region.getRegionWidth() / 2, position.y, region);
                addEntity(objects[i]);
                objects[i].setClickListener(objectClickListener);
                // The item name stored here is what every click handler compares with
                // answers[roundIndex].
                objects[i].setUserData(list.get(i).Name);
                objects[i].setZOrder(ZORDER_OBJECT);
            }
        }

        sortByZOrder();

        // 初始化状态
        {
            boat.setVisibility(0);
            clawHand.setVisibility(0);
        }

        // 船漂过来
        {
            // The distance is measured from the boat's current x each round.
            float distance = getWidth() - boat.getX();
            boat.addAction(new MoveAction(0, 3, distance).setDuration(DURATION_APPEAR));
        }

        // 物体出现
        {
            Timeline timeline = Timeline.createParallel();
            for (int i = 0; i < objects.length; i++) {
                SpriteEntity entity = objects[i];
                // Tween.from makes each object start from 0 and -360 and tween back to its current
                // values.
                timeline
                        .push(Tween.from(entity, 7, DURATION_APPEAR).target(0f))
                        .push(Tween.from(entity, 4, DURATION_APPEAR).target(-360f));
            }
            timeline.start(getTweenManager());
        }

        // A zero-time update applies the from values at once, so the objects do not show their
        // final state for a frame first.
        getTweenManager().update(0f);

        startIdleTimer();
    }

    @Override
    public void onStart() {
        // 水上波浪浮动
		waveA.addAction(new ShakeAction(0, 20f).setDuration(5f).setRepeatCount(-1));
		waveB.addAction(new ShakeAction(0, -20f).setDuration(5f).setRepeatCount(-1));

        setupRound();
    }

    @Override
    public void onFinish() {
        // The progress update runs half a second after the last round ends.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, 0.5f);
    }

}
