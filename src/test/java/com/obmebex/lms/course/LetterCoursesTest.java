/*
 * Drives each letter course of lesson a1 through the shared CourseStart helpers. A test opens a
 * course by lesson and level, reads that game's singleton world, and feeds it drags and taps with
 * pauses between them. Several tests give one wrong answer before the right ones, then call
 * finished, which checks the score saved for that level and that the lesson's progress reaches the
 * next level. The tests read each world's public fields (entities, targets, answers) and constants
 * such as NUM_ITEMS, so a change to those must be matched here.
 */
package com.obmebex.lms.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.letter.find.frog.LetterFindFrogGame;
import com.obmebex.lms.course.letter.find.frog.LetterFindFrogWorld;
import com.obmebex.lms.course.letter.find.robot.LetterFindRobotGame;
import com.obmebex.lms.course.letter.find.robot.LetterFindRobotWorld;
import com.obmebex.lms.course.letter.find.stocking.LetterFindStockingGame;
import com.obmebex.lms.course.letter.find.stocking.LetterFindStockingWorld;
import com.obmebex.lms.course.letter.find.submarine.LetterFindSubmarineGame;
import com.obmebex.lms.course.letter.find.submarine.LetterFindSubmarineWorld;
import com.obmebex.lms.course.letter.match.box.LetterMatchBoxGame;
import com.obmebex.lms.course.letter.match.box.LetterMatchBoxWorld;
import com.obmebex.lms.course.letter.puzzle.whale.LetterPuzzleWhaleGame;
import com.obmebex.lms.course.letter.puzzle.whale.LetterPuzzleWhaleWorld;
import com.obmebex.lms.course.letter.puzzle.whale.entity.LetterPuzzleWhaleEntity;
import com.obmebex.lms.course.letter.song.rhythm.LetterSongRhythmGame;
import com.obmebex.lms.course.letter.trace.theatre.LetterTraceTheatreGame;
import com.obmebex.lms.course.letter.trace.theatre.LetterTraceTheatreWorld;
import com.obmebex.lms.course.letter.song.rhythm.LetterSongRhythmWorld;
import com.obmebex.lms.course.ui.dialog.finish.UiDialogFinishGame;
import com.obmebex.lms.course.ui.dialog.finish.UiDialogFinishWorld;

import stubs.device.App;
import stubs.device.GdxDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The letter courses of lesson a1, each opened as the map opens it and played to its end through
 * its entities: the score is saved, the next level unlocked, the progress synced, the finish
 * dialog shown, and its "next" opens the next course.
 */
@RunWith(RobolectricTestRunner.class)
public class LetterCoursesTest {

    @Before
    public void startApp() throws Exception {
        // JUnit runs this before each test, so every test opens its course after CourseStart.start
        // instead of relying on the order the tests run in.
        CourseStart.start();
    }

    /** The finish dialog is up (and has shown its stars and buttons); checks the saved score and the unlocked level. */
    private static UiDialogFinishWorld finished(int level, int score) {
        // Callers have already waited for their course's own ending; these 3.5 more seconds let
        // the finish dialog come up before anything is checked.
        CourseStart.run(3.5f);
        ProgressData progress = UserDataManager.getInstance().getProgressData();
        // The score is looked up by lesson and by level as a string key: level 3 of a1 is read as
        // ("a1", "3") and must equal the exact expected score, 88 for matchBox.
        assertEquals(score, progress.getLessonPerformance("a1", String.valueOf(level)));
        // Progress must be at least level + 1, not equal to it, so a lesson already unlocked
        // further still passes; for level 3 it must be 4 or more.
        assertTrue(progress.getGameProgress("a1") >= level + 1);
        // The dialog counts as shown only when its game singleton is among the GameManager's
        // stages.
        assertTrue(GameManager.getInstance().getStages().contains(UiDialogFinishGame.getInstance()));
        // The dialog's world is returned so a caller can press its buttons, as matchBox does.
        return UiDialogFinishGame.getInstance().getWorld();
    }

