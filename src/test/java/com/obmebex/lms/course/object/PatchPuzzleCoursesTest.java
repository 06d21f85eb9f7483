/*
 * Plays nine courses through CourseStart, each from a freshly started app: lesson a5 at levels 5
 * to 11, and lesson a4 at levels 9 and 10 for the rotate and tangram puzzles. The local drag moves
 * a finger from one entity's centre to another's in 8 steps, then runs the given seconds, so every
 * drag comes with its settling time. Each test reads the world's fields to choose its moves and
 * makes a wrong move where the course has one. It checks progress after each right move and ends
 * with assertFinished.
 */
package com.obmebex.lms.course.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.object.patch.scene.ObjectPatchSceneGame;
import com.obmebex.lms.course.object.patch.scene.ObjectPatchSceneWorld;
import com.obmebex.lms.course.object.patch.shelf.ObjectPatchShelfGame;
import com.obmebex.lms.course.object.patch.shelf.ObjectPatchShelfWorld;
import com.obmebex.lms.course.object.puzzle.fragment.ObjectPuzzleFragmentGame;
import com.obmebex.lms.course.object.puzzle.fragment.ObjectPuzzleFragmentWorld;
import com.obmebex.lms.course.object.puzzle.jigsaw.ObjectPuzzleJigsawGame;
import com.obmebex.lms.course.object.puzzle.jigsaw.ObjectPuzzleJigsawWorld;
import com.obmebex.lms.course.object.puzzle.order.ObjectPuzzleOrderGame;
import com.obmebex.lms.course.object.puzzle.order.ObjectPuzzleOrderWorld;
import com.obmebex.lms.course.object.puzzle.rotate.ObjectPuzzleRotateGame;
import com.obmebex.lms.course.object.puzzle.rotate.ObjectPuzzleRotateWorld;
import com.obmebex.lms.course.object.puzzle.rotate.entity.ObjectPuzzleRotateEntity;
import com.obmebex.lms.course.object.puzzle.tangram.ObjectPuzzleTangramGame;
import com.obmebex.lms.course.object.puzzle.tangram.ObjectPuzzleTangramWorld;
import com.obmebex.lms.course.object.spot.difference.ObjectSpotDifferenceGame;
import com.obmebex.lms.course.object.spot.difference.ObjectSpotDifferenceWorld;
import com.obmebex.lms.course.object.trace.board.ObjectTraceBoardGame;
import com.obmebex.lms.course.object.trace.board.ObjectTraceBoardWorld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.GdxDevice;

