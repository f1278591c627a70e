package com.melrora.app.utils;

import android.content.Context;

import com.blankj.utilcode.util.RegexUtils;

/**
 * Input checks and screen measures.
 */
public class MyUtils {
    /** A mainland mobile number: 11 digits on a known prefix. */
    public static boolean isMobileExact(String input) {
        return RegexUtils.isMobileExact(input);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
