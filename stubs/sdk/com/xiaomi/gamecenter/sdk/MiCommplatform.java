/*
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter.sdk), which no registry serves:
 * only the sign-in members the app calls. There is no Xiaomi account service here: a sign-in
 * succeeds at once with the one account below.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Entry point of the Xiaomi game SDK: sign-in.
 */
public class MiCommplatform {

    /** Result code of a finished sign-in. */
    public static final int LOGIN_SUCCESS = 0;

    /** The Xiaomi account every sign-in of this stand-in yields. */
    public static final MiAccountInfo ACCOUNT = new MiAccountInfo("10001", "Mi Player");

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private OnLoginProcessListener loginResultListener;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /**
     * The app's receiver of every sign-in result, besides the listener handed to miLogin.
     */
    public void setLoginResultListener(OnLoginProcessListener listener) {
        loginResultListener = listener;
    }

    /**
     * Signs in and reports the account to the given listener and to the app's receiver.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener, int loginType, String accountType,
            String extra) {
        listener.finishLoginProcess(LOGIN_SUCCESS, ACCOUNT);
        if (loginResultListener != null) {
            loginResultListener.finishLoginProcess(LOGIN_SUCCESS, ACCOUNT);
        }
    }
}
