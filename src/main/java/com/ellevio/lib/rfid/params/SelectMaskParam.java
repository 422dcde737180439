/*
 * Describes one select mask: a target type, an action type, a memory bank, an offset, a mask
 * string and a length. Five constructors fill in whatever they omit with fixed defaults. Every
 * field has a plain getter and setter with no validation, so any combination, including nulls, can
 * be stored and later read back unchanged.
 */
package com.ellevio.lib.rfid.params;

import com.ellevio.lib.rfid.type.MaskActionType;
import com.ellevio.lib.rfid.type.MaskTargetType;
import com.ellevio.lib.rfid.type.MemoryBank;

import java.util.Locale;

public class SelectMaskParam {

    /***
     * Private Properties
     */

    private MaskTargetType mTarget;
    private MaskActionType mAction;

    private MemoryBank mBank;

    private int mOffset;
    private int mLength;
    private String mMask;

    /***
     * Public Constructors
     */

    public SelectMaskParam() {
        // Defaults for the no-argument constructor: target SL, action AB, bank EPC, offset 0, an
        // empty mask and length 0.
        mTarget = MaskTargetType.SL;
        mAction = MaskActionType.AB;
        mBank = MemoryBank.EPC;
        mOffset = 0;
        mMask = "";
        mLength = 0;
    }

    public SelectMaskParam(MemoryBank bank, int offset, String mask) {
        // Constructors that take no target or action fall back to SL and AB, the same as the
        // no-argument constructor.
        mTarget = MaskTargetType.SL;
        mAction = MaskActionType.AB;

        mBank = bank;
        mOffset = offset;
        mMask = mask;
        // Constructors without a length argument set it to 0, whatever the mask length is.
        mLength = 0;
    }

    public SelectMaskParam(MemoryBank bank, int offset, String mask, int length) {
        mTarget = MaskTargetType.SL;
        mAction = MaskActionType.AB;

        mBank = bank;
        mOffset = offset;
        mMask = mask;
        mLength = length;
    }

    public SelectMaskParam(MaskTargetType target, MaskActionType action, MemoryBank bank, int offset, String mask) {
        mTarget = target;
        mAction = action;

        mBank = bank;
        mOffset = offset;
        mMask = mask;
        mLength = 0;
    }

    public SelectMaskParam(MaskTargetType target, MaskActionType action, MemoryBank bank, int offset, String mask, int length) {
        mTarget = target;
        mAction = action;

        mBank = bank;
        mOffset = offset;
        mMask = mask;
        mLength = length;
    }

    /***
     * Public Methods
     */

    public MaskTargetType getTarget() {
        return mTarget;
    }

    public void setTarget(MaskTargetType value) {
        mTarget = value;
    }

    public MaskActionType getAction() {
        return mAction;
    }

    public void setAction(MaskActionType value) {
        mAction = value;
    }

    public MemoryBank getBank() {
        return mBank;
    }

    public void setBank(MemoryBank bank) {
        mBank = bank;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int value) {
        mOffset = value;
    }

    public String getMask() {
        return mMask;
    }

    public void setMask(String value) {
        mMask = value;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int value) {
        mLength = value;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with the mask in brackets so an empty mask shows
        // as [] and offset and length as decimal integers.
        return String.format(Locale.US, "{%s, %s, %s, %d, [%s], %d}", mTarget, mAction, mBank, mOffset, mMask, mLength);
    }
}
