package core.base.app.sound;

import com.badlogic.gdx.utils.Timer;

/**
 * A silent pause of a number of seconds, a gap inside a sequence; it completes after its time.
 */
public class SoundDelay extends Sound {

    private final float seconds;
    private Timer.Task task;

    public SoundDelay(float seconds) {
        this.seconds = seconds;
    }

    @Override
    void start() {
        stopTask();
        task = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                task = null;
                reportComplete();
            }
        }, seconds);
    }

    @Override
    public void stop() {
        if (task != null) {
            stopTask();
            reportStop();
        }
    }

    private void stopTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return task != null;
    }
}
