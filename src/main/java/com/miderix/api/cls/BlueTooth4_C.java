/*
 * BLE link for Comm_Bluetooth over a GATT client. Link status ("<address>:" + one of the STATE_*
 * texts) and notified bytes reach the listeners of eobject as BLEDataEvents whose source is a
 * String or a byte[]. Comm_Bluetooth picks the service and characteristic UUIDs after connecting;
 * the services are discovered by ConnectBth. Calls return 0 on success and -1 on failure.
 */
package com.miderix.api.cls;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.norrilin.DataEvent;
import com.norrilin.DataEventListener;
import com.norrilin.EventSourceObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlueTooth4_C {
	public static String STATE_CONNECTED = "STATE_CONNECTED";
	public static String STATE_DISCONNECTED = "STATE_DISCONNECTED";
	public static String STATE_WRITESUS = "STATE_WRITESUS";

	private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private static final int WAIT_MS = 10000;

	public BLEEventSourceObject eobject;
	public UUID UUID_BLH_COMMUNICATIONDATASEVICE;
	public UUID UUID_BLH_COMMUNICATIONDATANOTITY_READ;
	public UUID UUID_BLH_COMMUNICATIONDATANOTITY_WRITE;
	public UUID UUID_BLH_COMMUNICATIONDATANOTITY_PASS;
	public List<UUID> UUID_BLH_COMMUNICATIONDATANOTITY_READ_List = new ArrayList<UUID>();

	private BluetoothAdapter adapter;
	private BluetoothGatt gatt;
	private volatile CountDownLatch discovered = new CountDownLatch(1);

	public BlueTooth4_C(BluetoothAdapter adapter) {
		this.adapter = adapter;
	}

	private void post(Object source) {
		if (eobject != null)
			eobject.notifies(new BLEDataEvent(source));
	}

	private final BluetoothGattCallback callback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			String addr = g.getDevice().getAddress() + ":";
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				post(addr + STATE_CONNECTED);
				g.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				post(addr + STATE_DISCONNECTED);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			discovered.countDown();
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
			post(c.getValue().clone());
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS)
				post(g.getDevice().getAddress() + ":" + STATE_WRITESUS);
		}
	};

	private boolean awaitServices() {
		try {
			return discovered.await(WAIT_MS, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	public int ConnectBth(String mac) {
		DisconnectBth();
		try {
			discovered = new CountDownLatch(1);
			gatt = adapter.getRemoteDevice(mac).connectGatt(null, false, callback);
		} catch (RuntimeException e) {
			return -1;
		}
		if (gatt == null || !awaitServices()) {
			DisconnectBth();
			return -1;
		}
		return 0;
	}

	public int ReConnect() {
		if (gatt == null)
			return -1;
		discovered = new CountDownLatch(1);
		return gatt.connect() && awaitServices() ? 0 : -1;
	}

	public int DisconnectBth() {
		if (gatt == null)
			return -1;
		gatt.disconnect();
		gatt.close();
		gatt = null;
		return 0;
	}

	public boolean SendData(BluetoothGattCharacteristic c, byte[] data, int off, int len) {
		if (gatt == null || c == null)
			return false;
		c.setValue(Arrays.copyOfRange(data, off, off + len));
		return gatt.writeCharacteristic(c);
	}

	/**
	 * State 0 lists the services found when connecting; any other value discovers them again
	 * first. Null without a link or when discovery does not finish.
	 */
	public List<BluetoothGattService> FindService(int State) {
		if (gatt == null)
			return null;
		if (State != 0) {
			discovered = new CountDownLatch(1);
			if (!gatt.discoverServices() || !awaitServices())
				return null;
		}
		return gatt.getServices();
	}

	public List<BluetoothGattService> getSupportedGattServices() {
		if (gatt == null)
			return new ArrayList<BluetoothGattService>();
		return gatt.getServices();
	}

	public void setCharacteristicNotification(BluetoothGattCharacteristic c, boolean enable) {
		if (gatt == null)
			return;
		gatt.setCharacteristicNotification(c, enable);
		BluetoothGattDescriptor d = c.getDescriptor(CCCD);
		if (d != null) {
			d.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(d);
		}
	}

	public class BLEDataEvent extends DataEvent {
		private static final long serialVersionUID = 1L;

		public BLEDataEvent(Object source) {
			super(source);
		}
	}

	/**
	 * Receives the link's events; override fireCusEvent(BLEDataEvent).
	 */
	public class BleDataEventListener implements DataEventListener {
		@Override
		public void fireCusEvent(DataEvent event) {
			if (event instanceof BLEDataEvent)
				fireCusEvent((BLEDataEvent) event);
		}

		public void fireCusEvent(BLEDataEvent event) {
		}
	}

	public class BLEEventSourceObject extends EventSourceObject {
		public void addBleDataEventListener(BleDataEventListener listener) {
			addDataEventListener(listener);
		}
	}

	public class BLECharater {
		public final String uuid;
		public final String name;

		public BLECharater(String uuid, String name) {
			this.uuid = uuid;
			this.name = name;
		}
	}

	public class BLEServices {
		public final String uuid;
		public final List<BLECharater> charaters;

		public BLEServices(String uuid, List<BLECharater> charaters) {
			this.uuid = uuid;
			this.charaters = charaters;
		}
	}
}
