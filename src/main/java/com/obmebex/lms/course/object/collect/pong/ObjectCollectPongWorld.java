/*
 * Runs a brick-breaker round in which randomly chosen cells of a 4×10 grid hold word bubbles, one
 * per game argument, and the other cells hold plain coloured blocks. onEnter lays out the board,
 * the walls, the paddle and the ball, and onStart begins a self-repeating timer that shakes one
 * random live cell. While running is true, update tests the ball's circle against the board, the
 * walls and the paddle on every frame, and bounceOff turns each touched edge into a change of
 * direction. breakBlock removes plain blocks at once but lets a bubble finish its pop animation
 * before it is removed. Once every word is collected or every cell is gone, onFinish stops play,
 * breaks what remains at staggered times and then reports progress.
 */
package com.obmebex.lms.course.object.collect.pong;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import lib.game.core.action.effect.ShakeAction;
import core.base.app.event.GameEventListener;
import lib.game.core.util.Lists;
import core.base.app.util.Randoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.collect.pong.entity.ObjectCollectPongBar;
import com.obmebex.lms.course.object.collect.pong.entity.ObjectCollectPongEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 打砖块游戏的World文件。
 */
public class ObjectCollectPongWorld extends BaseEnglishWorld implements GameEventListener {

	public static final int BAR_WIDTH1 = 242;

	/**
	 * Length of each of the two steps of the paddle pulse played on a hit.
	 */
	public static final float DURATION = 0.2f;

	/**
	 * Thickness of the edge strips that bounceOff builds along each side of an entity.
	 */
	public static final float RECTANGLE_WIDTH = 1;

	public static final float DURATION_SHAKE_DELAY_MIN = 1.0f;
	public static final float DURATION_SHAKE_DELAY_MAX = 3.0f;
	/**
	 * Range of random delays onFinish gives each remaining cell before breaking it, so the cells
	 * do not all break at once.
	 */
	public static final float DURATION_FINISH_DELAY_MIN = 0.1f;
	public static final float DURATION_FINISH_DELAY_MAX = 1.0f;
	public static final int NUM_SHAKE_MIN = 1;
	public static final int NUM_SHAKE_MAX = 1;

	/**
	 * 记录砖块的矩阵。
	 */
	public Entity[][] blocks = new Entity[4][10];
	/**
	 * 板条精灵。
	 */
	public SpriteEntity barSprite;
	/**
	 * 砖块精灵
	 */
	public SpriteEntity[][] blockSprites;
	/**
	 * 球实体
	 */
	public ObjectCollectPongEntity ball;
	/**
	 * 板条
	 */
	public ObjectCollectPongBar paddle;

	/**
	 * 砖块的行数
	 */
	public static final int BLOCK_ROW = 4;
	/**
	 * 砖块的列数
	 */
	public static final int BLOCK_COLUMN = 10;
	/**
	 * 砖块的状态
	 */
	public static final int NORMAL = 0;
	/**
	 * Status set on a bubble as soon as its pop starts; collision tests, shaking and onFinish all
	 * skip cells with this status.
	 */
	public static final int MATCHED = 1;

	/**
	 * board(砖块区)的起点
	 */
	Vector2 blockOrigin;

	/**
	 * 砖块的大小。
	 */
	Vector2 blockSize;

	/**
	 * 记录是否已经开始。
	 */
	public boolean started;
	/**
	 * 砖块不同色的string.
	 */
	public static final String[] BLOCK_COLORS = { "block_green", "block_light_blue", "block_purple", "block_red", "block_orange", "block_dark_blue",
		"block_green", "block_red", "block_light_blue", "block_purple" };
	/**
	 * 剩余砖块的数量（在每次砖块碎后-1）
	 */
	public int cellsLeft;
	/**
	 * 剩余匹配的数量（在每次碎后-1）
	 */
	public int matchesLeft;
	/**
	 * 标记是否正在游戏中。
	 */
	public boolean running;
	/**
	 * 标记是否已完成游戏。
	 */
	public boolean finished;
	/**
	 * 记录砖块是匹配砖块和正常砖块的矩阵。
	 */
	public boolean[][] matchGrid;
	/**
	 * 随机生成器
	 */
	public Random random = new Random();
	/**
	 * 记录砖块中word的数量。
	 */
	public int wordCount;
	/**
	 * 左边界墙
	 */
	public SpriteEntity leftWall;
	/**
	 * 右边界墙
	 */
	public SpriteEntity rightWall;
	/**
	 * 球反弹到板条上时传给球的速度参数。
	 */
	public float bounceBoost;
	/**
	 * tween
	 */
	public Tween tween;
	/**
	 * 左边界的值。
	 */
	public float margin;

