/*
 * Runs the tangram round: onEnter reads the chapter word from the game's first argument, builds
 * the dialogue text and star, creates eight drag pieces each paired with a display sprite, and
 * resets completedCount. onStart plays the intro sound and animates every display sprite onto its
 * piece before the player takes over. Each piece adds to completedCount when it settles, and the
 * one that brings it to eight calls onFinish. onFinish reveals the picture and star, plays the
 * word (followed by its translation for any locale other than English), then reports progress.
 */
package com.obmebex.lms.course.object.puzzle.tangram;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.language.LanguageUtils;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.puzzle.tangram.entity.ObjectPuzzleTangramEntity;

import java.util.Locale;

public class ObjectPuzzleTangramWorld extends BaseEnglishWorld {
	public static final int NUM_PUZZLE = 8;
	public static final float DURATION_FADE = 1.0f;
	public static final float DURATION_BREAK = 1.0f;

	public static final int Z_ORDER_DIALOG = 2;
	public static final int Z_ORDER_PICTURE = 1;
	public static final int Z_ORDER_STAR = 3;

	/** 产品，拼图 */
	public ObjectPuzzleTangramEntity puzzles[];
	/** 图片 */
	public SpriteEntity picture;
	/** 壳子 **/
	public SpriteEntity frame;
	/** 星星 */
	public SpineAnimationEntity star;
	/** 对话框 */
	public EntitySet dialogue;
	/** 已经完成了的拼图的个数 **/
	public int completedCount;
	/** 本章单词 */
	public String word;

	public ObjectPuzzleTangramWorld (JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter () {
		super.onEnter();

		enableTouch();

		// Pieces increment this counter as they settle and compare it with NUM_PUZZLE, so it must
		// be back at zero on every entry.
		completedCount = 0;

		// 章节名称
		word = game.getArguments()[0];

		// 对话框，限定文字长度
		SpriteEntity dialogueBox = (SpriteEntity) findEntity("dialogue");
		// The text is the localized form of the chapter word, at size 48 in black, using the font
		// the asset loaded.
		TextEntity textDialog = new TextEntity(LanguageUtils.getText(word),
				48,
				Color.BLACK,
				ObjectPuzzleTangramGame.getInstance().getAsset().font);
		// Wrapping at 60% of the box width keeps long words inside the bubble; a 500-wide box
		// allows 300.
		textDialog.setMaxWidth(dialogueBox.getWidth() * 0.6f);
		textDialog.setCenter(dialogueBox.getCenter());
		addEntity(textDialog);

		// Grouping box and text lets z-order, visibility and the closing fade act on both at once.
		dialogue = new EntitySet(dialogueBox, textDialog);
		dialogue.setZOrder(Z_ORDER_DIALOG);
		dialogue.setVisibility(1);

		// 图片设置
		picture = (SpriteEntity) findEntity("picture");
		picture.setZOrder(Z_ORDER_PICTURE);

		// 壳子，显示动画
		frame = (SpriteEntity) findEntity("frame");

		star = (SpineAnimationEntity) findEntity("star");
		star.setSkin("cookie_star");
		star.setAnimation("spiral_1", false);
		star.setScale(1.5f);
		star.setZOrder(Z_ORDER_STAR);
		star.setVisibility(1);

		// 设置拼图
		puzzles = new ObjectPuzzleTangramEntity[NUM_PUZZLE];
		for (int i = 0; i < NUM_PUZZLE; i++) {

			// Display and select sprites are paired by index; the piece constructor removes the
			// select sprite from the world and adds the piece in its place.
			SpriteEntity result = (SpriteEntity) findEntity("display", i);
			SpriteEntity select = (SpriteEntity) findEntity("select", i);
			ObjectPuzzleTangramEntity puzzle = new ObjectPuzzleTangramEntity(select, result);

			Gdx.app.log("PositionGridWindowWorld", "the result number is :" + i);

			// The piece takes its display sprite's z-order.
			puzzle.setZOrder(result.getZOrder());
			puzzle.setVisibility(1);

			puzzles[i] = puzzle;
		}

		// 设置点击拖拽方式
	}

	@Override
	public void onIdle () {
		// The idle hint always drags from piece 0 toward that piece's own display sprite.
		playDragHint(puzzles[0].getCenter(), puzzles[0].getDisplay().getCenter());
	}

	public void assemblePuzzle () {
		picture.setVisibility(1);
		playSound("spread_2");
		for (int i = 0; i < puzzles.length; i++) {
			final SpriteEntity display = puzzles[i].getDisplay();
			// A copy of the start position, so the callback can put the sprite back after the
			// tween has moved it.
			final Vector2 origin = display.getPosition().cpy();

			// Centres the display sprite on its piece: for a piece at x 100 that is 200 wide, with
			// a 100-wide display sprite, the result is 100 + 100 - 50 = 150.
			float targetX = puzzles[i].getX() + puzzles[i].getWidth() / 2 - display.getWidth() / 2;
			float targetY = puzzles[i].getY() + puzzles[i].getHeight() / 2 - display.getHeight() / 2;
			// Width ratio, 200 / 100 = 2 in that example, which becomes the third tween's target.
			final float scale = puzzles[i].getWidth() / display.getWidth();

			// Tween.from makes the second tween start at 360 and run back to the sprite's current
			// value, while the other two run toward the computed values.
			Timeline.createParallel()
					.push(Tween.to(display, 3, DURATION_FADE)
							.target(targetX, targetY))
					.push(Tween.from(display, 4, DURATION_FADE)
							.target(360.0f))
					.push(Tween.to(display, 7, DURATION_FADE)
							.target(scale))
					.start(getTweenManager())
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent (int type, BaseTween<?> source) {
							// When a timeline ends, its callback sets every piece to visibility 0
							// and returns its own display sprite to visibility 1 at the saved
							// origin; the loop index selects only pieces.
							for (int i = 0; i < NUM_PUZZLE; i++) {
								display.setVisibility(1);
								puzzles[i].setVisibility(0);
								display.setPosition(origin);
							}
						}
					});
		}
		// A zero-length update applies the tweens' starting values at once, so the from-tween's
		// 360 is already in place before the next frame.
		getTweenManager().update(0.0f);

