/*
 * Drives the GameManager singleton through a launch, a forward move, a back and two stacked
 * dialogs. Minimal screen and popup games name only an asset type and a module. Their worlds
 * record every touch they receive as the event number and the coordinates, so the test can see
 * which stage a touch reached and which stages got nothing.
 */
package com.obmebex.gdx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * One game is shown at a time (the one left is disposed, back builds the one below again), and
 * dialogs stack over it, the top one taking the touches.
 */
public class GameManagerTest {

    static {
        // Loads libGDX's native libraries once for the class, before any world is built.
        GdxNativesLoader.load();
    }

    public static class ScreenAsset extends JadeAsset {
        public ScreenAsset(JadeGame<?, ?> game) {
            super(game);
        }
    }

    public static class ScreenWorld extends JadeWorld implements core.base.app.event.GameEventListener {
        final List<String> touches = new ArrayList<String>();

        public ScreenWorld(JadeAsset asset) {
            super(asset, 1200, 800);
        }

        @Override
        public void onTouch(int event, float x, float y) {
            // A touchDown at (600, 400) is recorded as "1 600.0,400.0", as the assertions below
            // expect.
            touches.add(event + " " + x + "," + y);
        }
    }

    public static class Screen extends JadeGame<ScreenWorld, ScreenAsset> {
        @Override
        public String getAssetType() {
            return "test.screen";
        }

        @Override
        public String getModuleName() {
            return "core";
        }
    }

    public static class PopupAsset extends DialogAsset {
        public PopupAsset(JadeGame<?, ?> game) {
            super(game);
        }
    }

    /**
     * Records touches the same way as ScreenWorld, but on a dialog world for the popups.
     */
    public static class PopupWorld extends DialogWorld implements core.base.app.event.GameEventListener {
        final List<String> touches = new ArrayList<String>();

        public PopupWorld(JadeAsset asset) {
            super(asset, 1200, 800);
        }

        @Override
        public void onTouch(int event, float x, float y) {
            touches.add(event + " " + x + "," + y);
        }
    }

    public static class Popup extends DialogGame<PopupWorld, PopupAsset> {
        @Override
        public String getAssetType() {
            return "test.popup";
        }

        @Override
        public String getModuleName() {
            return "core";
        }
    }

    @Test
    public void oneGameAtATimeWithDialogsOver() {
        GameManager manager = GameManager.getInstance();
        Screen home = new Screen();
        Screen course = new Screen();

        manager.launch(home);
        assertSame(home, manager.getCurrentGame());
        assertTrue(home.getWorld().isActive());

        manager.startGame(course);
        assertSame(course, manager.getCurrentGame());
        // Home's world is null here, and back must build it again, as the next checks expect.
        assertNull(home.getWorld());

        manager.back();
        assertSame(home, manager.getCurrentGame());
        assertNull(course.getWorld());
        assertNotNull(home.getWorld());

        Popup below = new Popup();
        Popup top = new Popup();
        below.show();
        top.show();
        // getStages lists the stages from bottom to top: the current game first, then the dialogs
        // in the order they were shown.
        assertEquals(Arrays.asList(home, below, top), new ArrayList<JadeGame<?, ?>>(manager.getStages()));

        // Only the top stage, the last popup shown, receives the touchDown, recorded as event 1;
        // the stages below it get nothing.
        manager.touchDown(600, 400, 0, 0);
        assertEquals(Arrays.asList("1 600.0,400.0"), top.getWorld().touches);
        assertTrue(below.getWorld().touches.isEmpty());
        assertTrue(home.getWorld().touches.isEmpty());

        // Once top is dismissed, the next touchUp (event 3) goes to below, which is now the top
        // stage.
        top.dismiss();
        manager.touchUp(600, 400, 0, 0);
        assertEquals(Arrays.asList("3 600.0,400.0"), below.getWorld().touches);
        below.dismiss();
        // Dismissing the last dialog leaves only the current game in the stack.
        assertEquals(Arrays.asList(home), new ArrayList<JadeGame<?, ?>>(manager.getStages()));
    }
}
