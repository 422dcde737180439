// Stand-in for Reader of the handheld UHF module SDK (com.uhf.api.cls), which no registry serves.
// Written from KE005Reader's calls: the tag record that an inventory returns and the hex helper.
package com.uhf.api.cls;

public class Reader {

    /** One tag seen by an inventory: its EPC bytes (exact length), signal strength and read count. */
    public static class TAGINFO {
        public byte[] EpcId;
        public int RSSI;
        public int ReadCnt;
    }

    /** The bytes as upper-case hex, two digits each, without separators. */
    public static String bytes_Hexstr(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
