/*
 * Keeps one shared ATRfidReader per integer id, created by the first getInstance for that id and
 * reference counted so that each getInstance is matched by one onDestroy; the reader is destroyed
 * when its count drops to zero. Both getInstance and onDestroy first stop a reader that is
 * connected and running an action. The class also starts the Android Bluetooth enable,
 * discoverable and device-picker activities. onActivityResult reads the picker's id and address
 * extras and connects the matching reader. The static context is only stored and handed back.
 */
package com.ellevio.lib;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ellevio.lib.device.dialog.BleDeviceListActivity;
import com.ellevio.lib.device.dialog.DeviceListActivity;
import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.rfid.type.ActionState;

import java.util.Hashtable;
import java.util.Iterator;

public class ATRfidManager {

  /**
   * Request codes for startActivityForResult; onActivityResult acts only on the two device-list
   * codes.
   */
  public static final int REQUEST_ENABLE_BLUETOOTH = 1;
  public static final int REQUEST_DEVICE_LIST = 2;
  public static final int REQUEST_BLE_DEVICE_LIST = 3;

  /**
   * Id used by every overload that takes no id argument.
   */
  private static final int SINGLE_READER_ID = 0;

  private static final String VERSION = "4.37.2016062500";

  private static Context mContext;
  /**
   * Maps a reader id to its shared reader; getInstance adds entries and onDestroy removes them
   * when the count reaches zero.
   */
  private static Hashtable<Integer, ATRfidReader> readers = new Hashtable<Integer, ATRfidReader>();

  public static ATRfidReader getInstance() {
    return getInstance(SINGLE_READER_ID);
  }

  public static ATRfidReader getInstance(int id) {
    ATRfidReader reader = null;
    if (readers.containsKey(id)) {
      // get single instance
      reader = readers.get(id);
    } else {
      reader = new ATRfidReader(id);
      readers.put(id, reader);
    }
    // Every call, whether it creates the reader or reuses it, adds one reference that one
    // onDestroy call must release.
    reader.mRefCount++;
    // A connected reader with an action still running is stopped, so the new caller does not get a
    // busy reader.
    if (reader.getAction() != ActionState.Stop && reader.getState() == ConnectionState.Connected) {
      reader.stop();
    }
    return reader;
  }

  public static void onDestroy() {
    // Releases one reference on every registered reader, not just one id; removal goes through the
    // iterator so the map can change during the loop.
    for(Iterator<ATRfidReader> it = readers.values().iterator(); it.hasNext(); ) {
      ATRfidReader reader = it.next();
      if (reader.getAction() != ActionState.Stop && reader.getState() == ConnectionState.Connected) {
        reader.stop();
      }
      reader.mRefCount--;
      // With a count of 2, one call leaves 1 and keeps the reader; the next call reaches 0,
      // removes it from the map and destroys it.
      if (reader.mRefCount <= 0) {
        it.remove();
        reader.destroy();
      }
    }
  }

  public static void onDestroy(int id) {
    // Unknown ids are ignored, so calls after the reader was destroyed do nothing.
    if (!readers.containsKey(id)) {
      return;
    }
    ATRfidReader reader = readers.get(id);
    if (reader.getAction() != ActionState.Stop && reader.getState() == ConnectionState.Connected) {
      reader.stop();
    }
    reader.mRefCount--;
    if (reader.mRefCount <= 0) {
      readers.remove(id);
      reader.destroy();
    }
  }

  public static int getRefCount() {
    return getRefCount(SINGLE_READER_ID);
  }

  public static int getRefCount(int id) {
    if (!readers.containsKey(id)) {
      // -1 marks an id with no registered reader, apart from any real count.
      return -1;
    }
    return readers.get(id).mRefCount;
  }

  public static void setContext(Context context) {
    mContext = context;
  }

  public static Context getContext() {
    return mContext;
  }

  public static boolean isBluetoothSupported() {
    return (BluetoothAdapter.getDefaultAdapter() != null);
  }

  public static boolean isBluetoothLeSupported(Context context) {
    // Asks the package manager for the Bluetooth LE system feature, which classic Bluetooth
    // support does not imply.
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
  }

  public static void checkEnableBluetooth(Context context) {
    // Make sure Bluetooth is enabled
    BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    // A missing adapter also triggers the request; the context must be an Activity or the cast
    // throws ClassCastException.
    if (mBtAdapter == null || !mBtAdapter.isEnabled()) {
      Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      ((Activity) context).startActivityForResult(enableIntent, REQUEST_ENABLE_BLUETOOTH);
    }
  }

  public static void openDeviceListActivity(Context context) {
    openDeviceListActivity(context, SINGLE_READER_ID);
  }

  public static void openDeviceListActivity(Context context, int id) {
    final Intent intent = new Intent(context, DeviceListActivity.class);
    // The id travels in the "device_id" extra so onActivityResult can send the chosen address back
    // to the same reader.
    intent.putExtra("device_id", id);
    ((Activity) context).startActivityForResult(intent, REQUEST_DEVICE_LIST);
  }

  public static void openBleDeviceListActivity(Context context) {
    openBleDeviceListActivity(context, SINGLE_READER_ID);
  }

  public static void openBleDeviceListActivity(Context context, int id) {
    final Intent intent = new Intent(context, BleDeviceListActivity.class);
    intent.putExtra("device_id", id);
    ((Activity) context).startActivityForResult(intent, REQUEST_BLE_DEVICE_LIST);
  }

  public static boolean connectMostRecentDevice() {
    return connectMostRecentDevice(SINGLE_READER_ID);
  }

  public static boolean connectMostRecentDevice(int id) {
    if (!readers.containsKey(id)) {
      return false;
    }
    ATRfidReader reader = readers.get(id);
    // No stored address means there is no recent device, reported as false.
    if (reader.getAddress() == null) {
      return false;
    }
    reader.connectDevice();
    // true only reports that connectDevice was called for a known reader.
    return true;
  }

  public static void ensureDiscoverable(Context context, int Timeout) {
    BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    if (mBtAdapter != null) {
      // Prompts only when not already connectable and discoverable; Timeout becomes the
      // discoverable duration in seconds.
      if (mBtAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
        final Intent discoverableIntent =
            new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, Timeout);
        ((Activity) context).startActivity(discoverableIntent);
      }
    }
  }

  /**
   * To be called from the host Activity's onActivityResult; other request codes and non-OK results
   * do nothing.
   */
  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    int id = SINGLE_READER_ID;

    switch (requestCode) {
      case REQUEST_DEVICE_LIST:
        if (resultCode == Activity.RESULT_OK) {
          id = getReaderId(data);
          // A reader released while the picker was open is skipped.
          if (!readers.containsKey(id)) {
            return;
          }
          ATRfidReader reader = readers.get(id);
          reader.connectDevice(getReaderAddress(data));
        }
        break;
      case REQUEST_BLE_DEVICE_LIST:
        if (resultCode == Activity.RESULT_OK) {
          id = getReaderId(data);
          if (!readers.containsKey(id)) {
            return;
          }
          ATRfidReader bleReader = readers.get(id);
          // The BLE picker's result connects with connectBleDevice rather than connectDevice.
          bleReader.connectBleDevice(getReaderAddress(data));
        }
        break;
    }
  }

  public static int getReaderId(Intent data) {
    // If the key is absent, getInt yields 0, which is the default reader id.
    return data.getExtras().getInt("device_id");
  }

  public static String getReaderAddress(Intent data) {
    return data.getExtras().getString("device_device");
  }

  public static String getVersion() {
    return ATRfidManager.VERSION;
  }
}
