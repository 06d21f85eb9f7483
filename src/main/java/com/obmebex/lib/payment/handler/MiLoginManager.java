package com.obmebex.lib.payment.handler;

import android.app.Activity;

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

    private static final MiLoginManager INSTANCE = new MiLoginManager();

    private Activity activity;
    private Listener listener;

    private MiLoginManager() {
        MiCommplatform.getInstance().setLoginResultListener(new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, final MiAccountInfo miAccountInfo) {
                final Listener target = listener;
                // The SDK may answer off the UI thread; the listener works on views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        this.activity = activity;
        this.listener = listener;
    }
}
