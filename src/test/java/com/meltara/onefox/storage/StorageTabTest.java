/*
 * Checks the Storage tab's stock figures against the server's store: the total count, the
 * per-category counts in its list, and the SKUs listed for one category in default order and in
 * price order. Expected values are computed here from the store's SKUs, counting only undeleted
 * SKUs of store.shop, so the test follows whatever data the store holds rather than fixed numbers.
 * storageTab is shared with the other storage tests as their way onto the tab. Checks that depend
 * on loading wait through AppDriver.until.
 */
package com.meltara.onefox.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.Storage.StorageFragment;
import com.meltara.onefox.ui.Storage.classify.ClothesClassifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.Store;

/** The Storage tab's stock counts per statistics category; one category's SKUs in stock, sorted. */
@RunWith(RobolectricTestRunner.class)
public class StorageTabTest {

    @Test
    public void storageTabCountsStockPerCategory() {
        final Store store = AppDriver.server().store();
        final View tab = storageTab();
        // Category id 0 stands for all categories, so this is the shop's whole stock; 120 units
        // would read 在库数：120件.
        final String total = "在库数：" + stock(store, 0) + "件";
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return total.equals(((TextView) tab.findViewById(R.id.tv_count)).getText().toString());
            }
        });
        RecyclerView list = tab.findViewById(R.id.list);
        // Four rows: the overall entry plus three categories, whose positions in names below equal
        // their ids 0 to 3.
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> shown = Steps.texts(list);
        assertEquals("全部", shown.get(0));
        String[] names = {"全部", "上装", "下装", "配饰"};
        for (int id = 0; id < names.length; id++) {
            // Steps.texts returns texts in layout order, so each category's count is the text
            // right after its name; for 上装 with 40 units the next entry must read 40件.
            int at = shown.indexOf(names[id]);
            assertTrue(names[id], at >= 0);
            assertEquals(stock(store, id) + "件", shown.get(at + 1));
        }
    }

    @Test
    public void categoryListsItsSkusInStockByPrice() {
        Store store = AppDriver.server().store();
        View tab = storageTab();
        // Tapping 上装, statistics category 1, opens that category's SKU list.
        Steps.tap(tab.findViewById(R.id.list), "上装");
        MainActivity main = (MainActivity) tab.getContext();
        final ClothesClassifyActivity classify = AppDriver.follow(main, ClothesClassifyActivity.class);
        assertEquals("上装", ((TextView) classify.findViewById(R.id.tvTitle)).getText().toString());
        Steps.shows(Steps.root(classify), "库存：" + stock(store, 1) + "件");
        // Before any sorting, the list must show the in-stock SKUs in the reverse of the store's
        // order.
        assertEquals(inStock(store, 1, false), names(classify));

        AppDriver.click(classify, R.id.sort_by_price);
        final List<String> byPrice = inStock(store, 1, true);
        // The sorted order may not show at once, so the test waits until the names match the price
        // order instead of asserting straight away.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return byPrice.equals(names(classify));
            }
        });
    }

    private static List<String> names(ClothesClassifyActivity classify) {
        return Steps.column(classify.findViewById(R.id.swipe_target), R.id.tv_name);
    }

    /** Logs in as the owner and shows the Storage tab; answers the tab's view. */
    static View storageTab() {
        // Each call goes through AppDriver.login and a fresh MainActivity; btn_dhamma switches
        // that activity to the Storage tab.
        final MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_dhamma);
        return AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    // The fragment list can hold other tabs' fragments; the Storage fragment with
                    // its user-visible hint set is the shown page, and returning null keeps the
                    // wait going.
                    if (f instanceof StorageFragment && f.getUserVisibleHint()) {
                        return f.getView();
                    }
                }
                return null;
            }
        });
    }

    /** Units in stock of the shop's SKUs of a statistics category (0: all), as the server holds them. */
    static int stock(Store store, int categoryId) {
        int n = 0;
        for (Store.Sku sku : skus(store, categoryId)) {
            // Each SKU adds its full stock from the store, so a SKU with 0 units adds nothing.
            n += store.stock(sku.id);
        }
        return n;
    }

    /** Names of the category's SKUs in stock: the newest first, or by today's price, highest first. */
    private static List<String> inStock(final Store store, int categoryId, boolean byPrice) {
        List<Store.Sku> list = new ArrayList<>();
        for (Store.Sku sku : skus(store, categoryId)) {
            // SKUs with no units are left out, so a SKU without stock never appears in this
            // expectation.
            if (store.stock(sku.id) > 0) {
                list.add(sku);
            }
        }
        if (byPrice) {
            Collections.sort(list, new Comparator<Store.Sku>() {
                @Override
                public int compare(Store.Sku a, Store.Sku b) {
                    // The arguments are swapped so the higher price sorts first, 8000 cents before
                    // 5000; Collections.sort is stable, so equal prices keep store order.
                    return Long.compare(store.priceCents(b), store.priceCents(a));
                }
            });
        } else {
            // Reversing the store's order gives the expected default listing.
            Collections.reverse(list);
        }
        List<String> names = new ArrayList<>();
        for (Store.Sku sku : list) {
            names.add(sku.name);
        }
        return names;
    }

    private static List<Store.Sku> skus(Store store, int categoryId) {
        List<Store.Sku> list = new ArrayList<>();
        for (Store.Sku sku : store.skus) {
            // Deleted SKUs and those of another shop never count, and categoryId 0 skips the
            // category test.
            if (!sku.deleted && sku.shopId == store.shop.id
                    && (categoryId == 0 || sku.statisticsCategoryId == categoryId)) {
                list.add(sku);
            }
        }
        return list;
    }
}
