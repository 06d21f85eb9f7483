package com.obmebex.lms.course.object.collect.bird.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.graphics.g2d.t;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdGame;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdWorld;

/**
 * Bubble with an item image drawn over its center at the bubble's scale.
 */
public class ObjectCollectBirdBubble extends SpineAnimationEntity {
	private String mName;
	
	private ObjectCollectBirdWorld mWorld;
	
	private p mItem;
	
	public ObjectCollectBirdBubble(String name, t item) {
		super(ObjectCollectBirdGame.getInstance().getAsset().getSpineEntity("bubble"));
		selectAnimation("animation");
		mWorld = ObjectCollectBirdGame.getInstance().getWorld();
		
		mName = name;
		// Built once and retargeted in reset, so the bubble instance can be reused.
		mItem = new p(item);
	}

	@Override
	public String getName() {
		return mName;
	}
	
	public void pop() {
		play();
		mWorld.playSound("bubble_pop", 1);
		// Plays the pop animation and sound, then runs a 1-second tween on this bubble.
		Tween.c(this, 8, 1).d(0).a(mWorld.getTweenManager());
	}
	
	@Override
	public void draw(a batch, int i) {
		super.draw(batch, i);
		mItem.c(getCenterX(), getCenterY());
		mItem.l(getScale());
		mItem.a(batch);
	}

	/**
	 * Reuses this bubble for a new item. It stops and reselects the animation so the next pop
	 * starts over.
	 */
	public void reset(String name, t item) {
		mName = name;
		mItem.a(item);
		
		stop();
		selectAnimation("animation");
	}
}