	public ObjectCollectPongWorld(JadeAsset asset) {
		super(asset);
	}

	/**
	 * One-shot timer task that schedules itself again after a random delay of 1 to 3 seconds. The
	 * chain ends at the first run where running is false or no cells are left, because the
	 * reschedule sits inside that check.
	 */
	private void scheduleShake() {
		schedule(new Timer.Task() {

			@Override
			public void run() {
				if (running && cellsLeft > 0) {

					// Broken cells are null and popping bubbles are MATCHED, so only cells still
					// in play can be shaken.
					List<Entity> picks = new ArrayList<Entity>();
					for (int ROW = 0; ROW < BLOCK_ROW; ROW++) {
						for (int COLUMN = 0; COLUMN < BLOCK_COLUMN; COLUMN++) {
							if (blocks[ROW][COLUMN] != null) {
								if (blocks[ROW][COLUMN].getStatus() != MATCHED) {
									picks.add(blocks[ROW][COLUMN]);
								}
							}
						}
					}

					List<Entity> shaking = Lists.pickRandom(picks, 1);

					for (int SHAKE = 0; SHAKE < shaking.size(); SHAKE++) {
						shaking.get(SHAKE).addAction(new ShakeAction(1, 10.0f).setDuration(0.2f).setRepeatCount(3));
					}
					scheduleShake();
				}
			}
		}, Randoms.range(1.0f, 3.0f));
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Scales fg_a vertically by the world scale before it is reused as the left wall.
		findEntity("fg_a").setY(findEntity("fg_a").getY() * getScale());
		findEntity("fg_a").setHeight(findEntity("fg_a").getHeight() * getScale());

		// The block_size entity's x position holds one cell's width, so margin is the free space
		// on each side of the 10 columns; for example, a width of 1280 and cells 100 wide give
		// (1280 − 1000) / 2 = 140.
		margin = (getWidth() - findEntity("block_size").getX() * BLOCK_COLUMN) / 2.0f;

		float fgWidth = margin;
		Gdx.app.log("ObjectCollectPoingWorld", "the fgWidth is : " + fgWidth);

		blockSprites = new SpriteEntity[BLOCK_ROW][BLOCK_COLUMN];

		matchGrid = new boolean[BLOCK_ROW][BLOCK_COLUMN];
		for (int ROW = 0; ROW < BLOCK_ROW; ROW++) {
			for (int COLUMN = 0; COLUMN < BLOCK_COLUMN; COLUMN++) {
				matchGrid[ROW][COLUMN] = false;
			}
		}

		barSprite = (SpriteEntity) findEntity("bar");
		paddle = new ObjectCollectPongBar(barSprite);// this gets hit by the ball to generate bounces

		// Position the board from the placeholder entities
		blockOrigin = findEntity("block_init").getPosition();
		blockOrigin.y -= getOffsetY();
		// blockSize is read from a placeholder's position: x is the cell width and y is the cell
		// height.
		blockSize = findEntity("block_size").getPosition();

		leftWall = (SpriteEntity) findEntity("fg_a");// this gets hit by the ball to generate bounces
		rightWall = (SpriteEntity) findEntity("fg_b");
		// Both walls are stretched to the margin so they fill the space beside the board.
		leftWall.setWidth(margin);
		rightWall.setWidth(margin);

		String[] words = game.getArguments();

		int[] matchArr = new int[words.length];

		// Gets words.length distinct, sorted values from 0 to 39 − n. Adding each value's own
		// index keeps the cells strictly increasing and distinct; for example, n = 3 and k = {1,
		// 5, 9} give cells 1, 6 and 11. pickRandomIndices needs n ≤ 40 − n, so there can be at
		// most 20 words.
		int[] k = pickRandomIndices(40 - words.length, words.length);

		for (int WORD = 0; WORD < words.length; WORD++) {

			Gdx.app.log("ObjectCollectPongWorld", "the random number is: " + k[WORD]);

			// Turns the cell number into a grid position in row-major order: cell 11 is row 1,
			// column 1.
			int iInRow = (k[WORD] + WORD) / BLOCK_COLUMN;
			int iInColumn = (k[WORD] + WORD) % BLOCK_COLUMN;

			matchGrid[iInRow][iInColumn] = true;
		}

		// wordCount walks the arguments while bubbles are placed in row-major order; because the
		// chosen cells are increasing, bubble i gets word i.
		wordCount = 0;
		// blocks
		for (int ROW = 0; ROW < BLOCK_ROW; ROW ++) {
			for (int COLUMN = 0; COLUMN < BLOCK_COLUMN; COLUMN++) {
				if (matchGrid[ROW][COLUMN]) {
					SpineAnimationEntity bubble = new SpineAnimationEntity(asset.getSpineData("bubble"));

					bubble.setAnimation("animation");
					// The bubble is placed at the cell's centre, while its word sprite and the
					// plain blocks are placed at the cell's corner.
					bubble.setPosition(blockOrigin.x + blockSize.x * COLUMN + blockSize.x / 2, blockOrigin.y + blockSize.y * ROW + blockSize.y / 2);
					bubble.setTouchable(false);

					// remember in the grid
					blocks[ROW][COLUMN] = bubble;
					addEntity(bubble);

					String wordStr = game.getArguments()[wordCount];

					TextureRegion wordSprite = asset.loadRegion(asset.getDirectory() + "/" + wordStr + ".png");

					SpriteEntity tmpWordSprite = new SpriteEntity(wordSprite);
					tmpWordSprite.setPosition(blockOrigin.x + blockSize.x * COLUMN, blockOrigin.y + blockSize.y * ROW);
					tmpWordSprite.setTouchable(false);

					blockSprites[ROW][COLUMN] = tmpWordSprite;

					// Stores the word's index on its sprite so breakBlock can play that word's
					// sound when the bubble pops.
					Integer index = new Integer(wordCount);
					blockSprites[ROW][COLUMN].setUserData(index);

					addEntity(tmpWordSprite);

					wordCount++;

				} else {
					// Colour depends only on the column, so every plain block in a column looks
					// the same.
					Entity block = new SpriteEntity(asset.getTextureRegion(BLOCK_COLORS[COLUMN]));
					block.setPosition(blockOrigin.x + blockSize.x * COLUMN, blockOrigin.y + blockSize.y * ROW);
					block.setTouchable(false);

					// add block to world
					addEntity(block);

					// remember in the grid
					blocks[ROW][COLUMN] = block;
				}
			}
		}

		// Create the ball
		SpriteEntity ballSprite = new SpriteEntity(asset.getTextureRegion("ball"));
		// The y axis grows downward here, so the ball is centred on the paddle and sits half its
		// height above the paddle's top.
		ballSprite.setCenter(paddle.getX() + paddle.getWidth() / 2, paddle.getY() - ballSprite.getHeight() / 2);

		ball = new ObjectCollectPongEntity(ballSprite);

		// cellsLeft counts all 40 cells, bubbles included, while matchesLeft counts only the
		// bubbles.
		cellsLeft = BLOCK_ROW * BLOCK_COLUMN;
		matchesLeft = wordCount;
		running = true;
		finished = false;
	}

