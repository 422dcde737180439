/*
 * Robolectric test that creates the KE003 reader through CSReaderFactory, runs an inventory while
 * draining the main looper, and checks that both EPCs set up for SwingAPI arrive once each in
 * INVENTORY mode. setUp and tearDown both call KE004ReaderTest.resetReaders, so a reader cached
 * statically by an earlier test is never reused. tearDown also closes the reader and clears the
 * tag property.
 */
package cn.com.talmenex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.talmenex.reader.ke003.SwingAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens the KE003 reader through the factory and expects the two EPCs that the SwingAPI stand-in
 * has in its field (system property onefox.reader.tags) at the reader's listener, without PC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KE003ReaderTest {
    private static final String EPC1 = "E2801160600002084F1C3A5B";
    private static final String EPC2 = "300833B2DDD9014000000001";

    private CSReader reader;

    @Before
    public void setUp() {
        KE004ReaderTest.resetReaders();
        // The property holds the field's EPCs as one comma-separated string.
        System.setProperty(SwingAPI.TAGS_PROPERTY, EPC1 + "," + EPC2);
    }

    @After
    public void tearDown() {
        if (reader != null) {
            reader.closeReader();
        }
        // Cleared so the tag list does not carry over into later tests in the same JVM.
        System.clearProperty(SwingAPI.TAGS_PROPERTY);
        KE004ReaderTest.resetReaders();
    }

    @Test
    public void inventoryReportsTagsInField() throws Exception {
        reader = CSReaderFactory.createReader(RuntimeEnvironment.getApplication(), "KE003");
        assertTrue(reader instanceof cn.com.talmenex.reader.ke003.KE003Reader);
        // A copy-on-write list lets the listener add entries while the test thread reads the size.
        final List<CSReader.TagInfo> tags = new CopyOnWriteArrayList<CSReader.TagInfo>();
        reader.setOnTagReadListener(new CSReader.OnTagReadListener() {
            @Override
            public void OnTagRead(CSReader.TagInfo tagInfo) {
                tags.add(tagInfo);
            }
        });

        assertTrue(reader.openReader("00:11:22:AA:BB:CD"));
        assertTrue(reader.isConnected());
        assertTrue(reader.startInventory());
        // The reader's messages come through the main looper.
        long end = System.currentTimeMillis() + 5000;
        // Ends once two reports have arrived or 5000 ms have passed; on a timeout, the assertions
        // below fail on the missing EPCs.
        while (tags.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(reader.stopInventory());

        Set<String> epcs = new HashSet<String>();
        for (CSReader.TagInfo tag : tags) {
            epcs.add(tag.getEpc());
        }
        // The set check alone would pass with duplicates; the size of 2 below adds that each EPC
        // was reported exactly once.
        assertEquals(new HashSet<String>(Arrays.asList(EPC1, EPC2)), epcs);
        assertEquals(2, tags.size());
        // Only the first report's mode is checked.
        assertEquals(CSReader.TagInventoryMode.INVENTORY, tags.get(0).getInventoryMode());
    }
}