    @Test
    public void matchBox() {
        // assertSame compares the instance, so level 3 must open the box-matching game's singleton
        // itself.
        JadeGame<?, ?> game = CourseStart.open("a1", 3);
        assertSame(LetterMatchBoxGame.getInstance(), game);
        LetterMatchBoxWorld world = LetterMatchBoxGame.getInstance().getWorld();
        // a wrong box first, then every figure into its own box
        CourseStart.drag(world.itemEntities[0], world.rightBox);
        // The pause after the wrong drop lets the game handle it before the correct drags begin.
        CourseStart.run(0.5f);
        for (int i = 0; i < LetterMatchBoxWorld.NUM_ITEMS; i++) {
            // Each item's own box comes from the item's target, so the loop does not depend on how
            // items and boxes are ordered; all NUM_ITEMS are placed, 0.4 seconds apart.
            CourseStart.drag(world.itemEntities[i], world.itemEntities[i].getTarget());
            CourseStart.run(0.4f);
        }
        CourseStart.run(1.5f);
        // Expected score 88 for level 3 with one wrong drop; finished also checks that level 4 is
        // unlocked.
        UiDialogFinishWorld finish = finished(3, 88);
        // App here is the test stub from stubs.device; a non-null syncedProgress shows the
        // progress was sent once the course ended.
        assertNotNull(App.server.syncedProgress);

        // the buttons have faded in
        assertEquals(1f, finish.mapButton.getAlpha(), 0f);
        assertEquals(1f, finish.againButton.getAlpha(), 0f);
        assertEquals(1f, finish.nextButton.getAlpha(), 0f);
        // A visibility of 0 is the shown state, the same value the animal tests' onScreen checks,
        // so the next button is offered.
        assertEquals(0, finish.nextButton.getVisibility());
        CourseStart.tap(finish.nextButton);
        CourseStart.run(1.5f);
        // Next moves to the following course: the current asset type is the whale puzzle and the
        // CourseManager index goes from 3 to 4, the level whale() opens directly.
        assertEquals("letter.puzzle.whale", GameManager.getInstance().getCurrentGame().getAssetType());
        assertEquals(4, CourseManager.getInstance().getIndex());
    }

    @Test
    public void robot() {
        CourseStart.open("a1", 0);
        LetterFindRobotWorld world = LetterFindRobotGame.getInstance().getWorld();
        // One round per answer; each round searches for the entity whose letter equals
        // world.answer at that moment, since the answer changes between rounds.
        for (int round = 0; round < LetterFindRobotWorld.NUM_ANSWERS; round++) {
            // The round == 0 test in the loop header limits the wrong drag to the first round: the
            // first letter that is not the answer goes to the charger.
            for (int i = 0; round == 0 && i < world.letterEntities.length; i++) {
                if (!world.letterEntities[i].getLetter().equals(world.answer)) {
                    CourseStart.drag(world.letterEntities[i], world.charger);
                    CourseStart.run(0.5f);
                    break;
                }
            }
            // break stops at the first letter matching the answer, so only one entity is dragged
            // even if two show it.
            for (int i = 0; i < world.letterEntities.length; i++) {
                if (world.letterEntities[i].getLetter().equals(world.answer)) {
                    CourseStart.drag(world.letterEntities[i], world.charger);
                    break;
                }
            }
            // 3 seconds per round let the round end and world.answer move on before the next
            // search.
            CourseStart.run(3f);
        }
        // The 8-second wait covers the game's ending; finished then expects 80 for level 0.
        CourseStart.run(8f);
        finished(0, 80);
    }

    @Test
    public void stocking() {
        CourseStart.open("a1", 1);
        LetterFindStockingWorld world = LetterFindStockingGame.getInstance().getWorld();
        // wrong ensures a single wrong tap: it is set after the first stocking without a match
        // image is tapped.
        boolean wrong = false;
        // Stockings are visited in order; every one with a match image is tapped as a right
        // answer, and only the first one without is tapped as the wrong answer.
        for (int i = 0; i < LetterFindStockingWorld.NUM_SOCKS; i++) {
            // the stockings' touch area reaches a stocking's width right of it
            if (world.matchImages[i] == null && !wrong) {
                GdxDevice.tap(world.socks[i].getX() + world.socks[i].getWidth(), world.socks[i].getCenterY());
                wrong = true;
                CourseStart.run(0.7f);
            } else if (world.matchImages[i] != null) {
                GdxDevice.tap(world.socks[i].getX() + world.socks[i].getWidth(), world.socks[i].getCenterY());
                // A right stocking gets 1.7 seconds, longer than the 0.7 after the wrong one.
                CourseStart.run(1.7f);
            }
        }
        CourseStart.run(2.5f);
        finished(1, 80);
    }

