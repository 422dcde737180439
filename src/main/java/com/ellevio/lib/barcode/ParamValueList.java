/*
 * Holds at most one ParamValue per name, keeping insertion order in a list and lookup by name in a
 * table. Every mutator updates both, so they always hold the same entries, and iteration and
 * toString follow the list order.
 */
package com.ellevio.lib.barcode;

import com.ellevio.lib.barcode.type.ParamName;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

public class ParamValueList implements Iterable<ParamValue> {

  private ArrayList<ParamValue> mList = new ArrayList<ParamValue>();
  private Hashtable<ParamName, ParamValue> mTable = new Hashtable<ParamName, ParamValue>();

  public ParamValueList() {

  }

  /**
   * Each name starts with value 0.
   */
  public ParamValueList(ParamName[] names) {
    add(names);
  }

  public ParamValueList(ParamValue[] params) {
    add(params);
  }

  public int getLength() {
    return mList.size();
  }

  public void add(ParamName name) {
    ParamValue param = new ParamValue(name);
    add(param);
  }

  public void add(ParamName[] names) {
    for (ParamName name : names) {
      add(name);
    }
  }

  public void add(ParamName name, int value) {
    ParamValue param = new ParamValue(name, value);
    add(param);
  }

  public void add(ParamValue param) {
    // A name already present has its entry replaced at its original position instead of being
    // appended again; adding A=1, B=2, then A=5 leaves A=5, B=2.
    ParamValue old = mTable.put(param.getName(), param);
    if (old != null) {
      mList.set(mList.indexOf(old), param);
    } else {
      mList.add(param);
    }
  }

  public void add(ParamValue[] params) {
    for (ParamValue param : params) {
      add(param);
    }
  }

  public void clear() {
    mList.clear();
    mTable.clear();
  }

  public void remove(ParamName name) {
    ParamValue param = mTable.remove(name);
    if (param == null) {
      return;
    }
    // ParamValue does not override equals, so this removes the very instance that the table held.
    mList.remove(param);
  }

  public ParamValue get(ParamName name) {
    return mTable.get(name);
  }

  public int getValue(ParamName name) {
    ParamValue param = get(name);
    // An absent name reads as 0 here, and as false below, the same as a stored zero.
    return (param == null ? 0 : param.getValue());
  }

  public boolean getBoolean(ParamName name) {
    ParamValue param = get(name);
    return (param == null ? false : param.getBoolean());
  }

  @Override
  public Iterator<ParamValue> iterator() {
    return mList.iterator();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    for (ParamValue param : mList) {
      if (builder.length() > 0) {
        builder.append(", ");
      }
      // Two entries render as {{[A], 1}, {[B], 2}}.
      builder.append(String.format(Locale.US, "%s", param.toString()));
    }
    return String.format(Locale.US, "{%s}", builder.toString());
  }
}
