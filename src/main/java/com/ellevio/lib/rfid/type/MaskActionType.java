/*
 * Enumerates the eight mask actions, coded 0 to 7. Each one describes what happens to matching and
 * to non-matching tags in two ways, one for a session target and one for the SL flag. There is no
 * toString() override, so plain toString() yields the constant name, such as "AB".
 */
package com.ellevio.lib.rfid.type;

public enum MaskActionType
{
    AB(0, "Matching is Inventoried A\r\nNot-Matching is Inventoried B", "Matching is Assert SL\r\nNot-Matching is Deassert SL"),
    AN(1, "Matching is Inventoried A\r\nNot-Matching is Do Nothing", "Matching is Assert SL\r\nNot-Matching is Do Nothing"),
    NB(2, "Matching is Do Nothing\r\nNot-Matching is Inventoried B", "Matching is Do Nothing\r\nNot-Matching is Deassert SL"),
    MN(3, "Matching is Invert Session\r\nNot-Matching is Do Nothing", "Matching is Negate SL\r\nNot-Matching is Do Nothing"),
    BA(4, "Matching is Inventoried B\r\nNot-Matching is Inventoried A", "Matching is Deassert SL\r\nNot-Matching is Assert SL"),
    BN(5, "Matching is Inventoried B\r\nNot-Matching is Do Nothing", "Matching is Deassert SL\r\nNot-Matching is Do Nothing"),
    NA(6, "Matching is Do Nothing\r\nNot-Matching is Inventoried A", "Matching is Do Nothing\r\nNot-Matching is Assert SL"),
    NM(7, "Matching is Do Nothing\r\nNot-Matching is Invert Session", "Matching is Do Nothing\r\nNot-Matching is Negate SL");

    private final int value;
    private final String name;
    /**
     * Text used when the target is SL; name holds the text for the session targets.
     */
    private final String selectFlag;

    MaskActionType(int value, String name, String selectFlag)
    {
        this.value = value;
        this.name = name;
        this.selectFlag = selectFlag;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Picks the description by target, where SL gives the select-flag text and any other target,
     * including null, gives the session text, both with a CRLF line break.
     */
    public String toString(MaskTargetType target)
    {
        if( target == MaskTargetType.SL )
            return selectFlag;

        return name;
    }

    /**
     * Codes outside 0 to 7 fall back to AB, which has code 0.
     */
    public static MaskActionType valueOf(int value)
    {
        for( MaskActionType type : values() ) {
            if( type.getValue() == value ) {
                return type;
            }
        }

        return AB;
    }
}
