/*
 * Extends the base command parameters with a LockParam for a lock-type sub-command; the two
 * constructors differ only in whether a password is passed, and toString wraps the lock parameters
 * in braces.
 */
package com.ellevio.lib.rfid.params.command;

import com.ellevio.lib.rfid.params.LockParam;
import com.ellevio.lib.rfid.type.SubCommandType;

import java.util.Locale;

public class LockTagCommandParam extends CommandParam
{
    private LockParam mParam;

    public LockTagCommandParam(SubCommandType subCmd, LockParam param)
    {
        super(subCmd);
        mParam = param;
    }

    public LockTagCommandParam(SubCommandType subCmd, LockParam param, String password)
    {
        super(subCmd, password);
        mParam = param;
    }

    public LockParam getParam()
    {
        return mParam;
    }

    @Override
    public String toString()
    {
        // Without a password the text ends right after the braced lock parameters.
        if( mPassword.equals("") ) {
            return String.format(Locale.US, "%s, {%s}", mSubCmd, mParam);
        }

        return String.format(Locale.US, "%s, {%s}, '%s'", mSubCmd, mParam, mPassword);
    }
}
