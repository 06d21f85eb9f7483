package com.obmebex.lms.course.food;

import static com.obmebex.lms.course.CourseStart.run;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.book.collect.tidyup.BookCollectTidyupWorld;
import com.obmebex.lms.course.food.collect.caterpillar.FoodCollectCaterpillarWorld;
import com.obmebex.lms.course.food.story.bake.FoodStoryBakeWorld;
import com.obmebex.lms.course.food.story.blend.FoodStoryBlendWorld;
import com.obmebex.lms.course.food.story.blend.entity.FoodStoryBlendEntity;
import com.obmebex.lms.course.plant.story.grow.PlantStoryGrowWorld;
import com.obmebex.lms.course.tool.collect.garage.ToolCollectGarageWorld;
import com.obmebex.lms.course.tool.collect.garage.entity.ToolCollectGarageEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.GdxDevice;

/**
 * The food, plant, book and tool courses of lesson a4 from the app's start: each opened as its
 * map opens it, played to its end through its entities (with a wrong answer where the game has
 * one), and its end checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class FoodPlantBookToolCoursesTest {

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    static void tap(Entity entity) {
        CourseStart.tap(entity);
        run(0.1f);
    }

    static void drag(Entity entity, float x, float y) {
        GdxDevice.drag(entity.getCenterX(), entity.getCenterY(), x, y, 10);
        run(0.1f);
    }

    /** Opens the course of that level of lesson a4 from the map; its world. */
    static <T> T open(int level, Class<T> world) {
        return world.cast(CourseStart.open("a4", level).getWorld());
    }

    /** Waits for the finish dialog; checks the saved score and the unlocked level. */
    static void finished(int level, int score) {
        assertEquals(score, CourseStart.finished("a4", level));
    }

    @Test
    public void caterpillarEatsTheItemsOfItsRow() {
        FoodCollectCaterpillarWorld world = open(3, FoodCollectCaterpillarWorld.class);
        for (int i = 0; i < 90 * 10 && world.eatenCount < FoodCollectCaterpillarWorld.NUM_ANSWERS; i++) {
            for (SpriteEntity item : world.caterpillars) {
                if (item.isActive() && item.getX() > world.animal.getX()) {
                    // the row's band takes the tap; the caterpillar moves into the item's row
                    if (item.getY() != world.animal.getY()) {
                        GdxDevice.tap(600, item.getY());
                    }
                    break;
                }
            }
            run(0.1f);
        }
        assertEquals(FoodCollectCaterpillarWorld.NUM_ANSWERS, world.eatenCount);
        finished(3, 100);
    }

    @Test
    public void bakeStoryTakesAClickThenADrag() {
        FoodStoryBakeWorld world = open(4, FoodStoryBakeWorld.class);
        run(0.5f);
        // a tap beside the step's tool does nothing
        GdxDevice.tap(900, 650);
        run(0.5f);
        assertEquals(0, world.storyIndex);
        tap(world.currentEntity);
        run(1f);
        assertEquals(1, world.storyIndex);
        drag(world.currentEntity, world.currentEntity.getCenterX() + 150, world.currentEntity.getCenterY());
        finished(4, 100);
    }

    @Test
    public void blendCutsTheTwoFruitsAndFillsTwoCups() {
        FoodStoryBlendWorld world = open(5, FoodStoryBlendWorld.class);
        run(1.5f);
        // another fruit goes back to the fridge
        for (FoodStoryBlendEntity fruit : world.fruits) {
            if (!fruit.getName().equals(world.fruitType)) {
                Vector2 start = fruit.getPosition().cpy();
                drag(fruit, world.cuttingBoard.getCenterX(), world.cuttingBoard.getCenterY());
                run(1f);
                assertEquals(start, fruit.getPosition());
                break;
            }
        }
        for (FoodStoryBlendEntity fruit : world.blendFruits) {
            tap(fruit);
            run(1f);
            assertEquals(FoodStoryBlendEntity.STATUS_PLACED, fruit.getStatus());
        }
        run(2f);
        for (FoodStoryBlendEntity fruit : world.blendFruits) {
            assertEquals(FoodStoryBlendEntity.STATUS_CUT, fruit.getStatus());
            // the first cut anywhere, the second on the left, the third on the other side
            for (float side : new float[]{0.25f, 0.25f, 0.75f}) {
                GdxDevice.tap(fruit.getX() + fruit.getWidth() * side, fruit.getY() + fruit.getHeight() / 2);
                run(0.3f);
            }
            assertEquals(4, fruit.getCuttingAnimation().getLevel());
            run(0.5f);
        }
        run(1f);
        tap(world.button);
        run(5f);
        tap(world.cups[0]);
        tap(world.cups[1]);
        finished(5, 100);
    }

    @Test
    public void growDigsSeedsCoversAndWatersThreePatches() {
        PlantStoryGrowWorld world = open(6, PlantStoryGrowWorld.class);
        run(0.5f);
        // the tool dropped beside the patches goes back: a wrong answer
        drag(world.actionEntity, 600, 150);
        run(1f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        for (int step = 0; step < 3; step++) {
            assertEquals(step, world.actionIndex);
            for (Entity mud : world.mudEntities) {
                drag(world.actionEntity, mud.getCenterX(), mud.getCenterY());
                run(1f);
            }
        }
        // the water falls 102 left of and 238 below the finger
        for (int i = 0; i < world.mudEntities.length; i++) {
            Entity mud = world.mudEntities[i];
            drag(world.wateringCan, mud.getCenterX() + 102, mud.getCenterY() - 238);
            run(4f);
            assertEquals(1f, world.itemEntities[i].getScale(), 0.001f);
        }
        finished(6, 90);
    }

    @Test
    public void tidyUpPutsEachBookInItsPlace() {
        BookCollectTidyupWorld world = open(7, BookCollectTidyupWorld.class);
        run(0.5f);
        for (int i = 0; i < world.itemCount; i++) {
            drag(world.itemEntities[i], 600, 400);
            run(0.6f);
            assertEquals(world.itemSprites[i].getCenter(), world.itemEntities[i].getPosition());
            if (i == 0) {
                // put away and dragged again, it is not counted again
                drag(world.itemEntities[0], 600, 400);
                run(0.6f);
                assertEquals(1, world.finishedCount);
            }
        }
        finished(7, 100);
    }

    @Test
    public void garageHangsTheChosenToolsOnTheirHangers() {
        ToolCollectGarageWorld world = open(8, ToolCollectGarageWorld.class);
        run(0.5f);
        // a tool that has no hanger stays where it is dropped
        for (Entity entity : world.getEntityLayer().sorted()) {
            if (entity instanceof ToolCollectGarageEntity && !world.items.contains(entity)) {
                drag(entity, 600, 700);
                run(1f);
                assertEquals(0, world.nextHangerIndex);
                break;
            }
        }
        for (int i = 0; i < ToolCollectGarageWorld.NUM_HANGERS; i++) {
            drag(world.items.get(i), 600, 700);
            run(1f);
            assertEquals(2, world.hangers[i].getLevel());
        }
        finished(8, 100);
    }
}
