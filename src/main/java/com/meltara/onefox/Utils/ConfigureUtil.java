/*
 * Small helpers: dp to pixel conversion using display density, and boolean flags kept in the
 * SharedPreferences file named by Constant.FILE_NAME. Phone and email checks pass straight through
 * to UiUtils, and one helper turns a byte into hex text.
 */
package com.meltara.onefox.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltara.onefox.application.Constant;

import java.util.Locale;

/**
 * 尺寸换算、本地开关、格式校验
 */
public class ConfigureUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest; for example 11 dp at
        // density 1.5 gives 16.5 + 0.5 = 17.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float fdip2px(Context context, int dpValue) {
        // Unrounded float, for example 3 dp at density 2.75 gives 8.25.
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously; its result is ignored.
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 手机号格式（调用处用它校验手机号）
     */
    public static boolean isPhoneNumber(String mobile) {
        return UiUtils.validatePhoneNumber(mobile);
    }

    /**
     * 邮箱格式（调用处用它校验邮箱）
     */
    public static boolean isEmail(String email) {
        return UiUtils.isEmail(email);
    }

    /**
     * 0~255 转两位十六进制，如 10 -> "0A"
     */
    public static String toBrowserHexValue(int number) {
        // The mask keeps the low 8 bits, so 256 gives "00" and -1 gives "FF".
        return String.format(Locale.US, "%02X", number & 0xFF);
    }
}
