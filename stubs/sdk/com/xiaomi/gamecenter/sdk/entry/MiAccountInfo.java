/*
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter.sdk), which no registry serves:
 * only the sign-in members the app calls.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * A signed-in Xiaomi account.
 */
public class MiAccountInfo {

    private final String uid;
    private final String nickName;

    public MiAccountInfo(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
