/*
 * Runs a spider-web word game over NUM_ITEMS rounds, with currentIndex shared with the drag
 * entities that judge drops. onEnter finds the scene entities and resets the round. onStart plays
 * the spider animation, whose "change" event swaps the web for the round. When the animation
 * completes, the star shines, the round's choice sprites are built from the item slice and faded
 * in, and touch is switched on. A correct drop calls onGuessCorrect, which animates and speaks the
 * word, clears the choices, and then either advances and replays the spider or finishes.
 */
package com.obmebex.lms.course.object.guess.web;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.guess.web.entity.ObjectGuessWebEntity;

import java.util.Arrays;
import java.util.List;

public class ObjectGuessWebWorld extends BaseEnglishWorld {

	/**
	 * Length of every tween in the reveal and correct-answer timelines.
	 */
	public static float DURATION_FINISH = 1f;
	/**
	 * Choices per round; it sizes choiceEntities and each item slice.
	 */
	public static int NUM_CHOICES = 3;
	/**
	 * Number of rounds; it sizes webs and bounds currentIndex.
	 */
	public static int NUM_ITEMS = 3;

	/** 蜘蛛网 */
	public SpriteEntity[] webs;
	/**
	 * Holds the web swapped in last, so the next "change" event can undo it.
	 */
	public SpriteEntity blankWeb;
	public SpriteEntity webFrame;
	public SpriteEntity check;

	/** 选择 */
	public ObjectGuessWebEntity[] choiceEntities = new ObjectGuessWebEntity[NUM_CHOICES];

	/** 蜘蛛动画 */
	public SpineAnimationEntity spider;
	public SpineAnimationEntity star;

	/* 当前回合 */
	public int currentIndex;

	public ObjectGuessWebWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Reset so that re-entering starts again from the first argument.
		currentIndex = 0;

		webs = new SpriteEntity[NUM_ITEMS];
		for (int i = 0; i < webs.length; i++) {
			webs[i] = (SpriteEntity) findEntity("web", i);
			webs[i].setVisibility(1);
		}

		blankWeb = (SpriteEntity) findEntity("web_blank");
		webFrame = (SpriteEntity) findEntity("web_frame");
		check = (SpriteEntity) findEntity("check");
		// Starts at alpha 0 so its yoyo tween in onGuessCorrect begins from nothing.
		check.setAlpha(0f);
		check.setVisibility(1);

		spider = (SpineAnimationEntity) findEntity("spider");
		spider.setAnimation("animation", false);

		star = (SpineAnimationEntity) findEntity("star");
		star.setSkin("silver_star");
		star.setVisibility(1);
	}

	/**
	 * Runs after a correct drop. It animates the check mark and the choices in parallel and plays
	 * the guessed word's sound, then moves on to the next round or to finish.
	 */
	public void onGuessCorrect() {
		Timeline timeline = Timeline.createParallel();

		check.setVisibility(0);
		timeline.push(Tween.to(check, 7, DURATION_FINISH).repeatYoyo(1, 0f).target(1f));

		playSound("correct_2");

		// Speaks the current argument's sound one second after the correct cue.
		new SoundSequence(new SoundDelay(1f), asset.getSound(game.getArguments()[this.currentIndex])).play();

		for (int i = 0; i < choiceEntities.length; i++) {
			timeline.push(Tween.to(choiceEntities[i], 7, DURATION_FINISH).target(0f));
			timeline.push(Tween.to(choiceEntities[i], 4, DURATION_FINISH).target(360f));
		}

		timeline.start(getTweenManager());
		// Fires when the parallel timeline completes, after every tween has run.
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// 清空
				for (int i = 0; i < choiceEntities.length; i++) {
					removeEntity(choiceEntities[i]);
				}

				// 新回合
				if (currentIndex + 1 >= NUM_ITEMS) {
					onFinish();
				} else {
					// Incremented before the spider replays, so its "change" event and the choice
					// slice use the new round.
					currentIndex++;

					playSpiderAnimation();
				}
			}
		});
	}

	/**
	 * Starts the spider animation, which drives the rest of a round through two listeners. One
	 * builds and reveals the choices on completion; the other plays sounds and swaps the web on
	 * named events.
	 */
	public void playSpiderAnimation() {
		// 播放蜘蛛动画
		spider.setAnimation("animation");
		spider.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationComplete(AnimationEntity animationEntity) {
				// 播放结束，显示星星
				star.setVisibility(0);
				star.setAnimation("shine");
				star.play();

				// 声音
				playSound("ding_1");

				// 选择
				List<JadeItemInfo> choiceItems = Arrays.asList(item.getInfoRange(NUM_CHOICES * currentIndex, NUM_CHOICES * (currentIndex + 1)));
				// For round 1 the slice asked of item runs from 3 to 6.
				for (int i = 0, size = choiceItems.size(); i < size; i++) {
					JadeItemInfo choiceItem = choiceItems.get(i);

					System.out.println(choiceItem.Name);

					// The path matches the "choice_" image names the asset class registers.
					TextureRegion texture = asset.getTextureRegion(asset.getDirectory() + "/choice_" + choiceItem.Name + ".png");
					Vector2 position = findEntity("select", i).getPosition();
					// Centres the sprite on select marker i. A marker at (400,300) with a 120×80
					// region gives (340,260).
					choiceEntities[i] = new ObjectGuessWebEntity(new SpriteEntity(position.x - texture.getRegionWidth() / 2, position.y - texture.getRegionHeight() / 2,
							texture), choiceItem.Name);

					addEntity(choiceEntities[i]);
				}

				playSound("appear_4");

				// 显示节点
				Timeline timeline = Timeline.createParallel();

				for (int i = 0; i < choiceEntities.length; i++) {
					// Each choice starts at alpha 0 and fades to 1.
					choiceEntities[i].setAlpha(0f);
					timeline.push(Tween.to(choiceEntities[i], 7, DURATION_FINISH).target(1f));
				}
				timeline.start(getTweenManager());
				// Enabled only once the choices exist to be dragged.
				enableTouch();
			}
		});

		spider.setEventListener(new AnimationListener() {
			@Override
			public void onEvent(AnimationEntity animationEntity, String trackName, String eventName) {
				if (eventName.equals("jump")) {
					playSound("jump_3");
				} else if (eventName.equals("move")) {
					playSound("move_5");
				} else if (eventName.equals("spin")) {
					playSound("spin", 1f);
				} else if (eventName.equals("change")) {
					// Sets visibility 1 on the previous web and 0 on this round's web, then keeps
					// this round's web for the next swap.
					blankWeb.setVisibility(1);
					blankWeb = webs[currentIndex];
					blankWeb.setVisibility(0);
				}
			}
		});

		spider.play();
	}

	@Override
	public void onIdle() {

	}

	@Override
	public void onStart() {
		// Plays the intro sound and starts the first round's spider animation.
		playSounds(new String[]{"i_a"});
		playSpiderAnimation();
		enableTouch();
	}

	@Override
	public void onFinish() {
		// Blocks further drags before reporting progress to the game.
		disableTouch();
		game.updateProgress();
	}

}
