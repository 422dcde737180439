/*
 * Stocks and sells one unit, then opens the bill screen and checks that the error button, with no
 * mismatched scans yet, only shows a toast. It then types an unknown code and the sold code into
 * the code box. It opens the error list and expects the sold code first, with the sale order's
 * code and the sold marker. It expects the unknown code second, without the marker.
 */
package com.meltara.onefox.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.Bill.error.ErrorScanActivity;
import com.meltara.onefox.ui.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Review the codes that did not match during a scan. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScanTest {

    @Test
    public void unknownAndSoldCodesOfASaleAreListedNewestFirst() {
        AppDriver.server();
        MainActivity main = AppDriver.login("13800000001", "owner123");
        String sold = Counter.stockIn(1);
        String saleCode = Counter.sell(sold).getString("code");
        // This code is never put on the shelf here, so scanning it cannot match any goods.
        String unknown = "99999999999999990001";

        AppDriver.click(main, R.id.open_order);
        final BillActivity bill = AppDriver.follow(main, BillActivity.class);
        AppDriver.click(bill, R.id.error);
        // With no mismatches the error button only toasts and starts no screen.
        assertEquals("没有错误标签", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bill).getNextStartedActivity());

        AppDriver.click(bill, R.id.btn_input);
        AppDriver.click(bill, R.id.btn_scan);
        EditText input = bill.findViewById(R.id.edit_bar_code);
        // Setting the bar-code box's text is how a code is entered here.
        input.setText(unknown);
        // The error button becomes visible once the first mismatch is recorded.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.findViewById(R.id.error).getVisibility() == View.VISIBLE;
            }
        });
        input.setText(sold);
        // Taps the error button until the started intent's list holds both codes; returning null
        // keeps until polling while the sold code is still being handled.
        Intent shown = AppDriver.until(new Callable<Intent>() {
            @Override
            public Intent call() {
                AppDriver.click(bill, R.id.error);
                Intent next = shadowOf(bill).getNextStartedActivity();
                return ((List<?>) next.getSerializableExtra("list")).size() == 2 ? next : null;
            }
        });
        // Neither code went into the bill's goods list.
        assertEquals(0, ((RecyclerView) bill.findViewById(R.id.listview)).getAdapter().getItemCount());

        // The error screen is started directly with the intent the bill screen built.
        final ErrorScanActivity errors = AppDriver.start(ErrorScanActivity.class, shown);
        final RecyclerView list = errors.findViewById(R.id.listview);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // The first row is the later scan, the sold code.
        View newest = list.getChildAt(0);
        assertEquals("商品码: " + sold, text(newest, R.id.tv_pro_code));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_is_sald).getVisibility());
        assertEquals("订单号: " + saleCode, text(newest, R.id.tv_order_code));
        assertEquals("商品码: " + unknown, text(list.getChildAt(1), R.id.tv_pro_code));
        // The unknown code has no sale, so its sold marker stays hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_is_sald).getVisibility());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
