/*
 * Describes a tag memory write by bank, starting offset and data string, with the sub-command and
 * optional password held by the base class. The data is kept exactly as passed. Nothing here
 * checks its length or format.
 */
package com.ellevio.lib.rfid.params.command;

import com.ellevio.lib.rfid.type.MemoryBank;
import com.ellevio.lib.rfid.type.SubCommandType;

import java.util.Locale;

public class WriteMemoryCommandParam extends CommandParam
{
    private MemoryBank mBank;
    private int mOffset;
    private String mData;

    public WriteMemoryCommandParam(SubCommandType subCmd, MemoryBank bank, int offset, String data)
    {
        super(subCmd);
        mBank = bank;
        mOffset = offset;
        mData = data;
    }

    public WriteMemoryCommandParam(SubCommandType subCmd, MemoryBank bank, int offset, String data, String password)
    {
        super(subCmd, password);
        mBank = bank;
        mOffset = offset;
        mData = data;
    }

    public MemoryBank getBank()
    {
        return mBank;
    }

    public int getOffset()
    {
        return mOffset;
    }

    public String getData()
    {
        return mData;
    }

    @Override
    public String toString()
    {
        // For example, sub-command WriteMemory, bank EPC, offset 2 and data "1234" gives "Write
        // Memory, EPC, 2, '1234'", with the data in quotes.
        if( mPassword.equals("") ) {
            return String.format(Locale.US, "%s, %s, %d, '%s'", mSubCmd, mBank, mOffset, mData);
        }
        return String.format(Locale.US, "%s, %s, %d, '%s', '%s'", mSubCmd, mBank, mOffset, mData, mPassword);
    }
}
