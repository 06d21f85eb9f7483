/*
 * Runs the zoo round. Entering the world wraps each sleeping animal and each draggable choice,
 * scatters the choices and draws random animal and item orders. onStart waits one second and then
 * calls startQuestion, which indexes both orders by completedCount, makes that animal cry and
 * shows a bubble whose item is tied to the matching choice. Dropping that choice on the animal
 * leads to onChoicePlaced, which plays the reaction, puts the animal back to sleep, bursts the
 * star, counts the answer and moves on to the next question or to onFinish.
 */
package com.obmebex.lms.course.baby.find.zoo;

import lib.game.core.util.Lists;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.baby.find.zoo.entity.BabyFindZooAnimal;
import com.obmebex.lms.course.baby.find.zoo.entity.BabyFindZooEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BabyFindZooWorld extends BaseEnglishWorld {

	public static final int Z_ORDER_ZZZ = 9;
	public static final int Z_ORDER_BUBBLE = 10;
	public static final int Z_ORDER_BUBBLE_ITEM = 11;
	public static final int Z_ORDER_STAR = 12;

	public static final float DURATION_RECORDING_FAIL_SECONDS = 2f;
	public static final float DURATION_RECORDING_MIN_SECONDS = 0.5f;
	public static final float DURATION_RECORDING_COMPLETE_TRIGGER_SECONDS = 0.5f;

	public static final int NUM_QUESTIONS = 5;

	public static final String[] ANIMALS = new String[] { "cat", "lion", "pig", "raccoon", "monkey", "hedgehog" };
	public static final String[] CHOICES = new String[] { "pacifier", "music", "diaper", "doll", "bottle" };
	/**
	 * ITEMS is parallel to CHOICES: index k gives the bubble texture for choice k, and both are
	 * read through the same itemOrder entry.
	 */
	public static final String[] ITEMS = new String[] { "bubble_pacifier", "bubble_music", "bubble_diaper", "bubble_doll", "bubble_bottle" };

	/**
	 * Bed frames rank above animals, and zzz, bubble, bubble item and star rank above both, in
	 * that order.
	 */
	public static final int Z_ORDER_ANIMAL = 1;
	public static final int Z_ORDER_BED_FRAME = 2;

	public List<Integer> animalOrder;
	public List<Integer> itemOrder;
	public BabyFindZooAnimal[] animals;
	public BabyFindZooEntity[] choiceEntities;
	public String currentAnimalName;
	public String currentChoiceName;
	public BabyFindZooAnimal currentAnimal;
	public FrameAnimationEntity bubble;
	public SpriteEntity bubbleItem;
	public SpineAnimationEntity star;
	public int completedCount;
	public Vector2[] choicePositions;
	public int[] choiceShuffle;

	public BabyFindZooWorld(JadeAsset asset) {
		super(asset);
		choicePositions = new Vector2[CHOICES.length];
		choiceShuffle = new int[CHOICES.length];
	}

	@Override
	public void onEnter() {
		super.onEnter();
		completedCount = 0;
		// init positions
		for (int i = 0; i < CHOICES.length; i++) {
			choicePositions[i] = new Vector2();
			choicePositions[i] = findEntity("choice_" + CHOICES[i]).getPosition().cpy();
		}
		// With size and count both 5 the result is a permutation of 0..4, so each choice takes
		// another choice's captured position.
		choiceShuffle = shuffleIndices(CHOICES.length, CHOICES.length);
		// assign animal and choice
		animalOrder = Lists.pickRandom(Arrays.asList(0, 1, 2, 3, 4, 5), NUM_QUESTIONS);
		itemOrder = Lists.pickRandom(Arrays.asList(0, 1, 2, 3, 4), NUM_QUESTIONS);
		animals = new BabyFindZooAnimal[ANIMALS.length];
		for (int i = 0; i < animals.length; i++) {
			// Each wrapper replaces the scene entity in the world and starts asleep, which also
			// adds its zzz overlay.
			animals[i] = new BabyFindZooAnimal((FrameAnimationEntity) findEntity(ANIMALS[i] + "_sleep"), ANIMALS[i]);
			animals[i].setZOrder(Z_ORDER_ANIMAL);
			animals[i].setState("sleep");
			findEntity(ANIMALS[i] + "_bed_frame").setZOrder(Z_ORDER_BED_FRAME);
			sortByZOrder();

		}
		choiceEntities = new BabyFindZooEntity[CHOICES.length];
		for (int i = 0; i < choiceEntities.length; i++) {
			// choiceEntities[i] always wraps CHOICES[i], which lets startQuestion attach the
			// bubble item by item index alone.
			choiceEntities[i] = new BabyFindZooEntity((SpriteEntity) findEntity("choice_" + CHOICES[i]));
			choiceEntities[i].setPosition(choicePositions[choiceShuffle[i]]);
			// Keeps the shuffled x but sets y halfway between the i-th choice frame and the world
			// height; for example, frame y 100 and height 720 give 410.
			choiceEntities[i].setY((findEntity("choice_frame", i).getY() + getHeight()) / 2);
		}

		star = (SpineAnimationEntity) findEntity("star");
		star.setSkin("silver_star");
		star.setAnimation("explode", false);
		star.setScale(0.5f);
		star.setZOrder(Z_ORDER_STAR);
	}

	@Override
	public void onIdle() {
		playDragHint(
				bubbleItem.getAttachedEntity().getCenter(),
				currentAnimal.getCenter());
	}

	public void onChoicePlaced() {
		if (bubble != null) {
			removeEntity(bubble);
		}
		if (bubbleItem != null) {
			removeEntity(bubbleItem);
		}
		float time;
		// Diaper skips setState and waits only 0.1 seconds; other choices wait for their one-shot
		// state animation to end.
		if (!currentChoiceName.equals("diaper")) {
			currentAnimal.setState(currentChoiceName);
			time = currentAnimal.getDuration();
		} else {
			time = 0.1f;
		}
		schedule(new Timer.Task() {
			@Override
			public void run() {
				currentAnimal.setState("sleep");
				playSound("ding_1");
				star.setAnimation("explode", false);
				star.setPosition(currentAnimal.getCenterX(), currentAnimal.getCenterY());
				star.play();
				// Counted before the 1.5 second check, so after the fifth placement completedCount
				// is 5 and onFinish runs instead of a sixth question.
				completedCount++;
				schedule(new Timer.Task() {
					@Override
					public void run() {
						if (completedCount >= NUM_QUESTIONS) {
							onFinish();
						} else {
							startQuestion();
						}
					}
				}, 1.5f);
			}
		}, time);
	}

	public void startQuestion() {
		// completedCount must be below NUM_QUESTIONS here because it indexes both order lists; the
		// intro sound plays only on the first question.
		if (completedCount == 0) {
			playSounds(new String[] { "i_a", "v_a" });
		} else {
			playSounds(new String[] { "v_a" });
		}
		// Started for each question and stopped by the choice entity when the correct item is
		// dropped.
		playSound("cry_1", null, true);

		// pick the animal and item of this question
		currentAnimalName = ANIMALS[animalOrder.get(completedCount)];
		currentChoiceName = CHOICES[itemOrder.get(completedCount)];
		// play cry animation
		currentAnimal = animals[animalOrder.get(completedCount)];
		currentAnimal.setState("cry");

		// display bubble and item
		bubble = new FrameAnimationEntity(currentAnimal.getX() + 195, currentAnimal.getY() - 102, asset.getFrames("bubble"));
		bubble.setZOrder(Z_ORDER_BUBBLE);
		addEntity(bubble);
		bubble.setPlayMode(Animation.PlayMode.LOOP);
		bubble.setFrameDuration(0.5f);
		bubble.play();

		bubbleItem = new SpriteEntity(currentAnimal.getX() + 243, currentAnimal.getY() - 89, asset.getTextureRegion(ITEMS[itemOrder.get(completedCount)]));
		bubbleItem.setZOrder(Z_ORDER_BUBBLE_ITEM);
		addEntity(bubbleItem);
		// The attachment marks which draggable counts as correct in onDrop and where the idle hint
		// starts.
		bubbleItem.setAttachedEntity(choiceEntities[itemOrder.get(completedCount)]);

		sortByZOrder();
		hintEnabled = true;
	}

	@Override
	public void onStart() {
		schedule(new Timer.Task() {
			@Override
			public void run() {
				startQuestion();
			}
		}, 1.0f);
	}

	/**
	 * For generating a disorder array
	 * 
	 * @param size
	 *            : number of element in array
	 * @param num
	 *            : Number of index you want
	 * */
	public int[] shuffleIndices(int size, int num) {
		// rand returns integer from L (inclusive) to H (exclusive)
		int[] indices = new int[size];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = i;
		}
		int[] result = new int[num];
		for (int i = 0; i < num; i++) {
			// Only the first size minus i slots still hold unpicked values, so the -1 fillers are
			// never drawn; a num above size makes the bound zero and nextInt throws.
			int select = new Random().nextInt(indices.length - i);
			result[i] = indices[select];
			// For example, with size 5, picking slot 2 takes 2 and leaves [0,1,3,4,-1]; the next
			// draw is from 4 slots.
			for (int j = select; j < indices.length - 1; j++) {
				indices[j] = indices[j + 1];
			}
			indices[indices.length - 1] = -1;
		}
		return result;
	}

	@Override
	public void onFinish() {
		// Waits one second after the last star before reporting progress to the game.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.updateProgress();
			}
		}, 1.0f);
	}

}
