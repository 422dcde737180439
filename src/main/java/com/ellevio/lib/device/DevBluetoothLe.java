/*
 * Connects to a Bluetooth LE reader over GATT and moves bytes between it and the inherited stream.
 * connect() starts the link. onConnectionStateChange then asks for service discovery, and
 * onServicesDiscovered picks one of two services and sets mBleType, which decides how data is
 * framed both ways. For type BLE_TYPE_ILOGIC, outgoing data is escaped and split into 20-byte
 * writes, and incoming notifications are unescaped and gathered into CR LF terminated frames. Type
 * BLE_TYPE_BT53H passes bytes through unchanged. The writer thread and the GATT callbacks share
 * mState, mIsConnectComplete and mDataSending. Connected is reported only after notifications are
 * set up and the device is bonded.
 */
package com.ellevio.lib.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ellevio.lib.ATRfidManager;
import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.rfid.exception.ATRfidReaderException;
import com.ellevio.lib.rfid.type.ResultCode;
import com.ellevio.lib.util.SysUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Set up and torn down through connect() and disconnect(); most progress happens later in
 * mCallback and mReceiver.
 */
public class DevBluetoothLe extends Device {

	private static final boolean DEBUG = false;
	private static final boolean HAN_DEBUG = false;

	/**
	 * Limit on reconnect attempts while still Connecting. Both the disconnect callback and
	 * reconnect() add to mRetryCount, so it grows by two per retry. A successful STATE_CONNECTED
	 * resets it to zero.
	 */
	private static final int MAX_RETRY_COUNT = 3;
	
	/**
	 * Chosen in onServicesDiscovered by which service the peripheral offers. It selects escaped
	 * 20-byte packets or raw writes, and getStream or raw passing, for incoming data.
	 */
	private static final int BLE_TYPE_ILOGIC = 0;
	private static final int BLE_TYPE_BT53H = 1;
	/**
	 * Largest number of bytes getDataInSmallPackets puts in one characteristic write.
	 */
	private static final int BLE_DATA_SIZE = 20;

	public static final UUID UUID_BLASTER_SERVICE = UUID.fromString("0000FFF0-494C-4F47-4943-544543480000");
	public static final UUID UUID_BLASTER_READ_CHARACTERISTIC = UUID.fromString("0000FFF1-494C-4F47-4943-544543480000");	
	public static final UUID UUID_BLASTER_WRITE_CHARACTERISTIC = UUID.fromString("0000FFF2-494C-4F47-4943-544543480000");
	
	/**
	 * The read and write UUIDs below are equal, so this service uses one characteristic for both
	 * directions.
	 */
	public static final UUID UUID_BLASTER_BT53H_SERVICE = UUID.fromString("26CC3FC0-6241-F5B4-5347-63A3097F6764");
	public static final UUID UUID_BLASTER_READ_BT53H_CHARACTERISTIC = UUID.fromString("BF8796F1-64F7-70B5-1E41-09BB46D79100");	
	public static final UUID UUID_BLASTER_WRITE_BT53H_CHARACTERISTIC = UUID.fromString("BF8796F1-64F7-70B5-1E41-09BB46D79100");

