package com.meltara.onefox.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gprinter.service.GpPrintService;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.my.hardware.HardwareActivity;
import com.meltara.onefox.ui.my.hardware.Bluetooth.BluetoothActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import shopserver.MoreState;

/**
 * Me -> hardware -> Bluetooth printer. The paired label printer is made the shop's default on the server;
 * discovery finds the receipt printer, a tap opens its port through PrintHelper on the printer service stand-in,
 * and the status the app then polls, and the list, show it connected.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {
    /** The shop's printers (seed-more.json): 3 the receipt printer (default), 4 the label printer. */
    static final String RECEIPT_MAC = "00:11:22:33:44:11";
    static final String LABEL_MAC = "00:11:22:33:44:12";

    @After
    public void tearDown() {
        GpPrintService.clearSent();
        MoreState state = MoreState.of(AppDriver.server().store());
        state.device(3).isDefault = 1;
        state.device(4).isDefault = 0;
    }

    /** From the Me tab to the Bluetooth printer screen, as the owner. */
    private static BluetoothActivity openPrinterScreen() {
        MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_my);
        AppDriver.idle(300);
        AppDriver.click(main, R.id.hardwareManagement);
        HardwareActivity hardware = AppDriver.follow(main, HardwareActivity.class);
        AppDriver.click(hardware, R.id.bluetoothLayout);
        BluetoothActivity screen = AppDriver.follow(hardware, BluetoothActivity.class);
        AppDriver.grantPermissions(screen);
        return screen;
    }

    /** An interrupted permission request comes back with empty arrays; the screen stays open. */
    @Test
    public void interruptedPermissionRequestKeepsTheScreenOpen() {
        Radio.bonded();
        BluetoothActivity screen = openPrinterScreen();
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void defaultAndConnect() {
        Radio.bonded(Radio.device(LABEL_MAC, "GP-2120TU", BluetoothClass.Device.Major.IMAGING));
        BluetoothDevice receipt = Radio.device(RECEIPT_MAC, "GP-58", BluetoothClass.Device.Major.IMAGING);
        BluetoothActivity screen = openPrinterScreen();

        final RecyclerView paired = screen.findViewById(R.id.bonded_list);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paired.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("标签打印机", ((TextView) Radio.row(paired, 0, R.id.deviceName)).getText().toString());
        Radio.row(paired, 0, R.id.defull_device_button).performClick();
        final MoreState state = MoreState.of(AppDriver.server().store());
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.device(4).isDefault == 1;
            }
        });
        assertEquals(0, state.device(3).isDefault);

        RecyclerView found = Radio.discover(screen, R.id.scan_list, receipt, 1);
        assertEquals("小票打印机", ((TextView) Radio.row(found, 0, R.id.deviceName)).getText().toString());
        Radio.row(found, 0, R.id.itemLayout).performClick();
        // PrintHelper polls the printer's status 3 s after the port opened
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "打印机：0 状态：打印机正常".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        AppRequestInfo app = (AppRequestInfo) screen.getApplication();
        assertTrue(app.printHelper.getConnectState(RECEIPT_MAC));
        assertEquals(RECEIPT_MAC, screen.getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE).getString("printMac", ""));

        // the screen refreshes its lists, and the receipt printer is found again as connected
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        found = Radio.discover(screen, R.id.scan_list, receipt, 1);
        assertEquals("已连接", ((TextView) Radio.row(found, 0, R.id.contentState)).getText().toString());
    }
}