	@Override
	public void onStart() {

		// Marks the round as started, plays the opening sound, enables touch and starts the shake
		// timer chain.
		started = true;
		playSounds(new String[] { "i_a" });
		enableTouch();
		scheduleShake();
	}

	/**
	 * Picks {@code outcomes} distinct values from 0 to poolSize - 1 and returns them sorted.
	 */
	public int[] pickRandomIndices(int poolSize, int outcomes) {
		// Draws without replacement: each pick takes a random slot from the part of the pool still
		// live, then shifts the rest left so that value cannot be drawn again. It needs outcomes ≤
		// poolSize, or the bound passed to nextInt reaches zero and the call throws.
		int[] pool = new int[poolSize];
		int[] pickedSource = new int[outcomes];
		int index;

		// build the initial pool of indice values
		for (int i = 0; i < poolSize; i++) {
			pool[i] = i;
		}

		// Actually picking the indices
		for (int pick = 0; pick < outcomes; pick++) {

			index = new Random().nextInt(poolSize - pick);

			// use the picked index for the current pick
			pickedSource[pick] = pool[index];

			// Closes the gap at index. The −1 written to the last slot is never read, because
			// later picks stay below poolSize − pick.
			int numIts = poolSize - 1 - index;
			for (int j = 0; j < numIts; j++) {
				int k = index + j;
				pool[k] = pool[k + 1];
			}
			pool[poolSize - 1] = -1;
		}

		// Boxes the picks into a list to sort them in ascending order, then copies them back into
		// the returned array.
		Integer[] picked2 = new Integer[outcomes];
		List<Integer> al = new ArrayList<Integer>();
		for (int i = 0; i < outcomes; i++) {

			picked2[i] = pickedSource[i];
			al.add(picked2[i]);
		}

		Collections.sort(al);
		for (int i = 0; i < outcomes; i++) {
			pickedSource[i] = al.get(i);
		}

		return pickedSource;
	}

