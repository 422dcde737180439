/*
 * Keeps an ordered list of listeners of any type. Every change runs under the instance lock, so
 * adds and removals from different threads never interleave.
 */
package com.ellevio.event;

import java.util.ArrayList;

public class EventListenerManager<E> {

  protected ArrayList<E> mListeners = new ArrayList<E>();

  public synchronized void addEventListener(E l)
  {
    mListeners.add(l);
  }

  public synchronized void removeEventListener(E l)
  {
    mListeners.remove(l);
  }

  public synchronized void removeLastEventListener() {
    int nCount = getLastIndex();
    // getLastIndex gives -1 on an empty list, so removal is then skipped.
    if (nCount >= 0) {
      mListeners.remove(nCount);
    }
  }

  public synchronized void removeAll() {
    mListeners.clear();
  }

  protected synchronized int getLastIndex() {
    return mListeners.size() - 1;
  }
}
