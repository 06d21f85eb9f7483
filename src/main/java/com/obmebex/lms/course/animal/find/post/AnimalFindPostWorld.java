/*
 * Runs a mail-sorting round from the game's arguments: the first argument is the mailbox count,
 * and the rest are names. onEnter binds each mailbox, slot and door to a name and shuffles a copy
 * of the names into letters. onStart shows the first letter as a hand entity that holds its icon
 * and is linked to the door with the same name. advance moves to the next letter or finishes, and
 * onIdle uses the hand's linked door to show a drag hint.
 */
package com.obmebex.lms.course.animal.find.post;

import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.animal.find.post.entity.AnimalFindPostEntity;

import java.util.Arrays;

public class AnimalFindPostWorld extends BaseEnglishWorld {
	
	public SpriteEntity[] mailboxes;
	public SpriteEntity[] mailboxSlots;
	public LevelListEntity[] mailboxDoors;
	public AnimalFindPostEntity hand;
	
	public String[] letters;
	public int index;
	public int lastIndex;
	public int count;
	
	public AnimalFindPostWorld(JadeAsset asset) {
		super(asset);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		index = 0;
		// Equals the number of names, since the first argument is the count.
		lastIndex = game.getArguments().length - 1;
		
		// Integer.parseInt throws if the first argument is not a whole number, and each loop reads
		// argument i + 1, so there must be at least count names.
		mailboxes = new SpriteEntity[count = Integer.parseInt(game.getArguments()[0])];
		for (int i = 0; i < mailboxes.length; i++) {
			mailboxes[i] = (SpriteEntity) findEntity("mailbox", i);
			mailboxes[i].setUserData(game.getArguments()[i + 1]);
		}
		
		mailboxSlots = new SpriteEntity[count];
		for (int i = 0; i < mailboxSlots.length; i++) {
			// Slots and doors are found by letter: i = 0 gives mailbox_a_slot, i = 1
			// mailbox_b_slot, and so on.
			mailboxSlots[i] = (SpriteEntity) findEntity("mailbox_" + (char)('a' + i) + "_slot");
			mailboxSlots[i].setUserData(game.getArguments()[i + 1]);
		}
		
		mailboxDoors = new LevelListEntity[count];
		for (int i = 0; i < mailboxDoors.length; i++) {
			mailboxDoors[i] = (LevelListEntity) findEntity("mailbox_" + (char)('a' + i) + "_door");
			mailboxDoors[i].setUserData(game.getArguments()[i + 1]);
		}
		
		// The shuffled copy sets the order in which letters appear, independent of the mailbox
		// order.
		letters = Arrays.copyOfRange(game.getArguments(), 1, game.getArguments().length);
		Randoms.shuffle(letters);
	}
	
	@Override
	public void onIdle() {
		// The hint runs from 100 units below the hand to the centre of the door linked in
		// showLetter.
		playDragHint(hand.getPosition().cpy().add(0, -100), ((Entity) hand.getUserData()).getCenter());
	}
	
	public void advance() {
		// With arguments {"3", "cat", "dog", "cow"}, lastIndex is 3; after the third letter, index
		// becomes 3 and the round finishes instead of showing a letter.
		if (++index >= lastIndex) {
			onFinish();
			return;
		}
		
		showLetter();
	}
	
	public void showLetter() {
		// Only the first letter is preceded by the "i_a" sound.
		if (index == 0) {
			playSounds(new String[]{"i_a", "v_a_1", letters[index]});
		} else {
			playSounds(new String[]{"v_a_1", letters[index]});
		}
		
		hand = new AnimalFindPostEntity(asset.getSpineData("hand"), letters[index]);
		hand.setPosition(getWidth() / 2 - hand.getWidth() / 2, getHeight() - hand.getHeight());
		addEntity(hand);
		
		for (int i = 0; i < mailboxDoors.length; i++) {
			// The first door whose name equals the hand's tag becomes the hand's user data; if
			// none matches, the user data stays unset.
			if (mailboxDoors[i].getUserData().equals(hand.getTag())) {
				hand.setUserData(mailboxDoors[i]);
				break;
			}
		}
		
		TextureRegion icon = asset.loadRegion(asset.getDirectory() + "/icon_" + letters[index] + ".png");
		hand.getEntity().setAttachment("letter_icon", "letter_icon", icon);
		hand.getEntity().setAnimation("idle", true);
		hand.getEntity().play();
		hand.getEntity().setAnimationListener(new AnimationListener() {
			@Override
			public void onEvent(AnimationEntity animationEntity, String behaviorName,
						  String event) {
				if (event.equals("wave")) {
					playSound("wave_1");
				}
			}
		});
		
		// Touch is turned on only after the hand, its icon and its animation are ready.
		enableTouch();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		showLetter();
	}
	
	@Override
	public void onFinish() {
		disableTouch();
		game.updateProgress();
	}
}
