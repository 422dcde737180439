/*
 * Names the four select flag settings coded 0 to 3, with "~SL" shown for the negated flag.
 */
package com.ellevio.lib.rfid.type;

public enum SelectFlag
{
    NotUsed(0, "Not Used"),
    SL(1, "SL"),
    NotSL(2, "~SL"),
    All(3, "All");

    private final int mValue;
    private final String mName;

    SelectFlag(int value, String name)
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
     * Codes outside 0 to 3 give NotUsed.
     */
    public static SelectFlag valueOf(int value)
    {
        for( SelectFlag flag : values() ) {
            if( flag.getValue() == value ) {
                return flag;
            }
        }

        return NotUsed;
    }
}
