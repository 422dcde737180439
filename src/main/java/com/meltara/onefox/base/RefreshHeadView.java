/*
 * Header shown by SwipeToLoadLayout while the list is pulled down to refresh. It builds an icon
 * and a prompt text in code, centred in this layout, and the library's callbacks change them.
 * onMove switches the text once the pull reaches the header's height, onRefresh starts an endless
 * spin, and onComplete stops it and shows the done icon. onComplete uses the animator made in
 * onRefresh, so it needs that call first.
 */
package com.meltara.onefox.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.meltara.onefox.R;

public class RefreshHeadView extends RelativeLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private boolean isRelease;
    private ObjectAnimator anim;
    ImageView imageView;
    TextView test;
    TextView mDescText;

    public RefreshHeadView(Context context) {
        // Every constructor chains to the three-argument one, so initView runs exactly once.
        this(context, null);
    }

    public RefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mDescText = new TextView(getContext());
        test = new TextView(getContext());
        mDescText.setTextSize(12);
        mDescText.setTextColor(Color.GRAY);
        mDescText.setText("下拉刷新");
        LinearLayout container = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        container.setLayoutParams(layoutParams);
        container.setPadding(10, 10, 10, 10);
        imageView = new ImageView(getContext());
        // Only the text changes while the user drags. The icon is reset in onPrepare and changed
        // again only in onComplete.
        imageView.setImageResource(R.mipmap.qianjin);
        container.addView(imageView);
        container.addView(mDescText);
        addView(container);
    }

    @Override
    public void onRefresh() {
        // One full turn every 500 ms from the current angle, repeated until onComplete ends it.
        anim = ObjectAnimator.ofFloat(imageView, "rotation",
                new float[]{imageView.getRotation(), imageView.getRotation() + 360}).setDuration(500);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.start();
        mDescText.setText("正在加载");
    }

    @Override
    public void onPrepare() {
        imageView.setImageResource(R.mipmap.qianjin);
        isRelease = false;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // For example, with a header 100 px tall, a pull of 60 keeps the pull prompt and 100
            // or more shows the release prompt.
            if (y < getHeight()) {
                mDescText.setText("下拉刷新");
            } else {
                mDescText.setText("松开刷新更多");
            }
        }
    }

    @Override
    public void onRelease() {
        isRelease = true;
    }

    @Override
    public void onComplete() {
        // end() moves to the final angle, a whole turn from the start, before cancel, so the icon
        // is left upright.
        anim.end();
        anim.cancel();
        imageView.setImageResource(R.mipmap.jindu);
        mDescText.setText("加载完成");
    }

    @Override
    public void onReset() {

    }
}
