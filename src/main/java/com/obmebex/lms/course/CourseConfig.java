/*
 * Holds course-wide settings as public static fields that are not final, so any code can read or
 * reassign them at runtime. They cover feature switches, service keys, the Android package name,
 * the version label, the 1200 by 800 design size, the letter count and the list of level ids.
 */
package com.obmebex.lms.course;

public class CourseConfig {

    /**
     * Names the course language; BaseEnglishGame returns its module name from a separate literal.
     */
    public static String language = "english";

    public static String packageName = "com.obmebex.lms.course";

    // ============================ 开关 ============================

    // 是否显示Log
    public static boolean enableLogs = true;

    // 是否开启统计
    public static boolean enableAnalytics = true;

    // ============================ 第三方配置 ============================

    public static String umengKey = "YOUR_UMENG_APP_KEY";
    public static String umengSecret = "YOUR_UMENG_SECRET";

    public static String gaTrackingId = "YOUR_GA_TRACKING_ID";

    public static String pushKey = "YOUR_PUSH_KEY";
    public static String pushSecret = "YOUR_PUSH_SECRET";

    // 支付公钥
    public static String paymentPublicKey = "YOUR_PAYMENT_PUBLIC_KEY";

    // ============================ android配置 =======================

    public static String androidPackage = "com.obmebex.lms.english.android";
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    // ============================ 游戏配置 ============================

    // 版本号
    public static String version = "v1.2";

    /** The design resolution of the courses and their dialogs. */
    public static int designWidth = 1200;
    public static int designHeight = 800;

    /** 字母数量 */
    public static int letterCount = 26;

    /** 关卡ID列表 */
    public static String[] levelIds = new String[]{"a1",
    };

}
