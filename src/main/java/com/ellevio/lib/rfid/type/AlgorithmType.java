/*
 * Maps integer codes 0 and 1 to the Fixed Q and Dynamic Q settings; toString gives the display
 * name.
 */
package com.ellevio.lib.rfid.type;

public enum AlgorithmType
{
    FixedQ(0, "Fixed Q"),
    DynamicQ(1, "Dynamic Q");

    private final int mValue;
    private final String mName;

    AlgorithmType(int value, String name)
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
     * Linear search over values(). Any code other than 0 or 1 falls back to FixedQ, for example 7
     * gives FixedQ.
     */
    public static AlgorithmType valueOf(int value)
    {
        for( AlgorithmType type : values() ) {
            if( type.getValue() == value ) {
                return type;
            }
        }

        return FixedQ;
    }
}
