/*
 * Each lock state holds an action and a mask as two-bit values, where bit 1 is the lock bit and
 * bit 0 the permalock bit, and the four getters split those bits out.
 */
package com.ellevio.lib.rfid.type;

public enum LockState
{
    NoChange(  0x00, 0x00, "No Change"),
    Unlock(   0x00, 0x02, "Unlock"),
    Lock(     0x02, 0x02, "Lock"),
    PermaLock(0x01, 0x01, "Perma Lock");

    private final int action, mask;
    private final String name;

    LockState(int action, int mask, String name)
    {
        this.action = action;
        this.mask = mask;
        this.name = name;
    }

    public int getAction()
    {
        return action;
    }

    public int getMask()
    {
        return mask;
    }

    public int getActionLock()
    {
        // For Lock, action 0x02 shifted right once gives 1; for PermaLock, action 0x01 shifted
        // gives 0.
        return (action >> 1) & 0b0001;
    }

    public int getMaskLock()
    {
        return (mask >> 1) & 0b0001;
    }

    public int getActionPermaLock()
    {
        return action & 0b0001;
    }

    public int getMaskPermaLock()
    {
        return mask & 0b0001;
    }

    @Override
    public String toString()
    {
        return name;
    }

    /**
     * Only the action is compared. NoChange and Unlock both have action 0, so 0 returns NoChange,
     * the first in declaration order. Unknown values also give NoChange.
     */
    public static LockState valueOf(int value)
    {
        for( LockState state : values() ) {
            if( state.getAction() == value ) {
                return state;
            }
        }

        return NoChange;
    }
}
