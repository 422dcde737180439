// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger (com.aspsine.swipetoloadlayout), which no
// registry here serves. The footer view implements it.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
