/*
 * Maps single-character action codes to named action states, each with a display name, and stores
 * the codes as ints so they can be compared directly with int input.
 */
package com.ellevio.lib.rfid.type;

public enum ActionState
{
    Stop(       (int)'s', "Stop Operation"),
    Inventory(  (int)'f', "Inventory"),
    ReadMemory( (int)'r', "Read Memory"),
    WriteMemory((int)'w', "Write Memory"),
    Lock(       (int)'l', "Lock Tag"),
    Unlock(     (int)'m', "Unlock Tag"),
    PermaLock(  (int)'p', "PermaLock TAg"),
    Kill(       (int)'k', "Kill Tag"),
    BlockWrite( (int)'W', "Block Write"),
    BlockErase( (int)'F', "Blcok Erase"),
    StartDecode((int)'d', "Start Decode");

    private final int code;
    private final String name;

    ActionState(int code, String name)
    {
        this.code = code;
        this.name = name;
    }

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
     * This is a linear search, and matching is case-sensitive, so 'f' gives Inventory while 'F'
     * gives BlockErase. Any code not listed, such as 'x', falls back to Stop rather than null.
     */
    public static ActionState valueOf(int value)
    {
        for( ActionState state : values() ) {
            if( state.getCode() == value ) {
                return state;
            }
        }

        return Stop;
    }
}
