/*
 * Runs the factory round. onEnter counts the numbered item entities, moves the robotic arm one
 * world width to the right and records that as its home. onStart plays the intro sounds, then
 * spawns the first item. spawnItem attaches the current item's texture to the arm and plays its
 * animation; when the animation completes, it adds a draggable part and enables touch. advanceItem
 * either slides the arm out and spawns the next item or calls onFinish. onFinish disables touch,
 * plays the intro sound, tweens the frame, and reports progress half a second later.
 */
package com.obmebex.lms.course.object.assemble.factory;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.language.LanguageUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.assemble.factory.entity.ObjectAssembleFactoryEntity;

import java.util.Locale;

public class ObjectAssembleFactoryWorld extends BaseEnglishWorld {

	/**
	 * Upper bound on the item indices that onEnter probes.
	 */
	public static final int MAX_NUM_ITEMS = 6;

	public static final int Z_ORDER_PART = 1;

	public static final int Z_ORDER_FRAME = 2;

	public static final int Z_ORDER_ARM = 3;

	public static final float DISTANCE_EXIT = 500f;

	public static final float DURATION_ARM_EXIT = 1f;

	public static final float DURATION_FADE = 1f;

	/*
	 * the name of the intro sound, taken from the game's first argument
	 */
	public String introName;

	public SpineAnimationEntity roboticArm;

	/*
	 * index of the current item being assembled (generated) by the factory
	 */
	public int itemIndex;

	/*
	 * how many items this world contains
	 */
	public int itemCount;

	public SpriteEntity[] itemSprites;

	public ObjectAssembleFactoryEntity assembledItem;

	public SpriteEntity frameSprite;

	public Vector2 armHomePosition;

	public ObjectAssembleFactoryWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		playSound("bg_effect", null, true, 0.2f);

		playSound("install_1");

		itemIndex = 0;

		introName = game.getArguments()[0];

		// initialize item list 
		itemCount = 0;
		// Only found indices among 0 to 5 are counted, but the sprites are then fetched by indices
		// 0 to itemCount-1, so the items must be numbered from 0 without gaps; for example, items
		// 0, 1 and 3 give a count of 3 and a lookup of index 2.
		for (int i = 0; i < MAX_NUM_ITEMS; i++) {
			if (findEntity("item", i) != null) {
				itemCount++;
			}
		}

		// initialize robotic arm
		roboticArm = (SpineAnimationEntity) findEntity("robotic_arm");
		roboticArm.setAutoPlay(false);
		roboticArm.setSpeed(1.5f);
		roboticArm.setAnimation("animation", false);
		roboticArm.setZOrder(Z_ORDER_ARM);
		// The shifted position becomes the home that every spawnItem call resets the arm to.
		roboticArm.setX(roboticArm.getX() + getWidth());

		// remember the home position of arm
		armHomePosition = roboticArm.getPosition().cpy();

		// initialize frame
		frameSprite = (SpriteEntity) findEntity("frame");
		frameSprite.setZOrder(Z_ORDER_FRAME);
		frameSprite.setVisibility(0);

		// initialize sprites of the item list
		itemSprites = new SpriteEntity[itemCount];
		for (int i = 0; i < itemSprites.length; i++) {
			itemSprites[i] = (SpriteEntity) findEntity("item", i);
			itemSprites[i].setVisibility(1);
			itemSprites[i].setStatus(0);
		}

		sortByZOrder();
	}

	@Override
	public void onIdle() {
		// check whether the assembled item overlaps one of the item sprites
		for (int i = 0; i < itemSprites.length; i++) {
			// Only the first overlapping sprite gets a drag hint, from the part's centre to that
			// sprite's centre.
			if (assembledItem.getEntity().overlaps(itemSprites[i])) {
				playDragHint(assembledItem.getCenter(), itemSprites[i].getCenter());
				break;
			}
		}
	}

	@Override
	public void onStart() {
		// The English locale plays two clips; any other locale also appends "i_a_2".
		if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
			this.playSounds(new String[]{"i_a_1", introName});
		} else {
			this.playSounds(new String[]{"i_a_1", introName, "i_a_2"});
		}

		spawnItem();
	}

	public void advanceItem() {
		itemIndex++;

		// With itemCount 3, items 0, 1 and 2 are spawned, and advancing from 2 to 3 finishes the
		// round.
		if (itemIndex >= itemCount) {
			onFinish();
		} else {
			playSound("machine_out", 0.75f);

			// move the robotic arm out of the factory
			Tween.to(roboticArm, 1, DURATION_ARM_EXIT)
					.target(roboticArm.getX() + DISTANCE_EXIT)  // go toward the right x
					.ease(Linear.INOUT)
					.start(this.getTweenManager())
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							spawnItem();
						}
					});
		}
	}

	public void spawnItem() {
		// Adding 97 maps index 0 to 'a' and 1 to 'b', giving "item_a_s", "item_b_s" and so on.
		final TextureRegion itemRegion = asset.getTextureRegion("item_" + (char) (itemIndex + 97) + "_s");
		roboticArm.setPosition(armHomePosition.cpy());
		roboticArm.setAttachment("part", "part", itemRegion);
		playSound("machine_in", 0.75f);
		roboticArm.setAnimation("animation", false);
		roboticArm.play();
		roboticArm.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationComplete(AnimationEntity source) {
				// The part appears at the arm's position plus the position of the "part_offset"
				// entity. Its shadow uses the texture name without "_s", and itemIndex is read
				// when the animation completes.
				assembledItem = new ObjectAssembleFactoryEntity(roboticArm.getPosition().cpy().add(findEntity("part_offset").getPosition()), itemRegion);
				assembledItem.setShadow(asset.getTextureRegion("item_" + (char) (itemIndex + 97)));
				assembledItem.setZOrder(Z_ORDER_PART);
				addEntity(assembledItem);

				sortByZOrder();

				// clear robotic arm parts
				roboticArm.setAttachment("part", (String) null);
				// Touch comes back only after the part exists and the arm's attachments are
				// cleared.
				roboticArm.setAttachment("machine_arm01", (String) null);
				enableTouch();
			}
		});
	}

	@Override
	public void onFinish() {
		// Touch is disabled so no further drags happen while the round closes.
		disableTouch();

		asset.getSound(introName).play();

		// show completion animation
		Tween.to(frameSprite, 8, DURATION_FADE)
				.target(0)
				.start(this.getTweenManager())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						schedule(new Timer.Task() {
							@Override
							public void run() {
								game.updateProgress();
							}
						}, 0.5f);
					}
				});
	}
}
