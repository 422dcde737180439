/*
 * Exercises stock-in from the storage tab's RFIDPutStorageActivity, which lists stock-in drafts
 * and opens BillActivity to collect codes. Codes are typed in or read by a KE003 reader whose tags
 * come from a system property. Submitting with btn_proceeds stocks them in, and the store's stock
 * count is checked. Leaving a bill by its back button leaves a draft that the list shows, reopens,
 * deletes and pages through. StockJobs logs in before every test, and each test makes its own new
 * SKU.
 */
package com.meltara.onefox.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.talmenex.reader.CSReaderFactory;
import cn.com.talmenex.reader.ke003.SwingAPI;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.Bill.error.ErrorScanActivity;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Storage.PutStorage.RFID.RFIDPutStorageActivity;
import com.meltara.onefox.ui.Storage.PutStorage.RFID.detail.PutStorageDeatilActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Store;

/** Putting goods into stock by typed codes or the RFID reader, stock-in drafts and records. */
@RunWith(RobolectricTestRunner.class)
public class StockInTest {

    @Before
    public void setUp() {
        StockJobs.login();
    }

    /**
     * The "qr" action opens the list in typed-code mode; the RFID test uses "rfid" instead.
     */
    private static Intent qr() {
        Intent intent = new Intent();
        intent.setAction("qr"); // the storage tab's "scan" stock-in
        return intent;
    }

    /** Three typed codes of a SKU go into stock; the record shows in the history with its goods. */
    @Test
    public void typedCodesGoIntoStock() {
        Store.Sku sku = StockJobs.newSku("入库测试T恤");
        // Codes the store issues for the new SKU, not yet in stock, unlike those from onShelf.
        List<String> codes = StockJobs.store().nextCodes(sku.id, 3);

        RFIDPutStorageActivity list = AppDriver.start(RFIDPutStorageActivity.class, qr());
        AppDriver.click(list, R.id.exchangeButton);
        BillActivity bill = AppDriver.follow(list, BillActivity.class);
        StockJobs.type(bill, codes);
        // lable_count counts pieces and sku_count counts distinct SKUs, so three codes of one SKU
        // give "3" and "1".
        StockJobs.waitText(bill, R.id.lable_count, "3");
        assertEquals("1", StockJobs.text(bill, R.id.sku_count));

        // Submitting finishes the bill with the OK toast and raises the server stock to 3.
        AppDriver.click(bill, R.id.btn_proceeds);
        AppDriver.until(() -> bill.isFinishing());
        assertEquals(bill.getString(R.string.OK), ShadowToast.getTextOfLatestToast());
        assertEquals(3, StockJobs.store().stock(sku.id));

        // The first history row is this record with its type and piece count; opening it shows one
        // line with "x 3" and the SKU's serial.
        AppDriver.click(list, R.id.historyLayout);
        StockJobs.waitRowText(list, 0, R.id.coft_num, "采购入库   3件");
        StockJobs.row(list, 0).findViewById(R.id.itemLayout).performClick();
        PutStorageDeatilActivity detail = AppDriver.follow(list, PutStorageDeatilActivity.class);
        StockJobs.waitRows(detail, 1);
        assertEquals("x 3", StockJobs.text(StockJobs.row(detail, 0), R.id.pro_num));
        assertEquals(sku.serial, StockJobs.text(StockJobs.row(detail, 0), R.id.pro_code));
    }

