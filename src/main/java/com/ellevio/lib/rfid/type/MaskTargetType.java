/*
 * Lists the mask targets: the four sessions S0 to S3 as codes 0 to 3 and the SL flag as code 4.
 */
package com.ellevio.lib.rfid.type;

public enum MaskTargetType
{
    S0(0, "S0"),
    S1(1, "S1"),
    S2(2, "S2"),
    S3(3, "S3"),
    SL(4, "SL");

    private final int value;
    private final String name;

    MaskTargetType(int value, String name)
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
     * Unknown codes fall back to SL, so 5 or -1 selects the SL descriptions in MaskActionType.
     */
    public static MaskTargetType valueOf(int value)
    {
        for( MaskTargetType type : values() ) {
            if( type.getValue() == value ) {
                return type;
            }
        }

        return SL;
    }
}