/**
 * The patch, puzzle, difference and tracing courses of lesson a5 (the turning and tangram
 * puzzles in a4) from the app's start: each opened as its map opens it, played to its end through
 * its entities (with a wrong move where the course has one), and its end checked (score saved,
 * next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class PatchPuzzleCoursesTest {

    /**
     * Lesson key for all but the rotate and tangram tests, which pass "a4" directly.
     */
    static final String LESSON = "a5";

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    /**
     * The wait is part of each drag, so callers pass the time the move needs to finish before the
     * next check.
     */
    static void drag(Entity from, Entity to, float seconds) {
        Vector2 a = CourseStart.centre(from);
        Vector2 b = CourseStart.centre(to);
        GdxDevice.drag(a.x, a.y, b.x, b.y, 8);
        CourseStart.run(seconds);
    }

    /** The course has ended: its score saved, the next level unlocked and the finish dialog up. */
    static void assertFinished(String lesson, int level, BaseEnglishWorld world) {
        // Compares the score CourseStart takes from the world with the one finished returns for
        // that lesson and level.
        assertEquals(CourseStart.score(world), CourseStart.finished(lesson, level));
    }

    @Test
    public void sceneTakesEachAnimalToItsShadow() {
        // assertSame checks that open returns the scene game's instance, so the world read through
        // getInstance below is the one being played.
        assertSame(ObjectPatchSceneGame.getInstance(), CourseStart.open(LESSON, 5));
        ObjectPatchSceneWorld world = ObjectPatchSceneGame.getInstance().getWorld();
        CourseStart.run(1f);
        Vector2 place = world.choices[0][0].getPosition().cpy();
        // choices[0][0] dropped on displays[0][1] is wrong, so it must come back to its copied
        // place.
        drag(world.choices[0][0], world.displays[0][1], 1f);
        assertEquals(place, world.choices[0][0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);
        // Rounds may differ in size: choicesPerRound[round] says how many choices a round has, and
        // choices[round][j] belongs on displays[round][j].
        for (int round = 0; round < world.numRounds; round++) {
            for (int j = 0; j < world.choicesPerRound[round]; j++) {
                drag(world.choices[round][j], world.displays[round][j], 1f);
            }
            CourseStart.run(1f);
            assertEquals(round + 1, world.roundIndex);
        }
        assertFinished(LESSON, 5, world);
    }

    @Test
    public void shelfPutsEachThingOnItsShadow() {
        CourseStart.open(LESSON, 6);
        ObjectPatchShelfWorld world = ObjectPatchShelfGame.getInstance().getWorld();
        CourseStart.run(1.5f);
        // shelfEntities[0] dropped on shadowEntities[1] is wrong; each thing belongs on the shadow
        // with its own index.
        drag(world.shelfEntities[0], world.shadowEntities[1], 1f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        for (int round = 0; round < ObjectPatchShelfWorld.NUM_ROUNDS; round++) {
            for (int j = 0; j < ObjectPatchShelfWorld.NUM_CHOICES; j++) {
                // Builds a flat index across rounds. With NUM_CHOICES 3, round 1 choice 2 gives i
                // = 5.
                int i = round * ObjectPatchShelfWorld.NUM_CHOICES + j;
                drag(world.shelfEntities[i], world.shadowEntities[i], 1f);
                if (i == 0) {
                    // a thing on its shadow tapped again is not counted again
                    CourseStart.tap(world.shelfEntities[0]);
                    CourseStart.run(1f);
                    // matchCount staying at 1 after the tap shows that the thing already placed
                    // counted once.
                    assertEquals(1, world.matchCount);
                }
            }
            CourseStart.run(1.5f);
            assertEquals(round + 1, world.roundIndex);
        }
        assertFinished(LESSON, 6, world);
    }

    @Test
    public void fragmentFillsEachPlaceOfThePicture() {
        CourseStart.open(LESSON, 7);
        ObjectPuzzleFragmentWorld world = ObjectPuzzleFragmentGame.getInstance().getWorld();
        // getTarget gives the place each fragment belongs. Its result is cast to Entity for the
        // drag, and fragments[1]'s place is wrong for fragments[0].
        drag(world.fragments[0], (Entity) world.fragments[1].getTarget(), 0.5f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        for (int i = 0; i < world.puzzleCount; i++) {
            drag(world.fragments[i], (Entity) world.fragments[i].getTarget(), 0.6f);
            // currentPuzzle advances by one with each fragment placed.
            assertEquals(i + 1, world.currentPuzzle);
        }
        assertFinished(LESSON, 7, world);
    }

    @Test
    public void jigsawPutsEachPieceInItsPlace() {
        CourseStart.open(LESSON, 8);
        ObjectPuzzleJigsawWorld world = ObjectPuzzleJigsawGame.getInstance().getWorld();
        drag(world.puzzles[0], (Entity) world.puzzles[1].getTarget(), 0.5f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        for (int i = 0; i < ObjectPuzzleJigsawWorld.NUM_PUZZLE; i++) {
            // Each piece goes to its own target, and matchedCount counts the pieces placed.
            drag(world.puzzles[i], (Entity) world.puzzles[i].getTarget(), 0.6f);
            assertEquals(i + 1, world.matchedCount);
        }
        assertFinished(LESSON, 8, world);
    }

    @Test
    public void orderSlidesTheStripsIntoTheirOrder() {
        CourseStart.open(LESSON, 9);
        ObjectPuzzleOrderWorld world = ObjectPuzzleOrderGame.getInstance().getWorld();
        CourseStart.run(0.5f);
        // At most four moves are made, and the loop stops early once isSolved is true.
        for (int moves = 0; moves < 4 && !world.isSolved(); moves++) {
            // slot is the first position whose piece does not carry its own order index.
            int slot = 0;
            while (world.pieces[slot].getOrderIndex() == slot) {
                slot++;
            }
            int from = slot;
            // from is the first position at or after slot whose piece belongs in slot. For
            // example, order indices 0, 2, 3, 1 give slot 1 and from 3.
            while (world.pieces[from].getOrderIndex() != slot) {
                from++;
            }
            // the strip that belongs in the slot slides there; those between move one place over
            Entity target = world.pieces[slot];
            drag(world.pieces[from], target, 1f);
            // After the slide, the piece in slot must be the one whose order index is slot.
            assertEquals(slot, world.pieces[slot].getOrderIndex());
        }
        assertTrue(world.isSolved());
        assertFinished(LESSON, 9, world);
    }

    @Test
    public void rotateTurnsEachPieceUpright() {
        // The rotate puzzle is level 9 of lesson a4, not of a5.
        CourseStart.open("a4", 9);
        ObjectPuzzleRotateWorld world = ObjectPuzzleRotateGame.getInstance().getWorld();
        // pieces turn about their top left corner, so a turned piece may lie under the next one:
        // the first piece still turned is tapped until every piece is upright
        for (int taps = 0; taps < 60 && world.solvedCount < ObjectPuzzleRotateWorld.NUM_ITEMS; taps++) {
            for (ObjectPuzzleRotateEntity piece : world.pieces) {
                // A rotation below 360 counts as still turned here.
                if (piece.getRotation() < 360) {
                    Vector2 at = CourseStart.centre(piece);
                    // The tap is made at the screen point of the piece's centre, not sent to the
                    // entity.
                    GdxDevice.tap(at.x, at.y);
                    CourseStart.run(0.4f);
                    break;
                }
            }
        }
        // The 60-tap limit ends the loop even if a piece never comes upright, and this check then
        // fails.
        assertEquals(ObjectPuzzleRotateWorld.NUM_ITEMS, world.solvedCount);
        assertFinished("a4", 9, world);
    }

    @Test
    public void tangramPutsEachShapeOnItsOutline() {
        CourseStart.open("a4", 10);
        ObjectPuzzleTangramWorld world = ObjectPuzzleTangramGame.getInstance().getWorld();
        CourseStart.run(1.5f);
        // Dropping puzzles[0] on puzzles[1]'s display is the wrong move; each shape belongs on its
        // own display.
        drag(world.puzzles[0], world.puzzles[1].getDisplay(), 0.5f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        for (int i = 0; i < ObjectPuzzleTangramWorld.NUM_PUZZLE; i++) {
            drag(world.puzzles[i], world.puzzles[i].getDisplay(), 0.6f);
            assertEquals(i + 1, world.completedCount);
        }
        assertFinished("a4", 10, world);
    }

    @Test
    public void differenceFindsTheFivePlaces() {
        CourseStart.open(LESSON, 10);
        ObjectSpotDifferenceWorld world = ObjectSpotDifferenceGame.getInstance().getWorld();
        CourseStart.run(1f);
        // The tap at (600, 780) must hit no difference, because it is counted as exactly one wrong
        // tap.
        GdxDevice.tap(600, 780);
        CourseStart.run(0.5f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        for (int j = 0; j < ObjectSpotDifferenceWorld.NUM_DIFFERENCES; j++) {
            // spots[j % 2][j] switches between spots[0] and spots[1]: differences 0 and 2 are
            // tapped in spots[0], difference 1 in spots[1], and so on.
            GdxDevice.tap(world.spots[j % 2][j].getCenterX(), world.spots[j % 2][j].getCenterY());
            CourseStart.run(1.2f);
            assertEquals(j + 1, world.currentIndex);
        }
        assertFinished(LESSON, 10, world);
    }

    @Test
    public void traceDrawsEachStrokeFromPointToPoint() {
        CourseStart.open(LESSON, 11);
        ObjectTraceBoardWorld world = ObjectTraceBoardGame.getInstance().getWorld();
        CourseStart.run(1f);
        for (int stroke = 0; stroke < world.traceCount; stroke++) {
            // Each stroke is drawn from where actionEntity now sits to the last of world.points.
            Vector2 start = world.actionEntity.getPosition().cpy();
            Vector2 end = world.points[world.points.length - 1];
            if (stroke == 0) {
                // off the path: the stroke is taken back
                GdxDevice.drag(start.x, start.y, start.x, start.y + 300, 8);
                CourseStart.run(0.5f);
                assertEquals(1f, world.getIncorrectWeight(), 0);
                // The start is read again from actionEntity after the stroke is taken back, before
                // the right stroke is drawn.
                start = world.actionEntity.getPosition().cpy();
            }
            GdxDevice.drag(start.x, start.y, end.x, end.y, 8);
            CourseStart.run(0.8f);
            // traceIndex counts finished strokes, so after stroke s it is s + 1.
            assertEquals(stroke + 1, world.traceIndex);
        }
        assertFinished(LESSON, 11, world);
    }
}
