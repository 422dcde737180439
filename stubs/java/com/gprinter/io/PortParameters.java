// Stand-in for the Gprinter SDK's PortParameters (com.gprinter.io), a vendor SDK that no registry
// serves: the port of one printer. Port types: 2 USB, 3 Ethernet, 4 Bluetooth.
package com.gprinter.io;

/**
 * A plain holder of port settings: the strings start empty, the numbers at zero and the open state
 * false.
 */
public class PortParameters {
    public static final int BLUETOOTH = 4;

    private String bluetoothAddr = "";
    private int portType;
    private String ipAddr = "";
    private int portNumber;
    private String usbDeviceName = "";
    private boolean portOpenState;

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }

    public int getPortType() {
        return portType;
    }

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public String getUsbDeviceName() {
        return usbDeviceName;
    }

    public void setUsbDeviceName(String usbDeviceName) {
        this.usbDeviceName = usbDeviceName;
    }

    public void setPortOpenState(boolean portOpenState) {
        this.portOpenState = portOpenState;
    }
}
