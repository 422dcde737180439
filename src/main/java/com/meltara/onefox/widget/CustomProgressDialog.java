/*
 * Builds a DialogStyle dialog in code whose content is a FrameLayout holding one centered,
 * indeterminate ProgressBar. mySetVisibility and mySetGone show or hide only the spinner, not the
 * window, so the dialog stays on screen until show and dismiss are called on it.
 */
package com.meltara.onefox.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meltara.onefox.R;

/**
 * 加载动画
 */
public class CustomProgressDialog extends Dialog {
    private final ProgressBar progressBar;

    public CustomProgressDialog(Context context) {
        super(context, R.style.DialogStyle);
        FrameLayout root = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its own size in the middle of the
        // frame.
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    /**
     * 显示转圈
     */
    public void mySetVisibility() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏转圈
     */
    public void mySetGone() {
        progressBar.setVisibility(View.GONE);
    }
}
