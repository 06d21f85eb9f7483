/*
 * Runs a grid round in which the player taps blocks that show the target or an item listed in the
 * target's second attribute. onEnter fills a 3-row by 4-column grid from the item infos in order,
 * and onStart plays the intro and shows the target in a bubble. A correct tap breaks the block,
 * slides the blocks above it down one row and fades a new block in at the top while the progress
 * bar advances. A wrong tap shakes the block. The round ends through onFinish once the sixth
 * refill's fade-in completes.
 */
package com.obmebex.lms.course.object.find.block;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundClip;
import lib.game.core.action.effect.ShakeAction;
import core.base.engine.input.TouchListener;
import core.base.app.util.Randoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.find.block.entity.ObjectFindBlockEntity;
import com.obmebex.lms.course.voice.VoiceNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindBlockWorld extends BaseEnglishWorld {

	// 常量
	public static final int NUM_COLUMNS = 4;
	public static final int NUM_ROWS = 3;
	/**
	 * Number of correct breaks a round needs, also used as the progress bar total.
	 */
	public static final int NUM_ITEMS = 6;

	public static final float DURATION_DROP = 0.5f;
	public static final float DURATION_APPEAR = 0.5f;
	public static final float DURATION_BUBBLE_FADE_IN = 1f;
	public static final float DURATION_BUBBLE_FADE_OUT = 0.5f;

	public static final String[] COLORS = new String[] {
			"red",
			"rose",
			"yellow",
			"blue",
			"purple",
	};


	// 全局变量

	/**
	 * 目标 {@link JadeItemInfo#Name}
	 */
	public String targetName;
	public SpriteEntity targetBubble;
	public ProgressBar progressBar;

	public SpriteEntity targetItemSprite;

	public ObjectFindBlockEntity[][] blockGrid;

	/**
	 * Holds the item infos in grid-fill order. queueIndex points at the next entry a refill will
	 * take.
	 */
	public List<JadeItemInfo> itemQueue;

	public int queueIndex;

	/**
	 * Counts refills, which equals the number of correct breaks. It drives the progress bar, the
	 * new block's colour and the end check.
	 */
	public int refillCount;
	private TouchListener blockTapListener;

	public ObjectFindBlockWorld(JadeAsset asset){
		super(asset);
	}

	@Override
	public void onEnter(){
		super.onEnter();

		this.refillCount = 0;
		this.targetName = game.getArguments()[0];

		// 进度条
		this.progressBar = new ProgressBar(findEntity("progress_position").getX(), findEntity("progress_position").getY(),
				asset.getTextureRegion("progress_container"),
				asset.getTextureRegion("progress_bar"),
				asset.getTextureRegion("progress_indicator"));
		progressBar.setBarOffset(16f);
		progressBar.setBarWidth(304f);
		progressBar.setIndicatorOffset(-20f);
		addEntity(progressBar);

		// 气泡
		this.targetBubble = (SpriteEntity)findEntity("bubble");
		// The origin is placed at the bubble's corner, and the bubble starts fully transparent
		// until showTargetItem fades it in.
		targetBubble.setOrigin(0, targetBubble.getHeight());
		targetBubble.setAlpha(0f);

		//气泡中的目标物品
		this.targetItemSprite = new SpriteEntity(findEntity("bubble_item").getPosition().x, findEntity("bubble_item").getPosition().y, new Sprite());
		addEntity(targetItemSprite);

		this.blockTapListener = new TouchListener(){

			@Override
			public void onTouch(Entity entity, int pointer, float x, float y) {
				// Only touches reported with pointer value 1 are handled.
				if(pointer == 1){
					startIdleTimer();
					ObjectFindBlockEntity block = ((ObjectFindBlockEntity)entity);
					// The block stays untouchable until the shake ends or the block is replaced,
					// which blocks double taps.
					block.setTouchable(false);
					Gdx.app.log("ObjectFindBlockWorld","the name contains:  " + item.getItemInfo(targetName).Attributes[1]);
					Gdx.app.log("ObjectFindBlockWorld","the entity name is:  " + block.getItemData().Name);
					// A block is correct if its name equals the target or appears in the target's
					// second attribute; anything else counts as wrong.
					if(!block.getItemData().Name.equals(targetName) && !item.getItemInfo(targetName).Attributes[1].contains(block.getItemData().Name)){
						shakeWrongBlock(block);
					}else{
						breakBlock(block);
					}
				}
			}
		};

		// 初始化方块阵列
		String[] names = new String[NUM_ITEMS];
		for(int i = 0; i < names.length; i++){
			names[i] = targetName;
		}
		this.itemQueue = new ArrayList<JadeItemInfo>();
		// The first 12 entries fill the grid; entries from 12 on are left for refills.
		itemQueue.addAll(Arrays.asList(item.getItemInfos()));

		// 方块阵列
		this.queueIndex = 0;
		Vector2 initial = findEntity("block_initial").getPosition();
		Vector2 offset = findEntity("block_offset").getPosition();
		this.blockGrid = new ObjectFindBlockEntity[NUM_ROWS][NUM_COLUMNS];
		for(int row = 0; row < ObjectFindBlockWorld.NUM_ROWS; row++){
			for(int column = 0; column < ObjectFindBlockWorld.NUM_COLUMNS; column++){
				// Row-major index. For example, row 1, column 2 gives 6, which takes queue entry 6
				// and colour COLORS[6 % 5], "rose".
				int index = row * NUM_COLUMNS + column;
				Vector2 position = new Vector2(initial.x + offset.x * column, initial.y + offset.y * row);
				blockGrid[row][column] = new ObjectFindBlockEntity(position, itemQueue.get(index), COLORS[index % COLORS.length],
						row, column);
				addEntity(blockGrid[row][column]);
				blockGrid[row][column].addTouchListener(blockTapListener);

				queueIndex++;
			}
		}
	}

	@Override
	public void onStart(){
		// 介绍
		playSounds(new String[] {
				"i_a_1", VoiceNames.getInstance().getSoundName(targetName)
		});
		
		// 目标泡泡
		showTargetItem();
	}

	@Override
	public void onFinish(){
		// The target sprite fades first, then the bubble, and progress is reported one second
		// after the sprite's fade ends.
		Tween.to(targetItemSprite, 7, DURATION_BUBBLE_FADE_OUT).target(0f).start(getTweenManager())
		.setCallback(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source){

				Tween.to(targetBubble, 7, DURATION_BUBBLE_FADE_OUT).target(0f).start(getTweenManager());

				schedule(new Timer.Task(){

					@Override
					public void run(){
						game.updateProgress();
					}
				}, 1f);
			}
		});
	}

	@Override
	public void onIdle(){
		for(int row = 0; row < ObjectFindBlockWorld.NUM_ROWS; row++){
			for(int column = 0; column < ObjectFindBlockWorld.NUM_COLUMNS; column++){
				// Only exact name matches get a hint. break leaves just the column loop, so each
				// row with a match shows a hint at its first match.
				if(blockGrid[row][column].getItemData().Name.equals(targetName)){
					showClickHint(blockGrid[row][column].getCenter());
					break;
				}
			}
		}
	}

	private void showTargetItem(){
		// Frames come from the text asset loaded by ObjectFindBlockAsset for the target, and one
		// of them is picked at random.
		TextureRegion[] images = asset.getFrames(
				asset.getDirectory() + "/" + targetName + ".txt/"
				+ targetName);
		targetItemSprite.setRegion(Randoms.pick(images));

		asset.getSound("click").play();

		Tween.to(targetBubble, 7, DURATION_BUBBLE_FADE_IN).target(1f).start(getTweenManager());

		targetItemSprite.setOrigin(targetItemSprite.getWidth() / 2, targetItemSprite.getHeight() / 2);
		targetItemSprite.setAlpha(0f);
		// The item appears after a 1 s delay, rising only to 0.7 while the bubble tweens to 1.
		Tween.to(targetItemSprite, 7, DURATION_APPEAR).target(0.7f).delay(1f).start(getTweenManager());

		startIdleTimer();
	}

	private void breakBlock(final ObjectFindBlockEntity block){
		// The answer is recorded before any effect plays.
		recordAnswer(true);

		// 音效 
		asset.getSound("break").play(0.7f);

		// 语音
		playVoice(asset.getSound(targetName));

		block.setVisibility(1);
		// The drop animation uses the spine data named after the block's colour, shown at the
		// block's position.
		SpineAnimationEntity animation = new SpineAnimationEntity(asset.getSpineData(block.getColor()));
		animation.setPosition(block.getPosition());
		addEntity(animation);
		animation.setAnimation("drop", false);
		animation.play();

		schedule(new Timer.Task(){

			@Override
			public void run(){
				// The refill waits DURATION_DROP so that the drop animation shows first.
				refillColumn(block.getRow(), block.getColumn());
			}
		}, DURATION_DROP);
	}

	private void shakeWrongBlock(final ObjectFindBlockEntity block){
		recordAnswer(false);

		playRetry();

		// The block becomes tappable again only after the shake ends.
		block.runAction(new ShakeAction(1, 10f).setDuration(0.3f).setRepeatCount(2)).setCallback(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source){
				block.setTouchable(true);
			}
		});
	}

	private void refillColumn(int row, int column){
		this.refillCount++;

		// For example, after the third correct break the bar shows 3 of 6.
		this.progressBar.setProgress(this.refillCount, NUM_ITEMS, 0.5f);

		Vector2 initial = findEntity("block_initial").getPosition();
		Vector2 offset = findEntity("block_offset").getPosition();

		// 滑动效果
		Timeline slideTimeline = Timeline.createParallel();
		// The blocks above the gap move to the next row's y. For row 2, row 1 tweens to row 2's y
		// and row 0 tweens to row 1's y.
		for(int upperRow = row - 1; upperRow >= 0; upperRow--){
			slideTimeline.push(Tween.to(blockGrid[upperRow][column], 2, DURATION_DROP)
					.target(initial.y + offset.y * (upperRow + 1)));
		}
		slideTimeline.start(getTweenManager());

		// The broken block is removed from the world and its cell is cleared before the shift.
		removeEntity(blockGrid[row][column]);
		// 重置为空
		blockGrid[row][column] = null;

		// 滑动
		for(int upperRow = row - 1; upperRow >= 0; upperRow--){
			// The shift runs from the gap upward, so each block moves into a cell already vacated.
			// Each block's stored row is updated to match.
			blockGrid[upperRow + 1][column] = blockGrid[upperRow][column];
			blockGrid[upperRow + 1][column].setRow(upperRow + 1);
			blockGrid[upperRow][column] = null;
		}

		// 填充
		JadeItemInfo item;
		// Refills take queue entries in order. If the queue is used up, a distractor that avoids
		// the target is picked.
		if(queueIndex < itemQueue.size()){
			item = itemQueue.get(queueIndex);
			queueIndex++;
		} else{
			item = ((ObjectFindBlockItem)this.item).pickDistractor(targetName);
		}

		itemQueue.add(item);
		Vector2 position = new Vector2(initial.x + offset.x * column, initial.y);
		// The new block starts at row 0's y, and its colour cycles by refill count.
		blockGrid[0][column] = new ObjectFindBlockEntity(position, item, COLORS[refillCount % COLORS.length], 0, column);
		blockGrid[0][column].addTouchListener(blockTapListener);
		addEntity(blockGrid[0][column]);

		blockGrid[0][column].setAlpha(0f);
		// The count is captured per refill, so only the fade started by the sixth refill calls
		// onFinish, even if earlier fades finish later.
		final int count = this.refillCount;
		Tween.to(blockGrid[0][column], 7, DURATION_APPEAR).target(1f).start(getTweenManager()).setCallback(new TweenCallback(){
			@Override
			public void onEvent(int type, BaseTween<?> source){
				if(count == NUM_ITEMS){
					onFinish();
				}
			}
		});
	}

}
