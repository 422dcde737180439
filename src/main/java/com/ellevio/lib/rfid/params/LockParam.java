/*
 * Holds five lock flags, one per region (kill password, access password, EPC, TID, user), in a
 * boolean array indexed by the public constants 0 to 4, and packs them into a bit mask through
 * getValue. Each named getter and setter goes through getLock or setLock with its matching
 * constant.
 */
package com.ellevio.lib.rfid.params;

public class LockParam {

    /***
     * Private Properties
     */

    private static final int MAX_LOCK = 5;

    /**
     * Every constructor allocates this at length MAX_LOCK. A new object therefore starts with all
     * five flags false unless the five-argument constructor sets them.
     */
    private boolean[] mLocks;

    /***
     * Public Constants
     */

    public static final int KILL_PASSWORD = 0;
    public static final int ACCESS_PASSWORD = 1;
    public static final int EPC = 2;
    public static final int TID = 3;
    public static final int USER = 4;

    /***
     * Public Constructors
     */

    public LockParam() {
        mLocks = new boolean[MAX_LOCK];
    }

    public LockParam(boolean killPassword, boolean accessPassword, boolean epc, boolean tid, boolean user) {
        mLocks = new boolean[MAX_LOCK];

        mLocks[KILL_PASSWORD] = killPassword;
        mLocks[ACCESS_PASSWORD] = accessPassword;
        mLocks[EPC] = epc;
        mLocks[TID] = tid;
        mLocks[USER] = user;
    }

    /***
     * Public Methods
     */

    public boolean getLock(int bank) {
        // bank must be one of the constants 0 to 4. Any other index throws
        // ArrayIndexOutOfBoundsException, because there is no range check here; setLock behaves
        // the same way.
        return mLocks[bank];
    }

    public void setLock(int bank, boolean value) {
        mLocks[bank] = value;
    }

    public boolean getKillPassword() {
        return getLock(KILL_PASSWORD);
    }

    public void setKillPassword(boolean value) {
        setLock(KILL_PASSWORD, value);
    }

    public boolean getAccessPassword() {
        return getLock(ACCESS_PASSWORD);
    }

    public void setAccessPassword(boolean value) {
        setLock(ACCESS_PASSWORD, value);
    }

    public boolean getEPC() {
        return getLock(EPC);
    }

    public void setEPC(boolean value) {
        setLock(EPC, value);
    }

    public boolean getTID() {
        return getLock(TID);
    }

    public void setTID(boolean value) {
        setLock(TID, value);
    }

    public boolean getUser() {
        return getLock(USER);
    }

    public void setUser(boolean value) {
        setLock(USER, value);
    }

    public int getValue() {
        // Kill password is the highest bit and user the lowest, and each flag is a distinct bit,
        // so the sum equals a bitwise OR. Kill and user set gives 0x10 + 0x01 = 0x11 (17), all
        // five give 0x1F (31), and none gives 0.
        return  ((mLocks[KILL_PASSWORD])      ? 0x10 : 0) +
                ((mLocks[ACCESS_PASSWORD])    ? 0x08 : 0) +
                ((mLocks[EPC])                ? 0x04 : 0) +
                ((mLocks[TID])                ? 0x02 : 0) +
                ((mLocks[USER])               ? 0x01 : 0);
    }

    @Override
    public String toString() {
        // Prints the flags in bit order from kill password to user, for example false, false,
        // true, false, false when only EPC is set.
        return mLocks[KILL_PASSWORD] + ", " +
               mLocks[ACCESS_PASSWORD] + ", " +
               mLocks[EPC] + ", " +
               mLocks[TID] + ", " +
               mLocks[USER];
    }
}
