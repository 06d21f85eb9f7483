/*
 * Sets up a one-word drag activity with three items, each with its own shadow and board, plus an
 * action animation and a star. onEnter interleaves the z-order of items and shadows and shifts
 * items and boards by the world offset. finishRound removes the items and plays the word and the
 * action. When the action completes, onFinish plays the word again and then updates progress.
 */
package com.obmebex.lms.course.action.patch.theatre;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.action.patch.theatre.entity.ActionPatchTheatreEntity;

public class ActionPatchTheatreWorld extends BaseEnglishWorld {

	public static final int NUM_ITEMS = 3;
	public static final int TOUCH_PADDING = 25;

	public ActionPatchTheatreEntity[] entities;
	public SpriteEntity[] shadows;
	public SpineAnimationEntity action;
	public SpineAnimationEntity star;
	public int index;
	public String currentWord;

	public ActionPatchTheatreWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		index = 0;
		// Only the first argument is used, and it names both the sound and the action animation.
		currentWord = game.getArguments()[0];

		entities = new ActionPatchTheatreEntity[NUM_ITEMS];
		shadows = new SpriteEntity[NUM_ITEMS];
		for (int i = 0; i < entities.length; i++) {
			entities[i] = new ActionPatchTheatreEntity((SpriteEntity) findEntity("select", i));
			shadows[i] = (SpriteEntity) findEntity("shadow", i);
			// Shadows get z-order 0, 3 and 6, and items get 1, 4 and 7, so each item draws above
			// its own shadow.
			shadows[i].setZOrder(i * 3);
			shadows[i].setTouchPadding(TOUCH_PADDING);
			// The item images are display_a, display_b and display_c for i of 0, 1 and 2.
			entities[i].getEntity().setRegion(asset.getTextureRegion("display_" + (char) ('a' + i)));
			entities[i].setTarget(shadows[i]);
			entities[i].setZOrder(i * 3 + 1);
			entities[i].setX(entities[i].getX() + getOffsetX());
			findEntity("board", i).setX(findEntity("board", i).getX() + getOffsetX());
		}

		// For out, the first two shadows move to z-order 100, above every item.
		if (currentWord.equals("out")) {
			shadows[0].setZOrder(100);
			shadows[1].setZOrder(100);
		}

		action = (SpineAnimationEntity) findEntity("action");
		action.setAnimation(game.getArguments()[0], false);
		action.setVisibility(1);

		star = (SpineAnimationEntity) findEntity("star");
		star.setVisibility(1);
		star.setSkin("silver_star");

		resetHintAnimation();
	}

	@Override
	public void onIdle() {
		playDragHint(entities[0].getCenter(), shadows[0].getCenter());
	}

	public void finishRound() {
		asset.getSound(currentWord).play();

		for (int i = 0; i < entities.length; i++) {
			removeEntity(entities[i]);
		}

		action.setVisibility(0);
		action.play();
		action.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationComplete(AnimationEntity entity) {
				onFinish();
			}
		});
	}

	@Override
	public void onStart() {
		playSounds(new String[] { "i_a" });
		enableTouch();
	}

	@Override
	public void onFinish() {
		disableTouch();
		playSound(currentWord, new SoundListener() {
			@Override
			public void onComplete(Sound event) {
				game.updateProgress();
			}
		});
	}
}
