/*
 * Runs a round in which the child taps every occurrence of a target letter inside one or more
 * sentences. onEnter reads the game arguments (letter, word, sentences), sizes a font so every
 * sentence fits, and places one frog per occurrence of the letter in the word. It then lays out
 * each non-space character as a touchable sprite, and target sprites carry their frog as user
 * data. onStart reveals the frogs one by one, and taps route through a shared TouchListener to
 * onCorrectAnswer or onWrongAnswer. currentIndex counts finds until onFinish drops the text and
 * plays the closing animation before reporting progress.
 */
package com.obmebex.lms.course.letter.find.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishWorld;

import framework.gdx.core.font.GlyphUtils;
import core.base.engine.input.TouchListener;
import common.base.app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class LetterFindFrogWorld extends BaseEnglishWorld {
	public static final String FONT_PATH = "shared/font/century_gothic.ttf";
	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";

	public static final int Z_ORDER_TEXT = 2; // 字层
	public static final int Z_ORDER_FROG = 3; // 青蛙

	public static final int DEFAULT_FONT_SIZE = 120; // 字体默认尺寸

	public static final String BASE_ALIGNED = new String("abcdefhiklmnorstuvwxzABCDEFGHIJKLMNOPQRSTUVWXYZ");

	public static final int VERTICAL_PADDING = 50; // 垂直行间距
	public static final int HORIZONTAL_PADDING = 15; // 水平字母间距

	public static final float HORIZONTAL_TOUCH_PADDING = 7;
	public static final float VERTIAL_TOUCH_PADDING = 20;

	public BitmapFont bitmapFont;

	public String[] words; // 句子
	public char targetLetter; // 目标字母
	public String targetWord; // 目标单词
	public List<String> targetLetters; // 字母集合
	public int targetCount; // 目标字母个数
	/**
	 * Incremented only after a correct answer's circle animation finishes; reaching targetCount
	 * triggers onFinish.
	 */
	public int currentIndex; // 已找到的目标个数


	public List<SpriteEntity> letters;
	public List<FrameAnimationEntity> circles;
	public SpineAnimationEntity actionEntity;
	public SpineAnimationEntity[] frogs;
	public SpineAnimationData[] icons;
	public Vector2 iconInitial;
	public Vector2 iconOffset;
	public Font font;

	public TouchListener touchListener;

	public List<Vector2> frogPositions;
	public List<Vector2> awayPositions;

	public LetterFindFrogWorld(JadeAsset asset) {
		super(asset);
	}

	/**
	 * 选择错误
	 */
	private void onWrongAnswer(final Entity entity) {
		// Disabling blocks repeat taps while the tween runs; the callback re-enables the letter so
		// it can be tapped again.
		entity.setEnabled(false);
		recordAnswer(false);
		playSound("wrong_answer_1");
		// Targets the entity's Y minus 50, and repeatYoyo(1) plays the tween back once, so the
		// letter dips and returns.
		Tween.to(entity, 2, 0.3f).target(entity.getY() - 50).repeatYoyo(1, 0f)
				.start(getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> tween) {
				entity.setEnabled(true);
			}
		});
	}

	/**
	 * 选择正确
	 */
	private void onCorrectAnswer(final Entity entity) {
		disableHint();
		entity.setEnabled(false);
		recordAnswer(true);
		// The letter's user data is the frog assigned in onEnter; the frog's own user data is its
		// lit letter region, which is swapped in below.
		final SpineAnimationEntity frog = (SpineAnimationEntity) entity.getUserData();
		playSound("click_3");
		entity.setEnabled(false);
		playSound("jump_1");
		playSounds(String.valueOf(targetLetter));
		frog.setAttachment("letter", "letter", (TextureRegion) frog.getUserData());
		frog.setAnimation("jump", false);
		// After the one-shot jump, the frog falls back to a looping idle animation.
		frog.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationComplete(AnimationEntity animationEntity) {
				frog.setAnimation("idle", true);
				frog.play();
			}
		});
		frog.setSpeed(1f);
		frog.play();
		playSound("circle_1");
		FrameAnimationEntity circle = new FrameAnimationEntity(
				new FrameAnimation(this.asset.getFrames("circle")));
		circle.setCenter(entity.getCenter());
		circle.setZOrder(Z_ORDER_CIRCLE);
		this.addEntity(circle);
		this.circles.add(circle);
		circle.play();
		// The count and the finish check wait for the circle animation's duration before they run.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				if(++currentIndex >= targetCount){
					onFinish();
				}else{
					startIdleTimer();
				}
			}
		}, circle.getDuration());
	}

	/**
	 * 计算文字排版，宽度按字母逐个累加
	 * @param words 文字内容
	 */
	private GlyphLayout getSoundFor(String words){
		// Only the width is replaced. It sums each glyph's region width plus HORIZONTAL_PADDING,
		// and the space advance for spaces, matching how onEnter advances nextX; for example, "ab"
		// with regions 50 and 60 gives 50+15+60+15 = 140. The height remains the GlyphLayout's
		// own.
		GlyphLayout glyphLayout = new GlyphLayout();
		glyphLayout.setText(this.bitmapFont,words);
		float realSound = 0;
		for(int i=0;i<words.length();i++){
			realSound += words.charAt(i) != ' ' ? GlyphUtils.getGlyphRegion(this.bitmapFont,words.charAt(i)).getRegionWidth() + HORIZONTAL_PADDING : this.bitmapFont.getSpaceXadvance();
		}
		glyphLayout.width =  realSound ;
		return glyphLayout;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Reset on every entry because onCorrectAnswer only ever increments it.
		this.currentIndex = 0;

		// 目标字母、单词、出现个数
		this.targetLetter = game.getArguments()[0].charAt(0);
		this.targetWord = game.getArguments()[1];
		this.targetCount = 0;
		this.targetLetters = new ArrayList<String>();
		// 目标字符处理
		for (int i = 0; i < this.targetWord.length(); i++) {
			if (this.targetWord.charAt(i) == this.targetLetter) {
				targetCount++;
				targetLetters.add(String.valueOf(targetWord.charAt(i)));
			}
		}
		// Only the first entry can become uppercase, and only when the word starts with the
		// letter; for example, 'b' in "bob" gives "B","b". This choice selects the upper or lower
		// frog art below.
		if (this.targetWord.charAt(0) == this.targetLetter) {
			targetLetters.set(0, targetLetters.get(0).toUpperCase());
		}

		// 句子数组
		words = new String[game.getArguments().length - 2];
		for (int i = 0; i < words.length; i++) {
			words[i] = TextUtil.format(game.getArguments()[i + 2]);

			// 首字母大写
			if (i == 0) {
				words[i] = words[i].substring(0, 1).toUpperCase() + words[i].substring(1);
			}
		}

		// 字体已加载过则先卸载
		if (this.font != null) {
			if (asset.isLoaded(FONT_PATH)) {
				asset.unload(FONT_PATH);
			}
		}

		this.font = asset.loadFont(FONT_PATH);
		this.bitmapFont = font.generate(FONT_CHARACTERS, DEFAULT_FONT_SIZE, com.badlogic.gdx.graphics.Color.WHITE);

		// The scale is the smallest ratio of available width (world width minus PADDING_MIN on
		// both sides) to sentence width. For example, width 1000 and a 1200-wide sentence give
		// 800/1200 ≈ 0.667, so the font is regenerated at (int)(120 × 0.667) = 80. If every
		// sentence fits, the scale stays 1.
		float fontScale = 1;
		for (int i = 0; i < this.words.length; i++) {
			float sound = getSoundFor(this.words[i]).width;
			float targetSound = getWidth() - PADDING_MIN * 2;
			if (sound > targetSound) {
				float temp = targetSound / sound;
				if (temp < fontScale) {
					fontScale = temp;
				}
			}
		}

		this.bitmapFont = font
				.generate(FONT_CHARACTERS, (int) (DEFAULT_FONT_SIZE * fontScale), com.badlogic.gdx.graphics.Color.WHITE);
		// The heights of 'a' and 'i' serve as vertical offsets for letters outside BASE_ALIGNED in
		// the placement step below.
		float aBadge = GlyphUtils.getGlyphRegion(bitmapFont, 'a').getRegionHeight();
		float iBadge = GlyphUtils.getGlyphRegion(bitmapFont, 'i').getRegionHeight();

		this.actionEntity = (SpineAnimationEntity) this.findEntity("action");
		this.actionEntity.setAnimation("animation", false);
		this.actionEntity.setVisibility(1);

		// 图标初始化
		this.icons = new SpineAnimationData[this.targetCount];

		// Icon data cycles through icon_a to icon_e by index modulo COLORS.length (5), so a sixth
		// frog reuses icon_a.
		for (int i = 0; i < this.icons.length; i++) {
			int colorIndex = i % COLORS.length;
			this.icons[i] = this.asset.getSpineData("icon_" + (char) ('a' + colorIndex));
		}

		String a = "icon_initial";
		this.iconInitial = this.findEntity(a).getPosition();
		String b = "icon_offset";
		this.iconOffset = this.findEntity(b).getPosition();

		// 青蛙
		frogs = new SpineAnimationEntity[targetCount];
		for (int i = 0; i < frogs.length; i++) {
			// Frogs are centred on icon_initial's x and spaced by icon_offset's x; for example,
			// three frogs with offset 100 sit at initial −100, initial, and initial +100.
			float x = iconInitial.x - (frogs.length - 1) * iconOffset.x / 2 + iconOffset.x * i;
			float y = iconInitial.y;
			frogs[i] = new SpineAnimationEntity(icons[i % icons.length]);
			frogs[i].setVisibility(1);
			this.addEntity(frogs[i]);
			frogs[i].setZOrder(Z_ORDER_FROG);
			frogs[i].setPosition(x, y);
			frogs[i].setVisibility(1);
			// The case of the matching targetLetters entry picks the upper or lower "off" art now,
			// and the matching "on" art is stored in user data for onCorrectAnswer.
			if (Character.isUpperCase(targetLetters.get(i).charAt(0))) {
				frogs[i].setAttachment("letter", "letter", asset.getTextureRegion("upper_letter_off"));
				frogs[i].setUserData(asset.getTextureRegion("upper_letter_on"));
			} else {
				frogs[i].setAttachment("letter", "letter", asset.getTextureRegion("lower_letter_off"));
				frogs[i].setUserData(asset.getTextureRegion("lower_letter_on"));
			}
		}

		touchListener = new TouchListener() {
			@Override
			public void onTouch(Entity entity, int pointer, float x, float y) {
				// Only events with pointer 1 are handled; a sprite carrying a frog counts as
				// correct, and any other counts as wrong.
				if (pointer == 1) {
					if (entity.getUserData() != null) {
						onCorrectAnswer(entity);
					} else {
						onWrongAnswer(entity);
					}
				}
			}
		};

		letters = new ArrayList<SpriteEntity>();
		this.circles = new ArrayList<FrameAnimationEntity>();
		// k walks through the frogs in the order that matching letters appear across all
		// sentences.
		for (int x = 0,k = 0; x < words.length; x++) {
			GlyphLayout layout = getSoundFor(words[x]);
			float startX = getWidth() / 2 - layout.width / 2;
			// words.length / 2 is integer division, so for three sentences the rows sit at centre
			// minus one step, centre, and centre plus one step. A step is the layout height plus
			// VERTICAL_PADDING.
			float startY = getHeight() / 2 - (layout.height + VERTICAL_PADDING) * (words.length / 2 - x);
			char[] chars = words[x].toCharArray();
			float nextX = startX;
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] != ' ') {
					TextureRegion region = GlyphUtils.getGlyphRegion(bitmapFont, chars[i]);
					final SpriteEntity letterSpriteEntity = new SpriteEntity(region);
					letterSpriteEntity.setZOrder(Z_ORDER_TEXT);
					// 按字母形状对齐基线
					if (BASE_ALIGNED.indexOf(chars[i]) != -1) {
						letterSpriteEntity.setPosition(nextX,startY-letterSpriteEntity.getHeight());
					}else if(chars[i] ==  'j'){
						letterSpriteEntity.setPosition(nextX,startY-iBadge);
					}else{
						letterSpriteEntity.setPosition(nextX,startY-aBadge);
					}
					letterSpriteEntity.setUserData(chars[i]);
					letterSpriteEntity.addTouchListener(touchListener);
					letterSpriteEntity.setTouchPadding(VERTIAL_TOUCH_PADDING, HORIZONTAL_TOUCH_PADDING,
							VERTIAL_TOUCH_PADDING, HORIZONTAL_TOUCH_PADDING);
					nextX += region.getRegionWidth() + HORIZONTAL_PADDING;
					addEntity(letterSpriteEntity);
					letters.add(letterSpriteEntity);
					// The sentence character is lowercased but targetLetter is not. A match
					// receives the next frog, and every other sprite ends with null user data,
					// replacing the char set above.
					if (Character.toLowerCase(chars[i]) == targetLetter) {
						letterSpriteEntity.setUserData(frogs[k++]);
					}else{
						letterSpriteEntity.setUserData(null);
					}
				}else{
					// Spaces create no sprite and only advance by the font's space width, as in
					// getSoundFor.
					nextX+= bitmapFont.getSpaceXadvance();
				}
			}

		}
	}

	@Override
	public void onIdle() {
		// Hints at the first sprite in layout order whose user data holds a frog.
		for (int i = 0; i < letters.size(); i++) {
			if (letters.get(i).getUserData() != null) {
				showClickHint(letters.get(i).getCenter());
				break;
			}
		}
	}

	@Override
	public void onStart() {
		playSounds(new String[] {"i_a_1",  String.valueOf(targetLetter)});
		appearIndex = 0;
		// With delay 0.2, interval 0.2 and repeat count frogs.length − 1, the task runs once per
		// frog. Each run switches the next frog's visibility from the 1 set in onEnter to 0 and
		// starts its idle animation at a random speed in [0,1).
		schedule(new Timer.Task() {
			@Override
			public void run() {
				frogs[appearIndex].setVisibility(0);
				frogs[appearIndex].setAnimation("idle", true);
				frogs[appearIndex].setSpeed((float) Math.random());
				frogs[appearIndex].play();
				playSound("appear_2");
				appearIndex += 1;
			}
		}, 0.2f, 0.2f, frogs.length - 1);
		startIdleTimer();
	}

	@Override
	public void onFinish() {
		Timeline timeline = Timeline.createParallel();
		// Each letter is reset, then the letters and every circle are tweened in parallel over one
		// second toward their Y minus the world height.
		for (int i = 0; i < letters.size(); i++) {
			letters.get(i).reset();
			timeline.push(Tween.to(letters.get(i), 2, 1f)
					.target(letters.get(i).getY() - getHeight()));
		}
		for (int i = 0; i < circles.size(); i++) {
			timeline.push(Tween.to(circles.get(i), 2, 1f)
					.target(circles.get(i).getY() - getHeight()));
		}
		timeline.start(getTweenManager());
		// Once all tweens end, the word sound and its effect play and the action entity is
		// revealed; game.updateProgress() runs 0.5 s after the action entity's animation
		// completes.
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> tween) {
				asset.getSound(targetWord).play();
				asset.getSound(targetWord + "_effect").play();
				actionEntity.setVisibility(0);
				actionEntity.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationComplete(AnimationEntity animationEntity) {
						schedule(new Timer.Task() {
							@Override
							public void run() {
								game.updateProgress();
							}
						}, 0.5f);
					}
				});
				actionEntity.play();
			}
		});
	}

	/**
	 * Only its length is used, as the cycle length for frog icon data.
	 */
	public static final String[] COLORS = {
			"pink",
			"blue",
			"orange",
			"red",
			"green",
	};

	public static final float PADDING_MIN = 100;
	public static final float DURATION_APPEAR_DELAY = 0.2f;
	public static final float DURATION_HOP = 0.3f;
	public static final float DURATION_FADE = 1.0f;
	public static final float DURATION_FINISH = 0.5f;
	public static final int JUMP_DISTANCE = 50;
	public static final int NUM_AWAY_POSITIONS = 6;
	public static final int Z_ORDER_CIRCLE = 4;



	/**
	 * Index of the next frog to reveal; it is reset in onStart and advanced by that method's timer
	 * task.
	 */
	public int appearIndex;

}
