package com.meltara.onefox.widget.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltara.onefox.R;

import java.util.Locale;

/**
 * 取色弹窗：色相、饱和度、亮度（可选透明度）四个滑条，上方预览
 */
public class ColorPickerDialog extends Dialog {
    private final Activity activity;
    private final boolean supportAlpha;
    private final OnColorPickerListener listener;
    private final float[] hsv = new float[3];
    private int alpha;
    private View preview;
    private TextView hexText;

    public ColorPickerDialog(Context context, Activity activity, int defaultColor, boolean supportAlpha, OnColorPickerListener listener) {
        super(context, R.style.DialogStyle);
        this.activity = activity;
        this.supportAlpha = supportAlpha;
        this.listener = listener;
        Color.colorToHSV(defaultColor, hsv);
        alpha = supportAlpha ? Color.alpha(defaultColor) : 0xFF;
        setContentView(buildView(context));
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (ColorPickerDialog.this.listener != null) {
                    ColorPickerDialog.this.listener.onColorCancel(ColorPickerDialog.this);
                }
            }
        });
    }

    @Override
    public void show() {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    private View buildView(Context context) {
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(dp(context, 280));

        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        hexText = new TextView(context);
        hexText.setGravity(Gravity.CENTER);
        hexText.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(hexText);

        addBar(context, root, R.string.cls_color_hue, 360, (int) hsv[0], 0);
        addBar(context, root, R.string.cls_color_saturation, 100, Math.round(hsv[1] * 100), 1);
        addBar(context, root, R.string.cls_color_value, 100, Math.round(hsv[2] * 100), 2);
        if (supportAlpha) {
            addBar(context, root, R.string.cls_color_alpha, 255, alpha, 3);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        TextView cancel = button(context, R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        TextView confirm = button(context, R.string.submit);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onColorConfirm(ColorPickerDialog.this, getColor(), getHexVal());
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 40), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(context, 40), 1));
        root.addView(buttons);
        refresh();
        return root;
    }

    private void addBar(Context context, LinearLayout root, int label, int max, int progress, final int channel) {
        TextView title = new TextView(context);
        title.setText(label);
        title.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        root.addView(title);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                switch (channel) {
                    case 0:
                        hsv[0] = Math.min(value, 359.99f);
                        break;
                    case 1:
                        hsv[1] = value / 100f;
                        break;
                    case 2:
                        hsv[2] = value / 100f;
                        break;
                    default:
                        alpha = value;
                        break;
                }
                refresh();
                if (listener != null) {
                    listener.onColorChange(ColorPickerDialog.this, getColor());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        return view;
    }

    private void refresh() {
        preview.setBackgroundColor(getColor());
        hexText.setText("#" + getHexVal());
    }

    private int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private String getHexVal() {
        int color = getColor();
        return supportAlpha ? String.format(Locale.US, "%08X", color) : String.format(Locale.US, "%06X", color & 0xFFFFFF);
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
