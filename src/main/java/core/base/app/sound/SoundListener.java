package core.base.app.sound;

/**
 * Hears a sound start, end by itself, or stop. Every callback does nothing unless overridden.
 */
public abstract class SoundListener {

    /** A sound started; on a sequence, each part as it starts. */
    public void onSoundStart(Sound sound) {
    }

    /** The sound played to its end; reported once. */
    public void onComplete(Sound sound) {
    }

    /** The sound was stopped before its end. */
    public void onStopped(Sound sound) {
    }
}
