package com.meltara.onefox.labels;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.my.address.AddressActivity;
import com.meltara.onefox.ui.my.address.editaddress.EditAddressActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Steps the label and address tests share: the screens reached the way the app reaches them. */
final class Screens {
    private Screens() {
    }

    /** The SKU/label list as the storage tab's "SKU管理" opens it. */
    static ChooseBuyLableActivity labelList() {
        return AppDriver.start(ChooseBuyLableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseBuyLableActivity.class));
    }

    /** Taps the row of the SKU named {@code name} in the label list and returns its detail screen. */
    static LableInfoActivity openLabel(ChooseBuyLableActivity list, String name) {
        row(list, R.id.swipe_target, name).findViewById(R.id.re_item).performClick();
        return AppDriver.follow(list, LableInfoActivity.class);
    }

    /** The row of the activity's RecyclerView {@code listId} that shows {@code text}, once it has arrived. */
    static View row(Activity activity, int listId, final String text) {
        return row(activity, listId, text, -1);
    }

    /** The row at {@code position} of the activity's RecyclerView {@code listId} (rows that show no text). */
    static View rowAt(Activity activity, int listId, int position) {
        return row(activity, listId, null, position);
    }

    private static View row(Activity activity, int listId, final String text, final int position) {
        final RecyclerView list = activity.findViewById(listId);
        return AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 8000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (text == null ? i == position : shows(list.getChildAt(i), text)) {
                        return list.getChildAt(i);
                    }
                }
                return null;
            }
        });
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Comes back to {@code activity} after the screen above it closed: the system resumes it. */
    static void back(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppDriver.idle(100);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the screen's own view {@code id}, not of a list row that has a view with the same id. */
    static String text(Activity activity, int id) {
        return ((TextView) own(activity.getWindow().getDecorView(), id)).getText().toString();
    }

    private static View own(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = own(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Adds an address from the address list: the add bar, the form, the region picker (province and city wheel
     * positions; area the first), save; returns when the form has closed and the list is back.
     */
    static void addAddress(AddressActivity addresses, String name, String phone, final int province, final int city,
                           String detail, boolean isDefault) {
        AppDriver.click(addresses, R.id.add_addressLay);
        final EditAddressActivity form = AppDriver.follow(addresses, EditAddressActivity.class);
        type(form, R.id.addressName, name);
        type(form, R.id.addressPhone, phone);
        ((CheckBox) form.findViewById(R.id.chooseDefull)).setChecked(isDefault);
        AppDriver.pickRegion(form, R.id.addressCity, province, city);
        type(form, R.id.detailAddress, detail);
        AppDriver.click(form, R.id.relactiveRegistered);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        back(addresses);
    }
}
