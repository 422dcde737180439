/*
 * Describes a tag memory read by bank, starting offset and length, with the sub-command and
 * optional password kept by the base class. The values are stored exactly as given, with no range
 * checks. toString lists them in constructor order.
 */
package com.ellevio.lib.rfid.params.command;

import com.ellevio.lib.rfid.type.MemoryBank;
import com.ellevio.lib.rfid.type.SubCommandType;

import java.util.Locale;

public class ReadMemoryCommandParam extends CommandParam
{
    private MemoryBank mBank;
    private int mOffset, mLength;

    public ReadMemoryCommandParam(SubCommandType subCmd, MemoryBank bank, int offset, int length)
    {
        super(subCmd);
        mBank = bank;
        mOffset = offset;
        mLength = length;
    }

    public ReadMemoryCommandParam(SubCommandType subCmd, MemoryBank bank, int offset, int length, String password)
    {
        super(subCmd, password);
        mBank = bank;
        mOffset = offset;
        mLength = length;
    }

    public MemoryBank getBank()
    {
        return mBank;
    }

    public int getOffset()
    {
        return mOffset;
    }

    public int getLength()
    {
        return mLength;
    }

    @Override
    public String toString()
    {
        // For example, sub-command ReadMemory, bank User, offset 2, length 4 and no password gives
        // "Read Memory, User, 2, 4".
        if( mPassword.equals("") ) {
            return String.format(Locale.US, "%s, %s, %d, %d", mSubCmd, mBank, mOffset, mLength);
        }
        return String.format(Locale.US, "%s, %s, %d, %d, '%s'", mSubCmd, mBank, mOffset, mLength, mPassword);
    }
}
