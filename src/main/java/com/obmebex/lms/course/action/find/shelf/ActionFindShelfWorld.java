/*
 * Runs a round in which nine Spine actors are brought in one after another, each looping a state
 * animation, and the player taps the actors whose state matches the one asked for. onEnter finds
 * the entities and attaches one shared touch listener; onStart plays the prompt sounds and
 * schedules a timer that, per run, derives expectedState from actionState and gives the next actor
 * its state. Each actor's user data holds its current state, which both the touch listener and
 * onIdle compare with expectedState. The round ends through onFinish once the answer sound has
 * completed NUM_ANSWERS times.
 */
package com.obmebex.lms.course.action.find.shelf;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import lib.game.core.action.effect.ShakeAction;
import core.base.engine.input.TouchListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;

public class ActionFindShelfWorld extends BaseEnglishWorld {

	public static final int NUM_ANSWERS = 3;
    public static final int NUM_ACTORS = 9;
	
	public static final float DURATION_SHAKE = 0.5f;
	public static final float DURATION_FADE = 0.5f;
	public static final float DURATION_JUMP = 0.3f;
    public static final float DURATION_APPEAR_DELAY = 0.2f;

	public String actionState;
	public String expectedState;
	public String alternateState;

	public SpineAnimationEntity[] actors;
	public SpriteEntity bubbleEntity;
	public SpriteEntity bubbleItemEntity;

    public SpriteEntity curtainAEntity;
    public SpriteEntity curtainBEntity;

    public int correctCount;
    public int actorIndex;

	public int promptCount;

	public ActionFindShelfWorld(JadeAsset asset) {
		super(asset);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
        correctCount = 0;
		// The first game argument names the state to find; it drives the prompt sound, the
		// expected state and the sound played on a correct tap.
		actionState = game.getArguments()[0];

		TouchListener resultListener = new TouchListener() {
			@Override
			public void onTouch(Entity source, int action, float x, float y) {
				// Only action code 1 is judged; other codes are ignored.
				if (action == 1) {
					String curState = (String) source.getUserData();
					Gdx.app.log("ActionFindShelfWorld", "the result is :" + curState);
					if (curState.equals(expectedState)) {
						playCorrectAnswer(source);
					} else {
						playWrongAnswer(source);
					}

				}
			}
		};

        actors = new SpineAnimationEntity[NUM_ACTORS];
        for (int i = 0; i < actors.length; i++) {
            actors[i] = (SpineAnimationEntity) findEntity("actor", i);
            actors[i].addTouchListener(resultListener);
			actors[i].setVisibility(1);
        }
		addEntities(actors);

		bubbleEntity = (SpriteEntity)findEntity("bubble");
		bubbleEntity.setOrigin(0,bubbleEntity.getHeight() );
        bubbleEntity.setScale(0f);

        bubbleItemEntity = (SpriteEntity)findEntity("bubble_item");
        bubbleItemEntity.setAlpha(0f);
		bubbleEntity.setY(bubbleEntity.getY() - getOffsetY());
		bubbleItemEntity.setY(bubbleItemEntity.getY() - getOffsetY());

        curtainAEntity = (SpriteEntity)findEntity("curtain_a");
        curtainAEntity.setX(curtainAEntity.getX() - getOffsetX());
        curtainBEntity = (SpriteEntity)findEntity("curtain_b");
        curtainBEntity.setX(curtainBEntity.getX() + getOffsetX());
	}

    @Override
    public void onIdle() {
        // Hints at the first actor whose stored state equals expectedState; actors not yet given a
        // state have null user data and are skipped.
        for (int i = 0; i < actors.length; i++ ) {
            if (actors[i].getUserData() != null && actors[i].getUserData().equals(expectedState) ) {
                showClickHint(actors[i].getPosition());
                break;
            }
        }
    }
	
