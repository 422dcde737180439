// Stand-in for UHFRManager of the handheld UHF module SDK (com.handheld.uhfr), which no registry
// serves. Written from KE005Reader's calls. There is no module here: the tags "in the field" are
// the EPCs (hex, comma-separated) of the system property onefox.reader.tags, read at each
// inventory, and with onefox.reader.absent=true there is no module and getIntance() returns null.
// Power and the inventory filter are remembered.
package com.handheld.uhfr;

import com.uhf.api.cls.Reader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UHFRManager {
    public static final String TAGS_PROPERTY = "onefox.reader.tags";
    public static final String ABSENT_PROPERTY = "onefox.reader.absent";

    private static UHFRManager instance;

    private int readPower = 30;
    private int writePower = 30;
    private byte[] filterData;
    private int filterBank;
    private int filterAddress;
    private boolean filterMatching;

    /** The module, opened on first use; null when the module is absent. */
    public static synchronized UHFRManager getIntance() {
        if (Boolean.getBoolean(ABSENT_PROPERTY)) {
            return null;
        }
        if (instance == null) {
            instance = new UHFRManager();
        }
        return instance;
    }

    /** Closes the module; the next getIntance() opens it again with default settings. */
    public void close() {
        synchronized (UHFRManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Later inventories report only tags whose memory bank (1 = EPC) holds data from word address
     * onward (2 = the first EPC word), or with matching false only those that do not.
     */
    public synchronized void setInventoryFilter(byte[] data, int bank, int address, boolean matching) {
        filterData = data;
        filterBank = bank;
        filterAddress = address;
        filterMatching = matching;
    }

    public synchronized void setCancleInventoryFilter() {
        filterData = null;
    }

    /** Inventories here run only for the time given, so there is nothing to stop. */
    public void stopTagInventory() {
    }

    public synchronized void setPower(int readPower, int writePower) {
        this.readPower = readPower;
        this.writePower = writePower;
    }

    /** {read power, write power}. */
    public synchronized int[] getPower() {
        return new int[]{readPower, writePower};
    }

    /** Runs an inventory for the given milliseconds and returns each tag in the field once. */
    public List<Reader.TAGINFO> tagInventoryByTimer(short milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<Reader.TAGINFO> list = new ArrayList<Reader.TAGINFO>();
        String tags = System.getProperty(TAGS_PROPERTY, "");
        for (String epc : tags.split(",")) {
            epc = epc.trim();
            if (epc.length() == 0) {
                continue;
            }
            Reader.TAGINFO info = new Reader.TAGINFO();
            info.EpcId = hexBytes(epc);
            info.RSSI = -50;
            info.ReadCnt = 1;
            if (passesFilter(info.EpcId)) {
                list.add(info);
            }
        }
        return list;
    }

    private synchronized boolean passesFilter(byte[] epc) {
        if (filterData == null) {
            return true;
        }
        // Only a filter on the EPC bank is modelled; the EPC starts at word 2 of that bank.
        int offset = (filterAddress - 2) * 2;
        boolean match = filterBank == 1 && offset >= 0 && epc.length >= offset + filterData.length
                && Arrays.equals(Arrays.copyOfRange(epc, offset, offset + filterData.length), filterData);
        return match == filterMatching;
    }

    private static byte[] hexBytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }
}
