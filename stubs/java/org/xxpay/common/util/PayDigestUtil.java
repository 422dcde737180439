// Stand-in for the xxpay signing utility PayDigestUtil (org.xxpay.common.util), which no registry
// serves. Signs request parameters the usual MD5 way: the non-empty parameters sorted by name as
// name=value&..., then key=<the key>, MD5 in upper-case hex.
package org.xxpay.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class PayDigestUtil {
    public static String getSign(Map<String, Object> map, String key) {
        return getSign(map, key, new String[0]);
    }

    /** As getSign(map, key), leaving out the parameters named in notContains. */
    public static String getSign(Map<String, Object> map, String key, String... notContains) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (Arrays.asList(notContains).contains(entry.getKey())) {
                continue;
            }
            Object value = entry.getValue();
            if (value == null || String.valueOf(value).length() == 0) {
                continue;
            }
            text.append(entry.getKey()).append('=').append(value).append('&');
        }
        text.append("key=").append(key);
        return md5(text.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
