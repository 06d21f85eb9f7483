package core.base.app.sound;

/**
 * The voice channel: remembers the voice the world played last, to tell whether one is playing.
 */
public class AudioManager {

    private static AudioManager instance;

    private Sound voice;

    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public void play(Sound voice) {
        this.voice = voice;
        voice.play();
    }

    public boolean isPlaying() {
        return voice != null && voice.isPlaying();
    }
}
