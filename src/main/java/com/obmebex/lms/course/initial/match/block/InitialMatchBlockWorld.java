/*
 * Runs the block matching round: two target initials come from arguments 0 and 1, and six word
 * blocks come from arguments 2 to 7. onEnter labels the first three shadows with the first initial
 * and the rest with the second, then wraps each "select" sprite as a draggable block. Blocks write
 * themselves into slotEntities as they are placed. Once all six are in, onFinish reads those slots
 * to play each initial followed by its three words.
 */
package com.obmebex.lms.course.initial.match.block;

import aurelienribon.tweenengine.Tween;

import core.base.app.sound.SoundDelay;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundSequence;
import core.base.app.sound.SoundListener;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.initial.match.block.entity.InitialMatchBlockEntity;

public class InitialMatchBlockWorld extends BaseEnglishWorld {

	public final static int NUM_ITEMS = 6;

	public final static float DURATION_HOP = 0.3f;

	public SpriteEntity[] shadowEntities;
	public InitialMatchBlockEntity[] selectEntities;
	public InitialMatchBlockEntity[] slotEntities;

	public String[] targetWords;

	public int placedCount;

	/** Z-order per unit of height: the blocks come over the scene, higher ones over lower ones. */
	public float zFactor = -1f;

	public InitialMatchBlockWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		placedCount = 0;
		targetWords = new String[] { game.getArguments()[0], game.getArguments()[1] };

		shadowEntities = new SpriteEntity[NUM_ITEMS];
		for (int i = 0; i < shadowEntities.length; i++) {
			shadowEntities[i] = (SpriteEntity) findEntity("shadow", i);
			if (i < 3) {
				shadowEntities[i].setUserData((Object) game.getArguments()[0]);
			} else {
				shadowEntities[i].setUserData((Object) game.getArguments()[1]);
			}
		}

		selectEntities = new InitialMatchBlockEntity[NUM_ITEMS];
		slotEntities = new InitialMatchBlockEntity[NUM_ITEMS];
		for (int i = 0; i < selectEntities.length; i++) {
			selectEntities[i] = new InitialMatchBlockEntity((SpriteEntity) findEntity("select", i), game.getArguments()[i + 2]);
			// The z-order is (y - height) * zFactor, which is height - y here: with a height of
			// 600, a block at y 100 gets 500 and one at y 400 gets 200.
			selectEntities[i].setZOrder((int) ((selectEntities[i].getY() - getHeight()) * zFactor));
		}

		arrangeEntities(selectEntities);
	}
	

	@Override
	public void onIdle() {
		for (int i = 0; i < shadowEntities.length; i++) {
			// The hint only ever starts from the first block and goes to the first shadow whose
			// letter matches that block.
			if (selectEntities[0].getLetter().equals(shadowEntities[i].getUserData())) {
				playDragHint(selectEntities[0].getCenter(), shadowEntities[i].getCenter());
				break;
			}
		}
	}

	@Override
	public void onStart() {
		playSounds(new String[] { "i_a" });
		startIdleTimer();
	}

	@Override
	public void onFinish() {
		stopIdle();
		String s[] = game.getArguments();

		// 依次播放两个首字母及其对应的单词
		SoundSequence s_word = new SoundSequence(new SoundDelay(0.5f),
				asset.getSound(s[0]),
				asset.getSound(slotEntities[0].getName()), asset.getSound(slotEntities[1].getName()), asset.getSound(slotEntities[2].getName()),
				new SoundDelay(0.5f),
				asset.getSound(s[1]),
				asset.getSound(slotEntities[3].getName()), asset.getSound(slotEntities[4].getName()), asset.getSound(slotEntities[5].getName()),
				new SoundDelay(0.5f));

		s_word.setListener(new SoundListener() {
			@Override
			public void onSoundStart(Sound event) {
				// 播放到某个单词时，让对应的方块跳一下
				for (int i = 0; i < slotEntities.length; i++) {
					// Sounds are matched by reference, so this relies on getSound returning the
					// same object for a word as when the sequence was built. The matching block
					// moves a third of its height lower, then yoyos back once.
					if (asset.getSound(slotEntities[i].getName()) == event) {
						Tween.to(slotEntities[i], 2, DURATION_HOP)
								.target(slotEntities[i].getY() - (slotEntities[i].getHeight() / 3))
								.repeatYoyo(1, 0f)
								.start(getTweenManager());
					}
				}

			}

			@Override
			public void onComplete(Sound event) {
				game.updateProgress();
			}
		});

		s_word.play();

	}

}
