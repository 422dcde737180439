/*
 * Robolectric tests for the KE004 Bluetooth reader. ShadowReaderBluetoothDevice exposes the
 * KE004Device the library talks to, so the test can check the device's power parameter and
 * inventory state as well as the tags reported. One test runs the sequence open, set power, start
 * inventory, poll, stop; the other sets the absent property and expects the open to fail.
 * resetReaders clears the static reader caches between tests, and the KE003 and KE005 tests call
 * it as well.
 */
package cn.com.talmenex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellevio.lib.ATRfidManager;
import com.ellevio.lib.device.standin.KE004Device;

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
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens the KE004 reader through the factory; the reader library talks over a Bluetooth socket to
 * the device stand-in, which has two EPCs in its field (system property onefox.reader.tags).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowReaderBluetoothDevice.class)
public class KE004ReaderTest {
    private static final String MAC = "00:11:22:AA:BB:CC";
    private static final String EPC1 = "E2801160600002084F1C3A5B";
    private static final String EPC2 = "300833B2DDD9014000000001";

    private CSReader reader;

    @Before
    public void setUp() {
        resetReaders();
        // The property holds the field's EPCs as one comma-separated string.
        System.setProperty(KE004Device.TAGS_PROPERTY, EPC1 + "," + EPC2);
    }

    @After
    public void tearDown() {
        if (reader != null) {
            reader.closeReader();
        }
        System.clearProperty(KE004Device.TAGS_PROPERTY);
        // absentReaderFailsToOpen sets this property; clearing it keeps later tests from seeing an
        // absent device.
        System.clearProperty(KE004Device.ABSENT_PROPERTY);
        resetReaders();
    }

    /** The factory and the reader library keep their first reader in static fields. */
    static void resetReaders() {
        // Fields are reached by name through reflection, so renaming either field breaks this
        // helper at run time.
        ReflectionHelpers.setStaticField(CSReaderFactory.class, "reader", null);
        // The readers table is cleared in place rather than replaced.
        ReflectionHelpers.<Hashtable<?, ?>>getStaticField(ATRfidManager.class, "readers").clear();
    }

    @Test
    public void inventoryReportsTagsInField() throws Exception {
        reader = CSReaderFactory.createReader(RuntimeEnvironment.getApplication(), "KE004");
        assertTrue(reader instanceof cn.com.talmenex.reader.ke004.KE004Reader);
        assertTrue(reader.isBluetoothReader());
        final List<CSReader.TagInfo> tags = new CopyOnWriteArrayList<CSReader.TagInfo>();
        reader.setOnTagReadListener(new CSReader.OnTagReadListener() {
            @Override
            public void OnTagRead(CSReader.TagInfo tagInfo) {
                tags.add(tagInfo);
            }
        });

        assertTrue(open(MAC));
        assertTrue(reader.isConnected());
        // Taking the device from the shadow lets the test read parameters directly on the device
        // side.
        KE004Device device = ShadowReaderBluetoothDevice.lastDevice();
        assertNotNull(device);
        // Right after open, the device's parameter p reads 300.
        assertEquals("300", device.getParameter("p"));

        reader.setPower(20);
        assertEquals(20, reader.getPower());
        // setPower(20) shows up on the device as 200: the device holds ten times the API value,
        // and getPower still reads back 20.
        assertEquals("200", device.getParameter("p"));

        assertTrue(reader.startInventory());
        long end = System.currentTimeMillis() + 10000;
        // Waits on distinct EPCs rather than on list size, so repeated reports of one tag do not
        // end the wait early.
        while (epcs(tags).size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked before the stop, which shows the device was still inventorying while the tags
        // arrived.
        assertTrue(device.isInventorying());
        assertTrue(reader.stopInventory());
        // The device may still be inventorying after stopInventory returns, so the test polls
        // isInventorying for up to 5 seconds.
        end = System.currentTimeMillis() + 5000;
        while (device.isInventorying() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // One more idle delivers any tag reports queued before the stop.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(device.isInventorying());
        assertEquals(new HashSet<String>(Arrays.asList(EPC1, EPC2)), epcs(tags));
        CSReader.TagInfo tag = tags.get(0);
        assertEquals(CSReader.TagType.EPC, tag.getTagType());
        // Expects the first tag's RSSI to be -55, within a 0.01 tolerance.
        assertEquals(-55f, tag.getRssi(), 0.01f);
    }

    @Test
    public void absentReaderFailsToOpen() throws Exception {
        System.setProperty(KE004Device.ABSENT_PROPERTY, "true");
        reader = CSReaderFactory.createReader(RuntimeEnvironment.getApplication(), "KE004");

        assertFalse(open(MAC));
        assertFalse(reader.isConnected());
    }

    /**
     * openReader waits until the reader library reports Connected or Disconnected, and the library
     * reports through the main looper. So openReader runs on a thread of its own, and the main
     * looper runs only once that thread waits, which the report then cannot precede.
     */
    private boolean open(final String address) throws Exception {
        // A one-element array lets the anonymous thread hand back openReader's result, because
        // captured locals must be final.
        final boolean[] result = new boolean[1];
        Thread opener = new Thread() {
            @Override
            public void run() {
                result[0] = reader.openReader(address);
            }
        };
        opener.start();
        long end = System.currentTimeMillis() + 20000;
        // Both loops share one 20-second deadline; this first loop leaves the looper untouched
        // until the opener blocks or ends.
        while (opener.isAlive() && opener.getState() != Thread.State.WAITING
                && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // Drains the main looper until openReader returns, so the library's connection report can
        // reach it.
        while (opener.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails outright if the deadline passed with the opener still alive, rather than returning
        // a false that was never set by openReader.
        assertFalse("openReader did not return", opener.isAlive());
        return result[0];
    }

    /**
     * Collects the distinct EPC strings seen so far; repeated reports collapse into one entry.
     */
    private static Set<String> epcs(List<CSReader.TagInfo> tags) {
        Set<String> epcs = new HashSet<String>();
        for (CSReader.TagInfo tag : tags) {
            epcs.add(tag.getEpc());
        }
        return epcs;
    }
}