	@Override
	public void update(float delta) {

		// Collisions run only while running is true, but super.update always runs, so tweens and
		// animations carry on after the finish.
		if (running) {

			// bounce ball off blocks
			Vector2 ballPos = ball.getCenter();

			// Create a circle around the ball so we can
			// test for intersection.
			Circle ballCircle = new Circle(ballPos, ball.getWidth() / 2);
			boolean hitSomething = false;
			boolean playBounce = true;
			// Broad check against the whole board rectangle before testing each cell.
			if (Intersector.overlaps(ballCircle,
				new Rectangle(blockOrigin.x, blockOrigin.y, blockSize.x * BLOCK_COLUMN, blockSize.y * BLOCK_ROW))) {
				// Stops at the first block hit, so at most one block breaks per frame.
				for (int row = 0; row < BLOCK_ROW && !hitSomething; row++) {
					for (int col = 0; col < BLOCK_COLUMN && !hitSomething; col++) {
						if (blocks[row][col] != null && blocks[row][col].getStatus() != MATCHED) {
							hitSomething = bounceOff(blocks[row][col], ballCircle);
							if (hitSomething) {
								breakBlock(row, col);
							}
						}
					}
				}
			}

			// bounce ball off left wall
			if (ball.getX() < margin) {
				hitSomething |= bounceOff(leftWall, ballCircle);
			}

			// bounce ball off right wall
			if (ball.getX() + ball.getWidth() > getWidth() - margin) {
				hitSomething |= bounceOff(rightWall, ballCircle);
			}

			// bounce ball off bar
			if (ball.getY() + ball.getHeight() > paddle.getY()) {
				boolean hitPaddle = bounceOff(paddle, ballCircle);
				if (hitPaddle) {
					// Kills any pulse still running on the paddle so a quick second hit restarts
					// it, then tweens the paddle's type-7 value to 0.8 and back to 1.0.
					getTweenManager().killTarget(paddle);
					Timeline.createSequence()
						.push(Tween.to(paddle, 7, DURATION).target(0.8f))
						.push(Tween.to(paddle, 7, DURATION).target(1.0f))
						.start(getTweenManager());
					ball.limitSpeedChange(bounceBoost);
				}
				hitSomething |= hitPaddle;
			}

			// bounce ball off the top edge
			if (ball.getY() <= 0) {
				ball.moveDown();
			} else {
				playBounce = hitSomething;
			}

			// when the ball is outside the screen reset it back on the paddle
			if (ball.getY() + ball.getHeight() / 2 >= getHeight()) {
				ball.resetOnBar();
			}

			if (playBounce) {
				playSound("bounce_3");
			}

		}
		super.update(delta);

	}
	
	@Override
	public void onIdle() {

	}

