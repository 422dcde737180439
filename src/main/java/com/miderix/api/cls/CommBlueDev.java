package com.miderix.api.cls;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by a search, with the signal strength it was found at.
 */
public class CommBlueDev {
	private BluetoothDevice device;
	private int rssi;

	public CommBlueDev(BluetoothDevice device, int rssi) {
		this.device = device;
		this.rssi = rssi;
	}

	public String getName() {
		return device.getName();
	}

	public String getAddress() {
		return device.getAddress();
	}
}
