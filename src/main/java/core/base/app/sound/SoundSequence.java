package core.base.app.sound;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays its parts one after another. The listener hears each part start (with that part) and one
 * completion after the last part; null parts are skipped and an empty sequence completes at once.
 */
public class SoundSequence extends Sound {

    private final List<Sound> sounds = new ArrayList<Sound>();
    private int index = -1;
    /** Hears the part now playing; a new one per play, so a part stopped late tells a stale one. */
    private SoundListener current;

    public SoundSequence(Sound... sounds) {
        this(Arrays.asList(sounds));
    }

    public SoundSequence(List<? extends Sound> sounds) {
        this.sounds.addAll(sounds);
    }

    public void add(Sound sound) {
        sounds.add(sound);
    }

    @Override
    void start() {
        index = -1;
        next();
    }

    private void next() {
        do {
            index++;
        } while (index < sounds.size() && sounds.get(index) == null);
        if (index >= sounds.size()) {
            index = -1;
            current = null;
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
                    next();
                }
            }

            @Override
            public void onStopped(Sound sound) {
                if (current == this) {
                    current = null;
                    index = -1;
                    reportStop();
                }
            }
        };
        current = part;
        sounds.get(index).playFor(part);
    }

    /** Stops the part playing without reporting it as this sequence's stop. */
    private void stopPart() {
        if (current != null) {
            Sound part = sounds.get(index);
            current = null;
            part.stop();
        }
    }

    @Override
    public void stop() {
        if (current != null) {
            stopPart();
            index = -1;
            reportStop();
        }
    }

    @Override
    public boolean isPlaying() {
        return current != null;
    }
}
