/*
 * Plays eight lesson a5 and a6 courses. Each test checks with assertSame that CourseStart.open
 * returned the course's singleton game, then plays through that game's world. Moves go through
 * CourseStart.drag between two entities, or through GdxDevice drags and taps at screen points.
 * CourseStart.run advances game time, and each loop has a step cap so a stalled game fails on its
 * assertions instead of hanging. The basket, bird and pong tests read entity positions again at
 * every small step and steer from them. Each test ends by comparing the score that
 * CourseStart.finished returns.
 */
package com.obmebex.lms.course.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.object.align.marble.ObjectAlignMarbleGame;
import com.obmebex.lms.course.object.align.marble.ObjectAlignMarbleWorld;
import com.obmebex.lms.course.object.align.marble.entity.ObjectAlignMarbleCell;
import com.obmebex.lms.course.object.align.marble.entity.ObjectAlignMarbleEntity;
import com.obmebex.lms.course.object.assemble.factory.ObjectAssembleFactoryGame;
import com.obmebex.lms.course.object.assemble.factory.ObjectAssembleFactoryWorld;
import com.obmebex.lms.course.object.assemble.model.ObjectAssembleModelGame;
import com.obmebex.lms.course.object.assemble.model.ObjectAssembleModelWorld;
import com.obmebex.lms.course.object.collect.basket.ObjectCollectBasketGame;
import com.obmebex.lms.course.object.collect.basket.ObjectCollectBasketWorld;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdGame;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdWorld;
import com.obmebex.lms.course.object.collect.maze.ObjectCollectMazeGame;
import com.obmebex.lms.course.object.collect.maze.ObjectCollectMazeWorld;
import com.obmebex.lms.course.object.collect.pong.ObjectCollectPongGame;
import com.obmebex.lms.course.object.collect.pong.ObjectCollectPongWorld;
import com.obmebex.lms.course.object.diy.tshirt.ObjectDiyTshirtGame;
import com.obmebex.lms.course.object.diy.tshirt.ObjectDiyTshirtWorld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.GdxDevice;

