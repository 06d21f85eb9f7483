/*
 * Plays five lesson a1 courses, levels 8 to 12, and each test follows the same order. It opens the
 * level through CourseStart.open and casts the world, makes one deliberate wrong drop and checks
 * that the entity went back and that the incorrect weight became 1, then places every item and
 * compares the value returned by CourseStart.finished. The @Before start gives each test a fresh
 * app, and the local drag helper lets game time pass after every drop, so positions are read only
 * after the world has finished animating them.
 */
package com.obmebex.lms.course.initial;

import static com.obmebex.lms.course.CourseStart.finished;
import static com.obmebex.lms.course.CourseStart.open;
import static com.obmebex.lms.course.CourseStart.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.initial.find.balloon.InitialFindBalloonWorld;
import com.obmebex.lms.course.initial.find.balloon.entity.InitialFindBalloonEntity;
import com.obmebex.lms.course.initial.match.block.InitialMatchBlockWorld;
import com.obmebex.lms.course.initial.match.block.entity.InitialMatchBlockEntity;
import com.obmebex.lms.course.initial.match.jigsaw.InitialMatchJigsawWorld;
import com.obmebex.lms.course.initial.match.split.InitialMatchSplitWorld;
import com.obmebex.lms.course.initial.match.train.InitialMatchTrainWorld;
import com.obmebex.lms.course.initial.match.train.entity.InitialMatchTrainEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The initial-sound courses of lesson a1 from the app's start: each opened as its lesson's
 * map opens it, played through its entities with a wrong answer on the way, and its end checked
 * (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class InitialCoursesTest {

    @Before
    public void startApp() throws Exception {
        // Runs before every test, so each course is opened from a new start and not from the world
        // left by the previous test.
        CourseStart.start();
    }

    /** Drags an entity by its centre onto a point, as a finger does, and lets it settle. */
    static void drag(Entity entity, Vector2 to) {
        // Two steps: the helper makes the drag, then runs 1.5 seconds of game time. The assertions
        // that follow each call depend on the return or snap animation having ended within those
        // 1.5 seconds.
        CourseStart.drag(entity, to);
        run(1.5f);
    }

    @Test
    public void jigsawMatchesEachPieceToItsLetter() throws Exception {
        // Level 10 must open the jigsaw world. If it opens another world, the cast throws before
        // any drag is made.
        InitialMatchJigsawWorld world = (InitialMatchJigsawWorld) open("a1", 10).getWorld();

        // a piece dropped on another's slot goes back
        Vector2 start = world.jigsawEntities[0].getPosition().cpy();
        // The copy keeps the position from before the drag. Piece 1's slot is a target that piece
        // 0 cannot match, so this drop is the one wrong answer.
        drag(world.jigsawEntities[0], world.jigsawEntities[1].getTarget().getCenter());
        assertEquals(start, world.jigsawEntities[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        // The loop assumes at least three pieces. Each piece is dropped on its target's centre,
        // but the check uses the target's position, so the piece must snap into alignment.
        for (int i = 0; i < 3; i++) {
            drag(world.jigsawEntities[i], world.jigsawEntities[i].getTarget().getCenter());
            assertEquals(world.jigsawEntities[i].getTarget().getPosition(), world.jigsawEntities[i].getPosition());
        }
        // 75 is 100 × 3 / (3 + 1), the ratio the balloon test computes, for three right drops and
        // one wrong one.
        assertEquals(75, finished("a1", 10));
    }

    @Test
    public void blocksGoOnTheShadowsOfTheirInitial() throws Exception {
        InitialMatchBlockWorld world = (InitialMatchBlockWorld) open("a1", 9).getWorld();

        // "apple" on a shadow of "b" stays out of the row of "b"
        InitialMatchBlockEntity apple = world.selectEntities[0];
        // This test relies on "a" coming first in the course content, which makes the drop on
        // shadow 3 a sure mismatch.
        assertEquals("a", apple.getLetter());
        drag(apple, world.shadowEntities[3].getCenter());
        // A visibility of 0 marks a shadow that is still open, the same test the loop below uses
        // to pick free shadows.
        assertEquals(0, world.shadowEntities[3].getVisibility());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (InitialMatchBlockEntity block : world.selectEntities) {
            for (int i = 0; i < world.shadowEntities.length; i++) {
                SpriteEntity shadow = world.shadowEntities[i];
                // Picks the first open shadow whose user data equals the block's letter. The break
                // places each block only once, so two blocks of the same letter go to different
                // shadows.
                if (shadow.getVisibility() == 0 && block.getLetter().equals(shadow.getUserData())) {
                    drag(block, shadow.getCenter());
                    assertEquals(block, world.slotEntities[i]);
                    break;
                }
            }
        }
        // 85 is 100 × 6 / 7 with the fraction dropped, which fits six right drops and one wrong
        // one.
        assertEquals(85, finished("a1", 9));
    }

    @Test
    public void splitSortsEachRoundsWordsToTheSidesOfTheirLetters() throws Exception {
        InitialMatchSplitWorld world = (InitialMatchSplitWorld) open("a1", 11).getWorld();

        // a word of the left letter dropped on the right goes back
        Vector2 start = world.pieces[0].getPosition().cpy();
        drag(world.pieces[0], center(world.rightTarget));
        assertEquals(start, world.pieces[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        // Pieces 0 and 1 are dragged in every round, so the world must fill those two slots with
        // the new round's words. The extra second gives it time to do that before the next round
        // is checked.
        for (int round = 0; round < InitialMatchSplitWorld.NUM_ROUNDS; round++) {
            assertEquals(round, world.roundIndex);
            drag(world.pieces[0], center(world.leftTarget));
            drag(world.pieces[1], center(world.rightTarget));
            run(1f);
        }
        assertEquals(Arrays.asList("apple", "ant", "axe", "bear", "ball", "bus"), names(world.placed));
        assertEquals(85, finished("a1", 11));
    }

    @Test
    public void trainCartsTakeTheCardsOfTheirInitial() throws Exception {
        InitialMatchTrainWorld world = (InitialMatchTrainWorld) open("a1", 12).getWorld();

        // "apple" dropped on the cart of "b" goes back
        Vector2 start = world.items[0].getPosition().cpy();
        drag(world.items[0], world.carts[1].getCenter());
        assertEquals(start, world.items[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        // the first card is still sliding into its place when the next one comes
        CourseStart.drag(world.items[0], world.carts[0].getCenter());
        run(0.1f);
        for (InitialMatchTrainEntity card : Arrays.copyOfRange(world.items, 1, world.items.length)) {
            // A card whose letter equals words[0] goes to cart 0, and any other card goes to cart
            // 1.
            drag(card, world.carts[card.getLetter().equals(world.words[0]) ? 0 : 1].getCenter());
        }
        assertEquals(Arrays.asList("apple", "ant", "axe", "bear", "ball", "bus"), names(world.placedItems));
        assertEquals(85, finished("a1", 12));
    }

    @Test
    public void balloonsOfTheInitialHangOnTheRabbit() throws Exception {
        InitialFindBalloonWorld world = (InitialFindBalloonWorld) open("a1", 8).getWorld();
        assertEquals("a", world.targetWord);

        // On the first pass right == wrongGiven picks a balloon without the target letter, which
        // gives the wrong answer. After that only target balloons are picked.
        boolean wrongGiven = false;
        // The 400-step cap stops the loop if the game stalls, and the assertions below then fail.
        for (int i = 0; i < 400 && world.roundIndex < InitialFindBalloonWorld.NUM_ITEMS; i++) {
            InitialFindBalloonEntity balloon = null;
            for (InitialFindBalloonEntity b : new ArrayList<InitialFindBalloonEntity>(world.balloons)) {
                boolean right = b.getLetter().equals(world.targetWord);
                // Only balloons fully inside the screen's height are considered. If several
                // qualify, the last one in the list wins.
                if (b.getY() < world.getHeight() - b.getHeight() && b.getY() > 0 && right == wrongGiven) {
                    balloon = b;
                }
            }
            if (balloon == null) {
                run(0.2f);
                continue;
            }
            // The drop point is 60 below the balloon's centre.
            drag(balloon, balloon.getCenter().cpy().add(0, -60));
            wrongGiven = true;
        }
        assertTrue(world.getIncorrectWeight() >= 1);
        assertEquals(InitialFindBalloonWorld.NUM_ITEMS, world.roundIndex);
        assertTrue(world.remainingWords.size() < 5);
        // The expected score comes from the world's own weights, so it stays right however many
        // wrong drops were counted. For example, weights of 5 and 1 give (int) (500 / 6) = 83.
        assertEquals(
                (int) (100 * world.getCorrectWeight() / (world.getCorrectWeight() + world.getIncorrectWeight())), finished("a1", 8));
    }

    /**
     * Rectangle.getCenter fills the vector it is given. A new one is passed on each call, so
     * results never share an object.
     */
    private static Vector2 center(com.badlogic.gdx.math.Rectangle area) {
        return area.getCenter(new Vector2());
    }

    /**
     * Keeps the array's order, so the list comparisons above also check the order of the placed
     * entities.
     */
    private static java.util.List<String> names(Entity[] entities) {
        java.util.List<String> names = new ArrayList<String>();
        for (Entity entity : entities) {
            names.add(entity.getName());
        }
        return names;
    }
}
