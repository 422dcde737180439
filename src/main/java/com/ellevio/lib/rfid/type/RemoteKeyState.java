/*
 * Converts a remote key flag to up or down, where 1 means KeyDown and any other value, including
 * 2, is taken as KeyUp.
 */
package com.ellevio.lib.rfid.type;

public enum RemoteKeyState
{
    KeyUp(0),
    KeyDown(1);

    private final int mState;

    RemoteKeyState(int state)
    {
        mState = state;
    }

    public int getState()
    {
        return mState;
    }

    public static RemoteKeyState valueOf(int flag) {
        for( RemoteKeyState state : RemoteKeyState.values() ) {
            if( state.getState() == flag ) {
                return state;
            }
        }

        return KeyUp;
    }
}
