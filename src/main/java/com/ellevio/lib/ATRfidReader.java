/*
 * Wraps a Bluetooth or Bluetooth LE RFID reader module behind a synchronous command API and an
 * asynchronous event stream. A connect call builds a Device and a ModuleRfBlaster. When the device
 * reports Connected, the module is started, a Watcher thread is launched, and a separate init
 * thread reads firmware and capability data and resets the masks; only after that is Connected
 * posted to listeners. Nearly every command runs in the same order: reset mLastResultCode, fail
 * with NotConnected when no module exists, call mModule.stopSync(), then issue the module call and
 * record its result. Module and device callbacks are posted to an Android Handler, which forwards
 * them to the registered ATRfidEventListener instances.
 */
package com.ellevio.lib;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.ellevio.lib.barcode.ParamHelper;
import com.ellevio.lib.barcode.ParamValueList;
import com.ellevio.lib.barcode.args.DecodeEventArgs;
import com.ellevio.lib.barcode.type.BarcodeType;
import com.ellevio.lib.barcode.type.ParamName;
import com.ellevio.lib.device.DevBluetooth;
import com.ellevio.lib.device.DevBluetoothLe;
import com.ellevio.lib.device.Device;
import com.ellevio.lib.device.event.ConnectionStateListener;
import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.diagnostics.Dump;
import com.ellevio.lib.rfid.ModuleRfBlaster;
import com.ellevio.lib.rfid.args.AccessResultArgs;
import com.ellevio.lib.rfid.args.ReadedTagArgs;
import com.ellevio.lib.rfid.event.ATRfidEventListener;
import com.ellevio.lib.rfid.event.ATRfidEventListenerManager;
import com.ellevio.lib.rfid.exception.ATRfidReaderException;
import com.ellevio.lib.rfid.params.LockParam;
import com.ellevio.lib.rfid.params.MinMaxValue;
import com.ellevio.lib.rfid.params.SelectMaskEpcParam;
import com.ellevio.lib.rfid.params.SelectMaskParam;
import com.ellevio.lib.rfid.params.StringIntegerValue;
import com.ellevio.lib.rfid.protocol.event.ProtocolRfidEventListener;
import com.ellevio.lib.rfid.type.ActionState;
import com.ellevio.lib.rfid.type.BuzzerState;
import com.ellevio.lib.rfid.type.CommandType;
import com.ellevio.lib.rfid.type.LbtItem;
import com.ellevio.lib.rfid.type.MemoryBank;
import com.ellevio.lib.rfid.type.RemoteKeyState;
import com.ellevio.lib.rfid.type.ResultCode;
import com.ellevio.lib.rfid.type.SelectFlag;
import com.ellevio.lib.rfid.type.SessionFlag;
import com.ellevio.lib.rfid.type.SessionType;
import com.ellevio.lib.rfid.type.TagDataType;
import com.ellevio.lib.util.SysUtil;
import com.ellevio.lib.util.Version;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Most public methods record their outcome in mLastResultCode. getResultCode therefore reflects
 * only the latest call, and that includes the public methods that the init thread calls itself.
 */
public class ATRfidReader {

    /**
     * Every ATLog call in this class is guarded by this flag. Turning it off silences all of them,
     * including the event traces in the handler and the protocol callbacks.
     */
    private static final boolean LOG_ENABLED = true;

    private static final String TAG = "RfidReader";

    /**
     * Number of low bits examined in the 64-bit value returned by getLBTMask. Bits 50 and above
     * are never turned into slots.
     */
    private static final int MAX_LBT = 50;

    /**
     * Message.what codes posted to mHandler and switched on in EventHandler.handleMessage. Each
     * code is paired with exactly one payload type in msg.obj and one listener raise call, so a
     * new code needs both a case there and a name in getEventName.
     */
    private static final int EVENT_STATE_CHANGED = 1000;
    private static final int EVENT_ACTION_CHANGED = 1001;
    private static final int EVENT_READED_TAG = 1002;
    private static final int EVENT_ACCESS_RESULT = 1003;
    private static final int EVENT_COMMAND_COMPLETE = 1004;
    private static final int EVENT_LOAD_TAG = 1005;
    private static final int EVENT_LOAD_DEBUG = 1006;
    private static final int EVENT_DETACT_BARCODE = 1007;
    private static final int EVENT_REMOTE_KEY = 1008;

    /**
     * These bounds serve two purposes. They are the range reported before init finishes, and they
     * clamp the module's own range: a reported maximum above 300 becomes 300, and a minimum below
     * 50 becomes 50.
     */
    private static final int DEFAULT_MIN_POWER_LEVEL = 50;
    private static final int DEFAULT_MAX_POWER_LEVEL = 300;

    /**
     * Milliseconds a watched command may run, measured from the tick stored by WatchStart, before
     * the Watcher treats it as timed out.
     */
    private static final int COMMAND_TIMEOUT = 500;

    /**
     * Pause between init steps. With 0, each SysUtil.sleep(COMMAND_DELAY_TIME) in mInitReader asks
     * for no delay.
     */
    private static final int COMMAND_DELAY_TIME = 0;

    /**
     * Milliseconds the Watcher sleeps between timeout checks. A timeout is therefore noticed
     * between 500 and roughly 524 ms after the tick, not exactly at 500.
     */
    private static final int WATCHER_INTERVAL = 24;

    // Firmware version from which the barcode mode is handled by the module itself
    private static final int BARCODE_SUPPORT_VERSION = 0x07020502;

    /**
     * Upper bound passed to Version.isRange during init when deciding whether the BLE firmware
     * version is read at all.
     */
    private static final int MIN_BLE_VERSION = 0x06000000;

    /**
     * Selection mask slots run from this value inclusive up to MAX_SELECTION_MASK exclusive, so
     * valid indices are 0 to 7.
     */
    public static final int MIN_SELECTION_MASK = 0;

    /**
     * Exclusive upper bound for slots. getSelectionMask and setSelectionMask throw OutOfRange for
     * index 8, and clearSelectionMask walks exactly the 8 slots 0 to 7.
     */
    public static final int MAX_SELECTION_MASK = 8;

    /**
     * Used as a limit in three places. Init tries the firmware version read 3 times,
     * getBarcodeParam makes 4 attempts because of its do-while, and the Watcher counts consecutive
     * stop attempts against it.
     */
    private static final int MAX_STOP_COUNT = 3;

    /**
     * Bit of the barcode power state tested during init on older firmware to decide whether a
     * barcode module is present.
     */
    private static final int BARCODE_MODULE_ENABLED = 0x0008;

    /**
     * Base delay in milliseconds for barcode mode changes. Init waits the full value after
     * powering the barcode module on; setBarcodeMode waits a fifth of it (1000 ms) after entering
     * bypass mode and a fiftieth (100 ms) between revision polls.
     */
    private static final int DELAY_BARCODE_MODE_CHANGE = 5000;

    private static final int OPERATION_MODE_NONE = 0;

    private static final int OPERATION_MODE_READY = 1;

    private static final int OPERATION_MODE_ERROR = 2;
    
    /**
     * Protocol layer for the current connection. It is null before any connect, after
     * disconnectDevice and after a failed init, and that null is what every NotConnected check
     * tests.
     */
    private ModuleRfBlaster mModule;

    /**
     * Fixed at construction; only getId reports it.
     */
    private int mDeviceId;

    /**
     * Counts Watcher timeouts seen while the action is Stop. It is reset to 0 when a Stop action
     * event is handled or when it reaches MAX_STOP_COUNT.
     */
    private int mStopCount;

    /**
     * Filled by the init thread and used to set Version. It stays empty until init has read it.
     */
    private String mFirmwareVersion;

    /**
     * Read during init only when the Version.isRange check passes; otherwise init sets it to
     * empty.
     */
    private String mBleVersion;

    /**
     * Cached power gain bounds returned by getPowerGainRange. Init replaces them with the clamped
     * range reported by the module.
     */
    private int mMinPowerLevel;

    private int mMaxPowerLevel;

    /**
     * Remembered by connectDevice, connectBleDevice and setAddress so the no-argument connect
     * overloads can reuse it.
     */
    private String mDeviceAddress;

    /**
     * Holds all registered listeners. The handler raises every event through it, and destroy
     * empties it.
     */
    private ATRfidEventListenerManager mListener;

    /**
     * Created on the first Connected state and cancelled on Disconnected. The null checks around
     * it keep at most one running per reader.
     */
    private Watcher mWatcher;

    /**
     * Transport created by the connect methods. It stays null until the first connect, and in that
     * case getState reports Disconnected without asking anything.
     */
    private Device mDevice;

    /**
     * Current operation as this class sees it. Command methods set it before their module call,
     * the module's action callback overwrites it, and onReadedTag reads it to drop tags that
     * arrive after a stop.
     */
    private ActionState mAction;

    protected int mRefCount;

    /**
     * Slot numbers built by getLbtMask and cached here. getLbt and setLbt fill it on first use and
     * reuse it afterwards.
     */
    private int[] mLbtMask;

    /**
     * Barcode mode as last requested through setBarcodeMode on older firmware. getBarcodeMode
     * requires it as well as the module's own state.
     */
    private boolean mIsBarcodeMode;
    
    /**
     * Whether init found a barcode module, decided by getBarcodeState on newer firmware or by the
     * power state bit on older firmware.
     */
    private boolean mIsBarcodeModule;

    /**
     * Chooses how a decoded barcode event ends decoding: true calls only stopSync, false calls
     * stopDecode, which also sets the action to Stop.
     */
    private boolean mIsBarcodeContinueMode;

    /**
     * Result of the latest command. Most methods reset it to NoError on entry, so a later
     * successful call hides an earlier failure.
     */
    private ResultCode mLastResultCode;

    /**
     * Both are set while mInitReader runs, and every exit path of that runnable clears them again.
     */
    private Thread mInitThread;

    private boolean mIsInitializing;

    /**
     * A plain Handler binds to the Looper of the thread that runs the constructor. All listener
     * callbacks are delivered on that thread, which must have a Looper.
     */
    private final Handler mHandler;

