package com.ellevio.lib.diagnostics;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Logcat output for the library. Each message is a printf-style format with its arguments; a
 * format without arguments is written as it is.
 */
public class ATLog {

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, message(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, message(format, args));
    }

    public static void d(String tag, Throwable tr, String format, Object... args) {
        Log.d(tag, message(format, args), tr);
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, message(format, args));
    }

    public static void e(String tag, Throwable tr, String format, Object... args) {
        Log.e(tag, message(format, args), tr);
    }

    private static String message(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
