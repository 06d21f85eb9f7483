/*
 * Runs the find-the-animal rounds, one per argument word. In each round one of eight spine animals
 * plays the word's animation while the others play a contrasting or idle loop. onEnter builds the
 * animals and the prompt, and onStart begins the first round along with a repeating task that
 * makes a random animal hop or shake. When the target animal is tapped, celebrate stops that task
 * and tween and animates the target. After a delay it either starts the next round or calls
 * onFinish. index, target and currentWord are shared with the animal entities, which read them on
 * touch.
 */
package com.obmebex.lms.course.action.find.zoo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.util.Randoms;
import framework.base.core.action.effect.JumpAction;
import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.action.find.zoo.entity.ActionFindZooAnimal;

public class ActionFindZooWorld extends BaseEnglishWorld {

	/**
	 * z-order
	 */
	public static final int ZORDER_ANIMAL = 1;
	public static final int ZORDER_ANIMAL_HIGHLIGH = 2;
	/**
	 * 动物列表
	 */
	public static final String[] ANIMALS = { "elephant", "lion", "raccoon", "hedgehog", "cat", "pig", "dog", "monkey" };
	/**
	 * 跳入跳出的时间
	 */
	public static final float DURATION_HOP = 0.30f;
	/**
	 * 跳动的高度
	 */
	public static final float LENGTH_HOP = 50f;
	/**
	 * 跳动的时间间隔
	 */
	public static final float DURATION_HOP_DELAY = 2.5f;
	/**
	 * 高亮放大的时间
	 */
	public static final float DURATION_HIGHLIGHT = 2.0f;
	/**
	 * 浅出的时间
	 */
	public static final float DURATION_FADE = 1.00f;

	public static final float DURATION_FINISH_DELAY = 1.00f;
	/**
	 * 背景图片
	 */
	public TextureRegion[] backgrounds;
	/**
	 * 动物实体列表
	 */
	public ActionFindZooAnimal[] animals;
	/**
	 * 目标动物
	 */
	public ActionFindZooAnimal target;
	/**
	 * 提示
	 */
	public TextEntity text;

	public String[] words;
	public Randoms.Pool<Integer> indexPicker;

	public int count;
	public int index;

	public String currentWord;

	private BaseTween<?> tween;
	private Timer.Task task;

	public ActionFindZooWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		index = 0;
		// The round count follows the argument length, so three words give rounds at index 0, 1
		// and 2.
		words = game.getArguments();
		count = words.length;

		// The pool holds one index per entry of ANIMALS, so every draw addresses an existing
		// animal.
		indexPicker = Randoms.createPool(new Integer[] { 0, 1, 2, 3, 4, 5, 6, 7 });

		setHintTriggerTime(6.0f);

		backgrounds = new TextureRegion[] {
				asset.getTextureRegion("bg_a"), asset.getTextureRegion("bg_b"), asset.getTextureRegion("bg_c"), asset.getTextureRegion("bg_d")
		};

		setBackground(backgrounds[Randoms.nextInt(backgrounds.length)]);

		animals = new ActionFindZooAnimal[ANIMALS.length];
		for (int i = 0; i < animals.length; i++) {
			// Each scene entity named after an animal is wrapped, and the wrapper's constructor
			// puts itself into the world in place of that entity.
			animals[i] = new ActionFindZooAnimal((SpineAnimationEntity) findEntity(ANIMALS[i]), ANIMALS[i]);
			animals[i].setVisibility(1);
			animals[i].setAnimation("idle", true);
		}