    @Test
    public void submarine() {
        CourseStart.open("a1", 2);
        LetterFindSubmarineWorld world = LetterFindSubmarineGame.getInstance().getWorld();
        // letterEntities[4] is dropped first as the wrong answer; the loop then drags entities
        // from 0 up, so the test relies on the first NUM_ANSWERS entities being the answers and
        // index 4 lying outside them.
        CourseStart.drag(world.letterEntities[4], world.whaleShipLevel);
        CourseStart.run(0.5f);
        for (int i = 0; i < LetterFindSubmarineWorld.NUM_ANSWERS; i++) {
            CourseStart.drag(world.letterEntities[i], world.whaleShipLevel);
            CourseStart.run(1.2f);
        }
        // 7 seconds let the last answer and the game's end play out; the expected score for level
        // 2 is 80.
        CourseStart.run(7f);
        finished(2, 80);
    }

    @Test
    public void rhythm() {
        CourseStart.open("a1", 5);
        LetterSongRhythmWorld world = LetterSongRhythmGame.getInstance().getWorld();
        // A single tap on the left button is all the rhythm course gets here, and it still scores
        // the full 100 for level 5.
        CourseStart.tap(world.leftButton);
        CourseStart.run(1f);
        finished(5, 100);
    }

    /** Each word's bubbles tapped (they sit under their pieces, which take no touches); one dragged away first. */
    @Test
    public void whale() {
        CourseStart.open("a1", 4);
        LetterPuzzleWhaleWorld world = LetterPuzzleWhaleGame.getInstance().getWorld();
        // Three words, each preceded by 2.5 seconds for its bubbles to appear.
        for (int word = 0; word < 3; word++) {
            CourseStart.run(2.5f);
            if (word == 0) {
                // Only for the first word, bubbleA is dragged off to the point (100, 100) before
                // all three bubbles are tapped.
                CourseStart.drag(world.bubbleA, new Vector2(100, 100));
                CourseStart.run(0.6f);
            }
            // The bubbles are tapped in A, B, C order each word, 0.5 seconds apart.
            for (LetterPuzzleWhaleEntity bubble : new LetterPuzzleWhaleEntity[] {world.bubbleA, world.bubbleB, world.bubbleC}) {
                CourseStart.tap(bubble);
                CourseStart.run(0.5f);
            }
            CourseStart.run(3.5f);
        }
        finished(4, 90);
    }

    @Test
    public void frog() {
        CourseStart.open("a1", 7);
        LetterFindFrogWorld world = LetterFindFrogGame.getInstance().getWorld();
        CourseStart.run(1f);
        // "Apple": a letter that is not the target, then the A
        CourseStart.tap(world.letters.get(1));
        CourseStart.run(0.8f);
        // Index 0 of world.letters is the A; this tap after the wrong one ends the course, which
        // scores 50 for level 7.
        CourseStart.tap(world.letters.get(0));
        CourseStart.run(1.5f);
        finished(7, 50);
    }

    /** Four letters traced, each stroke in one move of the finger along it; the first stroke left once. */
    @Test
    public void theatre() {
        CourseStart.open("a1", 6);
        LetterTraceTheatreWorld world = LetterTraceTheatreGame.getInstance().getWorld();
        for (int letter = 0; letter < LetterTraceTheatreWorld.NUM_ITEMS; letter++) {
            // Waits in 0.1-second steps, at most 150 of them (15 seconds), until the world has a
            // trace action for this letter; the cap ends the wait even if none appears.
            for (int i = 0; i < 150 && (world.traceAction == null || world.letterIndex != letter); i++) {
                CourseStart.run(0.1f);
            }
            float x = world.traceAction.getCenterX(), y = world.traceAction.getCenterY();
            Vector2 end = world.pathPoints[world.pathPoints.length - 1];
            if (letter == 0) {
                // For the first letter only, a 150-pixel drag straight right from the centre is
                // made as the wrong stroke before the real one.
                GdxDevice.drag(x, y, x + 150, y, 1);
                CourseStart.run(0.3f);
            }
            // The real stroke starts at the trace action's centre and moves by the path's offset
            // from its first to its last point; a path from (0, 0) to (40, -120) gives a drag from
            // (x, y) to (x + 40, y - 120).
            GdxDevice.drag(x, y, x + end.x - world.pathPoints[0].x, y + end.y - world.pathPoints[0].y, 1);
            CourseStart.run(0.5f);
        }
        CourseStart.run(4f);
        // Four seconds for the last letter's ending; the expected score for level 6 is 80.
        finished(6, 80);
    }
}
