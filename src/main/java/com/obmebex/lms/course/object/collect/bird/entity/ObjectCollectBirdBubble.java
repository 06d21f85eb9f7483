/*
 * Draws a bubble Spine animation with an item image centred and scaled over it, and keeps the
 * item's name for getName. pop plays the animation and a sound, and starts a one-second tween to
 * 0. reset reuses one instance for another item.
 */
package com.obmebex.lms.course.object.collect.bird.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdGame;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdWorld;

public class ObjectCollectBirdBubble extends SpineAnimationEntity {
	private String mName;
	
	private ObjectCollectBirdWorld mWorld;
	
	private Sprite mItem;
	
	public ObjectCollectBirdBubble(String name, TextureRegion item) {
		super(ObjectCollectBirdGame.getInstance().getAsset().getSpineData("bubble"));
		setAnimation("animation");
		mWorld = ObjectCollectBirdGame.getInstance().getWorld();
		
		mName = name;
		mItem = new Sprite(item);
	}

	@Override
	public String getName() {
		return mName;
	}
	
	public void pop() {
		play();
		mWorld.playSound("bubble_pop", 1);
		Tween.to(this, 8, 1).target(0).start(mWorld.getTweenManager());
	}
	
	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		// Recomputed on every draw so the item follows the bubble's current centre and scale.
		mItem.setCenter(getCenterX(), getCenterY());
		mItem.setScale(getScale());
		mItem.draw(batch);
	}

	public void reset(String name, TextureRegion item) {
		mName = name;
		mItem.setRegion(item);
		
		// Stops any pop in progress before the animation is set again.
		stop();
		setAnimation("animation");
	}
}
