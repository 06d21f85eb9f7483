package com.obmebex.lib.gdx.core;

/**
 * Keys of the analytics and push services, filled by the application at start.
 */
public class AnalyticsKeys {
    public static String gaTrackingId;
    public static String umengKey;
    public static String umengSecret;
    public static String pushKey;
}
