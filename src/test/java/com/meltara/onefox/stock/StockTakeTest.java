/*
 * Drives the stock-take screens against the shop server's Store: choosing SKUs, counting by typed
 * goods codes, saving drafts, submitting, then reading, filtering and deleting records. Each test
 * logs in first, puts a SKU of its own on the shelf with StockJobs.newSku and onShelf, then moves
 * from screen to screen by clicking views and following each started activity with
 * AppDriver.follow. Results are checked on both sides: the screens' text views, and the server's
 * stock and the latest StockTake in store().takes. Screens load asynchronously, so every read
 * waits through AppDriver.until or StockJobs' wait helpers.
 */
package com.meltara.onefox.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial.TakeStockActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial.TakeStockAdapter;
import com.meltara.onefox.ui.HomePage.TakeStock.TakeStockStagingActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TaskBill.TaskStockBillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.detail.TaskStockDeatilActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStockHistoryActivity;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Store;

/** Choosing what to count, counting and submitting, stock-take drafts and records. */
@RunWith(RobolectricTestRunner.class)
public class StockTakeTest {

    /**
     * Runs before each test, because every screen here fetches from the server as the logged-in
     * owner.
     */
    @Before
    public void setUp() {
        StockJobs.login();
    }

    /** Opens "start a stock-take" from the stock-take list and ticks the SKU's row. */
    private static TakeStockActivity choose(TakeStockStagingActivity staging, final Store.Sku sku) {
        // The exchange button on the staging screen starts TakeStockActivity, and follow picks up
        // that started intent.
        AppDriver.click(staging, R.id.exchangeButton);
        final TakeStockActivity take = AppDriver.follow(staging, TakeStockActivity.class);
        final RecyclerView list = take.findViewById(R.id.swipe_target);
        // Returns null while the SKU is not yet in the adapter's data, so the wait goes on, as
        // StockJobs.row does with a missing holder.
        int position = AppDriver.until(() -> {
            List<Product_SKU> rows = ((TakeStockAdapter) list.getAdapter()).getListdata();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getSkuId() == sku.id) {
                    return i;
                }
            }
            return null;
        });
        // Callers shelve exactly three codes of the SKU, so its row's count cell reads X3.
        assertEquals("X3", StockJobs.text(StockJobs.row(take, position), R.id.count));
        // The expected total is the stock of every SKU in the store that is not deleted, other
        // tests' SKUs included; for example this SKU's 3 plus one other SKU holding 5 shows 8.
        int shelf = 0;
        for (Store.Sku s : StockJobs.store().skus) {
            shelf += s.deleted ? 0 : StockJobs.store().stock(s.id);
        }
        assertEquals(take.getString(R.string.storage_count, String.valueOf(shelf)),
                StockJobs.text(take, R.id.tv_storage_count));
        // Ticking this one row makes the select-all label count 1, which the next assertion
        // checks.
        StockJobs.row(take, position).findViewById(R.id.chooseLayout).performClick();
        AppDriver.idle(50);
        assertEquals("全选(1)", StockJobs.text(take, R.id.allChoiceText));
        return take;
    }

    /** A stock-take submitted now, straight on the server. */
    private static Store.StockTake submittedTake() {
        // Built directly on the server with no lines and a creation time of now, so it falls in
        // the current month that the record lists show by default; category 2 is what a count of
        // ticked SKUs records in countingTwoOfThreeSetsStockToTwo.
        Store store = StockJobs.store();
        Store.StockTake t = new Store.StockTake();
        t.id = store.newId();
        t.code = store.docCode("PD");
        t.category = 2;
        t.createTime = store.now();
        t.updateTime = t.createTime;
        store.takes.add(t);
        return t;
    }

    /**
     * Relies on the server appending each new take at the end of the list; with no takes at all,
     * get(-1) throws.
     */
    private static Store.StockTake latestTake() {
        List<Store.StockTake> takes = StockJobs.store().takes;
        return takes.get(takes.size() - 1);
    }

    /** Counting two of a SKU's three goods records a discrepancy of one and sets its stock to two. */
    @Test
    public void countingTwoOfThreeSetsStockToTwo() {
        Store.Sku sku = StockJobs.newSku("盘点测试T恤");
        List<String> codes = StockJobs.onShelf(sku, 3);

        TakeStockStagingActivity staging = AppDriver.start(TakeStockStagingActivity.class, new Intent());
        TakeStockActivity take = choose(staging, sku);
        // With a SKU ticked, counting opens TaskStockBillActivity; with nothing ticked it opens
        // BillActivity, as countingAllWithNothingTicked shows.
        AppDriver.click(take, R.id.delChoiceLayout);
        TaskStockBillActivity bill = AppDriver.follow(take, TaskStockBillActivity.class);
        StockJobs.waitText(bill, R.id.expectNum, "3");
        // Only the first two of the three codes are typed, so counted is 2 and the difference is 3
        // - 2 = 1.
        StockJobs.type(bill, codes.subList(0, 2));
        StockJobs.waitText(bill, R.id.lable_count, "2");
        assertEquals("1", StockJobs.text(bill, R.id.differencesNum));

        AppDriver.click(bill, R.id.btn_proceeds);
        AppDriver.until(() -> bill.isFinishing());
        assertEquals(bill.getString(R.string.OK), ShadowToast.getTextOfLatestToast());
        // Submitting sets stock to the counted 2 rather than keeping the expected 3.
        assertEquals(2, StockJobs.store().stock(sku.id));
        Store.StockTake done = latestTake();
        // Status 0 is a submitted take; a draft left by the back key has status 1, as the next
        // test checks.
        assertEquals(0, done.status);
        assertEquals(2, done.category);
        assertEquals(sku.id, done.lines.get(0).skuId);
        assertEquals(3, done.lines.get(0).expected);
        assertEquals(1, done.lines.get(0).discrepancy);
    }

    /**
     * A count left by the back key is a draft in the list; it reopens with its codes, takes one more and
     * is submitted; the record shows expected against counted and is deleted from the list.
     */
    @Test
    public void draftReopensThenRecordShowsAndIsDeleted() {
        Store.Sku sku = StockJobs.newSku("盘点暂存T恤");
        List<String> codes = StockJobs.onShelf(sku, 3);

        // Opened through a controller so the staging screen can be paused while screens above it
        // run and resumed later to reload.
        ActivityController<TakeStockStagingActivity> screen =
                StockJobs.open(TakeStockStagingActivity.class, new Intent());
        TakeStockStagingActivity staging = screen.get();
        TakeStockActivity take = choose(staging, sku);
        // Pausing the staging screen matches its lifecycle while the choosing screen is in front.
        screen.pause();
        AppDriver.click(take, R.id.delChoiceLayout);
        TaskStockBillActivity bill = AppDriver.follow(take, TaskStockBillActivity.class);
        StockJobs.type(bill, codes.subList(0, 1));
        StockJobs.waitText(bill, R.id.lable_count, "1");
        // Leaving with the back control keeps the count as a draft, and stock is untouched at 3.
        AppDriver.click(bill, R.id.relativeBack);
        AppDriver.until(() -> bill.isFinishing());
        Store.StockTake draft = latestTake();
        assertEquals(1, draft.status);
        assertEquals(3, StockJobs.store().stock(sku.id));

        // The choosing screen still sits between staging and the finished bill, so it is closed by
        // hand before staging resumes.
        take.finish();
        screen.resume();
        StockJobs.waitRowText(staging, 0, R.id.file_code, draft.code);
        // Tapping a draft row reopens the bill screen with the draft's codes already counted, so
        // it starts at 1.
        StockJobs.row(staging, 0).findViewById(R.id.itemLayout).performClick();
        TaskStockBillActivity again = AppDriver.follow(staging, TaskStockBillActivity.class);
        screen.pause();
        StockJobs.waitText(again, R.id.lable_count, "1");
        StockJobs.type(again, codes.subList(1, 2));
        StockJobs.waitText(again, R.id.lable_count, "2");
        AppDriver.click(again, R.id.btn_proceeds);
        AppDriver.until(() -> again.isFinishing());
        // The assertion is on the draft object read earlier, so submitting updates that same take
        // on the server instead of adding a new one.
        assertEquals(0, draft.status);
        assertEquals(2, StockJobs.store().stock(sku.id));

        screen.resume();
        // The empty view on the drafts list shows once the submitted draft has left it.
        AppDriver.until(() -> staging.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE); // no drafts left
        // The history control switches the same list to records, where the submitted take now
        // leads at row 0.
        AppDriver.click(staging, R.id.historyLayout);
        StockJobs.waitRowText(staging, 0, R.id.file_code, draft.code);
        StockJobs.row(staging, 0).findViewById(R.id.itemLayout).performClick();
        TaskStockDeatilActivity detail = AppDriver.follow(staging, TaskStockDeatilActivity.class);
        StockJobs.waitText(detail, R.id.expectNum, "3");
        assertEquals("1", StockJobs.text(detail, R.id.differencesNum));

        // The row count is taken before deleting so the wait can expect exactly one row fewer.
        int records = ((RecyclerView) staging.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
        StockJobs.row(staging, 0).findViewById(R.id.delete).performClick();
        StockJobs.waitRows(staging, records - 1);
        assertNull(StockJobs.store().take(draft.id));
    }

    /** With nothing ticked, the count covers every SKU (BillActivity) and is recorded as such. */
    @Test
    public void countingAllWithNothingTicked() {
        Store.Sku sku = StockJobs.newSku("全盘测试T恤");
        List<String> codes = StockJobs.onShelf(sku, 3);

        TakeStockStagingActivity staging = AppDriver.start(TakeStockStagingActivity.class, new Intent());
        AppDriver.click(staging, R.id.exchangeButton);
        TakeStockActivity take = AppDriver.follow(staging, TakeStockActivity.class);
        // Waits for the list to load before counting, so the count starts with nothing ticked
        // rather than before the rows exist.
        AppDriver.until(() -> ((RecyclerView) take.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
        AppDriver.click(take, R.id.delChoiceLayout);
        BillActivity bill = AppDriver.follow(take, BillActivity.class);
        StockJobs.type(bill, codes);
        StockJobs.waitText(bill, R.id.lable_count, "3");
        assertEquals("0", StockJobs.text(bill, R.id.differencesNum));

        AppDriver.click(bill, R.id.btn_proceeds);
        AppDriver.until(() -> bill.isFinishing());
        Store.StockTake done = latestTake();
        assertEquals(0, done.status);
        // A count with nothing ticked is recorded with category 1, against 2 for ticked SKUs.
        assertEquals(1, done.category);
        assertEquals(0, done.lines.get(0).discrepancy);
        assertEquals(3, StockJobs.store().stock(sku.id));
    }

    /** The SKUs to choose from sort by stock, low to high, then high to low. */
    @Test
    public void skusSortByStock() {
        // Two SKUs with 1 and 6 codes give the sort known values at its low and high ends.
        StockJobs.onShelf(StockJobs.newSku("少量T恤"), 1);
        StockJobs.onShelf(StockJobs.newSku("大量T恤"), 6);

        TakeStockStagingActivity staging = AppDriver.start(TakeStockStagingActivity.class, new Intent());
        AppDriver.click(staging, R.id.exchangeButton);
        TakeStockActivity take = AppDriver.follow(staging, TakeStockActivity.class);
        final TakeStockAdapter rows = (TakeStockAdapter) ((RecyclerView) take.findViewById(R.id.swipe_target)).getAdapter();
        AppDriver.until(() -> rows.getItemCount() > 0);
        AppDriver.click(take, R.id.sort_by_count);
        // The first tap sorts low to high; the wait holds until the first row's total is the low
        // SKU's 1.
        AppDriver.until(() -> rows.getListdata().get(0).getTotal_count() == 1);
        assertSorted(rows.getListdata(), 1);
        AppDriver.click(take, R.id.sort_by_count);
        // The second tap reverses the order; at least 6, since other SKUs in the store may hold
        // more.
        AppDriver.until(() -> rows.getListdata().get(0).getTotal_count() >= 6);
        assertSorted(rows.getListdata(), -1);
    }

    /**
     * Direction 1 checks rising totals and -1 falling ones, with equal neighbours allowed: for
     * totals 1, 1, 6 the steps 0 and 5 pass with 1, while with -1 the step 5 gives -5 and fails.
     */
    private static void assertSorted(List<Product_SKU> rows, int direction) {
        for (int i = 1; i < rows.size(); i++) {
            int step = rows.get(i).getTotal_count() - rows.get(i - 1).getTotal_count();
            assertTrue("stock out of order at row " + i, step * direction >= 0);
        }
    }

    /** The records list covers the month chosen; another month shows none. */
    @Test
    public void recordsOfTheChosenMonth() {
        Store.Sku sku = StockJobs.newSku("月份盘点T恤");
        StockJobs.onShelf(sku, 1);
        Store.StockTake t = submittedTake();

        TakeStockStagingActivity staging = AppDriver.start(TakeStockStagingActivity.class, new Intent());
        // Switching to records before the drafts have loaded could let the drafts' late result
        // overwrite the list.
        AppDriver.until(() -> StockJobs.text(staging, R.id.history_num).startsWith("盘点次数")); // drafts loaded
        AppDriver.click(staging, R.id.historyLayout);
        StockJobs.waitRowText(staging, 0, R.id.file_code, t.code);

        AppDriver.click(staging, R.id.calendar);
        // The month picker is not run; its intent is read back so the test can hand the staging
        // screen a result directly.
        Intent asked = shadowOf(staging).getNextStartedActivity();
        assertEquals(ChooseTimeActivity.class.getName(), asked.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("type", 1).putExtra("monthTime", "2020-01");
        // Delivers the built intent with result code 11 as if ChooseTimeActivity had returned that
        // month.
        shadowOf(staging).receiveResult(asked, 11, chosen);
        AppDriver.until(() -> staging.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE);
        assertEquals("2020-01", StockJobs.text(staging, R.id.history_time));
        assertEquals(staging.getString(R.string.no_histoyr), StockJobs.text(staging, R.id.tv_empty));
        // With no record in that month, the header shows zero takes and a zero quantity.
        assertEquals("盘点次数  0    盘点数量 0", StockJobs.text(staging, R.id.history_num));
    }

    /** The stock-take history screen lists this month's records under their totals. */
    @Test
    public void historyScreenListsTheRecords() {
        Store.StockTake t = submittedTake();
        TakeStockHistoryActivity history = AppDriver.start(TakeStockHistoryActivity.class, new Intent());
        StockJobs.waitRowText(history, 0, R.id.file_code, t.code);
    }
}
