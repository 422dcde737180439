/*
 * Pairs a ParamName with an int value. Booleans are stored as 1 or 0 and read back as true for any
 * positive value.
 */
package com.ellevio.lib.barcode;

import com.ellevio.lib.barcode.type.ParamName;

import java.util.Locale;

public class ParamValue {

  private ParamName mName;
  private int mValue;

  public ParamValue(ParamName name) {
    mName = name;
    mValue = 0;
  }

  public ParamValue(ParamName name, int value) {
    mName = name;
    mValue = value;
  }

  public ParamValue(ParamName name, boolean value) {
    mName = name;
    mValue = (value ? 1 : 0);
  }

  public ParamName getName() {
    return mName;
  }

  public void setValue(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Both 0 and any negative value read as false.
   */
  public boolean getBoolean() { return (mValue > 0); }

  @Override
  public String toString() {
    return String.format(Locale.US, "{[%s], %d}", mName, mValue);
  }
}
