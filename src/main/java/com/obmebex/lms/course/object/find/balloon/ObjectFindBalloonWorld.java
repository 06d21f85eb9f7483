/*
 * Runs a tap-the-balloons round: balloons start beyond the right edge and drift left while bobbing
 * and swaying, and tapping one bursts it. onEnter must run before onStart, because it loads the
 * balloon animations and builds the pop listener that launchBalloon attaches, while onStart
 * creates activeBalloons, which the listener and onIdle both read. Each pop counts toward a random
 * goal. The pop that reaches the goal drops the target picture from that spot, and when the drop
 * ends onFinish plays the closing voice and reports progress.
 */
package com.obmebex.lms.course.object.find.balloon;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;
import core.base.app.language.LanguageUtils;
import app.base.gdx.touch.click.ClickListener;
import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ObjectFindBalloonWorld extends BaseEnglishWorld {
	// 资源
	public final static String[] BALLOON_TYPES = new String[] {
			"balloon_blue",
			"balloon_orange",
			"balloon_purple",
			"balloon_red",
			"balloon_rose",
	};
	public final static String[] SKIN_TYPES = new String[] {
			"normal",
			"special"
	};

	// 常量
	public final static float PADDING = 100;
	public final static int Z_ORDER_INSERT_ITEM = 0;

	/**
	 * Bounds handed to Randoms.intBetween for poppedGoal, so a round asks for roughly 10 to 15
	 * pops.
	 */
	public final static int MAX_REQUIRED = 15;
	public final static int MIN_NUM_REQUIRED = 10;
	public final static int MAX_INITIAL_GROUP_SIZE = 8;
	public final static int MIN_INITIAL_GROUP_SIZE = 6;

	/**
	 * Horizontal speed in pixels per second. It also sets the leftward drift of the dropped
	 * target.
	 */
	public final static float MAX_SPEED_X = 250f;
	public final static float MIN_SPEED_X = 200f;
	/**
	 * Vertical bob speed; a negative value makes the balloon bob the other way.
	 */
	public final static float MAX_SPEED_Y = 30f;
	public final static float MIN_SPEED_Y = -30f;

	/**
	 * Acceleration used only to time the target's drop, through t = sqrt(2h / g).
	 */
	public final static float GRAVITY = 150f;

	public final static float MAX_SWING_DURATION = 5f;
	public final static float MIN_SWING_DURATION = 3f;

	public final static float MIN_ROTATION = -30f;
	public final static float MAX_ROTATION = 30f;

	/**
	 * Range for the interval between launches, drawn once per round.
	 */
	public final static float MIN_SEQUENCIAL_DELAY = 0.8f;
	public final static float MAX_SEQUENCIAL_DELAY = 1.2f;

	// 全局变量

	public SpineAnimationData[] balloonAnimations;

	/**
	 * Balloons launched and not yet popped or past the left edge. The list is rebuilt each time launching
	 * starts.
	 */
	public List<SpineAnimationEntity> activeBalloons;

	/**
	 * 需要弹出气球的数目
	 */
	public int poppedGoal;

	/**
	 * 已弹出气球数
	 */
	public int poppedCount;

	/**
	 * 目标 {@link JadeItemInfo#Name}
	 */
	public String targetName;

	/**
	 * One shared instance is attached to every launched balloon.
	 */
	public ClickListener balloonPopListener;

	public ObjectFindBalloonWorld(JadeAsset asset){
		super(asset);
	}

	@Override
	public void onEnter(){
		super.onEnter();

		this.poppedCount = 0;
		// A new goal is drawn each time the world is entered, and the count restarts at zero.
		this.poppedGoal = Randoms.intBetween(MIN_NUM_REQUIRED, MAX_REQUIRED);

		this.targetName = game.getArguments()[0];

		// 气球
		this.balloonAnimations = new SpineAnimationData[BALLOON_TYPES.length];
		// Entries line up with BALLOON_TYPES by index; launchBalloon picks from them at random.
		for(int i = 0; i < this.balloonAnimations.length; i++){
			this.balloonAnimations[i] = asset.getSpineData(BALLOON_TYPES[i]);
		}

		this.balloonPopListener = new ClickListener(){

			@Override
			public void onClick(Entity entity){
				// A balloon that was already popped or has left the screen is not in the list, so
				// repeated taps on it are ignored.
				if(!activeBalloons.remove(entity)){
					return;
				}
				// The idle hint timer is restarted only while pops are still needed.
				if(ObjectFindBalloonWorld.this.poppedCount < ObjectFindBalloonWorld.this.poppedGoal){
					startIdleTimer();
				}
				playSound("pop_1");

				final SpineAnimationEntity balloon = (SpineAnimationEntity)entity;

				// The burst plays once and the entity is removed when it completes, so the balloon
				// disappears only after its animation.
				balloon.setAnimation("burst", false);
				balloon.play();
				balloon.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationComplete(AnimationEntity animEntity){
						removeEntity(entity);
					}
				});

				// The count rises on every accepted pop. The equality below fires once, on the pop
				// that reaches the goal.
				ObjectFindBalloonWorld.this.poppedCount++;

				if(ObjectFindBalloonWorld.this.poppedCount == ObjectFindBalloonWorld.this.poppedGoal){
					stopIdle();
					playSounds(ObjectFindBalloonWorld.this.targetName);
					// The target image is loaded by the name passed in the game arguments, from
					// the asset directory, with a .png suffix.
					TextureRegion texture = asset.getTextureRegion(asset.getDirectory() + "/" + ObjectFindBalloonWorld.this.targetName + ".png");
					SpriteEntity target = new SpriteEntity(texture);
					target.setCenter(entity.getCenter());
					addEntity(target);

					// Drop time comes from free fall over the gap between the target's y and its
					// resting y. For example, a 600 px gap gives sqrt(1200 / 150) ≈ 2.83 s.
					float dropDuration = (float)Math.sqrt(2 * (getHeight() - texture.getRegionHeight() - target.getY()) / GRAVITY);

					// 当气球被弹开的瞬间 气球的速度*时间 = 这些时间内气球移动的距离
					float movedDistance = ((Float)balloon.getUserData()) * dropDuration;

					playSound("drop_4");
				
					// The bounce-eased tween lands the target at its resting y. The linear tween
					// keeps it moving left by movedDistance, e.g. 200 × 2.83 ≈ 566 px. onFinish
					// runs when both end.
					Timeline.createParallel().push(Tween.to(target, 2, dropDuration).target(getHeight() - texture.getRegionHeight()).ease(Bounce.OUT))
							.push(Tween.to(target, 1, dropDuration).target(target.getX() - movedDistance).ease(Linear.INOUT))
							.start(ObjectFindBalloonWorld.this.getTweenManager())
							.setCallback(new TweenCallback(){
								
								@Override
								public void onEvent(int type, BaseTween<?> source){
									stopIdle();
									onFinish();
								}
							});
				}
			}
		};
	}

	@Override
	public void onStart(){
		// 介绍
		if(LanguageUtils.getLocale().equals(Locale.ENGLISH)){
			// In English the target word closes the prompt; other languages append the extra i_a_2
			// clip.
			playSounds(new String[] {
					"i_a_1", this.targetName
			});
		}else{
			playSounds(new String[] {
					"i_a_1", this.targetName, "i_a_2"
			});
		}

		// This must come before anything reads activeBalloons, because it creates the list.
		scheduleInitialBalloon();

		startIdleTimer();
	}

	@Override
	public void onFinish(){
	
		stopIdle();
				
		// Progress is reported only after the closing voice completes.
		playSound("v_a", new SoundListener(){
			
			@Override
			public void onComplete(Sound event){
				game.updateProgress();
			}
		});
	}

	@Override
	public void onIdle(){
		// The hint points at the middle balloon of the active list, in launch order.
		SpineAnimationEntity balloon = activeBalloons.get(activeBalloons.size()/2);
		showClickHint(balloon.getCenter());
	}

	private void scheduleInitialBalloon(){
		// A fresh list each time launching starts drops balloons from any earlier round.
		activeBalloons = new ArrayList<SpineAnimationEntity>();

		// One random interval is drawn here and used for every launch in the round.
		float initialDelay = Randoms.range(MIN_SEQUENCIAL_DELAY, MAX_SEQUENCIAL_DELAY);

		// The first launch has no delay, and launches repeat at initialDelay; -1 is passed as the
		// repeat count.
		schedule(new Timer.Task(){

			@Override
			public void run(){
				// 发射
				launchBalloon(false);
			}
		}, 0f, initialDelay, -1);
	}

	private void launchBalloon(final boolean isLast){
		SpineAnimationData animInfo = Randoms.pick(balloonAnimations);
		// Each balloon gets a random colour animation and a random skin.
		final SpineAnimationEntity balloon = new SpineAnimationEntity(animInfo);
		balloon.setSkin(Randoms.pick(SKIN_TYPES));
		addEntity(balloon);

		// A balloon joins activeBalloons before it can be tapped, so the pop listener's remove
		// succeeds on the first tap.
		activeBalloons.add(balloon);

		// 初始位置
		balloon.setPosition(getWidth() + PADDING, Randoms.range(PADDING, getHeight() - PADDING - PADDING));

		// Balloons start at width + PADDING, just past the right edge, at a random height between
		// PADDING and height − 2 × PADDING.
		balloon.addTouchListener(this.balloonPopListener);

		// 飞行
		float speedX = Randoms.range(MIN_SPEED_X, MAX_SPEED_X);
		// The speed and swing values are drawn per balloon, so balloons differ in pace and motion.
		float speedY = Randoms.range(MIN_SPEED_Y, MAX_SPEED_Y);
		float swingDuration = Randoms.range(MIN_SWING_DURATION, MAX_SWING_DURATION);
		float rotationAngle = Randoms.range(MIN_ROTATION, MAX_ROTATION);

		// Time to cover the screen plus padding on both sides. For example, (1280 + 200) / 200 =
		// 7.4 s.
		float travelDuration = (getWidth() + PADDING * 2) / speedX;
		// Enough yoyo repeats to outlast the crossing. With a 4 s swing, ceil(7.4 / 4) = 2
		// repeats, giving three 4 s passes that cover 7.4 s.
		int repeatCount = (int)Math.ceil(travelDuration / swingDuration);

		// The horizontal speed is stored as a Float on the balloon, because the pop listener reads
		// it back to work out the target's drift.
		balloon.setUserData(speedX);
		// The balloon starts tilted at −angle, and the rotation tween swings it to +angle and
		// back.
		balloon.setRotation(-1 * rotationAngle);

		// The main tween ends with the balloon a full width past the left edge. The bob and sway
		// tweens run alongside it.
		Timeline.createParallel().push(Tween.to(balloon, 1, travelDuration).target(-1 * balloon.getWidth()).ease(Linear.INOUT))
				.push(Tween.to(balloon, 2, swingDuration)
						.target(balloon.getY() - speedY * swingDuration)
						.repeatYoyo(repeatCount, 0f))
				.push(Tween.to(balloon, 4, swingDuration)
						.target(rotationAngle)
						.repeatYoyo(repeatCount, 0f))
				.start(getTweenManager())
				.setCallback(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source){
						// A balloon that finished its crossing is removed from the list, so later
						// taps and idle hints no longer see it.
						activeBalloons.remove(balloon);
						removeEntity(balloon);
					}
				});
	}
}
