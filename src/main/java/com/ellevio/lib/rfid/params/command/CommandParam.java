/*
 * Carries a sub-command and an optional password for a reader command and renders both as text,
 * and subclasses add their own fields while reading these protected members directly.
 */
package com.ellevio.lib.rfid.params.command;

import com.ellevio.lib.rfid.type.SubCommandType;

import java.util.Locale;

public class CommandParam
{
    protected SubCommandType mSubCmd;
    protected String mPassword;

    public CommandParam(SubCommandType subCmd)
    {
        mSubCmd = subCmd;
        mPassword = "";
    }

    public CommandParam(SubCommandType subCmd, String password)
    {
        mSubCmd = subCmd;
        mPassword = password;
    }

    public SubCommandType getCommand()
    {
        return mSubCmd;
    }

    public String getPassword()
    {
        return mPassword;
    }

    @Override
    public String toString()
    {
        // An empty password counts as none and is left out, so the text is just the sub-command
        // name, e.g. "Read Memory"; the password must not be null here.
        if( mPassword.equals("") ) {
            return mSubCmd.toString();
        }
        return String.format(Locale.US, "%s, '%s'", mSubCmd.toString(), mPassword);
    }
}
