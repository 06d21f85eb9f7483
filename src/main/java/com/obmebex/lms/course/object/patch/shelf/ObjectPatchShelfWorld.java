/*
 * Runs a shelf-matching world of NUM_ROUNDS rounds with NUM_CHOICES items each, nine items in all.
 * onEnter pairs item i (texture item_a, item_b, ...) with shadow i and with word i from the game
 * arguments. setupRound places and tweens in the current round's items. The items count placements
 * in matchCount and call advanceRound, which sets up the next round or, after the last one,
 * finishes with a delayed progress update.
 */
package com.obmebex.lms.course.object.patch.shelf;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.patch.shelf.entity.ObjectPatchShelfEntity;

public class ObjectPatchShelfWorld extends BaseEnglishWorld {

    public static final int NUM_ROUNDS = 3;
    public static final int NUM_CHOICES = 3;

    public static final float DURATION_APPEAR = 0.75f;

    public String[] words;
    public int roundIndex;
    public int matchCount;

    public SpriteEntity[] shadowEntities;
    public ObjectPatchShelfEntity[] shelfEntities;

    public ObjectPatchShelfWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        roundIndex = 0;
        matchCount = 0;

        // Words are read at indexes 0 to 8 below, so at least nine arguments are expected.
        words = game.getArguments();

        shadowEntities = new SpriteEntity[NUM_ROUNDS * NUM_CHOICES];
        for (int i = 0; i < shadowEntities.length; i++) {
            shadowEntities[i] = (SpriteEntity) findEntity("shadow", i);
        }

        shelfEntities = new ObjectPatchShelfEntity[NUM_ROUNDS * NUM_CHOICES];
        for (int i = 0; i < shelfEntities.length; i++) {
            shelfEntities[i] = new ObjectPatchShelfEntity(asset.getTextureRegion("item_" + (char) ('a' + i)), (SpriteEntity) findEntity("shadow", i), words[i]);
            shelfEntities[i].setVisibility(1);
        }

        addEntities(shadowEntities);
        addEntities(shelfEntities);
    }

    @Override
    public void onIdle() {
        // The idle hint always shows the first item's drag to its shadow, even in later rounds.
        playDragHint(shelfEntities[0].getCenter(), shelfEntities[0].getTarget().getCenter());
    }

    public void advanceRound() {
        roundIndex++;
        matchCount = 0;

        if (roundIndex >= NUM_ROUNDS) {
            onFinish();
        } else {
            setupRound();
            enableTouch();
        }
    }

    public void setupRound() {
        Timeline timeline = Timeline.createParallel();

        for (int i = 0; i < NUM_CHOICES; i++) {
            // Index roundIndex * NUM_CHOICES + i picks this round's items; in round 1, i = 2 gives
            // item 5 (item_f), placed on board spot 2.
            shelfEntities[roundIndex * NUM_CHOICES + i].setPosition(findEntity("board", i).getPosition());
            shelfEntities[roundIndex * NUM_CHOICES + i].setX(getScale() * (shelfEntities[roundIndex * NUM_CHOICES + i].getX() - getOffsetX()));
            shelfEntities[roundIndex * NUM_CHOICES + i].setVisibility(0);

            timeline
                    .push(Tween.from(shelfEntities[roundIndex * NUM_CHOICES + i], 7, DURATION_APPEAR).target(0))
                    .push(Tween.from(shelfEntities[roundIndex * NUM_CHOICES + i], 4, DURATION_APPEAR).target(-360));
        }

        timeline.start(getTweenManager());
        // The zero-time update applies the tweens' starting values at once instead of on the next
        // frame.
        getTweenManager().update(0);
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        setupRound();
        enableTouch();
    }

    @Override
    public void onFinish() {
        disableTouch();
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.updateProgress();
            }

        }, 0.5f);
    }

}
