/*
 * Runs a three-round sorting game in which each round shows one word piece for the left letter and
 * one for the right letter, and the player drags each piece to its side of the central board.
 * onEnter reads the letters and six words from the game arguments and builds the side targets.
 * onStart loads the first round and only then starts the idle timer. The pieces call back into
 * recordAnswer, placed, correctCount and nextRound, and after the third round onFinish reads every
 * placed word back, hopping each piece as its sound starts.
 */
package com.obmebex.lms.course.initial.match.split;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import core.base.app.sound.SoundDelay;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundSequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.initial.match.split.entity.InitialMatchSplitEntity;

public class InitialMatchSplitWorld extends BaseEnglishWorld {

    public static final int NUM_ROUNDS = 3;

    public static final int NUM_ITEMS = 2;

    public static final float DURATION_SLIDE_IN = 0.75f;

    public static final float DURATION_HOP = 0.3f;

    public SpineAnimationData starData;

    // 木板
    public SpriteEntity board;

    // 架子
    public SpriteEntity[] shelfLeft;

    public SpriteEntity[] shelfRight;

    /**
     * Six slots: the left piece of each round goes at roundIndex (0 to 2) and the right piece at
     * roundIndex + 3 (3 to 5), filled by the pieces when they are dropped.
     */
    public InitialMatchSplitEntity[] placed;

    public Rectangle leftTarget;

    public Rectangle rightTarget;

    // 目标字母
    public String leftLetter;

    public String rightLetter;

    // 单词
    public String[] leftWords;

    public String[] rightWords;

    public int roundIndex;

    /**
     * Pieces placed in the current round; loadRound resets it and the pieces compare it with
     * NUM_ITEMS.
     */
    public int correctCount;

    // 拖拽物体
    public InitialMatchSplitEntity[] pieces;

    public InitialMatchSplitWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        roundIndex = 0;
        correctCount = 0;

        // Needs at least eight arguments, else ArrayIndexOutOfBoundsException: the two letters at
        // 0 and 1, left words at 2 to 4 and right words at 5 to 7.
        leftLetter = game.getArguments()[0];
        rightLetter = game.getArguments()[1];
        leftWords = new String[]{game.getArguments()[2], game.getArguments()[3], game.getArguments()[4]};
        rightWords = new String[]{game.getArguments()[5], game.getArguments()[6], game.getArguments()[7]};

        starData = asset.getSpineData("star");

        board = (SpriteEntity) findEntity("board");

        shelfLeft = new SpriteEntity[NUM_ROUNDS];
        for (int i = 0; i < shelfLeft.length; i++) {
            shelfLeft[i] = (SpriteEntity) findEntity("shelf_left", i);
        }

        shelfRight = new SpriteEntity[NUM_ROUNDS];
        for (int i = 0; i < shelfRight.length; i++) {
            shelfRight[i] = (SpriteEntity) findEntity("shelf_right", i);
        }

        // Letter "b" is shown as "Bb".
        Entity letterLeft = new TextEntity(leftLetter.toUpperCase() + leftLetter, 64, Color.WHITE, ((InitialMatchSplitAsset) asset).font);
        letterLeft.setPosition(findEntity("letter_left").getPosition());
        addEntity(letterLeft);

        Entity letterRight = new TextEntity(rightLetter.toUpperCase() + rightLetter, 64, Color.WHITE, ((InitialMatchSplitAsset) asset).font);
        addEntity(letterRight);
        letterRight.setPosition(findEntity("letter_right").getPosition());

        // The targets are the full-height strips on either side of a board-wide band in the
        // middle. With world width 1024 and board width 400, left covers x 0 to 312 and right
        // covers x 712 to 1024.
        leftTarget = new Rectangle(0, 0, (getWidth() / 2 - board.getWidth() / 2), getHeight());
        rightTarget = new Rectangle(getWidth() / 2 + board.getWidth() / 2, 0, (getWidth() / 2 - board.getWidth() / 2), getHeight());

