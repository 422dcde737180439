/*
 * Builds a DialogStyle waiting dialog in code: a centered vertical LinearLayout with an
 * indeterminate ProgressBar above a white cls_device_connecting text. mySetVisibility and
 * mySetGone toggle the spinner and the text together, while the window itself is still shown and
 * dismissed through the Dialog methods.
 */
package com.meltara.onefox.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.onefox.R;

/**
 * 连接读写器/打印机时的等待框
 */
public class DeviceProgressDialog extends Dialog {
    /**
     * Kept as a field so that both toggle methods act on the spinner and the text at once.
     */
    private final LinearLayout content;

    public DeviceProgressDialog(Context context) {
        super(context, R.style.DialogStyle);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar);
        TextView text = new TextView(context);
        text.setText(R.string.cls_device_connecting);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        setContentView(content);
    }

    public void mySetVisibility() {
        content.setVisibility(View.VISIBLE);
    }

    public void mySetGone() {
        content.setVisibility(View.GONE);
    }
}
