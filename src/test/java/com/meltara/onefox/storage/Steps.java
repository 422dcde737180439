package com.meltara.onefox.storage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Small steps the storage job tests share: finding and tapping what a screen shows, dialogs, results. */
final class Steps {
    private Steps() {
    }

    /** The texts of the TextViews under {@code root}, laid out first (on a tall window) so that lists have all rows. */
    static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Waits until a view under {@code root} shows exactly {@code text}. */
    static void shows(final View root, final String text) {
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
    }

    /** Taps the view showing {@code text} (or its nearest ancestor that takes clicks), once it shows. */
    static void tap(final View root, final String text) {
        TextView view = AppDriver.until(new Callable<TextView>() {
            @Override
            public TextView call() {
                return find(root, text);
            }
        });
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        AppDriver.idle(50);
    }

    static TextView find(View root, String text) {
        layout(root);
        return findIn(root, text);
    }

    private static TextView findIn(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findIn(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View v) {
        View root = v.getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = 4000; // tall enough that every list shows all its rows
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** The texts of the views with id {@code id} in the rows of a list, top to bottom. */
    static List<String> column(View list, int id) {
        layout(list);
        List<String> out = new ArrayList<>();
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(id);
            if (t != null && rows.getChildAt(i).getVisibility() == View.VISIBLE) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The dialog shown last, once it is showing. */
    static Dialog dialog() {
        return AppDriver.until(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() ? d : null;
            }
        });
    }

    /** Types {@code text} into the latest dialog's field and presses its button. */
    static void enter(int fieldId, String text, int buttonId) {
        Dialog d = dialog();
        ((EditText) d.findViewById(fieldId)).setText(text);
        d.findViewById(buttonId).performClick();
        AppDriver.idle(50);
    }

    /** Hands the result {@code child} finished with to {@code parent}, as the system would. */
    static void result(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppDriver.idle(50);
    }
}
