/*
 * Drives the SKU management screen with Robolectric against the store held by AppDriver.server().
 * The test adds a category 1 SKU straight into the store and reaches the screen from the Storage
 * tab. It filters the list by tapping category names in the strip, then deletes two SKUs through
 * each row's delete button and the confirm dialog. The helpers treat the list's direct children as
 * rows and find each row by its tv_name text.
 */
package com.meltara.onefox.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import shopserver.Store;

/** SKU management: the category filter, and deleting a SKU (refused while it has stock). */
@RunWith(RobolectricTestRunner.class)
public class SkuManageTest {

    @Test
    public void filterByCategoryAndDeleteSkuWithoutStock() {
        Store store = AppDriver.server().store();
        Store.Sku unsold = new Store.Sku();
        unsold.name = "试样衬衫";
        unsold.style = "";
        unsold.color = "";
        unsold.size = "";
        unsold.clothesTotalId = "";
        unsold.statisticsCategoryId = 1;
        // Added before the screen opens and given no stock here, so it is the one SKU the delete
        // below is expected to remove.
        store.addSku(unsold);

        View tab = StorageTabTest.storageTab();
        MainActivity main = (MainActivity) tab.getContext();
        tab.findViewById(R.id.re_suk_manage).performClick();
        final ChooseBuyLableActivity manage = AppDriver.follow(main, ChooseBuyLableActivity.class);
        final View strip = manage.findViewById(R.id.grideList);
        Steps.shows(strip, "全部");
        List<String> categories = Steps.texts(strip);
        // Empty TextViews in the strip add "" entries; removeAll drops every one of them, so index
        // 0 is the first labelled entry.
        categories.removeAll(java.util.Collections.singleton(""));
        assertEquals("全部", categories.get(0));
        Steps.shows(list(manage), "试样衬衫"); // all SKUs, in stock or not

        Steps.tap(strip, "下装");
        Steps.shows(list(manage), "修身牛仔裤");
        // The jeans row showing means the filter has applied, so the whole names list can be
        // checked for the absence at once.
        assertFalse(names(manage).contains("试样衬衫"));
        Steps.tap(strip, "上装");
        Steps.shows(list(manage), "试样衬衫");

        // a SKU with stock is refused without asking the server
        delete(manage, "纯棉圆领T恤");
        assertEquals("该SKU下存在库存数，不能删除", ShadowToast.getTextOfLatestToast());
        // Store SKU 1 is the T-shirt row just tried; its deleted flag stays false, so the refusal
        // left the store unchanged.
        assertFalse(store.sku(1).deleted);

        delete(manage, "试样衬衫");
        // The deletion goes through the server, so the test waits until the row disappears before
        // it checks the store.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !names(manage).contains("试样衬衫");
            }
        });
        assertTrue(store.sku(unsold.id).deleted);
        assertTrue(names(manage).contains("纯棉圆领T恤"));
        // The deleted SKU stays in the store with its flag set, but it no longer resolves by its
        // serial.
        assertNull(store.skuBySerial(unsold.serial));
    }

    private static View list(ChooseBuyLableActivity manage) {
        return manage.findViewById(R.id.swipe_target);
    }

    private static List<String> names(ChooseBuyLableActivity manage) {
        return Steps.column(list(manage), R.id.tv_name);
    }

    /** Presses the delete button of the row showing {@code name} and confirms. */
    private static void delete(ChooseBuyLableActivity manage, String name) {
        // Waits for the row first, since rows appear only once the list has loaded; the scan below
        // then looks only at the list's direct children, each a row with a tv_name view.
        Steps.shows(list(manage), name);
        ViewGroup rows = (ViewGroup) list(manage);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.findViewById(R.id.delete).performClick();
                // The delete button opens a confirm dialog; nothing is deleted until its queding
                // button is pressed.
                Steps.dialog().findViewById(R.id.queding).performClick();
                AppDriver.idle(100);
                return;
            }
        }
        // Reached only when no laid-out row has exactly this name.
        throw new AssertionError("no row " + name);
    }
}
