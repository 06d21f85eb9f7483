/*
 * Exercises the service layer on a real libGDX Android backend under Robolectric: a scheduler that
 * defers work to drawn frames, a key-value local storage, and versioned persistent properties.
 * Before each test an empty AndroidApplication is built so Gdx has its graphics and preferences,
 * then GdxDevice creates the surface, after which frames can be drawn by hand. The scheduler test
 * mixes real sleeps with hand-drawn frames, so its outcome depends on wall-clock time passing
 * between frames.
 */
package core.base.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.GdxDevice;

/**
 * The scheduler runs posted work at the next frame and conditional work once its condition holds;
 * storage and persistent properties read back what they saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServicesTest {

    /** An empty libGDX application, for its frame loop and preferences. */
    public static class EmptyActivity extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The empty adapter gives Gdx.graphics and the rest of the backend while no game logic
            // runs in the frames.
            initialize(new ApplicationAdapter() {
            }, new AndroidApplicationConfiguration());
        }
    }

    /** A stored setting. */
    public static class Setting {
        public boolean agreed;

        public Setting() {
        }

        Setting(boolean agreed) {
            this.agreed = agreed;
        }
    }

    @Before
    public void start() {
        // setup() takes the activity through its creation steps, so onCreate has initialized
        // libGDX before the surface is started.
        Robolectric.buildActivity(EmptyActivity.class).setup();
        GdxDevice.startSurface();
    }

    @Test
    public void postRunsNextFrameAndPostWhenOnceConditionHolds() throws Exception {
        AtomicInteger posted = new AtomicInteger();
        Services.scheduler.post(posted::incrementAndGet);
        // Posting runs nothing at once; the count rises only when a frame is drawn.
        assertEquals(0, posted.get());
        GdxDevice.frames(1);
        assertEquals(1, posted.get());

        AtomicBoolean condition = new AtomicBoolean();
        AtomicInteger ran = new AtomicInteger();
        // With the condition still false, the 100 ms sleep and two frames must leave the work
        // unrun.
        Services.scheduler.postWhen(condition::get, ran::incrementAndGet, 0.02f);
        Thread.sleep(100);
        GdxDevice.frames(2);
        assertEquals(0, ran.get());
        condition.set(true);
        // Ten rounds of a 30 ms sleep and a frame give about 300 ms for the condition to be seen;
        // a final count of exactly 1 shows the work ran once, not on every frame the condition
        // stayed true.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            GdxDevice.frames(1);
        }
        assertEquals(1, ran.get());
    }

    @Test
    public void storageAndPersistentPropertyRoundTrip() {
        Services.localStorage.save("legacy", "13800000000");
        assertEquals("13800000000", Services.localStorage.read("legacy", String.class));
        Services.localStorage.remove("legacy");
        assertFalse(Services.localStorage.has("legacy"));

        // The third argument is a version: a value saved under v1 reads back true under v1, while
        // v2 gets its default Setting(false), so a changed version ignores the stored value.
        PersistentProperty<Setting> setting = new PersistentProperty<Setting>(new Setting(false), "setting", "v1");
        setting.getData().agreed = true;
        setting.save();
        assertTrue(new PersistentProperty<Setting>(new Setting(false), "setting", "v1").getData().agreed);
        assertFalse(new PersistentProperty<Setting>(new Setting(false), "setting", "v2").getData().agreed);

        new PersistentProperty<String>("13800000000", "user", "v1").save();
        // Reading key "user" straight from local storage as a PersistentProperty shows that
        // properties are stored there under their key.
        assertEquals("13800000000", Services.localStorage.read("user", PersistentProperty.class).getData());
    }
}
