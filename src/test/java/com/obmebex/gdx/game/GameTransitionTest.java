/*
 * Runs real game transitions under Robolectric with a GL surface. The games' worlds show a spine
 * cloud loaded from a skeleton that the test writes to local files, with close and open animations
 * of 0.3 s each. Each world counts its onStart calls, and getCloudAnimation hands the manager that
 * cloud for every move. The test can therefore see when each cloud plays, when the old world goes
 * and when the new one starts.
 */
package com.obmebex.gdx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetLoadTest;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.GdxDevice;

/**
 * A move between games closes the old world's cloud before the old game goes, opens the new
 * world's cloud, and starts the new world only then; the stage is busy meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameTransitionTest {

    public static class CloudAsset extends JadeAsset {
        public CloudAsset(JadeGame<?, ?> game) {
            // The Local file type makes the asset read the skeleton that the test writes through
            // Gdx.files.local.
            super(game, com.badlogic.gdx.Files.FileType.Local);
        }
    }

    public static class CloudWorld extends JadeWorld {
        SpineAnimationEntity cloud;
        int starts;

        public CloudWorld(JadeAsset asset) {
            super(asset, 1200, 800);
        }

        @Override
        public void onShow() {
            // The cloud is made in onShow, ahead of onStart, so the manager can play it before the
            // world starts.
            cloud = new SpineAnimationEntity(getAsset().getSpineData("shared/spine/cloud.skel"));
            cloud.setVisibility(1);
            addEntity(cloud);
        }

        @Override
        public void onStart() {
            starts++;
        }

        @Override
        public SpineAnimationEntity getCloudAnimation(JadeGame current, JadeGame to) {
            return cloud;
        }
    }

    public static class CloudGame extends JadeGame<CloudWorld, CloudAsset> {
        @Override
        public String getAssetType() {
            return "test.cloud";
        }

        @Override
        public String getModuleName() {
            return "core";
        }
    }

    /** Runs frames until the cloud (0.3 s at 1.5x) has played and its callback has run. */
    private static void playCloud(GameManager manager) {
        // 0.25 s at 1.5x advances the animation 0.375 s, past its 0.3 s length; the zero-length
        // frame after that lets the completion callback run.
        manager.render(0.25f);
        manager.render(0);
    }

    @Test
    public void cloudClosesThenOpensThenStarts() throws Exception {
        Robolectric.buildActivity(JadeAssetLoadTest.EmptyActivity.class).setup();
        GdxDevice.startSurface();
        JadeAssetLoadTest.writeSkeleton("shared/spine", "cloud",
                "\"close\":{\"bones\":{\"root\":{\"rotate\":[{\"time\":0,\"angle\":0},{\"time\":0.3,\"angle\":0}]}}},"
                        + "\"open\":{\"bones\":{\"root\":{\"rotate\":[{\"time\":0,\"angle\":0},{\"time\":0.3,\"angle\":0}]}}}");
        GameManager manager = GameManager.getInstance();
        CloudGame map = new CloudGame();
        CloudGame course = new CloudGame();

        manager.launch(map);
        // After launch the manager stays busy, and starts stays at 0, until the opening cloud has
        // played.
        assertTrue(manager.isBusy());
        assertEquals(0, map.getWorld().starts);
        playCloud(manager);
        assertFalse(manager.isBusy());
        assertEquals(1, map.getWorld().starts);
        assertEquals(1, map.getWorld().cloud.getVisibility());

        manager.startGame(course);
        // Until the closing cloud finishes, map stays the current game, and its cloud's visibility
        // has dropped to 0.
        assertSame(map, manager.getCurrentGame());
        assertEquals(0, map.getWorld().cloud.getVisibility());
        playCloud(manager);
        // After the close, map's world is gone and course is current, but the manager stays busy
        // until course's own cloud has opened.
        assertNull(map.getWorld());
        assertSame(course, manager.getCurrentGame());
        assertTrue(manager.isBusy());
        playCloud(manager);
        assertFalse(manager.isBusy());
        assertEquals(1, course.getWorld().starts);
    }
}
