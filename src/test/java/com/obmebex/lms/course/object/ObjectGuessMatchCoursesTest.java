/*
 * Plays eight courses of lesson a3, levels 3 to 10, through CourseStart. Each test opens its
 * level, casts the world, makes a wrong move first, then plays every right move while checking the
 * world's counters. It ends by comparing score(world) with what finished returns for the level.
 * The peek and web courses take their answers from the game's arguments, and nameOf reads a
 * choice's name from its private mName field by reflection.
 */
package com.obmebex.lms.course.object;

import static com.obmebex.lms.course.CourseStart.centre;
import static com.obmebex.lms.course.CourseStart.drag;
import static com.obmebex.lms.course.CourseStart.finished;
import static com.obmebex.lms.course.CourseStart.open;
import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.score;
import static com.obmebex.lms.course.CourseStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.object.guess.flashlight.ObjectGuessFlashlightWorld;
import com.obmebex.lms.course.object.guess.peek.ObjectGuessPeekWorld;
import com.obmebex.lms.course.object.guess.web.ObjectGuessWebWorld;
import com.obmebex.lms.course.object.match.gear.ObjectMatchGearWorld;
import com.obmebex.lms.course.object.match.pair.ObjectMatchPairWorld;
import com.obmebex.lms.course.object.match.shape.ObjectMatchShapeWorld;
import com.obmebex.lms.course.object.match.split.ObjectMatchSplitWorld;
import com.obmebex.lms.course.object.memory.robot.ObjectMemoryRobotWorld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The guessing, matching and memory courses of lesson a3 from the app's start: each opened as
 * its map opens it, played to its end through its entities with a wrong move on the way, and its
 * end checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectGuessMatchCoursesTest {

    /**
     * The lesson key passed, together with the level index, to open and finished.
     */
    static final String LESSON = "a3";

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    /**
     * getDeclaredField looks only at the choice's own class, not its superclasses, so mName must
     * be declared there. If it is not, NoSuchFieldException fails the test.
     */
    static String nameOf(Entity choice) throws Exception {
        Field field = choice.getClass().getDeclaredField("mName");
        // Without setAccessible(true), reading a field that is not public throws
        // IllegalAccessException.
        field.setAccessible(true);
        return (String) field.get(choice);
    }

    @Test
    public void flashlightPicksWhatTheLightShows() throws Exception {
        ObjectGuessFlashlightWorld world = (ObjectGuessFlashlightWorld) open(LESSON, 3).getWorld();
        run(1f);
        // There is one round per answer. The wrong tap is made only in round 0, and answerIndex
        // staying at 0 shows that it did not advance.
        for (int round = 0; round < world.answers.length; round++) {
            for (SpriteEntity choice : world.choices) {
                if (round == 0 && !choice.getTag().equals(world.currentAnswer)) {
                    tap(choice);
                    run(1f);
                    assertEquals(1f, world.getIncorrectWeight(), 0);
                    assertEquals(0, world.answerIndex);
                    break;
                }
            }
            for (SpriteEntity choice : world.choices) {
                if (choice.getTag().equals(world.currentAnswer)) {
                    tap(choice);
                    run(5f);
                    break;
                }
            }
            // answerIndex counts right answers, so after round r it is r + 1.
            assertEquals(round + 1, world.answerIndex);
        }
        assertEquals(score(world), finished(LESSON, 3));
    }

    @Test
    public void peekNamesWhatIsBehindTheDoor() throws Exception {
        ObjectGuessPeekWorld world = (ObjectGuessPeekWorld) open(LESSON, 4).getWorld();
        // The game's arguments are the labels in round order, so labels[round] is that round's
        // answer.
        String[] labels = world.getGame().getArguments();
        for (int round = 0; round < labels.length; round++) {
            run(1f);
            for (Entity choice : world.choices) {
                if (round == 0 && !nameOf(choice).equals(labels[0])) {
                    // cpy keeps the starting place separate from any later change to the entity's
                    // own position vector.
                    Vector2 place = choice.getPosition().cpy();
                    drag(choice, new Vector2(600, 300));
                    run(1f);
                    // A wrong choice dropped on the spot goes back to exactly where it started.
                    assertEquals(place, choice.getPosition());
                    break;
                }
            }
            for (Entity choice : world.choices) {
                if (nameOf(choice).equals(labels[round])) {
                    drag(choice, new Vector2(600, 300));
                    run(4f);
                    break;
                }
            }
        }
        // Only round 0 had a wrong drag, so the weight over the whole course is exactly 1.
        assertEquals(1f, world.getIncorrectWeight(), 0);
        assertEquals(score(world), finished(LESSON, 4));
    }

    @Test
    public void webGuessesWhatTheSpiderSpins() throws Exception {
        ObjectGuessWebWorld world = (ObjectGuessWebWorld) open(LESSON, 5).getWorld();
        String[] items = world.getGame().getArguments();
        // items[round] is the right choice for each round, and currentIndex must equal round after
        // the 1.5-second wait.
        for (int round = 0; round < ObjectGuessWebWorld.NUM_ITEMS; round++) {
            run(1.5f);
            assertEquals(round, world.currentIndex);
            for (Entity choice : world.choiceEntities) {
                if (round == 0 && !nameOf(choice).equals(items[0])) {
                    drag(choice, new Vector2(600, 300));
                    run(1f);
                    break;
                }
            }
            for (Entity choice : world.choiceEntities) {
                if (nameOf(choice).equals(items[round])) {
                    drag(choice, new Vector2(600, 300));
                    run(1.5f);
                    break;
                }
            }
        }
        assertEquals(1f, world.getIncorrectWeight(), 0);
        assertEquals(score(world), finished(LESSON, 5));
    }

    @Test
    public void gearCarriesEachPictureToItsSpeaker() throws Exception {
        ObjectMatchGearWorld world = (ObjectMatchGearWorld) open(LESSON, 6).getWorld();
        // Each gear's user data is its own speaker, so dragging gears[0] to gears[1]'s speaker is
        // the mismatch.
        Entity other = (Entity) world.gears[1].getUserData();
        Vector2 place = world.gears[0].getPosition().cpy();
        // The drop point is the speaker's x and y position, not its centre.
        drag(world.gears[0], new Vector2(other.getX(), other.getY()));
        run(1f);
        assertEquals(place, world.gears[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int i = 0; i < ObjectMatchGearWorld.NUM_ANSWERS; i++) {
            Entity speaker = (Entity) world.gears[i].getUserData();
            drag(world.gears[i], new Vector2(speaker.getX(), speaker.getY()));
            run(1.5f);
            // matchCount grows by one with each gear placed on its own speaker.
            assertEquals(i + 1, world.matchCount);
        }
        assertEquals(score(world), finished(LESSON, 6));
    }

    @Test
    public void pairJoinsTheHalvesTappedOneAfterTheOther() throws Exception {
        ObjectMatchPairWorld world = (ObjectMatchPairWorld) open(LESSON, 7).getWorld();
        // two halves of different pairs shake and stay
        tap(ObjectMatchPairWorld.items[0]);
        run(0.3f);
        tap(ObjectMatchPairWorld.items[2]);
        run(1.5f);
        assertEquals(0, ObjectMatchPairWorld.count);
        assertEquals(0, ObjectMatchPairWorld.items[0].getVisibility());

        for (int i = 0; i < ObjectMatchPairWorld.NUM_PAIRS; i++) {
            // For example, i = 1 taps items[2] and then items[3], which are the two halves of the
            // second pair.
            tap(ObjectMatchPairWorld.items[i * 2]);
            run(0.3f);
            tap(ObjectMatchPairWorld.items[i * 2 + 1]);
            run(2.5f);
            assertEquals(i + 1, ObjectMatchPairWorld.count);
        }
        assertEquals(score(world), finished(LESSON, 7));
    }

    @Test
    public void shapeFillsEachShapeWithItsPiece() throws Exception {
        ObjectMatchShapeWorld world = (ObjectMatchShapeWorld) open(LESSON, 8).getWorld();
        // selectEntities[r][i] belongs on displayEntities[r][i], so piece [0][0] dropped on
        // display [0][1] is wrong.
        drag(world.selectEntities[0][0], centre(world.displayEntities[0][1]));
        run(1f);
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int row = 0; row < ObjectMatchShapeWorld.NUM_ROUNDS; row++) {
            for (int i = 0; i < ObjectMatchShapeWorld.NUM_PUZZLES; i++) {
                drag(world.selectEntities[row][i], centre(world.displayEntities[row][i]));
                run(1.2f);
                // Each display must reach level 2 once its piece is in it.
                assertEquals(2, world.displayEntities[row][i].getLevel());
            }
            // The extra 1.5 seconds let the next row of shapes come up before its pieces are
            // dragged.
            run(1.5f);
        }
        assertEquals(score(world), finished(LESSON, 8));
    }

    @Test
    public void splitSortsThePiecesToTheirSides() throws Exception {
        ObjectMatchSplitWorld world = (ObjectMatchSplitWorld) open(LESSON, 9).getWorld();
        // Both side centres are taken once and reused for every drag.
        Vector2 left = centre(world.leftBackground);
        Vector2 right = centre(world.rightBackground);
        Vector2 place = world.selectEntities[0].getPosition().cpy();
        // selectEntities[0] is among the first half, which belongs on the left, so dropping it on
        // the right is wrong and it returns to its place.
        drag(world.selectEntities[0], right);
        run(1f);
        assertEquals(place, world.selectEntities[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int i = 0; i < ObjectMatchSplitWorld.NUM_ITEMS; i++) {
            // Integer division splits the pieces: with NUM_ITEMS 7, pieces 0 to 2 go left and 3 to
            // 6 go right.
            drag(world.selectEntities[i], i < ObjectMatchSplitWorld.NUM_ITEMS / 2 ? left : right);
            if (i == 0) {
                // grabbed again while it settles, it is not counted again
                run(0.1f);
                // This second drag comes 0.1 seconds after the first. matchedCount being 1 at the
                // check shows that piece 0 was counted once.
                drag(world.selectEntities[0], left);
            }
            run(1f);
            assertEquals(i + 1, world.matchedCount);
        }
        run(3f);
        assertEquals(score(world), finished(LESSON, 9));
    }

    @Test
    public void robotTurnsUpThePairs() throws Exception {
        ObjectMemoryRobotWorld world = (ObjectMemoryRobotWorld) open(LESSON, 10).getWorld();
        run(1f);
        // two cards of different words are turned back down
        tap(world.cards[0]);
        run(0.3f);
        tap(world.cards[1]);
        run(1.5f);
        assertEquals(0, world.matchedCount);
        // flippedCard returning to null shows that no card is left waiting for a partner after the
        // mismatch.
        assertEquals(null, world.flippedCard);

        for (int i = 0; i < 3; i++) {
            tap(world.cards[i]);
            run(0.3f);
            tap(world.cards[i + 3]);
            run(1f);
            assertEquals(i + 1, world.matchedCount);
            // Each matched pair must light lights[i] to level 2.
            assertTrue(world.lights[i].getLevel() == 2);
        }
        assertEquals(score(world), finished(LESSON, 10));
    }
}
