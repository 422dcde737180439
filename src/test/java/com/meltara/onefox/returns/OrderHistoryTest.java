/*
 * Makes sales and returns through Counter, then opens the sales or returns history from the home
 * page's buttons by way of the bill screen. It checks listed rows, the month's totals line,
 * search, period choices, and the order and return detail screens. Expected totals are counted
 * from the server store's own order and return lists under the store's lock. That way orders made
 * by other tests count the same on both sides. firstRow polls a list until its top row exists and,
 * when asked, shows a given order code, since the lists fill asynchronously.
 */
package com.meltara.onefox.returns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.BillOrder.history.OrderHistoryActivity;
import com.meltara.onefox.ui.HomePage.BillOrder.history.OrderHistorySearchActivity;
import com.meltara.onefox.ui.HomePage.BillOrder.orderInfo.OrderInfoActivity;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.ReturnDetailActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** Browse the sales history of a month or date range, search it, open an order; browse the returns history, open a return. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private ShopServer server;
    private MainActivity main;

    /**
     * Runs before each test; main is the screen openHistory starts from.
     */
    @Before
    public void logIn() {
        server = AppDriver.server();
        main = AppDriver.login("13800000001", "owner123");
    }

    @Test
    public void saleIsListedWithTheMonthsTotalsFoundBySearchAndOpensWithItsGoodsAndCodes() {
        // Two units of jeans at 199 each make the 2 items and ￥398.00 checked below.
        String first = Counter.stockIn(2);
        String second = Counter.stockIn(2);
        String code = Counter.sell(first, second).getString("code");

        OrderHistoryActivity history = openHistory(R.id.open_order);
        // Waiting for this code in the top row expects the newest sale to be listed first.
        View row = firstRow(history, R.id.swipe_target, "单号：" + code);
        assertEquals("开单历史", text(history, R.id.tvTitle));
        // The line covers every paid order of the month, so the expected text is built from the
        // store.
        assertEquals(totals(YearMonth.now()), text(history, R.id.tv_statistics));
        assertEquals("共2件商品", text(row, R.id.tv_pro_count));
        assertEquals("￥398.00", text(row, R.id.tv_price_count));
        assertEquals("实收", text(row, R.id.moneyTitle));

        AppDriver.click(history, R.id.search_bar);
        OrderHistorySearchActivity search = AppDriver.follow(history, OrderHistorySearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText(code);
        firstRow(search, R.id.swipe_target, "单号：" + code).performClick();
        final OrderInfoActivity info = AppDriver.follow(search, OrderInfoActivity.class);
        // A null code accepts any first row; both units are one SKU, shown as a single row with
        // X2.
        View goods = firstRow(info, R.id.listview, null);
        assertEquals(code, text(info, R.id.tv_order_code));
        assertEquals("￥398.00", text(info, R.id.tv_pay_money));
        assertEquals("修身牛仔裤", text(goods, R.id.name));
        assertEquals("X2", text(goods, R.id.count));

        // Opens a dialog listing the order's goods codes; the idle time lets its list lay out.
        goods.findViewById(R.id.lookSkuLay).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        AppDriver.idle(100);
        RecyclerView list = codes.findViewById(R.id.listview);
        assertEquals(2, list.getChildCount());
        // The codes are listed in the order they were passed to the sale.
        assertEquals("商品码: " + first, text(list.getChildAt(0), R.id.tv_pro_code));
        assertEquals("商品码: " + second, text(list.getChildAt(1), R.id.tv_pro_code));
    }

    @Test
    public void searchWithNoMatchClearsTheEarlierResults() {
        String code = Counter.sell(Counter.stockIn(1)).getString("code");
        OrderHistoryActivity history = openHistory(R.id.open_order);
        firstRow(history, R.id.swipe_target, "单号：" + code);
        AppDriver.click(history, R.id.search_bar);
        final OrderHistorySearchActivity search = AppDriver.follow(history, OrderHistorySearchActivity.class);
        EditText box = search.findViewById(R.id.edit_search);
        box.setText(code);
        firstRow(search, R.id.swipe_target, "单号：" + code);

        // After a matching search, a code with no match must show the empty view and leave the
        // adapter with no items, not keep the earlier row.
        box.setText("NO-SUCH-ORDER");
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void pickedMonthOrReversedDateRangeReloadsTheList() {
        String code = Counter.sell(Counter.stockIn(1)).getString("code");
        final OrderHistoryActivity history = openHistory(R.id.open_order);
        firstRow(history, R.id.swipe_target, "单号：" + code);
        AppDriver.click(history, R.id.calendar);
        // The picker screen is not run; its result is fed to the history below with request code
        // 11.
        Intent pick = shadowOf(history).getNextStartedActivity();
        assertEquals(ChooseTimeActivity.class.getName(), pick.getComponent().getClassName());

        YearMonth last = YearMonth.now().minusMonths(1);
        final String lastTotals = totals(last);
        // Type 1 picks a month, given as YearMonth's year-month text.
        shadowOf(history).receiveResult(pick, 11, new Intent().putExtra("type", 1).putExtra("monthTime", last.toString()));
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastTotals.equals(text(history, R.id.tv_statistics));
            }
        });
        // A month choice is labelled year年 month月 with a two-digit month.
        assertEquals(String.format("%d年%02d月", last.getYear(), last.getMonthValue()), text(history, R.id.tv_time));

        LocalDate today = LocalDate.now();
        LocalDate first = today.withDayOfMonth(1);
        // Type 2 picks a day range, here passed end first: today as start and the 1st as end. The
        // label must still read earlier date first with dots. Today's sale must still be listed.
        // On the 1st both dates are equal.
        shadowOf(history).receiveResult(pick, 11, new Intent().putExtra("type", 2)
                .putExtra("startTime", today.toString()).putExtra("endTime", first.toString()));
        firstRow(history, R.id.swipe_target, "单号：" + code);
        assertEquals(first.toString().replace('-', '.') + "-" + today.toString().replace('-', '.'),
                text(history, R.id.tv_time));
    }

    @Test
    public void returnIsListedAndOpensWithItsReason() {
        String code = Counter.stockIn(1);
        Counter.sell(code);
        // Reason 3 is shown as 质量问题 on the detail screen below.
        Store.ReturnOrder settled = server.store().returnOrder(Counter.returnForCash(3, code));

        OrderHistoryActivity history = openHistory(R.id.sales_return_and_barter);
        View row = firstRow(history, R.id.swipe_target, "单号：" + settled.code);
        int returns = 0;
        synchronized (server.store()) {
            for (Store.ReturnOrder r : server.store().returns) {
                // Counts returns with status 2 settled this month, the same way totals counts paid
                // orders.
                if (r.status == 2 && YearMonth.from(r.settleTime).equals(YearMonth.now())) {
                    returns++;
                }
            }
        }
        assertEquals("退换货历史", text(history, R.id.tvTitle));
        assertEquals("共" + returns + "笔退换货", text(history, R.id.tv_statistics));
        assertEquals("退款", text(row, R.id.moneyTitle));
        // The refund is one T-shirt at 59.00; the detail screen shows the same amount with a minus
        // sign.
        assertEquals("￥59.00", text(row, R.id.tv_price_count));

        row.performClick();
        final ReturnDetailActivity detail = AppDriver.follow(history, ReturnDetailActivity.class);
        // The detail fills asynchronously, so the test waits for the reason before reading the
        // other fields.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "质量问题".equals(text(detail, R.id.reason));
            }
        });
        assertEquals("退换货详情", text(detail, R.id.tvTitle));
        assertEquals("退货成功", text(detail, R.id.sucessTitle));
        assertEquals(settled.code, text(detail, R.id.orederNum));
        assertEquals("￥-59.00", text(detail, R.id.returnMoney2));
    }

    /** The totals line of the sales history for a month, from the orders the server holds. */
    private String totals(YearMonth month) {
        long cents = 0;
        int orders = 0;
        synchronized (server.store()) {
            for (Store.SaleOrder o : server.store().orders) {
                // Only orders with status 2 whose pay time falls in the month count.
                if (o.status == 2 && YearMonth.from(o.payTime).equals(month)) {
                    orders++;
                    cents += o.paidCents;
                }
            }
        }
        // Cents are divided into currency, so 39800 cents prints as ￥398.00.
        return String.format("共%d笔订单，合计￥%.2f", orders, cents / 100.0);
    }

    /** From the home page's bill or returns button to that bill's history. */
    private OrderHistoryActivity openHistory(int button) {
        // Both the bill and the returns buttons lead to BillActivity, whose relactiveRegistered
        // button opens the history.
        AppDriver.click(main, button);
        BillActivity bill = AppDriver.follow(main, BillActivity.class);
        AppDriver.click(bill, R.id.relactiveRegistered);
        return AppDriver.follow(bill, OrderHistoryActivity.class);
    }

    /** Waits for the list's first row (showing {@code orderCode} in tv_order_code, when given). */
    private static View firstRow(final Activity activity, final int list, final String orderCode) {
        return AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                RecyclerView recycler = activity.findViewById(list);
                // An empty list yields null, which keeps until polling.
                View row = recycler.getChildCount() == 0 ? null : recycler.getChildAt(0);
                return row == null || (orderCode != null && !orderCode.equals(text(row, R.id.tv_order_code)))
                        ? null : row;
            }
        });
    }

    private static String text(Activity activity, int id) {
        // Reading through the window's decor view lets the View overload do the lookup.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
