/*
 * Builds a silver member with two cash sales, one of them returned, then opens that member's
 * detail from the Customers tab. It checks the header, the purchase list, the returns list and the
 * call button. The sales and the return are made after login and before the detail opens, so the
 * screen loads all of them.
 */
package com.meltara.onefox.members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.customer.CustomerDetail.CustomerDetailAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import shopserver.Store;

/** A member's detail: purchases and returns from the shop's orders, and the call button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MemberDetailTest {

    @Test
    public void detailListsPurchasesAndReturnsAndCallsTheMember() {
        Store.Vip dan = Shop.member("Dan Detail", 2);
        MainActivity main = AppDriver.login("13800000001", "owner123");
        String kept = Shop.stockIn(1);
        String back = Shop.stockIn(2);
        String first = Shop.sell(dan.id, kept);
        String second = Shop.sell(dan.id, back);
        // Only the second unit comes back, so the purchase list still holds both sale orders while
        // the returns list holds just this return order.
        String returned = Shop.returnForCash(back);

        RecyclerView members = Ui.customers(main).getView().findViewById(R.id.customerList);
        Ui.row(members, R.id.userName, "Dan Detail").findViewById(R.id.itemClick).performClick();
        final CustomerDetailAcitivity detail = AppDriver.follow(main, CustomerDetailAcitivity.class);
        // Waits for the summary because the detail fills in after it opens; the 245 points
        // expected below are the whole yuan of this ￥245.10 total.
        Ui.shows(detail, R.id.sale_AllNum_Or_AllMoney, "共消费2次，累计￥245.10");
        assertEquals("Dan Detail", Ui.text(detail, R.id.userName));
        assertEquals("银卡会员", Ui.text(detail, R.id.editGrade));
        assertEquals("245分", Ui.text(detail, R.id.integral_information));
        RecyclerView orders = detail.findViewById(R.id.listview);
        Ui.row(orders, R.id.tv_order_code, "单号：" + first);
        Ui.row(orders, R.id.tv_order_code, "单号：" + second);
        assertEquals(2, orders.getAdapter().getItemCount());

        // Switching to returns replaces the summary text and the list contents in the same list
        // view, which then holds only the return order.
        AppDriver.click(detail, R.id.returnsLayout);
        Ui.shows(detail, R.id.sale_AllNum_Or_AllMoney, "可退换订单1笔");
        Ui.row(orders, R.id.tv_order_code, "单号：" + returned);
        assertEquals(1, orders.getAdapter().getItemCount());

        AppDriver.click(detail, R.id.editPhone);
        Ui.tapInDialog(R.id.queding);
        AppDriver.grantPermissions(detail);
        // After the confirm tap and the permission grant, the started activity is polled for
        // because it may not start at once; it must be a call intent to the member's own number.
        Intent call = AppDriver.until(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(detail).getNextStartedActivity();
            }
        });
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + dan.phone, call.getDataString());
    }
}
