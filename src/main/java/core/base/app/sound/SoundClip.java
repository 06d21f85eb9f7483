package core.base.app.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

/**
 * One audio file, played through libGDX Music (opened at the first play), so that it reports its
 * end. A clip whose file is missing is not loaded and completes at once when played.
 */
public class SoundClip extends Sound {

    private final FileHandle file;
    private final boolean loaded;
    private Music music;
    private boolean playing;
    private boolean looping;
    private float volume = 1;

    public SoundClip(FileHandle file) {
        this.file = file;
        this.loaded = file != null && file.exists();
    }

    /** A clip of its own on the same file, with its own listener. */
    public SoundClip(SoundClip clip) {
        this(clip.file);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void play(float volume) {
        setVolume(volume);
        play();
    }

    @Override
    void start() {
        if (!isLoaded()) {
            reportComplete();
            return;
        }
        if (music == null) {
            music = Gdx.audio.newMusic(file);
            music.setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music m) {
                    if (playing && !looping) {
                        playing = false;
                        reportComplete();
                    }
                }
            });
        }
        music.setLooping(looping);
        music.setVolume(volume);
        playing = true;
        music.play();
        reportStart(this);
    }

    @Override
    public void stop() {
        if (playing) {
            playing = false;
            music.stop();
            reportStop();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Plays the clip over and over (or not); returns the clip, e.g. {@code setLooping(true).play()}. */
    public SoundClip setLooping(boolean looping) {
        this.looping = looping;
        if (music != null) {
            music.setLooping(looping);
        }
        return this;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (music != null) {
            music.setVolume(volume);
        }
    }

    /** Seconds played since the clip started. */
    public float getPlaybackPosition() {
        return music == null ? 0 : music.getPosition();
    }

    public void dispose() {
        if (music != null) {
            music.dispose();
            music = null;
        }
        playing = false;
    }
}
