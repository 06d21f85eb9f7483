package core.base.app.sound;

import java.util.ArrayList;
import java.util.List;

/**
 * Anything that plays: a clip, a sequence, a pause or a random pick. Its listener hears the start,
 * the completion at its natural end (once) and a stop; a stop is not a completion.
 */
public abstract class Sound {

    private SoundListener listener;
    /** The sequences or random sounds this one plays for, told as well as the listener. */
    private final List<SoundListener> owners = new ArrayList<SoundListener>();

    public void setListener(SoundListener listener) {
        this.listener = listener;
    }

    /** Starts the sound; a sound still playing goes on (it does not start again). */
    public void play() {
        playFor(null);
    }

    /**
     * Plays as a part of a sequence or random sound that listens through owner. A part that is
     * playing already (the same clip in two sequences) goes on and tells both owners of its end.
     */
    void playFor(SoundListener owner) {
        if (isPlaying()) {
            if (owner != null) {
                owners.add(owner);
                owner.onSoundStart(this);
            }
            return;
        }
        owners.clear();
        if (owner != null) {
            owners.add(owner);
        }
        start();
    }

    abstract void start();

    public abstract void stop();

    public abstract boolean isPlaying();

    void reportStart(Sound sound) {
        if (listener != null) {
            listener.onSoundStart(sound);
        }
        for (SoundListener owner : new ArrayList<SoundListener>(owners)) {
            owner.onSoundStart(sound);
        }
    }

    void reportComplete() {
        List<SoundListener> told = new ArrayList<SoundListener>(owners);
        owners.clear();
        if (listener != null) {
            listener.onComplete(this);
        }
        for (SoundListener owner : told) {
            owner.onComplete(this);
        }
    }

    void reportStop() {
        List<SoundListener> told = new ArrayList<SoundListener>(owners);
        owners.clear();
        if (listener != null) {
            listener.onStopped(this);
        }
        for (SoundListener owner : told) {
            owner.onStopped(this);
        }
    }
}
