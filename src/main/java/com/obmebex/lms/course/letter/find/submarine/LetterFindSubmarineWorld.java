/*
 * Runs the submarine letter-finding round. onEnter reads three letters from the game arguments,
 * builds eight draggable letter entities, and caches the whale ship, fan, letter counter and
 * light. onStart plays the instruction, fades in the light, starts every letter shaking and
 * enables touch. The letter entities update correctCount and call onFinish themselves once four
 * correct letters are in. onFinish then shakes the ship group and moves it away while the fan
 * spins, and reports progress when the move ends.
 */
package com.obmebex.lms.course.letter.find.submarine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.language.LanguageUtils;
import core.base.app.sound.SoundClip;
import core.base.app.entity.action.MoveAction;
import core.base.app.entity.action.EntityAction;
import lib.game.core.action.effect.ShakeAction;
import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.letter.find.submarine.entity.LetterFindSubmarineEntity;

import java.util.Locale;
import java.util.Random;

public class LetterFindSubmarineWorld extends BaseEnglishWorld {
	/**
	 * This matches the four slots that onEnter fills with the target letter, and the entity's
	 * landing callback calls onFinish when correctCount reaches it.
	 */
	public static final int NUM_ANSWERS = 4;
	public static final float DURATION_APPEAR = .57f;

	public static final int ZORDER_SHIP_NORMAL = 0;
	public static final int ZORDER_SHIP_TOP = 100;

	public static final int ZORDER_FAN_NORMAL = 1;
	public static final int ZORDER_FAN_TOP = 101;

	public static final int ZORDER_FLAG_NORMAL = 2;
	public static final int ZORDER_FLAG_TOP = 102;

	public static final int ZORDER_LETTER_NORMAL = 10;
	public static final int ZORDER_LETTER_TOP = 100;

	/**
	 * This counts correct drops whose settle animation has finished. It is reset in onEnter and
	 * incremented only by LetterFindSubmarineEntity.
	 */
	public int correctCount;
	public String targetLetter;
	public String[] letters;
	public LevelListEntity whaleShipLevel;
	public LevelListEntity letterLevel;
	public SpriteEntity lightSprite;
	public FrameAnimationEntity fanAnimation;
	public EntitySet entitySet;
	public LetterFindSubmarineEntity[] letterEntities;

	public LetterFindSubmarineWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		correctCount = 0;
		// The game needs at least three arguments: the first is the letter to find, and the second
		// and third fill the other slots.
		targetLetter = game.getArguments()[0];
		// The eight slots hold four copies of the target, three of the second argument and one of
		// the third, so arguments b, d, p give b b b b d d d p.
		letters = new String[8];
		letters[0] = letters[1] = letters[2] = letters[3] = game.getArguments()[0];
		letters[4] = letters[5] = letters[6] = game.getArguments()[1];
		letters[7] = game.getArguments()[2];

		whaleShipLevel = (LevelListEntity) findEntity("whaleship");
		whaleShipLevel.setZOrder(0);
		letterLevel = (LevelListEntity) findEntity("letter");
		letterLevel.setZOrder(2);
		fanAnimation = (FrameAnimationEntity) findEntity("fan_animation");
		fanAnimation.setPlayMode(Animation.PlayMode.LOOP);
		fanAnimation.setFrameDuration(0.03F);
		fanAnimation.setZOrder(ZORDER_FAN_NORMAL);

		// Grouping the ship, fan and counter lets onFinish raise, shake and move them together.
		entitySet = new EntitySet(whaleShipLevel, fanAnimation, letterLevel);


		lightSprite = (SpriteEntity) findEntity("light");
		lightSprite.setVisibility(1);

		Random random = new Random();
		// The scene must hold eight entities named letter, indexed 0 to 7, and each one is wrapped
		// in a container that takes its place in the world.
		letterEntities = new LetterFindSubmarineEntity[letters.length];
		for (int i = 0; i < letters.length; i++) {
			SpineAnimationEntity spine = (SpineAnimationEntity) findEntity("letter", i);
			// The looping repeat sound plays while the letter is held and is stopped on drop.
			SoundClip phonics = asset.getPhonicsRepeatSound(letters[i]);
			phonics.setLooping(true);
			LetterFindSubmarineEntity e = new LetterFindSubmarineEntity(spine, letters[i], phonics);
			e.setZOrder(ZORDER_LETTER_NORMAL);
			e.getEntity().setAnimation("idle", true);
			e.getEntity().play();
			// nextInt(60) yields 0 to 59, so the tilt ranges from -30 to 29.
			e.setRotation(random.nextInt(60) - 30);
			letterEntities[i] = e;
		}

	}

	@Override
	public void onIdle() {
		// the first letter entity always carries the target letter
		for (int i = 0; i < letterEntities.length; i++) {
			// The break means at most one hint plays, and none plays if no entity carries the
			// target letter. The hint runs from letterEntities[0] to the ship.
			if (letterEntities[i].getLetter().equals(targetLetter)) {
				playDragHint(letterEntities[0].getPosition(), whaleShipLevel.getPosition());
				break;
			}
		}
	}

	@Override
	public void onStart() {
		// Only the English locale also speaks the target letter after the instruction.
		if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
			playSounds(new String[]{"i_a", targetLetter});
		}
		else {
		playSounds(new String[]{"i_a"});
		}
		asset.getSound("light_on").play();
		lightSprite.setVisibility(0);

		// Tween.from animates two light sprite properties in parallel from the given start values
		// to their current values over DURATION_APPEAR.
		Timeline.createParallel()
				.push(Tween.from(lightSprite, 9, DURATION_APPEAR)
						.target(0f))
				.push(Tween.from(lightSprite, 1, DURATION_APPEAR)
						.target(lightSprite.getAlpha())).start(getTweenManager());

		for (int i = 0; i < letterEntities.length; i++) {
			// Every letter gets a shake action with repeat count -1.
			letterEntities[i].addAction(new ShakeAction(1, 50f).setDuration(8f).setRepeatCount(-1));
		}
		enableTouch();
	}

	@Override
	public void onFinish() {
		// At z-order 100 the ship group sits above the letters, which use 10, while it shakes and
		// moves.
		entitySet.setZOrder(ZORDER_SHIP_TOP);
		// Touch stays off from here, because the fourth correct drop already left it disabled.
		disableTouch();

		asset.getSound("machine_shake").play();
		// The origin is the ship's position relative to the fan. For example, a ship at (100, 200)
		// and a fan at (150, 260) give an origin of (-50, -60).
		fanAnimation.setOrigin(whaleShipLevel.getPosition().cpy().sub(fanAnimation.getPosition()));
		entitySet.addAction(new ShakeAction(1, 5f).setDuration(.1f).setRepeatCount(10));

		// After a 1.5-second pause that covers the shake, the ship switches to level 3 and the
		// group moves for five seconds with the fan spinning.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				whaleShipLevel.setLevel(3);
				fanAnimation.play();
				asset.getSound("fan").play();

				EntityAction action = new MoveAction(1, 0).setDuration(5f);
                action.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        fanAnimation.pause();
                        game.updateProgress();
                    }
                });

                entitySet.addAction(action);
			}

		}, 1.5f);
	}

}
