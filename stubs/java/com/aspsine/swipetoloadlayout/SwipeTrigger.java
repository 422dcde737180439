// Stand-in for SwipeToLoadLayout's SwipeTrigger (com.aspsine.swipetoloadlayout), which no registry
// here serves. The header and footer views implement it; SwipeToLoadLayout calls it as a pull goes on.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
