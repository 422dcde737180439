/*
 * Drives the returns flow through the app's screens against the shop server, then checks both the
 * screens and the return orders the server stores. Each test prepares goods with Counter.stockIn
 * and Counter.sell, opens the return bill from the main screen and types codes until the list
 * shows the expected rows. It then proceeds to the return detail screen. lastReturn reads the
 * newest stored return order, so what a screen shows can be matched to server state. Whether the
 * new item of an exchange is still in stock tells whether that exchange was settled.
 */
package com.meltara.onefox.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.pay.PaymentSuccessActivity;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.ReturnDetailActivity;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.return_saler_reason.ReturnSalerReasonActivity;
import com.meltara.onefox.ui.Main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** Scan goods for a return or exchange and create the return order; settle it. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderTest {

    private ShopServer server;
    private MainActivity main;

    /**
     * Each test starts logged in as the shop owner on the main screen, which openReturns navigates
     * from.
     */
    @Before
    public void logIn() {
        server = AppDriver.server();
        main = AppDriver.login("13800000001", "owner123");
    }

    @Test
    public void soldItemAndNewOneMakeAnExchangeOrderWithTheDifferenceToPay() {
        String sold = Counter.stockIn(1);
        Counter.sell(sold);
        String swap = Counter.stockIn(2);

        BillActivity bill = openReturns();
        type(bill, sold, 1);
        // rows counts the whole list, not an increment, so the second code passes 2.
        type(bill, swap, 2);
        AppDriver.click(bill, R.id.btn_proceeds);
        ReturnDetailActivity detail = AppDriver.follow(bill, ReturnDetailActivity.class);

        assertEquals("换货", text(detail, R.id.tvTitle));
        // The difference is the new item's 199.00 less the returned item's 59.00: 199.00 − 59.00 =
        // 140.00.
        assertEquals("￥140.00", text(detail, R.id.returnMoney2));
        assertEquals("￥59.00", text(detail, R.id.returnTotalAmount));
        assertEquals("￥199.00", text(detail, R.id.replaceTotalAmount));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.li_pay).getVisibility());
        Store.ReturnOrder order = lastReturn();
        assertEquals(0, order.status);
        assertEquals(1, order.tradeType);
        assertEquals(sold, order.returned.get(0).code);
        assertEquals(swap, order.barter.get(0).code);
        // Creating the exchange order alone does not take the new item out of stock.
        assertTrue(server.store().inStock(swap));
    }

    @Test
    public void soldItemReturnedForCashGoesBackIntoStockWithItsReason() {
        String code = Counter.stockIn(1);
        Counter.sell(code);
        // Stock of SKU 1 after the sale is the baseline that the refund must raise by one.
        int stock = server.store().stock(1);

        BillActivity bill = openReturns();
        type(bill, code, 1);
        AppDriver.click(bill, R.id.btn_proceeds);
        ReturnDetailActivity detail = AppDriver.follow(bill, ReturnDetailActivity.class);
        assertEquals("退货", text(detail, R.id.tvTitle));
        // A return with nothing taken in exchange shows the refund as a negative amount, here the
        // 59.00 sale price.
        assertEquals("￥-59.00", text(detail, R.id.returnMoney2));

        pickReason(detail, "质量问题");
        AppDriver.click(detail, R.id.submitButton);
        PaymentSuccessActivity done = AppDriver.follow(detail, PaymentSuccessActivity.class);

        assertEquals("退款成功", text(done, R.id.statusSucess));
        assertEquals("质量问题", text(done, R.id.reason));
        assertEquals(stock + 1, server.store().stock(1));
        assertTrue(server.store().inStock(code));
        Store.ReturnOrder order = lastReturn();
        assertEquals(2, order.status);
        assertEquals(6, order.paymentType);
        assertEquals("质量问题", order.reason);

        // Going back home unwinds the chain: the success screen's result reaches the detail
        // screen, which finishes, and its own result then finishes the bill.
        AppDriver.click(done, R.id.btn_back_home);
        AppDriver.result(done, detail);
        assertTrue(detail.isFinishing());
        AppDriver.result(detail, bill);
        assertTrue(bill.isFinishing());
    }

    @Test
    @Config(shadows = AppDriver.WalletCall.class)
    public void exchangeDifferenceByWalletTwiceStaysUnpaidThenCashSettlesIt() {
        String sold = Counter.stockIn(1);
        Counter.sell(sold);
        String swap = Counter.stockIn(2);
        BillActivity bill = openReturns();
        type(bill, sold, 1);
        type(bill, swap, 2);
        AppDriver.click(bill, R.id.btn_proceeds);
        ReturnDetailActivity detail = AppDriver.follow(bill, ReturnDetailActivity.class);
        pickReason(detail, "尺码不合适");

        AppDriver.walletRefused(detail, R.id.submitButton); // WeChat is checked
        assertTrue(AppDriver.WalletCall.url.contains("\"amount\":14000,")); // the whole difference, 140.00
        // A refused wallet payment leaves the order at status 0 and the new item still in stock.
        assertEquals(0, lastReturn().status);
        assertTrue(server.store().inStock(swap));
        AppDriver.click(detail, R.id.btn_pay_alipay);
        AppDriver.walletRefused(detail, R.id.submitButton);
        assertEquals(0, lastReturn().status);

        AppDriver.click(detail, R.id.btn_pay_cash);
        AppDriver.click(detail, R.id.submitButton);
        PaymentSuccessActivity done = AppDriver.follow(detail, PaymentSuccessActivity.class);
        assertEquals("换货成功", text(done, R.id.statusSucess));
        assertEquals("现金", text(done, R.id.tv_pay_type));
        assertEquals(4, lastReturn().paymentType);
        // Only after cash settles does the new item leave stock, while the returned one is back
        // in.
        assertFalse(server.store().inStock(swap));
        assertTrue(server.store().inStock(sold));
    }

    @Test
    public void nothingSoldOrNoReasonIsRefused() {
        String onShelf = Counter.stockIn(1);
        // Count of stored returns before the attempt, so the test can show that no order was
        // created.
        int returns = server.store().returns.size();
        BillActivity bill = openReturns();
        type(bill, onShelf, 1);
        AppDriver.click(bill, R.id.btn_proceeds);
        // A code that was never sold cannot start a return: the toast appears and the stored count
        // is unchanged.
        assertEquals("未扫描到已售商品，无法进行退换货操作！", ShadowToast.getTextOfLatestToast());
        assertEquals(returns, server.store().returns.size());

        String sold = Counter.stockIn(1);
        Counter.sell(sold);
        BillActivity again = openReturns();
        type(again, sold, 1);
        AppDriver.click(again, R.id.btn_proceeds);
        ReturnDetailActivity detail = AppDriver.follow(again, ReturnDetailActivity.class);
        // Submitting with no reason picked is refused with a toast, no screen is started and the
        // newest order stays at status 0.
        AppDriver.click(detail, R.id.submitButton);
        assertEquals("退换货理由必须填写！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(0, lastReturn().status);
    }

    /**
     * Opens the return bill from the main screen's returns button, then presses input and then
     * scan before any code is typed.
     */
    private BillActivity openReturns() {
        AppDriver.click(main, R.id.sales_return_and_barter);
        BillActivity bill = AppDriver.follow(main, BillActivity.class);
        AppDriver.click(bill, R.id.btn_input);
        AppDriver.click(bill, R.id.btn_scan);
        return bill;
    }

    /** Types a goods code into the bill and waits until the list has {@code rows} rows. */
    private static void type(final BillActivity bill, String code, final int rows) {
        ((EditText) bill.findViewById(R.id.edit_bar_code)).setText(code);
        // Polls until the adapter reports exactly rows items.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) bill.findViewById(R.id.listview)).getAdapter().getItemCount() == rows;
            }
        });
    }

    /** Opens the reason screen from the return, taps a reason and submits it back. */
    private static void pickReason(ReturnDetailActivity detail, final String name) {
        AppDriver.click(detail, R.id.reason1);
        final ReturnSalerReasonActivity reasons = AppDriver.follow(detail, ReturnSalerReasonActivity.class);
        // The callable returns null until a row of the reason grid has the wanted title, so until
        // keeps polling; only attached child views are searched.
        View item = AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                RecyclerView grid = reasons.findViewById(R.id.grideList);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    TextView title = grid.getChildAt(i).findViewById(R.id.title);
                    if (name.equals(title.getText().toString())) {
                        return title;
                    }
                }
                return null;
            }
        });
        item.performClick();
        // Confirming finishes the reason screen; its result is then handed to the detail screen,
        // which must show the picked reason.
        AppDriver.click(reasons, R.id.relactiveRegistered);
        assertTrue(reasons.isFinishing());
        AppDriver.result(reasons, detail);
        assertEquals(name, text(detail, R.id.reason1));
    }

    private Store.ReturnOrder lastReturn() {
        // The store is locked while its size is read and the last entry taken, so both reads see
        // the same list; an empty list throws IndexOutOfBoundsException.
        synchronized (server.store()) {
            return server.store().returns.get(server.store().returns.size() - 1);
        }
    }

    /**
     * Assumes id names a TextView; a missing view throws NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
