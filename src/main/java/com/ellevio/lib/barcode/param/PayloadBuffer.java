/*
 * Gathers payload bytes for one SSI command in a fixed 4096-byte array. put appends each chunk
 * after the previous ones, and reset returns a copy of the gathered bytes, then clears the command
 * and length for the next message.
 */
package com.ellevio.lib.barcode.param;

import com.ellevio.lib.barcode.type.SSICommand;
import com.ellevio.lib.diagnostics.Dump;

import java.util.Locale;

public class PayloadBuffer {

  private static final int MAX_PAYLOAD = 4096;

  private SSICommand mCmd;
  private byte[] mPayload;
  private int mLength;

  public PayloadBuffer() {
    mCmd = SSICommand.UNKNOWN;
    mPayload = new byte[MAX_PAYLOAD];
    mLength = 0;
  }

  public SSICommand getCommand() {
    return mCmd;
  }

  public void setCommand(SSICommand cmd) {
    mCmd = cmd;
  }

  public int getLength() {
    return mLength;
  }

  public void put(byte[] data) {
    if (data == null) {
      return;
    }
    if (data.length <= 0) {
      return;
    }

    // All chunks together must fit in 4096 bytes; going past that makes arraycopy throw
    // IndexOutOfBoundsException.
    System.arraycopy(data, 0, mPayload, mLength, data.length);
    mLength += data.length;
  }

  public byte[] reset() {
    byte[] b = null;
    // Returns null, not an empty array, when nothing was put.
    if (mLength > 0) {
      b = new byte[mLength];
      System.arraycopy(mPayload, 0, b, 0, mLength);
    }
    mCmd = SSICommand.UNKNOWN;
    mLength = 0;
    return b;
  }

  @Override
  public String toString() {
    return String.format(Locale.US,"{%s, [%s], %d}", mCmd, Dump.dump(mPayload, mLength), mLength);
  }
}
