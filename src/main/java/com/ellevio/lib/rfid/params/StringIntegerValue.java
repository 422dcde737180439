package com.ellevio.lib.rfid.params;

/**
 * A text value with a number, such as a selection mask with its bit length.
 */
public class StringIntegerValue {

    private String mData;
    private int mValue;

    public StringIntegerValue(String data, int value) {
        mData = data;
        mValue = value;
    }

    public String getData() {
        return mData;
    }

    public int getValue() {
        return mValue;
    }
}
