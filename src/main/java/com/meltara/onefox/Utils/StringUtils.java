/*
 * Treats a string as empty when it is null or blank after trimming, so "  " counts as empty.
 */
package com.meltara.onefox.Utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
