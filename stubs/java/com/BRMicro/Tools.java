// Stand-in for Tools of the handheld UHF module SDK (com.BRMicro), which no registry serves.
// Written from KE005Reader's call: hex text to bytes.
package com.BRMicro;

public class Tools {

    /**
     * Two hex digits per byte; a last odd digit is ignored. A character that is not a hex digit
     * throws NumberFormatException.
     */
    public static byte[] HexString2Bytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }
}