		// The prompt starts empty and gets its text in each nextRound.
		addEntity(text = new TextEntity("", 64, Color.WHITE, ((ActionFindZooAsset) asset).font));
		addEntities(animals);
	}

	@Override
	public void onIdle() {
		// The hint points at the current target, so nextRound must already have set target.
		showClickHint(target.getCenter());
	}

	public void celebrate() {
		// Stopping the repeating task and any running hop or shake tween keeps them from moving
		// animals during the celebration.
		if (task != null) {
			task.cancel();
		}

		if (tween != null) {
			tween.kill();
		}

		// 其余动物跳出，前一半和后一半方向不同
		for (int i = 0; i < animals.length; ++i) {
			if (animals[i] != target) {
				// With eight animals, indices 0 to 3 jump with one setting and 4 to 7 with the
				// other, and the target stays put.
				if (i < animals.length / 2) {
					animals[i].runAction(new JumpAction(1, 0).setDuration(1));
				} else {
					animals[i].runAction(new JumpAction(1, 2).setDuration(1));
				}
			}
		}

		target.setZOrder(ZORDER_ANIMAL_HIGHLIGH);
		resetHintAnimation();

		// Setting the origin to the centre makes the target's tweens pivot about its middle.
		target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
		target.setRotation(0);

		// The three tweens run in parallel for DURATION_HIGHLIGHT. When the timeline ends, the
		// callback waits DURATION_FINISH_DELAY before choosing what comes next.
		Timeline.createParallel()
				.push(Tween.from(target, 4, DURATION_HIGHLIGHT).target(-360))
				.push(Tween.to(target, 7, DURATION_HIGHLIGHT).target(2f))
				.push(Tween.to(target, 3, DURATION_HIGHLIGHT)
						.target(getWidth() / 2, getHeight() / 2 + target.getHeight() / 2)).start(getTweenManager())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						schedule(new Timer.Task() {
							@Override
							public void run() {
								// index advances only here. With three words, the third correct
								// tap makes index 3, which equals count, so the activity ends.
								if (++index < count) {
									for (int i = 0; i < animals.length; i++) {
										// reset restores each animal's starting position, scale,
										// rotation and z-order, undoing the jumps and the
										// highlight.
										animals[i].reset();
									}

									addEntities(animals);

									// nextRound runs before the task is scheduled again, because
									// that task reads currentWord.
									nextRound();
									schedule(task, DURATION_HOP_DELAY, DURATION_HOP_DELAY, -1);
								} else {
									onFinish();
								}
							}
						}, DURATION_FINISH_DELAY);
					}
				});
	}

	public void nextRound() {
		currentWord = words[index];

		// Only the first round plays i_a before the question and the word.
		if (index == 0) {
			playSounds(new String[] { "i_a", "v_a_1", currentWord });
		} else {
			playSounds(new String[] { "v_a_1", currentWord });
		}

		// Unless a case below overrides it, every non-target animal plays idle.
		String otherAnimation = "idle";

		String animation = null;

		// 对应每个单词具体的动画
		switch (currentWord) {
			case "awake":
				animation = "idle";
				otherAnimation = "asleep";
				break;
			case "clean":
				animation = "idle";
				otherAnimation = "dirty";
				break;
			case "crying":
				animation = "crying";
				break;
			case "dry":
				animation = "idle";
				otherAnimation = "wet";
				break;
			default:
				animation = currentWord;
				break;
		}

		text.setText("Who is " + words[index]);
		text.setCenter(findEntity("text").getPosition());

		target = null;
		// Indices are drawn until an animal with the wanted animation comes up, and that animal is
		// the target for the whole round.
		while (target == null) {
			int index = indexPicker.next();

			// 如果没有找到这个动画 或者 (是quacking 且这个动物是cat) 则继续随机挑选
			if (animals[index].findAnimation(animation) == null
					|| (animation.equals("quacking") && animals[index].getAnimal().equals("cat"))) {
				continue;
			}

			target = animals[index];
		}

		// Every animal is stopped, given its new looping animation and played again.
		for (int i = 0; i < animals.length; i++) {
			animals[i].setVisibility(0);
			animals[i].stop();
			if (animals[i] == target) {
				target = animals[i];
				animals[i].setAnimation(animation, true);
			} else {
				animals[i].setAnimation(otherAnimation, true);
			}
			animals[i].play();
		}

		// Touch is turned on only after the target is chosen, so a tap compares against this
		// round's target.
		enableTouch();
	}

	@Override
	public void onStart() {
		nextRound();

		// The task is kept in a field so that celebrate can cancel it. It fires every
		// DURATION_HOP_DELAY seconds.
		schedule(task = new Timer.Task() {
			@Override
			public void run() {
				int index = indexPicker.next();
				// In a jumping round the task draws an index but moves nothing.
				if (!currentWord.equals("jumping")) {
					// About 60 percent of ticks bob the drawn animal toward LENGTH_HOP below its Y
					// and back once. The other ticks shake it about an origin at its width centre
					// and full height.
					if (Math.random() < 0.6f) {
						tween = (BaseTween) Tween.to(animals[index], 2, 0.15f)
								.target(animals[index].getY() - LENGTH_HOP).repeatYoyo(1, 0f).start(getTweenManager());
					} else {
						animals[index].setOrigin(animals[index].getWidth() / 2, animals[index].getHeight());
						tween = animals[index].runAction(new ShakeAction(-1, 5).setDuration(0.90000004f).setEase(
								aurelienribon.tweenengine.equations.Back.INOUT));
					}
				}
			}
		}, DURATION_HOP_DELAY, DURATION_HOP_DELAY, -1);
	}

	@Override
	public void onFinish() {
		// Reached from celebrate once index passes the last word.
		game.updateProgress();
	}
}
