/*
 * Holds one barcode decode result: its symbology type, code id and decoded text. All are fixed at
 * construction and exposed only through getters, and toString brackets the text.
 */
package com.ellevio.lib.barcode.args;

import com.ellevio.lib.barcode.type.BarcodeType;

import java.util.Locale;

public class DecodeEventArgs {

  private BarcodeType mType;
  private String mCodeId;
  private String mBarcode;

  public DecodeEventArgs(BarcodeType type, String codeId, String barcode) {
    mType = type;
    mCodeId = codeId;
    mBarcode = barcode;
  }

  public BarcodeType getType() {
    return mType;
  }

  public String getCodeId() {
    return mCodeId;
  }

  public String getBarcode() {
    return mBarcode;
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "{%s, %s, [%s]}", mType, mCodeId, mBarcode);
  }
}
