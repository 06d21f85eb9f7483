/*
 * Logs a text and, when the app runs as an Android Activity, also shows it as a short toast.
 */
package core.base.engine.app;

import android.app.Activity;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;

/**
 * Short messages to the user, shown as a toast.
 */
public class MessageCenter {

    private static MessageCenter instance;

    public static MessageCenter getInstance() {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    public void show(final String text) {
        Gdx.app.log("MessageCenter", text);
        // On any other backend the text is only logged.
        if (Gdx.app instanceof Activity) {
            final Activity activity = (Activity) Gdx.app;
            // Android toasts must be made on the UI thread, and show may be called from the render
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