	@Override
	public void onStart() {
		playSounds(new String[] {"i_a", "v_a_1", actionState});
        Tween.to(bubbleEntity ,7, DURATION_FADE).target(1).start(getTweenManager());
        Tween.to(bubbleItemEntity, 8, DURATION_FADE).target(1).delay(DURATION_SHAKE/2f).start(getTweenManager());

		// The timer below runs with repeat count actors.length - 1 and advances actorIndex once
		// per run, so its runs must not outnumber the nine actors.
		actorIndex = 0;
		promptCount = 0;

		// 演员依次出现，每个演员播放一个状态动画
		schedule(new Timer.Task() {
			@Override
			public void run() {
				actors[actorIndex].setVisibility(0);

				// 正确答案对应的状态和干扰状态
				if (actionState.equals("awake")) {
					expectedState = "idle";
					alternateState = "asleep";
				} else if (actionState.equals("clean")) {
					expectedState = "idle";
					alternateState = "dirty";
				} else if (actionState.equals("crying")) {
					expectedState = "crying";
					alternateState = "idle";
				} else if (actionState.equals("dry")) {
					expectedState = "idle";
					alternateState = "wet";
				}
				else {
					expectedState = actionState;
					alternateState = "idle";
				}

				// promptCount caps how many actors show the non-idle look. For an idle target such
				// as "awake", at most 6 actors play "asleep", leaving at least 9 - 6 = 3 idle
				// actors to tap. For any other target, at most 3 actors play it, matching
				// NUM_ANSWERS; actors past that play the distractor if they have it, else idle.
				if (expectedState.equals("idle")) {
					if (actors[actorIndex].findAnimation(alternateState) != null  && promptCount < 6) {
						playActorState(actors[actorIndex], alternateState);
						promptCount ++;
					}
					else {
						playActorState(actors[actorIndex], "idle");
					}
				}
				else {
					if (actors[actorIndex].findAnimation(expectedState) != null && promptCount < 3) {
						playActorState(actors[actorIndex], expectedState);
						promptCount ++;
					}
					else if (actors[actorIndex].findAnimation(alternateState) != null) {
						playActorState(actors[actorIndex], alternateState);
					}
					else {
						playActorState(actors[actorIndex], "idle");
					}
				}
				actorIndex ++;
			}
		}, DURATION_APPEAR_DELAY, DURATION_APPEAR_DELAY, actors.length - 1);

		// Touch is enabled right away, before the timer has given every actor a state.
		enableTouch();
	}
	
	@Override
	public void onFinish() {
		disableTouch();
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.updateProgress();
			}
		}, 0.5f);
	}

	private void playCorrectAnswer(final Entity source) {
		disableHint();
		// Makes the matched actor untouchable so it cannot be counted a second time.
		source.setTouchable(false);
		disableTouch();
		recordAnswer(true);

		SpineAnimationEntity star = new SpineAnimationEntity(asset.getSpineData("star"));
		star.setSkin("silver_star");
		star.setAnimation("explode", false);
		addEntity(star);
		star.setScale(0.25f);
		star.setPosition(source.getCenterX(), source.getCenterY() - source.getHeight() / 2);
		star.play();

		playSound("ding_1");
		playSound(actionState, new SoundListener() {
			@Override
			public void onComplete(Sound audio) {
                // correctCount rises only when the spoken answer finishes, so the round ends after
                // the third answer sound completes, not on the third tap.
                correctCount++;
                if (correctCount == NUM_ANSWERS){
                    onFinish();
                }
			}
		});

        Tween.to(source,8,1.0f).target(0).start(getTweenManager()).setCallback(new TweenCallback(){
			@Override
			public void onEvent(int type, BaseTween<?> source) {

			}
		});

		// Input comes back at once, so the disableTouch call above only covers this method.
		enableTouch();
	}

	private void playWrongAnswer(final Entity source) {
		// Touch stays off until the shake tween reports back through its callback; the wrong actor
		// itself stays touchable.
		disableTouch();
		recordAnswer(false);
		playSound("shake_3");
		source.runAction(new ShakeAction(2, 10f).setDuration(0.25f).setRepeatCount(1)).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
		         enableTouch ();
			}
		});
	}

	private void playActorState(SpineAnimationEntity actor, String state) {
		// The stored state is what the touch listener and onIdle compare with expectedState; the
		// animation loops.
		actor.setUserData(state);
		actor.setAnimation(state,true);
		actor.play();
	}
}