    /**
     * Only sets defaults; no hardware is touched until a connect method is called.
     */
    protected ATRfidReader(int deviceId) {
        mDeviceId = deviceId;
        mStopCount = 0;
        mFirmwareVersion = "";
        mBleVersion = "";
        mMinPowerLevel = DEFAULT_MIN_POWER_LEVEL;
        mMaxPowerLevel = DEFAULT_MAX_POWER_LEVEL;
        mDeviceAddress = null;
        mListener = new ATRfidEventListenerManager();
        mDevice = null;
        mAction = ActionState.Stop;
        mRefCount = 0;
        mLbtMask = null;
        mIsBarcodeMode = false;
        mIsBarcodeModule = false;
        mIsBarcodeContinueMode = false;
        mLastResultCode = ResultCode.NoError;
        mInitThread = null;
        mIsInitializing = false;
        // EventHandler keeps only a weak reference to the reader, so messages still in the queue
        // do not keep a discarded reader alive.
        mHandler = new EventHandler(this);
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. $Constructor()");
    }

    /**
     * Listeners are removed before the disconnect. Any state message produced by the disconnect is
     * handled later by the Handler and then finds no listener to raise.
     */
    public void destroy() {
        mListener.removeAll();
        disconnectDevice();
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. destroy()");
    }

    public int getId() {
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getId() - [%d]", mDeviceId);
        return mDeviceId;
    }

    /**
     * Reports the outcome stored by the most recent call; it does not query the device.
     */
    public ResultCode getResultCode() {
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getResultCode() - [%s]", mLastResultCode);
        return mLastResultCode;
    }

    /**
     * The value is decided during init and stays false until init has checked the module.
     */
    public boolean isBarcodeModule() {
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. isBarcodeModule() - [%s]", mIsBarcodeModule);
        return mIsBarcodeModule;
    }

    /**
     * Reuses the address saved by setAddress or by an earlier connect. If none was ever set, null
     * is passed on.
     */
    public void connectDevice() {
        connectDevice(mDeviceAddress);
    }

    /**
     * Each call replaces mDevice and mModule with new instances and does not disconnect earlier
     * ones. When reconnecting, call disconnectDevice first.
     */
    public void connectDevice(String address) {
        mLastResultCode = ResultCode.NoError;
        mDeviceAddress = address;
        mDevice = new DevBluetooth();
        // The state listener is attached before connect is issued, because its Connected branch is
        // what starts the module, the Watcher and init.
        mDevice.setStateChangedListener(mStateChangeListener);
        mDevice.connect(address);
        // The module wraps the device and routes protocol callbacks to mProtoclEventListener,
        // which posts them to mHandler.
        mModule = new ModuleRfBlaster(mDevice, mProtoclEventListener);
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. connectDevice([%s])", address);
    }

    public void connectBleDevice() {
        connectBleDevice(mDeviceAddress);
    }

    /**
     * Same flow as connectDevice, but over a Bluetooth LE transport object.
     */
    public void connectBleDevice(String address) {
        mLastResultCode = ResultCode.NoError;
        mDeviceAddress = address;
        mDevice = new DevBluetoothLe();
        mDevice.setStateChangedListener(mStateChangeListener);
        mDevice.connect(address);
        mModule = new ModuleRfBlaster(mDevice, mProtoclEventListener);
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. connectBleDevice([%s])", address);
    }

