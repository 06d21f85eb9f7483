package com.obmebex.lib.payment.handler.account;

import android.app.Activity;

import com.obmebex.lib.payment.ApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's account on the game server.
 */
public class AccountManager {

    /**
     * Told when the user has logged in through a login screen.
     */
    public interface LoginCallback {

        void onLoginComplete(Activity activity);
    }

    private static final AccountManager INSTANCE = new AccountManager();

    /** Nothing else waits for the login, so it closes the login screen. */
    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLoginComplete(Activity activity) {
            activity.finish();
        }
    };

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * Logs in on the game server with the user's account of a sign-in channel (e.g. "mi").
     */
    public void loginWithChannel(String uid, String nickName, String channel, ApiClient.ResponseCallback callback) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("uid", uid);
        form.put("nickName", nickName);
        form.put("channel", channel);
        ApiClient.post("/account/v1/login", form, callback);
    }
}
