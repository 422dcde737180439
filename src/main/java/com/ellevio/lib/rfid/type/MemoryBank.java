/*
 * Maps the four tag memory bank numbers 0 to 3 to named banks used by the read and write
 * parameters.
 */
package com.ellevio.lib.rfid.type;

public enum MemoryBank
{
    Reserved(0, "Reserved"),
    EPC(1, "EPC"),
    TID(2, "TID"),
    User(3, "User");

    private final int value;
    private final String name;

    MemoryBank(int value, String name)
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
     * An unknown bank number yields EPC, not Reserved, even though Reserved has code 0.
     */
    public static MemoryBank valueOf(int value)
    {
        for( MemoryBank bank : values() ) {
            if( bank.getValue() == value ) {
                return bank;
            }
        }

        return EPC;
    }
}
