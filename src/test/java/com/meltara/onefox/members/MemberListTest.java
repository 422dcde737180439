/*
 * Checks the Customers tab's member list and picking a member during checkout. The first test
 * seeds members with Latin, Chinese and digit names, waits for the list to hold every member of
 * the shop, drives the A-Z side bar to W and then filters by the gold grade. The other two tests
 * go through checkout: a helper logs in, opens a sale, enters a stocked goods code and reaches the
 * payment screen. There the picked member's grade discount changes the amount due, and the
 * finished sale is read back from the server's store.
 */
package com.meltara.onefox.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.pay.OrderPayActivity;
import com.meltara.onefox.ui.HomePage.pay.PaymentSuccessActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.customer.CustomerActivity;
import com.meltara.onefox.ui.customer.CustomerAdapter;
import com.meltara.onefox.widget.SideLetterBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** The Customers tab: members by grade with the A-Z bar; a member picked at checkout. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {

    @Test
    public void customersTabGroupsMembersByLetterFiltersByGradeAndJumpsToALetter() {
        ShopServer server = AppDriver.server();
        String[] names = {"Amy", "Bella", "陈静", "Dora", "Eve", "方圆", "Gina", "黄蓉", "Ivy", "李雷", "王芳", "张伟", "8号"};
        for (String name : names) {
            // Gina and 王芳 get grade 3, gold, and every other name grade 1, so the gold filter
            // later must narrow the list to them.
            Shop.member(name, name.equals("Gina") || name.equals("王芳") ? 3 : 1);
        }
        // Counted from the store rather than from the names array, since the list is expected to
        // show every member of the logged-in shop.
        final int all = members(server, 0).size();
        MainActivity main = AppDriver.login("13800000001", "owner123");
        View tab = Ui.customers(main).getView();
        final RecyclerView list = tab.findViewById(R.id.customerList);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: the adapter can hold every item before any row is laid
                // out, and getChildAt(0) below needs a laid-out row.
                return list.getAdapter().getItemCount() == all && list.getChildCount() > 0;
            }
        });
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.cataLogLayout).getVisibility());
        assertNotNull(Ui.shown(list, R.id.userName, "Amy"));

        SideLetterBar bar = tab.findViewById(R.id.sideBar);
        // Aims at the middle of W's band, taking the bar as 26 equal letter bands: W is the 23rd
        // letter, so y = height × 22.5 / 26, e.g. 450 for a 520-pixel bar.
        float y = bar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVW".length() - 0.5f) / 26;
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(down);
        AppDriver.idle(100);
        // After the jump, the W section's first row must be laid out with its header showing, with
        // 王芳 among the visible rows and Amy scrolled out of view.
        int w = ((CustomerAdapter) list.getAdapter()).getPositionForSection('W');
        View section = list.getLayoutManager().findViewByPosition(w);
        assertNotNull(section);
        assertEquals("W", Ui.text(section, R.id.catalog));
        assertEquals(View.VISIBLE, section.findViewById(R.id.cataLogLayout).getVisibility());
        assertNotNull(Ui.shown(list, R.id.userName, "王芳"));
        assertNull(Ui.shown(list, R.id.userName, "Amy"));

        RecyclerView grades = tab.findViewById(R.id.grideList);
        Ui.row(grades, R.id.title, "金卡会员").findViewById(R.id.adapterLayout).performClick();
        final List<String> gold = members(server, 3);
        // Waits for the filtered count to equal the number of gold members in the store, then
        // checks that every laid-out name is one of them.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == gold.size();
            }
        });
        assertTrue(gold.containsAll(Ui.texts(list, R.id.userName)));
        assertTrue(Ui.texts(list, R.id.userName).contains("Gina"));
    }

    @Test
    public void memberPickedAtCheckoutGetsTheGradeDiscountAndTheSale() {
        ShopServer server = AppDriver.server();
        Store.Vip pam = Shop.member("Pam Checkout", 3);
        String code = Shop.stockIn(1);
        // One unit of SKU 1 comes to ￥59.00 before any member is chosen.
        OrderPayActivity pay = checkout(code);
        assertEquals("￥59.00", Ui.text(pay, R.id.tv_pay_money));

        AppDriver.click(pay, R.id.re_member_check);
        CustomerActivity pick = AppDriver.follow(pay, CustomerActivity.class);
        assertEquals("选择会员", Ui.text(pick, R.id.tvTitle));
        Ui.row((RecyclerView) pick.findViewById(R.id.customerList), R.id.userName, "Pam Checkout")
                .findViewById(R.id.itemClick).performClick();
        assertTrue(pick.isFinishing());
        // Delivers the pick screen's result to the payment screen; the 90% gold discount turns
        // ￥59.00 into ￥53.10.
        AppDriver.result(pick, pay);
        assertEquals("Pam Checkout", Ui.text(pay, R.id.tv_member_name));
        assertEquals("90.0%", Ui.text(pay, R.id.tv_member_discount));
        assertEquals("￥53.10", Ui.text(pay, R.id.tv_pay_money));

        AppDriver.click(pay, R.id.btn_pay_cash);
        AppDriver.click(pay, R.id.btn_pay_confirm);
        Ui.tapInDialog(R.id.queding);
        AppDriver.follow(pay, PaymentSuccessActivity.class);
        // The order is found by the code shown on the payment screen; 5310 cents is the ￥53.10
        // paid, and the member's contribution reads 53, the whole yuan of it.
        Store.SaleOrder order = server.store().orderByCode(Ui.text(pay, R.id.tv_order_code));
        assertEquals(pam.id, order.vipId);
        assertEquals(5310, order.paidCents);
        assertEquals(53, pam.contribution);
    }

    @Test
    public void pointsTypedWithADecimalPointAtCheckoutDeductNothing() {
        Store.Vip pia = Shop.member("Pia Points", 3);
        // Gives the member 100 points while holding the store's lock, the same monitor that the
        // Shop helpers and members() hold.
        synchronized (AppDriver.server().store()) {
            pia.contribution = 100;
        }
        String code = Shop.stockIn(1);
        OrderPayActivity pay = checkout(code);
        AppDriver.click(pay, R.id.re_member_check);
        CustomerActivity pick = AppDriver.follow(pay, CustomerActivity.class);
        Ui.row((RecyclerView) pick.findViewById(R.id.customerList), R.id.userName, "Pia Points")
                .findViewById(R.id.itemClick).performClick();
        AppDriver.result(pick, pay);

        AppDriver.click(pay, R.id.re_integral_discount);
        Dialog points = ShadowDialog.getLatestDialog();
        ((EditText) points.findViewById(R.id.editRulesPrice)).setText("1.5");
        // The dialog is dismissed with 1.5 typed and never submitted; no deduction may follow, so
        // the discount stays ￥0.00 and the amount due stays at the gold ￥53.10.
        points.dismiss();
        AppDriver.idle(50);
        assertEquals("￥0.00", Ui.text(pay, R.id.tv_integral_discount));
        assertEquals("￥53.10", Ui.text(pay, R.id.tv_pay_money));
    }

    /** The names of the shop's members of a grade (0: all). */
    /** Logs in, opens a sale, types {@code code} in and goes on to the payment screen. */
    private static OrderPayActivity checkout(String code) {
        MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.open_order);
        final BillActivity bill = AppDriver.follow(main, BillActivity.class);
        AppDriver.click(bill, R.id.btn_input);
        AppDriver.click(bill, R.id.btn_scan);
        ((EditText) bill.findViewById(R.id.edit_bar_code)).setText(code);
        // Waits for the bill to list exactly the one scanned item before going on to payment.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) bill.findViewById(R.id.listview)).getAdapter().getItemCount() == 1;
            }
        });
        AppDriver.click(bill, R.id.btn_proceeds);
        return AppDriver.follow(bill, OrderPayActivity.class);
    }

    /**
     * Names of the logged-in shop's members of grade gradeId, or of every grade when it is 0, read
     * while holding the store's lock.
     */
    private static List<String> members(ShopServer server, int gradeId) {
        List<String> names = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Vip v : server.store().vips) {
                if (v.shopId == server.store().shop.id && (gradeId == 0 || v.levelId == gradeId)) {
                    names.add(v.name);
                }
            }
        }
        return names;
    }
}
