/*
 * Maps buzzer codes 0 to 2 to Off, Low and High; toString gives the display name.
 */
package com.ellevio.lib.rfid.type;

public enum BuzzerState
{
    Off(0, "Off"),
    Low(1, "Low"),
    High(2, "High");

    private final int mCode;
    private final String mName;

    BuzzerState(int code, String name)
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

    /**
     * Overloads the built-in valueOf(String). An unmatched code, for example 5, yields Off rather
     * than an error.
     */
    public static BuzzerState valueOf(int code)
    {
        for( BuzzerState state : values() ) {
            if( state.getCode() == code ) {
                return state;
            }
        }

        return Off;
    }
}
