/*
 * Draggable watering can for the last action. While it is dragged, a point at a fixed offset from
 * the drag position is tested against the mud patches, and the matching patch's plant sprite is
 * grown in tweened ticks of 0.1 scale. A plant that reaches full scale plays a star burst and
 * raises the world's plantsGrown. When that count reaches three, the can removes itself and the
 * world advances. Dropping the can returns it to its start.
 */
package com.obmebex.lms.course.plant.story.grow.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.plant.story.grow.PlantStoryGrowGame;
import com.obmebex.lms.course.plant.story.grow.PlantStoryGrowWorld;

public class PlantStoryGrowWateringCan extends DragAndDropEntityContainer<SpineAnimationEntity> {
	
	static final String TAG = "PlantStoryGrowWateringCan";
	
	public static final float DURATION_SETTLE = 0.75f;
	
	public static final float DURATION_REVERT = 0.3f;
	
	/**
	 * Each tick adds 0.1 scale over 0.3 s, so a plant growing from 0 needs about ten ticks,
	 * roughly 3 s of watering.
	 */
	public static final float GROW_TICK_DURATION = 0.3f;
	
	public static final float GROW_TICK_SCALE = 0.1f;
	
	// 浇水位置相对于浇水壶的位置
	public static final Vector2 WATER_OFFSET = new Vector2(-102, 238);
	
	private PlantStoryGrowWorld mWorld;
	
	public PlantStoryGrowWateringCan(float x, float y, SpineAnimationData animation) {
		super(new SpineAnimationEntity(x, y, animation));
		
		// The world comes from the shared game instance, so it must exist before the can is built.
		mWorld = PlantStoryGrowGame.getInstance().getWorld();
	}
	
	private void waterMud(final int mud) {
		final SpriteEntity plant = mWorld.itemEntities[mud];
		
		// Fully grown plants are skipped, so a grown plant is not watered again. Killing the
		// running tween first means repeated drag events restart the tick from the current scale
		// instead of stacking tweens.
		if (plant.getScale() < 1) {
			// 停止正在运行的长芽动画
			mWorld.getTweenManager().killTarget(plant);
			
			// The last tick is shortened in proportion; for example, at scale 0.95 the remaining
			// 0.05 takes 0.05 × 0.3 / 0.1 = 0.15 s, and the target is capped at 1.
			float duration = GROW_TICK_DURATION;
			if (plant.getScale() + GROW_TICK_SCALE > 1) {
				duration = (1 - plant.getScale()) * GROW_TICK_DURATION / GROW_TICK_SCALE;
			}
			
			Gdx.app.log(TAG, "scale:" + plant.getScale() + ", duration:" + duration);
			
			Tween.to(plant, 7, duration)
					// 长大p个百分比
					.target(Math.min(1f, plant.getScale() + GROW_TICK_SCALE)).ease(Linear.INOUT)
					.start(mWorld.getTweenManager())
					.setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int state, BaseTween<?> source) {
							if (plant.getScale() >= 1) {
								SpineAnimationEntity starSpineAnimation = new SpineAnimationEntity(plant.getCenterX(), plant
										.getCenterY(), mWorld.starAnimation);
								mWorld.addEntity(starSpineAnimation);
								starSpineAnimation.setSkin("silver_star");
								starSpineAnimation.setAnimation("explode", false);
								starSpineAnimation.play();
								mWorld.playSound("light");
								
								mWorld.plantsGrown += 1;

								if (mWorld.plantsGrown >= PlantStoryGrowWorld.NUM_PLANTS) {
									// The can removes itself before advancing, and advanceAction
									// then stops the watering sound and finishes.
									mWorld.removeEntity(PlantStoryGrowWateringCan.this);
									mWorld.advanceAction();
								}
							} else {
								// When a tick ends below full size, the next tick follows only if
								// the water point is still over the same patch, so holding the can
								// in place keeps the plant growing.
								Vector2 waterPosition = getDragPosition().cpy().add(WATER_OFFSET);
								
								if (mWorld.mudEntities[mud].contains(waterPosition.x, waterPosition.y)) {
									waterMud(mud);
								}
							}
						}
					});
		}
	}
	
	@Override
	public void onDrag(float startX, float startY, float x, float y, float anchorX, float anchorY) {
		if (getTouchState() == 1) {
			Vector2 waterPosition = getDragPosition().cpy().add(WATER_OFFSET);
			for (int i = 0; i < mWorld.mudEntities.length; i++) {
				// Only the first patch that contains the water point is watered per drag event.
				if (mWorld.mudEntities[i].contains(waterPosition.x, waterPosition.y)) {
					waterMud(i);
					break;
				}
			}
		} 
		super.onDrag(startX, startY, x, y, anchorX, anchorY);
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		// Picking the can up (pointer 1 while the touch state is 0) plays a click, starts the
		// watering sound and switches to the watering animation; pointer 3 stops the sound.
		if (pointer == 1 && getTouchState() == 0) {
			mWorld.playSound( "click_3");
			mWorld.playSound( "watering", null, true, 0.5f);
			
			getEntity().stop();
			getEntity().setAnimation("watering", true);
			getEntity().play();
		}
		if (pointer == 3) {
			mWorld.stopSound( "watering");
		}
		super.onTouch(pointer, x, y);
	}
	
	@Override
	public void onDrop(float startX, float startY, float x, float y, float anchorX, float anchorY) {
		// On a drop the can goes back to idle and slides home over 0.3 s, and touch is re-enabled
		// when it arrives.
		if (getTouchState() == 1) {
			getEntity().stop();
			getEntity().setAnimation("idle", true);
			
			revert(DURATION_REVERT, new TweenCallback() {
				
				@Override
				public void onEvent(int state, BaseTween<?> source) {
					mWorld.enableTouch();
				}
			});
		}
	}
}
