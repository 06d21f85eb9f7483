/*
 * Holds the course's user-facing messages, filled once in a static initializer when the class
 * loads: Chinese texts when LanguageUtils reports Locale.CHINESE and English for any other locale,
 * so a later locale change does not update them.
 */
package com.obmebex.lms.course;

import core.base.app.language.LanguageUtils;
import core.base.common.text.Messages;

import java.util.Locale;

public class CourseMessages extends Messages {

    public static String congratulationsMessage;
    public static String notEnoughSpaceMessage;
    public static String productInfoErrorMessage;

    static {
        if (LanguageUtils.getLocale() == Locale.CHINESE) {
            congratulationsMessage = "太棒了，你已经到终点了！";
            notEnoughSpaceMessage = "存储空间不够";
            productInfoErrorMessage = "无法获取产品信息，请检查网络后重试";
        } else {
            congratulationsMessage = "Congratulations, you have reached the end!";
            notEnoughSpaceMessage = "Not enough space";
            productInfoErrorMessage = "Product information is not available. Please check network and try again.";
        }
    }

}
