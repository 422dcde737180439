package com.ellevio.lib.device.dialog;

/**
 * 디바이스 리스트 클래스
 */
public class DeviceList {

	public static final String DEVICE_ID        = "device_id";
	/**
	 * Intent extra key for the chosen device's MAC address string.
	 */
	public static final String DEVICE_ADDRESS   = "device_device";		// 디바이스 mac address

}
