package com.obmebex.lms.course.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import org.junit.Test;

/**
 * The swipe demo in its desktop window (LWJGL3; needs an X display, e.g. xvfb-run).
 */
public class SwipeDemoTest {

    private Array<Vector2> trail;
    private int joinIndex;
    private Vector2 newest;
    private byte[] onTrail;
    private byte[] offTrail;

    /** Starts the demo as its main does, drags across the window and reads the trail a few frames later. */
    @Test(timeout = 60000)
    public void dragLeavesTrail() throws Exception {
        Gdx.app = null;
        Thread feeder = new Thread(() -> {
            try {
                while (Gdx.app == null) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                return;
            }
            Gdx.app.postRunnable(this::drag);
        });
        feeder.setDaemon(true);
        feeder.start();
        SwipeDemo.main(new String[0]);

        // the newest 10 of 21 points (x 265..400) smooth to 16 points, 2*16-2 vertices per side;
        // they lie along the drag, within half the width of it, the caps reaching past its ends
        assertEquals(new Vector2(400, 200), newest);
        assertEquals(30, joinIndex);
        assertEquals(60, trail.size);
        for (Vector2 v : trail) {
            assertTrue(v.toString(), v.x > 265 - 30 && v.x < 400 + 30 && Math.abs(v.y - 200) <= 15);
        }
        assertEquals(-1, onTrail[0]);
        assertEquals(0, offTrail[0]);
    }

    /** A drag from (100,200) to (400,200) in steps of 15, fed to the window's input processor. */
    private void drag() {
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(100, 200, 0, 0);
        for (int x = 115; x <= 400; x += 15) {
            input.touchDragged(x, 200, 0);
        }
        input.touchUp(400, 200, 0, 0);
        afterFrames(Gdx.graphics.getFrameId() + 5);
    }

    private void afterFrames(long frame) {
        if (Gdx.graphics.getFrameId() < frame) {
            Gdx.app.postRunnable(() -> afterFrames(frame));
            return;
        }
        SwipeDemo demo = (SwipeDemo) ((Lwjgl3Application) Gdx.app).getApplicationListener();
        newest = demo.inputHandler.getSmoothedPoints().first();
        trail = new Array<>(demo.trailMesh.positions);
        joinIndex = demo.trailMesh.joinIndex;
        // one more frame, read back before the window swaps it; the camera works in screen space
        // (y down), so the trail at y 200 lies 200 rows below the framebuffer's top
        demo.render();
        int top = Gdx.graphics.getBackBufferHeight() - 1;
        onTrail = ScreenUtils.getFrameBufferPixels(330, top - 200, 1, 1, false);
        offTrail = ScreenUtils.getFrameBufferPixels(330, top - 300, 1, 1, false);
        Gdx.app.exit();
    }
}
