/*
 * Sells goods for cash and checks the receipt that the print service receives on port 0. Without a
 * saved printer address, the print button opens the Bluetooth screen instead. The sell helper
 * builds the sale from typed codes and settles it through SaleTest's helpers.
 */
package com.meltara.onefox.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.gprinter.service.GpPrintService;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.pay.OrderPayActivity;
import com.meltara.onefox.ui.HomePage.pay.PaymentSuccessActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.my.hardware.Bluetooth.BluetoothActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The receipt of a cash sale goes to the paired printer; with none paired the screen sends the user to pair one. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    /**
     * Bluetooth address saved under printMac in the app's preference file, so that the receipt
     * goes to this printer.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    /**
     * Clears what GpPrintService recorded as sent, so the next test starts with an empty port.
     */
    @After
    public void tearDown() {
        GpPrintService.clearSent();
    }

    @Test
    public void receiptOfACashSaleHoldsTheOrderLines() {
        String tee = SaleTest.onShelf(1, 1).get(0);
        String jeans = SaleTest.onShelf(2, 1).get(0);
        MainActivity main = SaleTest.login();
        main.getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE).edit().putString("printMac", PRINTER).commit();
        // Cleared after login, so only the sale's receipt is counted.
        GpPrintService.clearSent();

        PaymentSuccessActivity done = sell(main, tee, jeans);
        // the printer helper checks the printer 3 s after opening the port (a delay on the main looper's clock)
        shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
        // Waits for the first data on port 0 and returns that list.
        List<byte[]> sent = AppDriver.until(() -> GpPrintService.sent(0).isEmpty() ? null : GpPrintService.sent(0));
        assertEquals(1, sent.size());
        // The receipt bytes are GBK-encoded text.
        String receipt = new String(sent.get(0), Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("单号：    " + SaleTest.text(done, R.id.tv_order_code)));
        assertTrue(receipt, receipt.contains(tee) && receipt.contains("纯棉圆领T恤") && receipt.contains("59.00"));
        assertTrue(receipt, receipt.contains(jeans) && receipt.contains("修身牛仔裤") && receipt.contains("199.00"));
        assertTrue(receipt, receipt.contains("示例服装店"));
        // the helper's status poll reports the printer ready and stops polling
        AppDriver.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("打印机正常"));
    }

    @Test
    public void withNoPrinterPairedPrintOpensThePrinterPicker() {
        MainActivity main = SaleTest.login();
        PaymentSuccessActivity done = sell(main, SaleTest.onShelf(1, 1).get(0));
        // No printMac is saved in this test, so printing opens the Bluetooth picker and nothing
        // reaches port 0.
        AppDriver.click(done, R.id.btn_print);
        AppDriver.follow(done, BluetoothActivity.class);
        assertTrue(GpPrintService.sent(0).isEmpty());
    }

    /**
     * Starts the bill directly with the sale intent rather than through the Home tab, then types
     * the codes, proceeds and pays cash.
     */
    private static PaymentSuccessActivity sell(MainActivity main, String... codes) {
        BillActivity bill = AppDriver.start(BillActivity.class, SaleTest.saleIntent(main));
        SaleTest.typeCodes(bill, codes);
        AppDriver.click(bill, R.id.btn_proceeds);
        OrderPayActivity pay = AppDriver.follow(bill, OrderPayActivity.class);
        return SaleTest.payCash(pay);
    }
}