	/**
	 * Sets running to false before scheduling the breaks, so the bubble listeners that fire later
	 * skip their finish checks and onFinish does not run again. Progress is reported after 1.5 s,
	 * later than the longest break delay of 1.0 s.
	 */
	@Override
	public void onFinish() {
		disableTouch();
		running = false;
		for (int ROW = 0; ROW < BLOCK_ROW; ROW++) {
			for (int COLUMN = 0; COLUMN < BLOCK_COLUMN; COLUMN++) {
				if (blocks[ROW][COLUMN] != null && blocks[ROW][COLUMN].getStatus() != MATCHED) {
					// do the break on different times, eventually (don't
					// keep them all synched)
					final int blockRow = ROW;
					final int blockCol = COLUMN;
					schedule(new Timer.Task() {
						@Override
						public void run() {
							breakBlock(blockRow, blockCol);
						}
					}, Randoms.range(DURATION_FINISH_DELAY_MIN, DURATION_FINISH_DELAY_MAX));
				}
			}
		}
		schedule(new Timer.Task() {

			@Override
			public void run() {
				game.updateProgress();

			}
		}, 1.5f);
	}

	@Override
	public void onTouch(int eventCode, float param1, float param2) {
	}

	/**
	 * Checks whether the circle overlaps the entity and bounces the ball off the touched edges.
	 *
	 * @param entity the entity you want to bounce off
	 * @param circle the circle around the ball
	 * @return whether the circle overlaps the entity
	 */
	private boolean bounceOff(Entity entity, Circle circle) {
		boolean result = Intersector.overlaps(circle, entity.getBounds());
		if (result) {
			Rectangle up = new Rectangle(entity.getX(), entity.getY(),
				entity.getWidth(), RECTANGLE_WIDTH); // block's top
			Rectangle left = new Rectangle(entity.getX(), entity.getY(),
				RECTANGLE_WIDTH, entity.getHeight()); // block's left
			Rectangle down = new Rectangle(entity.getX(), entity.getY() + entity.getHeight()
				- RECTANGLE_WIDTH, entity.getWidth(), RECTANGLE_WIDTH); // block's bottom
			Rectangle right = new Rectangle(entity.getX() + entity.getWidth()
				- RECTANGLE_WIDTH, entity.getY(), RECTANGLE_WIDTH,
				entity.getHeight());// block's right

			// up
			if (Intersector.overlaps(circle, up)) {
				Gdx.app.log("ObjectCollectPongWorld", "bounce up");
				ball.launchFromBar();
			}
			// left
			if (Intersector.overlaps(circle, left)) {
				Gdx.app.log("ObjectCollectPongWorld", "bounce left");
				ball.moveLeft();
			}
			// down
			if (Intersector.overlaps(circle, down)) {
				Gdx.app.log("ObjectCollectPongWorld", "bounce down");
				ball.moveDown();
			}
			// right
			if (Intersector.overlaps(circle, right)) {
				Gdx.app.log("ObjectCollectPongWorld", "bounce right");
				ball.moveRight();
			}
		}
		return result;
	}

	/**
	 * 打碎指定位置的砖块。
	 *
	 * @param row 行号
	 * @param col 列号
	 */
	private void breakBlock(final int row, final int col) {
		// Bubble cells are told apart from plain blocks by matchGrid.
		if (matchGrid[row][col]) {
			((SpineAnimationEntity) blocks[row][col]).setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationComplete(AnimationEntity animation) {
					removeEntity(blocks[row][col]);
					removeEntity(blockSprites[row][col]);
					blocks[row][col] = null;
					blockSprites[row][col] = null;
					cellsLeft--;
					matchesLeft--;
					if (running) {
						// Finishing once every word is collected takes priority over finishing
						// when the board is empty.
						if (matchesLeft == 0) {
							onFinish();
						} else if (cellsLeft == 0) {
							onFinish(); // we're done regardless of if success
						}
					}
				}
			});

			((SpineAnimationEntity) blocks[row][col]).play();
			blocks[row][col].setStatus(MATCHED);

			// Play burst/popping noise
			playSound("burst_1");
			// Looks up the word through the index stored on its sprite and plays that word's
			// sound.
			playSounds(game.getArguments()[(int) (Integer) blockSprites[row][col].getUserData()]);

		} else {
			// A plain block disappears at once and only lowers cellsLeft.
			removeEntity(blocks[row][col]);
			blocks[row][col] = null;
			cellsLeft--;
		}
	}

}
