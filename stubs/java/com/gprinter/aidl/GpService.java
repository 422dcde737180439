// Stand-in for the Gprinter SDK's GpService AIDL interface (com.gprinter.aidl), a vendor SDK that
// no registry serves. Written from the app's callers; as in an AIDL interface every call may throw
// RemoteException. Stub is the binder GpPrintService returns; asInterface hands back the service
// in this process (the stand-in has no cross-process proxy).
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {
    /** Opens printer printerId on the port of portType (4 Bluetooth) at address; returns a GpCom.ERROR_CODE ordinal. */
    int openPort(int printerId, int portType, String address, int port) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    /** 3 while the printer's port is open, 0 otherwise. */
    int getPrinterConnectStatus(int printerId) throws RemoteException;

    int printeTestPage(int printerId) throws RemoteException;

    /** Answers with the broadcast action.device.real.status carrying requestCode; returns a GpCom.ERROR_CODE ordinal. */
    int queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    /** 0 for an ESC (receipt) printer, 1 for a TSC (label) printer. */
    int getPrinterCommandType(int printerId) throws RemoteException;

    /** Sends Base64-encoded ESC/POS bytes; returns a GpCom.ERROR_CODE ordinal. */
    int sendEscCommand(int printerId, String b64) throws RemoteException;

    /** Sends Base64-encoded TSC bytes; returns a GpCom.ERROR_CODE ordinal. */
    int sendLabelCommand(int printerId, String b64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof GpService ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
