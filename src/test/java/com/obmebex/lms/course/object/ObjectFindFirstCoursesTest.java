/*
 * Plays the five find courses of lesson a6 at levels 0 to 4 through CourseStart. open returns the
 * game, its world is cast to the course's type, and run advances time so that taps and animations
 * take effect. Each test makes its wrong move first where it has one, then plays the right moves
 * in order while checking the world's counters. It ends by comparing score(world) with what
 * finished returns for the level.
 */
package com.obmebex.lms.course.object;

import static com.obmebex.lms.course.CourseStart.finished;
import static com.obmebex.lms.course.CourseStart.open;
import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.score;
import static com.obmebex.lms.course.CourseStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.object.find.balloon.ObjectFindBalloonWorld;
import com.obmebex.lms.course.object.find.block.ObjectFindBlockWorld;
import com.obmebex.lms.course.object.find.block.entity.ObjectFindBlockEntity;
import com.obmebex.lms.course.object.find.claw.ObjectFindClawWorld;
import com.obmebex.lms.course.object.find.crane.ObjectFindCraneWorld;
import com.obmebex.lms.course.object.find.crane.entity.ObjectFindCraneEntity;
import com.obmebex.lms.course.object.find.identical.ObjectFindIdenticalWorld;
import com.obmebex.lms.course.object.find.identical.entity.ObjectFindIdenticalEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The courses "finding objects I" of lesson a6 from the app's start: each opened as its map
 * opens it, played to its end through its entities with a wrong move on the way where the course
 * has one, and its end checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectFindFirstCoursesTest {

    /**
     * The lesson key passed, together with the level index, to open and finished.
     */
    static final String LESSON = "a6";

    /**
     * Runs before each test, so each course is opened from a freshly started app.
     */
    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    @Test
    public void balloonDropsThePictureAfterEnoughPops() throws Exception {
        // Level 0 is the balloon course; the cast fails at once if that level opens any other
        // world.
        ObjectFindBalloonWorld world = (ObjectFindBalloonWorld) open(LESSON, 0).getWorld();
        assertEquals("apple", world.targetName);
        assertTrue(world.poppedGoal >= ObjectFindBalloonWorld.MIN_NUM_REQUIRED);
        Set<SpineAnimationEntity> popped = new HashSet<SpineAnimationEntity>();
        // Allows up to 100 passes of half a second each. The loop stops as soon as poppedCount
        // reaches poppedGoal, so no balloon is tapped after the goal is met.
        for (int tries = 0; tries < 100 && world.poppedCount < world.poppedGoal; tries++) {
            run(0.5f);
            // Walks a copy of activeBalloons, because a tap followed by run may change the live
            // list while it is being walked.
            for (SpineAnimationEntity balloon : new ArrayList<SpineAnimationEntity>(world.activeBalloons)) {
                // Only balloons with x between 100 and 1000 are tapped. popped.add returns false
                // for a balloon already tapped, so this loop taps each balloon once; the goal
                // check stops taps partway through a pass.
                if (balloon.getX() > 100 && balloon.getX() < 1000 && world.poppedCount < world.poppedGoal && popped.add(balloon)) {
                    tap(balloon);
                    run(0.1f);
                    // popped.size() is 1 only right after the first tap, so the double tap is
                    // tried exactly once. poppedCount staying at 1 shows that the second tap was
                    // ignored.
                    if (popped.size() == 1) {
                        // tapped again while it bursts, it is not counted again
                        tap(balloon);
                        run(0.1f);
                        assertEquals(1, world.poppedCount);
                    }
                }
            }
        }
        // The four-second run lets the picture drop and the course end before finished is read.
        run(4f);
        assertEquals(score(world), finished(LESSON, 0));
    }

    @Test
    public void blockBreaksSixBlocksOfTheWord() throws Exception {
        ObjectFindBlockWorld world = (ObjectFindBlockWorld) open(LESSON, 1).getWorld();
        run(1.5f);
        ObjectFindBlockEntity wrong = block(world, false);
        tap(wrong);
        run(1.5f);
        // One wrong tap gives an incorrect weight of exactly 1 and must not count as a refill.
        assertEquals(1f, world.getIncorrectWeight(), 0);
        assertTrue("a wrong block can be tapped again after its shake", wrong.isTouchable());
        assertEquals(0, world.refillCount);

        // Each right tap refills once, so after the i-th right block refillCount is i + 1.
        for (int i = 0; i < ObjectFindBlockWorld.NUM_ITEMS; i++) {
            tap(block(world, true));
            run(1.5f);
            assertEquals(i + 1, world.refillCount);
        }
        run(3f);
        assertEquals(score(world), finished(LESSON, 1));
    }

    /** A block of the grid showing the word to find, or one showing another word. */
    static ObjectFindBlockEntity block(ObjectFindBlockWorld world, boolean target) {
        // Scans the grid row by row and returns the first block whose item name equals targetName
        // when target is true, or differs from it when target is false. If no block qualifies, it
        // throws AssertionError.
        for (ObjectFindBlockEntity[] row : world.blockGrid) {
            for (ObjectFindBlockEntity block : row) {
                if (block.getItemData().Name.equals(world.targetName) == target) {
                    return block;
                }
            }
        }
        throw new AssertionError("no such block");
    }

    @Test
    public void clawLoadsTheAskedObjectOnTheBoatEachRound() throws Exception {
        ObjectFindClawWorld world = (ObjectFindClawWorld) open(LESSON, 2).getWorld();
        run(1.5f);
        // The wrong tap is made only in round 0, so the incorrect weight stays exactly 1 for the
        // whole course.
        for (int round = 0; round < ObjectFindClawWorld.NUM_ANSWERS; round++) {
            assertEquals(round, world.roundIndex);
            for (SpriteEntity object : world.objects) {
                // An object is wrong when its user data differs from this round's answer; the
                // first such object is tapped.
                if (round == 0 && !object.getUserData().equals(world.answers[round])) {
                    tap(object);
                    run(1f);
                    assertEquals(1f, world.getIncorrectWeight(), 0);
                    break;
                }
            }
            for (SpriteEntity object : world.objects) {
                if (object.getUserData().equals(world.answers[round])) {
                    tap(object);
                    // The 14 seconds let the object be carried off and the next round begin;
                    // roundIndex is checked at the top of the loop.
                    run(14f);
                    break;
                }
            }
        }
        assertEquals(score(world), finished(LESSON, 2));
    }

    @Test
    public void craneLoadsTheAskedObjectOnTheTruckEachRound() throws Exception {
        ObjectFindCraneWorld world = (ObjectFindCraneWorld) open(LESSON, 3).getWorld();
        for (int round = 0; round < ObjectFindCraneWorld.NUM_ANSWERS; round++) {
            // Unlike the claw test, this test waits at the start of each round, before checking
            // round.
            run(1.5f);
            assertEquals(round, world.round);
            for (ObjectFindCraneEntity object : world.entities) {
                if (round == 0 && !object.getName().equals(world.answers[round])) {
                    tap(object);
                    run(1.5f);
                    assertEquals(1f, world.getIncorrectWeight(), 0);
                    break;
                }
            }
            for (ObjectFindCraneEntity object : world.entities) {
                if (object.getName().equals(world.answers[round])) {
                    tap(object);
                    // The 9 seconds let the crane finish loading this object before the next
                    // round.
                    run(9f);
                    break;
                }
            }
        }
        // One object is loaded per round, so objects ends with NUM_ANSWERS entries.
        assertEquals(ObjectFindCraneWorld.NUM_ANSWERS, world.objects.size());
        assertEquals(score(world), finished(LESSON, 3));
    }

    @Test
    public void identicalPairsTheTwoCardsOfEachWord() throws Exception {
        ObjectFindIdenticalWorld world = (ObjectFindIdenticalWorld) open(LESSON, 4).getWorld();
        // Four words each give one round of pairing.
        assertEquals(4, world.itemCount);
        for (int i = 0; i < world.itemCount; i++) {
            run(2f);
            assertEquals(i, world.currentIndex);
            List<ObjectFindIdenticalEntity> pair = new ArrayList<ObjectFindIdenticalEntity>();
            ObjectFindIdenticalEntity other = null;
            // Cards named after the current word go into pair. other ends up as the last card of
            // any other word.
            for (ObjectFindIdenticalEntity card : world.cards) {
                if (card.getName().equals(world.itemNames[i])) {
                    pair.add(card);
                } else {
                    other = card;
                }
            }
            // Each word must have exactly two cards on the table.
            assertEquals(2, pair.size());
            if (i == 0) {
                // a card of the word with one of another word is no pair
                tap(pair.get(0));
                run(0.1f);
                tap(other);
                run(1f);
                assertEquals(0, world.currentIndex);
            }
            tap(pair.get(0));
            run(0.1f);
            tap(pair.get(1));
            // The 3 seconds let the match take effect before answers[i] is checked. The further
            // 2.5 seconds let the next word come up.
            run(3f);
            assertEquals(0, world.answers[i].getVisibility());
            run(2.5f);
        }
        assertEquals(score(world), finished(LESSON, 4));
    }
}
