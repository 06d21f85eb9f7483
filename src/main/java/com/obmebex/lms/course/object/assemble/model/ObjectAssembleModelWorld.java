/*
 * Runs one round of the model-assembly activity. onEnter finds the frame, the optional frame
 * animation, six trays and six display targets, and builds one draggable ObjectAssembleModelEntity
 * per piece, starting on its tray. onStart plays the spoken prompt and starts the idle timer, and
 * onIdle shows a drag hint. Each piece counts itself into placedCount, and the sixth calls
 * onFinish. That fades out the frame, then plays either the object's Spine animation or the frame
 * animation before reporting progress.
 */
package com.obmebex.lms.course.object.assemble.model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.language.LanguageUtils;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.assemble.model.entity.ObjectAssembleModelEntity;

import java.util.Locale;

/**
 * 模型搭建
 */
public class ObjectAssembleModelWorld extends BaseEnglishWorld {

	public static final float TOUCH_PADDING = 30;

	public static final float DURATION_FADE = 1;

	/**
	 * Piece z orders run from 1 to 6, base plus index, staying below the frame at 10 and the
	 * animation at 200.
	 */
	public static final int ZORDER_PUZZLE_BASE = 1;
	public static final int ZORDER_FRAME = 10;
	public static final int ZORDER_PUZZLE_DRAG_EXTRA = 100;
	public static final int ZORDER_ANIMATION = 200;

	/**
	 * Sizes both arrays and is the count ObjectAssembleModelEntity compares against to call
	 * onFinish; piece letters run from 'a' up, so 6 gives a through f.
	 */
	public static final int NUM_PIECES = 6;

	public SpriteEntity frame;
	public FrameAnimationEntity frameAnimation;

	public ObjectAssembleModelEntity[] entities;

	public SpriteEntity[] displays;

	/**
	 * Incremented by a piece only after its settle tween ends, never when the drop happens.
	 */
	public int placedCount;

	/**
	 * The first game argument; it also serves as a sound key and as the Spine attachment name.
	 */
	public String objectName;

	public SpineAnimationEntity objectAnimation;

	public ObjectAssembleModelWorld(JadeAsset jadeAsset) {
		super(jadeAsset);

	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Reset on every entry, so a re-entered round counts from zero again.
		placedCount = 0;

		// 设置物体名称
		objectName = game.getArguments()[0];

		// 取得框架并设置z轴
		frame = (SpriteEntity) findEntity("frame");
		frame.setZOrder(ZORDER_FRAME);

		frameAnimation = (FrameAnimationEntity) findEntity("animation");

		// The frame animation is optional, and onFinish checks it for null before choosing its
		// ending.
		if (frameAnimation != null) {
			frameAnimation.setZOrder(ZORDER_ANIMATION);
			frameAnimation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP);
			frameAnimation.setLooping(false);
			frameAnimation.setFrameDuration(0.06f);
			frameAnimation.setVisibility(1);
		}

		// 设置操纵组件
		entities = new ObjectAssembleModelEntity[NUM_PIECES];
		displays = new SpriteEntity[NUM_PIECES];

		for (int i = 0; i < NUM_PIECES; i++) {
			// Index 0 gives 'a' and 5 gives 'f'; the letter builds the tray_, _select and _display
			// keys.
			char piece = (char) ('a' + i);

			SpriteEntity tray = (SpriteEntity) findEntity("tray_" + piece);
			SpriteEntity piecePuzzle = new SpriteEntity(asset.getTextureRegion(piece + "_select"));

			piecePuzzle.setX(tray.getX());
			piecePuzzle.setY(tray.getY());
			piecePuzzle.setWorld(this);

			// The constructor adds the sprite and the container to the world it gets from
			// ObjectAssembleModelGame.getInstance(), which relies on that world being this one.
			entities[i] = new ObjectAssembleModelEntity(piecePuzzle);
			entities[i].setTouchPadding(TOUCH_PADDING);
			entities[i].setZOrder(ZORDER_PUZZLE_BASE + i);

			SpriteEntity display = (SpriteEntity) findEntity(piece + "_display");

			display.setVisibility(1);

			displays[i] = display;

			// Stored so onIdle can read the display back as the hint's destination.
			entities[i].setUserData(displays[i]);

			entities[i].setTarget(display);
		}

		// Runs once, after every piece has been added and given its z order.
		sortByZOrder();

		objectAnimation = (SpineAnimationEntity) findEntity("object");
		objectAnimation.setAnimation("finish");
		// Points the skeleton's object attachment at objectName, so the finish animation shows the
		// chosen model.
		objectAnimation.setAttachment("object", objectName);
		objectAnimation.setPosition(objectAnimation.getX() + getOffsetX(), objectAnimation.getY() + getOffsetY());

		objectAnimation.setVisibility(1);
	}
	
	@Override
	public void onIdle() {
		// The hint always uses the first piece, dragging from its center to the center of the
		// display kept in its user data.
		playDragHint(entities[0].getCenter(), ((Entity) entities[0].getUserData()).getCenter());
	}

	@Override
	public void onStart() {
		// In English the prompt ends with the object name; other locales append the i_a_2 clip
		// after it.
		if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
			playSounds(new String[] {"i_a_1", objectName});
		} else {
			playSounds(new String[] {"i_a_1", objectName, "i_a_2"});
		}
		startIdleTimer();
	}

	@Override
	public void onFinish() {
		asset.getSound(objectName).play();
		// The callback fires once the frame tween over DURATION_FADE completes, and only then is
		// the ending chosen.
		Tween.to(frame, 8, DURATION_FADE).target(0)
			.start(getTweenManager())
			.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					playPraise();

					// The Spine ending runs when there is no frame animation, or the object is
					// neither ambulance nor airplane; those two use the frame animation when it
					// exists.
					if (frameAnimation == null || (!objectName.equals("ambulance") && !objectName.equals("airplane"))) {
						// Waits a further DURATION_FADE before swapping to the Spine animation;
						// progress is reported only when that animation completes.
						schedule(new Timer.Task() {
							@Override
							public void run() {
								for (int i = 0; i < entities.length; i++) {
									entities[i].setVisibility(1);
								}

								objectAnimation.setVisibility(0);
								objectAnimation.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationComplete(AnimationEntity entity) {
										game.updateProgress();
									}
								});

								objectAnimation.play();
							}
						}, DURATION_FADE);
					} else {
						playSound("effect", null, false, 0.5f);

						for (int i = 0; i < entities.length; i++) {
							entities[i].setVisibility(1);
						}

						frameAnimation.setVisibility(0);
						frameAnimation.play();

						// Progress is reported after the animation's length plus DURATION_FADE;
						// for example, a 1.2 second animation gives 2.2 seconds.
						schedule(new Timer.Task() {

							@Override
							public void run() {
								game.updateProgress();
							}

						}, frameAnimation.getDuration() + DURATION_FADE);
					}
				}
			});
	}
}
