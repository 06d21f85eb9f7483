/*
 * Plays lesson a3's three courses by casting the opened game's world to its class and driving it
 * with drags, CourseStart runs and raw GdxDevice taps at computed points. Each test makes one
 * wrong move and asserts at once that it counted one wrong answer, then plays the right answers
 * and asserts the exact score from CourseStart.finished: 66, 80 and 88. Several steps wait on
 * world state (current index, sentence index, block scale, settling flags), so those fields must
 * keep the meanings read here.
 */
package com.obmebex.lms.course.antonym;

import static com.obmebex.lms.course.CourseStart.drag;
import static com.obmebex.lms.course.CourseStart.finished;
import static com.obmebex.lms.course.CourseStart.open;
import static com.obmebex.lms.course.CourseStart.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.antonym.find.hippo.AntonymFindHippoWorld;
import com.obmebex.lms.course.antonym.match.jigsaw.AntonymMatchJigsawWorld;
import com.obmebex.lms.course.sentence.match.block.SentenceMatchBlockWorld;
import com.obmebex.lms.course.sentence.match.block.entity.SentenceMatchBlockEntity;
import com.obmebex.lms.course.sentence.match.block.entity.SentenceMatchBlockFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.GdxDevice;

/**
 * The sentence and antonym courses of lesson a3 from the app's start: each opened as the
 * lesson's map opens it, played through its entities with a wrong answer on the way, and its end
 * checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class AntonymSentenceCoursesTest {

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    @Test
    public void hippoTakesThePictureOfTheWordSaid() throws Exception {
        // Level 1 of a3 is the hippo; the cast fails if another course opens.
        AntonymFindHippoWorld world = (AntonymFindHippoWorld) open("a3", 1).getWorld();
        Entity hippo = world.hippoEntity;
        boolean wrongGiven = false;
        for (int round = 0; round < world.pairCount; round++) {
            // currentIndex must equal the round, so a wrong tap must leave it where it was, as
            // checked below.
            assertEquals(round, world.currentIndex);
            run(1f);
            // the left picture shows word 1 of the pair, the right one word 0
            boolean left = world.wordPairs[round][1].equals(world.words[round]);
            // The left picture is tapped at a quarter of the hippo's width, the right at three
            // quarters; a hippo at x 200 and width 400 gets taps at 300 and 500.
            float leftX = hippo.getX() + hippo.getWidth() / 4, rightX = hippo.getX() + hippo.getWidth() * 3 / 4;
            if (!wrongGiven) {
                // The wrong tap goes to the side opposite the right one, and only in the first
                // round.
                GdxDevice.tap(left ? rightX : leftX, hippo.getCenterY());
                run(1f);
                assertEquals(round, world.currentIndex);
                assertEquals(1f, world.getIncorrectWeight(), 0);
                wrongGiven = true;
            }
            GdxDevice.tap(left ? leftX : rightX, hippo.getCenterY());
            run(2f);
        }
        // One wrong tap over pairCount rounds must score 66.
        assertEquals(66, finished("a3", 1));
    }

    @Test
    public void antonymJigsawFitsEachOppositeToItsWord() throws Exception {
        AntonymMatchJigsawWorld world = (AntonymMatchJigsawWorld) open("a3", 2).getWorld();

        // A copy of the start position is kept to compare after the wrong drop.
        Vector2 start = world.entities[0].getPosition().cpy();
        // Piece 0 dropped on piece 1's target is the wrong drop and must end back at its start.
        drag(world.entities[0], world.entities[1].getTargetEntity().getCenter());
        run(1.5f);
        assertEquals(start, world.entities[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int i = 0; i < AntonymMatchJigsawWorld.NUM_PUZZLES; i++) {
            drag(world.entities[i], world.entities[i].getTargetEntity().getCenter());
            run(1.5f);
            // A right drop must leave the piece exactly at its target's position.
            assertEquals(world.entities[i].getTargetEntity().getPosition(), world.entities[i].getPosition());
            run(1f);
        }
        assertEquals(80, finished("a3", 2));
    }

    @Test
    public void sentenceBlocksGoInTheFramesOfTheirWords() throws Exception {
        SentenceMatchBlockWorld world = (SentenceMatchBlockWorld) open("a3", 0).getWorld();
        run(2f);

        // "I" on the frame of "see" is thrown back
        drag(world.entities[0], world.frames[1].getCenter());
        run(1.5f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        run(1f);

        for (int sentence = 0; sentence < 2; sentence++) {
            // the sentence's blocks have flown in (to scale 0.9), which is when they take input
            for (int i = 0; i < 100 && (world.sentenceIndex != sentence || world.entities[0].getScale() != 0.9f); i++) {
                run(0.1f);
            }
            run(0.2f);
            assertEquals(sentence, world.sentenceIndex);
            SentenceMatchBlockEntity[] blocks = world.entities;
            for (SentenceMatchBlockEntity block : blocks) {
                for (SentenceMatchBlockFrame frame : world.frames) {
                    // A block goes to the frame with its own name; frames already settling are
                    // skipped, so a repeated name goes to the next free frame.
                    if (frame.getName().equals(block.getName()) && !frame.isSettling) {
                        drag(block, frame.getCenter());
                        run(1.5f);
                        // Each drop must leave its frame settling.
                        assertTrue(frame.isSettling);
                        break;
                    }
                }
            }
            // Four seconds for the sentence to finish before waiting on the next one.
            run(4f);
        }
        // Two sentences with one wrong drop must score 88.
        assertEquals(88, finished("a3", 0));
    }
}
