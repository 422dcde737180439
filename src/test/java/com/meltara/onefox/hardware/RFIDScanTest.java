/*
 * Drives the app from login through Me and hardware to the RFID reader screen, with Bluetooth
 * supplied by Radio on Robolectric's shadows. One test feeds the screen an empty permission result
 * and checks that it stays open. The other lets discovery report a KE004 reader, taps it, waits
 * for the success toast, and checks the helper's connection, its reader class and the saved
 * address. Reader state is reset around each test, and the helper's reader is closed after it.
 */
package com.meltara.onefox.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.MSetting;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.my.hardware.HardwareActivity;
import com.meltara.onefox.ui.my.hardware.RFID.RFIDScanActivity;

import cn.com.talmenex.reader.ShadowReaderBluetoothDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Me -> hardware -> RFID reader. Discovery finds the shop's reader (a record of getHardware), a tap connects
 * it through CSReaderHelper with the reader model of the settings (KE004 by default) and keeps its address for the
 * next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReaderBluetoothDevice.class)
public class RFIDScanTest {
    static final String READER_MAC = "00:11:22:33:44:01";
    /**
     * The label the list shows for a device whose Bluetooth name is "UHF-KE004".
     */
    static final String READER_NAME = "RFID读写器 KE004";

    @Before
    public void setUp() {
        CSReaderHelperTest.resetReaders();
    }

    @After
    public void tearDown() {
        AppRequestInfo app = (AppRequestInfo) org.robolectric.RuntimeEnvironment.getApplication();
        // Closes the connection the tap opened, so the next test starts with no live reader.
        app.helper.closeReader();
        CSReaderHelperTest.resetReaders();
    }

    /** From the Me tab to the reader screen, as the owner. */
    static RFIDScanActivity openReaderScreen() {
        // The seeded owner account; the hardware screens are reached as this user.
        MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_my);
        // Lets the Me tab lay out before its hardware entry is clicked.
        AppDriver.idle(300);
        AppDriver.click(main, R.id.hardwareManagement);
        HardwareActivity hardware = AppDriver.follow(main, HardwareActivity.class);
        AppDriver.click(hardware, R.id.RFIDLayout);
        RFIDScanActivity scan = AppDriver.follow(hardware, RFIDScanActivity.class);
        // Grants the screen its runtime permissions so discovery is not blocked.
        AppDriver.grantPermissions(scan);
        return scan;
    }

    /** An interrupted permission request comes back with empty arrays; the screen stays open. */
    @Test
    public void interruptedPermissionRequestKeepsTheScreenOpen() {
        // No paired devices, which gives an empty set rather than null.
        Radio.bonded();
        RFIDScanActivity scan = openReaderScreen();
        // Answers the screen's last permission request with empty arrays, the shape of an
        // interrupted request.
        scan.onRequestPermissionsResult(shadowOf(scan).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertFalse(scan.isFinishing());
    }

    @Test
    public void discoveredReaderConnectsAndIsKeptForTheNextStart() {
        // Starts with nothing paired, so the reader can only come through discovery.
        Radio.bonded();
        BluetoothDevice reader = Radio.device(READER_MAC, "UHF-KE004", BluetoothClass.Device.Major.PERIPHERAL);
        RFIDScanActivity scan = openReaderScreen();

        // Keeps reporting the reader while discovery runs, until the found list has one row.
        RecyclerView found = Radio.discover(scan, R.id.scan_list, reader, 1);
        assertEquals(READER_NAME, ((TextView) Radio.row(found, 0, R.id.deviceName)).getText().toString());
        Radio.row(found, 0, R.id.itemLayout).performClick();

        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "连接读写器成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        AppRequestInfo app = (AppRequestInfo) scan.getApplication();
        // The helper reports a live connection after the toast.
        assertTrue(app.helper.getStauts());
        // No model was set in preferences, so the helper builds the default KE004 reader.
        assertTrue(app.helper.reader instanceof cn.com.talmenex.reader.ke004.KE004Reader);
        // Checks the address twice: reloaded from preferences, which covers the next start, and in
        // the in-memory MSetting.
        assertEquals(READER_MAC, MSetting.loadSetting(AppRequestInfo.getPreferences()).getReaderAddress());
        assertEquals(READER_MAC, AppRequestInfo.getmSetting().getReaderAddress());
    }
}
