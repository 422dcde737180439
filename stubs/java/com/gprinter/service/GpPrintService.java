// Stand-in for the Gprinter SDK's GpPrintService (com.gprinter.service), a vendor SDK that no
// registry serves. The printer is a device, so this is a plain stand-in: the bound service's binder
// implements GpService; it opens the port it is given (a Bluetooth port needs a valid address),
// reports the connection status, answers status queries with the broadcast the app listens for,
// and keeps every command it was sent, per printer id, where a test can read it (sent, clearSent).
// Printers are ESC (receipt) printers unless the system property onefox.printer.type is "tsc".
// A label command that asks for a response (SET RESPONSE ON) is answered after it printed with
// the broadcast action.device.label.response carrying two bytes: the printer id and status 0.
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GpPrintService extends Service {
    public static final String PRINTER_TYPE_PROPERTY = "onefox.printer.type";
    private static final int CONNECTED = 3;
    private static final int DISCONNECTED = 0;
    private static final int STATUS_READY = 0;
    private static final int STATUS_OFFLINE = 1;

    /** The address each open printer port was opened on. */
    private static final Map<Integer, String> sOpenPorts = new HashMap<>();
    private static final Map<Integer, List<byte[]>> sSent = new HashMap<>();

    /** Every command sent to printerId, oldest first: the ESC or TSC bytes. */
    public static synchronized List<byte[]> sent(int printerId) {
        List<byte[]> sent = sSent.get(printerId);
        return sent == null ? new ArrayList<byte[]>() : new ArrayList<>(sent);
    }

    /** Forgets what was sent and closes every port. */
    public static synchronized void clearSent() {
        sSent.clear();
        sOpenPorts.clear();
    }

    private static boolean isLabelPrinter() {
        return "tsc".equalsIgnoreCase(System.getProperty(PRINTER_TYPE_PROPERTY));
    }

    private static synchronized boolean isOpen(int printerId) {
        return sOpenPorts.containsKey(printerId);
    }

    private static synchronized void keep(int printerId, byte[] command) {
        List<byte[]> sent = sSent.get(printerId);
        if (sent == null) {
            sent = new ArrayList<>();
            sSent.put(printerId, sent);
        }
        sent.add(command);
    }

    private final GpService.Stub mBinder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String address, int port) {
            synchronized (GpPrintService.class) {
                if (sOpenPorts.containsKey(printerId)) {
                    return GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN.ordinal();
                }
                if (portType == 4) {
                    if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                        return GpCom.ERROR_CODE.INVALID_BLUETOOTH_ADDRESS.ordinal();
                    }
                } else if (portType == 3) {
                    if (address == null || address.length() == 0 || port <= 0) {
                        return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS.ordinal();
                    }
                } else if (portType != 2 || address == null || address.length() == 0) {
                    return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS.ordinal();
                }
                sOpenPorts.put(printerId, address);
                return GpCom.ERROR_CODE.SUCCESS.ordinal();
            }
        }

        @Override
        public void closePort(int printerId) {
            synchronized (GpPrintService.class) {
                sOpenPorts.remove(printerId);
            }
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return isOpen(printerId) ? CONNECTED : DISCONNECTED;
        }

        @Override
        public int printeTestPage(int printerId) {
            if (!isOpen(printerId)) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            String text = "Printer " + printerId + " test page";
            if (isLabelPrinter()) {
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(40, 30);
                tsc.addCls();
                tsc.addText(20, 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, text);
                tsc.addPrint(1, 1);
                keep(printerId, GpUtils.ByteTo_byte(tsc.getCommand()));
            } else {
                EscCommand esc = new EscCommand();
                esc.addInitializePrinter();
                esc.addText(text);
                esc.addPrintAndLineFeed();
                esc.addCutPaper();
                keep(printerId, GpUtils.ByteTo_byte(esc.getCommand()));
            }
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public int queryPrinterStatus(int printerId, int timeout, int requestCode) {
            Intent intent = new Intent("action.device.real.status");
            intent.putExtra("printer.request_code", requestCode);
            intent.putExtra("action.printer.real.status", isOpen(printerId) ? STATUS_READY : STATUS_OFFLINE);
            sendBroadcast(intent);
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public int getPrinterCommandType(int printerId) {
            return isLabelPrinter() ? 1 : 0;
        }

        @Override
        public int sendEscCommand(int printerId, String b64) {
            if (!isOpen(printerId)) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            keep(printerId, Base64.decode(b64, Base64.DEFAULT));
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public int sendLabelCommand(int printerId, String b64) {
            if (!isOpen(printerId)) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            byte[] command = Base64.decode(b64, Base64.DEFAULT);
            keep(printerId, command);
            String text = new String(command, Charset.forName("GBK"));
            if (text.contains("SET RESPONSE ON") && text.contains("PRINT ")) {
                Intent intent = new Intent("action.device.label.response");
                intent.putExtra("printer.label.response", new byte[]{(byte) printerId, 0});
                intent.putExtra("printer.label.response.cnt", 2);
                sendBroadcast(intent);
            }
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
