package com.obmebex.ws.payment.data.v2_0;

/**
 * The user signed in on the game server.
 */
public class UserInfo {
}
