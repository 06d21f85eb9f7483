/*
 * Wraps a scene frame animation as an animal that takes the original entity's place and switches
 * frames by state name. Each state loads the animal's frames for that state and may play a
 * matching sound. At most one overlay, zzz or music, is kept, and it is removed on the next
 * change.
 */
package com.obmebex.lms.course.baby.find.zoo.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.lms.course.baby.find.zoo.BabyFindZooGame;
import com.obmebex.lms.course.baby.find.zoo.BabyFindZooWorld;

public class BabyFindZooAnimal extends FrameAnimationEntity {

	private BabyFindZooWorld mWorld;
	private String mName;
	private FrameAnimationEntity mAttachedAnimation;

	public BabyFindZooAnimal(FrameAnimationEntity entity, String name) {
		super(entity);
		// The world comes from the game singleton, so the game must already hold its world when
		// animals are built.
		mWorld = BabyFindZooGame.getInstance().getWorld();

		mWorld.removeEntity(entity);
		mWorld.addEntity(this);
		mName = name;
	}

	public void setState(String state) {
		if (mAttachedAnimation != null) {
			mWorld.removeEntity(mAttachedAnimation);
			mAttachedAnimation = null;
		}
		this.setFrameAnimation(new FrameAnimation(mWorld.getAsset().getFrames(mName + "_" + state)));

		if (state.equals("bottle") || state.equals("pacifier")) {
			mWorld.getAsset().getSound("pacifier").play();
		} else if (state.equals("music")) {
			mWorld.getAsset().getSound("music").play();
		} else if (state.endsWith("doll")) {
			mWorld.getAsset().getSound("laugh").play();
		}

		if (state.equals("cry")) {
			this.setFrameDuration(0.5f);
			// Crying loops until the next state, sleep pauses on the loaded frames, and any other
			// state plays once.
			setLoopCount(Integer.MAX_VALUE);
			play();
		} else if (state.equals("sleep")) {
			this.pause();
		} else {
			this.setFrameDuration(0.5f);
			this.setLoopCount(1);
			this.play();
		}
		if (state.equals("sleep")) {
			FrameAnimationEntity zzz = new FrameAnimationEntity(getX() + 166, getY() - 15, mWorld.getAsset().getFrames("zzz"));
			zzz.setPlayMode(Animation.PlayMode.LOOP);
			zzz.setFrameDuration(0.5f);
			zzz.play();
			zzz.setZOrder(BabyFindZooWorld.Z_ORDER_ZZZ);
			mWorld.addEntity(zzz);
			mAttachedAnimation = zzz;
		} else if (state.equals("music")) {
			FrameAnimationEntity music = new FrameAnimationEntity(getX() + 86, getY() + 47, mWorld.getAsset().getFrames("music"));
			music.setPlayMode(Animation.PlayMode.LOOP);
			music.setFrameDuration(0.5f);
			music.play();
			mWorld.addEntity(music); // manually attach the note
			mAttachedAnimation = music;
		}
	}
}
