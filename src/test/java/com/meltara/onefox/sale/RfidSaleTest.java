/*
 * Sells two goods by RFID. The reader library's KE004 device reports tags passed in through a
 * system property. The bill asks for a reader through RFIDScanActivity, and the test hands back a
 * reader address. Reader statics are cleared before and after each test and the reader is closed
 * afterwards, so no connection carries into the next test.
 */
package com.meltara.onefox.sale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellevio.lib.ATRfidManager;
import com.ellevio.lib.device.standin.KE004Device;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.pay.OrderPayActivity;
import com.meltara.onefox.ui.my.hardware.RFID.RFIDScanActivity;

import cn.com.talmenex.reader.CSReaderFactory;
import cn.com.talmenex.reader.ShadowReaderBluetoothDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Hashtable;
import java.util.List;

/** A sale by RFID: the KE004 reader (MSetting's default) picked on the reader screen, its tags read into the sale. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReaderBluetoothDevice.class)
public class RfidSaleTest {
    /**
     * Reader address returned to the bill as the address extra.
     */
    private static final String READER = "00:11:22:AA:BB:CC";

    @Before
    public void setUp() {
        resetReaders();
    }

    /**
     * Closes the app's reader and removes the tag property, so later tests see no tags.
     */
    @After
    public void tearDown() {
        ((AppRequestInfo) RuntimeEnvironment.getApplication()).helper.closeReader();
        System.clearProperty(KE004Device.TAGS_PROPERTY);
        resetReaders();
    }

    /** The reader factory and the reader library keep their first reader in static fields. */
    private static void resetReaders() {
        ReflectionHelpers.setStaticField(CSReaderFactory.class, "reader", null);
        ReflectionHelpers.<Hashtable<?, ?>>getStaticField(ATRfidManager.class, "readers").clear();
    }

    @Test
    public void tagsInTheReadersFieldGoIntoTheSale() {
        // Two codes of the same SKU, 59.00 each.
        List<String> codes = SaleTest.onShelf(1, 2);
        // an EPC carries the goods code in its leading digits
        System.setProperty(KE004Device.TAGS_PROPERTY, codes.get(0) + "ABCD," + codes.get(1) + "ABCD");
        final BillActivity bill = AppDriver.start(BillActivity.class, SaleTest.saleIntent(SaleTest.login()));

        AppDriver.click(bill, R.id.btn_start); // no reader yet: the reader screen opens
        // Skips any other activities started for a result and returns null until RFIDScanActivity
        // is requested, so until keeps polling.
        ShadowActivity.IntentForResult pick = AppDriver.until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(bill).getNextStartedActivityForResult();
            while (next != null && !next.intent.getComponent().getClassName().equals(RFIDScanActivity.class.getName())) {
                next = shadowOf(bill).getNextStartedActivityForResult();
            }
            return next;
        });
        // Answers the picker with result code 200 and the reader address, as a user's pick would.
        shadowOf(bill).receiveResult(pick.intent, 200, new Intent().putExtra("address", READER));
        AppDriver.until(() -> "连接读写器成功".equals(ShadowToast.getTextOfLatestToast()));

        // With the reader connected, the start button reads tags, and the tag count must reach 2.
        AppDriver.click(bill, R.id.btn_start);
        final TextView tags = bill.findViewById(R.id.lable_count);
        AppDriver.until(() -> "2".equals(tags.getText().toString()));
        // Pressed again before the list is checked.
        AppDriver.click(bill, R.id.btn_start);
        RecyclerView list = bill.findViewById(R.id.listview);
        View row = SaleTest.rowWith(list, "纯棉圆领T恤");
        // Both tags belong to one SKU, so they share one row counted X2.
        assertEquals("X2", ((TextView) row.findViewById(R.id.count)).getText().toString());

        AppDriver.click(bill, R.id.btn_proceeds);
        OrderPayActivity pay = AppDriver.follow(bill, OrderPayActivity.class);
        // 2 × 59.00 = 118.00.
        assertEquals("￥118.00", SaleTest.text(pay, R.id.tv_pay_money));
    }
}