    /** Typed codes left by the back key become a draft; the draft reopens with them, takes more, goes in. */
    @Test
    public void draftIsListedAndReopens() {
        Store.Sku sku = StockJobs.newSku("入库暂存T恤");
        List<String> codes = StockJobs.store().nextCodes(sku.id, 3);

        // The controller is kept so the list's lifecycle can be driven by hand: paused while the
        // bill is in front and resumed after the bill closes, which makes the list show its drafts
        // again.
        ActivityController<RFIDPutStorageActivity> screen = StockJobs.open(RFIDPutStorageActivity.class, qr());
        RFIDPutStorageActivity list = screen.get();
        AppDriver.click(list, R.id.exchangeButton);
        BillActivity bill = AppDriver.follow(list, BillActivity.class);
        screen.pause();
        StockJobs.type(bill, codes.subList(0, 2));
        StockJobs.waitText(bill, R.id.lable_count, "2");
        // Backing out with two codes saves a draft instead of stocking in, so stock stays 0.
        AppDriver.click(bill, R.id.relativeBack);
        AppDriver.until(() -> bill.isFinishing());
        assertEquals(0, StockJobs.store().stock(sku.id));

        screen.resume();
        StockJobs.waitRowText(list, 0, R.id.coft_num, "采购入库   2件");
        StockJobs.row(list, 0).findViewById(R.id.itemLayout).performClick();
        // The reopened draft brings back its two codes; a third one gives 3, and submitting stocks
        // all three.
        BillActivity again = AppDriver.follow(list, BillActivity.class);
        screen.pause();
        StockJobs.waitText(again, R.id.lable_count, "2");
        StockJobs.type(again, codes.subList(2, 3));
        StockJobs.waitText(again, R.id.lable_count, "3");
        AppDriver.click(again, R.id.btn_proceeds);
        AppDriver.until(() -> again.isFinishing());
        assertEquals(3, StockJobs.store().stock(sku.id));

        screen.resume();
        // With the draft used up, the list shows its empty view with the no_cache text.
        AppDriver.until(() -> list.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.no_cache), StockJobs.text(list, R.id.tv_empty));
    }

    /** A draft deleted from the list leaves the list and the server. */
    @Test
    public void draftIsDeleted() {
        Store.Sku sku = StockJobs.newSku("入库删除T恤");
        List<String> codes = StockJobs.store().nextCodes(sku.id, 1);

        ActivityController<RFIDPutStorageActivity> screen = StockJobs.open(RFIDPutStorageActivity.class, qr());
        RFIDPutStorageActivity list = screen.get();
        AppDriver.click(list, R.id.exchangeButton);
        BillActivity bill = AppDriver.follow(list, BillActivity.class);
        screen.pause();
        StockJobs.type(bill, codes);
        StockJobs.waitText(bill, R.id.lable_count, "1");
        AppDriver.click(bill, R.id.relativeBack);
        AppDriver.until(() -> bill.isFinishing());
        screen.resume();
        StockJobs.waitRowText(list, 0, R.id.coft_num, "采购入库   1件");
        // The row count is taken first because other drafts may be listed too; the delete must cut
        // it by exactly one.
        int drafts = ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount();

        StockJobs.row(list, 0).findViewById(R.id.delete).performClick();
        StockJobs.waitRows(list, drafts - 1);
        // No record with status 0 on the server may still hold the deleted code; records with any
        // other status are not checked.
        for (Store.StockRecord r : StockJobs.store().records) {
            assertTrue(r.status != 0 || !r.codes.contains(codes.get(0)));
        }
    }

    /** After a draft is deleted, loading more adds no row twice. */
    @Test
    public void loadingMoreAfterADeleteAddsNoRowTwice() {
        // Two purchase stock-in records are made directly in the store, so the list has at least
        // two rows.
        for (int i = 0; i < 2; i++) {
            StockJobs.store().newRecord(1, Store.PURCHASE_IN, 0);
        }
        RFIDPutStorageActivity list = AppDriver.start(RFIDPutStorageActivity.class, qr());
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppDriver.until(() -> rows.getAdapter().getItemCount() >= 2);
        int drafts = rows.getAdapter().getItemCount();
        // The counter is a one-element array so the anonymous observer can change it; each
        // onChanged counts as one full load of the list.
        final int[] pages = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pages[0]++;
            }
        });

        // The delete reloads the list (first change) and onLoadMore is called by hand (second
        // change). The count must end one below the earlier count, so the next page re-added none
        // of the rows already shown.
        StockJobs.row(list, 0).findViewById(R.id.delete).performClick();
        AppDriver.until(() -> pages[0] == 1); // the list is loaded again
        list.onLoadMore();
        AppDriver.until(() -> pages[0] == 2);
        assertEquals(drafts - 1, rows.getAdapter().getItemCount());
    }

    /** A code already on the shelf is refused: it goes to the error list, not into the stock-in. */
    @Test
    public void codeOnShelfIsRefused() {
        Store.Sku sku = StockJobs.newSku("在库T恤");
        // onShelf puts one code into stock first, so the store already counts 1 for this SKU.
        List<String> codes = StockJobs.onShelf(sku, 1);

        RFIDPutStorageActivity list = AppDriver.start(RFIDPutStorageActivity.class, qr());
        AppDriver.click(list, R.id.exchangeButton);
        BillActivity bill = AppDriver.follow(list, BillActivity.class);
        StockJobs.type(bill, codes);
        // The refused code shows the error entry, counts 0 pieces and leaves submit disabled.
        AppDriver.until(() -> bill.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals("0", StockJobs.text(bill, R.id.lable_count));
        assertFalse(bill.findViewById(R.id.btn_proceeds).isEnabled());

        // The error entry opens ErrorScanActivity with the refused codes as ProductCode items in
        // the "list" extra; stock stays at the 1 from onShelf.
        AppDriver.click(bill, R.id.error);
        Intent errors = shadowOf(bill).getNextStartedActivity();
        assertEquals(ErrorScanActivity.class.getName(), errors.getComponent().getClassName());
        List<?> shown = (List<?>) errors.getSerializableExtra("list");
        assertEquals(codes.get(0), ((ProductCode) shown.get(0)).getGoods_serial_number());
        assertEquals(1, StockJobs.store().stock(sku.id));
    }

    /** The reader's tags go into stock by RFID. */
    @Test
    public void tagsReadByRfidGoIntoStock() {
        Store.Sku sku = StockJobs.newSku("RFID入库T恤");
        List<String> codes = StockJobs.store().nextCodes(sku.id, 2);

        Intent rfid = new Intent();
        rfid.setAction("rfid");
        RFIDPutStorageActivity list = AppDriver.start(RFIDPutStorageActivity.class, rfid);
        AppDriver.click(list, R.id.exchangeButton);
        BillActivity bill = AppDriver.follow(list, BillActivity.class);
        // A reader is created and connected on the application's helper before scanning.
        AppRequestInfo app = (AppRequestInfo) bill.getApplication();
        app.helper.reader = CSReaderFactory.createReader(app, "KE003");
        app.helper.connectReader("00:11:22:AA:BB:C9");
        // The reader reports the tags listed in this comma-separated property. It is cleared in
        // finally, so later tests see no tags even if a wait here fails.
        System.setProperty(SwingAPI.TAGS_PROPERTY, codes.get(0) + "," + codes.get(1));
        try {
            // The first press of btn_start starts reading, the two tags count as two pieces, and
            // the second press stops it.
            AppDriver.click(bill, R.id.btn_start);
            StockJobs.waitText(bill, R.id.lable_count, "2");
            AppDriver.click(bill, R.id.btn_start);
        } finally {
            System.clearProperty(SwingAPI.TAGS_PROPERTY);
        }
        AppDriver.click(bill, R.id.btn_proceeds);
        AppDriver.until(() -> bill.isFinishing());
        assertEquals(2, StockJobs.store().stock(sku.id));
        // The reader is closed so the application's helper holds no open connection afterwards.
        app.helper.closeReader();
    }
}
