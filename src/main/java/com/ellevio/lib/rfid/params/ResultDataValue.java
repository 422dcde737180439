/*
 * Pairs a ResultCode with an optional raw byte payload and can pull a length-prefixed block out of
 * it. The payload comes in three ways: absent, stored as given, or copied from a slice. getBinary
 * reads the first byte as a length and returns that many following bytes. It returns null and logs
 * through ATLog when the payload is missing, empty, or shorter than that length.
 */
package com.ellevio.lib.rfid.params;

import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.diagnostics.Dump;
import com.ellevio.lib.rfid.type.ResultCode;

import java.util.Locale;

public class ResultDataValue {

    /***
     * Private Properties
     */

    private final String TAG = ResultDataValue.class.getSimpleName();

    private final ResultCode mResult;
    private final byte[] mData;

    /***
     * Public Constructors
     */

    public ResultDataValue(ResultCode code) {
        mResult = code;
        mData = null;
    }

    public ResultDataValue(ResultCode code, byte[] data) {
        mResult = code;
        // The caller's array is kept as is, not copied, so later changes to it show through
        // getData and getBinary.
        mData = data;
    }

    public ResultDataValue(ResultCode code, byte[] data, int index, int size) {
        mResult = code;

        mData = new byte[size];
        // Copies size bytes starting at index. A range past the end of data throws
        // IndexOutOfBoundsException, and a null data array throws NullPointerException.
        System.arraycopy(data, index, mData, 0, size);
    }

    /***
     * Public Methods
     */

    public ResultCode getResultCode() {
        return mResult;
    }

    public byte[] getData() {
        return mData;
    }

    public byte[] getBinary() {

        if (null == mData) {
            ATLog.e(TAG, "ERROR. getBinary() - Failed to invalid data");
            return null;
        }

        if (mData.length < 1) {
            ATLog.e(TAG, "ERROR. getBinary() - Failed to invalid minimum data");
            return null;
        }

        // The first byte holds the length of the payload that follows
        int dataSize = mData[0] & 0xFF;
        // Masking with 0xFF keeps the length in 0 to 255 instead of a negative byte value. For {3,
        // 10, 20, 30, 40} the length is 3 and the result is {10, 20, 30}, with the trailing byte
        // ignored. For {5, 10, 20} this check fails.
        if (mData.length < 1 + dataSize) {
            ATLog.e(TAG, "ERROR. getBinary() - Failed to invalid data length");
            return null;
        }

        byte[] result = new byte[dataSize];
        System.arraycopy(mData, 1, result, 0, dataSize);

        return result;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "{%s, [%s]}", mResult, Dump.dump(mData));
    }
}
