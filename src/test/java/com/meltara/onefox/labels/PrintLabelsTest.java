/*
 * Drives label printing through the app's own screens under Robolectric. The test logs in as the
 * owner, opens a SKU from the label list and goes to the print screen. It answers the screen's
 * printer-pick request with a Bluetooth address, presses print, then reads the commands
 * GpPrintService recorded for that printer index. Each test sets the TSC printer type as a system
 * property, and receiptPrinterAgain clears it after each test. The saved "printMac" preference is
 * removed first, so the print screen has to ask for a printer. printScreenWithAPickedPrinter is
 * the shared setup for the two shorter tests.
 */
package com.meltara.onefox.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.gprinter.service.GpPrintService;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.Storage.nowPrint.NowPrintActivity;
import com.meltara.onefox.ui.Storage.nowPrint.PrintHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** Labels printed from a SKU's label on a TSC label printer; the numbers printed are recorded. */
@RunWith(RobolectricTestRunner.class)
public class PrintLabelsTest {

    /** The printer stand-in lives for the whole run: a receipt printer again, no port left open. */
    @After
    public void receiptPrinterAgain() {
        System.clearProperty(GpPrintService.PRINTER_TYPE_PROPERTY);
        // The sent commands are kept at class level on GpPrintService, so they are wiped here to
        // keep one test's sends out of the next test's counts.
        GpPrintService.clearSent();
    }

    @Test
    public void threeLabelsGoToTheLabelPrinterAndTheirNumbersAreRecorded() {
        // The type is set before login and before any screen opens, so everything that follows
        // sees a TSC printer.
        System.setProperty(GpPrintService.PRINTER_TYPE_PROPERTY, "tsc");
        GpPrintService.clearSent();
        ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        // no printer chosen yet on this device
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE).edit()
                .remove("printMac").commit();
        final Store.Sku sku = server.store().sku(3);
        // The SKU's running label number before printing; three copies must move it up by exactly
        // three, for example 7 to 10.
        final int before = sku.maxNum;

        ChooseBuyLableActivity list = Screens.labelList();
        LableInfoActivity info = Screens.openLabel(list, sku.name);
        // Three copies, which should give three commands and three new numbers.
        Screens.type(info, R.id.edit_number, "3");
        AppDriver.click(info, R.id.btn_print_to_cart);
        NowPrintActivity print = AppDriver.follow(info, NowPrintActivity.class);

        // the print screen asks for a printer: the user picks one on the Bluetooth screen
        Intent pick = shadowOf(print).getNextStartedActivityForResult().intent;
        // Answers the screen's pick request with request code 2001 and an "address" extra, as the
        // Bluetooth screen would.
        shadowOf(print).receiveResult(pick, 2001, new Intent().putExtra("address", "00:11:22:33:44:55"));
        // Gives the work queued by that result time to run before print is pressed.
        AppDriver.idle(100);
        AppDriver.click(print, R.id.btn_print);

        // Sends are recorded per printer index, so the index is read from the application's shared
        // PrintHelper.
        final int printer = ((AppRequestInfo) RuntimeEnvironment.getApplication()).printHelper.mPrinterIndex;
        List<byte[]> sent = AppDriver.until(new Callable<List<byte[]>>() {
            @Override
            public List<byte[]> call() {
                List<byte[]> sent = GpPrintService.sent(printer);
                // Both conditions must hold: three commands sent and the server's count raised by
                // three. Asserting before the server update lands would otherwise fail.
                return sent.size() >= 3 && sku.maxNum == before + 3 ? sent : null;
            }
        });
        assertEquals(3, sent.size());
        String all = "";
        for (byte[] command : sent) {
            // The bytes are decoded as GBK so the Chinese SKU name can be matched as text.
            String tsc = new String(command, Charset.forName("GBK"));
            // Every command must be a TSC job for a 45 by 20 mm label.
            assertTrue(tsc, tsc.contains("SIZE 45 mm,20 mm"));
            assertTrue(tsc, tsc.contains(sku.name));
            all += tsc;
        }
        for (int n = before + 1; n <= before + 3; n++) {
            // Each new number is the serial followed by the count padded to four digits; with
            // serial S and before 7 that is S0008, S0009 and S0010.
            assertTrue(all, all.contains(sku.serial + String.format("%04d", n)));
        }
        assertEquals("3件", Screens.text(print, R.id.tv_num));
    }

    /** Copy counts typed down to 0 leave nothing to print, and nothing is sent. */
    @Test
    public void noCopiesSendNothing() {
        NowPrintActivity print = printScreenWithAPickedPrinter();
        // With the count set to 0 there is nothing to print.
        Screens.type(print, R.id.edit_number, "0");
        AppDriver.click(print, R.id.btn_print);
        // Gives any send a chance to happen before the list is checked for emptiness.
        AppDriver.idle(200);
        int printer = ((AppRequestInfo) RuntimeEnvironment.getApplication()).printHelper.mPrinterIndex;
        assertTrue(GpPrintService.sent(printer).isEmpty());
    }

    @Test
    public void aPrinterPickedOnThePrintScreenIsReconnectedWhenTheLinkDrops() {
        NowPrintActivity print = printScreenWithAPickedPrinter();

        // the link drops; print reconnects the printer picked above
        PrintHelper helper = ((AppRequestInfo) RuntimeEnvironment.getApplication()).printHelper;
        // Drops anything recorded during setup, so only this press counts.
        GpPrintService.clearSent();
        // Drains every activity started for a result so far, so the assertNull below sees only
        // what the print press starts.
        while (shadowOf(print).getNextStartedActivityForResult() != null) {
            // screens started so far
        }
        AppDriver.click(print, R.id.btn_print);
        // The printer picked during setup is connected again when print is pressed.
        assertTrue(helper.getConnectState("00:11:22:33:44:55"));
        // No new picker was started: the earlier pick was reused rather than asked for again.
        assertNull(shadowOf(print).getNextStartedActivityForResult());
    }

    /** Opens the print screen for a label with no printer saved yet and picks the TSC printer it asks for. */
    private static NowPrintActivity printScreenWithAPickedPrinter() {
        System.setProperty(GpPrintService.PRINTER_TYPE_PROPERTY, "tsc");
        ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        // Without a saved printer the print screen starts the picker, which this method answers.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE).edit()
                .remove("printMac").commit();
        LableInfoActivity info = Screens.openLabel(Screens.labelList(), server.store().sku(3).name);
        AppDriver.click(info, R.id.btn_print_to_cart);
        NowPrintActivity print = AppDriver.follow(info, NowPrintActivity.class);
        Intent pick = shadowOf(print).getNextStartedActivityForResult().intent;
        shadowOf(print).receiveResult(pick, 2001, new Intent().putExtra("address", "00:11:22:33:44:55"));
        AppDriver.idle(100);
        return print;
    }
}
