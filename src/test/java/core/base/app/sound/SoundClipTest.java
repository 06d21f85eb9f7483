/*
 * Tests SoundClip and SoundDelay on libGDX's Android audio under Robolectric, recording listener
 * callbacks as strings in the order they arrive. Before each test Robolectric's MediaPlayer is set
 * to treat any source as a 300 ms clip, an empty AndroidApplication is built and the GL surface
 * started; an empty temporary file serves as the clip's source. Time moves two ways: the main
 * looper's clock for the media player and real sleeps for the delay, each followed by frames so
 * callbacks posted to the render loop run.
 */
package core.base.app.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.device.GdxDevice;

/**
 * Clips and pauses on libGDX's Android audio: a clip reports its end once, a stopped clip does not
 * complete, a pause completes after its time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundClipTest {

    /** An empty libGDX application, for its audio and its frame loop. */
    public static class AudioActivity extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new ApplicationAdapter() {
            }, new AndroidApplicationConfiguration());
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<String>();
    /**
     * A repeated report would show up in the recorded list, e.g. [complete, complete], so tests
     * compare the whole list.
     */
    private final SoundListener recorder = new SoundListener() {
        @Override
        public void onComplete(Sound sound) {
            events.add("complete");
        }

        @Override
        public void onStopped(Sound sound) {
            events.add("stop");
        }
    };

    @Before
    public void start() {
        // Robolectric's MediaPlayer plays every source as a 300 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Robolectric.buildActivity(AudioActivity.class).setup();
        GdxDevice.startSurface();
    }

    private SoundClip clip() throws Exception {
        // The file is empty; its contents do not matter, as the media info provider gives every
        // source the same 300 ms length.
        File file = folder.newFile("silence.ogg");
        SoundClip clip = new SoundClip(Gdx.files.absolute(file.getPath()));
        clip.setListener(recorder);
        return clip;
    }

    /** Lets the media player run for the given time, then draws frames (posted callbacks run). */
    private static void play(long millis) {
        // idleFor moves Robolectric's main-looper clock, where the shadow player's events fire,
        // without real waiting.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(millis));
        GdxDevice.frames(2);
    }

    @Test
    public void clipReportsItsEndOnce() throws Exception {
        SoundClip clip = clip();
        clip.play();
        assertTrue(clip.isPlaying());
        // At 100 ms the 300 ms clip is still playing, so no event has fired.
        play(100);
        assertTrue(events.isEmpty());
        // Two 400 ms steps run well past the end; a single complete after the second step shows
        // the end is reported once, not again on later frames.
        play(400);
        play(400);
        assertEquals("[complete]", events.toString());
        assertFalse(clip.isPlaying());
    }

    @Test
    public void stoppedClipDoesNotComplete() throws Exception {
        SoundClip clip = clip();
        clip.play();
        // Stopping right after play must give stop and no complete, even 400 ms on, past where the
        // clip would have ended.
        clip.stop();
        play(400);
        assertEquals("[stop]", events.toString());
    }

    @Test
    public void delayCompletesAfterItsTime() throws Exception {
        // After one frame nothing has fired; the 400 ms sleep takes the delay past its 0.2 s, and
        // two frames deliver the completion.
        SoundDelay delay = new SoundDelay(0.2f);
        delay.setListener(recorder);
        delay.play();
        GdxDevice.frames(1);
        assertTrue(events.isEmpty());
        Thread.sleep(400);
        GdxDevice.frames(2);
        assertEquals("[complete]", events.toString());
    }
}