	public static final UUID UUID_CHAR_EXT_PROP = UUID.fromString("00002900-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_CHAR_DESCRIPTION = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
	/**
	 * Standard Client Characteristic Configuration descriptor. Writing ENABLE_NOTIFICATION_VALUE
	 * to it makes the peripheral send notifications.
	 */
	public static final UUID UUID_CHAR_CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_CHAR_SRVR_CONFIG = UUID.fromString("00002903-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_CHAR_PRESENT_FORMAT = UUID.fromString("00002904-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_CHAR_AGG_FORMAT = UUID.fromString("00002905-0000-1000-8000-00805f9b34fb");

	/**
	 * Encoder progress kept between getDataInSmallPackets calls: the inverted byte still owed
	 * after a split escape, whether it is owed, and the next input index.
	 */
	private byte escape_data;
	private boolean escape_escape;
	private int escape_ptr;
	
	private BluetoothDevice mDevice;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothGattService mBluetoothService;
	private BluetoothGattCharacteristic mReadCharacteristic;
	private BluetoothGattCharacteristic mWriteCharacteristic;
	private BluetoothGattDescriptor mNotifyDescriptor;

	/**
	 * True while a characteristic write is in flight. It is set by sendDataEncoded and cleared by
	 * onCharacteristicWrite, by a failed write call, or on STATE_DISCONNECTED.
	 */
	private boolean mDataSending;
	
	/**
	 * Non-null only while mReceiver is registered, so unregistering twice is skipped.
	 */
	private BroadcastReceiver mBondStateReceiver;

	private int mRetryCount;
	
	private int mBleType;

    public DevBluetoothLe() {
        TAG = DevBluetoothLe.class.getSimpleName();

    	mStateChanged = null;
    	
    	mDevice = null;
		mBluetoothGatt = null;
		mBluetoothService = null;
		mReadCharacteristic = null;
		mWriteCharacteristic = null;
		mNotifyDescriptor = null;
		
		mDataSending = false;
		
		mBondStateReceiver = null;

		mRetryCount = 0;
		
		// Default framing until service discovery decides otherwise.
		mBleType = BLE_TYPE_ILOGIC;
    }
    
	@Override
	public void connect(String deviceAddress) {		
		try
		{
			// Throws for a malformed address; the catch then tears everything down.
			mDevice = mAdapter.getRemoteDevice(deviceAddress);
			// autoConnect is false, so this is a direct attempt. The outcome arrives later in
			// onConnectionStateChange.
			mBluetoothGatt = mDevice.connectGatt(null, false, mCallback);
		}
		catch (Exception e)
		{
			ATLog.e(TAG, e, "ERROR. Failed to connect bluetooth GATT server ([%s])", deviceAddress);
			disconnect();
			return;
		}
		if (!createStream())
		{
			disconnect();
			return;			
		}
		// Connecting is what makes a later STATE_DISCONNECTED trigger reconnect() instead of a
		// final disconnect.
		setState(ConnectionState.Connecting);		
	}
	
	@Override
	public void listen() {
		//do nothing
	}
	
	@Override
	public void waitConnection() {
		// Polls every 100 ms with no timeout. The flag is set by onDescriptorWrite for the first
		// service type, or directly in onServicesDiscovered for the second.
		while (!mIsConnectComplete)
		{
			SysUtil.sleep(100);
		}		
	}

	@Override
	public synchronized void disconnect() {
		
		// The receiver goes first so no bond event can set Connected during teardown.
		unregisterBondStateReceiver();
		
		destroyStream();		
		
		// Only the first call after a connection closes GATT and reports Disconnected. Later calls
		// just find mBluetoothGatt null.
		if (mBluetoothGatt != null)
		{
			try
			{
				mBluetoothGatt.close();
			}
			catch (Exception e)
			{
				ATLog.e(TAG, e, "ERROR. [%s] Failed to disconnect bluetooth GATT server", toString());
			}
			mDevice = null;
			mBluetoothGatt = null;
			mBluetoothService = null;
			mReadCharacteristic = null;
			mWriteCharacteristic = null;
			setState(ConnectionState.Disconnected);			
		}
	}
	
	private void reconnect() {
		
		// Read before closing, because getAddress() returns "" once mBluetoothGatt is null.
		String deviceAddress = getAddress();
		
		unregisterBondStateReceiver();
		
		destroyStream();
		
		if (mBluetoothGatt != null)
		{
			try
			{
				mBluetoothGatt.close();
			}
			catch (Exception e)
			{
				ATLog.e(TAG, e, "ERROR. Failed to disconnect bluetooth GATT server - [%s] ", deviceAddress);
			}
			mDevice = null;
			mBluetoothGatt = null;
			mBluetoothService = null;
			mReadCharacteristic = null;
			mWriteCharacteristic = null;			
		}
		// State is left as Connecting, so another disconnect during this attempt loops back
		// through the retry logic.
		mRetryCount++;
		try
		{
			mDevice = mAdapter.getRemoteDevice(deviceAddress);
			mBluetoothGatt = mDevice.connectGatt(null, false, mCallback);
		}
		catch (Exception e)
		{
			ATLog.e(TAG, e, "ERROR. Failed to reconnect bluetooth GATT server ([%s])", deviceAddress);
			disconnect();
			return;
		}
		if (!createStream())
		{
			disconnect();
			return;			
		}
		setState(ConnectionState.Connecting);		
	}
	
	@Override
	public synchronized String getName() {
		
		// Returns "" rather than null, with no GATT or an unnamed device, so callers can format it
		// directly.
		if (mBluetoothGatt == null) return "";
		
		String name = mBluetoothGatt.getDevice().getName();
		return name == null ? "" : name.trim();
	}

	@Override
	public synchronized String getAddress() {
		
		if (mBluetoothGatt == null) return "";

		return mBluetoothGatt.getDevice().getAddress();
	}

	@Override
	public synchronized void write(byte[] buffer) throws ATRfidReaderException {
		
		// Only Connected allows writes; Connecting is rejected too. Any send failure below is
		// reported as InOperation.
		if (mState != ConnectionState.Connected) throw new ATRfidReaderException(ResultCode.NotConnected);

		try
		{			
			sendDataEncoded(buffer);
		}
		catch(Exception e)
		{
			throw new ATRfidReaderException(ResultCode.InOperation);
		}		
	}
	
	@Override
	public String toString() {
		
		if (mBluetoothGatt == null) return "";
		
		String name = mBluetoothGatt.getDevice().getName();
		// Two spaces after the comma. A device with name " R1 " becomes "R1,  " followed by its
		// address.
		return String.format(Locale.US, "%s,  %s", name == null ? "" : name.trim(), mBluetoothGatt.getDevice().getAddress());
	}
	
	private void registerBondStateReceiver()
	{	
		Context context = ATRfidManager.getContext();

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		
		// Keeping the reference lets unregisterBondStateReceiver know whether a registration
		// exists.
		mBondStateReceiver = mReceiver;
		context.registerReceiver(mBondStateReceiver, filter);
		
		ATLog.i(TAG, "INFO. Register bond state receiver");
	}
	
	private void unregisterBondStateReceiver()
	{
		if (mBondStateReceiver == null) return;
		
		ATLog.i(TAG, "INFO. Unregister bond state receiver");

		Context context = ATRfidManager.getContext();
		try {
			context.unregisterReceiver(mBondStateReceiver);
		} catch (Exception e) {
			ATLog.e(TAG, "ERROR. Failed to unregister bond state receiver", e);
		}
		mBondStateReceiver = null;
	}
	

	/**
	 * Decoder state carried across notifications: the last byte was CR, a CR LF ended the frame in
	 * this call, the next byte is escaped, and the fragments of the frame so far.
	 */
	private boolean crlf_cr = false;
	private boolean crlf = false;
	private boolean escape = false;
	private List<byte[]> rxdatas = new ArrayList<byte[]>();

	/**
	 * Unescapes one notification in place and appends it to rxdatas. It returns the joined frame
	 * without its CR LF once a LF follows a CR, otherwise null. Writing in place is possible
	 * because the output index n never passes the input index k. For example, "AB\r" then "\nXY"
	 * first stores [A,B,\r]. The second call then trims the CR, returns [A,B] and keeps nothing
	 * after the LF.
	 */
	private byte[] getStream(byte[] bytes)
	{
		int length = bytes.length;
		int i;
		// Input ends at the first zero byte. A notification starting with zero returns null with
		// no state change.
		for (i = 0; i < length; i++)
		{
			if (bytes[i] == 0x00) break;
		}
		if (i <= 0) return null;
		
		int n = 0;
		int k = 0;
		while (k < i)
		{
			if (crlf_cr && bytes[k] == 0x0A)
			{
				crlf_cr = false;
				crlf = true;
				// Takes back the CR already copied. If it was copied in the previous notification,
				// n goes negative and that fragment is shortened instead.
				n--;
				if (n < 0)
				{
					// the CR came at the end of the previous packet, drop it there
					int last = rxdatas.size() - 1;
					byte[] prev = rxdatas.get(last);
					byte[] temp = new byte[prev.length + n];
					System.arraycopy(prev, 0, temp, 0, temp.length);
					rxdatas.set(last, temp);
					n = 0;
				}
				break;
			}
			crlf_cr = false;
			
			// An escape byte at the end of one notification carries over, so the first byte of the
			// next one is inverted.
			if (escape)
			{				
				escape = false;
				bytes[n++] = (byte) ~bytes[k];
			}
			else
			{
				if (bytes[k] == (byte) 0xC8)
				{
					escape = true;
				}
				else
				{
					bytes[n++] = bytes[k];	
				}				
				
				// Only unescaped bytes can start a CR LF, so an escaped 0x0D inside the data does
				// not end the frame.
				if (bytes[k] == 0x0D)
				{
					crlf_cr = true;					
				}									
			}
			k++;
		}		
				
		if (n > 0) {
			byte[] temp = new byte[n];
			System.arraycopy(bytes, 0, temp, 0, temp.length);
			rxdatas.add(temp);	
		}
		
		if (crlf) {
			
			crlf = false;
			
			int count = rxdatas.size();
			
			if (crlf_cr) count--;
			
			int packetLength = 0;
			for (int a = 0; a < count; a++)
			{
				byte[] temp = rxdatas.get(a);
				packetLength += temp.length;
			}

			if (packetLength > 0)
			{
				byte[] result = new byte[packetLength];
				int ptr = 0;
				for (int b = 0; b < count; b++)
				{					
					byte[] temp = rxdatas.get(b);
					int tempLength = temp.length;
					if (ptr + tempLength > result.length) tempLength = result.length - ptr;
					System.arraycopy(temp, 0, result, ptr, tempLength);
					ptr += tempLength;
				}
				if (crlf_cr) {
					byte[] temp = rxdatas.get(count);
					rxdatas.clear();
					rxdatas.add(temp);
				} else
					rxdatas.clear();
				return result;
			}
		}

		return null;		
	}
	
	private synchronized void sendDataEncoded(byte values[]) throws Exception
	{
		// Null or empty input sends nothing and leaves mDataSending untouched.
		if (values == null || values.length == 0) return;
		
		byte[] temp = null;
		int length = values.length;

		switch(mBleType)
		{
		case BLE_TYPE_ILOGIC:
			// reset is true only here, so each message starts encoding from index 0.
			temp = getDataInSmallPackets(BLE_DATA_SIZE, values, length, true);	
			break;
		case BLE_TYPE_BT53H:
			temp = values;
			break;
		}
		
		while (temp != null)
		{			
			mDataSending = true;
			try
			{
				// The BT53H type sends the whole buffer in one write, with no splitting or
				// escaping.
				mWriteCharacteristic.setValue(temp);
				if (!mBluetoothGatt.writeCharacteristic(mWriteCharacteristic)) {
					mDataSending = false;
					throw new IOException("writeCharacteristic returned false");
				}
			}
			catch (Exception e)
			{
				ATLog.e(TAG, "ERROR. [%s] Failed to send data encoded", toString());
				throw e;			
			}
			
			// GATT allows one outstanding operation, so the next packet waits until
			// onCharacteristicWrite or a disconnect clears the flag.
			while (isSent())
			{
				SysUtil.sleep(0);
			}
			
			switch(mBleType)
			{
			case BLE_TYPE_ILOGIC:
				temp = getDataInSmallPackets(BLE_DATA_SIZE, values, length, false);
				break;
			case BLE_TYPE_BT53H:
				temp = null;
				break;
			}
		}
	}
	
    private boolean isSent()
    {        	
    	return mDataSending;
    }
	
	/**
	 * Produces the next packet of at most packetSize bytes from values, escaping 0xC8, 0x54, 0x0D,
	 * 0x0A and 0x00 as 0xC8 followed by the inverted byte. Progress is held in instance fields, so
	 * reset must be true for the first packet of each message, and no two messages can be encoded
	 * at once on one instance. Returns null once all input is consumed.
	 */
	private byte[]  getDataInSmallPackets(int packetSize, byte[] values, int length,  boolean reset)
	{
		if (reset) {
			escape_escape = false;
			escape_ptr = 0;
		}
		
		// Returns null only when input is used up and no split escape byte is still owed.
		if (escape_ptr >= length && !escape_escape) return null;
		
		int cnt = 0;
		byte[] buffer = new byte[packetSize];
		
		// The inverted byte left over when 0xC8 filled the previous packet goes first. For
		// example, {0x41, 0x0D} becomes {0x41, 0xC8, 0xF2}.
		if (escape_escape) {
			escape_escape = false;
			buffer[cnt] = escape_data;
			cnt++;
		}

		while (escape_ptr < length)
		{
			if (values[escape_ptr] == (byte) 0xC8 || values[escape_ptr] == 0x54 || values[escape_ptr] == 0x0D || values[escape_ptr] == 0x0A || values[escape_ptr] == 0x00) {
				escape_escape = true;
				escape_data = (byte)(~values[escape_ptr++]);
				buffer[cnt++] = (byte)0xC8;
				if (cnt >= packetSize) break;
				escape_escape = false;
				buffer[cnt++] = escape_data;
				if (cnt >= packetSize) break;
				
			}
			else {
				buffer[cnt++] = values[escape_ptr++];
				if (cnt >= packetSize) break;
			}
		}

		// A full packet is returned as is, and a shorter tail is copied to its exact size. For
		// example, 25 plain bytes give 20, then 5, then null.
		if (cnt >= packetSize) return buffer;
		
		byte[] result = new byte[cnt];
		System.arraycopy(buffer, 0, result, 0, result.length);
		
		return result;
	}
	
	/**
	 * Runs on a Bluetooth binder thread, not on the caller's thread, so it shares fields with the
	 * writer thread.
	 */
	private BluetoothGattCallback mCallback = new BluetoothGattCallback() {
		
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			ATLog.i(TAG, "EVENT. [%s] onServicesDiscovered(%d)", DevBluetoothLe.this.toString(), status);
						
			// The first service is tried before the second; finding neither ends the connection.
			BluetoothGattService service = gatt.getService(UUID_BLASTER_SERVICE);
			
			BluetoothGattService service2 = null;
			if (service == null) {	
				service2 = gatt.getService(UUID_BLASTER_BT53H_SERVICE);
				if (service2 == null) {
					ATLog.e(TAG, "ERROR. Failed to not found RF Blaster service");
					disconnect();
					setState(ConnectionState.Disconnected);
					return;			
				}
			}
			ATLog.i(TAG, "INFO. Finded RF Blaster Service");
			
			if (service != null) {
				mBleType = BLE_TYPE_ILOGIC;
				mBluetoothService = service;
				mWriteCharacteristic = mBluetoothService.getCharacteristic(UUID_BLASTER_WRITE_CHARACTERISTIC);
				if (mWriteCharacteristic == null)
				{
					ATLog.e(TAG, "ERROR. Failed to not found RF Blaster write characteristic [%s]", UUID_BLASTER_WRITE_CHARACTERISTIC.toString());
					disconnect();
					setState(ConnectionState.Disconnected);
					return;			
				}
				// Default write type expects a response, which is what produces
				// onCharacteristicWrite and releases sendDataEncoded.
				mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
				ATLog.i(TAG, "INFO. Finded RF Blaster write characteristic");
				
				mReadCharacteristic = mBluetoothService.getCharacteristic(UUID_BLASTER_READ_CHARACTERISTIC);
				if (mReadCharacteristic == null)
				{
					ATLog.e(TAG, "ERROR. Failed to not found RF Blaster read characteristic [%s]", UUID_BLASTER_READ_CHARACTERISTIC.toString());
					disconnect();
					setState(ConnectionState.Disconnected);
					return;			
				}
				ATLog.i(TAG, "INFO. Finded RF Blaster read characteristic");

				// Cleared before enabling notifications so waitConnection blocks until
				// onDescriptorWrite confirms the descriptor write.
				mIsConnectComplete = false;
				// Enables delivery locally; the peripheral also needs the descriptor write below.
				mBluetoothGatt.setCharacteristicNotification(mReadCharacteristic, true);
				
				mNotifyDescriptor = mReadCharacteristic.getDescriptor(UUID_CHAR_CLIENT_CONFIG);
				if (mNotifyDescriptor == null)
				{
					ATLog.e(TAG, "ERROR. Failed to not found RF Blaster read characteristic [%s]", UUID_BLASTER_READ_CHARACTERISTIC.toString());
					disconnect();
					setState(ConnectionState.Disconnected);
					return;					
				}
				
				mNotifyDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				// A refused write is only logged and setup continues.
				if (!mBluetoothGatt.writeDescriptor(mNotifyDescriptor)) {
					ATLog.e(TAG, "ERROR. Failed to write descriptor");
				}
				ATLog.i(TAG, "INFO. Set Read Characteristic Notification");
				
				int bondState = mDevice.getBondState(); 
				ATLog.d(TAG, "+++ DEBUG. BluetoothDevice Bond State [%d]", bondState);
				// An already bonded device is reported Connected after 500 ms. Otherwise mReceiver
				// does this when bonding completes.
				if (bondState == BluetoothDevice.BOND_BONDED) {
					
					SysUtil.sleep(500);
					
					setState(ConnectionState.Connected);
				} else {
					registerBondStateReceiver();
				}
			} else if (service2 != null) {
				mBleType = BLE_TYPE_BT53H;
				mBluetoothService = service2;
				mWriteCharacteristic = mBluetoothService.getCharacteristic(UUID_BLASTER_WRITE_BT53H_CHARACTERISTIC);
				if (mWriteCharacteristic == null)
				{
					ATLog.e(TAG, "ERROR. Failed to not found RF Blaster write characteristic [%s]", UUID_BLASTER_WRITE_BT53H_CHARACTERISTIC.toString());
					disconnect();
					setState(ConnectionState.Disconnected);
					return;			
				}
				mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
				ATLog.i(TAG, "INFO. Finded RF Blaster write characteristic");
				
				mReadCharacteristic = mBluetoothService.getCharacteristic(UUID_BLASTER_READ_BT53H_CHARACTERISTIC);
				if (mReadCharacteristic == null)
				{
					ATLog.e(TAG, "ERROR. Failed to not found RF Blaster read characteristic [%s]", UUID_BLASTER_READ_BT53H_CHARACTERISTIC.toString());
					disconnect();
					setState(ConnectionState.Disconnected);
					return;			
				}
				ATLog.i(TAG, "INFO. Finded RF Blaster read characteristic");

				// No descriptor is written for this type, so the connection counts as complete
				// right away.
				mBluetoothGatt.setCharacteristicNotification(mReadCharacteristic, true);
				
				mIsConnectComplete = true;

				SysUtil.sleep(500);
				setState(ConnectionState.Connected);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			
			// Cleared whatever the status, which lets sendDataEncoded send its next packet.
			if (mDataSending) mDataSending = false;
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			
			byte[] bytes = characteristic.getValue();
			if (bytes == null) return;
			if (bytes.length <= 0) return;
			
			switch(mBleType)
			{
			case BLE_TYPE_ILOGIC:
				// Returns null until a whole CR LF frame has arrived, so partial notifications are
				// held, not forwarded.
				bytes = getStream(bytes);
				break;
			case BLE_TYPE_BT53H:
				break;
			default:
				bytes = null;
				break;
			}
			
			if (bytes == null) return;
			
			try {
				// A failure writing to the stream drops the whole connection.
				mWriter.write(bytes);
			} catch (IOException e) {
				ATLog.d(TAG, e, "ERROR. Failed to receive data");
				disconnect();
			}	
		}

		@Override
		public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
			
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			// Compared by identity with the descriptor written in onServicesDiscovered.
			if (descriptor == mNotifyDescriptor) {
				ATLog.d(TAG, "@@@@ DEBUG. Writed Notification Descriptor");
				mIsConnectComplete = true;
			}
		}

		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, int status,
				int newState) {
			
			switch(newState)
			{
				case BluetoothProfile.STATE_CONNECTED:	
					{
						ATLog.i(TAG, "EVENT. [%s] onConnectionStateChange(%d, STATE_CONNECTED)", DevBluetoothLe.this.toString(), status);
						// A successful link resets the retry budget before discovery starts.
						mRetryCount = 0;
						try
						{
							mBluetoothGatt.discoverServices();
						}
						catch(Exception e)
						{
							ATLog.e(TAG, e, "ERROR. [%s] Failed to discover service", DevBluetoothLe.this.toString());
							disconnect();
							setState(ConnectionState.Disconnected);							
						}
					}
					break;
				case BluetoothProfile.STATE_DISCONNECTED:
					{
						ATLog.i(TAG, "EVENT. [%s] onConnectionStateChange(%d, STATE_DISCONNECTED)", DevBluetoothLe.this.toString(), status);
						// Releases a sender blocked in sendDataEncoded, since no write
						// confirmation will arrive now.
						mDataSending = false;
						if (mState == ConnectionState.Connecting)
						{
							// reconnect!!
							mRetryCount++;
							// Past the limit, the link is dropped for good; otherwise reconnect()
							// tries again with the same address.
							if (mRetryCount > MAX_RETRY_COUNT)
							{
								mRetryCount = 0;
								disconnect();
							}
							else
							{
								reconnect();								
							}
						}
						else
						{	
							// A disconnect after Connected is final and is not retried.
							mRetryCount = 0;
							disconnect();
						}
					}
					break;
			}
		}
		
	};
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Ignores bond events for other devices, and any that arrive after disconnect()
				// cleared mDevice.
				if (mDevice == null || device == null || !mDevice.getAddress().equals(device.getAddress())) return;
				final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
				
				switch (state) {
				case BluetoothDevice.BOND_BONDING:
					ATLog.i(TAG, "EVENT. ACTION_BOND_STATE_CHANGED [BOND_BONDING]");
					break;
				
				case BluetoothDevice.BOND_BONDED:
					ATLog.i(TAG, "EVENT. ACTION_BOND_STATE_CHANGED [BOND_BONDED]");
					// Unregistered first, so only one Connected transition comes from bonding.
					unregisterBondStateReceiver();

					SysUtil.sleep(500);
					
					setState(ConnectionState.Connected);		
					break;
					
				case BluetoothDevice.BOND_NONE:
					// Bonding failure is only logged; the state stays as it was.
					ATLog.i(TAG, "EVENT. ACTION_BOND_STATE_CHANGED [BOND_NONE]");
					break;
				}				
			}
		}
	};
}
