package com.meltara.onefox.Utils;

import java.util.Locale;

/**
 * 标签 EPC 与商品码：EPC 按十六进制读出，商品码（20 位十进制数字）逐位写在 EPC 的前部（每位一个十六进制字符），
 * 其后是 A~F 或 0 的填充
 */
public class EpcUtil {

    /**
     * 取出 EPC 前部连续的数字（至多 20 位，其后的 0 是填充）作为商品码；开头不是数字的 EPC（非本店标签）原样返回（大写）
     */
    public static String decodeEpc(String epc) {
        if (epc == null) {
            return "";
        }
        String hex = epc.trim().toUpperCase(Locale.US);
        int end = 0;
        while (end < hex.length() && end < 20 && hex.charAt(end) >= '0' && hex.charAt(end) <= '9') {
            end++;
        }
        return end == 0 ? hex : hex.substring(0, end);
    }
}
