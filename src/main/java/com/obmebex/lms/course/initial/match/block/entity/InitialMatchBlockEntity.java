/*
 * Wraps a scene sprite as a draggable word block and draws a shared block image under it. A drop
 * counts only if the block overlaps a shadow with visibility 0 whose letter equals the word's
 * first letter. On a match the block settles onto that shadow, takes its slot in the world, and
 * plays the letter's phonics and then the word. Each completed sequence raises the world's
 * placedCount, and the sixth one ends the round. A wrong drop records a miss and shrinks the block
 * back.
 */
package com.obmebex.lms.course.initial.match.block.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundSequence;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.initial.match.block.InitialMatchBlockAsset;
import com.obmebex.lms.course.initial.match.block.InitialMatchBlockGame;
import com.obmebex.lms.course.initial.match.block.InitialMatchBlockWorld;

public class InitialMatchBlockEntity extends DragAndDropEntityContainer<SpriteEntity> {

	public static final float SCALE_DRAG = 1.0f;

	public static final float SCALE_NORMAL = 0.83f;

	public final static float REVERT_DURATION = 0.15f;

	public final static float SETTLE_DURATION = 0.3f;

	/**
	 * Resolved when each block is built, so the game singleton must already hold its world and
	 * asset before any block is created.
	 */
	private InitialMatchBlockWorld mWorld = InitialMatchBlockGame.getInstance().getWorld();

	private InitialMatchBlockAsset mAsset = InitialMatchBlockGame.getInstance().getAsset();

	private Sprite mBlock;

	private String mWord;

	private String mLetter;

	public InitialMatchBlockEntity(SpriteEntity entity, String word) {
		super(entity);
		mWorld.removeEntity(entity);
		mWorld.addEntity(this);

		// An empty word throws here, since substring(0, 1) needs at least one character.
		mLetter = word.substring(0, 1);
		mWord = word;

		mBlock = new Sprite(mAsset.getTextureRegion("block"));
		setScale(SCALE_NORMAL);
	}

	@Override
	public String getName() {
		return mWord;
	}

	public String getLetter() {
		return mLetter;
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		// Only a pointer value of 1 enlarges the block and plays the click and the word.
		if (pointer == 1) {
			setScale(SCALE_DRAG);
			mWorld.playSound("click_3");
			mWorld.playVoice((Sound) mAsset.getSound(mWord));
		}

		super.onTouch(pointer, x, y);
	}

	@Override
	public void draw(Batch spriteBatch) {
		// The block image follows the container's position and scale each frame and is drawn
		// first, so it sits under the sprite.
		mBlock.setPosition(getX(), getY());
		mBlock.setScale(getScale());
		mBlock.draw(spriteBatch);
		super.draw(spriteBatch);
	}

	@Override
	public void onDrop(float down_position_x, float down_position_y, float drop_position_x, float drop_position_y,
			float best_intersect_area, float best_intersect_distance) {
		if (getDragState() == 1) {
			/********结果反馈*************/
			mWorld.stopIdle();
			int i = -1;
			boolean right = false;
			for (i = 0; i < mWorld.shadowEntities.length; i++) {
				// On a match the loop breaks and leaves i at that shadow's index; with no match, i
				// ends at the array length and is not used.
				if (mWorld.shadowEntities[i].getVisibility() == 0 && mWorld.shadowEntities[i].overlaps(this) && mLetter.equals((String) mWorld.shadowEntities[i].getUserData())) {
					right = true;
					break;
				}
			}

			if (right) {
				placeBlock(i);

			} else if (!right) {
				revertBlock();
			}
		}
	}

	private void revertBlock() {
		mWorld.recordAnswer(false);

		Tween.to(this, 7, REVERT_DURATION).target(SCALE_NORMAL).start(mWorld.getTweenManager());
		runLater(REVERT_DURATION, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				mWorld.startIdleTimer();
			}
		});
	}

	private void placeBlock(final int i) {
		mWorld.disableHint();
		mWorld.recordAnswer(true);

		// Visibility 1 takes this shadow out of later matches, since onDrop accepts only shadows
		// with visibility 0.
		mWorld.shadowEntities[i].setVisibility(1);
		mWorld.slotEntities[i] = this;

		moveTo(mWorld.shadowEntities[i].getPosition(), SETTLE_DURATION, new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// put down
				mWorld.playSound("put_down_1");

				// phonics + word
				SoundSequence s_word = new SoundSequence(
						mAsset.getPhonicsRepeatSound(mLetter),
						mAsset.getSound(mWord));

				s_word.setListener(new SoundListener() {
					@Override
					public void onComplete(Sound event) {
						mWorld.placedCount++;

						// 所有方块都已放好
						if (mWorld.placedCount >= InitialMatchBlockWorld.NUM_ITEMS) {
							mWorld.stopIdle();
							mWorld.onFinish();
						}
					}
				});

				mWorld.playVoice(s_word);
				mWorld.startIdleTimer();
			}
		});
	}
}