		// Touch is enabled again after DURATION_BREAK, although onStart also enables it straight
		// after this call returns.
		schedule(new Timer.Task() {
			@Override
			public void run () {
				enableTouch();
			}
		}, DURATION_BREAK);

	}

	@Override
	public void onStart () {
		playSounds(new String[]{"i_a"});

		assemblePuzzle();

		enableTouch();
	}

	@Override
	public void onFinish () {
		disableTouch();

		// Alpha is set to zero before the picture is switched to visibility 0, so the tween fades
		// it from 0 to 1 over DURATION_FADE.
		picture.setAlpha(0f);
		picture.setVisibility(0);
		Tween.to(picture, 8, DURATION_FADE)
		.target(1f).start(getTweenManager());

		star.setVisibility(0);
		// The star plays centred on the frame.
		star.setPosition(frame.getCenter());
		star.play();


		// The word audio starts only after the ding ends, and the word sequence then gets its own
		// listener.
		playSound("ding_1", new SoundListener() {

			@Override
			public void onComplete (Sound event) {
				SoundSequence sequence;
				// Only an exact Locale.ENGLISH match skips the translation; in any other locale
				// the word plays, then a 0.5 s pause, then the translated sound.
				if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
					sequence = new SoundSequence(asset.getSound(word));
				} else {
					sequence = new SoundSequence(asset.getSound(word),
							new SoundDelay(0.5f),
							asset.getTranslationSound(word, LanguageUtils.getLocale())
					);
				}
				sequence.setListener(new SoundListener() {
					@Override
					public void onComplete (Sound event) {
						// Progress is reported one second after the whole sequence finishes.
						schedule(new Timer.Task() {
							@Override
							public void run () {
								game.updateProgress();
							}
						}, 1);
					}
				});
				sequence.play();

				// The dialogue fades in while the word audio plays, not after it.
				dialogue.setAlpha(0f);
				Tween.to(dialogue, 8, DURATION_FADE)
				.target(1f).start(getTweenManager());
				dialogue.setVisibility(0);
			}
		});
	}
}
