/*
 * Parses text in a given radix into a byte, short or int, keeping only the low bits of the parsed
 * value. Null or unparsable text is logged and yields 0 instead of throwing.
 */
package com.ellevio.lib.util;

import com.ellevio.lib.diagnostics.ATLog;

public class StringConvert {

    private static final String TAG = StringConvert.class.getSimpleName();

    /**
     * Parses str in the given radix. Parse failure or null yields 0.
     */
    public static short getShort(String str, int radix) {
        short nRst = 0;

        try {
            int nTest = Integer.parseInt(str, radix);

            // Keeps the low 16 bits, so "FFFF" in radix 16 (65535) becomes -1.
            nRst = (short) (nTest & 0xFFFF);
        } catch (Exception e) {
            ATLog.e(TAG, e, "ERROR. getShort([%s], %d) - Failed to parse", str, radix);
            nRst = 0;
        }

        return nRst;
    }

    public static int getInteger(String str, int radix) {
        int nRst = 0;

        try {
            long lTest = Long.parseLong(str, radix);

            // Parsing as a long lets values up to 32 unsigned bits through, and the cast keeps the
            // low 32 bits, so "FFFFFFFF" in radix 16 becomes -1.
            nRst = (int) (lTest & 0xFFFFFFFF);
        } catch (Exception e) {
            ATLog.e(TAG, e, "ERROR. getInteger([%s], %d) - Failed to parse", str, radix);
            nRst = 0;
        }

        return nRst;
    }

    public static byte getByte(String str, int radix) {
        byte nRst = 0;

        try {
            int nValue = Integer.parseInt(str, radix);

            // Low 8 bits only: "FF" in radix 16 gives -1, and "256" in radix 10 gives 0.
            nRst = (byte) (nValue & 0xFF);
        } catch (Exception e) {
            ATLog.e(TAG, e, "ERROR. getByte([%s], %d) - Failed to parse", str, radix);
            nRst = 0;
        }

        return nRst;
    }

}
