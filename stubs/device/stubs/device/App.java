package stubs.device;

import android.app.Activity;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lms.english.android.LmsEnglishActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

import stubs.server.StandInServer;

/**
 * The app's start on the stand-in device, as a user starts it: the maker's server stand-in runs
 * on this machine and CoreConfig.serverUrl points at it, then LmsEnglishActivity is created under
 * Robolectric and its GL surface comes up. The start command (AppStart) and the tests use it.
 */
public final class App {

    /** The server stand-in of the running app. */
    public static StandInServer server;

    private App() {
    }

    /** Starts the app; GdxDevice then drives it (frames, taps, drags). */
    public static ActivityController<? extends Activity> start() throws IOException {
        if (server == null) {
            server = new StandInServer();
        }
        CoreConfig.serverUrl = server.url();
        // Robolectric's MediaPlayer plays only sources it knows: every sound is a 300 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> clip());
        ActivityController<? extends Activity> activity = Robolectric.buildActivity(LmsEnglishActivity.class).setup();
        GdxDevice.startSurface();
        return activity;
    }

    /**
     * A 300 ms clip whose end starts a looping player's next lap once. (Robolectric's own end
     * event restarts a looping player, which schedules the next end, and then its handler
     * schedules it again: a looping sound's events double every lap.)
     */
    private static ShadowMediaPlayer.MediaInfo clip() {
        ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(300, 0);
        clip.events.clear();
        clip.scheduleEventAtOffset(300, (player, shadow) -> {
            if (player.isLooping()) {
                shadow.setCurrentPosition(0);
                shadow.doStart();
                // the handler schedules the next end after this event
                shadow.getHandler().removeMessages(1);
            } else {
                shadow.doStop();
                shadow.invokeCompletionListener();
            }
        });
        return clip;
    }

    /** The games on screen, bottom first: the current game, then the open dialogs. */
    public static String screen() {
        StringBuilder names = new StringBuilder();
        for (JadeGame<?, ?> game : GameManager.getInstance().getStages()) {
            names.append(names.length() == 0 ? "" : " + ").append(game.getClass().getSimpleName());
        }
        return names.toString();
    }

    /** The entities of the games on screen: key, position, size, shown or hidden. */
    public static String entities() {
        StringBuilder text = new StringBuilder();
        for (JadeGame<?, ?> game : GameManager.getInstance().getStages()) {
            JadeWorld world = game.getWorld();
            if (world == null) {
                continue;
            }
            text.append(game.getClass().getSimpleName()).append('\n');
            for (JadeWorld.Layer layer : new JadeWorld.Layer[]{world.getEntityLayer(), world.getUiLayer()}) {
                for (Entity entity : layer.sorted()) {
                    text.append(String.format("  %-24s x=%7.1f y=%7.1f w=%6.1f h=%6.1f %s%n", entity.getName(),
                            entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight(),
                            entity.getVisibility() == 0 ? "shown" : "hidden"));
                }
            }
        }
        return text.toString();
    }
}
