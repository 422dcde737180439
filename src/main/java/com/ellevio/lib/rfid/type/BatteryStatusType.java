/*
 * Maps a battery level step from 0 to 10 to a percentage label in tenths, e.g. 7 to "70%".
 */
package com.ellevio.lib.rfid.type;

public enum BatteryStatusType
{
    Empty(0,  "0%"),
    P10(1, "10%"),
    P20(2, "20%"),
    P30(3, "30%"),
    P40(4, "40%"),
    P50(5, "50%"),
    P60(6, "60%"),
    P70(7, "70%"),
    P80(8, "80%"),
    P90(9, "90%"),
    Full(10, "100%");

    private final int value;
    private final String name;

    BatteryStatusType(int value, String name)
    {
        this.value = value;
        this.name = name;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return name;
    }

    /**
     * Values outside 0 to 10, such as -1 or 11, fall back to Empty instead of failing.
     */
    public static BatteryStatusType valueOf(int value)
    {
        for( BatteryStatusType type : values() ) {
            if( type.getValue() == value ) {
                return type;
            }
        }

        return Empty;
    }
}
