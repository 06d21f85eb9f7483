/*
 * Sets up a tidy-up round on entering the scene. It counts the item pairs found there, wraps each
 * select sprite in a drag entity that uses its display sprite's region as a shadow, and prepares
 * the star animation. Drag entities update finishedCount and inFlightCount as items land, and they
 * call onFinish once all items are placed. onFinish plays the star and reports progress 1.5
 * seconds later.
 */
package com.obmebex.lms.course.book.collect.tidyup;

import core.base.app.language.LanguageUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.book.collect.tidyup.entity.BookCollectTidyupEntity;
import com.obmebex.lms.course.voice.VoiceNames;

import java.util.Locale;

public class BookCollectTidyupWorld extends BaseEnglishWorld {

	public static final int MAX_NUM_ITEMS = 26;
	public static final int Z_ORDER_STAR = 1;

	public SpriteEntity[] itemSprites;
	public BookCollectTidyupEntity[] itemEntities;
	public SpineAnimationEntity starAnimation;
	public SpriteEntity bottleSprite;

	public int itemCount;
	public int finishedCount;
	/**
	 * Counts items whose drop tween has started but not ended; added to finishedCount, it gives
	 * the next free display slot.
	 */
	public int inFlightCount;

	public String targetWord;

	public BookCollectTidyupWorld(JadeAsset jadeAsset) {
		super(jadeAsset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		finishedCount = 0;
		inFlightCount = 0;
		// The first game argument is the word spoken in the prompt and again as each item lands.
		targetWord = game.getArguments()[0];

		// 将布幕设置为隐藏状态
		if (findEntity("curtain") != null) {
			findEntity("curtain").setAlpha(0f);
		}
		if (findEntity("curtain_l") != null) {
			findEntity("curtain_l").setAlpha(0f);
		}
		if (findEntity("curtain_r") != null) {
			findEntity("curtain_r").setAlpha(0f);
		}

		// 缩放瓶子
		bottleSprite = (SpriteEntity) findEntity("bottle");
		if (bottleSprite != null) {
			bottleSprite.setScale(1.16f);
		}

		// 统计同时存在选择图片与显示图片的物品数量
		itemCount = 0;
		// Checks only indices 0 to MAX_NUM_ITEMS - 1, and counts an index only when both its
		// select and display entities exist.
		for (int i = 0; i < MAX_NUM_ITEMS; i++) {
			if (findEntity("select", i) != null && findEntity("display", i) != null) {
				itemCount++;
			}
		}

		// 数量达到上限时，按编号继续查找更多物品
		if (itemCount == MAX_NUM_ITEMS) {
			// Probes concatenated names past the limit until a pair is missing, then undoes the
			// last step: with select27 and display27 present but no select28, the count goes 27,
			// 28, stops, and ends at 27.
			do {
				itemCount++;
			} while (findEntity("select" + itemCount) != null && findEntity("display" + itemCount) != null);
			itemCount--;
			Gdx.app.log("BookCollectTidyupWorld", "the number is : " + itemCount);
		}

		itemSprites = new SpriteEntity[itemCount];
		for (int i = 0; i < itemSprites.length && i < MAX_NUM_ITEMS; i++) {
			itemSprites[i] = (SpriteEntity) findEntity("display", i);
			itemSprites[i].setVisibility(1);
		}

		itemEntities = new BookCollectTidyupEntity[itemCount];
		// Each select sprite becomes a drag entity shadowed by the region of the display sprite at
		// the same index; the constructor swaps it into the world.
		for (int i = 0; i < itemEntities.length && i < MAX_NUM_ITEMS; i++) {
			// 生成可拖动的选择物品
			itemEntities[i] = new BookCollectTidyupEntity((SpriteEntity) findEntity("select", i), itemSprites[i].getRegion());
		}

		// 物品数量大于26的情况
		if (itemCount > MAX_NUM_ITEMS) {
			// Names here are one higher than the array index, so slot 26 reads display27 and
			// select27.
			for (int i = MAX_NUM_ITEMS; i < itemCount; i++) {
				itemSprites[i] = (SpriteEntity) findEntity("display" + (i + 1));
				itemSprites[i].setVisibility(1);
				itemEntities[i] = new BookCollectTidyupEntity((SpriteEntity) findEntity("select" + (i + 1)),
						itemSprites[i].getRegion());
			}
		}

		// 创建星星动画
		starAnimation = (SpineAnimationEntity) findEntity("star");
		starAnimation.setSkin("cookie_star");
		starAnimation.setAnimation("spiral_1", false);
		starAnimation.setScale(1.5f);
		starAnimation.setZOrder(1);
		starAnimation.setVisibility(1); // 最初隐藏
	}

	@Override
	public void onIdle() {
		// The hint always points at the first item, whether or not it has been placed.
		showClickHint(itemEntities[0].getPosition());
	}

	/**
	 * 播放开始时的提示语音
	 */
	@Override
	public void onStart() {
		// Only the English locale leaves out the trailing i_a_2 clip.
		if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
			playSounds(new String[]{"i_a_1", VoiceNames.getInstance().getSoundName(targetWord)});
		} else {
			playSounds(new String[]{"i_a_1", VoiceNames.getInstance().getSoundName(targetWord), "i_a_2"});
		}
		startIdleTimer();
	}

	/**
	 * 成功后出现庆祝动画
	 */
	@Override
	public void onFinish() {
		playSound("ding_1");

		// The star goes to the first of shelf, table or cabinet that exists in the scene.
		if (findEntity("shelf") != null) {
			starAnimation.setPosition(findEntity("shelf").getPosition());
		} else if (findEntity("table") != null) {
			starAnimation.setPosition(findEntity("table").getPosition());
		} else {
			starAnimation.setPosition(findEntity("cabinet").getPosition());
		}
		starAnimation.setVisibility(0);
		starAnimation.play();

		// 1.5秒后更新进度
		schedule(new Timer.Task() {

			@Override
			public void run() {
				game.updateProgress();
			}
		}, 1.5f);
	}
}
