/*
 * Names the top-level command codes, each a single character, and converts between a code and its
 * constant; SubCommandType reuses several of the same characters for its own set.
 */
package com.ellevio.lib.rfid.type;

public enum CommandType
{
    None(' ', "None"),
    GetProperty('r', "Get Property"),
    SetProperty('w', "Set Property"),
    Operation('o', "Operation"),
    LoadStoredTag('L', "Load Stored Tag"),
    SaveStoredTag('T', "Save Stored Tag"),
    RemoveAllStoredTag('D', "Remove All Stored Tag"),
    SoftReset('b', "Soft Reset"),
    HardReset('h', "Hard Reset"),
    DefaultParameter('a', "Default Parameter"),
    SaveParemeter('S', "Save Parameter"),
    Debug('d', "Debug Message"),
    DebugMode('s', "Debug Mode"),
    EnterBypass('B', "Enter Bypass Mode"),
    EnterBarcode('Y', "Enter Barcode Bypass Mode"),
    LeaveBypass('C', "Leave Bypass Mode");

    private final char code;
    private final String name;

    CommandType(char code, String name)
    {
        this.code = code;
        this.name = name;
    }

    /**
     * The char widens to an int, so getCode() for GetProperty returns 114, the value of 'r'.
     */
    public int getCode()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return name;
    }

    /**
     * Takes an int so that a code held as an int can be matched without a cast. An unknown code
     * yields None, whose code is a space.
     */
    public static CommandType valueOf(int value)
    {
        for( CommandType type : values() ) {
            if( type.getCode() == value ) {
                return type;
            }
        }

        return None;
    }
}
