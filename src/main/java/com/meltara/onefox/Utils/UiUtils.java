/*
 * Groups stateless helpers for logging under one tag, rounding amounts to two decimals, checking
 * input formats and removing duplicates from a list.
 */
package com.meltara.onefox.Utils;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 日志、金额、校验等小工具
 */
public class UiUtils {
    private static final String TAG = "onefox";
    /**
     * Requires eleven digits in all: a leading 1, then a digit from 3 to 9, then nine more. Input
     * is trimmed before matching.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The domain needs at least one dot-separated label after the first one, so a domain without a
     * dot is rejected.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static void log(String msg) {
        // Concatenating with "" turns a null message into "null", so Log always receives text.
        Log.d(TAG, "" + msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, "" + msg);
    }

    /**
     * 保留两位小数（四舍五入），如 1.5 -> "1.50"
     */
    public static String getTwoDecimal(double value) {
        // Going through Double.toString rounds the printed decimal, not the binary value: 2.675
        // gives "2.68", whereas new BigDecimal(2.675) would give "2.67". NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getTwoDecimal(float value) {
        // Float.toString keeps the float's short form, so 0.1f is rounded from "0.1" rather than
        // from its widened double value.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数（四舍五入）的数值
     */
    public static double getTwoDecimal2(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * 手机号
     */
    public static boolean validatePhoneNumber(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    /**
     * 去重并保持原顺序
     */
    public static List<String> removeDuplicateWithOrder(List<String> list) {
        // Keeps the first occurrence of each string, null included.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
