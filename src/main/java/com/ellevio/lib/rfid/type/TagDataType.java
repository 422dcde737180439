/*
 * Tells whether tag data is handled as ASCII (code 0) or hex (code 1), and any other code is read
 * as ASCII.
 */
package com.ellevio.lib.rfid.type;

public enum TagDataType
{
    ASCII(0),
    HEX(1);

    private final int mCode;

    TagDataType(int code)
    {
        mCode = code;
    }

    public int getCode()
    {
        return mCode;
    }

    public static TagDataType valueOf(int code)
    {
        for( TagDataType type : values() ) {
            if( type.getCode() == code ) {
                return type;
            }
        }

        return ASCII;
    }
}