    /**
     * Barcode state is undone only while still connected, since that needs a live module. Failures
     * there are logged and do not stop the rest of the disconnect.
     */
    public void disconnectDevice() {
        if ( mModule != null && getState() == ConnectionState.Connected ) {
            if (Version.isLaster(BARCODE_SUPPORT_VERSION)) {
                try {
                    mModule.setBarcodeMode(false);
                } catch (ATRfidReaderException e) {
                    if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. disconnectDevice() - Failed to set uhf mode");
                }
            }else{
                try {
                    mModule.setBarcodePowerState(0);
                } catch (ATRfidReaderException e) {
                    if ( LOG_ENABLED ) ATLog.e(TAG, e ,"ERROR. disconnectDevice() - Failed to power off barcode module");
                }
            }
        }
        // Reset to NoError regardless of what the barcode cleanup above did.
        mLastResultCode = ResultCode.NoError;
        if ( mDevice != null ) mDevice.disconnect();
        // mModule becomes null after the device disconnect, so every later command fails fast with
        // NotConnected until the next connect.
        if ( mModule != null ) {
            mModule.stopModule();
            mModule = null;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. disconnectDevice()");
    }

    /**
     * Returns Disconnected, without logging, when no device has been created yet.
     */
    public ConnectionState getState() {
        if ( mDevice == null )
            return ConnectionState.Disconnected;
        ConnectionState ret = mDevice.getState();
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getState() - [%s]", ret);
        return ret;
    }

    public String getAddress() {
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getAddress() - [%s]", mDeviceAddress);
        return mDeviceAddress;
    }

    public void setAddress(String address) {
        mDeviceAddress = address;
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setAddress([%s])", address);
    }

    /**
     * Reflects the last value set locally or by the module's action callback; the device is not
     * queried.
     */
    public ActionState getAction() {
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getAction() - [%s]", mAction);
        return mAction;
    }

    /**
     * Returns the cached string read during init, which is empty before init succeeds. It also
     * resets mLastResultCode as a side effect.
     */
    public String getFirmwareVersion() {
        mLastResultCode = ResultCode.NoError;
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getFirmwareVersion() - [%s]", mFirmwareVersion);
        return mFirmwareVersion;
    }

    /**
     * Cached like the firmware version; empty when init skipped the BLE read or has not run yet.
     */
    public String getBleVersion() {
        mLastResultCode = ResultCode.NoError;
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getBleVersion() - [%s]", mBleVersion);
        return mBleVersion;
    }

    /**
     * Returns a new object on each call, holding the cached bounds: 50 and 300 before init, the
     * clamped module range after it.
     */
    public MinMaxValue getPowerGainRange() {
        mLastResultCode = ResultCode.NoError;
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getPowerGainRange() - [%d, %d]", mMinPowerLevel, mMaxPowerLevel);
        return new MinMaxValue(mMinPowerLevel, mMaxPowerLevel);
    }

    /**
     * Only the barcode event handler reads this, so the change applies from the next decoded
     * barcode onwards.
     */
    public void setBarcodeContinueMode(boolean enable) {
        mIsBarcodeContinueMode = enable;
    }

    /**
     * Adds to the listener set rather than replacing it. Every registered listener receives every
     * event.
     */
    public void setEventListener(ATRfidEventListener listener) {
        mListener.addEventListener(listener);
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setEventListener()");
    }

    /**
     * Only the given listener is removed; the others stay registered.
     */
    public void removeEventListener(ATRfidEventListener listener) {
        mListener.removeEventListener(listener);
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. removeEventListener()");
    }

    /**
     * Lets EventHandler reach the listeners through its weak reference to the reader.
     */
    private ATRfidEventListenerManager getEventListener() {
        return mListener;
    }

    /**
     * Shared pattern of the tag commands: mAction is set before the module call, so reads that
     * arrive straight away are not dropped by onReadedTag. It goes back to Stop if the module
     * returns anything but NoError.
     */
    public ResultCode inventory() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. inventory() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.Inventory;
        // Tags found by the inventory reach listeners later through onReadedTag and
        // EVENT_READED_TAG, not through this return value.
        mLastResultCode = mModule.inventory();
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. inventory() - Failed to inventory [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. inventory()");
        return mLastResultCode;
    }

    /**
     * Same flow as inventory with ReadMemory as the action. Outcomes delivered by the module's
     * access-result callback are forwarded as EVENT_ACCESS_RESULT.
     */
    public ResultCode readMemory(MemoryBank bank, int offset, int wordCount) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. readMemory(%s, %d, %d) - Failed to not connected", bank, offset, wordCount);
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.ReadMemory;
        mLastResultCode = mModule.readMemory(bank, offset, wordCount);
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. readMemory(%s, %d, %d) - Failed to read memory [%s]", bank, offset, wordCount, mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. readMemory(%s, %d, %d)", bank, offset, wordCount);
        return mLastResultCode;
    }

    /**
     * bank, offset and data are passed to the module unchanged. The expected form of data is
     * decided by the module, not here.
     */
    public ResultCode writeMemory(MemoryBank bank, int offset, String data) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. writeMemory(%s, %d, [%s]) - Failed to not connected", bank, offset, data);
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.WriteMemory;
        mLastResultCode = mModule.writeMemory(bank, offset, data);
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. writeMemory(%s, %d, [%s]) - Failed to write memory [%s]", bank, offset, data, mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. writeMemory(%s, %d, [%s])", bank, offset, data);
        return mLastResultCode;
    }

    /**
     * Sends the param's value as both arguments of mModule.lock. unlock sends 0 as the first
     * argument with the same second argument.
     */
    public ResultCode lock(LockParam param) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. lock([%s]) - Failed to not connected", param.toString());
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.Lock;
        mLastResultCode = mModule.lock(param.getValue(), param.getValue());
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. lock([%s]) - Failed to lock tag [%s]", param.toString(), mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. lock([%s])", param.toString());
        return mLastResultCode;
    }

    /**
     * Goes through mModule.lock, which is why onAccessResult relabels a Lock result as Unlock
     * while mAction is still Unlock.
     */
    public ResultCode unlock(LockParam param) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. unlock([%s]) - Failed to not connected", param.toString());
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.Unlock;
        mLastResultCode = mModule.lock(0, param.getValue());
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. unlock([%s]) - Failed to unlock tag [%s]", param.toString(), mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. unlock([%s])", param.toString());
        return mLastResultCode;
    }

    /**
     * Like lock, but through mModule.permaLock with PermaLock as the action. Both arguments again
     * carry the same value.
     */
    public ResultCode permaLock(LockParam param) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. permaLock([%s]) - Failed to not connected", param.toString());
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.PermaLock;
        mLastResultCode = mModule.permaLock(param.getValue(), param.getValue());
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. permaLock([%s]) - Failed to permalock tag [%s]", param.toString(), mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. permaLock([%s])", param.toString());
        return mLastResultCode;
    }

    /**
     * The password is never written to the log; every log line here shows a fixed mask instead.
     */
    public ResultCode kill(String pass) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. kill([%s]) - Failed to not connected", "****");
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.Kill;
        mLastResultCode = mModule.kill(pass);
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. kill([%s]) - Failed to kill tag [%s]", "****", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. kill([%s])", "****");
        return mLastResultCode;
    }

    /**
     * Same command pattern with BlockWrite as the action. data is forwarded unchanged to the
     * module.
     */
    public ResultCode blockWrite(MemoryBank bank, int offset, String data) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. blockWrite(%s, %d, [%s]) - Failed to not connected", bank, offset, data);
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.BlockWrite;
        mLastResultCode = mModule.blockWrite(bank, offset, data);
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. blockWrite(%s, %d, [%s]) - Failed to block write [%s]", bank, offset, data, mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. blockWrite(%s, %d, [%s])", bank, offset, data);
        return mLastResultCode;
    }

    /**
     * Same command pattern with BlockErase as the action. wordCount is forwarded without a local
     * range check.
     */
    public ResultCode blockErase(MemoryBank bank, int offset, int wordCount) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. blockErase(%s, %d, %d) - Failed to not connected", bank, offset, wordCount);
            return mLastResultCode;
        }
        mModule.stopSync();
        mAction = ActionState.BlockErase;
        mLastResultCode = mModule.blockErase(bank, offset, wordCount);
        if ( mLastResultCode != ResultCode.NoError ) {
            mAction = ActionState.Stop;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. blockErase(%s, %d, %d) - Failed to block erase [%s]", bank, offset, wordCount, mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. blockErase(%s, %d, %d)", bank, offset, wordCount);
        return mLastResultCode;
    }

    /**
     * Unlike the other commands, this skips stopSync and calls stopOperation. mAction is set to
     * Stop first, so onReadedTag already drops tag reports that arrive while stopping.
     */
    public ResultCode stop() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. stop() - Failed to not connected");
            return mLastResultCode;
        }
        mAction = ActionState.Stop;
        // Tag messages already queued but not yet handled are discarded, so listeners see no
        // further reads once stop has been called.
        mHandler.removeMessages(EVENT_READED_TAG);
        // On failure mAction stays Stop; it is not restored to the previous action.
        mLastResultCode = mModule.stopOperation();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. stop() - Failed to stop operation [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. stop()");
        return mLastResultCode;
    }

    /**
     * Does not change mAction. Loaded tags reach listeners through onLoadTag as EVENT_LOAD_TAG
     * rather than through the return value.
     */
    public ResultCode loadStoredTag() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. loadStoredTag() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.loadStoredTag();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. loadStoredTag() - Failed to load stored tag [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. loadStoredTag()");
        return mLastResultCode;
    }

    /**
     * path is passed to the module as given and checked nowhere here; only the module's ResultCode
     * reports problems.
     */
    public ResultCode saveStoredTag(String path) {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. saveStoredTag([%s]) - Failed to not connected", path);
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.saveStoredTag(path);
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. saveStoredTag([%s]) - Failed to save stored tag [%s]", path, mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. saveStoredTag([%s])", path);
        return mLastResultCode;
    }

    /**
     * Module-side operation that leaves mAction unchanged. The return value is the module's own
     * result code.
     */
    public ResultCode removeAllStoredTags() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. removeAllStoredTags() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.removeAllStoredTags();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. removeAllStoredTags() - Failed to remove all stored tag [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. removeAllStoredTags()");
        return mLastResultCode;
    }

    /**
     * Module-side reset; no cached field here (versions, power range, LBT slots) is refreshed
     * afterwards.
     */
    public ResultCode softReset() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. softRest() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.softReset();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. softRest() - Failed to soft reset [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. softRest()");
        return mLastResultCode;
    }

    /**
     * Like softReset, the cached values read during init are left as they are after this call.
     */
    public ResultCode hardReset() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. hardReset() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.hardReset();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. hardReset() - Failed to hard reset [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. hardReset()");
        return mLastResultCode;
    }

    /**
     * Parameters are reset on the module only. Cached values such as mLbtMask and the power range
     * are not reloaded.
     */
    public ResultCode defaultParameter() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. defaultParameter() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.defaultParameter();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. defaultParameter() - Failed to set default parameter [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. defaultParameter()");
        return mLastResultCode;
    }

    /**
     * Asks the module to keep its current parameters; this class holds none of them locally.
     */
    public ResultCode saveParameter() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. saveParameter() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.saveParameter();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. saveParameter() - Failed to save parameter [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. saveParameter()");
        return mLastResultCode;
    }

    /**
     * From here on, getters and setters report failure by throwing ATRfidReaderException. They
     * store the exception's code in mLastResultCode before rethrowing it.
     */
    public void setDebugMode(boolean enable) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setDebugMode(%s) - Failed to not connected", enable);
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setDebugMode(enable);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setDebugMode(%s) - Failed to set debug mode [%s]", enable, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setDebugMode(%s)", enable);
    }

    /**
     * Debug text produced by the module reaches listeners through onDebugMessage as
     * EVENT_LOAD_DEBUG.
     */
    public ResultCode loadDebugMessage() {
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. loadDebugMessage() - Failed to not connected");
            return mLastResultCode;
        }
        mModule.stopSync();
        mLastResultCode = mModule.loadDebugMessage();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. loadDebugMessage() - Failed to load debug message [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. loadDebugMessage()");
        return mLastResultCode;
    }

    /**
     * The Off default is only an initial local value. On any failure the method throws rather than
     * returning it.
     */
    public BuzzerState getBuzzer() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        BuzzerState ret = BuzzerState.Off;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBuzzer() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            ret = mModule.getBuzzer();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getBuzzer() - Failed to get buzzer [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getBuzzer() - [%s]", ret);
        return ret;
    }

    /**
     * value is forwarded to the module unchanged.
     */
    public void setBuzzer(BuzzerState value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBuzzer(%s) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setBuzzer(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setBuzzer(%s) - Failed to set buzzer [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setBuzzer(%s)", value);
    }

    /**
     * Returns the module's current setting. false is returned only when the module itself reports
     * false, since every failure throws.
     */
    public boolean getContinuousMode() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getContinuousMode() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        boolean ret = false;
        try {
            ret = mModule.getContinuousMode();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getContinuousMode() - Failed to get continuous mode [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getContinuousMode() - [%s]", ret);
        return ret;
    }

    /**
     * Only changes the module setting. Local state such as mAction is left untouched.
     */
    public void setContinuousMode(boolean enable) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setContinuousMode(%s) - Failed to not connected", enable);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setContinuousMode(enable);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setContinuousMode(%s) - Failed to set continuous mode [%s]", enable, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setContinuousMode(%s)", enable);
    }

    /**
     * The 0 initial value is never returned on failure, because the catch rethrows.
     */
    public int getLimitTagCount() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getLimitTagCount() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getLimitTagCount();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getLimitTagCount() - Failed to get limit tag count [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getLimitTagCount() - [%d]", ret);
        return ret;
    }

    /**
     * value goes to the module without a local check; any range rule is enforced there.
     */
    public void setLimitTagCount(int value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setLimitTagCount(%d) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setLimitTagCount(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setLimitTagCount(%d) - Failed to set limit tag count [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setLimitTagCount(%d)", value);
    }

    /**
     * Returns the module's raw value, not checked against getPowerGainRange.
     */
    public int getPowerGain() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getPowerGain() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getPowerGain();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getPowerGain() - Failed to get power gain [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getPowerGain() - [%d]", ret);
        return ret;
    }

    /**
     * value is not clamped to mMinPowerLevel and mMaxPowerLevel here. Callers should choose it
     * from getPowerGainRange.
     */
    public void setPowerGain(int value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setPowerGain(%d) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setPowerGain(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setPowerGain(%d) - Failed to set power gain [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setPowerGain(%d)", value);
    }

    /**
     * Units are whatever the module uses; this layer converts nothing.
     */
    public int getOperationTime() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getOperationTime() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getOperationTime();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getOperationTime() - Failed to get operation time [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getOperationTime() - [%d]", ret);
        return ret;
    }

    /**
     * Forwarded unchanged, in the module's own units.
     */
    public void setOperationTime(int value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setOperationTime(%d) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setOperationTime(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setOperationTime(%d) - Failed to set operation time [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setOperationTime(%d)", value);
    }

    /**
     * Returned as the module reports it, with no conversion.
     */
    public int getInventoryTime() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getInventoryTime() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getInventoryTime();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getInventoryTime() - Failed to get inventory time [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getInventoryTime() - [%d]", ret);
        return ret;
    }

    /**
     * Forwarded unchanged to the module.
     */
    public void setInventoryTime(int value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setInventoryTime(%d) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setInventoryTime(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setInventoryTime(%d) - Failed to set inventory time [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setInventoryTime(%d)", value);
    }


    /**
     * Returned as the module reports it; 0 is never a failure marker here, because failures throw.
     */
    public int getIdleTime() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getIdleTime() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getIdleTime();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getIdleTime() - Failed to get idle time [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getIdleTime() - [%d]", ret);
        return ret;
    }

    /**
     * Forwarded unchanged to the module.
     */
    public void setIdleTime(int value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setIdleTime(%d) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setIdleTime(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setIdleTime(%d) - Failed to set idle time [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setIdleTime(%d)", value);
    }

    /**
     * Returned in the module's own units.
     */
    public int getSameTagReportTime() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getSameTagReportTime() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getSameTagReportTime();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getSameTagReportTime() - Failed to get same tag report time [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getSameTagReportTime() - [%d]", ret);
        return ret;
    }

    /**
     * Forwarded unchanged to the module.
     */
    public void setSameTagReportTime(int value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setSameTagReportTime(%d) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setSameTagReportTime(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setSameTagReportTime(%d) - Failed to set same tag report time [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setSameTagReportTime(%d)", value);
    }

    /**
     * The log line uses %s for this int, which still prints the number.
     */
    public int getAutoOffTime() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getAutoOffTime() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getAutoOffTime();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getAutoOffTime() - Failed to get auto off time [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getAutoOffTime() - [%s]", ret);
        return ret;
    }

    /**
     * Forwarded unchanged to the module.
     */
    public void setAutoOffTime(int value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setAutoOffTime(%d) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setAutoOffTime(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setAutoOffTime(%d) - Failed to set auto off time [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setAutoOffTime(%d)", value);
    }

    /**
     * The returned password is never logged; the success line prints a fixed mask.
     */
    public String getAccessPassword() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getAccessPassword() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        String ret = null;
        try {
            ret = mModule.getAccessPassword();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getAccessPassword() - Failed to get access password [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getAccessPassword() - [%s]", "****");
        return ret;
    }

    /**
     * Only a mask appears in the log lines here, never the value.
     */
    public void setAccessPassword(String value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setAccessPassword([%s]) - Failed to not connected", "****");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setAccessPassword(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setAccessPassword([%s]) - Failed to set access password [%s]", "****", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setAccessPassword([%s])", "****");
    }

    /**
     * S0 is only the initial local value; failures throw instead of returning it.
     */
    public SessionType getInventorySession() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        SessionType ret = SessionType.S0;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getInventorySession() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            ret = mModule.getInventorySession();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getInventorySession() - Failed to get inventory session [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getInventorySession() - [%s]", ret);
        return ret;
    }

    /**
     * clearSelectionMask resets this to S0, so a value set here is overwritten by a later clear or
     * by the next init.
     */
    public void setInventorySession(SessionType value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setInventorySession(%s) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setInventorySession(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setInventorySession(%s) - Failed to set inventory session [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setInventorySession(%s)", value);
    }

    /**
     * AB is only the initial local value; failures throw instead of returning it.
     */
    public SessionFlag getSessionFlag() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        SessionFlag ret = SessionFlag.AB;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getSessionFlag() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            ret = mModule.getSessionFlag();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getSessionFlag() - Failed to get session flag [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getSessionFlag() - [%s]", ret);
        return ret;
    }

    /**
     * clearSelectionMask, and therefore each init, resets this to AB.
     */
    public void setSessionFlag(SessionFlag value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setSessionFlag(%s) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setSessionFlag(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setSessionFlag(%s) - Failed to set session flag [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setSessionFlag(%s)", value);
    }

    /**
     * The range check runs after stopSync. It throws OutOfRange without storing that code, so
     * mLastResultCode stays NoError in that case.
     */
    public SelectMaskParam getSelectionMask(int index) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getSelectionMask(%d) - Failed to not connected", index);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        // Example: index 8 fails here, index 7 is the last valid slot.
        if ( index < MIN_SELECTION_MASK || index >= MAX_SELECTION_MASK ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getSelectionMask(%d) - Failed to out of range", index);
            throw new ATRfidReaderException(ResultCode.OutOfRange);
        }
        SelectMaskParam ret = null;
        try {
            // The result is built from five separate module reads. If any of them throws, no
            // partially filled object is returned.
            ret = new SelectMaskParam();
            ret.setTarget(mModule.getMaskTarget(index));
            ret.setAction(mModule.getMaskAction(index));
            ret.setBank(mModule.getMaskBank(index));
            ret.setOffset(mModule.getMaskOffset(index));
            // getMask returns the mask text and its length together; they are split into mask and
            // length here.
            StringIntegerValue mask = mModule.getMask(index);
            ret.setMask(mask.getData());
            ret.setLength(mask.getValue());
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getSelectionMask(%d) - Failed to get selection mask [%s]", index, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getSelectionMask(%d) - [%s]", index, ret);
        return ret;
    }

    /**
     * Writes target, action, bank, offset and mask for the slot and then marks it used.
     * setUseSelectionMask is a separate call that this method does not change.
     */
    public void setSelectionMask(int index, SelectMaskParam param) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setSelectionMask(%d, %s) - Failed to not connected", index, param);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        if ( index < MIN_SELECTION_MASK || index >= MAX_SELECTION_MASK ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setSelectionMask(%d, %s) - Failed to out of range", index, param);
            throw new ATRfidReaderException(ResultCode.OutOfRange);
        }
        try {
            mModule.setMaskTarget(index, param.getTarget());
            mModule.setMaskAction(index, param.getAction());
            mModule.setMaskBank(index, param.getBank());
            mModule.setMaskOffset(index, param.getOffset());
            // A length of 0 selects the setMask overload without a length. Any other value is sent
            // as given with the mask.
            if ( param.getLength() == 0 )
                mModule.setMask(index, param.getMask());
            else
                mModule.setMask(index, param.getMask(), param.getLength());

            // The slot is marked used only after all its fields are written, so a failure part way
            // leaves its used flag as it was.
            mModule.setMaskUsed(index, true);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setSelectionMask(%d, %s) - Failed to set selection mask [%s]", index, param, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setSelectionMask(%d, %s)", index, param);
    }

    /**
     * index is passed straight to the module; there is no local range check here.
     */
    public boolean usedSelectionMask(int index) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. usedSelectionMask(%d) - Failed to not connected", index);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        boolean ret = false;
        try {
            ret = mModule.getMaskUsed(index);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. usedSelectionMask(%d) - Failed to used selection mask [%s]", index, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. usedSelectionMask(%d) - [%s]", index, ret);
        return ret;
    }

    /**
     * Only clears the slot's used flag; the slot's stored fields are left in place. index is not
     * range checked locally.
     */
    public void removeSelectionMask(int index) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. removeSelectionMask(%d) - Failed to not connected", index);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setMaskUsed(index, false);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. removeSelectionMask(%d) - Failed to remove selection mask [%s]", index, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. removeSelectionMask(%d)", index);
    }

    /**
     * Steps run in order, and the first failure aborts the rest. Init calls this method, so a
     * failure here also fails the connection.
     */
    public void clearSelectionMask() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. clearSelectionMask() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        // All 8 slots are disabled one by one before the global switch is turned off.
        for ( int i = 0; i < MAX_SELECTION_MASK; i++ ) {
            try {
                mModule.setMaskUsed(i, false);
            } catch (ATRfidReaderException e) {
                mLastResultCode = e.getResultCode();
                if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. clearSelectionMask() - Failed to disable selection mask item [%d, %s]", i, mLastResultCode);
                throw e;
            }
        }
        try {
            // After the slots, the global switch is turned off and then the session flag and
            // inventory session are reset to AB and S0.
            mModule.setUseSelectionMask(SelectFlag.NotUsed);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. clearSelectionMask() - Failed to set not used for selection mask [%s]", mLastResultCode);
            throw e;
        }
        try {
            mModule.setSessionFlag(SessionFlag.AB);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. clearSelectionMask() - Failed to set session flag [%s]", mLastResultCode);
            throw e;
        }
        try {
            mModule.setInventorySession(SessionType.S0);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. clearSelectionMask() - Failed to set inventory session [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. clearSelectionMask()");
    }

    /**
     * NotUsed is only the initial local value; failures throw instead of returning it.
     */
    public SelectFlag getUseSelectionMask() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        SelectFlag ret = SelectFlag.NotUsed;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getUseSelectionMask() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            ret = mModule.getUseSelectionMask();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getUseSelectionMask() - Failed to get use selection mask [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getUseSelectionMask() - [%s]", ret);
        return ret;
    }

    /**
     * Global switch for applying the slots written by setSelectionMask. It is independent of the
     * per-slot used flags.
     */
    public void setUseSelectionMask(SelectFlag value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setUseSelectionMask(%s) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setUseSelectionMask(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setUseSelectionMask(%s) - Failed to set use selection mask [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setUseSelectionMask(%s)", value);
    }

    /**
     * Reads the module's key action setting. Init switches it off on every connection.
     */
    public boolean getUseKeyAction() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getUseKeyAction() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        boolean ret = false;
        try {
            ret = mModule.getKeyAction();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getUseKeyAction() - Failed to get use key action [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getUseKeyAction() - [%s]", ret);
        return ret;
    }

    /**
     * Init sets this to false on each connection, so a value set here lasts only until the next
     * connect.
     */
    public void setUseKeyAction(boolean enable) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setUseKeyAction(%s) - Failed to not connected", enable);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setKeyAction(enable);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setUseKeyAction(%s) - Failed to set key action [%s]", enable, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setUseKeyAction(%s)", enable);
    }

    /**
     * The formatter is used only for the log line; the Date is returned as the module produced it.
     */
    public Date getTime() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getTime() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        Date ret = null;
        try {
            ret = mModule.getTime();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getTime() - Failed to get time [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getTime() - [%s]", format.format(ret));
        return ret;
    }

    /**
     * The formatter is used only for logging; the Date itself goes to the module unchanged.
     */
    public void setTime(Date value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setTime(%s) - Failed to not connected", format.format(value));
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setTime(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setTime(%s) - Failed to set time [%s]", format.format(value), mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setTime(%s)", format.format(value));
    }

    /**
     * Read from the module on each call, not cached.
     */
    public String getSerialNumber() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getSerialNumber() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        String ret = null;
        try {
            ret = mModule.getSerialNumber();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getSerialNumber() - Failed to get serial number [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getSerialNumber() - [%s]", ret);
        return ret;
    }

    /**
     * The serial number appears in plain text in the log lines here.
     */
    public void setSerialNumber(String value) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setSerialNumber([%s]) - Failed to not connected", value);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setSerialNumber(value);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setSerialNumber([%s]) - Failed to set serial number [%s]", value, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setSerialNumber([%s])", value);
    }

    /**
     * Reports the module's stored mode. loadStoredTag and removeAllStoredTags act on the stored
     * tags.
     */
    public boolean getStoredMode() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getStoredMode() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        boolean ret = false;
        try {
            ret = mModule.getStoredMode();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getStoredMode() - Failed to get stored mode [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getStoredMode() - [%s]", ret);
        return ret;
    }

    /**
     * Forwarded unchanged to the module.
     */
    public void setStoredMode(boolean enable) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setStoredMode(%s) - Failed to not connected", enable);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setStoredMode(enable);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setStoredMode(%s) - Failed to set stored mode [%s]", enable, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setStoredMode(%s)", enable);
    }

    /**
     * Read from the module on each call.
     */
    public int getStoredTagCount() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getStoredTagCount() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getStoredTagCount();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getStoredTagCount() - Failed to get stored tag count [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getStoredTagCount() - [%s]", ret);
        return ret;
    }

    /**
     * The failure log line says set although this is a read; the behaviour is the same as the
     * other getters.
     */
    public boolean getReportMode() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getReportMode() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        boolean ret = false;
        try {
            ret = mModule.getReportMode();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getReportMode() - Failed to set report mode [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getReportMode() - [%s]", ret);
        return ret;
    }

    /**
     * Forwarded unchanged to the module.
     */
    public void setReportMode(boolean enable) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setReportMode(%s) - Failed to not connected", enable);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setReportMode(enable);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setReportMode(%s) - Failed to set report mode [%s]", enable, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setReportMode(%s)", enable);
    }

    /**
     * Unlike the other queries, this skips the stopSync call before reading.
     */
    public int getBatteryStatus() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBatteryStatus() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        int ret = 0;
        try {
            ret = mModule.getBatteryStatus();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getBatteryStatus() - Failed to get battery status [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getBatteryStatus() - [%s]", ret);
        return ret;
    }

    /**
     * Init switches RSSI reporting off on every connection.
     */
    public boolean getReportRSSI() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getReportRSSI() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        boolean ret = false;
        try {
            ret = mModule.getReportRSSI();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getReportRSSI() - Failed to get report rssi [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getReportRSSI() - [%s]", ret);
        return ret;
    }

    /**
     * Init sets this to false on each connection, so a value set here lasts until the next
     * connect.
     */
    public void setReportRSSI(boolean enable) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setReportRSSI(%s) - Failed to not connected", enable);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setReportRSSI(enable);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setReportRSSI(%s) - Failed to set report rssi [%s]", enable, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setReportRSSI(%s)", enable);
    }

    /**
     * Init calls this after clearSelectionMask; if it fails there, the connection is torn down.
     */
    public void clearEpcMask() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. clearEpcMask() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.clearEpcMask();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. clearEpcMask() - Failed to clear epc mask [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. clearEpcMask()");
    }

    /**
     * Asks the module to keep the current EPC masks; nothing is cached locally.
     */
    public void saveEpcMask() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. saveEpcMask() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.saveEpcMask();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. saveEpcMask() - Failed to save epc mask [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. saveEpcMask()");
    }

    /**
     * Read from the module on each call.
     */
    public int getEpcMaskCount() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getEpcMaskCount() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        int ret = 0;
        try {
            ret = mModule.getEpcMaskCount();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getEpcMaskCount() - Failed to get epc mask count [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getEpcMaskCount() - [%s]", ret);
        return ret;
    }

    /**
     * Wraps the values in a SelectMaskEpcParam and delegates to the other overload, which repeats
     * the connection check and stopSync. A failure is logged by both methods and rethrown once.
     */
    public void addEpcMask(int offset, int length, String mask) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. addEpcMask(%d, %d, [%s]) - Failed to not connected", offset, length, mask);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            addEpcMask(new SelectMaskEpcParam(offset, length, mask));
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. addEpcMask(%d, %d, [%s]) - Failed to add epc mask [%s]", offset, length, mask, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. addEpcMask(%d, %d, [%s])", offset, length, mask);
    }

    /**
     * param is forwarded as given; its fields are not checked here.
     */
    public void addEpcMask(SelectMaskEpcParam param) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. addEpcMask(%s) - Failed to not connected", param);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.addEpcMask(param);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. addEpcMask(%s) - Failed to add epc mask [%s]", param, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. addEpcMask(%s)", param);
    }

    /**
     * index is passed straight to the module with no local range check.
     */
    public SelectMaskEpcParam getEpcMask(int index) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getEpcMask(%d) - Failed to not connected", index);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        SelectMaskEpcParam ret = null;
        try {
            ret = mModule.getEpcMask(index);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getEpcMask(%d) - Failed to get epc mask [%s]", index, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getEpcMask(%d) - [%s]", index, ret);
        return ret;
    }

    /**
     * Forwarded unchanged to the module.
     */
    public void setEpcMaskMatchMode(boolean enable) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setEpcMaskMatchMode(%s) - Failed to not connected", enable);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            mModule.setEpcMaskMatchMode(enable);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setEpcMaskMatchMode(%s) - Failed to set epc mask match mode [%s]", enable, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setEpcMaskMatchMode(%s)", enable);
    }

    /**
     * Read from the module on each call.
     */
    public boolean getEpcMaskMatchMode() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getEpcMaskMatchMode() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        boolean ret = false;
        try {
            ret = mModule.getEpcMaskMatchMode();
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getEpcMaskMatchMode() - Failed to get epc mask match mode [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getEpcMaskMatchMode() - [%s]", ret);
        return ret;
    }

    /**
     * Converts the module's slot bit mask into a sorted array of slot numbers and caches it in
     * mLbtMask.
     */
    public int[] getLbtMask() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getLbtMask() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            long bitMask = mModule.getLBTMask();

            List<Integer> slots = new ArrayList<Integer>();
            for ( int i = 0; i < MAX_LBT; i++ ) {
                // Each set bit i below MAX_LBT becomes slot i. For a mask of 0b1011 (11), the
                // slots are 0, 1 and 3.
                if (( bitMask & ( 1L << i )) > 0 ) {
                    slots.add(i);
                }
            }
            // The array is rebuilt and cached on every call, so getLbt and setLbt use the slots
            // read most recently.
            mLbtMask = new int[slots.size()];
            for ( int i = 0; i < slots.size(); i++ ) {
                mLbtMask[i] = slots.get(i);
            }
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getLbtMask() - Failed to get LBT mask [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getLbtMask() - [{%s}]", Dump.dump(mLbtMask));
        return mLbtMask;
    }

    /**
     * Pairs each cached slot with its bit in the module's LBT value. With slots 0, 1 and 3 and an
     * LBT value of 8, the items are (0, off), (1, off) and (3, on).
     */
    public LbtItem[] getLbt() throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getLbt() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        LbtItem[] ret = null;
        try {
            // Reads the slot mask only if no earlier call has cached it.
            if ( mLbtMask == null )
                getLbtMask();

            long bitLBT = mModule.getLBT();

            List<LbtItem> lbt = new ArrayList<LbtItem>();
            for ( int i = 0; i < mLbtMask.length; i++ ) {
                // Slots missing from mLbtMask produce no item, even if their bit is set in bitLBT.
                lbt.add(new LbtItem(mLbtMask[i], ( bitLBT & ( 1L << mLbtMask[i])) > 0 ));
            }
            ret = lbt.toArray(new LbtItem[lbt.size()]);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getLbt() - Failed to get LBT [%s]", mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getLbt() - [{%s}]", Dump.dump(ret));
        return ret;
    }

    /**
     * Builds the bit value from the items alone. Slots not present in the array, or present but
     * unused, end up cleared on the module.
     */
    public void setLbt(LbtItem[] lbt) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setLbt({%s}) - Failed to not connected", Dump.dump(lbt));
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        try {
            if ( mLbtMask == null )
                getLbtMask();

            long bitLBT = 0;
            for ( LbtItem item : lbt ) {
                // Example: used items at slots 2 and 5 give 4 + 32 = 36; unused items add nothing.
                if ( item.isUsed() ) bitLBT += 1L << item.getSlot();
            }
            mModule.setLBT(bitLBT);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setLbt({%s}) - Failed to set LBT [%s]", Dump.dump(lbt), mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setLbt({%s})", Dump.dump(lbt));
    }

    /**
     * Formats the slot's frequency in the largest unit it exceeds, with two decimals for every
     * unit except Hz.
     */
    public String getLbtFreq(int slot) throws ATRfidReaderException {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getLbtFreq(%d) - Failed to not connected", slot);
            mLastResultCode = ResultCode.NotConnected;
            throw new ATRfidReaderException(mLastResultCode);
        }
        mModule.stopSync();
        String ret = "";
        try {
            int freq = mModule.getLBTFrequency(slot);
            // Thresholds are strict, so exactly 1000000 Hz is shown as 1000.00 KHz, while
            // 917300000 Hz gives 917.30 MHz. Locale.US keeps the decimal separator a dot.
            if ( freq > 1000000000 ) ret = String.format(Locale.US, "%.2f GHz", freq / 1000000000.0D);
            else if ( freq > 1000000 ) ret = String.format(Locale.US, "%.2f MHz", freq / 1000000.0D);
            else if ( freq > 1000 ) ret = String.format(Locale.US,"%.2f KHz", freq / 1000.0D);
            else ret = String.format(Locale.US,"%d Hz", freq);
        } catch (ATRfidReaderException e) {
            mLastResultCode = e.getResultCode();
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getLbtFreq(%d) - Failed to get LBT frequency [%s]", slot, mLastResultCode);
            throw e;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getLbtFreq(%d) - [%s]", slot, ret);
        return ret;
    }

    /**
     * On newer firmware the module answers directly and mLastResultCode is not reset. On older
     * firmware the mode is derived from several module reads plus the local flag.
     */
    public boolean getBarcodeMode() throws ATRfidReaderException {
        boolean ret = false;
        if (Version.isLaster(BARCODE_SUPPORT_VERSION)) {
            if ( mModule == null ) {
                if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeMode() - Failed to not connected");
                mLastResultCode = ResultCode.NotConnected;
                throw new ATRfidReaderException(mLastResultCode);
            }
            mModule.stopSync();
            ret = mModule.getBarcodeMode();
        }else{
            mLastResultCode = ResultCode.NoError;
            if (mModule == null) {
                if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeMode() - Failed to not connected");
                mLastResultCode = ResultCode.NotConnected;
                throw new ATRfidReaderException(mLastResultCode);
            }
            try {

                // The result is true only when remote mode is on, bit 0 of the power state is set
                // and this reader last requested barcode mode; if any one is false, the result is
                // false.
                int power_status = mModule.getBarcodePowerState();
                if ( mModule.getRemoteMode() == true && (power_status & 0x0001) > 0 && mIsBarcodeMode == true)
                    ret = true;
                else
                    ret = false;
            } catch (ATRfidReaderException e) {
                mLastResultCode = e.getResultCode();
                if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getBarcodeMode() - Failed to get barcode mode [%s]", mLastResultCode);
                throw e;
            }
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getBarcodeMode() - [%s]", ret);
        return ret;
    }

    /**
     * control_id is used only on older firmware, where it goes to enterBarcodeBypassMode. Failures
     * are returned as a ResultCode rather than thrown, except for the not-connected check on newer
     * firmware.
     */
    public ResultCode setBarcodeMode(boolean value,int control_id) throws ATRfidReaderException {
        int retry = 0;
        ResultCode ret = ResultCode.NoError;
        if (Version.isLaster(BARCODE_SUPPORT_VERSION)) {
            if ( mModule == null ) {
                if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to not connected", value);
                mLastResultCode = ResultCode.NotConnected;
                throw new ATRfidReaderException(mLastResultCode);
            }
            mModule.stopSync();
            try{
                // On newer firmware the module switches itself, followed by one fixed three-byte
                // parameter write whose failure gives InvalidResponse.
                mModule.setBarcodeMode(value);
                if (!mModule.setBarcodeParam(new byte[] { (byte)0xF0, (byte)0x58, (byte)0x00 })){
                    if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to initlaize barcode parameter", value);
                    return ResultCode.InvalidResponse;
                }
            }catch(ATRfidReaderException e){
                // On this path the error code is returned without being stored in mLastResultCode.
                if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to set barcode mode", value);
                return e.getResultCode();
            }
        }else {
            mLastResultCode = ResultCode.NoError;
            // The local flag is updated before the connection check, so it changes even when the
            // call fails.
            mIsBarcodeMode = value;
            String pcdName = "";
            if ( mModule == null ) {
                if (LOG_ENABLED)
                    ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to not connected", value);
                mLastResultCode = ResultCode.NotConnected;
                return mLastResultCode;
            }
            if (value) { // Enable
                try {
                    // Key action setting is turned on for the duration of the switch. It is turned
                    // back off on every exit path of the enable branch, success or failure.
                    mModule.barcodeKeyActionSetting(value);
                    mModule.setRemoteMode(true);
                    ret = mModule.enterBarcodeBypassMode(control_id);
                    if (ret != ResultCode.NoError) {
                        if (LOG_ENABLED)
                            ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to enter barcode bypass mode", value);
                        mModule.barcodeKeyActionSetting(false);
                        return ret;
                    }
                    // Waits 1000 ms for bypass mode to settle before polling for the revision.
                    SysUtil.sleep(DELAY_BARCODE_MODE_CHANGE / 5);
                    retry = 0;
                    // Polls getRevision up to 4 times (retry 0 to 3), 100 ms apart, leaving the
                    // loop at the first non-null answer.
                    do {
                        pcdName = mModule.getRevision();
                        // A non-null revision is taken as the engine being ready. The fixed
                        // parameter table is then written once; a rejected write ends with
                        // InvalidResponse.
                        if (pcdName != null) {
                            if (LOG_ENABLED)
                                ATLog.d(TAG, "DEBUG. setBarcodeMode(%s) - Barcode Revision {%s}", value, pcdName);

                            // Initial parameter set for the barcode engine
                            if (false == mModule.setBarcodeParam(new byte[] {
                                    (byte)0xFF,(byte)0x80,(byte)0x01,
                                    (byte)0x8A,(byte)0x08,(byte)0x2D,(byte)0x02,
                                    (byte)0xEE,(byte)0x01,(byte)0xEB,(byte)0x00,
                                    (byte)0x5E,(byte)0x01,(byte)0xF0,(byte)0x00,(byte)0x00,
                                    (byte)0xF0,(byte)0x02,(byte)0x00,
                                    (byte)0xF0,(byte)0x03,(byte)0x00,
                                    (byte)0xF0,(byte)0x58,(byte)0x00,
                                        })){
                                if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to initlaize barcode parameter", value);

                                mModule.barcodeKeyActionSetting(false);
                                return ResultCode.InvalidResponse;
                            }

                            break;
                        }
                        // Reached only when the revision was null; the loop condition then decides
                        // whether another poll follows.
                        SysUtil.sleep(DELAY_BARCODE_MODE_CHANGE / 50);

                    } while (++retry <= 3);
                    // Still null after 4 polls gives Timeout. The wait before that is about 1000 +
                    // 4 × 100 ms, plus the time of the polls themselves.
                    if (pcdName == null) {
                        if (LOG_ENABLED)
                            ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to get revision timeout", value);
                        mModule.barcodeKeyActionSetting(false);
                        return ResultCode.Timeout;
                    }
                } catch (ATRfidReaderException e) {
                    if (LOG_ENABLED)
                        ATLog.e(TAG, e, "ERROR. setBarcodeMode(%s) - Failed to set barcode mode", value);
                    // The code is read from the exception before the key action cleanup call.
                    ResultCode result = e.getResultCode();
                    mModule.barcodeKeyActionSetting(false);
                    return result;
                }
                // Cleanup on the success path; the return below then carries the result of
                // enterBarcodeBypassMode.
                mModule.barcodeKeyActionSetting(false);
            } else {
                // Disabling reverses the enable order: leave bypass mode first, then turn remote
                // mode off. If leaving fails, remote mode is left as it was.
                ret = mModule.leaveBypassMode();
                if (ret != ResultCode.NoError) {
                    if (LOG_ENABLED)
                        ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to leave bypass mode", value);
                    return ret;
                } else {
                    try {
                        mModule.setRemoteMode(false);
                    } catch (ATRfidReaderException e) {
                        if (LOG_ENABLED)
                            ATLog.e(TAG, e, "ERROR. setBarcodeMode(%s) - Failed to set uhf mode", value);
                        return e.getResultCode();
                    }
                }
            }
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setBarcodeMode(%s)", value);
        return ret;
    }

    /**
     * Reports failure only as false. mLastResultCode is set just for the not-connected case and is
     * not reset on success.
     */
    public boolean startDecode() {
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. startDecode() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            return false;
        }
        mModule.stopSync();
        if ( !mModule.startDecode() ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. startDecode() - Failed to start decode");
            return false;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. startDecode()");
        return true;
    }

    /**
     * Same steps as stop, so it also sets Stop and drops queued tag messages. The barcode handler
     * calls it when continue mode is off.
     */
    public ResultCode stopDecode() {
        mLastResultCode = ResultCode.NoError;
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. stopDecode() - Failed to not connected");
            return mLastResultCode;
        }
        mAction = ActionState.Stop;
        mHandler.removeMessages(EVENT_READED_TAG);
        mLastResultCode = mModule.stopOperation();
        if ( mLastResultCode != ResultCode.NoError ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. stopDecode() - Failed to stop operation [%s]", mLastResultCode);
            return mLastResultCode;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. stopDecode()");
        return mLastResultCode;
    }

    /**
     * Any conversion error, null result or empty byte array returns false before anything is sent
     * to the module.
     */
    public boolean setBarcodeParam(ParamValueList list) {
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeParam(%s) - Failed to not connected", list);
            mLastResultCode = ResultCode.NotConnected;
            return false;
        }
        mModule.stopSync();
        byte[] param = null;
        try {
            // ParamHelper turns the list into the raw bytes sent to the barcode engine; any
            // exception it throws becomes a false return.
            param = ParamHelper.getBytes(list);
        } catch (Exception e) {
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. setBarcodeParam(%s) - Failed to convert param list", list);
            return false;
        }
        if ( param == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeParam(%s) - Failed to invalid parameters", list);
            return false;
        }
        if ( param.length <= 0 ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeParam(%s) - Failed to parameter length of zero", list);
            return false;
        }
        if ( !mModule.setBarcodeParam(param) ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. setBarcodeParam(%s) - Failed to set barcode param list", list);
            return false;
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. setBarcodeParam(%s)", list);
        return true;
    }

    /**
     * Never returns null; every failure path yields an empty ParamValueList.
     */
    public ParamValueList getBarcodeParam(ParamName[] names) {
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeParam(%s) - Failed to not connected", Dump.dump(names));
            mLastResultCode = ResultCode.NotConnected;
            return new ParamValueList();
        }
        mModule.stopSync();
        byte[] param = null;
        try {
            param = ParamHelper.getBytes(names);
        } catch (Exception e) {
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getBarcodeParam(%s) - Failed to convert param name array", Dump.dump(names));
            return new ParamValueList();
        }
        if ( param == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeParam(%s) - Failed to get invalid parameters", Dump.dump(names));
            return new ParamValueList();
        }
        if ( param.length <= 0 ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeParam(%s) - Failed to parameter length of zero", Dump.dump(names));
            return new ParamValueList();
        }

        // Up to 4 attempts (retry 0 to 3). The first non-null reply is parsed and returned, and a
        // parse error ends the loop at once with an empty list.
        int retry = 0;
        ParamValueList ret = null;
        byte[] result = null;
        do {
            result = mModule.getBarcodeParam(param);
            if ( result != null ) {
                try {
                    ret = ParamHelper.getParamList(result);
                } catch (Exception e) {
                    if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getBarcodeParam(%s) - Failed to convert param list", Dump.dump(names));
                    return new ParamValueList();
                }
                if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getBarcodeParam(%s) - [%s]", Dump.dump(names), ret);
                return ret;
            }
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeParam(%s) - Failed to get barcode param list", Dump.dump(names));
        } while ( ++retry <= MAX_STOP_COUNT );

        return new ParamValueList();
    }

    /**
     * Sends a fixed one-byte request and parses the reply once, with no retry. Every failure gives
     * an empty list.
     */
    public ParamValueList getBarcodeAllParam() {
        byte[] param = new byte[] { (byte) 0xFE };
        if ( mModule == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeAllParam() - Failed to not connected");
            mLastResultCode = ResultCode.NotConnected;
            return new ParamValueList();
        }
        mModule.stopSync();
        byte[] result = null;
        result = mModule.getBarcodeParam(param);
        if ( result == null ) {
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. getBarcodeAllParam() - Failed to get barcode all param");
            return new ParamValueList();
        }
        ParamValueList ret = null;
        try {
            ret = ParamHelper.getParamList(result);
        } catch (Exception e) {
            if ( LOG_ENABLED ) ATLog.e(TAG, e, "ERROR. getBarcodeAllParam() - Failed to covert param list");
            return new ParamValueList();
        }
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. getBarcodeAllParam() - [%s]", ret);
        return ret;
    }

    /**
     * Unlike stop, this leaves mAction and queued tag messages untouched and does not update
     * mLastResultCode on success.
     */
    public ResultCode stopAsync() {
        if ( mModule == null ) {
            mLastResultCode = ResultCode.NotConnected;
            if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. stopAsync() - Failed to not connected");
            return mLastResultCode;
        }
        return mModule.stopOperation();
    }


    /**
     * Stores the start tick of a watched command. It is synchronized with the other Watch methods
     * because the Watcher thread reads the same tick.
     */
    private synchronized void WatchStart() {
        nStartTick = SystemClock.elapsedRealtime();
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. WatchStart()");
    }

    /**
     * A tick of 0 means nothing is being watched; the Watcher then skips its timeout check.
     */
    private synchronized void WatchReset() {
        nStartTick = 0;
        if ( LOG_ENABLED ) ATLog.i(TAG, "INFO. WatchReset()");
    }

    /**
     * elapsedRealtime counts from boot, so a tick stored by WatchStart is positive and marks an
     * active watch.
     */
    private synchronized boolean isWatching() {
        return nStartTick > 0;
    }

    /**
     * Only meaningful while isWatching is true. Example: a tick of 10000 read at 10600 gives 600,
     * which exceeds COMMAND_TIMEOUT.
     */
    private synchronized long WatchElapsed() {
        return SystemClock.elapsedRealtime() - nStartTick;
    }

    /**
     * Shared between the caller thread, the handler thread and the Watcher, and accessed only
     * through the synchronized methods above.
     */
    private long nStartTick = 0;

    /**
     * Names used only in log lines; an unknown code yields an empty string.
     */
    private static String getEventName(int event) {
        switch (event) {
        case EVENT_STATE_CHANGED:
            return "EVENT_STATE_CHANGED";

        case EVENT_ACTION_CHANGED:
            return "EVENT_ACTION_CHANGED";

        case EVENT_READED_TAG:
            return "EVENT_READED_TAG";

        case EVENT_ACCESS_RESULT:
            return "EVENT_ACCESS_RESULT";

        case EVENT_COMMAND_COMPLETE:
            return "EVENT_COMMAND_COMPLETE";

        case EVENT_LOAD_TAG:
            return "EVENT_LOAD_TAG";

        case EVENT_LOAD_DEBUG:
            return "EVENT_LOAD_DEBUG";

        case EVENT_DETACT_BARCODE:
            return "EVENT_DETACT_BARCODE";

        case EVENT_REMOTE_KEY:
            return "EVENT_REMOTE_KEY";
        }
        return "";
    }

    /**
     * Static, so it holds no implicit reference to the reader. The reader is reached through a
     * weak reference, and events are dropped once it has been collected.
     */
    private static class EventHandler extends Handler {

        private final WeakReference<ATRfidReader> mReader;

        public EventHandler(ATRfidReader reader) {
            mReader = new WeakReference<ATRfidReader>(reader);
        }

        /**
         * Runs on mHandler's Looper thread and casts msg.obj according to msg.what, so each code
         * must be posted with its matching payload type.
         */
        @Override
        public void handleMessage(Message msg) {
            ATRfidReader kReader = mReader.get();
            // Messages still queued after the reader has been garbage collected are ignored.
            if ( kReader == null ) return;
            ATRfidEventListenerManager kListeners = kReader.getEventListener();

            switch (msg.what) {
            case EVENT_STATE_CHANGED: {
                ConnectionState state = (ConnectionState)msg.obj;
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {%s})", getEventName(msg.what), state);
                kListeners.raiseStateChanged(kReader, state);
            }
            break;

            case EVENT_ACTION_CHANGED: {
                ActionState action = (ActionState)msg.obj;
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {%s})", getEventName(msg.what), action);
                // A Stop action clears the watch tick and the Watcher's stop counter before
                // listeners hear about it.
                if (action == ActionState.Stop) {
                    kReader.WatchReset();
                    kReader.mStopCount = 0;
                }
                kListeners.raiseActionChanged(kReader, action);
            }
            break;

            case EVENT_READED_TAG: {
                ReadedTagArgs arg = (ReadedTagArgs)msg.obj;
                // RSSI and phase arrive here already converted by onReadedTag: RSSI divided by 10,
                // phase in degrees.
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {%s, [%s], %.2f, %.2f})", getEventName(msg.what), arg.getAction(), arg.getTag(), arg.getRssi(), arg.getPhase());
                kListeners.raiseReadedTag(kReader, arg.getAction(), arg.getTag(), arg.getRssi(), arg.getPhase());
            }
            break;

            case EVENT_ACCESS_RESULT: {
                // The action may already have been relabelled from Lock to Unlock by
                // onAccessResult.
                AccessResultArgs arg = (AccessResultArgs)msg.obj;
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {%s, %s, [%s], [%s], %.2f, %.2f})",
                        getEventName(msg.what), arg.getCode(), arg.getAction(), arg.getEpc(), arg.getData(), arg.getRssi(), arg.getPhase());
                kListeners.raiseAccessResult(kReader, arg.getCode(), arg.getAction(), arg.getEpc(), arg.getData(), arg.getRssi(), arg.getPhase());
            }
            break;

            case EVENT_COMMAND_COMPLETE: {
                CommandType cmd = (CommandType)msg.obj;
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {%s})", getEventName(msg.what), cmd);
                kListeners.raiseCommandComplete(kReader, cmd);
            }
            break;

            case EVENT_LOAD_TAG: {
                String epc = (String)msg.obj;
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {[%s]})", getEventName(msg.what), epc);
                kListeners.raiseLoadTag(kReader, epc);
            }
            break;

            case EVENT_LOAD_DEBUG: {
                String message = (String)msg.obj;
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {[%s]})", getEventName(msg.what), message);
                kListeners.raiseDebugMessage(kReader, message);
            }
            break;

            // Decoding is ended before listeners are told. Continue mode calls only stopSync;
            // otherwise stopDecode sets the action to Stop and clears queued tag messages.
            case EVENT_DETACT_BARCODE: {
                if ( kReader.mIsBarcodeContinueMode )
                    kReader.mModule.stopSync();
                else
                    kReader.stopDecode();
                // The payload is built by onDetectBarcode from the type, code id and barcode text.
                DecodeEventArgs arg = (DecodeEventArgs)msg.obj;

                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {%s, %s, [%s]})", getEventName(msg.what), arg.getType(), arg.getCodeId(), arg.getBarcode());
                kListeners.raiseDetactBarcode(kReader, arg.getType(), arg.getCodeId(), arg.getBarcode());
            }
            break;

            case EVENT_REMOTE_KEY: {
                RemoteKeyState state = (RemoteKeyState)msg.obj;
                if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. $mHandler.handlemessage(%s, {%s})", getEventName(msg.what), state);
                kListeners.raiseRemoteKeyStateChanged(kReader, state);
            }
            break;
            }
        }
    }

    /**
     * Runs on its own thread after the device connects. It sets the reader up in this order:
     * firmware version, BLE version, key action off, barcode module detection, power range, tag
     * data type, RSSI reporting off, then selection mask and EPC mask reset. Any exception
     * disconnects and posts Disconnected; success posts Connected.
     */
    private Runnable mInitReader = new Runnable() {
        @Override
        public void run() {
            mIsInitializing = true;
            if ( LOG_ENABLED ) ATLog.i(TAG, "+++ INFO. $mInitReader.run()");
            try {
                boolean isOk = false;
                int retry = 0;
                // Only Timeout is retried, for up to 3 tries; any other error aborts init at once.
                while ( retry < MAX_STOP_COUNT && !isOk ) {
                    try {
                        mFirmwareVersion = mModule.getFirmwareVersion();
                        isOk = true;
                    } catch (ATRfidReaderException e) {
                        if ( LOG_ENABLED ) ATLog.e(TAG, e, "--- ERROR. $mInitReader.run() - Failed to get firmware version");
                        if ( e.getResultCode() != ResultCode.Timeout ) {
                            mLastResultCode = e.getResultCode();
                            throw e;
                        }
                        retry++;
                    }
                }
                // Three timeouts in a row end init with Timeout.
                if ( !isOk || retry >=MAX_STOP_COUNT ) {
                    if ( LOG_ENABLED ) ATLog.e(TAG, "--- ERROR. $mInitReader.run() - Failed to get firmware version timeout");
                    mLastResultCode = ResultCode.Timeout;
                    throw new ATRfidReaderException(mLastResultCode);
                }
                // Version is given the firmware string before any of the Version checks below in
                // this run.
                Version.setVersion(mFirmwareVersion);

                SysUtil.sleep(COMMAND_DELAY_TIME);
                if ( LOG_ENABLED ) ATLog.d(TAG, "DEBUG. $mInitReader.run() - Firmware Version :  [%s]", mFirmwareVersion);

                // Reads the BLE firmware version only when Version.isRange passes for these two
                // bounds; otherwise the BLE version stays empty.
                if ( Version.isRange(0x0502021C,MIN_BLE_VERSION)){
                    mBleVersion = mModule.getBleVersion();
                    if ( LOG_ENABLED ) ATLog.d(TAG, "DEBUG. $mInitReader.run() - Ble Firmware Version : [%s]", mBleVersion);
                }else{
                    mBleVersion = "";
                }

                try {
                    // Key action is switched off on every connection; a failure aborts init.
                    mModule.setKeyAction(false);
                } catch (ATRfidReaderException e) {
                    mLastResultCode = e.getResultCode();
                    if ( LOG_ENABLED ) ATLog.e(TAG, e, "--- ERROR. $mInitReader.run() - Failed to set key action is disabled");
                    throw e;
                }

                SysUtil.sleep(COMMAND_DELAY_TIME);

                // Newer firmware reports the barcode module directly: state 1 means present,
                // anything else absent.
                if (Version.isLaster(BARCODE_SUPPORT_VERSION)) {
                    int moduleState = mModule.getBarcodeState();
                    if (moduleState == 1) {
                        mIsBarcodeModule = true;
                    } else {
                        mIsBarcodeModule = false;
                    }
                }else{
                    int power_status = 0;
                    try {
                        // On older firmware, a failed power state read is only logged and leaves
                        // power_status at 0, which counts as no barcode module.
                        power_status = mModule.getBarcodePowerState();
                    } catch (ATRfidReaderException e) {
                        if ( LOG_ENABLED ) ATLog.e(TAG, e ,"--- ERROR. $mInitReader.run() - Failed to get barcode power state");
                    }

                    // With the module-present bit set, the barcode module is powered on, and a
                    // failure to do so aborts init.
                    if ((power_status & BARCODE_MODULE_ENABLED) == BARCODE_MODULE_ENABLED) {
                        mIsBarcodeModule = true;
                        try {
                            mModule.setBarcodePowerState(1);
                        } catch (ATRfidReaderException e) {
                            mLastResultCode = e.getResultCode();
                            if ( LOG_ENABLED ) ATLog.e(TAG, e ,"--- ERROR. $mInitReader.run() - Failed to power on barcode module");
                            throw e;
                        }
                        // Init waits the full 5000 ms after power-on, which delays the Connected
                        // event by at least that much.
                        SysUtil.sleep(DELAY_BARCODE_MODE_CHANGE);
                        if ( LOG_ENABLED ) ATLog.d(TAG, "DEBUG. $mInitReader.run() - Power On barcode module");
                    }else{
                        mIsBarcodeModule = false;
                    }
                }

                SysUtil.sleep(COMMAND_DELAY_TIME);

                MinMaxValue powerRange = null;
                try {
                    powerRange = mModule.getPowerGainRange();
                } catch (ATRfidReaderException e) {
                    mLastResultCode = e.getResultCode();
                    if ( LOG_ENABLED ) ATLog.e(TAG, e, "--- ERROR. $mInitReader.run() - Failed to get power gain range");
                    throw e;
                }

                // Clamp example: a module range of 0 to 330 is stored as 50 to 300, while the log
                // line below still prints the raw values.
                mMinPowerLevel = powerRange.getMin();
                mMaxPowerLevel = powerRange.getMax();
                if ( mMaxPowerLevel > DEFAULT_MAX_POWER_LEVEL ) mMaxPowerLevel = DEFAULT_MAX_POWER_LEVEL;
                if ( mMinPowerLevel < DEFAULT_MIN_POWER_LEVEL ) mMinPowerLevel = DEFAULT_MIN_POWER_LEVEL;

                SysUtil.sleep(COMMAND_DELAY_TIME);
                if ( LOG_ENABLED ) ATLog.d(TAG, "DEBUG. $mInitReader.run() - Power Gain Range : [%d, %d]", powerRange.getMin(), powerRange.getMax());

                SysUtil.sleep(COMMAND_DELAY_TIME);
                // Hex tag data is requested only when Version.isLaster passes for this value. A
                // failure records NotSupportFirmware and aborts init.
                if (Version.isLaster(0x00020214)){
                    try {
                        mModule.setTagDataType(TagDataType.HEX);
                    } catch (ATRfidReaderException e) {
                        mLastResultCode = ResultCode.NotSupportFirmware;
                        if ( LOG_ENABLED ) ATLog.e(TAG, e, "--- ERROR. $mInitReader.run() - Faile to set tag data type");
                        throw e;
                    }

                    SysUtil.sleep(COMMAND_DELAY_TIME);
                    if ( LOG_ENABLED ) ATLog.d(TAG, "DEBUG. $mInitReader.run() - Tag Data Type : [%s]", TagDataType.HEX);
                }
                SysUtil.sleep(COMMAND_DELAY_TIME);

                try {
                 // A failure to switch RSSI reporting off records NotSupportFirmware but does not
                 // abort init, so Connected can follow with that code still set.
                 mModule.setReportRSSI(false);
                } catch (ATRfidReaderException e) {
                    mLastResultCode = ResultCode.NotSupportFirmware;
                    if ( LOG_ENABLED ) ATLog.e(TAG, "--- ERROR. $mInitReader.run() - Failed to get report RSSI");
                }

                SysUtil.sleep(COMMAND_DELAY_TIME);
                try {
                    // These calls go through the public methods, so they also run stopSync and
                    // overwrite mLastResultCode.
                    clearSelectionMask();
                } catch (ATRfidReaderException e) {
                    mLastResultCode = e.getResultCode();
                    if ( LOG_ENABLED ) ATLog.e(TAG, e, "--- ERROR. $mInitReader.run() - Failed to clear selection mask");
                    throw e;
                }
                if ( LOG_ENABLED ) ATLog.d(TAG, "DEBUG. $mInitReader.run() - clear selection mask");

                SysUtil.sleep(COMMAND_DELAY_TIME);
                try {
                    clearEpcMask();
                } catch (ATRfidReaderException e) {
                    mLastResultCode = e.getResultCode();
                    if ( LOG_ENABLED ) ATLog.e(TAG, e, "--- ERROR. $mInitReader.run() - Failed to clear epc mask");
                    throw e;
                }
                if ( LOG_ENABLED ) ATLog.d(TAG, "DEBUG. $mInitReader.run() - clear epc mask");
                SysUtil.sleep(COMMAND_DELAY_TIME);
            } catch (Exception e) {
                if ( LOG_ENABLED ) ATLog.e(TAG, e, "--- ERROR. $mInitReader.run() - Failed to get default properties");
                // mModule is stopped and nulled after the device disconnect, so later commands
                // report NotConnected.
                mDevice.disconnect();
                if ( mModule != null ) {
                    mModule.stopModule();
                    mModule = null;
                }
                mHandler.sendMessage(mHandler.obtainMessage(EVENT_STATE_CHANGED, ConnectionState.Disconnected));
                mInitThread = null;
                mIsInitializing = false;
                return;
            }
            // Connected is posted only here, after every init step, so listeners can issue
            // commands as soon as they receive it.
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_STATE_CHANGED, ConnectionState.Connected));
            mInitThread = null;
            mIsInitializing = false;
            if ( LOG_ENABLED ) ATLog.i(TAG, "--- INFO. $mInitReader.run()");
        }
    };

    /**
     * Bridges device state changes into this class. Connected triggers module start and init,
     * while other states are forwarded to listeners directly.
     */
    private ConnectionStateListener mStateChangeListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(ConnectionState state) {
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onStateChanged(%s)", state);
            switch (state) {
            case Disconnected:
                // Cancelling interrupts the Watcher, which ends its loop at its next sleep.
                if ( mWatcher != null ) {
                    mWatcher.cancel();
                    mWatcher = null;
                }
                break;
            case Connected:
                // The module is started before init, since every init step sends its commands
                // through it.
                mModule.startModule();
                if ( mWatcher == null ) {
                    mWatcher = new Watcher();
                    mWatcher.start();
                }
                // A new init thread is started on each Connected transition.
                mInitThread = new Thread(mInitReader);
                mInitThread.start();
                break;
            default:
                break;
            }

            // Connected is held back and raised by mInitReader when init ends; every other state
            // is forwarded at once.
            if ( state != ConnectionState.Connected )
                mHandler.sendMessage(mHandler.obtainMessage(EVENT_STATE_CHANGED, state));
        }
    };

    /**
     * Receives module callbacks, turns their arguments into payloads and posts them to mHandler,
     * so listeners run on the handler's thread.
     */
    private ProtocolRfidEventListener mProtoclEventListener = new ProtocolRfidEventListener() {
        public void onActionChanged(ActionState action) {
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onActionChanged(%s)", action);
            // mAction is updated immediately, ahead of the posted event, so commands and
            // onReadedTag see the new action at once.
            mAction = action;
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_ACTION_CHANGED, action));
        }

        public void onReadedTag(ActionState action, String epc, int rssi, int phase) {
            // Reports arriving while mAction is Stop are dropped here; stop also removes those
            // already queued.
            if ( mAction == ActionState.Stop) return;
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onReadedTag(%s, [%s], 0x%04X, 0x%04X)", action, epc, rssi, phase);
            // 7-bit signed phase value converted to degrees
            int newPhase = phase & 0x7F;
            // Example: phase 0x50 is 80, which is above 64, so it becomes -(128 - 80) = -48 and
            // maps to -48 / 64 × 180 = -135.0 degrees. A phase of 64 stays 64 and gives 180.0.
            newPhase = newPhase > 64 ? -(128 - newPhase) : newPhase;
            // rssi is divided by 10 with integer division, which truncates toward zero, so -653
            // becomes -65.
            ReadedTagArgs kArgs = new ReadedTagArgs(action, epc, rssi / 10, (float)(newPhase / 64.0 * 180.0));
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_READED_TAG, kArgs));
        }

        public void onAccessResult(ResultCode code, ActionState action, String epc, String data, int rssi, int phase) {
            // unlock uses the module's lock command, so its result can arrive tagged Lock. It is
            // relabelled Unlock while mAction still says Unlock.
            if ( action == ActionState.Lock && mAction == ActionState.Unlock ) action = mAction;
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onAccessResult(%s, %s, [%s], [%s])", code, action, epc, data);
            int newPhase = phase & 0x7F;
            // Same 7-bit phase to degrees conversion and RSSI division as for tag reads.
            newPhase = newPhase > 64 ? -(128 - newPhase) : newPhase;
            AccessResultArgs kArgs = new AccessResultArgs(code, action, epc, data, rssi / 10, (float)(newPhase / 64.0 * 180.0));
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_ACCESS_RESULT, kArgs));
        }

        public void onCommandComplete(CommandType cmd) {
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onCommandComplete(%s)", cmd);
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_COMMAND_COMPLETE, cmd));
        }

        public void onLoadTag(String epc) {
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onRfidReaderLoadTag([%s])", epc);
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_LOAD_TAG, epc));
        }

        public void onDebugMessage(String message) {
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onRfidReaderDebugMessage('%s')", message);
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_LOAD_DEBUG, message));
        }

        public void onRemoteKeyChanged(RemoteKeyState state) {
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onRfidReaderRemoteKeyChanged(%s)", state);
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_REMOTE_KEY, state));
        }

        public void onDetectBarcode(BarcodeType type, String codeId, String barcode) {
            if ( LOG_ENABLED ) ATLog.i(TAG, "EVENT. onRfidReaderDetectBarcode(%s, %s, [%s])", type, codeId, barcode);
            // The handler ends decoding before raising this event to listeners.
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_DETACT_BARCODE, new DecodeEventArgs(type, codeId, barcode)));
        }
    };

    /**
     * Background thread that polls the watch tick every 24 ms. After a timeout while the action is
     * Stop, it reissues stop up to twice and then resets its counter.
     */
    private class Watcher extends Thread {
        public void run() {
            if ( LOG_ENABLED ) ATLog.i(TAG, "+++ INFO. $Watcher.run()");
            while (true) {
                try {
                    // An interrupt from cancel ends the thread here; an interrupt that arrives
                    // during the check below is picked up at the next sleep.
                    Thread.sleep(WATCHER_INTERVAL);
                } catch (InterruptedException e) {
                    if ( LOG_ENABLED ) ATLog.i(TAG, "--- INFO. $Watcher.run()");
                    return;
                }

                // WatchReset runs first, so each timeout is handled only once.
                if ( isWatching() && WatchElapsed() > COMMAND_TIMEOUT ) {
                    WatchReset();
                    if ( LOG_ENABLED ) ATLog.e(TAG, "ERROR. $Watcher.run() - Failed to command timeout");

                    // Timeouts while another action is running only clear the tick.
                    if ( mAction == ActionState.Stop ) {
                       mStopCount++;
                       // With the counter starting at 0, the first two timeouts call stop and the
                       // third resets the counter without calling it.
                       if( mStopCount < MAX_STOP_COUNT ) {
                            stop();
                        }else{
                            mStopCount = 0;
                       }
                    }
                }
            }
        }

        /**
         * Interrupts the thread; the loop exits at its next sleep.
         */
        public void cancel() {
            interrupt();
        }
    }
}
