package com.obmebex.lms.course.object;

import static com.obmebex.lms.course.object.ObjectCourses.assertFinished;
import static com.obmebex.lms.course.object.ObjectCourses.centre;
import static com.obmebex.lms.course.object.ObjectCourses.drag;
import static com.obmebex.lms.course.object.ObjectCourses.open;
import static com.obmebex.lms.course.object.ObjectCourses.run;
import static com.obmebex.lms.course.object.ObjectCourses.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.guess.flashlight.ObjectGuessFlashlightGame;
import com.obmebex.lms.course.object.guess.flashlight.ObjectGuessFlashlightWorld;
import com.obmebex.lms.course.object.guess.peek.ObjectGuessPeekGame;
import com.obmebex.lms.course.object.guess.peek.ObjectGuessPeekWorld;
import com.obmebex.lms.course.object.guess.web.ObjectGuessWebGame;
import com.obmebex.lms.course.object.guess.web.ObjectGuessWebWorld;
import com.obmebex.lms.course.object.match.gear.ObjectMatchGearGame;
import com.obmebex.lms.course.object.match.gear.ObjectMatchGearWorld;
import com.obmebex.lms.course.object.match.pair.ObjectMatchPairGame;
import com.obmebex.lms.course.object.match.pair.ObjectMatchPairWorld;
import com.obmebex.lms.course.object.match.shape.ObjectMatchShapeGame;
import com.obmebex.lms.course.object.match.shape.ObjectMatchShapeWorld;
import com.obmebex.lms.course.object.match.split.ObjectMatchSplitGame;
import com.obmebex.lms.course.object.match.split.ObjectMatchSplitWorld;
import com.obmebex.lms.course.object.memory.robot.ObjectMemoryRobotGame;
import com.obmebex.lms.course.object.memory.robot.ObjectMemoryRobotWorld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * J5, the guessing, matching and memory courses of lesson a3 from the app's start: each opened as
 * its map opens it, played to its end through its entities with a wrong move on the way, and its
 * end checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectGuessMatchCoursesTest {

    static final String LESSON = "a3";

    @Before
    public void startToLessonScreen() throws Exception {
        ObjectCourses.startToLessonScreen();
    }

    static String nameOf(Entity choice) throws Exception {
        Field field = choice.getClass().getDeclaredField("mName");
        field.setAccessible(true);
        return (String) field.get(choice);
    }

    @Test
    public void flashlightPicksWhatTheLightShows() throws Exception {
        int level = open(LESSON, "object.guess.flashlight", "ObjectGuessFlashlightGame");
        ObjectGuessFlashlightWorld world = ObjectGuessFlashlightGame.getInstance().getWorld();
        run(1f);
        for (int round = 0; round < world.answers.length; round++) {
            for (SpriteEntity choice : world.choices) {
                if (round == 0 && !choice.getTag().equals(world.currentAnswer)) {
                    tap(choice, 1f);
                    assertEquals(1f, world.getIncorrectWeight(), 0);
                    assertEquals(0, world.answerIndex);
                    break;
                }
            }
            for (SpriteEntity choice : world.choices) {
                if (choice.getTag().equals(world.currentAnswer)) {
                    tap(choice, 5f);
                    break;
                }
            }
            assertEquals(round + 1, world.answerIndex);
        }
        assertFinished(LESSON, "ObjectGuessFlashlightGame", level, world);
    }

    @Test
    public void peekNamesWhatIsBehindTheDoor() throws Exception {
        int level = open(LESSON, "object.guess.peek", "ObjectGuessPeekGame");
        ObjectGuessPeekWorld world = ObjectGuessPeekGame.getInstance().getWorld();
        String[] labels = world.getGame().getArguments();
        for (int round = 0; round < labels.length; round++) {
            run(1f);
            for (Entity choice : world.choices) {
                if (round == 0 && !nameOf(choice).equals(labels[0])) {
                    Vector2 place = choice.getPosition().cpy();
                    drag(choice, new Vector2(600, 300), 1f);
                    assertEquals(place, choice.getPosition());
                    break;
                }
            }
            for (Entity choice : world.choices) {
                if (nameOf(choice).equals(labels[round])) {
                    drag(choice, new Vector2(600, 300), 4f);
                    break;
                }
            }
        }
        assertEquals(1f, world.getIncorrectWeight(), 0);
        assertFinished(LESSON, "ObjectGuessPeekGame", level, world);
    }

    @Test
    public void webGuessesWhatTheSpiderSpins() throws Exception {
        int level = open(LESSON, "object.guess.web", "ObjectGuessWebGame");
        ObjectGuessWebWorld world = ObjectGuessWebGame.getInstance().getWorld();
        String[] items = world.getGame().getArguments();
        for (int round = 0; round < ObjectGuessWebWorld.NUM_ITEMS; round++) {
            run(1.5f);
            assertEquals(round, world.currentIndex);
            for (Entity choice : world.choiceEntities) {
                if (round == 0 && !nameOf(choice).equals(items[0])) {
                    drag(choice, new Vector2(600, 300), 1f);
                    break;
                }
            }
            for (Entity choice : world.choiceEntities) {
                if (nameOf(choice).equals(items[round])) {
                    drag(choice, new Vector2(600, 300), 1.5f);
                    break;
                }
            }
        }
        assertEquals(1f, world.getIncorrectWeight(), 0);
        assertFinished(LESSON, "ObjectGuessWebGame", level, world);
    }

    @Test
    public void gearCarriesEachPictureToItsSpeaker() throws Exception {
        int level = open(LESSON, "object.match.gear", "ObjectMatchGearGame");
        ObjectMatchGearWorld world = ObjectMatchGearGame.getInstance().getWorld();
        Entity other = (Entity) world.gears[1].getUserData();
        Vector2 place = world.gears[0].getPosition().cpy();
        drag(world.gears[0], new Vector2(other.getX(), other.getY()), 1f);
        assertEquals(place, world.gears[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int i = 0; i < ObjectMatchGearWorld.NUM_ANSWERS; i++) {
            Entity speaker = (Entity) world.gears[i].getUserData();
            drag(world.gears[i], new Vector2(speaker.getX(), speaker.getY()), 1.5f);
            assertEquals(i + 1, world.matchCount);
        }
        assertFinished(LESSON, "ObjectMatchGearGame", level, world);
    }

    @Test
    public void pairJoinsTheHalvesTappedOneAfterTheOther() throws Exception {
        int level = open(LESSON, "object.match.pair", "ObjectMatchPairGame");
        ObjectMatchPairWorld world = ObjectMatchPairGame.getInstance().getWorld();
        // two halves of different pairs shake and stay
        tap(ObjectMatchPairWorld.items[0], 0.3f);
        tap(ObjectMatchPairWorld.items[2], 1.5f);
        assertEquals(0, ObjectMatchPairWorld.count);
        assertEquals(0, ObjectMatchPairWorld.items[0].getVisibility());

        for (int i = 0; i < ObjectMatchPairWorld.NUM_PAIRS; i++) {
            tap(ObjectMatchPairWorld.items[i * 2], 0.3f);
            tap(ObjectMatchPairWorld.items[i * 2 + 1], 2.5f);
            assertEquals(i + 1, ObjectMatchPairWorld.count);
        }
        assertFinished(LESSON, "ObjectMatchPairGame", level, world);
    }

    @Test
    public void shapeFillsEachShapeWithItsPiece() throws Exception {
        int level = open(LESSON, "object.match.shape", "ObjectMatchShapeGame");
        ObjectMatchShapeWorld world = ObjectMatchShapeGame.getInstance().getWorld();
        drag(world.selectEntities[0][0], centre(world.displayEntities[0][1]), 1f);
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int row = 0; row < ObjectMatchShapeWorld.NUM_ROUNDS; row++) {
            for (int i = 0; i < ObjectMatchShapeWorld.NUM_PUZZLES; i++) {
                drag(world.selectEntities[row][i], centre(world.displayEntities[row][i]), 1.2f);
                assertEquals(2, world.displayEntities[row][i].getLevel());
            }
            run(1.5f);
        }
        assertFinished(LESSON, "ObjectMatchShapeGame", level, world);
    }

    @Test
    public void splitSortsThePiecesToTheirSides() throws Exception {
        int level = open(LESSON, "object.match.split", "ObjectMatchSplitGame");
        ObjectMatchSplitWorld world = ObjectMatchSplitGame.getInstance().getWorld();
        Vector2 left = centre(world.leftBackground);
        Vector2 right = centre(world.rightBackground);
        Vector2 place = world.selectEntities[0].getPosition().cpy();
        drag(world.selectEntities[0], right, 1f);
        assertEquals(place, world.selectEntities[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int i = 0; i < ObjectMatchSplitWorld.NUM_ITEMS; i++) {
            drag(world.selectEntities[i], i < ObjectMatchSplitWorld.NUM_ITEMS / 2 ? left : right, 1f);
            assertEquals(i + 1, world.matchedCount);
        }
        run(3f);
        assertFinished(LESSON, "ObjectMatchSplitGame", level, world);
    }

    @Test
    public void robotTurnsUpThePairs() throws Exception {
        int level = open(LESSON, "object.memory.robot", "ObjectMemoryRobotGame");
        ObjectMemoryRobotWorld world = ObjectMemoryRobotGame.getInstance().getWorld();
        run(1f);
        // two cards of different words are turned back down
        tap(world.cards[0], 0.3f);
        tap(world.cards[1], 1.5f);
        assertEquals(0, world.matchedCount);
        assertEquals(null, world.flippedCard);

        for (int i = 0; i < 3; i++) {
            tap(world.cards[i], 0.3f);
            tap(world.cards[i + 3], 1f);
            assertEquals(i + 1, world.matchedCount);
            assertTrue(world.lights[i].getLevel() == 2);
        }
        assertFinished(LESSON, "ObjectMemoryRobotGame", level, world);
    }
}
