/*
 * Covers selling from the Home tab end to end. Typed or camera codes fill the bill and the order
 * appears on the payment screen. Wallet payments are refused and retried, then cash settles, and
 * the Home figures, sort order and product view follow. Other sale tests reuse the static helpers
 * here: onShelf ensures stock on the server, saleIntent and typeCodes fill a bill, payCash settles
 * it, and rowWith and text read the screens. An order fetched once by code is asserted before and
 * after payment, so the store changes it in place.
 */
package com.meltara.onefox.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.Bill.error.ErrorScanActivity;
import com.meltara.onefox.ui.HomePage.HomePageFragment;
import com.meltara.onefox.ui.HomePage.pay.OrderPayActivity;
import com.meltara.onefox.ui.HomePage.pay.PaymentSuccessActivity;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.Main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopserver.ShopServer;
import shopserver.Store;

/**
 * Selling from the Home tab against the shop server stand-in: goods codes into BillActivity (action 9527001),
 * the order on OrderPayActivity, cash settlement, the Home tab's figures and the product view.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {
    /** Seed SKUs: 1 sells at 59.00, 2 at 199.00. */
    private static final int TEE = 1, JEANS = 2;

    private ShopServer server;

    /**
     * Gets the running shop server, which every assertion on stock and orders reads.
     */
    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    @Test
    public void sellsTwoTypedCodesForCashAndHomeShowsTheSale() {
        Store store = server.store();
        String tee = onShelf(TEE, 1).get(0);
        String jeans = onShelf(JEANS, 1).get(0);
        // Stock counts before the sale; each must fall by one once cash settles.
        int teeStock = store.stock(TEE), jeansStock = store.stock(JEANS);

        MainActivity main = login();
        final View home = homeView(main);
        final TextView todayCount = home.findViewById(R.id.today_count);
        // count returns null until the Home figures arrive, so this waits for a number and keeps
        // it as the baseline.
        final int soldBefore = AppDriver.until(() -> count(todayCount.getText()));

        home.findViewById(R.id.open_order).performClick();
        BillActivity bill = AppDriver.follow(main, BillActivity.class);
        typeCodes(bill, tee, jeans);
        AppDriver.click(bill, R.id.btn_proceeds);

        OrderPayActivity pay = AppDriver.follow(bill, OrderPayActivity.class);
        // 59.00 + 199.00 = 258.00, and the original price is the same.
        assertEquals("￥258.00", text(pay, R.id.tv_pay_money));
        assertEquals("￥258.00", text(pay, R.id.tv_original_price));
        // Finds the server's order by the code shown; it is at status 0 before payment.
        Store.SaleOrder order = store.orderByCode(text(pay, R.id.tv_order_code));
        assertEquals(0, order.status);

        PaymentSuccessActivity done = payCash(pay);
        assertEquals("￥258.00", text(done, R.id.tv_pay_money));
        assertEquals("现金", text(done, R.id.tv_pay_type));
        assertEquals("已支付", text(done, R.id.tv_pay_stata));
        // The same order object now reads status 2, and each SKU's stock dropped by one.
        assertEquals(2, order.status);
        assertEquals(teeStock - 1, store.stock(TEE));
        assertEquals(jeansStock - 1, store.stock(JEANS));

        AppDriver.click(done, R.id.btn_back_home);
        final RecyclerView list = home.findViewById(R.id.listview);
        // The two sold items raise today's count by two.
        AppDriver.until(() -> count(todayCount.getText()) == soldBefore + 2);
        View row = AppDriver.until(() -> rowWith(list, "199.00"));
        assertEquals("X1", ((TextView) row.findViewById(R.id.count)).getText().toString());
        assertNotNull(rowWith(list, "59.00"));
        assertTrue(((com.github.mikephil.charting.charts.LineChart) home.findViewById(R.id.chart))
                .getData().getEntryCount() > 0);

        home.findViewById(R.id.sort_by_price).performClick(); // by amount, high to low
        AppDriver.until(() -> ordered(list, -1));
        home.findViewById(R.id.sort_by_price).performClick(); // low to high
        AppDriver.until(() -> ordered(list, 1));
    }

    @Test
    public void unknownCodeLandsInTheErrorList() {
        // A code the server does not know.
        String unknown = "99999999999999990001";
        BillActivity bill = AppDriver.start(BillActivity.class, saleIntent(login()));
        // With no codes, this only switches the bill to typed input.
        typeCodes(bill);
        ((EditText) bill.findViewById(R.id.edit_bar_code)).setText(unknown);
        final TextView error = bill.findViewById(R.id.error);
        AppDriver.until(() -> error.getVisibility() == View.VISIBLE);
        // The unknown code adds no row and the proceed button stays disabled.
        assertEquals(0, ((RecyclerView) bill.findViewById(R.id.listview)).getAdapter().getItemCount());
        assertTrue(!bill.findViewById(R.id.btn_proceeds).isEnabled());

        AppDriver.click(bill, R.id.error);
        ErrorScanActivity errors = AppDriver.follow(bill, ErrorScanActivity.class);
        RecyclerView list = errors.findViewById(R.id.listview);
        AppDriver.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(rowWith(list, unknown));
    }

    @Test
    public void cameraBarcodeAddsTheItemAndOpensTheProductView() throws Exception {
        Store store = server.store();
        String code = onShelf(TEE, 1).get(0);
        MainActivity main = login();
        // Granted before the bill starts, so the camera can open when scanning is chosen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BillActivity bill = AppDriver.start(BillActivity.class, saleIntent(main));
        AppDriver.click(bill, R.id.btn_scan); // camera input is the default barcode input
        android.hardware.Camera camera = BarcodeFrames.camera(bill);
        // Feeds one preview frame, with the code drawn as a barcode, straight into the camera's
        // preview callback.
        shadowOf(camera).invokePreviewCallback(BarcodeFrames.frame(camera, code, bill));

        final RecyclerView list = bill.findViewById(R.id.listview);
        View row = AppDriver.until(() -> rowWith(list, "纯棉圆领T恤"));
        // One scanned item gives a count of 1.
        assertEquals("1", text(bill, R.id.lable_count));

        row.findViewById(R.id.re_item).performClick();
        final ProductInfoActivity product = AppDriver.follow(bill, ProductInfoActivity.class);
        AppDriver.until(() -> text(product, R.id.name).equals("纯棉圆领T恤"));
        assertEquals("￥59.00", text(product, R.id.unit_price));
        // The inventory line must match the server's current stock of SKU 1.
        assertEquals("库存" + store.stock(TEE) + "件", text(product, R.id.inventory));
        assertEquals("T1001", text(product, R.id.pro_style));
    }

    @Test
    public void failedWalletPaymentsCanBeRetriedThenCashSettles() {
        Store store = server.store();
        String code = onShelf(JEANS, 1).get(0);
        int stock = store.stock(JEANS);
        BillActivity bill = AppDriver.start(BillActivity.class, saleIntent(login()));
        typeCodes(bill, code);
        AppDriver.click(bill, R.id.btn_proceeds);
        OrderPayActivity pay = AppDriver.follow(bill, OrderPayActivity.class);
        Store.SaleOrder order = store.orderByCode(text(pay, R.id.tv_order_code));

        AppDriver.walletRefused(pay, R.id.btn_pay_confirm); // WeChat is checked
        // A refused wallet leaves the order at status 0 and the item in stock; switching to Alipay
        // fails the same way.
        assertEquals(0, order.status);
        assertTrue(store.inStock(code));
        AppDriver.click(pay, R.id.btn_pay_alipay);
        AppDriver.walletRefused(pay, R.id.btn_pay_confirm);
        assertEquals(0, order.status);

        // Cash still settles after both refusals: status 2 and one fewer in stock.
        assertEquals("现金", text(payCash(pay), R.id.tv_pay_type));
        assertEquals(2, order.status);
        assertEquals(stock - 1, store.stock(JEANS));
    }

    /** A final price with cents is asked of the wallet in full: 58.50 is 5850 cents. */
    @Test
    @Config(shadows = AppDriver.WalletCall.class)
    public void walletIsAskedTheFinalPriceWithItsCents() {
        String code = onShelf(TEE, 1).get(0);
        BillActivity bill = AppDriver.start(BillActivity.class, saleIntent(login()));
        typeCodes(bill, code);
        AppDriver.click(bill, R.id.btn_proceeds);
        OrderPayActivity pay = AppDriver.follow(bill, OrderPayActivity.class);
        // Opens the dialog for a final price, which is set to 58.50 below.
        AppDriver.click(pay, R.id.tv_end);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.editRulesPrice)).setText("58.50");
        price.findViewById(R.id.submit).performClick();

        // Cleared so that the wait below sees only the request made after the new price.
        AppDriver.WalletCall.url = null;
        AppDriver.walletRefused(pay, R.id.btn_pay_confirm); // WeChat is checked
        // until waits for the wallet URL, whose amount must be 5850, the full 58.50 in cents.
        assertTrue(AppDriver.WalletCall.url, AppDriver.until(() -> AppDriver.WalletCall.url).contains("\"amount\":5850,"));
    }

    // ---- the way there ----

    /** Logs in as the shop owner and returns the main screen (Home tab). */
    static MainActivity login() {
        return AppDriver.login("13800000001", "owner123");
    }

    /** {@code n} goods codes of a SKU on the shelf; when earlier runs sold it low, a stock-in record adds more first. */
    static List<String> onShelf(int skuId, int n) {
        Store store = AppDriver.server().store();
        // Tops up only when stock is short, and then adds n codes, not just the shortfall.
        if (store.stock(skuId) < n) {
            // One purchase-in record collects all the new codes.
            Store.StockRecord in = store.newRecord(0, Store.PURCHASE_IN, 2);
            for (String code : store.nextCodes(skuId, n)) {
                in.codes.add(code);
                store.item(code, skuId);
                // Each new code is registered as an item of the SKU and moved into stock by one,
                // tied to the record's id.
                store.move(code, skuId, +1, Store.PURCHASE_IN, "record", in.id);
            }
        }
        // Returns the first n codes in stock; when stock already holds n or more, codes left by
        // earlier runs are reused.
        return store.stockCodes(skuId).subList(0, n);
    }

    static Intent saleIntent(Context from) {
        return new Intent(from, BillActivity.class).putExtra("action", 9527001);
    }

    /** Chooses typed input and types each code into the code field. */
    static void typeCodes(BillActivity bill, String... codes) {
        AppDriver.click(bill, R.id.btn_scan);
        AppDriver.click(bill, R.id.btn_input);
        final RecyclerView list = bill.findViewById(R.id.listview);
        EditText field = bill.findViewById(R.id.edit_bar_code);
        for (int i = 0; i < codes.length; i++) {
            field.setText(codes[i]);
            // n counts every row so far, so each code must add a row of its own, as the callers'
            // codes of different SKUs do.
            final int n = i + 1;
            AppDriver.until(() -> list.getAdapter().getItemCount() == n);
        }
    }

    /** Cash on OrderPayActivity: confirm in the dialog, then the success screen. */
    static PaymentSuccessActivity payCash(OrderPayActivity pay) {
        AppDriver.click(pay, R.id.btn_pay_cash);
        AppDriver.click(pay, R.id.btn_pay_confirm);
        // Finds a showing dialog that holds the confirm button; if several do, the last one listed
        // wins, and if none does, performClick below throws NullPointerException.
        View confirm = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.queding) != null) {
                confirm = d.findViewById(R.id.queding);
            }
        }
        confirm.performClick();
        return AppDriver.follow(pay, PaymentSuccessActivity.class);
    }

    static View homeView(MainActivity main) {
        // Searches the main screen's fragments for the Home tab and returns its view, failing the
        // test if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Home tab");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number in a "N件" text; null before the figures arrived. */
    static Integer count(CharSequence pieces) {
        String s = pieces.toString();
        // Only a whole text of digits followed by 件 counts: 12件 gives 12, and anything else gives
        // null so that until keeps waiting.
        return s.matches("\\d+件") ? Integer.valueOf(s.substring(0, s.length() - 1)) : null;
    }

    /** Whether the Home list shows two rows or more with their amounts paid in that order (1 rising, -1 falling). */
    static boolean ordered(RecyclerView list, int direction) {
        // Called for its measure and layout, so the list has child views to read.
        rowWith(list, "");
        java.util.List<Double> paid = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // substring(1) drops the leading currency sign: ￥199.00 becomes 199.0.
            paid.add(Double.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.price_count)).getText()
                    .toString().substring(1)));
        }
        for (int i = 1; i < paid.size(); i++) {
            // A step against the direction makes the product negative: falling from 199.0 to 59.0
            // with direction 1 gives -1 and fails.
            if (Double.compare(paid.get(i), paid.get(i - 1)) * direction < 0) {
                return false;
            }
        }
        // Fewer than two rows never count as ordered, so an empty list keeps the wait going.
        return paid.size() >= 2;
    }

    /** The list row showing a text that contains {@code part}, or null. */
    static View rowWith(RecyclerView list, String part) {
        // Measures at 480 pixels wide and up to 4000 tall, then lays out, so the RecyclerView
        // creates child views without a window; only those children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), part)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View v, String part) {
        // Only visible TextViews match, and an empty part matches any visible one.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        // Searches nested views depth first.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
