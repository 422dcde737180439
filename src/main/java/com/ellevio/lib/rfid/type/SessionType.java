/*
 * Names the four sessions S0 to S3 by their codes 0 to 3 and converts a code back to its constant.
 */
package com.ellevio.lib.rfid.type;

public enum SessionType
{
    S0(0, "S0"),
    S1(1, "S1"),
    S2(2, "S2"),
    S3(3, "S3");

    private final int mValue;
    private final String mName;

    SessionType(int value, String name)
    {
        mValue = value;
        mName = name;
    }

    public int getValue()
    {
        return mValue;
    }

    @Override
    public String toString()
    {
        return mName;
    }

    /**
     * Any other code, for example 4, falls back to S0, since unlike MaskTargetType there is no SL
     * entry here.
     */
    public static SessionType valueOf(int value)
    {
        for( SessionType type : values() ) {
            if( type.getValue() == value ) {
                return type;
            }
        }

        return S0;
    }
}
