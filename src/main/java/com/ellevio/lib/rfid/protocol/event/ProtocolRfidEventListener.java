/*
 * Gives the protocol layer callbacks for barcode reads, action state changes, loaded and read
 * tags, tag access results, remote key changes, command completion and debug text, with each event
 * arriving as already-decoded enum, string and int values.
 */
package com.ellevio.lib.rfid.protocol.event;

import com.ellevio.lib.barcode.type.BarcodeType;
import com.ellevio.lib.rfid.type.ActionState;
import com.ellevio.lib.rfid.type.CommandType;
import com.ellevio.lib.rfid.type.RemoteKeyState;
import com.ellevio.lib.rfid.type.ResultCode;

/**
 * RFID Low Level Protocol에서 발생한 RFID 이벤트를 사용자에게 전달하는 리스너 인터페이스이다.
 */
public interface ProtocolRfidEventListener
{
    void onDetectBarcode(BarcodeType type, String code, String bypassMode);

    void onActionChanged(ActionState state);

    void onLoadTag(String epc);

    void onReadedTag(ActionState state, String epc, int crc, int index);

    void onAccessResult(ResultCode result, ActionState state, String epc, String data, int crc, int index);

    void onRemoteKeyChanged(RemoteKeyState state);

    void onCommandComplete(CommandType command);

    void onDebugMessage(String debugMessage);
}
