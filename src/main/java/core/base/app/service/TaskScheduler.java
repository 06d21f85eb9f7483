package core.base.app.service;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

/**
 * Runs work on the render thread.
 */
public class TaskScheduler {

    /** Runs the work on the render thread at the next frame. */
    public void post(Runnable runnable) {
        Gdx.app.postRunnable(runnable);
    }

    /** Checks the condition every interval (seconds) on the render thread and runs the work once it holds. */
    public void postWhen(final Condition condition, final Runnable runnable, float interval) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // a run already posted by the timer may come after the cancel
                if (isScheduled() && condition.isMet()) {
                    cancel();
                    runnable.run();
                }
            }
        }, interval, interval);
    }

    public interface Condition {
        boolean isMet();
    }
}
