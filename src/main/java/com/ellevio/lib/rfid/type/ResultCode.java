package com.ellevio.lib.rfid.type;

/**
 * Result of a reader request. NoError is code 0000, the code the reader sends for success; the
 * other codes are this library's own numbering, and a code the reader sends that none of them
 * has maps to NonSpecificError.
 */
public enum ResultCode
{
    NoError(0x0000, "No Error"),
    InvalidParameter(0x0001, "Invalid Parameter"),
    OutOfRange(0x0002, "Out of Range"),
    InOperation(0x0003, "In Operation"),
    NotSupportFirmware(0x0004, "Not Support Firmware"),
    Timeout(0x0005, "Timeout"),
    NotConnected(0x0006, "Not Connected"),
    InvalidResponse(0x0007, "Invalid Response"),
    NonSpecificError(0x00FF, "Non-Specific Error");

    private final int mCode;
    private final String mName;

    ResultCode(int code, String name)
    {
        mCode = code;
        mName = name;
    }

    public int getCode()
    {
        return mCode;
    }

    @Override
    public String toString()
    {
        return mName;
    }

    public static ResultCode valueOf(int code)
    {
        for( ResultCode result : values() ) {
            if( result.getCode() == code ) {
                return result;
            }
        }

        return NonSpecificError;
    }
}
