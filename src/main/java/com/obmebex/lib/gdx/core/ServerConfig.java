package com.obmebex.lib.gdx.core;

/**
 * The payment web API's server: the game server of {@link CoreConfig#serverUrl}.
 */
public class ServerConfig {

    public static final String BASE_URL = CoreConfig.serverUrl;
}
