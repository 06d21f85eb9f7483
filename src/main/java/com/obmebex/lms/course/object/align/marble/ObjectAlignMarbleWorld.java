/*
 * Runs a 5-by-7 match-three marble board. onEnter builds a random grid with no ready-made runs,
 * and callers test and carry out swaps of neighbouring marbles through canSwap, isAdjacent,
 * swapEntities and revertSwap. A committed swap collects the runs it made and plays two sounds. It
 * then enters a cycle in which clearMatches removes each run of three or more, settleBoard drops
 * and refills the emptied columns, and the cycle repeats until no run is left and touch returns.
 * Each removal feeds matchedCount and the progress bar, and a full bar at the end of a cycle
 * finishes the course. marbleGrid is the shared state: several checks swap cells in it temporarily
 * and restore them, and removals null a cell only after the fade delay, so scans during a clear
 * still see the whole board.
 */
package com.obmebex.lms.course.object.align.marble;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import core.base.app.sound.SoundClip;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.align.marble.entity.ObjectAlignMarbleCell;
import com.obmebex.lms.course.object.align.marble.entity.ObjectAlignMarbleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ObjectAlignMarbleWorld extends BaseEnglishWorld {

	/**
	 * Row 0 is the row that new marbles enter from; dropColumn packs marbles toward row NUM_ROWS -
	 * 1, and in clearVerticalRun a vertical run this long widens into a row-plus-column cross.
	 */
	public static final int NUM_ROWS = 5;

	public static final int NUM_COLUMNS = 7;

	public static final int NUM_EFFECT_STARS = 3;

	/**
	 * Seconds per row fallen: a marble moving down two rows takes 0.2 s before its bounce.
	 */
	public static final float DROP_DURATION = 0.1f;

	public static final float SWAP_DURATION = 0.2f;

	public static final float MATCH_DURATION = 0.5f;

	/**
	 * Pause added after a clear and after drops before the board is looked at again.
	 */
	public static final float GAP_DURATION = 0.15f;

	/**
	 * After landing, a dropped marble moves to its cell y minus this distance and back, each leg
	 * lasting BOUNCE_DURATION.
	 */
	public static final float BOUNCE_DISTANCE = 20;

	public static final float BOUNCE_DURATION = 0.05f;

	/**
	 * Run length at which a clear widens to its whole line: a 4-run in a row removes all 7 marbles
	 * of that row, and a 4-run in a column removes all 5 of that column.
	 */
	public static final int MATCH_LINE_COMBO_TRIGGER = 4;

	/**
	 * Horizontal run length that widens the clear to a cross: the whole row plus the column at the
	 * run's average column, 11 marbles in all.
	 */
	public static final int MATCH_AXIS_COMBO_TRIGGER = 5;

	/**
	 * Removed marbles needed to fill the progress bar; settleBoard calls onFinish once the bar
	 * reads 1 at the end of a cascade.
	 */
	public static final int NUM_MATCH_ITEM_REQUIRED = 60;

	/**
	 * Each of the three pulses in animateMatching runs this long out and the same time back.
	 */
	public static final float FOCUS_DURATION = 0.125f;

	public static final float STAR_FLY_DISTANCE = 110;

	public static final float TEXT_ANIMATION_DURATION = 2;

	/**
	 * 2 * 0.4 = 0.8 s, the length of the slide-in that onStart runs.
	 */
	public static final float APPEAR_ANIMATION_DURATION = TEXT_ANIMATION_DURATION * 0.4f;

	public static final float FINISH_ANIMATION_DURATION = TEXT_ANIMATION_DURATION;

	public static final float LIGHT_ANIMATION_DURATION = 0.5f;

	public static final float DURATION_PROGRESS_BAR_SETTLE = 1;

	/**
	 * Seconds passed to setHintTriggerTime after every removal, restarting the countdown to the
	 * idle hint.
	 */
	public static final float DURATION_HINT_DELAY = 5;

	public static final int Z_BUBBLE = 0;

	public static final int Z_ENTITY_IDLE = 1;

	public static final int Z_ENTITY_DRAGGING = 2;

	public static final int Z_STAR = 4;

	public static final int Z_PROGRESS_BAR = 5;

	public static final int Z_ENTITY_FLYING = 6;

	public static final int Z_TEXT = 10;

	public static final int Z_SCORE_BOX = 11;

	public static final int Z_SCORE_STAR = 12;

	public static final int Z_LIGHT = 20;

	/**
	 * Phonics clip for the asset class in argument 0; handleMatches plays it before the matched
	 * item's own clip.
	 */
	public SoundClip matchEffect;

	/** 背景 */
	public SpriteEntity background;

	/** 弹珠按钮的素材 */
	public List<ObjectAlignMarbleItem> itemAssets;

	/**
	 * x step between columns and y step between rows, read from the item_offset marker; dropColumn
	 * also uses the y step to space refill marbles beyond row 0.
	 */
	public Vector2 itemOffset;

	/** 弹珠对象 */
	public ObjectAlignMarbleEntity[][] marbleGrid;

	/** 每个格子的位置 */
	public Vector2[][] cellPositions;

	/**
	 * Row 0 position of each column; dropColumn places refill marbles at whole multiples of
	 * itemOffset.y beyond it.
	 */
	public Vector2[] columnPositions;

	public ProgressBar progressBar;

	/** 已经匹配的数量 */
	public int matchedCount;

	/** 尚未消除过时为true，空闲时显示拖动提示 */
	private boolean revertPending;

	/** 上一次尝试交换的弹珠 */
	private ObjectAlignMarbleEntity lastSwapFirst;

	/**
	 * With lastSwapFirst, holds the pair last tested by trySwapCells, which in this class only
	 * findHintPair calls; onIdle draws a drag hint between their centres while revertPending is
	 * still true.
	 */
	private ObjectAlignMarbleEntity lastSwapSecond;

	/**
	 * Marbles pulsed by the last onIdle hint; stopHinting resets their status and scale and kills
	 * their tweens.
	 */
	private ObjectAlignMarbleEntity[] hintEntities;

	/** 随机数 */
	private Random random;

	public ObjectAlignMarbleWorld(JadeAsset jadeAsset) {
		super(jadeAsset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// 初始变量
		matchedCount = 0;
		// Stays true until the first removal in removeEntities, so the idle drag hint shows only
		// before the first successful match.
		revertPending = true;
		random = new Random();

		// 初始化资源
		String assetClass = game.getArguments()[0];
		matchEffect = asset.getPhonicsSound(assetClass);
		// 物品的列表
		itemAssets = new ArrayList<ObjectAlignMarbleItem>();
		// Starts at 1 because argument 0 is the asset class; with no further arguments itemAssets
		// stays empty and random.nextInt(0) in randomItemIndex throws.
		for (int i = 1; i < game.getArguments().length; i++) {
			itemAssets.add(new ObjectAlignMarbleItem(game.getArguments()[i], assetClass));
		}
		// 初始化进度条
		progressBar = new ProgressBar(findEntity("progress_container_position").getX(), findEntity("progress_container_position").getY(), asset.getTextureRegion("progress_container"), asset.getTextureRegion("progress_bar"), asset.getTextureRegion("progress_indicator"));
		progressBar.setIndicatorOffset(findEntity("progress_indicator_offset").getY());
		// 5 equals Z_PROGRESS_BAR.
		progressBar.setZOrder(5);
		addEntity(progressBar);

		// 初始化弹珠图片的位置
		cellPositions = new Vector2[NUM_ROWS][NUM_COLUMNS];
		columnPositions = new Vector2[NUM_COLUMNS];
		Vector2 firstMarblePosition = findEntity("item_initial").getPosition();
		itemOffset = findEntity("item_offset").getPosition();
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				// Example: with item_initial at (100, 400) and item_offset (80, -80), cell [2][3]
				// rests at (100 + 240, 400 - 160) = (340, 240).
				cellPositions[row][col] = new Vector2(firstMarblePosition.x + itemOffset.x * col, firstMarblePosition.y + itemOffset.y * row);
			}
		}
		// 落下的位置的投影
		for (int col = 0; col < NUM_COLUMNS; col++) {
			columnPositions[col] = new Vector2(firstMarblePosition.x + itemOffset.x * col, firstMarblePosition.y);
		}
		// 初始化节点并添加到stage里
		marbleGrid = new ObjectAlignMarbleEntity[NUM_ROWS][NUM_COLUMNS];
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				ObjectAlignMarbleEntity marble = new ObjectAlignMarbleEntity(itemAssets.get(randomItemIndex()));
				marbleGrid[row][col] = marble;
				// Passing a copy keeps cellPositions apart from whatever the marble later does
				// with the vector it is given.
				marble.setPosition(cellPositions[row][col].cpy());
				marble.setZOrder(Z_ENTITY_IDLE);
				addEntity(marble);
			}
		}

		// 重新随机，直到没有可消除的弹珠
		while (hasMatch()) {
			// Each pass re-rolls the first marble of every run start; a new item can form a fresh
			// run, so the loop repeats until hasMatch finds none.
			randomizeMatchedEntities();
		}
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int column = 0; column < NUM_COLUMNS; column++) {
				marbleGrid[row][column].setVisibility(1);
			}
		}
	}

	/** 让空位上方的弹珠落下并补齐，然后检查新的匹配 */
	private void settleBoard() {
		// 统计实际掉落的数量和时间长度
		float maxDropTime = 0;
		// 对每一列进行操作
		for (int column = 0; column < NUM_COLUMNS; column++) {
			// The bottom-up scan only finds out whether the column has a gap; dropColumn handles
			// the whole column, so the loop breaks after the first null.
			for (int row = NUM_ROWS - 1; row >= 0; row--) {
				if (marbleGrid[row][column] != null) {
					continue;
				}

				// 开始第一个null drop
				float dropTime = dropColumn(column);
				// All columns fall in parallel, so the wait below must cover the slowest one.
				if (maxDropTime < dropTime) {
					maxDropTime = dropTime;
				}
				break;
			}
		}

		// After the longest fall plus GAP_DURATION the board is checked again: a new run restarts
		// the clear cycle, otherwise the cascade is over, touch returns and a full progress bar
		// ends the course.
		schedule(new Timer.Task() {

			@Override
			public void run() {
				// 如果设置掉落之后又有三个以上同样的东西
				if (hasMatch()) {
					clearMatches();
				} else {
					enableTouch();
					if (progressBar.getProgress() >= 1) {
						onFinish();
					}
				}
			}
		}, maxDropTime + GAP_DURATION);
	}

	/**
	 * Uniform index from 0 to itemAssets.size() - 1.
	 */
	private int randomItemIndex() {
		return random.nextInt(itemAssets.size());
	}

	/**
	 * True when current carries on a run from previous: both cells filled and isSameItem holding.
	 */
	private boolean continuesRun(ObjectAlignMarbleEntity previous, ObjectAlignMarbleEntity current) {
		return previous != null && current != null && previous.isSameItem(current);
	}

	/** 收集所有需要清除的弹珠 */
	private void clearMatches() {
		asset.getSound("match").play();
		// Each run is cleared once, from its first cell. horizontalRunAt and verticalRunAt also
		// report the tail of a run when called from its middle (in A A A A the call at the second
		// A returns three marbles), so a run is cleared only where continuesRun fails. The grid
		// keeps every marble during this scan because removeEntity nulls cells only after
		// MATCH_DURATION.
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				// A cell that continues a run from the cell before it is part of that run already.
				if (col == 0 || !continuesRun(marbleGrid[row][col - 1], marbleGrid[row][col])) {
					clearHorizontalRun(row, col);
				}
				// Row 0 has no cell above it, so it always tries a vertical run.
				if (row == 0 || !continuesRun(marbleGrid[row - 1][col], marbleGrid[row][col])) {
					clearVerticalRun(row, col);
				}
			}
		}
		// Re-sorts after removeEntities raised the cleared marbles to Z_ENTITY_FLYING and added
		// bubbles and stars.
		sortByZOrder();
		// The delayed removals null their cells at MATCH_DURATION, and this runs at MATCH_DURATION
		// + GAP_DURATION, so settleBoard sees every gap.
		schedule(new Timer.Task() {

			@Override
			public void run() {
				settleBoard();
			}

		}, MATCH_DURATION + GAP_DURATION);
	}

	/** 随机化 */
	private void randomizeMatchedEntities() {
		// Only the first marble of each reported run is re-rolled, and since a run is also
		// reported from its middle, a four-long run re-rolls its first two marbles. Nothing checks
		// the result here, which is why onEnter repeats this while hasMatch is true.
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				ObjectAlignMarbleEntity[] hret = horizontalRunAt(row, col);
				if (hret != null) {
					hret[0].setItemData(itemAssets.get(randomItemIndex()));
				}
				ObjectAlignMarbleEntity[] vret = verticalRunAt(row, col);
				if (vret != null) {
					vret[0].setItemData(itemAssets.get(randomItemIndex()));
				}
			}
		}
	}

	/** 重新打乱所有弹珠的顺序 */
	private void shuffleBoard() {
		// Touch stays off until the clearMatches and settleBoard path at the end finds a board
		// with no run.
		disableTouch();
		stopHinting();

		// 保存副本
		ObjectAlignMarbleEntity[][] shuffled = new ObjectAlignMarbleEntity[NUM_ROWS][NUM_COLUMNS];
		// The copy is shuffled while marbleGrid still holds the old layout, so each marble can be
		// tweened from its current cell to its new one.
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				shuffled[row][col] = marbleGrid[row][col];
			}
		}

		// 重新排列
		for (int row = 0; row < NUM_ROWS; row++) {
			// Swaps every cell with a random cell, possibly itself; marbles are only moved around,
			// never created or lost.
			for (int col = 0; col < NUM_COLUMNS; col++) {
				int row1 = random.nextInt(NUM_ROWS);
				int col1 = random.nextInt(NUM_COLUMNS);
				ObjectAlignMarbleEntity temp = shuffled[row1][col1];
				shuffled[row1][col1] = shuffled[row][col];
				shuffled[row][col] = temp;
			}
		}

		Timeline tweens = Timeline.createParallel();
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				// findCell on the shuffled copy gives the marble's destination; each marble
				// appears once in both arrays, so a cell is always found.
				ObjectAlignMarbleCell newPos = findCell(shuffled, marbleGrid[row][col]);
				tweens.push(Tween.to(marbleGrid[row][col], 3, 1f).target(cellPositions[newPos.row][newPos.column].x, cellPositions[newPos.row][newPos.column].y));
			}
		}
		tweens.start(getTweenManager());
		// After the one-second move, the new layout is written into marbleGrid and each marble is
		// snapped onto its cell, so positions and grid agree exactly. clearMatches then runs even
		// with no run on the board, as the way to reach settleBoard and touch.
		schedule(new Timer.Task() {

			@Override
			public void run() {
				for (int row = 0; row < NUM_ROWS; row++) {
					for (int col = 0; col < NUM_COLUMNS; col++) {
						marbleGrid[row][col] = shuffled[row][col];
						marbleGrid[row][col].setX(cellPositions[row][col].x);
						marbleGrid[row][col].setY(cellPositions[row][col].y);
					}
				}

				// 变化之后很可能又出现匹配的弹珠
				clearMatches();
			}
		}, 1);
	}

	/** 显示一行可消除的弹珠 */
	private void showHorizontalLine(int row, int column) {
		// Line effect centred horizontally in the world at the middle height of the row; it reads
		// marbleGrid[row][0] for the height, so that cell must hold a marble. The entity removes
		// itself when its non-looping animation completes.
		asset.getSound("match_line").play();
		float hlineY = cellPositions[row][0].y + marbleGrid[row][0].getHeight() / 2;
		final SpineAnimationEntity line = new SpineAnimationEntity(getWidth() / 2, hlineY, asset.getSpineData("effect_line"));
		line.setZOrder(20);
		addEntity(line);
		line.setAnimation("horizontal", false);
		line.setSpeed(0.6f);
		line.play();
		line.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationComplete(AnimationEntity entity) {
				removeEntity(line);
			}
		});
	}

	/** 显示一列可消除的弹珠 */
	private void showVerticalLine(int row, int column) {
		// Line effect centred vertically at the middle x of the column; marbleGrid[0][column] must
		// hold a marble for its width.
		asset.getSound("match_line").play();
		float vlineX = cellPositions[0][column].x + marbleGrid[0][column].getWidth() / 2;
		final SpineAnimationEntity line = new SpineAnimationEntity(vlineX, getHeight() / 2, asset.getSpineData("effect_line"));
		line.setZOrder(20);
		addEntity(line);
		line.setAnimation("vertical", false);
		line.setSpeed(0.6f);
		line.play();
		line.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationComplete(AnimationEntity entity) {
				removeEntity(line);
			}
		});
	}

	/** 创建星射的特效 */
	private void spawnStarBurst(int row, int column) {
		// Centres a star on the marble at (row, column) and sends it 55 to 109 units (nextInt(55)
		// + 55) at a random whole-degree angle while it spins; at angle 90 the x target stays x
		// and y grows by the distance. The star is removed after one second, when the move ends.
		final SpriteEntity star = new SpriteEntity(asset.getTextureRegion("star"));
		float x = marbleGrid[row][column].getX() + marbleGrid[row][column].getWidth() / 2 - star.getWidth() / 2;
		float y = marbleGrid[row][column].getY() + marbleGrid[row][column].getHeight() / 2 - star.getHeight() / 2;
		star.setZOrder(Z_STAR);
		star.setX(x);
		star.setY(y);
		addEntity(star);

		float starFlyDistance = random.nextInt(55) + 55f;
		int angle = random.nextInt(360);
		Timeline.createParallel()
				.push(Tween.from(star, 7, MATCH_DURATION).target(0).ease(Linear.INOUT).repeatYoyo(1, 0))
				.push(Tween.to(star, 3, 1f).target((float) (x + starFlyDistance * Math.cos(Math.toRadians(angle))), (float) (y + starFlyDistance * Math.sin(Math.toRadians(angle)))).ease(Linear.INOUT))
				.push(Tween.to(star, 4, 1f).target(720).ease(Linear.INOUT)).start(getTweenManager());
		schedule(new Timer.Task() {

			@Override
			public void run() {
				removeEntity(star);
			}
		}, 1);
	}

	/** 设置弹珠在水平方向和垂直方向移动之后的，二者的弹珠列表合并的消消乐结果 */
	private List<ObjectAlignMarbleEntity> collectMatches(ObjectAlignMarbleCell srcCell, ObjectAlignMarbleCell destCell) {
		// Runs after swapEntities has written the swap into marbleGrid and scans the same cells as
		// findRunAfterSwap, but gathers every run it finds instead of stopping at the first.
		// appendRun keeps only runs whose item matches the first run's, so handleMatches can read
		// the item from element 0.
		int srcRow = srcCell.row;
		int srcColumn = srcCell.column;
		int destRow = destCell.row;
		int destColumn = destCell.column;
		List<ObjectAlignMarbleEntity> matchedItems = new ArrayList<ObjectAlignMarbleEntity>();
		// Same-row swap: vertical runs in the destination column starting at rows 0 to destRow,
		// the horizontal run starting at the destination, then vertical runs in the source column
		// and horizontal runs in the source row starting at or before the source cell.
		if (srcRow == destRow) {
			for (int row = 0; row <= destRow; row++) {
				appendRun(matchedItems, verticalRunAt(row, destColumn));
			}
			appendRun(matchedItems, horizontalRunAt(destRow, destColumn));

			for (int row = 0; row <= srcRow; row++) {
				appendRun(matchedItems, verticalRunAt(row, srcColumn));
			}

			for (int col = 0; col <= srcColumn; col++) {
				appendRun(matchedItems, horizontalRunAt(srcRow, col));
			}

		} else {
			// 执行竖着滑动
			appendRun(matchedItems, verticalRunAt(destRow, destColumn));
			// 原来是横着的，现在有可能是竖着的，所以会产生new的匹配
			for (int col = 0; col <= destColumn; col++) {
				appendRun(matchedItems, horizontalRunAt(destRow, col));
			}
			// 原来是竖着的，现在横着之后会出现新的交换
			for (int row = 0; row <= srcRow; row++) {
				appendRun(matchedItems, verticalRunAt(row, srcColumn));
			}
			for (int col = 0; col <= srcColumn; col++) {
				appendRun(matchedItems, horizontalRunAt(srcRow, col));
			}
		}
		return matchedItems;
	}

	/** 处理移动之后的可消除的弹珠消除效果 */
	private void handleMatches(List<ObjectAlignMarbleEntity> matchedItems) {
		// Needs a non-empty list, since element 0 names the item whose clip follows. The matched
		// marbles pulse, the match sound plays, then matchEffect and the item's own clip play in
		// turn, and only the end of the second clip calls clearMatches, so removal waits for both.
		for (int i = 0; i < matchedItems.size(); i++) {
			animateMatching(matchedItems.get(i));
		}
		playSound("match");
		final ObjectAlignMarbleItem item = matchedItems.get(0).getItemData();
		matchEffect.setListener(new SoundListener() {

			@Override
			public void onComplete(Sound event) {
				playAssetAndClear(item);
			}
		});
		matchEffect.play();
	}

	/** 播放并且继续收集 */
	private void playAssetAndClear(ObjectAlignMarbleItem item) {
		// Derives the clip name from the asset name: a trailing _2 or _3 is cut off (cat_3 becomes
		// cat), while for a trailing _1 every occurrence of _1 is removed (dog_1 becomes dog).
		// Other names play unchanged.
		String audioName = item.assetName;
		if (audioName.endsWith("_2") || audioName.endsWith("_3")) {
			audioName = audioName.substring(0, audioName.length() - 2);
		} else if (audioName.endsWith("_1")) {
			audioName = audioName.replace("_1", "");
			Gdx.app.log("ObjectAlignMarbleAsset", "the new name is: " + audioName);
		}
		// The end of this clip starts the clear-and-settle cycle.
		playSound(audioName, new SoundListener() {

			@Override
			public void onComplete(Sound event) {
				clearMatches();
			}
		});
	}

	/** 播放匹配效果 */
	private void animateMatching(final ObjectAlignMarbleEntity entity) {
		// Sets status MATCHING, then runs three pulses to 1.1 of 0.125 s out and back (0.75 s), a
		// 0.1 s pause and a turn to 360 over 0.375 s, about 1.225 s in all.
		entity.setStatus(ObjectAlignMarbleEntity.STATUS_MATCHING);
		Timeline.createSequence().push(Tween.to(entity, 7, FOCUS_DURATION).target(1.1f).ease(Linear.INOUT).repeatYoyo(1, 0))
				.push(Tween.to(entity, 7, FOCUS_DURATION).target(1.1f).ease(Linear.INOUT).repeatYoyo(1, 0))
				.push(Tween.to(entity, 7, FOCUS_DURATION).target(1.1f).ease(Linear.INOUT).repeatYoyo(1, 0))
				.pushPause(0.1f)
				.push(Tween.to(entity, 4, 3 * FOCUS_DURATION).target(360).ease(Linear.INOUT))
				.start(getTweenManager());
	}

	/**
	 * Every marble removed by a clear passes through here: the count is recorded as correct
	 * answers, the pre-match drag hint ends, the hint countdown restarts and the bar advances.
	 * Example: 57 removed before and a four-run widened to a row of 7 gives 64, past
	 * NUM_MATCH_ITEM_REQUIRED of 60.
	 */
	private void removeEntities(ObjectAlignMarbleEntity[] matches) {
		// 记录答对的数量
		recordAnswer(true, matches.length);
		revertPending = false;
		setHintTriggerTime(DURATION_HINT_DELAY);
		// 设置消除过程中的层级
		for (int i = 0; i < matches.length; i++) {
			// Raised to Z_ENTITY_FLYING before their removal effects start; clearMatches re-sorts
			// afterwards.
			matches[i].setZOrder(Z_ENTITY_FLYING);
		}
		for (int i = 0; i < matches.length; i++) {
			// Resolves to this class's marble overload, which fades the marble and nulls its cell
			// after MATCH_DURATION.
			removeEntity(matches[i]);
		}
		matchedCount += matches.length;
		progressBar.setProgress(matchedCount, NUM_MATCH_ITEM_REQUIRED, 1);
	}

	/** 让某一列的弹珠落下，并从上方补充新的弹珠 */
	private float dropColumn(int column) {
		// Packs the column's marbles toward row NUM_ROWS - 1, refills the rows left at the top and
		// returns the seconds until the last marble lands. Example, rows 0 to 4 holding A, -, B,
		// -, C: C stays, B moves 1 row and A 2 rows (totalDropDistance 2, emptyCellCount 2); two
		// new marbles fill rows 1 and 0, start after 0.2 s and fall for 0.2 s, so 0.4 s is
		// returned.
		System.out.println("drop column:" + column);
		Timeline tweens = Timeline.createParallel();
		int index = 0;
		int totalDropDistance = 0;
		// Next row to fill, walking up from the bottom; after the loop it equals emptyCellCount -
		// 1, the last row needing a new marble.
		int lastNonEmptyCellRow = NUM_ROWS - 1;
		int emptyCellCount = 0;
		for (int row = NUM_ROWS - 1; row >= 0; row--) {
			if (marbleGrid[row][column] == null) {
				emptyCellCount++;
				continue;
			}
			// The old cell is not cleared here: every row is later overwritten, either as the
			// target of a moved marble or by the refill loop below.
			if (row != lastNonEmptyCellRow) {
				marbleGrid[lastNonEmptyCellRow][column] = marbleGrid[row][column];
				int distance = lastNonEmptyCellRow - row;
				// Falls for DROP_DURATION per row moved, then bounces by BOUNCE_DISTANCE and
				// settles on its cell y.
				tweens.push(Timeline.createSequence()
						.push(Tween.to(marbleGrid[lastNonEmptyCellRow][column], 2, DROP_DURATION * distance).target(cellPositions[lastNonEmptyCellRow][column].y).ease(Quad.IN)) // 掉到目标位置
						.push(Tween.to(marbleGrid[lastNonEmptyCellRow][column], 2, BOUNCE_DURATION).target(cellPositions[lastNonEmptyCellRow][column].y - BOUNCE_DISTANCE).ease(Quad.IN)) // 回弹一段距离
						.push(Tween.to(marbleGrid[lastNonEmptyCellRow][column], 2, BOUNCE_DURATION).target(cellPositions[lastNonEmptyCellRow][column].y).ease(Quad.IN))); // 恢复
				if (distance > totalDropDistance) {
					totalDropDistance = distance;
				}
			}
			lastNonEmptyCellRow--;
		}
		tweens.start(getTweenManager());
		// The first drop sound plays when the longest move lands; a column whose gaps are all at
		// the top moves nothing and skips it.
		if (totalDropDistance > 0) {
			schedule(new Timer.Task() {

				@Override
				public void run() {
					asset.getSound("drop").play();
				}
			}, totalDropDistance * DROP_DURATION);
		}
		Timeline dropEntryTweens = Timeline.createParallel();
		// index counts refills from the lowest empty row upward, and each new marble starts index
		// + 2 row steps beyond row 0, so higher rows start farther out and the marbles keep their
		// order while falling.
		for (; lastNonEmptyCellRow >= 0; lastNonEmptyCellRow--) {
			int nextItemIndex = randomItemIndex();
			ObjectAlignMarbleEntity marble = new ObjectAlignMarbleEntity(itemAssets.get(nextItemIndex));
			marble.setZOrder(1);
			marble.setVisibility(1);
			addEntity(marble);
			marbleGrid[lastNonEmptyCellRow][column] = marble;
			// With itemOffset.y of -80, the first refill starts at row 0's y + 160 and the second
			// at y + 240.
			marble.setPosition(columnPositions[column].x, columnPositions[column].y - (index + 2) * itemOffset.y);
			// New marbles wait for the longest move in the column, then fall for emptyCellCount
			// rows' time, whatever their own distance.
			dropEntryTweens.push(Timeline.createSequence()
					.push(Tween.set(marble, 6).target(0)) // 恢复是可见的了
					.push(Tween.to(marble, 2, DROP_DURATION * emptyCellCount).target(cellPositions[lastNonEmptyCellRow][column].y).ease(Quad.IN)) // 掉到目标位置
					.push(Tween.to(marble, 2, BOUNCE_DURATION).target(cellPositions[lastNonEmptyCellRow][column].y - BOUNCE_DISTANCE).ease(Quad.IN)) // 回弹一段距离
					.push(Tween.to(marble, 2, BOUNCE_DURATION).target(cellPositions[lastNonEmptyCellRow][column].y).ease(Quad.IN)) // 恢复
					.delay(totalDropDistance * DROP_DURATION));
			index++;
		}
		dropEntryTweens.start(getTweenManager());

		// Second drop sound, when the refills land at the time this method returns.
		schedule(new Timer.Task() {

			@Override
			public void run() {
				asset.getSound("drop").play();
			}
		}, (totalDropDistance + emptyCellCount) * DROP_DURATION);
		return (totalDropDistance + emptyCellCount) * DROP_DURATION; // 消除成功所延迟的时间
	}

	/** 消除节点 */
	private void removeEntity(final ObjectAlignMarbleEntity entity) {
		// The cell is looked up now, while the marble is still in marbleGrid; cellOf returns null
		// for a marble that is not in the grid.
		final ObjectAlignMarbleCell cell = cellOf(entity);
		for (int i = 0; i < NUM_EFFECT_STARS; i++) {
			spawnStarBurst(cell.row, cell.column);
		}
		// Bubble left at the marble's position; it is removed after MATCH_DURATION.
		final SpriteEntity bubble = new SpriteEntity(asset.getTextureRegion("bubble_match"));
		bubble.setX(entity.getX());
		bubble.setY(entity.getY());
		bubble.setZOrder(0);
		addEntity(bubble);
		Timeline.createParallel()
				.push(Tween.from(bubble, 7, MATCH_DURATION).target(0).ease(Linear.INOUT))
				.push(Tween.to(bubble, 8, MATCH_DURATION).target(0.5f).ease(Linear.INOUT)).start(getTweenManager());
		schedule(new Timer.Task() {

			@Override
			public void run() {
				removeEntity(bubble);
			}
		}, MATCH_DURATION);
		// Fades the marble for MATCH_DURATION, then removes whatever occupies the captured cell
		// and nulls it. The call goes to the superclass because removeEntity with a marble
		// argument would resolve to this overload again.
		Tween.to(entity, 7, MATCH_DURATION).target(0).start(getTweenManager());
		schedule(new Timer.Task() {

			@Override
			public void run() {
				ObjectAlignMarbleWorld.super.removeEntity(marbleGrid[cell.row][cell.column]);
				marbleGrid[cell.row][cell.column] = null;
			}
		}, MATCH_DURATION);
	}

	/** 空闲时显示提示 */
	@Override
	public void onIdle() {
		// findHintPair also stores the tested pair in lastSwapFirst and lastSwapSecond. A found
		// pair pulses to 1.2 for six 0.3 s legs (1.8 s, ending at its starting value); with no
		// pair the board is shuffled instead.
		hintEntities = findHintPair();
		if (hintEntities != null) {
			Timeline tweens = Timeline.createParallel();
			for (int i = 0; i < hintEntities.length; i++) {
				hintEntities[i].setStatus(ObjectAlignMarbleEntity.STATUS_HINTING);
				tweens.push(Tween.to(hintEntities[i], 7, 0.3f).target(1.2f).repeatYoyo(5, 0).ease(Linear.INOUT));
			}
			tweens.start(getTweenManager());
			// The timeline callback fires on completion; marbles whose status has left HINTING by
			// then keep their new status.
			tweens.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int eventType, BaseTween<?> source) {
					for (int i = 0; i < hintEntities.length; i++) {
						if (hintEntities[i].getStatus() == ObjectAlignMarbleEntity.STATUS_HINTING) {
							hintEntities[i].setStatus(ObjectAlignMarbleEntity.STATUS_IDLE);
						}
					}
				}
			});
		} else {
			shuffleBoard();// 重新洗牌
		}
		// Before the first clear, the pair last stored by trySwapCells is also shown as a drag
		// gesture between their centres.
		if (revertPending && lastSwapFirst != null && lastSwapSecond != null) {
			playDragHint(lastSwapFirst.getCenter(), lastSwapSecond.getCenter());
		}
	}

	/** 停止提示功能 */
	public void stopHinting() {
		// Undoes the onIdle pulse: status back to IDLE and scale 1, and every tween on those
		// marbles is killed, not only the hint tweens.
		if (hintEntities != null) {
			for (int i = 0; i < hintEntities.length; i++) {
				if ((hintEntities != null) && (hintEntities[i] != null)) {
					hintEntities[i].setStatus(ObjectAlignMarbleEntity.STATUS_IDLE);
					hintEntities[i].setScale(1);
					getTweenManager().killTarget(hintEntities[i]);
				}
			}
		}
	}

	/** 找一个提示的配对，找不到就返回null */
	public ObjectAlignMarbleEntity[] findHintPair() {
		// Row-major search over each cell's right and lower neighbour. The first pair whose trial
		// swap makes hasMatch true goes to trySwapCells, which returns the run that swap would
		// form. Returns null when no neighbouring swap makes a run, which onIdle answers with a
		// shuffle.
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				// 向右边对比
				if (col + 1 < NUM_COLUMNS) {
					ObjectAlignMarbleCell cell = new ObjectAlignMarbleCell(row, col);
					ObjectAlignMarbleCell rightCell = new ObjectAlignMarbleCell(row, col + 1);
					if (canSwapCells(cell, rightCell)) {
						return trySwapCells(cell, rightCell);
					}
				}
				// 下面对比
				if (row + 1 < NUM_ROWS) {
					ObjectAlignMarbleCell cell = new ObjectAlignMarbleCell(row, col);
					ObjectAlignMarbleCell downCell = new ObjectAlignMarbleCell(row + 1, col);
					if (canSwapCells(cell, downCell)) {
						return trySwapCells(cell, downCell);
					}
				}
			}
		}
		return null;
	}

	/** 是否还有可消除 */
	public boolean hasMatch() {
		// True as soon as any cell starts a run of three or more.
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				if (horizontalRunAt(row, col) != null) {
					return true;
				}
				if (verticalRunAt(row, col) != null) {
					return true;
				}
			}
		}
		return false;
	}

	/** 是否可以交换 */
	public boolean canSwap(ObjectAlignMarbleEntity src, ObjectAlignMarbleEntity dest) {
		// Both marbles must be in marbleGrid, or cellOf returns null and reading the cell fails.
		ObjectAlignMarbleCell srcCell = cellOf(src);
		ObjectAlignMarbleCell dstCell = cellOf(dest);
		return canSwapCells(srcCell, dstCell);
	}

	/** 是否可以交换 */
	public boolean canSwapCells(ObjectAlignMarbleCell srcCell, ObjectAlignMarbleCell destCell) {
		// Tries the swap in place and restores both cells before returning, leaving the grid
		// unchanged. hasMatch checks the whole board, so the answer reflects this swap alone only
		// when the board had no run before it.
		synchronized (marbleGrid) {
			// 记录src和dest的弹珠
			ObjectAlignMarbleEntity src = marbleGrid[srcCell.row][srcCell.column];
			ObjectAlignMarbleEntity dest = marbleGrid[destCell.row][destCell.column];

			// 交换
			marbleGrid[srcCell.row][srcCell.column] = dest;
			marbleGrid[destCell.row][destCell.column] = src;

			// 判断是否还有匹配
			boolean success = hasMatch();
			// 恢复
			marbleGrid[srcCell.row][srcCell.column] = src;
			marbleGrid[destCell.row][destCell.column] = dest;

			return success;
		}
	}

	/** 是否相邻 */
	public boolean isAdjacent(ObjectAlignMarbleEntity src, ObjectAlignMarbleEntity dest) {
		// Only orthogonal neighbours count: (2,3) and (2,4) are adjacent, (2,3) and (3,4) are not,
		// and a marble is not adjacent to itself.
		ObjectAlignMarbleCell srcCell = cellOf(src);
		ObjectAlignMarbleCell dstCell = cellOf(dest);
		System.out.println("isAdjacent: src:" + srcCell.row + "," + srcCell.column + " dest:" + dstCell.row + "," + dstCell.column);
		if (srcCell.row == dstCell.row) {
			return Math.abs(srcCell.column - dstCell.column) == 1;
		}

		if (srcCell.column == dstCell.column) {
			return Math.abs(srcCell.row - dstCell.row) == 1;
		}

		return false;
	}

	/** 恢复 */
	public void revertSwap(final ObjectAlignMarbleEntity src, final ObjectAlignMarbleEntity dest) {
		// A rejected swap counts as a wrong answer. The marbles slide to each other's cell and
		// back (0.2 s each way) while marbleGrid stays unchanged. The revert sound plays at the
		// turn, and at 0.4 s, with both marbles home, touch returns and both get IDLE status and
		// Z_ENTITY_IDLE.
		recordAnswer(false);
		ObjectAlignMarbleCell srcCell = cellOf(src);
		ObjectAlignMarbleCell destCell = cellOf(dest);

		final int srcRow = srcCell.row;
		final int srcCol = srcCell.column;
		final int destRow = destCell.row;
		final int destCol = destCell.column;
		System.out.println("revert: src row: " + srcRow + ", src col:" + srcCol + ", dest row:" + destRow + ", dest col:" + destCol);
		Timeline.createParallel()
				.push(Tween.to(src, 3, SWAP_DURATION).target(cellPositions[destRow][destCol].x, cellPositions[destRow][destCol].y).repeatYoyo(1, 0))
				.push(Tween.to(dest, 3, SWAP_DURATION).target(cellPositions[srcRow][srcCol].x, cellPositions[srcRow][srcCol].y).repeatYoyo(1, 0))
				.start(getTweenManager());
		asset.getSound("move").play();

		// 显示交换时气泡的效果
		showSwapBubbles(src, dest);

		schedule(new Timer.Task() {

			@Override
			public void run() {
				asset.getSound("revert").play();
			}
		}, 0.2f);

		schedule(new Timer.Task() {

			@Override
			public void run() {
				enableTouch();
				src.setStatus(ObjectAlignMarbleEntity.STATUS_IDLE);
				dest.setStatus(ObjectAlignMarbleEntity.STATUS_IDLE);
				src.setZOrder(Z_ENTITY_IDLE);
				dest.setZOrder(Z_ENTITY_IDLE);
			}

		}, 0.4f);
	}

	/** 尝试交换格子，返回交换后可消除的弹珠 */
	public ObjectAlignMarbleEntity[] trySwapCells(ObjectAlignMarbleCell srcCell, ObjectAlignMarbleCell destCell) {
		// Same temporary swap as canSwapCells, but it returns the first run that findRunAfterSwap
		// finds, or null, and stores the tested pair for onIdle's drag hint.
		ObjectAlignMarbleEntity src = marbleGrid[srcCell.row][srcCell.column];
		ObjectAlignMarbleEntity dest = marbleGrid[destCell.row][destCell.column];

		// 交换
		marbleGrid[srcCell.row][srcCell.column] = dest;
		marbleGrid[destCell.row][destCell.column] = src;

		// 查找
		ObjectAlignMarbleEntity[] matches = findRunAfterSwap(srcCell, destCell);
		// 恢复
		marbleGrid[srcCell.row][srcCell.column] = src;
		marbleGrid[destCell.row][destCell.column] = dest;
		lastSwapFirst = src;
		lastSwapSecond = dest;
		return matches;
	}

	/** 两个弹珠交换 */
	public void swapEntities(ObjectAlignMarbleEntity src, ObjectAlignMarbleEntity dest) {

		// Cells are read before the grid changes. The swap is then written into marbleGrid at
		// once, so collectMatches, which runs when the 0.2 s slide ends, sees the new layout.
		ObjectAlignMarbleCell srcCell = cellOf(src);
		ObjectAlignMarbleCell destCell = cellOf(dest);

		final int srcRow = srcCell.row;
		final int srcCol = srcCell.column;
		final int destRow = destCell.row;
		final int destCol = destCell.column;
		System.out.println("swap: src row: " + srcCell.row + ", src col:" + srcCell.column + ", dest row:" + destCell.row + ", dest col:" + destCell.column);

		marbleGrid[srcRow][srcCol] = dest;
		marbleGrid[destRow][destCol] = src;

		Timeline.createParallel()
				.push(Tween.to(src, 3, SWAP_DURATION).target(cellPositions[destRow][destCol].x, cellPositions[destRow][destCol].y))
				.push(Tween.to(dest, 3, SWAP_DURATION).target(cellPositions[srcRow][srcCol].x, cellPositions[srcRow][srcCol].y)).start(getTweenManager());

		asset.getSound("move").play();
		// 显示移动之后气泡的效果
		showSwapBubbles(src, dest);
		schedule(new Timer.Task() {

			@Override
			public void run() {
				src.setStatus(ObjectAlignMarbleEntity.STATUS_IDLE);
				dest.setStatus(ObjectAlignMarbleEntity.STATUS_IDLE);
				// 值移动之后需要移除的弹珠
				List<ObjectAlignMarbleEntity> matches = collectMatches(srcCell, destCell);
				handleMatches(matches);
			}

		}, SWAP_DURATION);

	}

	/** 找到竖着的列 */
	private ObjectAlignMarbleEntity[] verticalRunAt(int row, int col) {
		// Returns the marbles from (row, col) downward when that cell and the next two match,
		// extended while further cells share the item. The cell above is not checked, so a call
		// from inside a run returns its tail. Example: a column of A, A, A, A, B gives 4 marbles
		// from row 0, 3 from row 1 and null from row 2.
		if (row + 2 < NUM_ROWS && marbleGrid[row][col] != null && marbleGrid[row + 1][col] != null && marbleGrid[row + 2][col] != null //
				&& marbleGrid[row][col].isSameItem(marbleGrid[row + 1][col]) && marbleGrid[row + 1][col].isSameItem(marbleGrid[row + 2][col])) {
			int comboCount = 3;
			while (row + comboCount < NUM_ROWS && marbleGrid[row + comboCount][col] != null && marbleGrid[row + comboCount][col].isSameItem(marbleGrid[row][col])) {
				comboCount++;
			}
			ObjectAlignMarbleEntity[] matchRet = new ObjectAlignMarbleEntity[comboCount];
			for (int i = 0; i < comboCount; i++) {
				matchRet[i] = marbleGrid[row + i][col];
			}
			return matchRet;
		}
		return null;
	}

	/** 找到横着的行 */
	private ObjectAlignMarbleEntity[] horizontalRunAt(int row, int col) {
		// Same as verticalRunAt along the row, but only the first three cells are compared with
		// isSameItem; the extension compares assetName with equals. With 7 columns, a run found at
		// column 4 can only cover columns 4 to 6.
		if (col + 2 < NUM_COLUMNS && marbleGrid[row][col] != null && marbleGrid[row][col + 1] != null && marbleGrid[row][col + 2] != null //
				&& marbleGrid[row][col].isSameItem(marbleGrid[row][col + 1]) && marbleGrid[row][col + 1].isSameItem(marbleGrid[row][col + 2])) {
			// 相同的长度
			int comboCount = 3;
			while (col + comboCount < NUM_COLUMNS && marbleGrid[row][col + comboCount] != null && marbleGrid[row][col + comboCount].getItemData().assetName.equals(marbleGrid[row][col].getItemData().assetName)) {
				comboCount++;
			}
			ObjectAlignMarbleEntity[] matchRet = new ObjectAlignMarbleEntity[comboCount];
			for (int i = 0; i < comboCount; i++) {
				matchRet[i] = marbleGrid[row][col + i];
			}
			return matchRet;
		}
		return null;
	}

	/** 在交换之后查找可消除的弹珠 */
	private ObjectAlignMarbleEntity[] findRunAfterSwap(ObjectAlignMarbleCell srcCell, ObjectAlignMarbleCell destCell) {
		// Works on a grid that already holds the trial swap and returns the first run found, or
		// null. It scans vertical runs in the swapped columns that start at or above the changed
		// rows and horizontal runs in the changed rows that start at or left of the changed
		// columns. In the same-row case, only the run starting at the destination is checked
		// horizontally on the destination side.
		int srcRow = srcCell.row;
		int srcColumn = srcCell.column;
		int destRow = destCell.row;
		int destColumn = destCell.column;

		// 同一行内交换
		if (srcRow == destRow) {
			// 纵向
			for (int row = 0; row <= destRow; row++) {
				ObjectAlignMarbleEntity[] ret = verticalRunAt(row, destColumn);
				if (ret != null) {
					return ret;
				}
			}
			// 横向
			ObjectAlignMarbleEntity[] ret = horizontalRunAt(destRow, destColumn);
			if (ret != null) {
				return ret;
			}

			// 字两种情况检测
			// 纵向的
			for (int row = 0; row <= srcRow; row++) {
				ObjectAlignMarbleEntity[] vret = verticalRunAt(row, srcColumn);
				if (vret != null) {
					return vret;
				}
			}
			// 横向的
			for (int col = 0; col <= srcColumn; col++) {
				ObjectAlignMarbleEntity[] hret = horizontalRunAt(srcRow, col);
				if (hret != null) {
					return hret;
				}
			}
		} else {
			// 执行竖着滑动
			// 纵向
			ObjectAlignMarbleEntity[] vret = verticalRunAt(destRow, destColumn);
			if (vret != null) {
				return vret;
			}

			// 横向
			// 原来是横着的，现在有可能是竖着的，所以会产生new的匹配
			for (int col = 0; col <= destColumn; col++) {
				ObjectAlignMarbleEntity[] hret = horizontalRunAt(destRow, col);
				if (hret != null) {
					return hret;
				}
			}

			// 下面两种情况检测
			// 原来是竖着的，现在横着之后会出现新的交换
			for (int row = 0; row <= srcRow; row++) {
				ObjectAlignMarbleEntity[] vret2 = verticalRunAt(row, srcColumn);
				if (vret2 != null) {
					return vret2;
				}
			}

			// 原来就是横着的，没有变化，移动之前的横着会产生不同的效果
			for (int col = 0; col <= srcColumn; col++) {
				ObjectAlignMarbleEntity[] hret2 = horizontalRunAt(srcRow, col);
				if (hret2 != null) {
					return hret2;
				}
			}
		}
		return null;
	}

	/** 移除竖着的列 */
	private void clearVerticalRun(int startRow, int startCol) {
		// Widens the run by its length: 5 or more (a full column) removes the column plus the row
		// at the run's average row; 4 removes the whole column; 3 removes only the run. For a full
		// column the average row is (0+1+2+3+4)/5 = 2.
		ObjectAlignMarbleEntity[] vmatches = verticalRunAt(startRow, startCol);

		if (vmatches != null) {
			if (vmatches.length >= NUM_ROWS) {
				// 取直线的行平均值
				int averageTotalRow = 0;
				for (int i = 0; i < vmatches.length; i++) {
					averageTotalRow += cellOf(vmatches[i]).row;
				}
				int averageVerticalRow = averageTotalRow / vmatches.length;
				// Column first, then each other cell of the chosen row, so the shared cell appears
				// once: 5 + 6 = 11 entries.
				vmatches = new ObjectAlignMarbleEntity[NUM_ROWS + NUM_COLUMNS - 1];
				int index = 0;
				for (int row = 0; row < NUM_ROWS; row++) {
					vmatches[index++] = marbleGrid[row][startCol];
				}
				for (int col = 0; col < NUM_COLUMNS; col++) {
					if (col != startCol) {
						vmatches[index++] = marbleGrid[averageVerticalRow][col];
					}
				}
				showHorizontalLine(averageVerticalRow, startCol);
				showVerticalLine(startRow, startCol);
			} else if (vmatches.length >= MATCH_LINE_COMBO_TRIGGER) {
				// 竖着有效化
				vmatches = new ObjectAlignMarbleEntity[NUM_ROWS];
				for (int row = 0; row < vmatches.length; row++) {
					vmatches[row] = marbleGrid[row][startCol];
				}
				showVerticalLine(startRow, startCol);
			}
			removeEntities(vmatches);
		}
	}

	/** 移除横着的行 */
	private void clearHorizontalRun(int startRow, int startCol) {
		// Widens a row run: 5 or more removes the row plus the column at the run's average column,
		// 4 removes all 7 marbles of the row, and 3 only the run. Integer division rounds down:
		// columns 0 to 4 give 10/5 = 2, and columns 0 to 5 give 15/6 = 2.
		ObjectAlignMarbleEntity[] hmatches = horizontalRunAt(startRow, startCol);

		if (hmatches != null) {
			if (hmatches.length >= MATCH_AXIS_COMBO_TRIGGER) {
				// 取直线的列平均值
				int averageTotalCol = 0;
				for (int i = 0; i < hmatches.length; i++) {
					averageTotalCol += cellOf(hmatches[i]).column;
				}
				int averageHorizontalCol = averageTotalCol / hmatches.length;
				// Row first, then the chosen column without its cell in this row: 7 + 4 = 11
				// entries.
				hmatches = new ObjectAlignMarbleEntity[NUM_ROWS + NUM_COLUMNS - 1];
				int index = 0;
				for (int col = 0; col < NUM_COLUMNS; col++) {
					hmatches[index++] = marbleGrid[startRow][col];
				}
				for (int row = 0; row < NUM_ROWS; row++) {
					if (row != startRow) {
						hmatches[index++] = marbleGrid[row][averageHorizontalCol];
					}
				}
				showHorizontalLine(startRow, startCol);
				showVerticalLine(startRow, averageHorizontalCol);
			} else if (hmatches.length >= MATCH_LINE_COMBO_TRIGGER) {
				// 同行有效化
				hmatches = new ObjectAlignMarbleEntity[NUM_COLUMNS];
				for (int col = 0; col < hmatches.length; col++) {
					hmatches[col] = marbleGrid[startRow][col];
				}
				showHorizontalLine(startRow, startCol);
			}
			removeEntities(hmatches);
		}
	}

	/** 显示交换时的气泡效果 */
	private void showSwapBubbles(final ObjectAlignMarbleEntity one, final ObjectAlignMarbleEntity another) {
		// Puts a spinning, fading bubble centred on each marble where it starts its move; both
		// bubbles are removed 0.2 s later.
		final SpriteEntity bubbleEffectOne = new SpriteEntity(asset.getTextureRegion("bubble_swap"));
		final SpriteEntity bubbleEffectAnother = new SpriteEntity(asset.getTextureRegion("bubble_swap"));
		bubbleEffectOne.setX(one.getX() + one.getWidth() / 2 - bubbleEffectOne.getWidth() / 2);
		bubbleEffectOne.setY(one.getY() + one.getHeight() / 2 - bubbleEffectOne.getHeight() / 2);
		bubbleEffectOne.setZOrder(0);
		addEntity(bubbleEffectOne);
		bubbleEffectAnother.setX(another.getX() + another.getWidth() / 2 - bubbleEffectAnother.getWidth() / 2);
		bubbleEffectAnother.setY(another.getY() + another.getHeight() / 2 - bubbleEffectAnother.getHeight() / 2);
		bubbleEffectAnother.setZOrder(0);
		addEntity(bubbleEffectAnother);
		sortByZOrder();
		Timeline.createParallel()
				.push(Tween.to(bubbleEffectOne, 7, 0.6f).target(0))
				.push(Tween.to(bubbleEffectOne, 4, 0.6f).target(360f * 10))
				.push(Tween.to(bubbleEffectOne, 8, 0.6f).target(0.5f))
				.push(Tween.to(bubbleEffectAnother, 7, 0.6f).target(0))
				.push(Tween.to(bubbleEffectAnother, 4, 0.6f).target(360f * 10))
				.push(Tween.to(bubbleEffectAnother, 8, 0.6f).target(0.5f))
				.start(getTweenManager());

		schedule(new Timer.Task() {

			@Override
			public void run() {
				removeEntity(bubbleEffectOne);
				removeEntity(bubbleEffectAnother);
			}
		}, 0.2f);
	}

	private void appendRun(List<ObjectAlignMarbleEntity> results, ObjectAlignMarbleEntity[] run) {
		// Compares getItemData results with ==, so a run is added only when the list is empty or
		// its first marble's item data is the same object as the list's first marble's; null runs
		// are ignored.
		if (run != null && (results.size() == 0 || results.get(0).getItemData() == run[0].getItemData())) {
			for (int i = 0; i < run.length; i++) {
				results.add(run[i]);
			}
		}
	}

	/**
	 * Identity search; returns null when the marble is not in marbleGrid, for instance after its
	 * cell was nulled.
	 */
	private ObjectAlignMarbleCell cellOf(ObjectAlignMarbleEntity marble) {
		return findCell(marbleGrid, marble);
	}

	private ObjectAlignMarbleCell findCell(ObjectAlignMarbleEntity[][] locations, ObjectAlignMarbleEntity marble) {
		// Takes the grid to search as a parameter, so shuffleBoard can locate marbles in its
		// shuffled copy.
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				if (locations[row][col] == marble) {
					return new ObjectAlignMarbleCell(row, col);
				}
			}
		}
		return null;
	}

	@Override
	public void onFinish() {
		// Reached from settleBoard when a cascade ends with a full bar; touch is turned off and
		// not turned back on here.
		disableTouch();
		game.updateProgress();
	}

	@Override
	public void onStart() {
		// Plays the intro clip and tweens each marble from getWidth() plus its own x back to its
		// current value over APPEAR_ANIMATION_DURATION (0.8 s). Touch is enabled right away, while
		// the marbles are still moving.
		playSounds(new String[]{"i_a"});
		Timeline tweens = Timeline.createParallel();
		for (int row = 0; row < NUM_ROWS; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				marbleGrid[row][col].setVisibility(0);
				tweens.push(Tween.from(marbleGrid[row][col], 1, APPEAR_ANIMATION_DURATION).target(getWidth() + marbleGrid[row][col].getX()));
			}
		}
		tweens.start(getTweenManager());
		enableTouch();
	}

}
