/*
 * Pairs a success flag with an optional byte payload, both fixed at construction. The one-argument
 * form leaves the payload null, and toString renders the payload with Dump.
 */
package com.ellevio.lib.barcode.param;

import com.ellevio.lib.diagnostics.Dump;

import java.util.Locale;

public class ResultBytesValue {

  private final boolean mResult;
  private final byte[] mPayload;

  public ResultBytesValue(boolean result) {
    mResult = result;
    mPayload = null;
  }

  public ResultBytesValue(boolean result, byte[] payload) {
    mResult = result;
    mPayload = payload;
  }

  public boolean getResult() {
    return mResult;
  }

  public byte[] getPayload() {
    return mPayload;
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "{%s, [%s]}", mResult, Dump.dump(mPayload));
  }
}
