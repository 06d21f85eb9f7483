package engine.base.core.task;

import com.badlogic.gdx.utils.Timer;

/**
 * A scheduled run of a Runnable, as the worlds' schedule(Runnable, ...) returns it: it can be
 * asked whether it is still to run ({@link #isScheduled()}) and cancelled ({@link #cancel()}).
 */
public class TaskHandle extends Timer.Task {

    private final Runnable runnable;

    public TaskHandle(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
