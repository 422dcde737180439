// Stand-in for SwingAPI, the SDK of the KE003 Bluetooth reader, which no registry serves. Written
// from KE003Reader's calls. There is no device here: connect() succeeds for any address unless
// the system property onefox.reader.absent is true, and it notifies synObj once the caller waits
// on it. The tags "in the field" are the EPCs (hex, comma-separated) of the system property
// onefox.reader.tags, read at each inventory round. While reading, each round (every 100 ms in
// continuous mode, else once) sends the Handler: in INVENTORY_NORMAL mode message 17 with the
// ASCII text PC + EPC for each tag (only tags not yet reported since the last
// swing_clear_inventory() unless all-tag report is on); in SEARCH_WILDCARD mode message 19 with
// "id,PC+EPC" for each tag matching a search target ('x' matches any digit). Stopping a search
// sends message 20. Settings (language, buzzer volume, power, continuous, all-tag report) are
// remembered.
package cn.com.talmenex.reader.ke003;

import android.content.Context;
import android.os.Handler;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SwingAPI {
    public static final String TAGS_PROPERTY = "onefox.reader.tags";
    public static final String ABSENT_PROPERTY = "onefox.reader.absent";

    public enum InventoryMode {
        INVENTORY_NORMAL, SEARCH_WILDCARD
    }

    public final Object synObj = new Object();

    private final Handler handler;
    private volatile boolean connected;
    private volatile Thread readThread;

    private int language;
    private int buzzerVolume;
    private int power;
    private boolean continuous;
    private boolean allTagReport;
    private InventoryMode inventoryMode = InventoryMode.INVENTORY_NORMAL;
    private final Set<String> reported = new HashSet<String>();
    private final Map<Integer, String> searchTargets = new LinkedHashMap<Integer, String>();

    public SwingAPI(Context context, Handler handler) {
        this.handler = handler;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects in the background and then notifies synObj, once the calling thread waits on it. */
    public void connect(final String address) {
        final Thread caller = Thread.currentThread();
        new Thread() {
            @Override
            public void run() {
                connected = address != null && address.length() > 0 && !Boolean.getBoolean(ABSENT_PROPERTY);
                long end = System.currentTimeMillis() + 5000;
                while (true) {
                    synchronized (synObj) {
                        if (caller.getState() == Thread.State.WAITING || System.currentTimeMillis() > end) {
                            synObj.notifyAll();
                            return;
                        }
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }.start();
    }

    /** Disconnects. */
    public void stop() {
        swing_readStop();
        connected = false;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public synchronized void swing_setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public synchronized void swing_setAllTagReport(boolean allTagReport) {
        this.allTagReport = allTagReport;
    }

    public void swing_setBuzzerVolume(int volume) {
        buzzerVolume = volume;
    }

    public void swing_setPower(int power) {
        this.power = power;
    }

    public synchronized void swing_set_inventory_mode(InventoryMode mode) {
        inventoryMode = mode;
    }

    public synchronized void swing_clear_inventory() {
        reported.clear();
    }

    public synchronized void swing_clear_search_taget_list() {
        searchTargets.clear();
    }

    public synchronized void swing_set_add_search_target(int id, String epc) {
        searchTargets.put(id, epc);
    }

    public synchronized void swing_readStart() {
        if (!connected || readThread != null) {
            return;
        }
        readThread = new Thread() {
            @Override
            public void run() {
                while (connected) {
                    boolean again = readRound(this);
                    if (!again) {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        };
        readThread.start();
    }

    public void swing_readStop() {
        boolean wasSearching;
        synchronized (this) {
            wasSearching = readThread != null && inventoryMode == InventoryMode.SEARCH_WILDCARD;
            readThread = null;
        }
        if (wasSearching) {
            handler.obtainMessage(20).sendToTarget();
        }
    }

    /** One inventory round of the given read thread; returns whether reading goes on. */
    private synchronized boolean readRound(Thread thread) {
        if (readThread != thread) {
            return false;
        }
        String tags = System.getProperty(TAGS_PROPERTY, "");
        for (String epc : tags.split(",")) {
            epc = epc.trim().toUpperCase();
            if (epc.length() == 0) {
                continue;
            }
            // The PC word gives the EPC length in 16-bit words in its top five bits.
            String pcEpc = String.format("%04X", (epc.length() / 4) << 11) + epc;
            if (inventoryMode == InventoryMode.INVENTORY_NORMAL) {
                if (allTagReport || reported.add(epc)) {
                    send(17, pcEpc);
                }
            } else {
                for (Map.Entry<Integer, String> target : searchTargets.entrySet()) {
                    if (matches(target.getValue(), epc) || matches(target.getValue(), pcEpc)) {
                        send(19, target.getKey() + "," + pcEpc);
                    }
                }
            }
        }
        if (!continuous) {
            readThread = null;
        }
        return continuous;
    }

    private void send(int what, String text) {
        byte[] data = text.getBytes();
        handler.obtainMessage(what, data.length, 0, data).sendToTarget();
    }

    private static boolean matches(String pattern, String epc) {
        if (pattern == null || pattern.length() != epc.length()) {
            return false;
        }
        for (int i = 0; i < epc.length(); i++) {
            char p = Character.toUpperCase(pattern.charAt(i));
            if (p != 'X' && p != epc.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
