/*
 * Holds an offset, a length and a mask string for an EPC select mask. The constructors and setters
 * store values without any validation, and toString prints them in that order.
 */
package com.ellevio.lib.rfid.params;

import java.util.Locale;

public class SelectMaskEpcParam {

    /***
     * Private Properties
     */

    private static final String DEFAULT_MASK = "";
    /**
     * The default offset is 0x10 (16), paired with length 0 and an empty mask, so a default object
     * prints as {16, 0, []}.
     */
    private static final int DEFAULT_OFFSET = 0x10;
    private static final int DEFAULT_LENGTH = 0;

    private int mOffset;
    private int mLength;
    private String mMask;

    /***
     * Public Constructors
     */

    public SelectMaskEpcParam() {
        mOffset = DEFAULT_OFFSET;
        mLength = DEFAULT_LENGTH;
        mMask = DEFAULT_MASK;
    }

    /**
     * Arguments are stored as given, so a null mask is kept and printed as null by toString.
     */
    public SelectMaskEpcParam(int offset, int length, String mask) {
        mOffset = offset;
        mLength = length;
        mMask = mask;
    }

    /***
     * Public Methods
     */

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int value) {
        mOffset = value;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int value) {
        mLength = value;
    }

    public String getMask() {
        return mMask;
    }

    public void setMask(String value) {
        mMask = value;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "{%d, %d, [%s]}", mOffset, mLength, mMask);
    }
}
