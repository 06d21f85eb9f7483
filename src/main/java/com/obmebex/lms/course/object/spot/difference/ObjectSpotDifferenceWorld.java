/*
 * Runs the spot-the-difference round: onEnter builds five tap areas with empty sprites on each of
 * two pictures from marker entities, and also sets up the row of hearts and a flying star. A tap
 * inside a still-touchable area circles that difference on both pictures, locks the pair and flies
 * the star to the next unlit heart. A tap anywhere else plays a wrong-answer sound and records a
 * miss. When the fifth heart lights, onFinish plays the word and then reports progress.
 */
package com.obmebex.lms.course.object.spot.difference;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import core.base.app.event.GameEventListener;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;

public class ObjectSpotDifferenceWorld extends BaseEnglishWorld implements GameEventListener {

	public static final int NUM_DIFFERENCES = 5;
	public static final float SPEED_FLY = 1000;
	public static final int Z_ORDER_STAR = 10;
	public static final float MIN_CIRCLE_SIZE = 80;
	public static final float ANGLE_STAR_INITIAL = 90;

	/** 两个图片 */
	public SpriteEntity spots[][];
	/** 飞行星星 */
	public SpineAnimationEntity flyingStar;
	/** 星星 */
	public LevelListEntity hearts[];
	/** 已经点亮的心的个数 */
	public int currentIndex;

	public String currentWord;

	public SpriteBatch batch;

