package com.meltara.onefox.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellevio.lib.ATRfidManager;
import com.ellevio.lib.device.standin.KE004Device;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.HomePage.Bill.CSReaderHelper;

import cn.com.talmenex.reader.CSReader;
import cn.com.talmenex.reader.CSReaderFactory;
import cn.com.talmenex.reader.ShadowReaderBluetoothDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each reader driver run whole through the app's CSReaderHelper, the way the sale screen works it: the reader
 * model and address come from the reader settings, startReader opens the reader and sets the power of the
 * screen's mode, a second startReader starts the inventory, the two EPCs in the stand-in's field reach the
 * helper's callback, and stopReader stops the reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReaderBluetoothDevice.class)
public class CSReaderHelperTest {
    static final String MAC = "00:11:22:AA:BB:CC";
    static final String EPC1 = "E2801160600002084F1C3A5B";
    static final String EPC2 = "300833B2DDD9014000000001";

    private CSReaderHelper helper;
    private Callback callback;

    @Before
    public void setUp() {
        resetReaders();
        AppDriver.server();
        System.setProperty(KE004Device.TAGS_PROPERTY, EPC1 + "," + EPC2);
        helper = ((AppRequestInfo) RuntimeEnvironment.getApplication()).helper;
        callback = new Callback();
        helper.setCallBack(callback);
    }

    @After
    public void tearDown() {
        helper.closeReader();
        System.clearProperty(KE004Device.TAGS_PROPERTY);
        System.clearProperty(KE004Device.ABSENT_PROPERTY);
        resetReaders();
    }

    /** The factory and the KE004 library keep their first reader in static fields. */
    static void resetReaders() {
        ReflectionHelpers.setStaticField(CSReaderFactory.class, "reader", null);
        ReflectionHelpers.<Hashtable<?, ?>>getStaticField(ATRfidManager.class, "readers").clear();
    }

    /** The reader settings as the app keeps them (MSetting in the "RFIDReader" preferences). */
    static void readerSettings(String name, String address, int salePower) {
        AppRequestInfo.getPreferences().edit().putString("reader_name", name).putString("reader_address", address)
                .putInt("reader_power", salePower).commit();
        AppRequestInfo.loadSetting();
    }

    @Test
    public void ke003() {
        readerSettings("KE003", MAC, 20);
        assertTrue(openAndRead() instanceof cn.com.talmenex.reader.ke003.KE003Reader);
    }

    @Test
    public void ke004ThroughTheReaderLibrary() {
        readerSettings("KE004", MAC, 20);
        assertTrue(openAndRead() instanceof cn.com.talmenex.reader.ke004.KE004Reader);
        final KE004Device device = ShadowReaderBluetoothDevice.lastDevice();
        assertEquals("200", device.getParameter("p"));
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !device.isInventorying();
            }
        });
    }

    @Test
    public void ke005() {
        readerSettings("KE005", "", 20);
        assertTrue(openAndRead() instanceof cn.com.talmenex.reader.ke005.KE005Reader);
    }

    /** The lowest power the reader screen offers (5, a seek bar at 0) is the power a KE004 then reads at. */
    @Test
    public void ke004AtTheLowestPower() {
        readerSettings("KE004", MAC, 5);
        connectForSale();
        assertEquals(5, helper.getPower());
        assertEquals("50", ShadowReaderBluetoothDevice.lastDevice().getParameter("p"));
    }

    /** A KE004 reader that does not answer: the helper hands over to the reader finder and stays closed. */
    @Test
    public void absentReaderOpensTheFinder() {
        System.setProperty(KE004Device.ABSENT_PROPERTY, "true");
        readerSettings("KE004", MAC, 20);
        helper.setAction(9527001);
        helper.startReader();
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return callback.finderShown;
            }
        });
        assertFalse(helper.getStauts());
        assertFalse(callback.hidden);
    }

    /** After a cancelled connect, the reader picked from the reader list connects. */
    @Test
    public void aReaderPickedAfterACancelledConnectConnects() {
        readerSettings("KE004", MAC, 20);
        helper.CancelConetnt();
        helper.reader = CSReaderFactory.createReader(RuntimeEnvironment.getApplication(), "KE004");
        helper.readerAddress = MAC;
        helper.connectReaderWithProgress();
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return callback.hidden;
            }
        });
        assertTrue(helper.getStauts());
    }

    /** Starts the reader for a sale and waits until it is connected and the progress is hidden. */
    private void connectForSale() {
        helper.setAction(9527001);
        helper.startReader();
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return callback.hidden && helper.getStauts();
            }
        });
    }

    private CSReader openAndRead() {
        connectForSale();
        assertFalse(callback.finderShown);
        assertEquals(20, helper.getPower());

        helper.startReader();
        assertTrue(helper.isReading);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return callback.epcs().size() == 2;
            }
        });
        helper.stopReader();
        assertFalse(helper.isReading);
        assertEquals(new HashSet<String>(Arrays.asList(EPC1, EPC2)), callback.epcs());
        return helper.reader;
    }

    static class Callback implements CSReaderHelper.HelperCallBack {
        final List<CSReader.TagInfo> tags = new CopyOnWriteArrayList<CSReader.TagInfo>();
        volatile boolean hidden;
        volatile boolean finderShown;

        @Override
        public void connectBuletooth() {
            finderShown = true;
        }

        @Override
        public void hind() {
            hidden = true;
        }

        @Override
        public void show() {
            hidden = false;
        }

        @Override
        public void TagReceived(CSReader.TagInfo tag) {
            tags.add(tag);
        }

        Set<String> epcs() {
            Set<String> epcs = new HashSet<String>();
            for (CSReader.TagInfo tag : tags) {
                epcs.add(tag.getEpc());
            }
            return epcs;
        }
    }
}
