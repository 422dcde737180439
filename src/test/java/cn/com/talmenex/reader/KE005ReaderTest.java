/*
 * Robolectric test for the KE005 reader, which is not a Bluetooth reader and opens with a null
 * address; UHFRManager supplies the field's tags from a system property. setUp also makes
 * ShadowMediaPlayer return media info for every data source. The test checks that one EPC in the
 * field yields exactly one report, with EPC type and INVENTORY mode, and tearDown closes the
 * reader and resets the shared static reader caches.
 */
package cn.com.talmenex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.handheld.uhfr.UHFRManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the KE005 reader through the factory, starts an inventory and expects the EPC that the
 * module stand-in has in its field (system property onefox.reader.tags) at the reader's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KE005ReaderTest {
    private static final String EPC = "E2801160600002084F1C3A5B";

    private CSReader reader;

    @Before
    public void setUp() {
        KE004ReaderTest.resetReaders();
        // Here the property holds a single EPC.
        System.setProperty(UHFRManager.TAGS_PROPERTY, EPC);
        // The placeholder sounds are not decoded here: every sound reads as a 100 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // MediaInfo(100, 0) means a 100 ms duration with no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
    }

    @After
    public void tearDown() {
        if (reader != null) {
            reader.closeReader();
        }
        System.clearProperty(UHFRManager.TAGS_PROPERTY);
        KE004ReaderTest.resetReaders();
    }

    @Test
    public void inventoryReportsTagInField() throws Exception {
        reader = CSReaderFactory.createReader(RuntimeEnvironment.getApplication(), "KE005");
        assertTrue(reader instanceof cn.com.talmenex.reader.ke005.KE005Reader);
        assertFalse(reader.isBluetoothReader());

        final List<CSReader.TagInfo> tags = new CopyOnWriteArrayList<CSReader.TagInfo>();
        reader.setOnTagReadListener(new CSReader.OnTagReadListener() {
            @Override
            public void OnTagRead(CSReader.TagInfo tagInfo) {
                tags.add(tagInfo);
            }
        });

        // No device address is passed; this reader opens without one.
        assertTrue(reader.openReader(null));
        assertTrue(reader.isConnected());
        assertTrue(reader.startInventory());

        long end = System.currentTimeMillis() + 5000;
        // Stops waiting at the first report or after 5000 ms, draining the looper every 50 ms.
        while (tags.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Unlike the other reader tests, the return value of stopInventory is not asserted here.
        reader.stopInventory();

        // Each EPC is reported once per inventory, however many polls see it.
        assertEquals(1, tags.size());
        CSReader.TagInfo tag = tags.get(0);
        assertEquals(EPC, tag.getEpc());
        assertEquals(CSReader.TagType.EPC, tag.getTagType());
        assertEquals(CSReader.TagInventoryMode.INVENTORY, tag.getInventoryMode());
    }
}
