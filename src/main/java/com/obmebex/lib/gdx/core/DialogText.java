/*
 * Holds the system dialogs' texts as static fields, filled once when the class first loads, in
 * Chinese or English by the user's locale.
 */
package com.obmebex.lib.gdx.core;

import core.base.app.language.LanguageUtils;

import java.util.Locale;

/**
 * The texts of the system dialogs, in Chinese or English like CourseMessages.
 */
public class DialogText {

    public static String NETWORK_ERROR;
    public static String RETRY;
    public static String CANCEL;
    public static String LOADING;

    static {
        // The == check matches only this Locale object itself; every other locale gets English.
        if (LanguageUtils.getLocale() == Locale.CHINESE) {
            NETWORK_ERROR = "网络连接失败";
            RETRY = "重试";
            CANCEL = "取消";
            LOADING = "加载中…";
        } else {
            NETWORK_ERROR = "Network error";
            RETRY = "Retry";
            CANCEL = "Cancel";
            LOADING = "Loading…";
        }
    }
}
