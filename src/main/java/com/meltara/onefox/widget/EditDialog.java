/*
 * A Dialog that only forwards its theme resource, so everything about it comes from that theme.
 */
package com.meltara.onefox.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 输入框弹窗（样式决定软键盘行为）
 */
public class EditDialog extends Dialog {

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
