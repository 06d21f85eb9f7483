package stubs.device;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for the device's GL thread (GLSurfaceView's GLThread never gets a surface under
 * Robolectric): creates the surface once, draws frames and delivers touches to the GL view.
 */
public final class GdxDevice {
    /** Screen size of the stand-in device (landscape). */
    public static final int WIDTH = 1200, HEIGHT = 800;

    private GdxDevice() {
    }

    /** GL10 handed to the renderer callbacks; libGDX only asks it for strings and glViewport. */
    static final GL10 GL10_STANDIN = (GL10) Proxy.newProxyInstance(
            GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, m, args) -> {
                if (m.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "stand-in";
                }
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                return null;
            });

    /** What GLThread does once the surface exists: onSurfaceCreated, onSurfaceChanged (create(), resize()). */
    public static void startSurface() {
        AndroidGraphics g = (AndroidGraphics) Gdx.graphics;
        g.onSurfaceCreated(GL10_STANDIN, null);
        g.onSurfaceChanged(GL10_STANDIN, WIDTH, HEIGHT);
    }

    /** n GLThread iterations (runnables, input, render()), each followed by the main looper's work. */
    public static void frames(int n) {
        AndroidGraphics g = (AndroidGraphics) Gdx.graphics;
        for (int i = 0; i < n; i++) {
            g.onDrawFrame(GL10_STANDIN);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Frames for that many seconds of real time (libGDX's timers and frame times run on it), the
     * device's clock (the main looper: handlers, media players) going along.
     */
    public static void run(float seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        for (long last = System.currentTimeMillis(), now; last < end; last = now) {
            frames(1);
            Thread.sleep(16);
            now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger down at (x, y), moved in steps to (toX, toY), then lifted; a frame after each event. */
    public static void drag(float x, float y, float toX, float toY, int steps) {
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= steps; i++) {
            touch(view, down, MotionEvent.ACTION_MOVE, x + (toX - x) * i / steps, y + (toY - y) * i / steps);
        }
        touch(view, down, MotionEvent.ACTION_UP, toX, toY);
    }

    /** A tap: down and up at the same place. */
    public static void tap(float x, float y) {
        drag(x, y, x, y, 0);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    /**
     * Runs an activity life-cycle step (pause, destroy) while a helper thread plays the GL thread:
     * AndroidGraphics.pause()/destroy() wait until onDrawFrame has seen the request.
     */
    public static void pumpWhile(Runnable lifecycleStep) throws InterruptedException {
        AndroidGraphics g = (AndroidGraphics) Gdx.graphics;
        AtomicBoolean done = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!done.get()) {
                g.onDrawFrame(GL10_STANDIN);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "GLThread stand-in");
        glThread.start();
        try {
            lifecycleStep.run();
        } finally {
            done.set(true);
            glThread.join();
        }
    }
}
