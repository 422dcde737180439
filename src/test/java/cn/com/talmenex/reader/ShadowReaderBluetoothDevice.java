package cn.com.talmenex.reader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.ellevio.lib.device.standin.KE004Device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Puts the KE004 reader stand-in on the other end of the RFCOMM socket that the reader library
 * opens: the socket's input is fed by the device and its output goes to the device. When the
 * reader is absent (onefox.reader.absent=true) the socket's connect fails.
 */
@Implements(BluetoothDevice.class)
public class ShadowReaderBluetoothDevice extends ShadowBluetoothDevice {
    private static final long CONNECT_MS = 100;
    private static final long ABSENT_MS = 500;

    private static volatile KE004Device lastDevice;

    /** The device behind the socket made last. */
    public static KE004Device lastDevice() {
        return lastDevice;
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        final BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        final ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        final boolean present = KE004Device.isPresent();
        if (present) {
            KE004Device device = new KE004Device(shadowSocket.getInputStreamFeeder());
            shadowSocket.setOutputStream(device.hostOutput());
            lastDevice = device;
        } else {
            // A closed shadow socket throws this exception from connect().
            shadowSocket.setConnectException(new IOException("no reader answers"));
        }
        // As over the air, connect() takes a while: it succeeds after CONNECT_MS, or fails after
        // ABSENT_MS when no reader answers.
        shadowSocket.blockConnect();
        Thread link = new Thread("Bluetooth link") {
            @Override
            public void run() {
                try {
                    Thread.sleep(present ? CONNECT_MS : ABSENT_MS);
                    if (present) {
                        shadowSocket.unblockConnect();
                    } else {
                        socket.close();
                    }
                } catch (Exception e) {
                    // the test has ended
                }
            }
        };
        link.setDaemon(true);
        link.start();
        return socket;
    }
}
