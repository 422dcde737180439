package com.ellevio.lib.diagnostics;

/**
 * Text forms of buffers for log messages: bytes as two-digit upper-case hex separated by spaces,
 * ints in decimal and objects by toString, separated by ", ". A null array gives "null"; a length
 * past the end of the array stops at its end.
 */
public class Dump {

    public static String dump(byte[] data) {
        return data == null ? "null" : dump(data, 0, data.length);
    }

    public static String dump(byte[] data, int length) {
        return dump(data, 0, length);
    }

    public static String dump(byte[] data, int offset, int length) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        int end = Math.min(data.length, offset + length);
        for (int i = Math.max(0, offset); i < end; i++) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String dump(int[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int value : data) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(value);
        }
        return sb.toString();
    }

    public static String dump(Object[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(data[i]);
        }
        return sb.toString();
    }
}
