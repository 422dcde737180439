/*
 * Maps codes 0 to 2 to session flags A, B and AB, with display names.
 */
package com.ellevio.lib.rfid.type;

public enum SessionFlag
{
    A(0, "A"),
    B(1, "B"),
    AB(2, "AB");

    private final int mValue;
    private final String mName;

    SessionFlag(int value, String name)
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
     * An unmatched code, for example -1 or 3, yields AB rather than an error.
     */
    public static SessionFlag valueOf(int value)
    {
        for( SessionFlag flag : values() ) {
            if( flag.getValue() == value ) {
                return flag;
            }
        }

        return AB;
    }
}
