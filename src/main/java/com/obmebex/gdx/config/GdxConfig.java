package com.obmebex.gdx.config;

/**
 * Settings shared by the whole app: the design size of every world and the flags set at start.
 */
public class GdxConfig {

    /** Width of the design area every world is laid out on. */
    public static int width = 1200;

    /** Height of the design area every world is laid out on. */
    public static int height = 800;

    /** Turns on debug logging. */
    public static boolean DEBUG = false;

    /** Sales channel, e.g. "BBK", "XIK", "XIKT", "OPK". */
    public static String channel = "";

    /** Device type, e.g. "academy". */
    public static String deviceType = "";

    /** Subject of the app ("english"). */
    public static String subject = "";

    /** Name of the app. */
    public static String appName = "";

    /** Opens every level (testing). */
    public static boolean unlockAll = false;
}
