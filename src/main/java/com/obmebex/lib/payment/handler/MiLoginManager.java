/*
 * Routes Xiaomi SDK login results to one activity's listener at a time. The single instance sets
 * its SDK result listener once, at construction. setListener names the current activity and
 * listener and watches that activity's lifecycle, so both are dropped when it is destroyed. Each
 * result moves onto the activity's UI thread and counts as a success when account info is present,
 * else as a failure.
 */
package com.obmebex.lib.payment.handler;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Hands the Xiaomi SDK's sign-in results to the login screen's listener.
 */
public class MiLoginManager {

    /**
     * The login screen's side of a Xiaomi sign-in.
     */
    public interface Listener {

        void onLoginSuccess(MiAccountInfo miAccountInfo);

        void onLoginFailure();
    }

    /**
     * Created eagerly, so the SDK listener is set once when the class is first used.
     */
    private static final MiLoginManager INSTANCE = new MiLoginManager();

    private Activity activity;
    private Listener listener;

    /**
     * Only onActivityDestroyed acts; the other methods are empty because the interface requires
     * them.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Other activities' destruction is ignored; only the one given to setListener
                    // clears the state.
                    if (a == activity) {
                        activity = null;
                        listener = null;
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            };

    private MiLoginManager() {
        MiCommplatform.getInstance().setLoginResultListener(new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, final MiAccountInfo miAccountInfo) {
                // Taken once so the null check and the UI-thread post use the same activity; with
                // none set, the result is dropped.
                final Activity host = activity;
                if (host == null) {
                    return;
                }
                // The SDK may answer off the UI thread; the listener works on views.
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read again on the UI thread, since the activity may have been destroyed
                        // and the listener cleared after posting.
                        final Listener target = listener;
                        if (target == null) {
                            return;
                        }
                        // The result code is not consulted; only the presence of account info
                        // decides.
                        if (miAccountInfo != null) {
                            target.onLoginSuccess(miAccountInfo);
                        } else {
                            target.onLoginFailure();
                        }
                    }
                });
            }
        });
    }

    public static MiLoginManager getInstance() {
        return INSTANCE;
    }

    public void setListener(Activity activity, Listener listener) {
        // Unregisters from the previous activity first so that one registration is live at a time;
        // a null activity clears the pair without watching anything.
        if (this.activity != null) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        this.activity = activity;
        this.listener = listener;
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