        placed = new InitialMatchSplitEntity[NUM_ROUNDS * 2];
    }

    @Override
    public void onIdle() {
        // pieces is null until loadRound runs, which is why onStart starts the idle timer only
        // after loading.
        Vector2 previousTargetPosition = new Vector2();
        pieces[0].getTarget().getCenter(previousTargetPosition);

        playDragHint(pieces[0].getCenter(), previousTargetPosition);
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        loadRound();
        startIdleTimer();
    }

    @Override
    public void onFinish() {
        stopIdle();

        // Arguments 0 and 1 are the letters. The sequence plays a pause, the left letter, the
        // three left words in round order, a pause, the right letter, the three right words and a
        // final pause. It needs all six placed slots filled.
        final String[] words = game.getArguments();

        SoundSequence sequence = new SoundSequence(new SoundDelay(0.5f), asset.getSound(words[0]), asset.getSound(placed[0].getName()), asset.getSound(placed[1].getName()), asset.getSound(placed[2].getName()), new SoundDelay(0.5f), asset.getSound(words[1]), asset.getSound(placed[3].getName()), asset.getSound(placed[4].getName()), asset.getSound(placed[5].getName()), new SoundDelay(0.5f));
        sequence.setListener(new SoundListener() {

            @Override
            public void onComplete(Sound event) {
                game.updateProgress();
            }

            @Override
            public void onSoundStart(Sound event) {
                for (int i = 0; i < placed.length; i++) {
                    // The starting sound is matched by reference, so a piece hops only if getSound
                    // returns the same object used in the sequence. repeatYoyo(1, 0) plays the
                    // tween out and back once.
                    if (asset.getSound(placed[i].getName()) == event) {
                        Tween.to(placed[i], 2, DURATION_HOP).target(placed[i].getY() - placed[i].getHeight() / 3).repeatYoyo(1, 0).start(getTweenManager());
                    }
                }
            }
        });
        sequence.play();
    }

    public void loadRound() {

        correctCount = 0;
        pieces = new InitialMatchSplitEntity[NUM_ITEMS];

        final int firstIndex = 0;
        final String firstWord = leftWords[roundIndex];
        final SpriteEntity firstShelf = shelfLeft[roundIndex];
        // The texture path is the asset directory plus the word and ".png", matching the word
        // textures listed by InitialMatchSplitAsset.
        final TextureRegion firstPieceImage = asset.getTextureRegion(asset.getDirectory() + "/" + firstWord + ".png");
        pieces[firstIndex] = new InitialMatchSplitEntity(firstPieceImage, firstWord, leftLetter, leftTarget, firstShelf);
        pieces[firstIndex].setCenter(findEntity("select_a").getPosition());
        addEntity(pieces[firstIndex]);

        final int secondIndex = 1;
        final String secondWord = rightWords[roundIndex];
        final SpriteEntity secondShelf = shelfRight[roundIndex];
        final TextureRegion secondPieceImage = asset.getTextureRegion(asset.getDirectory() + "/" + secondWord + ".png");
        pieces[secondIndex] = new InitialMatchSplitEntity(secondPieceImage, secondWord, rightLetter, rightTarget, secondShelf);
        pieces[secondIndex].setCenter(findEntity("select_b").getPosition());
        addEntity(pieces[secondIndex]);

        playBubbleInAnimation(pieces);
        Timeline.createParallel()
                .push(Tween.from(pieces[0], 2, DURATION_SLIDE_IN).target(pieces[0].getY() - getHeight() / 3 * 2))
                .push(Tween.from(pieces[1], 2, DURATION_SLIDE_IN).target(pieces[1].getY() - getHeight() / 3 * 2))
                .start(getTweenManager());
        // Updating by zero applies the from-tweens' start values at once, so the pieces are not
        // drawn in their final place for a frame before sliding in.
        getTweenManager().update(0f);
    }

    /** Pops the pieces in: each grows from nothing to its size. */
    public void playBubbleInAnimation(InitialMatchSplitEntity[] entities) {
        for (InitialMatchSplitEntity entity : entities) {
            Tween.from(entity, 7, DURATION_SLIDE_IN).target(0).start(getTweenManager());
        }
    }

    public void nextRound() {
        roundIndex++;

        // loadRound only adds pieces, so earlier ones stay on their shelves and onFinish can hop
        // all six.
        if (roundIndex >= NUM_ROUNDS) {
            onFinish();
        } else {
            loadRound();
        }
    }
}
