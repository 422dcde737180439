/*
 * Footer shown by SwipeToLoadLayout while the list is pulled up to load more. It builds an icon
 * and a prompt text in code, centred in this layout, and the library's callbacks switch them
 * between states. onPrepare resets the prompt, onMove swaps in the release prompt once the pull
 * reaches the view's height, onLoadMore starts an endless spin, and onComplete stops it and shows
 * the done icon. onComplete uses the animator made in onLoadMore, so it needs onLoadMore to have
 * run first.
 */
package com.meltara.onefox.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.meltara.onefox.R;

public class LoadMoreView extends RelativeLayout implements SwipeLoadMoreTrigger, SwipeTrigger {
    private boolean isRelease;
    private ImageView shangla;
    private ObjectAnimator anim;
    private TextView textView;

    public LoadMoreView(Context context) {
        super(context);
        initview();
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initview();
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    /**
     * Views are built in code, not from XML. Padding is in pixels, and text size 12 is in sp.
     */
    private void initview() {
        shangla = new ImageView(getContext());
        textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setTextColor(Color.GRAY);
        textView.setText("上拉加载");
        LinearLayout container = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        container.setLayoutParams(layoutParams);
        container.setPadding(10, 10, 10, 10);
        shangla.setImageResource(R.mipmap.shangla);
        container.addView(shangla);
        container.addView(textView);
        addView(container);
    }

    @Override
    public void onLoadMore() {
        shangla.setImageResource(R.mipmap.qianjin);
        // Spins from the current angle to one full turn more, every 500 ms, restarting without
        // end. Starting from getRotation() avoids a visible jump.
        anim = ObjectAnimator.ofFloat(shangla, "rotation",
                new float[]{shangla.getRotation(), shangla.getRotation() + 360}).setDuration(500);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.start();
        textView.setText("正在加载");
    }

    @Override
    public void onPrepare() {
        shangla.setImageResource(R.mipmap.shangla);
        textView.setText("上拉加载");
        isRelease = false;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // The pull distance is compared with the footer's own height. With a height of 120 px,
            // a y of 80 keeps the pull prompt, and 130 shows the release prompt. Once isComplete
            // is true, updates are skipped so the done text stays.
            if (y < getHeight()) {
                shangla.setImageResource(R.mipmap.shangla);
                textView.setText("上拉加载");
            } else {
                shangla.setImageResource(R.mipmap.qianjin);
                textView.setText("松开加载更多");
            }
        }
    }

    @Override
    public void onRelease() {
        isRelease = true;
    }

    @Override
    public void onComplete() {
        // end() first jumps to the final angle, a full turn from the start, so the icon rests at
        // its original orientation before cancel stops it.
        anim.end();
        anim.cancel();
        shangla.setImageResource(R.mipmap.jindu);
        textView.setText("加载完成");
    }

    @Override
    public void onReset() {

    }
}
