/*
 * Dispatches reader events to one listener kept by the EventListenerManager base. Each raise
 * method takes the index from getLastIndex, fetches that entry from mListeners, and forwards its
 * arguments unchanged to the matching ATRfidEventListener callback. Every raise method is
 * synchronized on the manager, so dispatches from different threads run one at a time and each
 * callback runs while that lock is held. An Exception thrown by a callback is caught and logged
 * through ATLog.e, so it never reaches the code that raised the event.
 */
package com.ellevio.lib.rfid.event;

import com.ellevio.event.EventListenerManager;
import com.ellevio.lib.ATRfidReader;
import com.ellevio.lib.barcode.type.BarcodeType;
import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.rfid.type.ActionState;
import com.ellevio.lib.rfid.type.CommandType;
import com.ellevio.lib.rfid.type.RemoteKeyState;
import com.ellevio.lib.rfid.type.ResultCode;

public class ATRfidEventListenerManager extends EventListenerManager<ATRfidEventListener> {

    /***
     * Private Properties
     */

    private static final String TAG = ATRfidEventListenerManager.class.getSimpleName();

    private static final boolean DEBUG = false;

    /***
     * Public Methods
     */

    public synchronized void raiseStateChanged(ATRfidReader reader, ConnectionState state) {

        // When getLastIndex returns a negative value, the event is dropped without logging.
        // Otherwise only the entry at that index is called: with a last index of 2, entry 2 is
        // notified and entries 0 and 1 are not.
        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        // A null slot is skipped silently, the same as an empty list.
        if (null != listener) {
            try {
                listener.onStateChanged(reader, state);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise state changed(%s)", state);
            }
        }
    }

    /**
     * Follows the same rule as raiseStateChanged: only the entry at the last index, null skipped,
     * exceptions logged and swallowed.
     */
    public synchronized void raiseActionChanged(ATRfidReader reader, ActionState state) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onActionChanged(reader, state);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise action changed(%s)", state);
            }
        }
    }

    public synchronized void raiseReadedTag(ATRfidReader reader, ActionState action, String tag, float rssi, float phase) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onReadedTag(reader, action, tag, rssi, phase);
            } catch (Exception err) {
                // The tag is logged in brackets so an empty string still shows as [], and rssi and
                // phase are printed with two decimals.
                ATLog.e(TAG, err, "ERROR. Failed to raise readed tag(%s, [%s], %.2f, %.2f)", action, tag, rssi, phase);
            }
        }
    }

    /**
     * The parameter named tag here is handed to the listener as its epc argument.
     */
    public synchronized void raiseAccessResult(ATRfidReader reader, ResultCode code, ActionState action, String tag, String data, float rssi, float phase) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onAccessResult(reader, code, action, tag, data, rssi, phase);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise access result(%s, %s, [%s], [%s], %.2f, %.2f)", code, action, tag, data, rssi, phase);
            }
        }
    }

    /**
     * Command completion uses the same single-listener path, so a listener added at a lower index
     * never sees it.
     */
    public synchronized void raiseCommandComplete(ATRfidReader reader, CommandType command) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onCommandComplete(reader, command);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise command complete(%s)", command);
            }
        }
    }

    public synchronized void raiseLoadTag(ATRfidReader reader, String epc) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onLoadTag(reader, epc);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise load tag([%s])", epc);
            }
        }
    }

    /**
     * Debug text goes through the same path and is also echoed into the error log if the listener
     * throws.
     */
    public synchronized void raiseDebugMessage(ATRfidReader reader, String message) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onDebugMessage(reader, message);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise debug message(%s)", message);
            }
        }
    }

    public synchronized void raiseDetactBarcode(ATRfidReader reader, BarcodeType type, String trigger, String barcode) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onDetactBarcode(reader, type, trigger, barcode);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise detact barcode(%s, %s, [%s])", type, trigger, barcode);
            }
        }
    }

    /**
     * Remote key state changes use the same single-listener, log-on-failure path as every other
     * event here.
     */
    public synchronized void raiseRemoteKeyStateChanged(ATRfidReader reader, RemoteKeyState state) {

        int count = getLastIndex();
        if (count < 0) {
            return;
        }

        ATRfidEventListener listener = mListeners.get(count);
        if (null != listener) {
            try {
                listener.onRemoteKeyStateChanged(reader, state);
            } catch (Exception err) {
                ATLog.e(TAG, err, "ERROR. Failed to raise detact barcode(%s)", state);
            }
        }
    }
}
