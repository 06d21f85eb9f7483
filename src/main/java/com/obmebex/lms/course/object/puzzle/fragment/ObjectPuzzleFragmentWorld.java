/*
 * Runs one picture puzzle for the first game argument. onEnter counts the display/select pairs
 * among letters a to h and wraps each select sprite as a fragment aimed at its display. It also
 * prepares the dialogue, picture and star with fixed z-orders. onFinish reveals the picture and
 * star and plays a ding, then the word sound, followed by its translation outside English. It
 * fades in the dialogue and updates game progress a second after the sound sequence ends.
 */
package com.obmebex.lms.course.object.puzzle.fragment;

import aurelienribon.tweenengine.Tween;

import core.base.app.language.LanguageUtils;
import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.puzzle.fragment.entity.ObjectPuzzleFragmentEntity;

import java.util.Locale;

public class ObjectPuzzleFragmentWorld extends BaseEnglishWorld {

	public static final int NUM_PUZZLE = 8;

	public static final int Z_ORDER_PUZZLE = 1;
	public static final int Z_ORDER_PICTURE = 2;
	public static final int Z_ORDER_DIALOG = 3;
	public static final int Z_ORDER_STAR = 4;

	/** 淡入动画持续时间（秒） */
	public static final float DURATION_FADE = 0.5f;

	public ObjectPuzzleFragmentEntity[] fragments;
	public String word;
	public int currentPuzzle;
	public int puzzleCount;

	public SpriteEntity frameEntity;
	public SpriteEntity pictureEntity;
	public EntitySet dialogueSet;
	public SpineAnimationEntity starAnimation;

	public ObjectPuzzleFragmentWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		enableTouch();

		currentPuzzle = 0;
		// Only the first argument is read here.
		word = game.getArguments()[currentPuzzle];

		puzzleCount = 0;
		// Counts each letter from a to h whose display and select entities both exist.
		for (int i = 0; i < NUM_PUZZLE; i++) {
			String display = "display_" + (char) ('a' + i);
			String select = "select_" + (char) ('a' + i);
			if (findEntity(display) != null && findEntity(select) != null) {
				puzzleCount++;
			}
		}

		SpriteEntity dialogueFrameEntity = (SpriteEntity) findEntity("dialogue");
		TextEntity dialogueTextEntity = new TextEntity(LanguageUtils.getText(word), 48, Color.BLACK, ObjectPuzzleFragmentGame.getInstance().getAsset().font);
		// Text width is capped at 60% of the frame; for example, a 500-wide frame allows 300.
		dialogueTextEntity.setMaxWidth(dialogueFrameEntity.getWidth() * 0.6f);
		dialogueTextEntity.setCenter(dialogueFrameEntity.getCenter());
		addEntity(dialogueTextEntity);
		// Grouping frame and text lets the finish fade and the visibility change act on both
		// together.
		dialogueSet = new EntitySet(dialogueFrameEntity, dialogueTextEntity);
		dialogueSet.setZOrder(Z_ORDER_DIALOG);
		dialogueSet.setVisibility(1);

		frameEntity = (SpriteEntity) findEntity("frame");

		pictureEntity = (SpriteEntity) findEntity("picture");
		pictureEntity.setZOrder(Z_ORDER_PICTURE);
		pictureEntity.setVisibility(1);

		fragments = new ObjectPuzzleFragmentEntity[puzzleCount];
		// Fragments are built from letter a onward, one per counted pair.
		for (int i = 0; i < puzzleCount; i++) {
			SpriteEntity display = (SpriteEntity) findEntity("display_" + (char) ('a' + i));
			display.setVisibility(1);

			String select = "select_" + (char) ('a' + i);
			ObjectPuzzleFragmentEntity fragment = new ObjectPuzzleFragmentEntity((SpriteEntity) findEntity(select));
			fragment.setZOrder(Z_ORDER_PUZZLE);
			// Each fragment copies its display's scale and targets that display, pairing select_x
			// with display_x.
			fragment.setScale(display.getScale());
			fragment.setTarget(display);
			fragments[i] = fragment;
		}
		addEntities(fragments);

		starAnimation = (SpineAnimationEntity) findEntity("star");
		starAnimation.setSkin("cookie_star");
		starAnimation.setAnimation("spiral_1", false);
		starAnimation.setSpeed(1.5f);
		starAnimation.setZOrder(Z_ORDER_STAR);
		starAnimation.setVisibility(1);

		// Runs once all z-orders are set: puzzle 1, picture 2, dialogue 3, star 4.
		sortByZOrder();
	}

	@Override
	public void onIdle() {
		// The hint always demonstrates dragging the first fragment to its target.
		playDragHint(fragments[0].getCenter(), ((Entity) fragments[0].getTarget()).getCenter());
	}

	@Override
	public void onStart() {
		playSounds(new String[] { "i_a" });
		enableTouch();
	}

	@Override
	public void onFinish() {
		disableTouch();

		// 出图片
		pictureEntity.setVisibility(0);
		pictureEntity.setAlpha(0);
		Tween.to(pictureEntity, 8, DURATION_FADE).target(1).start(getTweenManager());

		// 放星星
		starAnimation.setVisibility(0);
		starAnimation.setPosition(frameEntity.getCenter());
		starAnimation.play();

		playSound("ding_1", new SoundListener() {

			@Override
			public void onComplete(Sound event) {
				SoundSequence sequence;
				// English plays the word alone; any other locale adds a 0.5 s pause and the
				// translated word sound.
				if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
					sequence = new SoundSequence(asset.getSound(word));
				} else {
					sequence = new SoundSequence(asset.getSound(word), new SoundDelay(0.5f), asset.getTranslationSound(word, LanguageUtils.getLocale()));
				}
				sequence.setListener(new SoundListener() {

					@Override
					public void onComplete(Sound event) {
						// Progress updates one second after the final sound in the sequence
						// finishes.
						schedule(new Timer.Task() {

							@Override
							public void run() {
								game.updateProgress();
							}
						}, 1);
					}
				});
				sequence.play();

				// 淡入对话框
				dialogueSet.setAlpha(0);
				Tween.to(dialogueSet, 8, DURATION_FADE).target(1).start(getTweenManager());
				// Visibility state becomes 0 right after the fade starts, the same value onFinish
				// gives the picture and star when revealing them.
				dialogueSet.setVisibility(0);
			}
		});
	}
}
