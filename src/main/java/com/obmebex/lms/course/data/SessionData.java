/*
 * Stores the chosen letter for the session under its ID key.
 */
package com.obmebex.lms.course.data;

import com.obmebex.gdx.proguard.Keep;

/**
 * <p>
 * 记录当前会话。
 * </p>
 */
public class SessionData implements Keep {

    public static final String ID = "com.obmebex.lms.english.data.session";

    /** 默认从 a 开始学习 */
    private String mLetter = "a";

    /**
     * @return 返回当前选择的字母
     */
    public String getLetter() {
        // Any value that is not one lowercase letter from a to z is reset to a; for example, "B"
        // and "ab" both become "a".
        if (mLetter.length() != 1 || mLetter.charAt(0) < 'a' || mLetter.charAt(0) > 'z') {
            mLetter = "a";
        }
        return mLetter;
    }

    public void setLetter(String letter) {
        mLetter = letter;
    }
}