	public ObjectSpotDifferenceWorld (JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter () {
		super.onEnter();
		currentIndex = 0;

		currentWord = game.getArguments()[0];

		batch = new SpriteBatch();

		hearts = new LevelListEntity[NUM_DIFFERENCES];
		for (int i = 0; i < hearts.length; i++) {
			hearts[i] = (LevelListEntity) findEntity("heart", i);
		}

		// Row 0 holds the areas over the first picture and row 1 those over the second; column j
		// is the same difference in both rows.
		spots = new SpriteEntity[2][NUM_DIFFERENCES];

		Vector2 position = findEntity("picture", 0).getPosition();
		Vector2 position2 = findEntity("picture", 1).getPosition();

		Entity positionEntity;
		Entity sizeEntity;
		Vector2 offset;
		Vector2 size;

		for (int i = 0; i < NUM_DIFFERENCES; i++) {
			positionEntity = findEntity("spot_position", i);
			sizeEntity = findEntity("spot_size", i);

			// Both markers are read by position only: spot_position gives the offset, and the x
			// and y of spot_size serve as width and height.
			offset = positionEntity.getPosition();
			size = sizeEntity.getPosition();

			// Only y gets the world's vertical offset; x is later added to each picture's own x,
			// while y is used unchanged for both pictures.
			offset.y += getOffsetY();

			float width = size.x;
			// Areas are grown to at least MIN_CIRCLE_SIZE around the same centre: a width of 60
			// moves x left by 10 and becomes 80.
			if (width < MIN_CIRCLE_SIZE) {
				offset.x -= (MIN_CIRCLE_SIZE - width) / 2;
				width = MIN_CIRCLE_SIZE;
			}

			float height = size.y;
			if (height < MIN_CIRCLE_SIZE) {
				offset.y -= (MIN_CIRCLE_SIZE - height) / 2;
				height = MIN_CIRCLE_SIZE;
			}

			// These entities carry an empty Sprite and serve as hit boxes for contains() and as
			// anchors for circles and hints.
			spots[0][i] = new SpriteEntity(position.x + offset.x, offset.y, width, height, new Sprite());
			spots[1][i] = new SpriteEntity(position2.x + offset.x, offset.y, width, height, new Sprite());
		}

		flyingStar = (SpineAnimationEntity) findEntity("flying_star");
		flyingStar.setAnimation("animation", true);
		flyingStar.setSpeed(2);
		flyingStar.setZOrder(Z_ORDER_STAR);
		flyingStar.setVisibility(1);
	}

	@Override
	public void onIdle () {
		showClickHint(spots[0][0].getCenter());
	}

	@Override
	public void onStart () {
		playSounds(new String[]{"i_a_1", currentWord, "i_a_2"});
		enableTouch();
	}

	/**
	 * 一对不同点被找出
	 */
	public void markDifference (int i, int j) {
		// i is the picture that was tapped and j the difference; both circles take the size of the
		// row-0 spot, and the star starts from the tapped spot.
		disableHint();
		recordAnswer(true);

		playSound("circle_2");

		FrameAnimationEntity circle = new FrameAnimationEntity(asset.getFrames("circle"));
		circle.setWidth(spots[0][j].getWidth());
		circle.setHeight(spots[0][j].getHeight());
		circle.setCenter(spots[0][j].getCenter());
		circle.setFrameDuration(0.1f);
		circle.play();
		addEntity(circle);

		FrameAnimationEntity circle2 = new FrameAnimationEntity(asset.getFrames("circle"));
		circle2.setWidth(spots[0][j].getWidth());
		circle2.setHeight(spots[0][j].getHeight());
		circle2.setCenter(spots[1][j].getCenter());
		circle2.setFrameDuration(0.1f);
		circle2.play();
		addEntity(circle2);

		// Locking both areas stops the same difference from being scored again from either
		// picture.
		spots[0][j].setTouchable(false);
		spots[1][j].setTouchable(false);

		// 星星飞行
		flyingStar.setVisibility(0);
		flyingStar.setPosition(spots[i][j].getCenter());
		// The rotation points the star from the spot toward the heart, plus ANGLE_STAR_INITIAL.
		flyingStar.setRotation(hearts[currentIndex].getCenter().cpy().sub(spots[i][j].getCenter()).angleDeg() + ANGLE_STAR_INITIAL);
		flyingStar.play();

		// Flight time is distance over SPEED_FLY with a 0.5 s floor: 300 units gives 0.3, which is
		// raised to 0.5, and 1500 units gives 1.5. The distance is measured to the heart's
		// position, not its centre.
		float duration = hearts[currentIndex].getPosition().cpy().sub(flyingStar.getPosition()).len() / SPEED_FLY;
		if (duration <= 0.5f) {
			duration = 0.5f;
		}
		flyingStar.setAlpha(1f);

		// Linear easing on the x target and Quad.OUT on the y target toward the heart's centre
		// curve the path; the third tween starts halfway and runs for the remaining half.
		Timeline
				.createParallel()
				.push(Tween.to(flyingStar, 1, duration).target(hearts[currentIndex].getCenterX()).ease(Linear.INOUT))
				.push(Tween.to(flyingStar, 2, duration).target(hearts[currentIndex].getCenterY()).ease(Quad.OUT))
				.push(Tween.to(flyingStar, 8, duration / 2).target(0.75f).delay(duration / 2)).start(getTweenManager())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent (int type, BaseTween<?> source) {
						flyingStar.pause();
						flyingStar.setVisibility(1);

						playSound("star_2");

						hearts[currentIndex].setLevel(2);
						// The heart is lit and the index advanced only when the flight ends.
						currentIndex++;

						// After the fifth heart, the round finishes half a second later.
						if (currentIndex >= NUM_DIFFERENCES) {

							schedule(new Timer.Task() {
								@Override
								public void run () {
									onFinish();
								}
							}, 0.5f);
						}
					}
				});
	}

	@Override
	public void onFinish () {
		disableTouch();

		playSound(currentWord, new SoundListener() {
			@Override
			public void onComplete (Sound event) {
				game.updateProgress();
			}
		});
	}

	@Override
	public void onTouch (int button, float x, float y) {
		if (button == 1) {
			boolean flag = false;
			// The break leaves only the inner loop, so the second picture is still scanned; by
			// then the matched column is locked and cannot match again.
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < NUM_DIFFERENCES; j++) {
					if (spots[i][j].isTouchable()) {
						if (spots[i][j].contains(x, y)) {
							flag = true;
							markDifference(i, j);
							break;
						}
					}
				}
			}

			// A miss plays the wrong sound at once and records the wrong answer 0.25 s later.
			if (!flag) {
				playSound("wrong_answer_3");
				schedule(() -> recordAnswer(false), 0.25f);
			}
		}
	}

	@Override
	public void dispose () {
		super.dispose();
		// Releases the SpriteBatch that onEnter created.
		batch.dispose();
	}

	@Override
	public void render (com.badlogic.gdx.graphics.g2d.Batch batch) {
		super.render(batch);

	}
}
