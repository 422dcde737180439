/*
 * Keeps one packed version number, set from a text tag, and compares it against the constants, one
 * byte per part with the first part highest. A constant whose top byte is zero has no hardware
 * part, and comparisons against it look only at the low 24 bits of the stored version.
 */
package com.ellevio.lib.util;

public class Version {

    private static int mVersion;

    private static final String VERSION_PREFIX = "bl-";
    private static final int MAX_VERSION = 4;

    private static final int VER_HW_MASK = 0xFF000000;
    private static final int VER_MASK = 0x00FFFFFF;

    public static final int V6_0_0_00 = 0x06000000;
    public static final int V7_2_5_2 = 0x07020502;

    public static final int V5_2_2_28 = 0x0502021C;
    public static final int VX_2_2_29 = 0x0002021D;
    public static final int VX_2_2_20 = 0x00020214;

    public static final int VX_2_2_18 = 0x00020212;
    public static final int VX_2_2_1 = 0x00020201;
    public static final int VX_2_2_5 = 0x00020205;

    public static void setVersion(String strVersion) {
        String str = strVersion.replace(VERSION_PREFIX, "");

        String[] strVer = str.split("[.-]");

        int nVersion = 0;
        int nLength = strVer.length;
        if (nLength > MAX_VERSION) {
            nLength = MAX_VERSION;
        }

        int nValue = 0;
        for (int i = 0; i < nLength; i++) {
            try {
                nValue = Integer.parseInt(strVer[i]);
            } catch (Exception e) {
                nValue = 0;
            }

            // first part goes to the highest used byte
            nVersion |= nValue << (nLength - i - 1) * 8;
        }

        mVersion = nVersion;
    }

    public static boolean isRange(int a, int b) {
        // If either bound lacks a hardware byte, the low-24-bit comparison is used; the range
        // includes the lower bound and excludes the upper.
        if ((a & VER_HW_MASK) <= 0 || (b & VER_HW_MASK) <= 0) {
            return (mVersion & VER_MASK) >= a && (mVersion & VER_MASK) < b;
        }

        return mVersion >= a && mVersion < b;
    }

    public static boolean isBefore(int a) {
        if ((a & VER_HW_MASK) <= 0) {
            return (mVersion & VER_MASK) <= a;
        }

        return mVersion <= a;
    }

    public static boolean isLaster(int a) {
        if ((a & VER_HW_MASK) <= 0) {
            return (mVersion & VER_MASK) >= a;
        }

        return mVersion >= a;
    }
}
