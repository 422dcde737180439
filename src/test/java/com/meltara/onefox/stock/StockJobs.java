package com.meltara.onefox.stock;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import shopserver.Store;

/** What the stock-in and stock-take job tests share: logging in, a SKU of their own, typing codes, list rows. */
final class StockJobs {

    private StockJobs() {
    }

    /** Logs in as the owner, as the app's start does. */
    static void login() {
        AppDriver.login("13800000001", "owner123");
    }

    static Store store() {
        return AppDriver.server().store();
    }

    /** A new SKU on the server that no other test touches. */
    static Store.Sku newSku(String name) {
        Store.Sku sku = new Store.Sku();
        sku.name = name;
        sku.style = "J9";
        sku.colorId = 2;
        sku.color = "白色";
        sku.sizeId = 12;
        sku.size = "M";
        sku.statisticsCategoryId = 1;
        sku.clothesCategoryId = 11;
        sku.sellingCents = 5900;
        sku.purchaseCents = 2500;
        return store().addSku(sku);
    }

    /** Starts an activity that stays open under the next one, so the test can pause and resume it. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppDriver.idle(100);
        return controller;
    }

    /** Puts {@code n} new goods codes of the SKU on the shelf, as a stock-in would. */
    static List<String> onShelf(Store.Sku sku, int n) {
        Store store = store();
        List<String> codes = store.nextCodes(sku.id, n);
        Store.StockRecord record = store.newRecord(0, Store.PURCHASE_IN, 2);
        for (String code : codes) {
            store.item(code, sku.id);
            store.move(code, sku.id, +1, Store.PURCHASE_IN, "record", record.id);
            record.codes.add(code);
        }
        return codes;
    }

    /** Switches a scanning screen to typed input and types each code into it. */
    static void type(Activity bill, List<String> codes) {
        AppDriver.click(bill, R.id.btn_input);
        EditText input = bill.findViewById(R.id.edit_bar_code);
        for (String code : codes) {
            input.setText(code);
            AppDriver.idle(100);
        }
    }

    /** Waits until the text view shows {@code want}. */
    static void waitText(final Activity activity, final int id, final String want) {
        try {
            AppDriver.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return want.equals(text(activity, id));
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + want + "\", shown \"" + text(activity, id) + "\"");
        }
    }

    /** Waits until the row at that position shows {@code want} in the text view {@code id}. */
    static void waitRowText(final Activity activity, final int position, final int id, final String want) {
        try {
            AppDriver.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return want.equals(text(row(activity, position), id));
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + want + "\", shown \"" + text(row(activity, position), id) + "\"");
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row view at that adapter position once the list has laid it out. */
    static View row(Activity activity, final int position) {
        final RecyclerView list = activity.findViewById(R.id.swipe_target);
        list.scrollToPosition(position);
        return AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                return holder == null ? null : holder.itemView;
            }
        });
    }

    /** Waits until the list holds {@code n} rows. */
    static void waitRows(Activity activity, final int n) {
        final RecyclerView list = activity.findViewById(R.id.swipe_target);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
    }
}
