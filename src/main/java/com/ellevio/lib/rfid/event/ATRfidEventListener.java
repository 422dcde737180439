/*
 * Declares the callbacks a client implements to receive connection state, action, command
 * completion, tag read, access result, tag load, remote key, debug and barcode events.
 * ATRfidEventListenerManager has one raise method for each callback and passes the originating
 * ATRfidReader as the first argument.
 */
package com.ellevio.lib.rfid.event;

import com.ellevio.lib.ATRfidReader;
import com.ellevio.lib.barcode.type.BarcodeType;
import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.rfid.type.ActionState;
import com.ellevio.lib.rfid.type.CommandType;
import com.ellevio.lib.rfid.type.RemoteKeyState;
import com.ellevio.lib.rfid.type.ResultCode;

public interface ATRfidEventListener {

    void onStateChanged(ATRfidReader reader, ConnectionState state);

    void onActionChanged(ATRfidReader reader, ActionState state);

    void onCommandComplete(ATRfidReader reader, CommandType command);

    void onReadedTag(ATRfidReader reader, ActionState state, String tag, float rssi, float phase);

    /**
     * rssi and phase carry the same readings that AccessResultArgs stores, and data is the access
     * payload as a string.
     */
    void onAccessResult(ATRfidReader reader, ResultCode code, ActionState state, String epc, String data, float rssi, float phase);

    void onLoadTag(ATRfidReader reader, String epc);

    void onRemoteKeyStateChanged(ATRfidReader reader, RemoteKeyState state);

    void onDebugMessage(ATRfidReader reader, String message);

    void onDetactBarcode(ATRfidReader reader, BarcodeType type, String trigger, String barcode);

}
