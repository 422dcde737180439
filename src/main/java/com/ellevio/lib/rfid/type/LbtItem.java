/*
 * Pairs a slot number with a used flag, where only the flag can change after construction and the
 * no-argument form gives slot -1, unused.
 */
package com.ellevio.lib.rfid.type;

import java.util.Locale;

public class LbtItem
{
    private int mSlot;
    private boolean mIsUsed;

    public LbtItem()
    {
        mSlot = -1;
        mIsUsed = false;
    }

    public LbtItem(int slot, boolean used)
    {
        mSlot = slot;
        mIsUsed = used;
    }

    public int getSlot()
    {
        return mSlot;
    }

    public boolean isUsed()
    {
        return mIsUsed;
    }

    public void setUsed(boolean used)
    {
        mIsUsed = used;
    }

    @Override
    public String toString()
    {
        // Prints in the form "{3, true}".
        return String.format(Locale.US, "{%d, %s}", mSlot, mIsUsed);
    }
}
