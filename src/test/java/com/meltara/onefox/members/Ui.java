package com.meltara.onefox.members;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.customer.CustomerFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reading and working the members screens' views as a user does. */
final class Ui {

    private Ui() {
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the activity's view {@code id} shows {@code expected}. */
    static void shows(final Activity activity, final int id, final String expected) {
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        });
    }

    /** Opens the Customers tab and returns its fragment once it is the page shown. */
    static CustomerFragment customers(final MainActivity main) {
        AppDriver.click(main, R.id.btn_client);
        return AppDriver.until(new Callable<CustomerFragment>() {
            @Override
            public CustomerFragment call() {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof CustomerFragment && f.getUserVisibleHint() && f.getView() != null) {
                        return (CustomerFragment) f;
                    }
                }
                return null;
            }
        });
    }

    /** The texts of view {@code id} in the rows the list has laid out, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The laid-out row whose view {@code id} shows {@code text}, or null. */
    static View shown(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the row whose view {@code id} shows {@code text}, scrolling through the list as a user would. */
    static View row(final RecyclerView list, final int id, final String text) {
        final int[] next = {0};
        return AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                View found = shown(list, id, text);
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                if (found == null && count > 0) {
                    list.scrollToPosition(next[0] % count);
                    next[0] += 2;
                }
                return found;
            }
        });
    }

    /** Types into the input dialog the screen has open and submits it. */
    static void enter(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editRulesPrice)).setText(value);
        dialog.findViewById(R.id.submit).performClick();
        AppDriver.idle(50);
    }

    /** Taps the button {@code id} of the dialog the screen has open. */
    static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppDriver.idle(50);
    }
}
