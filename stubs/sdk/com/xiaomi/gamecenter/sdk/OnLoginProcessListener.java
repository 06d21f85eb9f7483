/*
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter.sdk), which no registry serves:
 * only the sign-in members the app calls.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Receives the end of a Xiaomi sign-in: the account, or null when the sign-in failed.
 */
public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo miAccountInfo);
}
