/*
 * Plays one sound picked at random from its list and passes that sound's start, completion and
 * stop on to its own listener and owners. Each play makes a fresh part listener and records it in
 * current; callbacks only count while they come from that listener. Stopping clears current before
 * stopping the chosen sound, so the chosen sound's own stop report is dropped and this sound
 * reports a stop exactly once.
 */
package core.base.app.sound;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays one of its sounds, chosen at random each time it is played, and completes after it.
 */
public class RandomSound extends Sound {

    private final List<Sound> sounds = new ArrayList<Sound>();
    private Sound chosen;
    /**
     * Listener of the play under way, or null when idle; isPlaying and every callback check rely
     * on it.
     */
    private SoundListener current;

    public RandomSound(Sound... sounds) {
        this.sounds.addAll(Arrays.asList(sounds));
    }

    public void add(Sound sound) {
        sounds.add(sound);
    }

    @Override
    void start() {
        // With no sounds the play completes at once and nothing becomes current.
        if (sounds.isEmpty()) {
            reportComplete();
            return;
        }
        final SoundListener part = new SoundListener() {
            @Override
            public void onSoundStart(Sound sound) {
                if (current == this) {
                    reportStart(sound);
                }
            }

            @Override
            public void onComplete(Sound sound) {
                if (current == this) {
                    current = null;
                    reportComplete();
                }
            }

            @Override
            public void onStopped(Sound sound) {
                if (current == this) {
                    current = null;
                    reportStop();
                }
            }
        };
        // Set before playFor, because a chosen sound that is already playing calls onSoundStart
        // straight away, and that call must already pass the check.
        current = part;
        // MathUtils.random(n) includes n, so with 3 sounds random(2) gives index 0, 1 or 2.
        chosen = sounds.get(MathUtils.random(sounds.size() - 1));
        chosen.playFor(part);
    }

    private void stopChosen() {
        if (current != null) {
            // Cleared first so the part's onStopped fails its check and reports nothing.
            current = null;
            chosen.stop();
        }
    }

    @Override
    public void stop() {
        if (current != null) {
            stopChosen();
            reportStop();
        }
    }

    @Override
    public boolean isPlaying() {
        return current != null;
    }
}
