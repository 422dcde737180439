/*
 * Lists the operation sub-commands, each identified by one character and carrying a display name;
 * CommandParam and its subclasses hold one of these, and lookup is by char rather than by int,
 * unlike the other code enums here.
 */
package com.ellevio.lib.rfid.type;

public enum SubCommandType
{
    None(' ', "None"),
    Inventory('f', "Inventory"),
    ReadMemory('r',"Read Memory"),
    WriteMemory('w', "Write Memory"),
    LockTag('l', "Lock"),
    PermaLockTag('p', "Perma Lock"),
    Kill('k', "Kill"),
    BlockWrite('W', "Block Write"),
    BlockErase('E', "Block Erase"),
    Stop('s', "Stop"),
    LoadStoredTag('L', "Load Stored Tag"),
    SaveStoredTag('T', "Load Stored Tag"),
    RemoveAllStoredTag('D', "Remove All Stored Tag"),
    SoftReset('b', "Soft Reset"),
    HardReset('h', "Hard Reset"),
    DefaultParameter('a', "Default Parameter"),
    SaveParameter('S', "Save Parameter"),
    EnterBypassMode('B', "Enter Bypass Mode"),
    EnterBarcodeBypassMode('Y', "Enter Barcode Bypass Mode"),
    LeaveBypassMode('C', "Leave Bypass Mode");

    private char mSubCmd;
    private String mName;

    SubCommandType(char subCmd, String name)
    {
        mSubCmd = subCmd;
        mName = name;
    }

    public char getCommand()
    {
        return mSubCmd;
    }

    @Override
    public String toString()
    {
        return mName;
    }

    /**
     * Comparison is case-sensitive, so 'w' gives WriteMemory and 'W' gives BlockWrite. A space
     * matches None directly, and any unknown char also gives None.
     */
    public static SubCommandType valueOf(char value)
    {
        for( SubCommandType type : values() ) {
            if( type.getCommand() == value ) {
                return type;
            }
        }

        return None;
    }
}
