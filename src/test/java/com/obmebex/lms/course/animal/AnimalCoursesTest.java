package com.obmebex.lms.course.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.action.find.shelf.ActionFindShelfWorld;
import com.obmebex.lms.course.action.find.zoo.ActionFindZooWorld;
import com.obmebex.lms.course.action.find.zoo.entity.ActionFindZooAnimal;
import com.obmebex.lms.course.action.patch.theatre.ActionPatchTheatreWorld;
import com.obmebex.lms.course.ambulance.find.zoo.AmbulanceFindZooWorld;
import com.obmebex.lms.course.animal.collect.jungle.AnimalCollectJungleWorld;
import com.obmebex.lms.course.animal.find.fishing.AnimalFindFishingWorld;
import com.obmebex.lms.course.animal.find.fishing.entity.AnimalFindFishingEntity;
import com.obmebex.lms.course.animal.find.post.AnimalFindPostWorld;
import com.obmebex.lms.course.animal.match.home.AnimalMatchHomeWorld;
import com.obmebex.lms.course.baby.find.zoo.BabyFindZooWorld;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ProgressManager;
import com.obmebex.lms.course.data.UserDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * J5, the animal and action courses of lesson a2 from the app's start: each opened as its map
 * opens it, played to its end through its entities with a wrong answer on the way, and its end
 * checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class AnimalCoursesTest {

    static final String LESSON = "a2";

    static void run(float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 30; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(33));
            GdxDevice.frames(1);
            Thread.sleep(33);
        }
    }

    static void runUntil(String screen) throws InterruptedException {
        for (int i = 0; i < 600 && (!App.screen().equals(screen) || GameManager.getInstance().isBusy()); i++) {
            run(0.034f);
        }
        assertEquals(screen, App.screen());
    }

    @Before
    public void startToLessonScreen() throws Exception {
        UserDataManager.instance = null;
        App.start();
        // the finish dialog of the course played before in this process
        for (JadeGame<?, ?> stage : GameManager.getInstance().getStages()) {
            if (stage instanceof DialogGame) {
                GameManager.getInstance().dismissDialog((DialogGame<?, ?>) stage);
            }
        }
        for (int i = 0; i < 300 && (!App.screen().startsWith("UiLessonGame") || GameManager.getInstance().isBusy()); i++) {
            run(0.034f);
        }
        if (App.screen().equals("UiLessonGame + UiDialogPermissionGame")) {
            // the first start asks for the permissions
            GdxDevice.tap(600, 560);
        }
        runUntil("UiLessonGame");
        // the start's last steps (login of the stored user) settle on the lesson screen
        run(3f);
        // the lesson's content, as the download of the letter's bundle installs it
        Gdx.files.absolute(new File("stubs/server/content/a/english").getAbsolutePath()).copyTo(Gdx.files.local(""));
    }

    /** Starts the course of the lesson as its map's way point does; returns its level. */
    static int open(String course, String screen) throws InterruptedException {
        CourseManager courses = CourseManager.getInstance();
        courses.setCurrentCourse(LESSON);
        int level = Arrays.asList(courses.getCourseKeys()).indexOf(course);
        courses.setIndex(level);
        GameManager.getInstance().startGame(courses.createCurrentGame());
        runUntil(screen);
        run(0.5f);
        return level;
    }

    static <W> W world(Class<W> type) {
        return type.cast(GameManager.getInstance().getCurrentGame().getWorld());
    }

    static void tap(Entity entity) throws InterruptedException {
        GdxDevice.tap(entity.getCenterX(), entity.getCenterY());
        run(0.1f);
    }

    static void drag(Entity entity, float x, float y) throws InterruptedException {
        GdxDevice.drag(entity.getCenterX(), entity.getCenterY(), x, y, 10);
        run(0.1f);
    }

    /** The answers were counted, the score is saved, the next level open and the dialog up. */
    static void assertFinished(String screen, int level, int correct, int wrong) throws InterruptedException {
        runUntil(screen + " + UiDialogFinishGame");
        BaseEnglishWorld world = (BaseEnglishWorld) GameManager.getInstance().getCurrentGame().getWorld();
        assertEquals(correct, world.getCorrectWeight(), 0);
        assertEquals(wrong, world.getIncorrectWeight(), 0);
        ProgressData progress = ProgressManager.getInstance().getProgress();
        assertTrue(progress.getLessonPerformance(LESSON, String.valueOf(level)) > 0);
        assertTrue(progress.getGameProgress(LESSON) > level);
    }

    @Test
    public void shelfFindsTheActorsDoingTheAction() throws Exception {
        int level = open("action.find.shelf", "ActionFindShelfGame");
        ActionFindShelfWorld world = world(ActionFindShelfWorld.class);
        run(2.5f);
        for (Entity actor : world.actors) {
            if (!"crying".equals(actor.getUserData())) {
                tap(actor);
                break;
            }
        }
        run(1f);
        for (Entity actor : world.actors) {
            if ("crying".equals(actor.getUserData())) {
                tap(actor);
                run(1f);
            }
        }
        assertFinished("ActionFindShelfGame", level, 3, 1);
    }

    @Test
    public void zooFindsTheAnimalDoingEachAction() throws Exception {
        int level = open("action.find.zoo", "ActionFindZooGame");
        ActionFindZooWorld world = world(ActionFindZooWorld.class);
        for (ActionFindZooAnimal animal : world.animals) {
            if (animal != world.target) {
                tap(animal);
                break;
            }
        }
        run(1f);
        for (int round = 0; round < 3; round++) {
            assertEquals(world.words[round], world.currentWord);
            tap(world.target);
            run(3.5f);
        }
        assertFinished("ActionFindZooGame", level, 3, 1);
    }

    @Test
    public void theatrePatchesThePiecesIntoTheAction() throws Exception {
        int level = open("action.patch.theatre", "ActionPatchTheatreGame");
        ActionPatchTheatreWorld world = world(ActionPatchTheatreWorld.class);
        float x = world.entities[0].getX();
        drag(world.entities[0], world.shadows[2].getCenterX(), world.shadows[2].getCenterY());
        run(0.5f);
        assertEquals(x, world.entities[0].getX(), 0);
        for (int i = 0; i < 3; i++) {
            drag(world.entities[i], world.shadows[i].getCenterX(), world.shadows[i].getCenterY());
            run(0.6f);
        }
        assertFinished("ActionPatchTheatreGame", level, 3, 1);
    }

    @Test
    public void ambulanceTakesTheHurtAnimalEachRound() throws Exception {
        int level = open("ambulance.find.zoo", "AmbulanceFindZooGame");
        AmbulanceFindZooWorld world = world(AmbulanceFindZooWorld.class);
        for (int round = 0; round < 4; round++) {
            run(4.5f);
            Entity hurt = world.animals[world.animalOrder.get(round)];
            if (round == 0) {
                Entity well = world.animals[world.animalOrder.get(1)];
                drag(well, world.ambulanceOpen.getCenterX(), world.ambulanceOpen.getCenterY());
                run(1f);
            }
            drag(hurt, world.ambulanceOpen.getCenterX(), world.ambulanceOpen.getCenterY());
            run(5.5f);
        }
        assertFinished("AmbulanceFindZooGame", level, 4, 1);
    }

    @Test
    public void fishingCatchesTheNamedAnimalFourTimes() throws Exception {
        int level = open("animal.find.fishing", "AnimalFindFishingGame");
        AnimalFindFishingWorld world = world(AnimalFindFishingWorld.class);
        // the hook goes where the finger taps: another animal is a miss
        AnimalFindFishingEntity other = null;
        for (int i = 0; i < 300 && other == null; i++) {
            run(0.1f);
            for (AnimalFindFishingEntity fish : world.fishes) {
                if (fish != world.targetFish && onScreen(fish)) {
                    other = fish;
                }
            }
        }
        tap(other);
        run(1.5f);
        for (int i = 0; i < 900 && world.getCorrectWeight() < AnimalFindFishingWorld.NUM_ANSWERS; i++) {
            run(0.1f);
            if (onScreen(world.targetFish)) {
                tap(world.targetFish);
                run(3f);
            }
        }
        assertFinished("AnimalFindFishingGame", level, 4, 1);
    }

    private static boolean onScreen(Entity fish) {
        return fish.getVisibility() == 0 && fish.getX() > 100 && fish.getX() + fish.getWidth() < 1100;
    }

    @Test
    public void jungleCollectsItsSevenAnimals() throws Exception {
        int level = open("animal.collect.jungle", "AnimalCollectJungleGame");
        AnimalCollectJungleWorld world = world(AnimalCollectJungleWorld.class);
        assertEquals("jungle", world.levelName);
        for (int i = 0; i < AnimalCollectJungleWorld.NUM_OBJECTS; i++) {
            tap(world.entities[i]);
            run(1.5f);
            assertEquals(2, world.icons[i].getLevel());
        }
        // the jungle has no wrong answer: every animal found is collected
        assertFinished("AnimalCollectJungleGame", level, 0, 0);
    }

    @Test
    public void postTakesEachLetterToItsAnimalsMailbox() throws Exception {
        int level = open("animal.find.post", "AnimalFindPostGame");
        AnimalFindPostWorld world = world(AnimalFindPostWorld.class);
        for (int i = 0; i < 3; i++) {
            run(0.5f);
            String letter = world.letters[i];
            for (Entity mailbox : world.mailboxes) {
                if (i == 0 && !letter.equals(mailbox.getUserData())) {
                    drag(world.hand, mailbox.getCenterX(), mailbox.getCenterY());
                    run(1f);
                    break;
                }
            }
            for (Entity mailbox : world.mailboxes) {
                if (letter.equals(mailbox.getUserData())) {
                    drag(world.hand, mailbox.getCenterX(), mailbox.getCenterY());
                }
            }
            run(2f);
        }
        assertFinished("AnimalFindPostGame", level, 3, 1);
    }

    @Test
    public void homeTakesEachBabyToItsMother() throws Exception {
        int level = open("animal.match.home", "AnimalMatchHomeGame");
        AnimalMatchHomeWorld world = world(AnimalMatchHomeWorld.class);
        drag(world.babies[0][0], world.mommies[1].getCenterX(), world.mommies[1].getCenterY());
        run(1f);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                Entity house = world.findEntity("house", i);
                drag(world.babies[i][j], house.getCenterX(), house.getCenterY());
                run(1f);
            }
        }
        assertFinished("AnimalMatchHomeGame", level, 12, 1);
    }

    @Test
    public void babyFindsWhatEachBabyWants() throws Exception {
        int level = open("baby.find.zoo", "BabyFindZooGame");
        BabyFindZooWorld world = world(BabyFindZooWorld.class);
        for (int i = 0; i < 5; i++) {
            run(1.5f);
            Entity wanted = (Entity) world.bubbleItem.getAttachedEntity();
            if (i == 0) {
                Entity other = world.choiceEntities[0] != wanted ? world.choiceEntities[0] : world.choiceEntities[1];
                drag(other, world.currentAnimal.getCenterX(), world.currentAnimal.getCenterY());
                run(1f);
            }
            drag(wanted, world.currentAnimal.getCenterX(), world.currentAnimal.getCenterY());
            run(3.5f);
        }
        assertFinished("BabyFindZooGame", level, 5, 1);
    }
}
