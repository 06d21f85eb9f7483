/*
 * Runs a two-button rhythm game over a song. onEnter reads the song name from the game arguments
 * and sets up the buttons, icon templates and start positions. onStart plays the title clip and
 * then the song. When the song signals that it has started, scheduleDrops turns each timed chart
 * row into a delayed drop, so that icons reach the button height on their beat. A button touch
 * grades and disables the first enabled icon that overlaps it. Each icon is removed after its full
 * travel, and the catch is recorded then; the song's completion calls onFinish.
 */
package com.obmebex.lms.course.letter.song.rhythm;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;
import core.base.engine.input.TouchListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LetterSongRhythmWorld extends BaseEnglishWorld {

	/**
	 * Total length of the button press tween: half going to the target and half coming back.
	 */
	public static final float DURATION_BUTTON_PRESS = 0.30f;

	public static final int Z_ORDER_PROGRESS_BAR = 30;
	public static final int Z_ORDER_TEXT = 3;
	public static final int Z_ORDER_ICON = 50;

	/**
	 * One speed in units per second drives the approach tween, the exit tween and every delay
	 * derived from a distance. For example, a 600-unit gap takes 600 / 300 = 2 s.
	 */
	public static final float ICON_DROP_SPEED = 300;

	public static final float PERFECT_THRESHOLD = 0.5f;

	//歌曲时间延迟。这个映射表显示的是，歌曲动画与乐谱之间的延迟
	private static final HashMap<String, Float> songOffsets = new HashMap<String, Float>() {{
		// Every listed song maps to a zero offset. For a name that is not listed, onEnter leaves
		// songOffset at its previous value.
		Float n = 0.0f;
		put("abc", n);
		put("bingo", n);
		put("black_sheep", n);
		put("hickory", n);
		put("if_you_are_happy", n);
		put("jingle_bells", n);
		put("little_lamb", n);
		put("london_bridge", n);
		put("merry_christmas", n);
		put("old_macdonald", n);
		put("muffin_man", n);
		put("row_your_boat", n);
		put("spider", n);
		put("the_wheels", n);
		put("twinkle", n);
	}};

	// 当前歌曲的名字
	public String songName;

	// 当前歌曲的动画
	public SpineAnimationEntity songAnimation;

	// 左侧的按钮
	public SpineAnimationEntity leftButton;

	// 右侧的按钮
	public SpineAnimationEntity rightButton;

	// 歌曲声音
	private SoundClip songSound;
	// 正在落下的元素
	public List<SpineAnimationEntity> activeIcons;

	// 乐谱中所有节拍的信息
	public List<JadeItemInfo> itemInfos;

	//左节拍器初始位置
	public Vector2 leftIconStart;
	//右节拍器初始位置
	public Vector2 rightIconStart;

	// 延迟的时间
	public float songOffset;

	// 左节拍器模版
	public SpineAnimationData leftIconTemplate;
	// 右节拍器模版
	public SpineAnimationData rightIconTemplate;
	// 节拍器到达左按钮的时间
	public float iconTravelTime;
	// 歌曲开始时间：可以以此为参照，和原始歌曲匹对
	public float songStartTime;

	public LetterSongRhythmWorld (JadeAsset jadeAssets) {
		super(jadeAssets);
	}

	/**
	 * Beat scheduling waits for the clip's start callback rather than running right after play(),
	 * so drop delays are measured from the clip's actual playback position.
	 */
	private void startSongPlayback () {
		songSound = getSound("song");

		songSound.setListener(new SoundListener() {
			@Override
			public void onSoundStart(Sound event) {

				scheduleDrops();
			}

			@Override
			public void onComplete(Sound event) {
				LetterSongRhythmWorld.this.onFinish();
			}

			@Override
			public void onStopped(Sound event) {

			}
		});

		songSound.play();

	}

	private void scheduleDrops () {

		// 播放歌曲动画
		songAnimation.play();

		float songPosition = songSound.getPlaybackPosition();
		// World time at which the song was at position 0. With elapsed time 12.0 and position 0.05
		// it is 11.95; dropIcon's arrival log measures against it.
		songStartTime = getElapsedTime() - songPosition;

		// Recomputed without songOffset, overwriting onEnter's value, so the offset is counted
		// once, in startDropTime. Button y 700 and start y 100 give 600 / 300 = 2 s.
		iconTravelTime = (leftButton.getY() - leftIconStart.y) / ICON_DROP_SPEED;

		// 按乐谱规划icon的掉落
		itemInfos = new ArrayList<JadeItemInfo>(java.util.Arrays.asList(item.getDefaultItemInfos()));
		for (int i = 0; i < itemInfos.size(); i++) {
			final JadeItemInfo info = itemInfos.get(i);

			// Rows with an empty first attribute schedule nothing at all.
			if (info.Attributes[0].equals("")) {
				continue;
			}

			float actionTime = Float.parseFloat(info.Attributes[0]);
			//乐谱相对于歌曲动画延迟songOffset
			//icon在乐谱的剧本上，能掐着时间开始drop，但是它还需要iconTravelTime的时间才能达到按钮
			float startDropTime = actionTime + songOffset - songPosition - iconTravelTime;

			if(com.obmebex.gdx.config.GdxConfig.DEBUG){
				Gdx.app.log("Song", "action time:" + (actionTime + songOffset) + ", start drop time:" + startDropTime);
			}

			// The runnable keeps this row's info. A lane string containing both letters drops one
			// icon in each lane.
			schedule(new Runnable() {
				@Override
				public void run () {
					// 左侧掉落
					if (info.Attributes[1].contains("L")) {
						// Each drop builds a new entity from the shared template, at the icon
						// z-order and 0.8 scale.
						SpineAnimationEntity icon = new SpineAnimationEntity(leftIconTemplate);
						icon.setZOrder(Z_ORDER_ICON);
						icon.setScale(0.8f);

						dropIcon(icon, leftIconStart, info);
					}
					// 右侧掉落
					if (info.Attributes[1].contains("R")) {
						SpineAnimationEntity icon = new SpineAnimationEntity(rightIconTemplate);
						icon.setZOrder(Z_ORDER_ICON);
						icon.setScale(0.8f);

						dropIcon(icon, rightIconStart, info);
					}
				}
			}, startDropTime);
		}

		// The idle timer starts only after every drop is scheduled; onIdle then replays the left
		// button's sounds.
		startIdleTimer();
	}

	@Override
	public void onEnter () {
		super.onEnter();

		songName = game.getArguments()[0];
		// Cleared here and set again only when scheduleDrops runs.
		songStartTime = 0;

		itemInfos = null;

		if (songOffsets.containsKey(game.getArguments()[0])) {
			songOffset = songOffsets.get(game.getArguments()[0]);
		}

		enableTouch();

		// 这个callback可以用来处理所有点击事件（点击button去接节拍器）
		TouchListener oc = new TouchListener() {
			@Override
			public void onTouch(Entity entity, int pointer, float x, float y) {

				// Only touches reported with pointer index 1 are handled; any other index does
				// nothing.
				if (pointer == 1) {

					disableHint();

					SpineAnimationEntity icon = (SpineAnimationEntity) entity;
					SpineAnimationEntity iconActive = null;
					// Scans in drop order, so the oldest enabled icon overlapping the touched
					// button is graded first.
					for (int i = 0; i < activeIcons.size(); i++) {
						if (activeIcons.get(i).isEnabled() && activeIcons.get(i).overlaps(entity)) {
							iconActive = activeIcons.get(i);
							break;
						}
					}

					if (iconActive != null) {
						// Disabling marks the icon as caught. The removal step in dropIcon then
						// records true, and later touches skip this icon.
						iconActive.setEnabled(false);
						// Perfect when the icon contains the button's position point, good for any
						// other overlap.
						if (iconActive.contains(entity.getX(), entity.getY())) {
							iconActive.setAnimation("perfect", false);
						} else {
							iconActive.setAnimation("good", false);
						}
						iconActive.centerOrigin();
						iconActive.setScale(1.1f);
						iconActive.play();

					}

					playSound("bubble_1");
					icon.setAnimation("click", false);
					icon.play();
					icon.centerOrigin();
					icon.setScale(1f);

					{
						SpineAnimationEntity finalIcon = icon;
						// Goes to 1.1 in 0.15 s and comes back once, so the whole press lasts
						// DURATION_BUTTON_PRESS.
						Tween.to(icon, 7, DURATION_BUTTON_PRESS * 0.5f)
								.target(1.1f)
								.repeatYoyo(1, 0.0f)
								.start(getTweenManager());
						// The listener is replaced on each touch, and it returns the button to its
						// normal animation when the click ends.
						icon.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationComplete(AnimationEntity animationEntity) {
								finalIcon.setAnimation("normal", false);
							}
						});
					}
				}

			}
		};

		leftButton = (SpineAnimationEntity) findEntity("left_button");
		leftButton.setAnimation("normal", false);
		// Both buttons share one listener, which acts on whichever entity was touched.
		leftButton.addTouchListener(oc);

		rightButton = (SpineAnimationEntity) findEntity("right_button");
		rightButton.setAnimation("normal", false);
		rightButton.addTouchListener(oc);

		songAnimation = (SpineAnimationEntity) findEntity("animation");

		// 系统内animation动画
		if (songName.equals("abc") || songName.equals("bingo") || songName.equals("london_bridge") || songName.equals("spider")
				|| songName.equals("twinkle")) {
			songAnimation.setAnimation("animation", false);
		}
		else {
			songAnimation.setAnimation(songName, false);
		}


		leftIconTemplate = asset.getSpineData("left_icon");
		rightIconTemplate = asset.getSpineData("right_icon");

		// 左节拍器初始位置
		leftIconStart = findEntity("left_icon_initial").getPosition();
		// 右节拍器初始位置
		rightIconStart = findEntity("right_icon_initial").getPosition();
		// Includes songOffset, but scheduleDrops overwrites this value without the offset before
		// any drop is scheduled.
		iconTravelTime = (leftButton.getY() - leftIconStart.y) / ICON_DROP_SPEED + songOffset;

		// A new list on each entry, so grading starts with no tracked icons.
		activeIcons = new ArrayList<SpineAnimationEntity>();

		songSound = getSound("song");
	}

	@Override
	public void onIdle () {
		playSounds(leftButton.getSounds());
	}

	@Override
	public void onStart () {

		// A null title clip makes setListener throw, and the catch starts the song at once.
		// Otherwise the song begins when the title clip completes.
		SoundClip title = getSound("title_" + songName);
		try {
			title.setListener(new SoundListener() {

				@Override
				public void onComplete(Sound event) {
					startSongPlayback();
				}
			});
			title.play();
		} catch (NullPointerException e) {
			startSongPlayback();
		}
	}

	@Override
	public void onFinish () {
		// Reached from the song's completion: stops the idle timer and reports progress to the
		// game.
		stopIdle();
		game.updateProgress();
	}

	/**
	 * Places the icon at its lane's start and tracks it in activeIcons. Icons in both lanes tween
	 * to the left button's height over iconTravelTime, at ICON_DROP_SPEED.
	 */
	private void dropIcon (final SpineAnimationEntity icon, Vector2 initialPos, final JadeItemInfo info) {

		icon.setAnimation("normal", false);

		icon.setPosition(initialPos);
		addEntity(icon);
		activeIcons.add(icon);
		Tween.to(icon, 2, iconTravelTime)
				.target(leftButton.getY())
				.ease(Linear.INOUT)
				.start(getTweenManager())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int i, BaseTween<?> source) {

						Gdx.app.log("Song", "reached target, time since song start:" + (getElapsedTime() - songStartTime)
								+ ", song position:" + songSound.getPlaybackPosition());

						// The exit keeps the same speed until the icon sits just past the world
						// height. With height 720, icon y 700 and icon height 80 it takes (720 -
						// 700 + 80) / 300 ≈ 0.333 s.
						float exitTime = (getHeight() - icon.getY() + icon.getHeight()) / ICON_DROP_SPEED;
						Tween.to(icon, 2, exitTime)
								.target(getHeight() + icon.getHeight())
								.ease(Linear.INOUT)
								.start(getTweenManager());

					}
				});


		// Taken from the start position, this equals approach plus exit: ((buttonY - startY) +
		// (height + iconHeight - buttonY)) / 300. With start y 100, height 720 and icon height 80
		// it is 700 / 300 ≈ 2.33 s, so removal matches the end of the exit tween.
		final float travelTime = (getHeight() - icon.getY() + icon.getHeight()) / ICON_DROP_SPEED;
		schedule(new Runnable() {
			@Override
			public void run () {
				// 仍处于可用状态说明没有被接到，记为答错
				if (icon.isEnabled()) {
					recordAnswer(false);
				}
				else {
					recordAnswer(true);
				}

				// Dropped from both the world and activeIcons, so later touches can no longer
				// match it.
				LetterSongRhythmWorld.this.removeEntity(icon);
				activeIcons.remove(icon);
			}
		}, travelTime);

	}
}
