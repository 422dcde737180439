/*
 * Walks a paired reader from the reader screen's paired list into its detail screen and saves a
 * name, the default flag and four power sliders. It then checks the server record, the powers kept
 * in MSetting, and the power CSReaderHelper opens the reader at for each action code. The shared
 * reader state is reset before and after each test, and the connection the helper opened is closed
 * afterwards. A second test builds the detail screen without a server answer and checks that the
 * sliders' labels come from MSetting.
 */
package com.meltara.onefox.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.HomePage.Bill.CSReaderHelper;
import com.meltara.onefox.ui.my.hardware.RFID.RFIDDetailActivity;
import com.meltara.onefox.ui.my.hardware.RFID.RFIDScanActivity;

import cn.com.talmenex.reader.ShadowReaderBluetoothDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import shopserver.MoreState;

/**
 * A paired reader's settings. From the reader screen's paired list to its detail: the name and default go to
 * the server with the power per mode, which the app also keeps in MSetting; each mode (sale, stock in, return,
 * stock take) then opens the reader at its own power.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReaderBluetoothDevice.class)
public class RFIDDetailTest {
    /** The shop's second reader, a KE003 (seed-more.json). */
    static final int READER_ID = 2;
    /**
     * Address of the paired device; the preferences later point the helper at this same address,
     * so the reader it opens is this KE003.
     */
    static final String READER_MAC = "00:11:22:33:44:02";

    /**
     * The application's single CSReaderHelper, shared by every screen; each test must leave it
     * closed.
     */
    private CSReaderHelper helper;

    @Before
    public void setUp() {
        // Clears reader state another test may have left, before the helper is picked up.
        CSReaderHelperTest.resetReaders();
        helper = ((AppRequestInfo) RuntimeEnvironment.getApplication()).helper;
    }

    @After
    public void tearDown() {
        // Closes any reader the mode loop opened, so the next test does not inherit a live
        // connection.
        helper.closeReader();
        CSReaderHelperTest.resetReaders();
    }

    @Test
    public void nameDefaultAndPowerPerMode() {
        // One paired peripheral, so the paired list is expected to settle at exactly one row.
        Radio.bonded(Radio.device(READER_MAC, "UHF-KE003", BluetoothClass.Device.Major.PERIPHERAL));
        RFIDScanActivity scan = RFIDScanTest.openReaderScreen();
        final RecyclerView paired = scan.findViewById(R.id.bonded_list);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paired.getAdapter().getItemCount() == 1;
            }
        });
        // The click target is the row's default layout, which leads to the detail screen for this
        // reader.
        Radio.row(paired, 0, R.id.defullLayout).performClick();
        RFIDDetailActivity detail = AppDriver.follow(scan, RFIDDetailActivity.class);
        final TextView name = detail.findViewById(R.id.deviceName);
        // The detail screen fills in asynchronously; edits made before the name appears could be
        // overwritten when the record loads.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "RFID读写器 KE003".equals(name.getText().toString());
            }
        });

        ((EditText) detail.findViewById(R.id.editName)).setText("收银台读写器");
        ((CheckBox) detail.findViewById(R.id.defull_device)).setChecked(true);
        ((SeekBar) detail.findViewById(R.id.salesSeekBar)).setProgress(15);
        ((SeekBar) detail.findViewById(R.id.forTheSeekBar)).setProgress(10);
        ((SeekBar) detail.findViewById(R.id.returnSeekBar)).setProgress(5);
        ((SeekBar) detail.findViewById(R.id.inventorySeekBar)).setProgress(20);
        // A slider's label reads progress plus 5: progress 15 shows "(20)", and the server gets
        // 20. The same offset turns 10, 5 and 20 into 15, 10 and 25 below.
        assertEquals("(20)", ((TextView) detail.findViewById(R.id.salesText)).getText().toString());
        AppDriver.click(detail, R.id.relactiveRegistered);
        // Saving finishes the screen at once, while the server write lands later, hence the wait
        // that follows.
        assertTrue(detail.isFinishing());

        // The record is fetched once and its field is polled, so the wait depends on the store
        // updating this same object.
        final MoreState.Device kept = MoreState.of(AppDriver.server().store()).device(READER_ID);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收银台读写器".equals(kept.customeName);
            }
        });
        assertEquals(1, kept.isDefault);
        // Making reader 2 the default clears the flag on reader 1, leaving one default.
        assertEquals(0, MoreState.of(AppDriver.server().store()).device(1).isDefault);
        assertEquals(20, kept.salePower);
        assertEquals(15, kept.inOutPower);
        assertEquals(10, kept.returnPower);
        assertEquals(25, kept.checkPower);
        assertEquals(20, AppRequestInfo.getmSetting().getReaderPower());
        assertEquals(25, AppRequestInfo.getmSetting().getTakeStockPower());

        // each mode opens the paired KE003 at its power
        AppRequestInfo.getPreferences().edit().putString("reader_name", "KE003").putString("reader_address", READER_MAC).commit();
        // Reloads MSetting after the preference writes, so the helper sees the KE003 model and
        // address instead of its default.
        AppRequestInfo.loadSetting();
        final CSReaderHelperTest.Callback callback = new CSReaderHelperTest.Callback();
        helper.setCallBack(callback);
        // Each pair is an action code and the power expected for it; the powers repeat the saved
        // 20, 15, 10 and 25, with two codes sharing 15 and two sharing 25.
        int[][] modes = {{9527001, 20}, {9527004, 15}, {9527006, 15}, {9527003, 10}, {9527002, 25}, {9527005, 25}};
        for (int[] mode : modes) {
            // Reset for each mode so the wait only passes on a report raised by this round's
            // initReader.
            callback.hidden = false;
            helper.setAction(mode[0]);
            helper.initReader();
            AppDriver.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return callback.hidden;
                }
            });
            // The code in the message tells which pair failed.
            assertEquals("mode " + mode[0], mode[1], helper.getPower());
        }
    }

    /** Before the server's record arrives the screen shows the powers kept in MSetting. */
    @Test
    public void keptPowersShowFirst() {
        // reader_power, reader_power2, reader_power3 and reader_power4 feed the sales, stock-in,
        // return and stock-take labels respectively, as the asserts below show.
        AppRequestInfo.getPreferences().edit().putInt("reader_power", 20).putInt("reader_power2", 15)
                .putInt("reader_power3", 10).putInt("reader_power4", 25).commit();
        AppRequestInfo.loadSetting();
        // Only create() runs and the looper is not idled, so no server answer can have reached the
        // screen before the labels are read.
        RFIDDetailActivity detail = Robolectric.buildActivity(RFIDDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RFIDDetailActivity.class).putExtra("RFIDId", READER_ID))
                .create().get();
        assertEquals("(20)", ((TextView) detail.findViewById(R.id.salesText)).getText().toString());
        assertEquals("(15)", ((TextView) detail.findViewById(R.id.forTheText)).getText().toString());
        assertEquals("(10)", ((TextView) detail.findViewById(R.id.returnText)).getText().toString());
        assertEquals("(25)", ((TextView) detail.findViewById(R.id.inventoryText)).getText().toString());
    }
}