/**
 * The marble, assembly, collecting and t-shirt courses of lessons a5 and a6 from the app's
 * start: each opened as its map opens it, played to its end through its entities, and its end
 * checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class AssembleCollectCoursesTest {

    @Before
    public void startApp() throws Exception {
        // Gives each test a fresh app, so no course starts from another test's state.
        CourseStart.start();
    }

    @Test
    public void tshirtTakesOneChoiceOfEachRound() {
        // Because of this check, getInstance().getWorld() is known to be the world the map just
        // opened.
        assertSame(ObjectDiyTshirtGame.getInstance(), CourseStart.open("a6", 14));
        ObjectDiyTshirtWorld world = ObjectDiyTshirtGame.getInstance().getWorld();
        CourseStart.run(1f);
        for (int round = 0; round < ObjectDiyTshirtWorld.NUM_ROUNDS; round++) {
            assertEquals(round, world.roundIndex);
            // The chosen column is round % 3: rounds 0, 1, 2 and 3 take columns 0, 1, 2 and 0.
            // Each choice is dropped on its own target.
            CourseStart.drag(world.choiceGrid[round][round % 3], world.choiceGrid[round][round % 3].getTarget());
            CourseStart.run(1f);
            assertTrue(world.choiceGrid[round][round % 3].isSelected());
        }
        assertEquals(100, CourseStart.finished("a6", 14));
    }

    @Test
    public void factoryInstallsEachPartTheArmBrings() {
        assertSame(ObjectAssembleFactoryGame.getInstance(), CourseStart.open("a5", 13));
        ObjectAssembleFactoryWorld world = ObjectAssembleFactoryGame.getInstance().getWorld();
        // last holds the part from the step before. The wait loop runs until assembledItem
        // changes, for at most 50 × 0.1 = 5 seconds. On the first step last is null, so it waits
        // only while no part has come.
        Entity last = null;
        for (int i = 0; i < world.itemCount; i++) {
            // the arm brings the next part
            for (int wait = 0; wait < 50 && world.assembledItem == last; wait++) {
                CourseStart.run(0.1f);
            }
            last = world.assembledItem;
            CourseStart.run(0.3f);
            if (i == 0) {
                // dropped beside the frame: it goes back to the arm
                Vector2 place = world.assembledItem.getPosition().cpy();
                // The drop at (1100, 700) lands beside the frame, which makes it the one wrong
                // move. The part is expected back at the position copied before the drag.
                GdxDevice.drag(world.assembledItem.getCenterX(), world.assembledItem.getCenterY(), 1100, 700, 4);
                CourseStart.run(0.5f);
                assertEquals(place, world.assembledItem.getPosition());
            }
            // Part i goes to sprite (i + 2) % itemCount. With an itemCount of 3, for example,
            // parts 0, 1 and 2 go to sprites 2, 0 and 1.
            CourseStart.drag(world.assembledItem, world.itemSprites[(i + 2) % world.itemCount]);
            CourseStart.run(0.6f);
            // A status of 1 on the target sprite is what the test takes as installed.
            assertEquals(1, world.itemSprites[(i + 2) % world.itemCount].getStatus());
        }
        // One drop was wrong, which is why the expected score is 85 and not 100.
        assertEquals(85, CourseStart.finished("a5", 13));
    }

    @Test
    public void modelPutsEachPieceOnItsPlace() {
        assertSame(ObjectAssembleModelGame.getInstance(), CourseStart.open("a5", 14));
        ObjectAssembleModelWorld world = ObjectAssembleModelGame.getInstance().getWorld();
        CourseStart.run(1f);
        // a piece dropped on the table goes back to its tray
        Vector2 tray = world.entities[0].getPosition().cpy();
        // (1100, 400) is a point on the table. The copied tray position is what the piece must
        // return to.
        GdxDevice.drag(world.entities[0].getCenterX(), world.entities[0].getCenterY(), 1100, 400, 4);
        CourseStart.run(0.5f);
        assertEquals(tray, world.entities[0].getPosition());
        for (int i = 0; i < ObjectAssembleModelWorld.NUM_PIECES; i++) {
            // Piece i goes to display i, and placedCount must rise by exactly one with each drop.
            CourseStart.drag(world.entities[i], world.displays[i]);
            CourseStart.run(0.5f);
            assertEquals(i + 1, world.placedCount);
        }
        assertEquals(85, CourseStart.finished("a5", 14));
    }

    @Test
    public void basketCatchesTenFallingItems() {
        assertSame(ObjectCollectBasketGame.getInstance(), CourseStart.open("a6", 10));
        ObjectCollectBasketWorld world = ObjectCollectBasketGame.getInstance().getWorld();
        // The cap is 1500 steps of 0.1 seconds, so 150 seconds of game time at most.
        for (int i = 0; i < 1500 && world.itemCount < ObjectCollectBasketWorld.NUM_ITEMS; i++) {
            SpriteEntity item = world.currentItem;
            // The catcher is dragged only while an item is falling and more than 40 away from it
            // sideways. The drag keeps its height and brings its centre under the item.
            if (item != null && item.getStatus() == ObjectCollectBasketWorld.STATUS_ITEM_DROPPING
                    && Math.abs(item.getCenterX() - world.yangyang.getCenterX()) > 40) {
                GdxDevice.drag(world.yangyang.getCenterX(), world.yangyang.getCenterY(),
                        item.getCenterX(), world.yangyang.getCenterY(), 4);
            }
            CourseStart.run(0.1f);
        }
        assertEquals(ObjectCollectBasketWorld.NUM_ITEMS, world.itemCount);
        assertEquals(100, CourseStart.finished("a6", 10));
    }

    @Test
    public void birdFliesThroughTheBubblesOfAllItsWords() {
        assertSame(ObjectCollectBirdGame.getInstance(), CourseStart.open("a6", 11));
        ObjectCollectBirdWorld world = ObjectCollectBirdGame.getInstance().getWorld();
        // The cap is 3000 steps of 0.02 seconds, 60 seconds of game time at most.
        for (int i = 0; i < 3000 && world.gatheredCount < 4; i++) {
            // the next bubble ahead of the bird sets the height to keep
            float height = 400;
            float nearest = Float.MAX_VALUE;
            // A bubble counts while its visibility is 0 and its right edge is past the bird's
            // left. Among those the one with the smallest x wins. With none, the height stays at
            // 400.
            for (Entity bubble : world.bubbles) {
                if (bubble.getVisibility() == 0 && bubble.getX() + bubble.getWidth() > world.bird.getX()
                        && bubble.getX() < nearest) {
                    nearest = bubble.getX();
                    height = bubble.getCenterY();
                }
            }
            // The tap at (600, 100) is made only while the bird is more than 15 above that height
            // and its vertical velocity is positive. In every other step no input is given.
            if (world.bird.getCenterY() > height + 15 && world.bird.getVelocity().y > 0) {
                GdxDevice.tap(600, 100);
            }
            CourseStart.run(0.02f);
        }
        assertEquals(4, world.gatheredCount);
        assertEquals(100, CourseStart.finished("a6", 11));
    }

    @Test
    public void mazeWalksToEachItemThenToTheStar() {
        assertSame(ObjectCollectMazeGame.getInstance(), CourseStart.open("a6", 12));
        ObjectCollectMazeWorld world = ObjectCollectMazeGame.getInstance().getWorld();
        CourseStart.run(1f);
        for (SpriteEntity item : world.items) {
            // After the drag the loop waits up to 10 seconds for the item to become disabled, and
            // the assertion then requires it.
            CourseStart.drag(world.yangYang, item);
            for (int i = 0; i < 100 && item.isEnabled(); i++) {
                CourseStart.run(0.1f);
            }
            assertTrue(!item.isEnabled());
        }
        // The star bubble is reached only after every item was collected.
        CourseStart.drag(world.yangYang, world.bubble);
        assertEquals(100, CourseStart.finished("a6", 12));
    }

    @Test
    public void pongBreaksTheBubblesOfItsWords() {
        assertSame(ObjectCollectPongGame.getInstance(), CourseStart.open("a6", 13));
        ObjectCollectPongWorld world = ObjectCollectPongGame.getInstance().getWorld();
        CourseStart.run(1f);
        // The loop ends when the world stops running, or after 4000 steps of 0.01 seconds.
        for (int i = 0; i < 4000 && world.running; i++) {
            // the paddle under the ball, turned so that it sends the ball at a bubble left
            float angle = 90;
            for (Entity[] row : world.blocks) {
                for (Entity block : row) {
                    // The last unmatched spine block in scan order sets the angle. atan2 takes the
                    // ball's height above the block and the block's x past the ball, so 90 is the
                    // default when no block is left.
                    if (block instanceof SpineAnimationEntity && block.getStatus() != ObjectCollectPongWorld.MATCHED) {
                        angle = (float) Math.toDegrees(Math.atan2(world.ball.getCenterY() - block.getCenterY(),
                                block.getCenterX() - world.ball.getCenterX()));
                    }
                }
            }
            // The angle becomes a fraction clamped to 0.05..0.95: 45 gives 0.05, 90 gives 0.5, and
            // 135 or more gives 0.95.
            float across = Math.max(0.05f, Math.min(0.95f, (angle - 45) / 90)) * world.paddle.getWidth();
            // With a fraction of 0.5, x equals the ball's x. With 0.95, x lies 0.45 paddle widths
            // to the right of it.
            float x = world.ball.getCenterX() + across - world.paddle.getWidth() / 2;
            GdxDevice.drag(world.paddle.getCenterX(), world.paddle.getCenterY(), x, world.paddle.getCenterY(), 1);
            CourseStart.run(0.01f);
        }
        assertEquals(0, world.matchesLeft);
        assertEquals(100, CourseStart.finished("a6", 13));
    }

    @Test
    public void marbleSwapsUntilSixtyAreMatched() {
        assertSame(ObjectAlignMarbleGame.getInstance(), CourseStart.open("a5", 12));
        ObjectAlignMarbleWorld world = ObjectAlignMarbleGame.getInstance().getWorld();
        // wrong starts true, so the first search needs a pair for which canSwapCells is false, a
        // swap that makes no row. Every later search needs a pair for which it is true.
        CourseStart.run(1.5f);
        // the first swap makes no row of three: it goes back
        boolean wrong = true;
        for (int i = 0; i < 100 && world.matchedCount < ObjectAlignMarbleWorld.NUM_MATCH_ITEM_REQUIRED; i++) {
            ObjectAlignMarbleEntity[] pair = null;
            // Only horizontal neighbours are tried, rows first and then columns. The first pair
            // found is used.
            for (int row = 0; row < ObjectAlignMarbleWorld.NUM_ROWS && pair == null; row++) {
                for (int col = 0; col + 1 < ObjectAlignMarbleWorld.NUM_COLUMNS && pair == null; col++) {
                    // a cell emptied by a cascade is filled again a moment later
                    if (world.marbleGrid[row][col] != null && world.marbleGrid[row][col + 1] != null
                            && world.canSwapCells(new ObjectAlignMarbleCell(row, col), new ObjectAlignMarbleCell(row, col + 1)) != wrong) {
                        pair = new ObjectAlignMarbleEntity[]{world.marbleGrid[row][col], world.marbleGrid[row][col + 1]};
                    }
                }
            }
            // When no pair is found, the test waits a second for refills.
            if (pair == null) {
                CourseStart.run(1f);
                continue;
            }
            int matched = world.matchedCount;
            CourseStart.drag(pair[0], pair[1]);
            // A wrong swap gets 1 second to go back. A right one gets 2.5 seconds for its matches
            // and cascades.
            CourseStart.run(wrong ? 1f : 2.5f);
            if (wrong) {
                // The rejected swap must leave matchedCount unchanged.
                assertEquals(matched, world.matchedCount);
            }
            wrong = false;
        }
        // sixty marbles or more matched, one swap wrong
        int score = CourseStart.finished("a5", 12);
        // With one wrong swap the score is expected below 100 but at least 97.
        assertTrue(score >= 97 && score < 100);
    }
}
