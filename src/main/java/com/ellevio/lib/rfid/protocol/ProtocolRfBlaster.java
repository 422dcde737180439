/*
 * Drives a reader device over the byte streams of a Device, using two wire formats. The text
 * format is '~', a command byte, a subcommand byte, optional parameters and CR LF. The binary SSI
 * format, used while barcode mode is on, is a length byte, an opcode, a source byte, a flag byte,
 * a payload and a two-byte checksum. Synchronous calls write a frame, arm the Watcher timer and
 * block in Packet until the ReceiveThread hands over the reply or the timer fires. Asynchronous
 * calls only write, and the receive thread parses unsolicited events and forwards them to the
 * listener. mLastCmd is a busy marker shared by callers and the receive thread, and start() must
 * run before any send.
 */
package com.ellevio.lib.rfid.protocol;

import android.os.SystemClock;

import com.ellevio.lib.barcode.param.PayloadBuffer;
import com.ellevio.lib.barcode.param.ResultBytesValue;
import com.ellevio.lib.barcode.type.BarcodeType;
import com.ellevio.lib.barcode.type.SSICommand;
import com.ellevio.lib.device.Device;
import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.diagnostics.Dump;
import com.ellevio.lib.rfid.params.ResultDataValue;
import com.ellevio.lib.rfid.protocol.event.ProtocolRfidEventListener;
import com.ellevio.lib.rfid.type.ActionState;
import com.ellevio.lib.rfid.type.CommandType;
import com.ellevio.lib.rfid.type.RemoteKeyState;
import com.ellevio.lib.rfid.type.ResultCode;
import com.ellevio.lib.rfid.type.TagDataType;
import com.ellevio.lib.util.BitConvert;
import com.ellevio.lib.util.ByteQueue;
import com.ellevio.lib.util.StringConvert;
import com.ellevio.lib.util.SysUtil;
import com.ellevio.lib.util.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class ProtocolRfBlaster {

	private final static String TAG = "ProtocolRfBlaster";

	private static final boolean DEBUG = true;

	private static final boolean USE_ASCII = true;

	/**
	 * Timeout in milliseconds, compared against SystemClock.elapsedRealtime differences. Because
	 * the Watcher only checks every 500 ms, a request with this value times out somewhere after
	 * 3500 ms and no later than about 4000 ms.
	 */
	private static final int DEFAULT_TIMEOUT = 3500;

	/**
	 * Every text frame in either direction starts with this byte, and the receive thread finds
	 * frame starts by searching the queue for it.
	 */
	private static final byte PACKET_PREFIX = '~';

	/**
	 * Ends every outgoing text frame. The receive thread searches for this pair to find where an
	 * incoming text frame stops.
	 */
	private static final byte[] PACKET_SUFFIX = { '\r', '\n' };

	/**
	 * Offsets inside an SSI frame: the length byte at 0, the opcode at 1, the source byte at 2,
	 * the flag byte at 3 and the payload from 4. The length byte counts everything before the two
	 * checksum bytes.
	 */
	private static final int POS_SSI_LENGTH = 0;

	private static final int POS_SSI_CMD = 1;

	private static final int POS_SSI_FLAG = 3;

	private static final int POS_SSI_PAYLOAD = 4;

	private static final byte MIN_SSI_LENGTH = POS_SSI_PAYLOAD;

	private static final int CRC_LENGTH = 4;

	private static final byte MSGSRC_DECODER = 0x00;

	/**
	 * Written as the source byte (offset 2) of every SSI frame this class builds.
	 */
	private static final byte MSGSRC_HOST = 0x04;

	/**
	 * Marker text for a failed decode. It is matched against the second field of the older text
	 * barcode format and against the whole SSI DECODE_DATA text. The newer format yields it split
	 * into codeId "B" and data "NR".
	 */
	private static final String NOT_DETECT_BARCODE = "BNR";

	/**
	 * The lowercase command bytes are what the host sends after the prefix. The uppercase bytes
	 * below are the reply kinds that Analysis dispatches on.
	 */
	private static final byte CMD_DEBUG = 'd';

	private static final byte CMD_COMMAND = 'a';

	private static final byte CMD_SET_PARAMETER = 'w';

	private static final byte CMD_GET_PARAMETER = 'r';

	private static final byte CMD_EVENT = 'e';

	private static final byte CMD_ERROR_ACK = 'E';

	private static final byte CMD_DEBUG_ACK = 'D';

	private static final byte CMD_COMMAND_ACK = 'A';

	private static final byte CMD_PARAMETER_VALUE = 'R';

	private static final byte CMD_SET_RESULT = 'W';

	/**
	 * Subcommands of an 'e' event frame, which Analysis routes to the matching on...Value handler.
	 */
	private static final byte EVENT_TAG_VALUE = 'T';

	private static final byte EVENT_BARCODE_VALUE = 'C';

	private static final byte EVENT_ACCESS_RESULT = 'A';

	private static final byte EVENT_REMOTE_KEY = 'B';

	private static final byte EVENT_STORED_TAG_VALUE = 'F';

	/**
	 * Subcommands for 'a' command frames, sent through command, commandSync or commandAsync.
	 * Analysis also matches them in 'A' acknowledgements that no caller is waiting for.
	 */
	public static final byte SUBCMD_SOFT_RESET = 'b';

	public static final byte SUBCMD_HARD_RESET = 'h';

	public static final byte SUBCMD_STOP_OPERATION = 's';

	public static final byte SUBCMD_INVENTORY = 'f';

	public static final byte SUBCMD_READ_MEMORY = 'r';

	public static final byte SUBCMD_WRITE_MEMORY = 'w';

	public static final byte SUBCMD_BLOCK_WRITE = 'W';

	public static final byte SUBCMD_BLOCK_ERASE = 'E';

	public static final byte SUBCMD_LOCK = 'l';

	public static final byte SUBCMD_PERMA_LOCK = 'p';

	public static final byte SUBCMD_KILL = 'k';

	public static final byte SUBCMD_LOAD_STORED_TAG = 'L';

	public static final byte SUBCMD_SAVE_STORED_TAG = 'T';

	public static final byte SUBCMD_REMOVE_ALL_STORED_TAG = 'D';

	public static final byte SUBCMD_DECODE_START = 'd';

	public static final byte SUBCMD_DEFAULT_PARAMETER = 'a';

	public static final byte SUBCMD_SAVE_PARAMETER = 'S';

	public static final byte SUBCMD_ENTER_BARCODE_BYPADD_MODE = 'Y';

	public static final byte SUBCMD_ENTER_BYPASS_MODE = 'B';

	public static final byte SUBCMD_LEAVE_BYPASS_MODE = 'C';

	/**
	 * Has the same byte value as SUBCMD_DECODE_START, because 0x64 is ASCII 'd'.
	 */
	public static final byte SUBCMD_START_DECODE = 0x64;

	/**
	 * Parameter ids passed as subCmd to setParameter and getParameter. A few ids share a byte, for
	 * example PARAM_MASK_TRUNC and PARAM_BARCODE_POWER are both 'R'.
	 */
	public static final byte PARAM_OPERATION_MODE = 'o';

	public static final byte PARAM_OPERATION_TIME = 'i';

	public static final byte PARAM_REMOTE_MODE = 'h';

	public static final byte PARAM_REGISTER = 'j';

	public static final byte PARAM_KEY_ACTION = 'k';

	public static final byte PARAM_BUZZER = 'b';

	public static final byte PARAM_LIMIT_TAG_COUNT = 'l';

	public static final byte PARAM_IDLE_TIME = '0';

	public static final byte PARAM_SAME_TAG_REPORT_TIME = '1';

	public static final byte PARAM_INVENTORY_TIME = '2';

	public static final byte PARAM_INVENTORY_SESSION = 's';

	public static final byte PARAM_REPORT_MODE = 'm';

	public static final byte PARAM_REPORT_RSSI = '8';

	public static final byte PARAM_TAG_DATA_TYPE = '#';

	public static final byte PARAM_REGION = 'g';

	public static final byte PARAM_LBT = 'L';

	public static final byte PARAM_LBT_MASK = '9';

	public static final byte PARAM_LBT_FREQUENCY = 'F';

	public static final byte PARAM_POWER_GAIN = 'p';
	
	public static final byte PARAM_POWER_GAIN_RANGE = 'a';

	public static final byte PARAM_MIN_Q = 'N';

	public static final byte PARAM_MAX_Q = 'X';

	public static final byte PARAM_SESSION_FLAG = 'f';

	public static final byte PARAM_ALGORITHM = 'G';

	public static final byte PARAM_CONTINUOUS_MODE = 'c';

	public static final byte PARAM_USE_SELECTION_MASK = 'U';

	public static final byte PARAM_MASK = 'M';

	public static final byte PARAM_MASK_ACTION = 'A';

	public static final byte PARAM_MASK_BANK = 'B';

	public static final byte PARAM_MASK_USED = 'E';

	public static final byte PARAM_MASK_OFFSET = 'O';

	public static final byte PARAM_MASK_TRUNC = 'R';

	public static final byte PARAM_MASK_TARGET = 'T';

	public static final byte PARAM_STORED_MODE = 'I';

	public static final byte PARAM_BARCODE_STATUS = 'x';

	public static final byte PARAM_STORED_TAG_COUNT = 'C';

	public static final byte PARAM_BARCODE_REVISION = 'K';

	public static final byte PARAM_BATTERY_STATUS = 'e';

	public static final byte PARAM_SERIAL_NUMBER = 'S';

	public static final byte PARAM_ACCESS_PASSWORD = 'w';

	public static final byte PARAM_BARCODE_POWER = 'R';

	public static final byte PARAM_FIRMWARE_VERSION = 'v';

	public static final byte PARAM_BARCODE_PARAM = 'H';

	public static final byte PARAM_TIME = 'r';

	public static final byte PARAM_EPC_MASK_DATA = 'D';

	public static final byte PARAM_EPC_MASK_MODE = 'u';

	public static final byte PARAM_EPC_MASK = 'd';

	public static final byte PARAM_AUTO_OFF_TIME = 't';

	/**
	 * Subcommands for 'd' debug frames. Replies to SUBDEBUG_BLE_VER and SUBDEBUG_MODE are handed
	 * to a waiting caller by Analysis, and sendPacket returns the BLE version reply without
	 * parsing a result code.
	 */
	public static final byte SUBDEBUG_MSG = 'd';

	public static final byte SUBDEBUG_MODE = 's';

	public static final byte SUBDEBUG_BLE_VER = 'g';

	public static final byte SUBERROR_ERROR = 'E';

	/**
	 * Flow-control thresholds in bytes, checked against InputStream.available() after each read.
	 * Above 2048 the receive thread sends xoff, below 1024 it sends xon, and in between the last
	 * state is kept. MAX_RECV_BUFFER also sizes the read buffer.
	 */
	private static final int MAX_RECV_BUFFER = 2048;

	private static final int MIN_RECV_BUFFER = 1024;

	/**
	 * Character counts used to slice newer-format barcode text: two hex characters of symbology
	 * type, then a code id of one or three characters.
	 */
	private static final int ONLY_CMD_LEN = 1;
	private static final int CMD_SUB_LEN = 2;
	private static final int CMD_LEN = 3;
	
	/**
	 * Text replies start with four ASCII hex digits of result code. sendPacket parses them and
	 * returns the remaining bytes as data.
	 */
	private static final int RESULT_CODE_LEN = 4;
	
	/**
	 * Number of checksum bytes that follow the length-counted part of an SSI frame.
	 */
	private static final int CRC_SIZE = 2;

	/**
	 * Supplies the write side and, through getReader(), the input stream that the receive thread
	 * reads.
	 */
	private final Device mDevInterface;

	private final ProtocolRfidEventListener mListener;

	/**
	 * Created by start() and set to null by stop(). setBarcodeMode and the timeout paths of
	 * sendPacket and sendSsiPacket call clear() on it, so those need start() first.
	 */
	private ReceiveThread mRecvThread;

	/**
	 * Guarded by mWatcher's monitor in getTimeout and setTimeout. With a value of zero or less,
	 * the Watcher disarms the timer without waking the waiter, so a synchronous call waits until a
	 * reply arrives.
	 */
	private int mTimeout = DEFAULT_TIMEOUT;

	/**
	 * elapsedRealtime value recorded when a synchronous request starts waiting. Zero means no
	 * request is being timed.
	 */
	private long watchingTime = 0;

	/**
	 * The one reply slot shared by every synchronous request. The senders are synchronized on this
	 * object, so only one request uses it at a time.
	 */
	private Packet mPacket;

	/**
	 * Also serves as the lock object for the timer fields, which is why it must exist before any
	 * request is timed.
	 */
	private Watcher mWatcher;

	/**
	 * Busy marker. Synchronous paths set it before sending and reset it to None afterwards.
	 * Asynchronous paths leave it set until Analysis sees a completing acknowledgement or stop
	 * clears it. onTagValue and Analysis also change behaviour by its value.
	 */
	private CommandType mLastCmd;

	/**
	 * Selects which framing the receive thread parses: SSI frames when true, text frames when
	 * false.
	 */
	private boolean mIsBarcodeMode;

	/**
	 * Collects the payloads of a multi-frame SSI message until a frame without the continuation
	 * flag arrives, or until a frame with a different opcode forces a flush.
	 */
	private PayloadBuffer mPayload;

	/**
	 * In HEX mode, tag and access events carry a binary EPC with a length byte. The receive thread
	 * then uses that length to skip past the EPC before searching for CR LF, so EPC bytes equal to
	 * CR LF do not end the frame early.
	 */
	private TagDataType mDataType;

	/**
	 * When true, onAccessResult takes the first two comma-separated report fields as pc and crc
	 * before it collects the access data.
	 */
	private boolean mIsReportRssi;
	
	/**
	 * When true, REMOTE_KEY_ACTION SSI messages are dropped instead of being passed to Analysis.
	 */
	public boolean mBarcodeKeyAction;

	/**
	 * Remembers the last flow-control frame sent, so xon and xoff are only written when the state
	 * changes.
	 */
	private boolean mIsXoff;

	/**
	 * Text frames for a key press and a key release. They have the same layout as the 'e' 'B'
	 * events that Analysis routes to onRemoteKey, whose digit '1' or '0' becomes the
	 * RemoteKeyState.
	 */
	public static final byte[] SCANNER_ONKEYDOWN = { PACKET_PREFIX, 'e', 'B',
			'1', '\r', '\n' };

	public static final byte[] SCANNER_ONKEYUP = { PACKET_PREFIX, 'e', 'B',
			'0', '\r', '\n' };

	/**
	 * Starts no threads. The protocol starts in text framing, with ASCII tag data and no RSSI
	 * fields, and stays so until the setters change it.
	 */
	public ProtocolRfBlaster(Device devInterface,
			ProtocolRfidEventListener listener) {

		mDevInterface = devInterface;
		mListener = listener;

		mPacket = new Packet();

		mWatcher = null;

		mLastCmd = CommandType.None;

		mIsBarcodeMode = false;
		mPayload = new PayloadBuffer();
		mDataType = TagDataType.ASCII;
		mIsReportRssi = false;
		mBarcodeKeyAction = false;

		mIsXoff = false;
	}

	/**
	 * The Watcher is created and started first because sendPacket, sendSsiPacket and the timer
	 * helpers synchronize on it. The receive thread then reads the device stream until stop().
	 */
	public void start() {

		mWatcher = new Watcher();
		mWatcher.start();

		mRecvThread = new ReceiveThread(mDevInterface.getReader());
		mRecvThread.start();

		ATLog.i(TAG, "INFO. start()");

	}

	/**
	 * cancel() blocks until the receive loop notices the cleared reader and exits, and then the
	 * Watcher is interrupted out of its sleep. After this, the methods that use mRecvThread or
	 * mWatcher must not be called until start() runs again.
	 */
	public void stop() {

		if (mRecvThread != null) {

			mRecvThread.cancel();
			mRecvThread = null;
		}

		if (mWatcher != null) {

			mWatcher.cancel();
			mWatcher = null;
		}

		ATLog.i(TAG, "INFO. stop()");

	}

	public CommandType getLastCommand() {

		ATLog.i(TAG, "INFO. getLastCommand() - [%s]", mLastCmd);

		return mLastCmd;
	}

	public boolean isBarcodeMode() {

		ATLog.i(TAG, "INFO. isBarcodeMode() - [%s]", mIsBarcodeMode);

		return mIsBarcodeMode;
	}

	public void setBarcodeMode(boolean isEnable) {
		// The queue is emptied before the switch because bytes buffered under one framing cannot
		// be parsed by the other.
		mRecvThread.clear();

		mIsBarcodeMode = isEnable;

		ATLog.i(TAG, "INFO. setBarcodeMode(%s)", isEnable);
	}

	public void setTagDataType(TagDataType dataType) {
		mDataType = dataType;

		ATLog.i(TAG, "INFO. setTagDataType(%s)", dataType);
	}

	public void setRssiMode(boolean isEnalble) {
		mIsReportRssi = isEnalble;

		ATLog.i(TAG, "INFO. setRssiMode(%s)", isEnalble);
	}
	
	public void barcodeKeyActionSetting(boolean barcodeAction) {
		mBarcodeKeyAction = barcodeAction;
		
	}

	/**
	 * Follows the pattern of every synchronous entry point: refuse with InOperation when busy,
	 * mark the kind of operation, block in sendPacket, then reset the marker. The reset happens
	 * whatever the outcome, including a timeout.
	 */
	public synchronized ResultCode setDebugParameter(byte subCmd, byte[] param) {

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. setDebugParameter(%02X, {%s}) - Failed to in operation",
					subCmd, Dump.dump(param));
			return ResultCode.InOperation;
		}

		mLastCmd = CommandType.DebugMode;
		ResultDataValue result = sendPacket(CMD_DEBUG, subCmd, param);
		mLastCmd = CommandType.None;

		ResultCode resultCode = result.getResultCode();
		
		ATLog.i(TAG, "INFO. setDebugParameter(%02X, {%s}) - [%s]",
				subCmd, Dump.dump(param),resultCode);

		return resultCode;
	}
	
	/**
	 * Sends a 'w' frame. For example, subCmd PARAM_BUZZER with param {'1'} goes out as 7E 77 62 31
	 * 0D 0A, and Analysis hands the 'W' reply to the waiting call.
	 */
	public synchronized ResultCode setParameter(byte subCmd, byte[] param) {

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. setParameter(%02X, {%s}) - Failed to in operation",
					subCmd, Dump.dump(param));
			return ResultCode.InOperation;
		}

		mLastCmd = CommandType.SetProperty;
		ResultDataValue result = sendPacket(CMD_SET_PARAMETER, subCmd, param);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. setParameter(%02X, {%s}) - [%s]",
				subCmd, Dump.dump(param),result.getResultCode());

		return result.getResultCode();
	}

	public synchronized ResultCode setParameter(byte subCmd) {

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. setParameter(%02X) - Failed to in operation",
					subCmd);
			return ResultCode.InOperation;
		}

		mLastCmd = CommandType.SetProperty;
		ResultDataValue result = sendPacket(CMD_SET_PARAMETER, subCmd);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. setParameter[%02X] - [%s]",
				subCmd,result.getResultCode());
		
		return result.getResultCode();
	}

	/**
	 * Returns the reply data after the result code. For example, a reply frame "~Rv0000ABC"
	 * reaches sendPacket as "0000ABC", which gives result code 0 and data "ABC".
	 */
	public synchronized ResultDataValue getParameter(byte subCmd) {

		ResultDataValue result;

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. getParameter(%02X) - Failed to in operation",
					subCmd);
			return new ResultDataValue(ResultCode.InOperation);
		}

		mLastCmd = CommandType.GetProperty;
		result = sendPacket(CMD_GET_PARAMETER, subCmd);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. getParameter(%02X) - [%s]", subCmd, result);

		return result;
	}

	public synchronized ResultDataValue getParameter(byte subCmd, byte[] param) {

		ResultDataValue result;

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. getParamter(%02X, {%s}) - Failed to in operation",
					subCmd, Dump.dump(param));
			return new ResultDataValue(ResultCode.InOperation);
		}

		mLastCmd = CommandType.GetProperty;
		result = sendPacket(CMD_GET_PARAMETER, subCmd, param);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. getParamter(%02X, {%s}) - [%s]", subCmd,
				Dump.dump(param), result);

		return result;
	}

	/**
	 * SUBCMD_STOP_OPERATION skips the busy check, so it can be sent while an asynchronous
	 * operation holds mLastCmd. mLastCmd is then reset to None whatever it was.
	 */
	public synchronized ResultCode command(byte subCmd) {

		ResultDataValue result;

		if (subCmd != SUBCMD_STOP_OPERATION) {

			if (mLastCmd != CommandType.None) {
				ATLog.e(TAG, "ERROR. command(%02X) - Failed to in operation", subCmd);
				return ResultCode.InOperation;
			}

			mLastCmd = CommandType.Operation;
		}

		result = sendPacket(CMD_COMMAND, subCmd);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. command(%02X) - [%s]", subCmd, result);

		return result.getResultCode();
	}

	public synchronized ResultCode command(byte subCmd, byte[] param) {

		ResultDataValue result;

		if (subCmd != SUBCMD_STOP_OPERATION) {

			if (mLastCmd != CommandType.None) {
				ATLog.e(TAG,
						"ERROR. command(%02X, {%s}) - Failed to in operation",
						subCmd, Dump.dump(param));
				return ResultCode.InOperation;
			}

			// While LoadStoredTag is set, onTagValue reports tag events through onLoadTag instead
			// of onReadedTag.
			if (subCmd == SUBCMD_LOAD_STORED_TAG) {
				mLastCmd = CommandType.LoadStoredTag;
			} else {
				mLastCmd = CommandType.Operation;
			}
		}

		result = sendPacket(CMD_COMMAND, subCmd, param);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. command(%02X, {%s}) - [%s]", subCmd,
				Dump.dump(param), result);

		return result.getResultCode();
	}

	/**
	 * Differs from command in two ways: it returns the full ResultDataValue with reply data, and
	 * it marks Operation even for a stop.
	 */
	public synchronized ResultDataValue commandSync(byte subCmd) {

		ResultDataValue result;

		if (subCmd != SUBCMD_STOP_OPERATION && mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. commandSync(%02X) - Failed to in operation",
					subCmd);
			return new ResultDataValue(ResultCode.InOperation);
		}

		mLastCmd = CommandType.Operation;
		result = sendPacket(CMD_COMMAND, subCmd);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. commandSync(%02X) - [%s]", subCmd, result);

		return result;
	}

	public synchronized ResultDataValue commandSync(byte subCmd, byte[] param) {

		ResultDataValue result;

		if (subCmd != SUBCMD_STOP_OPERATION && mLastCmd != CommandType.None) {
			ATLog.e(TAG,
					"ERROR. commandSync(%02X, {%s}) - Failed to in operation",
					subCmd, Dump.dump(param));
			return new ResultDataValue(ResultCode.InOperation);
		}

		mLastCmd = CommandType.Operation;
		result = sendPacket(CMD_COMMAND, subCmd, param);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. commandSync(%02X, {%s}) - [%s]", subCmd,
				Dump.dump(param), result);

		return result;
	}

	/**
	 * Only writes the frame. mPacket is not armed, so Analysis sees setResponse return false for
	 * the 'A' acknowledgement and treats it as an action or completion event. mLastCmd stays set
	 * until such an acknowledgement or a stop command clears it.
	 */
	public synchronized ResultCode commandAsync(byte subCmd) {

		if (subCmd != SUBCMD_STOP_OPERATION) {

			if (mLastCmd != CommandType.None) {
				ATLog.e(TAG, "ERROR. commandAsync(%02X) - Failed to in operation", subCmd);
				return ResultCode.InOperation;
			}

			if (subCmd == SUBCMD_LOAD_STORED_TAG) {
				mLastCmd = CommandType.LoadStoredTag;
			} else {
				mLastCmd = CommandType.Operation;
			}
		}

		ResultCode result = postPacket(CMD_COMMAND, subCmd);

		ATLog.i(TAG, "INFO. commandAsync(%02X) - [%s]", subCmd, result);

		return result;
	}

	public synchronized ResultCode commandAsync(byte subCmd, byte[] param) {

		if (subCmd != SUBCMD_STOP_OPERATION) {

			if (mLastCmd != CommandType.None) {
				ATLog.e(TAG,
						"ERROR. commandAsync(%02X, {%s}) - Failed to in operation",
						subCmd, Dump.dump(param));
				return ResultCode.InOperation;
			}

			if (subCmd == SUBCMD_LOAD_STORED_TAG) {
				mLastCmd = CommandType.LoadStoredTag;
			} else {
				mLastCmd = CommandType.Operation;
			}
		}

		ResultCode result = postPacket(CMD_COMMAND, subCmd, param);

		ATLog.i(TAG, "INFO. commandAsync(%02X, {%s}) - [%s]", subCmd,
				Dump.dump(param), result);

		return result;
	}

	/**
	 * Setting Debug changes Analysis so that every incoming text frame is passed to
	 * onDebugMessage. The exception is a 'D' acknowledgement with subcommand 'd', which clears the
	 * marker and reports completion. Normal events are not dispatched in the meantime.
	 */
	public synchronized ResultCode debugAsync(byte subDbg) {

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. debugAsync(%02X) - Failed to in operation", subDbg);
			return ResultCode.InOperation;
		}

		mLastCmd = CommandType.Debug;
		ResultCode result = postPacket(CMD_DEBUG, subDbg);

		ATLog.i(TAG, "INFO. debugAsync(%02X) - [%s]", subDbg, result);

		return result;
	}

	public synchronized ResultCode debugAsync(byte subDbg, byte[] param) {

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. debugAsync(%02X, {%s}) - Failed to in operation",
					subDbg, Dump.dump(param));
			return ResultCode.InOperation;
		}

		mLastCmd = CommandType.Debug;
		ResultCode result = postPacket(CMD_DEBUG, subDbg, param);

		ATLog.i(TAG, "INFO. debugAsync(%02X, {%s}) - [%s]", subDbg,
				Dump.dump(param), result);

		return result;
	}

	/**
	 * Marks Operation rather than Debug, so Analysis keeps dispatching normally. The reply reaches
	 * this call only through the CMD_DEBUG_ACK branch for SUBDEBUG_BLE_VER or SUBDEBUG_MODE.
	 */
	public synchronized ResultDataValue debugSync(byte subDbg) {

		ResultDataValue result;

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. debugSync(%02X) - Failed to in operation", subDbg);
			return new ResultDataValue(ResultCode.InOperation);
		}

		mLastCmd = CommandType.Operation;
		result = sendPacket(CMD_DEBUG, subDbg);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. debugSync(%02X) - [%s]", subDbg, result);

		return result;
	}

	public synchronized ResultDataValue debugSync(byte subDbg, byte[] param) {

		ResultDataValue result;

		if (mLastCmd != CommandType.None) {
			ATLog.e(TAG, "ERROR. debugSync(%02X, {%s}) - Failed to in operation",
					subDbg, Dump.dump(param));
			return new ResultDataValue(ResultCode.InOperation);
		}

		mLastCmd = CommandType.Operation;
		result = sendPacket(CMD_DEBUG, subDbg, param);
		mLastCmd = CommandType.None;

		ATLog.i(TAG, "INFO. debugSync(%02X, {%s}) - [%s]", subDbg,
				Dump.dump(param), result);

		return result;
	}

	private synchronized ResultCode postPacket(byte cmd, byte subCmd) {
		return postPacket(cmd, subCmd, null);
	}
	
	/**
	 * Builds the frame as prefix, cmd, subCmd, the params and CR LF. For example, cmd 'a' with
	 * subCmd 'f' and no params gives the five bytes 7E 61 66 0D 0A. Nothing is armed to wait, so
	 * any reply is handled as unsolicited.
	 */
	private synchronized ResultCode postPacket(byte cmd, byte subCmd,
			byte[] param) {
		int nParamLen;
		int nPos;

		if (param == null) {
			nParamLen = 0;
		} else {
			nParamLen = param.length;
		}

		int nDataLen = 3 + nParamLen + PACKET_SUFFIX.length;

		byte[] outbuf = new byte[nDataLen];

		try {
			nPos = 0;

			outbuf[nPos++] = PACKET_PREFIX;
			outbuf[nPos++] = cmd;
			outbuf[nPos++] = subCmd;

			if (param != null && param.length > 0) {
				System.arraycopy(param, 0, outbuf, nPos, param.length);
			}

			nPos += nParamLen;

			System.arraycopy(PACKET_SUFFIX, 0, outbuf, nPos,
					PACKET_SUFFIX.length);

		} catch (Exception e) {

			ATLog.e(TAG, e,
					"ERROR. postPacket(%02X, %02X, {%s}) - Failed to make post packet",
					cmd, subCmd, Dump.dump(param));
			return ResultCode.NonSpecificError;
		}

		try {

			if (DEBUG)
				ATLog.d(TAG, "SEND. [%4d] [%s]", outbuf.length, Dump.dump(outbuf));

			mDevInterface.write(outbuf);
		} catch (Exception e) {

			ATLog.e(TAG, e,
					"ERROR. postPacket(%02X, %02X, {%s}) - Failed to send data",
					cmd, subCmd, Dump.dump(param));
			return ResultCode.NonSpecificError;
		}

		ATLog.i(TAG, "INFO. postPacket(%02X, %02X, {%s})", cmd, subCmd,
				Dump.dump(param));

		return ResultCode.NoError;
	}

	private synchronized ResultDataValue sendPacket(byte cmd, byte subCmd) {
		return sendPacket(cmd, subCmd, null);
	}
	
	/**
	 * Builds the same frame as postPacket, then blocks until the receive thread delivers a reply
	 * or the Watcher times the request out. This object's monitor stays held during the wait,
	 * because wait releases only mPacket's monitor, so every other synchronized method here blocks
	 * until the wait ends.
	 */
	private synchronized ResultDataValue sendPacket(byte cmd, byte subCmd,
			byte[] param) {
		
		int nParamLen;
		int nPos;
		int nRecvLen;
		int nResultLen;
		ResultCode resultCode;

		if (param == null) {
			nParamLen = 0;
		} else {
			nParamLen = param.length;
		}

		int nDataLen = 3 + nParamLen + PACKET_SUFFIX.length;

		byte[] outbuf = new byte[nDataLen];

		try {

			nPos = 0;

			outbuf[nPos++] = PACKET_PREFIX;
			outbuf[nPos++] = cmd;
			outbuf[nPos++] = subCmd;

			if (param != null && param.length > 0) {
				System.arraycopy(param, 0, outbuf, nPos, param.length);
			}

			nPos += nParamLen;

			System.arraycopy(PACKET_SUFFIX, 0, outbuf, nPos,
					PACKET_SUFFIX.length);

		} catch (Exception e) {

			ATLog.e(TAG, e,
					"ERROR. sendPacket(%02X, %02X, {%s}) - Failed to make send packet",
					cmd, subCmd, Dump.dump(param));
			return new ResultDataValue(ResultCode.NonSpecificError);
		}

		try {

			// Arming before the write sets mIsWaitPacket, which stops the receive thread from
			// reading until waitResponse is ready. A quick reply therefore cannot be consumed
			// before anyone waits for it.
			mPacket.setCommand(cmd, subCmd);

			if (DEBUG)
				ATLog.d(TAG, "SEND. [%4d] [%s]", outbuf.length, Dump.dump(outbuf));

			mDevInterface.write(outbuf);
		} catch (Exception e) {
			ATLog.e(TAG, e,
					"ERROR. sendPacket(%02X, %02X, {%s}) - Failed to send data",
					cmd, subCmd, Dump.dump(param));
			// Nothing will wait after a failed write, so the receive thread is released to resume
			// reading.
			mPacket.mIsWaitPacket = false;
			return new ResultDataValue(ResultCode.NonSpecificError);
		}

		// The timer is started just before blocking. The Watcher compares the time from here
		// against mTimeout, and setResponse disarms it when the reply arrives.
		watchStart();
		mPacket.waitResponse();

		if (mPacket.isTimeout()) {
			// Drops bytes still queued from this exchange, so they are not parsed as the start of
			// a later frame.
			mRecvThread.clear();

			ATLog.e(TAG,
					"ERROR. sendPacket(%02X, %02X, {%s}) - Failed to response timeout",
					cmd, subCmd, Dump.dump(param));
			return new ResultDataValue(ResultCode.Timeout);
		}

		byte[] data = mPacket.getData();

		// mData is still null when the wait ended without setResponse, as after an interrupt, and
		// that case is reported as InvalidResponse.
		if (data == null) {
			nRecvLen = 0;
		} else {
			nRecvLen = data.length;
		}

		if (data == null) {
			ATLog.e(TAG,
					"ERROR. sendPacket(%02X, %02X, {%s}) - Failed to not response [%4d:%s]",
					cmd, subCmd, Dump.dump(param), nRecvLen, Dump.dump(data));
			return new ResultDataValue(ResultCode.InvalidResponse);
		}

		if (data.length < RESULT_CODE_LEN) {
			ATLog.e(TAG,
					"ERROR. sendPacket(%02X, %02X, {%s}) - Failed to invalid response length [%4d:%s]",
					cmd, subCmd, Dump.dump(param), nRecvLen, Dump.dump(data));
			return new ResultDataValue(ResultCode.InvalidResponse);
		}

		// The first four bytes are ASCII hex. For example, "00A1" parses as 0xA1, which
		// ResultCode.valueOf maps to a code. Text that is not hex lands in the catch below as
		// InvalidResponse.
		String value = new String(data, 0, RESULT_CODE_LEN);

		resultCode = ResultCode.NoError;

		// The BLE version reply is returned whole, first four bytes included, with NoError and
		// without parsing a result code.
		if (cmd == CMD_DEBUG && subCmd == SUBDEBUG_BLE_VER) {
			return new ResultDataValue(resultCode, data);
		}

		try {
			resultCode = ResultCode.valueOf(Integer.parseInt(value, 16));
		} catch (Exception e) {
			ATLog.e(TAG,
					e,
					"ERROR. sendPacket(%02X, %02X, {%s}) - Failed to parse result code [%4d:%s]",
					cmd, subCmd, Dump.dump(param), nRecvLen, Dump.dump(data));
			return new ResultDataValue(ResultCode.InvalidResponse);
		}

		// Stays null when the reply is exactly the four result digits, for example "0000".
		byte[] result = null;

		nResultLen = nRecvLen - RESULT_CODE_LEN;
		if (nResultLen > 0) {
			result = new byte[nResultLen];

			System.arraycopy(data, RESULT_CODE_LEN, result, 0, nResultLen);
		}

		ResultDataValue param_value = new ResultDataValue(resultCode, result);

		ATLog.i(TAG, "INFO. sendPacket(%02X, %02X, {%s}) - [%s]", cmd, subCmd,
				Dump.dump(param), param_value);

		return param_value;
	}

	private String getDetachCRC(String value) {

		if (value.length() < 4)
			return value;

		return value.substring(0, value.length() - 4);

	}

	// Only the receive thread posts (its ACKs). Not synchronized, so an ACK is not held up by a
	// caller that waits in sendSsiPacket for the reply this ACK belongs to.
	public boolean postSsiPacket(SSICommand cmd) {
		return postSsiPacket(cmd, null);
	}

	/**
	 * Frame layout: a length byte of 4 plus the param length, the opcode, the host source byte, a
	 * zero flag, the params, then getSsiCrc over all of that. An ACK with no params is therefore
	 * 04, the opcode, 04, 00 and two checksum bytes. param must stay within 251 bytes for the
	 * length to fit its byte. The call pauses 50 ms after writing and never touches mPacket.
	 */
	public boolean postSsiPacket(SSICommand cmd, byte[] param) {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte len = (byte) ((param == null) ? 4 : 4 + param.length);

		try {

			out.write(len);
			out.write(cmd.getCode());
			out.write(MSGSRC_HOST);
			out.write(0x00);

			if (param != null) {
				out.write(param);
			}

			out.write(getSsiCrc(out.toByteArray()));

		} catch (IOException e) {

			ATLog.e(TAG, e,
					"ERROR. postSsiPacket(%s, {%s}) - Failed to make post SSI packet",
					cmd, Dump.dump(param));
			return false;
		}

		byte[] buffer = out.toByteArray();

		try {

			if (DEBUG)
				ATLog.d(TAG, "SEND. [%4d] [[%s]", buffer.length,
						Dump.dump(buffer));

			mDevInterface.write(buffer);

		} catch (Exception e) {

			ATLog.e(TAG, e,
					"ERROR. postSsiPacket(%s, {%s}) - Failed to send data", cmd,
					Dump.dump(param));
			return false;
		}

		ATLog.i(TAG, "INFO. postSsiPacket(%s, {%s})", cmd, Dump.dump(param));

		SysUtil.sleep(50);

		return true;
	}

	public synchronized ResultBytesValue sendSsiPacket(SSICommand cmd) {
		return sendSsiPacket(cmd, null);
	}

	/**
	 * Builds the same SSI frame as postSsiPacket, arms mPacket and blocks like sendPacket.
	 * parseSsiEvent hands back the reassembled payload for PARAM_SEND or any unlisted opcode. The
	 * result is false on a build failure, a write failure or a timeout. The receive thread only
	 * parses SSI frames while barcode mode is on.
	 */
	public synchronized ResultBytesValue sendSsiPacket(SSICommand cmd,
			byte[] param) {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte len = (byte) ((param == null) ? 4 : 4 + param.length);

		try {

			out.write(len);
			out.write(cmd.getCode());
			out.write(MSGSRC_HOST);
			out.write(0x00);

			if (param != null) {
				out.write(param);
			}

			out.write(getSsiCrc(out.toByteArray()));

		} catch (IOException e) {

			ATLog.e(TAG, e,
					"ERROR. sendSsiPacket(%s, {%s}) - Failed to make post",
					cmd, Dump.dump(param));
			return new ResultBytesValue(false);
		}

		byte[] buffer = out.toByteArray();

		try {
			mPacket.setCommand(cmd);

			if (DEBUG)
				ATLog.d(TAG, "SEND. [%4d] [%s]", buffer.length,
						Dump.dump(buffer));

			mDevInterface.write(buffer);

		} catch (Exception e) {

			ATLog.e(TAG, e,
					"ERROR. sendSsiPacket(%s, {%s}) - Failed to send data",
					cmd, Dump.dump(param));
			mPacket.mIsWaitPacket = false;
			return new ResultBytesValue(false);
		}

		watchStart();
		mPacket.waitResponse();

		if (mPacket.isTimeout()) {

			mRecvThread.clear();

			ATLog.e(TAG,
					"ERROR. sendSsiPacket(%s, {%s}) - Failed to response timeout",
					cmd, Dump.dump(param));
			return new ResultBytesValue(false);
		}

		ResultBytesValue result = new ResultBytesValue(true, mPacket.getData());

		ATLog.i(TAG, "INFO. sendSsiPacket(%s, {%s}) - [%s]", cmd,
				Dump.dump(param), result);

		SysUtil.sleep(50);
		
		return result;

	}

	/**
	 * Writes one byte of value 0, since a new byte array is zero-filled, then pauses 10 ms before
	 * returning.
	 */
	public synchronized boolean sendBarcodeWakeup() {

		byte[] buffer = new byte[1];

		try {
			mDevInterface.write(buffer);

		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. sendBarcodeWakeup() - Failed to send barcode wakeup");
			return false;
		}

		SysUtil.sleep(10);

		return true;
	}

	/**
	 * Only the receive thread calls this and sendXoff. The flag is cleared before writing and
	 * restored if the write fails, so the next low-buffer check tries again.
	 */
	private void sendXon() {

		if (!mIsXoff) {
			return;
		}

		mIsXoff = false;

		byte[] xon = { PACKET_PREFIX, 'x', 'o', 'n', '\r', '\n' };

		try {

			if (DEBUG)
				ATLog.d(TAG, "SEND. [%4d] [%s]", xon.length, Dump.dump(xon));

			mDevInterface.write(xon);

		} catch (Exception e) {

			ATLog.e(TAG, e, "ERROR. sendXon() - Failed to send data [%s]",
					Dump.dump(xon));

			mIsXoff = true;
			return;
		}

		ATLog.i(TAG, "INFO. sendXon()");
	}

	/**
	 * Sets the flag before writing, so repeated high-buffer checks send only one xoff until
	 * sendXon runs.
	 */
	private void sendXoff() {

		if (mIsXoff) {
			return;
		}

		mIsXoff = true;

		byte[] xoff = { PACKET_PREFIX, 'x', 'o', 'f', 'f', '\r', '\n' };

		try {

			if (DEBUG)
				ATLog.d(TAG, "SEND. [%4d] [%s]", xoff.length, Dump.dump(xoff));

			mDevInterface.write(xoff);

		} catch (Exception e) {

			ATLog.e(TAG, e, "ERROR. sendXoff() - Failed to send data [%s]",
					Dump.dump(xoff));

			mIsXoff = true;
			return;
		}

		ATLog.i(TAG, "INFO. sendXoff()");
	}

	/**
	 * Sums the bytes as unsigned values and returns 0x10000 minus the sum, high byte first,
	 * keeping the low 16 bits. For example, bytes 04 10 04 00 sum to 0x18, and 0xFFFF - 0x18 + 1 =
	 * 0xFFE8 gives FF E8.
	 */
	private byte[] getSsiCrc(byte[] data) {

		int sum = 0;
		for (byte b : data) {
			sum = (sum + (((short) b) & 0xFF));
		}

		int crc = 0xFFFF - sum + 1;
		byte[] bCrc = new byte[2];
		bCrc[0] = (byte) ((crc >> 8) & 0xFF);
		bCrc[1] = (byte) (crc & 0xFF);

		return bCrc;
	}

	/**
	 * Recomputes the same value over the first nOffset bytes, which are the length-counted part of
	 * the frame, and compares it with the big-endian checksum that AnalysisSSI read after them.
	 */
	private boolean checkSsiCrc(byte[] buf, int nOffset, int nCrc) {

		int sum = 0;
		for (int i = 0; i < nOffset; ++i) {
			sum = (sum + (((short) buf[i]) & 0xFF));
		}

		int crc = 0xFFFF - sum + 1;
		return (nCrc == crc);
	}

	/**
	 * Parses an 'e' 'C' barcode event into type, code id and data, choosing the newer or older
	 * text layout by Version.isLaster, and always reports the result to the listener.
	 */
	private void onBarcodeValue(byte[] data, int off, int len) {

		BarcodeType type = BarcodeType.NoRead;
		String codeId = "";
		String barcodeData = "";

		ATLog.i(TAG, "INFO. onBarcodeValue({%s}, %d, %d)",
				Dump.dump(data, off, len), off, len);

		if (Version.isLaster(0x07020502)) {

			try {

				String hexDecoder = new String(data, off, len,
						Charset.forName("UTF-8"));

				// The first two characters are the symbology type in hex. The type decides how
				// long the code id is: three characters for the listed 2D and postal types, none
				// for multipacket and FNC3, and one otherwise. For example, "xxZdata" with a type
				// in the default group gives codeId "Z" and data "data".
				int value = StringConvert.getByte(
						hexDecoder.substring(0, CMD_SUB_LEN), 16);

				type = getBarcodeType((byte) value);

				switch (type) {

				case QRCode:
				case DataMatrix:
				case AustralianPost:
				case BritishPost:
				case CanadianPost:
				case JapanesePost:
				case KixPost:
				case MaxiCode:
				case PlanetCode:
				case Postnet:
					codeId = hexDecoder.substring(CMD_SUB_LEN, CMD_SUB_LEN + CMD_LEN);
					barcodeData = hexDecoder.substring(CMD_SUB_LEN + CMD_LEN);
					break;

				case MultipacketFormat:
				case ParameterFNC3:
					codeId = "";
					barcodeData = hexDecoder.substring(CMD_SUB_LEN);
					break;

				default:
					codeId = hexDecoder.substring(CMD_SUB_LEN,
							CMD_SUB_LEN + ONLY_CMD_LEN);
					barcodeData = hexDecoder.substring(CMD_SUB_LEN
							+ ONLY_CMD_LEN);
					break;
				}

				// The no-read marker "BNR", split by the default one-character rule, looks like
				// codeId "B" with data "NR", so it is turned back into NoRead.
				if (type == BarcodeType.Code39 && codeId.equals("B")
						&& barcodeData.equals("NR")) {
					type = BarcodeType.NoRead;
					codeId = "";
					barcodeData = "";
				}

			} catch (Exception e) {

				ATLog.e(TAG, e,
						"ERROR. onBarcodeValue([%s], %d, %d)",
						Dump.dump(data, off, len), off, len);

				// Short text or bad hex reports NoRead instead of dropping the event.
				type = BarcodeType.NoRead;
				codeId = "";
				barcodeData = "";
			}
		} else {

			// Barcode Protocol Parsing
			String receiveData = new String(data, off, len,
					Charset.forName("UTF-8"));
			// The older layout is "type,idData". For example, "xx,Aabc" gives codeId "A" and data
			// "abc", while a second field starting with "P" of at least three characters gives a
			// three-character code id. A second field starting with BNR reports NoRead.
			String[] strSplitRecieveData;
			strSplitRecieveData = receiveData.split(",");

			String strReceiveError = (strSplitRecieveData.length < 2) ? ""
					: strSplitRecieveData[1];
			if (strReceiveError.startsWith(NOT_DETECT_BARCODE)) {

				type = BarcodeType.NoRead;
				codeId = "";
				barcodeData = "";

			} else {

				if (strSplitRecieveData.length < 2) {
					ATLog.e(TAG,
							"ERROR. Failed to parsing Barcode receive data [%4d:%s]",
							len, Dump.dump(data, off, len));
				}

				// The type is parsed only when the first field is exactly two characters.
				// Otherwise it stays NoRead, while the code id and data are still taken from the
				// second field.
				if (strSplitRecieveData[0].length() != 2) {
					ATLog.e(TAG,
							"ERROR. Failed to Barcode type receive data [%4d:%s]",
							len, Dump.dump(data, off, len));
				} else {
					type = getBarcodeType((byte) (Integer
							.parseInt(strSplitRecieveData[0], 16) & 0xFF));
				}

				if (strReceiveError.length() <= 0) {
					ATLog.e(TAG,
							"ERROR. Failed to Barcode codeId receive data [%4d:%s]",
							len, Dump.dump(data, off, len));
				} else {
					if (strReceiveError.startsWith("P") && strReceiveError.length() >= 3) {
						codeId = strSplitRecieveData[1].substring(0, 3);
						barcodeData = strSplitRecieveData[1].substring(3);
					} else {
						codeId = strSplitRecieveData[1].substring(0, 1);
						barcodeData = strSplitRecieveData[1].substring(1);
					}
				}
			}

			ATLog.d(TAG, "INFO. Barcode Parsing data [%s]  -  [%s]",
					barcodeData, codeId);
		}

		mListener.onDetectBarcode(type, codeId, barcodeData);

	}

	private void onTagValue(byte[] data, int off, int len) {

		ATLog.i(TAG, "INFO. onTagValue({%s}, %d, %d)",
				Dump.dump(data, off, len), off, len);

		// Tag events that arrive while a LoadStoredTag command is marked are reported as stored
		// tags.
		if (mLastCmd == CommandType.LoadStoredTag) {

			String tagValue;

			if (mDataType == TagDataType.HEX) {

				// The low seven bits of the first byte, plus one, give the number of bytes turned
				// into hex, so the length byte itself is included. For example, a first byte of
				// 0x0C yields 13 bytes of hex starting with "0C".
				int count = (data[off] & 0x7F) + 1;
				tagValue = BitConvert.getHexString(data, off, count);

			} else {

				tagValue = new String(data, off, len,
						Charset.forName("UTF-8"));
			}

			ATLog.i(TAG, "INFO. onTagValue({%s}, %d, %d) - onLoadTag([%s])",
					Dump.dump(data, off, len), off, len, tagValue);

			mListener.onLoadTag(tagValue);

		} else {

			String tagValue;
			short pc = 0;
			short crc = 0;

			if (mDataType == TagDataType.HEX) {

				try {

					int count = (data[off] & 0x7F) + 1;
					tagValue = BitConvert.getHexString(data, off, count);

					// After the tag bytes, one separator byte is skipped and the rest is ASCII
					// "pc,crc" in hex. For example, with count 13 and len 23, the report text
					// starts at off+14 and is 9 bytes long.
					if (count < len) {

						String[] report = BitConvert.getString(data, off
								+ count + 1, len - (count + 1)).split(",");

						if (report.length >= 1) {
							pc = StringConvert.getShort(report[0], 16);
						}

						if (report.length >= 2) {
							crc = StringConvert.getShort(report[1], 16);
						}
					}

					if (DEBUG)
						ATLog.d(TAG,
								"DEBUG. EVENT_TAG_VALUE. onReadedTag([%s], %04X, %04X",
								tagValue, pc, crc);

				} catch (Exception e) {
					ATLog.e(TAG, e, "ERROR. Failed to parsing receive data [%4d:%s]",
							len, Dump.dump(data, off, len));
					return;
				}

			} else {

				// ASCII events are "epc,pc,crc". When Version.isBefore accepts the constant, the
				// last four characters of an EPC field longer than four are cut off. For example,
				// "3000ABCD1234" becomes "3000ABCD".
				tagValue = new String(data, off, len,
						Charset.forName("UTF-8"));
				String[] report = tagValue.split(",");

				if (report.length >= 1) {
					if (Version.isBefore(0x00020205)) {
						if (report[0].length() > 4) {
							tagValue = report[0].substring(0,
									report[0].length() - 4);
						} else {
							tagValue = report[0];
						}
					} else {

						tagValue = report[0];
					}
				}

				if (report.length >= 2) {
					pc = StringConvert.getShort(report[1], 16);
				}

				if (report.length >= 3) {
					crc = StringConvert.getShort(report[2], 16);
				}
			}

			// Always reported with ActionState.Inventory. pc and crc stay 0 when their fields are
			// absent.
			mListener.onReadedTag(ActionState.Inventory, tagValue, pc, crc);
		}
	}

	private void onStoredTagValue(byte[] data, int off, int len) {

		// Converts the whole payload to hex, with no length byte or report fields parsed.
		String tagValue = BitConvert.getHexString(data, off, len);

		if (DEBUG)
			ATLog.d(TAG, "DEBUG. EVENT_STORED_TAG_VALUE. onLoadTag([%s])",
					tagValue);

		mListener.onLoadTag(tagValue);
	}

	/**
	 * Parses an 'e' 'A' access result. Any exception drops the event without notifying the
	 * listener.
	 */
	private void onAccessResult(byte[] data, int off, int len) {

		ResultCode resultCode = ResultCode.NoError;
		ActionState actionState = ActionState.Stop;
		String accessEPC = "";
		String accessData = "";
		short pc = 0;
		short crc = 0;

		if (DEBUG)
			ATLog.d(TAG, "DEBUG. onAccessResult([%s], %d, %d)", Dump.dump(data), off, len);

		try {

			// Layout: four hex digits of result code, then ",X," where X is the action byte, then
			// the EPC and comma-separated report fields. Each part is read only when len is long
			// enough for it, otherwise its default is kept.
			int basePos = off;

			if (len >= RESULT_CODE_LEN) {

				int code = (int) BitConvert.getInteger(data, basePos, 4, 16);
				resultCode = ResultCode.valueOf(code);
			}
			basePos += 4; // Skip Result Code(4)

			if (len >= 7) {

				if (data[basePos] == ',' && data[basePos + 2] == ',') {
					byte action = data[basePos + 1];
					actionState = ActionState.valueOf(action);
				}
			}
			basePos += 3; // Skip ActionState(1) + (, + ,)(2)

			if (mDataType == TagDataType.HEX) {

				int nTagLen = 0;

				if (len >= 8) {

					// In HEX mode the EPC is the length byte plus that many bytes. For example,
					// with len 20 and a length of 6, the EPC takes offsets off+7 to off+13, the
					// separator is off+14, and the report is the 5 bytes from off+15.
					nTagLen = data[basePos] & 0x7F;

					if (len >= 8 + nTagLen) {
						accessEPC = BitConvert.getHexString(data, basePos,
								nTagLen + 1);
					}
				}

				basePos++; // Skip TagLen(1)
				basePos += nTagLen;
				basePos++; // Skip separator(1)

				if (len > 8 + nTagLen) {

					// The report fields are split on commas. With RSSI on, the first two are pc
					// and crc, and the remaining fields are joined without their commas into
					// accessData.
					String[] report = BitConvert
							.getString(data, basePos, len - (8 + nTagLen + 1))
							.split(",");

					int nPos = 0;
					if (mIsReportRssi) {

						if (report.length > 0) {
							pc = StringConvert.getShort(report[nPos++], 16);
						} else {
							pc = 0;
						}

						if (report.length > 1) {
							crc = StringConvert.getShort(report[nPos++], 16);
						} else {
							crc = 0;
						}
					}

					for (int i = nPos; i < report.length; i++) {
						accessData += report[i];
					}
				}

			} else {

				// The text starts after the result code and ",X,", at off+7. Its length, len -
				// report_off, reaches exactly the payload end because Analysis always passes off
				// as 3.
				int report_off = off + 4;

				if (len > 8) {

					String[] report = new String(data, report_off + 3, len
							- report_off).split(",");

					if (report.length > 0) {
						accessEPC = report[0];
					}

					int nPos = 1;
					if (mIsReportRssi) {

						if (report.length > 1) {
							pc = StringConvert.getShort(report[nPos++], 16);
						} else {
							pc = 0;
						}

						if (report.length > 2) {
							crc = StringConvert.getShort(report[nPos++], 16);
						} else {
							crc = 0;
						}
					}

					for (int i = nPos; i < report.length; i++) {
						accessData += report[i];
					}
				}
			}

		} catch (Exception e) {

			ATLog.e(TAG, e, "ERROR. Failed to parse EVENT_ACCESS_RESULT [%4d:%s]",
					len, Dump.dump(data, off, len));
			return;
		}

		if (DEBUG)
			ATLog.d(TAG,
					"DEBUG. EVENT_ACCESS_RESULT. onAccessResult(%s, %s, %04X, %04X, [%s], [%s])",
					resultCode, actionState, pc, crc, accessEPC, accessData);

		mListener.onAccessResult(resultCode, actionState, accessEPC,
				accessData, pc, crc);
	}

	/**
	 * Strips any CR LF and reads the rest as a decimal number. For example, "1" gives
	 * RemoteKeyState.valueOf(1). Text that is not a number drops the event.
	 */
	private void onRemoteKey(byte[] data, int off, int len) {

		RemoteKeyState keyState;

		try {

			String value = BitConvert.getString(data, off, len).replace("\r\n", "");
			int key = Integer.parseInt(value);
			keyState = RemoteKeyState.valueOf(key);

		} catch (Exception e) {

			ATLog.e(TAG, e, "ERROR. Failed to parse remote key [%4d:%s]", len,
					Dump.dump(data, off, len));
			return;
		}

		if (DEBUG)
			ATLog.d(TAG, "DEBUG. EVENT_REMOTE_KEY. onRemoteKeyChanged(%s)",
					keyState);

		mListener.onRemoteKeyChanged(keyState);
	}

	/**
	 * Several codes map to one type. The (byte) casts let codes above 0x7F match the signed byte,
	 * and any code not listed gives NoRead.
	 */
	private BarcodeType getBarcodeType(byte codeType) {

		if (codeType == 0x08 || codeType == 0x48 || codeType == ((byte) 0x88)) {
			return BarcodeType.UPCA;
		} else if (codeType == 0x09 || codeType == 0x10 || codeType == 0x49
				|| codeType == 0x50 || codeType == ((byte) 0x89)
				|| codeType == ((byte) 0x90)) {
			return BarcodeType.UPCE;
		} else if (codeType == 0x0A || codeType == 0x4A || codeType == ((byte) 0x8A)) {
			return BarcodeType.EAN8;
		} else if (codeType == 0x0B || codeType == 0x4B || codeType == ((byte) 0x8B)) {
			return BarcodeType.EAN13;
		} else if (codeType == 0x01 || codeType == 0x13) {
			return BarcodeType.Code39;
		} else if (codeType == 0x02) {
			return BarcodeType.Codabar;
		} else if (codeType == 0x03) {
			return BarcodeType.Code128;
		} else if (codeType == 0x04) {
			return BarcodeType.D2of5;
		} else if (codeType == 0x05) {
			return BarcodeType.IATA;
		} else if (codeType == 0x06) {
			return BarcodeType.I2of5;
		} else if (codeType == 0x07) {
			return BarcodeType.Code93;
		} else if (codeType == 0x0C) {
			return BarcodeType.Code11;
		} else if (codeType == 0x0E) {
			return BarcodeType.MSI;
		} else if (codeType == 0x0F) {
			return BarcodeType.EAN128;
		} else if (codeType == 0x11) {
			return BarcodeType.PDF417;
		} else if (codeType == 0x15) {
			return BarcodeType.TriopticCode;
		} else if (codeType == 0x16) {
			return BarcodeType.BooklandEAN;
		} else if (codeType == 0x17) {
			return BarcodeType.EAN13CouponCode;
		} else if (codeType == 0x19) {
			return BarcodeType.ISBT128;
		} else if (codeType == 0x1A || codeType == 0x28) {
			return BarcodeType.MicroPDF;
		} else if (codeType == 0x1B) {
			return BarcodeType.DataMatrix;
		} else if (codeType == 0x1C) {
			return BarcodeType.QRCode;
		} else if (codeType == 0x1E) {
			return BarcodeType.Postnet;
		} else if (codeType == 0x1F) {
			return BarcodeType.PlanetCode;
		} else if (codeType == 0x20) {
			return BarcodeType.Code32;
		} else if (codeType == 0x21) {
			return BarcodeType.ISBT128Concat;
		} else if (codeType == 0x22) {
			return BarcodeType.JapanesePost;
		} else if (codeType == 0x23) {
			return BarcodeType.AustralianPost;
		} else if (codeType == 0x24) {
			return BarcodeType.KixPost;
		} else if (codeType == 0x25) {
			return BarcodeType.MaxiCode;
		} else if (codeType == 0x26) {
			return BarcodeType.CanadianPost;
		} else if (codeType == 0x27) {
			return BarcodeType.BritishPost;
		} else if (codeType == 0x30 || codeType == 0x31 || codeType == 0x32) {
			return BarcodeType.RSS;
		} else if (codeType == 0x33) {
			return BarcodeType.ParameterFNC3;
		} else if (codeType == 0x5A) {
			return BarcodeType.TLC39;
		} else if ((codeType >= 0x51 && codeType <= 0x59)
				|| (codeType >= 0x61 && codeType <= 0x68)) {
			return BarcodeType.Composite;
		} else if (codeType == ((byte) 0x9A)) {
			return BarcodeType.MacroMicroPDF;
		} else if (codeType == ((byte) 0x99)) {
			return BarcodeType.MultipacketFormat;
		} else if (codeType == 0x37) {
			return BarcodeType.ScanletWebcode;
		} else {
			return BarcodeType.NoRead;
		}
	}

	public int getTimeout() {
		// Locks on mWatcher, so this and setTimeout need start() to have run. The Watcher thread
		// reads mTimeout without this lock.
		synchronized (mWatcher) {
			return mTimeout;
		}
	}

	public void setTimeout(int timeout) {
		synchronized (mWatcher) {
			mTimeout = timeout;
		}
	}

	/**
	 * Arms the timer for the request that is about to wait.
	 */
	private void watchStart() {

		synchronized (mWatcher) {
			watchingTime = SystemClock.elapsedRealtime();
		}
	}

	/**
	 * Disarms the timer. setResponse calls it on delivery and the Watcher calls it after firing,
	 * so each request times out at most once.
	 */
	private void watchReset() {

		synchronized (mWatcher) {
			watchingTime = 0;
		}
	}

	private boolean isWatching() {
		return (watchingTime > 0);
	}

	private long watchElapsed() {

		synchronized (mWatcher) {

			long nElapsed = (SystemClock.elapsedRealtime() - watchingTime);

			ATLog.i(TAG, "INFO. watchElapsed() - [%d]", nElapsed);

			return nElapsed;
		}
	}

	/**
	 * Polls every 500 ms and, when a timed request is older than mTimeout, wakes its waiter
	 * through Packet.setTimeout.
	 */
	private class Watcher extends Thread {

		private static final long WATCHER_SLEEP_TIME = 500;

		private boolean mIsCanceled = false;

		public Watcher() {

		}

		public void run() {

			// The loop runs while mIsCanceled is true. cancel() sets it false and interrupts the
			// sleep.
			mIsCanceled = true;
			while (mIsCanceled) {

				try {
					Thread.sleep(Watcher.WATCHER_SLEEP_TIME);

					if (isWatching()) {

						long nElapsed = watchElapsed();

						if (DEBUG)
							ATLog.d(TAG, "DEBUG. isWatching(%d, %d)", nElapsed,
									mTimeout);

						// Uses strict greater-than on a 500 ms tick, so with 3500 the timer fires
						// at the first tick after 3500 ms have passed. With mTimeout at zero or
						// less it only disarms, and the waiter keeps waiting.
						if (nElapsed > mTimeout) {

							if (mTimeout > 0) {
								mPacket.setTimeout();
							}

							watchReset();
						}
					}

				} catch (InterruptedException e) {
					// Any exception ends the thread, and after that no request can time out.
					break;
				} catch (Exception e) {
					break;
				}
			}
		}

		public void cancel() {
			mIsCanceled = false;
			interrupt();
		}
	}

	/**
	 * One-slot mailbox between a sending caller and the receive thread, using its own monitor for
	 * wait and notify. mIsWaitPacket is true from setCommand until waitResponse starts.
	 * mIsWaitResponse is true while a caller waits and tells setResponse whether a reply is
	 * wanted.
	 */
	private class Packet {

		private byte mCmd;

		private byte mSubCmd;

		private byte[] mData;

		private boolean mIsWaitResponse;

		private boolean mIsTimeout;

		private boolean mIsWaitPacket;

		public Packet() {

			mCmd = 0;
			mSubCmd = 0;
			mData = null;
			mIsWaitResponse = false;
			mIsTimeout = false;
			mIsWaitPacket = false;
		}

		/**
		 * Clears data and flags before each request, so a reply or timeout left over from the
		 * previous request is not seen.
		 */
		public void setCommand(byte cmd, byte subCmd) {

			mCmd = cmd;
			mSubCmd = subCmd;
			mData = null;
			mIsWaitResponse = false;
			mIsTimeout = false;
			mIsWaitPacket = true;

			ATLog.i(TAG, "INFO. Packet.setCommand(%02X, %02X)", cmd, subCmd);
		}

		public void setCommand(SSICommand cmd) {

			mCmd = cmd.getCode();
			mSubCmd = 0x00;
			mData = null;
			mIsWaitResponse = false;
			mIsTimeout = false;
			mIsWaitPacket = true;

			ATLog.i(TAG, "INFO. Packet.setCommand(%s)", cmd);
		}

		/**
		 * The flags are set and wait() is entered while holding this monitor. setResponse's notify
		 * needs the same monitor, so it cannot run in between and be lost. There is no loop around
		 * wait(), so the first notify ends it. After an interrupt, mData stays null and isTimeout
		 * stays false.
		 */
		public synchronized void waitResponse() {
			try {

				mIsWaitResponse = true;
				mIsWaitPacket = false;

				if (DEBUG)
					ATLog.d(TAG, "DEBUG. Packet.waitResponse() - Enter wait(%d)",
							Thread.currentThread().getId());

				wait();

				if (DEBUG)
					ATLog.d(TAG, "DEBUG. Packet.waitResponse() - Leave wait(%d)",
							Thread.currentThread().getId());

			} catch (InterruptedException e) {
				ATLog.e(TAG, e,
						"ERROR. Packet.waitResponse() - Failed to wait [0x%02X, 0x%02X] response",
						mCmd, mSubCmd);
				return;
			}

			ATLog.i(TAG, "INFO. Packet.waitResponse()");
		}

		/**
		 * Copies len bytes from off into mData. The return value says whether a caller was
		 * waiting, and Analysis uses it on 'A' acknowledgements to tell a synchronous reply from
		 * an asynchronous event.
		 */
		public boolean setResponse(byte cmd, byte subCmd, byte[] data, int off,
				int len) {

			boolean isWaiting = mIsWaitResponse;

			if (mIsWaitResponse) {

				watchReset();

				mData = new byte[len];
				System.arraycopy(data, off, mData, 0, len);

				mIsWaitResponse = false;

				if (DEBUG)
					ATLog.d(TAG, "DEBUG. Packet.setResponse() - Enter notify(%d)",
							Thread.currentThread().getId());

				// mPacket is this same Packet, the only one created, so this takes the monitor
				// that the waiting caller released in wait().
				synchronized (mPacket) {
					notify();
				}

				if (DEBUG)
					ATLog.d(TAG, "DEBUG. Packet.setResponse() - Leave notify(%d)",
							Thread.currentThread().getId());
			}

			ATLog.i(TAG, "INFO. Packet.setResponse(%02X, %02X, {%s}, %d, %d)",
					cmd, subCmd, Dump.dump(data, off, len), off, len);

			return isWaiting;
		}

		/**
		 * SSI variant: keeps the caller's array itself rather than a copy, and stores the opcode
		 * in mSubCmd.
		 */
		public boolean setResponse(byte cmd, byte[] data) {

			boolean isWaiting = mIsWaitResponse;

			if (DEBUG)
				ATLog.d(TAG, "DEBUG. setResponse(0x%02X, [%s])", cmd,
						Dump.dump(data));

			if (mIsWaitResponse) {

				watchReset();

				mSubCmd = cmd;
				mData = data;

				mIsWaitResponse = false;

				if (DEBUG)
					ATLog.d(TAG, "DEBUG. Packet.setResponse() - Enter notify(%d)",
							Thread.currentThread().getId());

				synchronized (mPacket) {
					notify();
				}

				if (DEBUG)
					ATLog.d(TAG, "DEBUG. Packet.setResponse() - Leave notify(%d)",
							Thread.currentThread().getId());
			}

			ATLog.i(TAG, "INFO. Packet.setResponse(%02X, {%s})", cmd,
					Dump.dump(data));

			return isWaiting;
		}
		
		/**
		 * Runs on the Watcher thread. mIsTimeout is set before notifyAll, so the woken caller sees
		 * it once it gets the monitor back.
		 */
		public void setTimeout() {

			if (mIsWaitResponse) {
				synchronized (this) {

					watchReset();

					mData = null;
					mIsTimeout = true;

					notifyAll();
					mIsWaitResponse = false;
				}
			}

			if (mCmd != 0 && mSubCmd != 0) {
				ATLog.i(TAG, "INFO. setTimetout(%02X, %02X)", mCmd, mSubCmd);
			}
		}

		public byte[] getData() {
			return mData;
		}

		public boolean isTimeout() {
			return mIsTimeout;
		}

		public boolean isWaitPacket() {
			return mIsWaitPacket;
		}
	}

	/**
	 * Offsets inside a text frame counted from the prefix: the command at 1, the subcommand at 2
	 * and the payload at 3. In a HEX access result the EPC length byte sits at 10, after three
	 * header bytes, four result digits and ",X,".
	 */
	private class ReceiveThread extends Thread {

		private static final int POS_CMD = 1;

		private static final int POS_SUB_CMD = 2;

		private static final int POS_DATA = 3;

		private static final int POS_RESULT_DATA = 10;

		private InputStream mReader;
		private ByteQueue mQueue;

		public ReceiveThread(InputStream reader) {

			mReader = reader;
			mQueue = new ByteQueue();
		}

		/**
		 * Drops every queued byte, including any partial frame.
		 */
		public void clear() {
			mQueue.clear();
		}

		private int getRecvSize() {

			int len = 0;
			try {
				len = mReader.available();
			} catch (IOException e) {
			}

			return len;
		}

		/**
		 * Each pass reads what is available, updates flow control, appends to the queue and then
		 * takes out as many complete frames as the current framing allows. Incomplete bytes stay
		 * queued for the next read.
		 */
		public void run() {

			ATLog.i(TAG, "+++ INFO. $ReceiveThread.run()");

			byte[] recvbuf = new byte[MAX_RECV_BUFFER];

			int nRecvLen;
			int nCount;
			int nPos;
			int nDataLen;
			int nSuffixPos;
			int nDequeueLen;

			byte[] dequeue;
			byte cmd;
			byte subCmd;

			while (mReader != null) {

				try {

					nCount = mReader.available();

					// Reading pauses while a sender is between arming mPacket and entering the
					// wait, so that its reply is not handled before the wait begins.
					if (nCount <= 0 || mPacket.isWaitPacket()) {
						SysUtil.sleep(10);
						continue;
					}

					nRecvLen = mReader.read(recvbuf);

					if (nRecvLen < 0) {
						ATLog.e(TAG,
								"ERROR. $ReceiveThread.run() - Failed to receive data [%d]",
								nRecvLen);
						break;
					}

				} catch (IOException e) {
					ATLog.e(TAG, e,
							"ERROR. $ReceiveThread.run() - Failed to receive data");
					break;
				}

				// A read of zero bytes also ends the thread.
				if (nRecvLen <= 0) {
					ATLog.d(TAG,
							"@@@@ DEBUG. $ReceiveThread.run() - Invalid read data length [%d]",
							nRecvLen);
					break;
				}

				int len = getRecvSize();

				if (DEBUG) {
					ATLog.d(TAG, "@@@@ DEBUG. Receive size : %d", len);
				}

				// Compares the bytes still waiting in the stream after this read with the
				// thresholds.
				if (len > MAX_RECV_BUFFER) {
					sendXoff();
				} else if (len < MIN_RECV_BUFFER) {
					sendXon();
				}

				mQueue.enqueue(recvbuf, 0, nRecvLen);

				if (DEBUG)
					ATLog.d(TAG, "RECV. [%4d] [%s]", nRecvLen,
							Dump.dump(recvbuf, nRecvLen));

				if (mIsBarcodeMode) {

					do {

						if (mReader == null) {
							break;
						}

						nCount = mQueue.getCount();
						if (nCount <= 0) {
							break;
						}

						// The first byte of an SSI frame is its length without the checksum. For
						// example, a length of 7 means 9 bytes, 7 plus the 2 checksum bytes, must
						// be queued before the frame is taken. Parsing stops when peekFront gives
						// zero or less, or when the frame is still incomplete.
						nPos = mQueue.peekFront();
						if (nPos <= 0) {
							break;
						}

						nDataLen = nPos + CRC_SIZE;
						if (nDataLen > nCount) {
							break;
						}

						nSuffixPos = mQueue.next(mQueue.getFront() + nDataLen);

						dequeue = mQueue.dequeue(nSuffixPos);
						if (dequeue == null) {

							ATLog.e(TAG,
									"ERROR. $ReceiveThread.run() - Failed to empty queue [Barcode Mode]");
							break;
						}

						if (DEBUG)
							ATLog.d(TAG,
									"@@@@ DEBUG. $ReceiveThread.run() - [Barcode Mode] [%4d:%s]",
									dequeue.length, Dump.dump(dequeue));

						// The length byte is passed along so AnalysisSSI knows where the checksum
						// starts.
						AnalysisSSI(dequeue, nPos);

					} while (true);

				} else {

					boolean isPackDetection;
					do {

						if (mReader == null) {
							break;
						}

						len = getRecvSize();

						if (DEBUG) {
							ATLog.d(TAG, "@@@@ DEBUG. Receive size : %d", len);
						}

						if (len > MAX_RECV_BUFFER) {
							sendXoff();
						} else if (len < MIN_RECV_BUFFER) {
							sendXon();
						}

						isPackDetection = false;

						nCount = mQueue.getCount();
						if (nCount <= 0) {
							break;
						}

						// The search restarts from the first '~' in the queue. Every break below
						// leaves the queue as it is until more bytes arrive.
						nPos = mQueue.findByte(PACKET_PREFIX);
						if (nPos < 0) {
							break;
						}

						nDequeueLen = 0;

						if (mDataType == TagDataType.HEX) {

							cmd = (byte) mQueue.peek(mQueue.next(nPos
									+ POS_CMD));
							subCmd = (byte) mQueue.peek(mQueue.next(nPos
									+ POS_SUB_CMD));

							if (cmd == CMD_EVENT
									&& (subCmd == EVENT_TAG_VALUE || subCmd == EVENT_STORED_TAG_VALUE)) {

								// For HEX tag events, the frame length comes from the payload's
								// length byte at offset 3, and the CR LF search starts after it.
								// For example, a length byte of 0x0C gives nDataLen 15, so the
								// search begins at nPos+15.
								nDataLen = POS_DATA
										+ (mQueue.peek(mQueue.next(nPos
												+ POS_DATA)) & 0x7F);

								if (nCount < nDataLen) {
									break;
								}

								nSuffixPos = mQueue.findPattern(PACKET_SUFFIX,
										mQueue.next(nPos + nDataLen));
								if (nSuffixPos < 0) {
									break;
								}

								nDequeueLen = mQueue.getCount(nPos, nSuffixPos);
								if (nDequeueLen < nDataLen) {
									break;
								}

							} else if (cmd == CMD_EVENT
									&& subCmd == EVENT_ACCESS_RESULT) {

								// The same rule for HEX access results, with the EPC length byte
								// at offset 10.
								nDataLen = POS_RESULT_DATA
										+ (mQueue.peek(mQueue.next(nPos
												+ POS_RESULT_DATA)) & 0x7F);

								if (nCount < nDataLen) {
									break;
								}

								nSuffixPos = mQueue.findPattern(PACKET_SUFFIX,
										mQueue.next(nPos + nDataLen));
								if (nSuffixPos < 0) {
									break;
								}

								nDequeueLen = mQueue.getCount(nPos, nSuffixPos);
								if (nDequeueLen < nDataLen) {
									break;
								}

							} else {

								// Any other frame, or any ASCII-mode frame, ends at the first CR
								// LF after the prefix.
								nSuffixPos = mQueue.findPattern(PACKET_SUFFIX,
										mQueue.next(nPos + POS_CMD));
								if (nSuffixPos < 0) {
									break;
								}

								nDequeueLen = mQueue.getCount(nPos, nSuffixPos);
							}

						} else {

							nSuffixPos = mQueue.findPattern(PACKET_SUFFIX,
									mQueue.next(nPos + POS_CMD));
							if (nSuffixPos < 0) {
								break;
							}

							nDequeueLen = mQueue.getCount(nPos, nSuffixPos);
						}

						dequeue = mQueue.dequeue(nPos,
								mQueue.next(nSuffixPos));
						if (dequeue == null) {

							ATLog.e(TAG,
									"ERROR. $ReceiveThread.run() - Failed to empty queue [RFID Mode]");
							break;
						}

						// A frame whose taken length differs from the counted span is left
						// unhandled and parsing stops for this pass.
						if (dequeue.length != nDequeueLen)
							break;

						// Removes queued bytes through the end of the CR LF that closes this
						// frame.
						mQueue.remove(
								mQueue.next(nSuffixPos + PACKET_SUFFIX.length));

						isPackDetection = true;

						if (DEBUG)
							ATLog.d(TAG,
									"@@@@ DEBUG. $ReceiveThread.run() - [RFID Mode] [%4d] [%4d:%s]",
									mQueue.getCount(), dequeue.length,
									Dump.dump(dequeue));

						// The frame reaches Analysis without its CR LF, starting with '~', so
						// index 1 is the command and index 2 the subcommand.
						Analysis(dequeue);

					} while (isPackDetection);
				}
			}

			ATLog.i(TAG, "--- INFO. $ReceiveThread.run()");
		}

		/**
		 * Clearing mReader makes both loops exit, and join() then waits for the thread to end.
		 * Calling this on the receive thread itself, for example from a listener callback through
		 * stop(), would wait forever because a thread cannot finish while joining itself.
		 */
		public void cancel() {

			mReader = null;
			if (isAlive()) {
				try {
					join();
				} catch (InterruptedException e) {
					ATLog.e(TAG, e,
							"ERROR. $ReceiveThread.cancel() - Failed to join receive thread");
				}
			}
		}

		/**
		 * Dispatches one text frame. Replies go to mPacket, events go to the listener, and 'A' or
		 * 'D' acknowledgements that no caller is waiting for update mLastCmd.
		 */
		private void Analysis(byte[] data) {

			ATLog.i(TAG, "+++ INFO. Analysis({%s})", Dump.dump(data));

			byte cmd = data[1];
			byte subCmd = data[2];
			int nParamLen = data.length - 3;

			if (mLastCmd == CommandType.Debug) {

				if (cmd == CMD_DEBUG_ACK && subCmd == CMD_DEBUG) {
					mLastCmd = CommandType.None;
					mListener.onCommandComplete(CommandType.valueOf(subCmd));

				} else {
					// While in Debug mode, every other frame's payload after the three header
					// bytes is passed on as debug text.
					mListener.onDebugMessage(new String(data, 3, nParamLen));
				}

			} else {

				// The pending timeout is cancelled only when a reply is delivered to the waiting
				// caller, not by unrelated events.

				switch (cmd) {

				case CMD_ERROR_ACK:
					// Error acknowledgements go to the waiting caller, whose sendPacket parses the
					// result code from them. They are dropped when nobody waits.
					mPacket.setResponse(cmd, subCmd, data, 3, nParamLen);
					break;

				case CMD_EVENT:

					switch (subCmd) {
					
					case EVENT_TAG_VALUE:
						onTagValue(data, 3, nParamLen);
						break;

					case EVENT_STORED_TAG_VALUE:
						onStoredTagValue(data, 3, nParamLen);
						break;

					case EVENT_BARCODE_VALUE:
						onBarcodeValue(data, 3, nParamLen);
						break;

					case EVENT_ACCESS_RESULT:
						onAccessResult(data, 3, nParamLen);
						break;

					case EVENT_REMOTE_KEY:
						// Key events are handled only in barcode mode. Text frames are not read
						// from the stream then, so they arrive through parseSsiEvent's
						// REMOTE_KEY_ACTION case, which passes the SSI payload here as a text
						// frame.
						if (mIsBarcodeMode) {
							onRemoteKey(data, 3, nParamLen);
						}
						break;

					default:
						break;
					}
					break;

				case CMD_SET_RESULT:
				case CMD_PARAMETER_VALUE:
					
					mPacket.setResponse(cmd, subCmd, data, 3, nParamLen);
					break;
					

				case CMD_COMMAND_ACK:
					
					// When a caller is waiting, the acknowledgement is its reply. Otherwise it
					// belongs to an asynchronous command. Action subcommands report
					// onActionChanged, with a stop also clearing mLastCmd, and the listed
					// completion subcommands clear mLastCmd and report onCommandComplete.
					if (mPacket.setResponse(cmd, subCmd, data, 3, nParamLen)) {
						break;
					}

					if (cmd == CMD_COMMAND_ACK) {

						switch (subCmd) {

						case SUBCMD_DECODE_START:
						case SUBCMD_INVENTORY:
						case SUBCMD_READ_MEMORY:
						case SUBCMD_WRITE_MEMORY:
						case SUBCMD_LOCK:
						case SUBCMD_KILL:
						case SUBCMD_STOP_OPERATION:

							if (subCmd == SUBCMD_STOP_OPERATION) {
								mLastCmd = CommandType.None;
							}

							if (DEBUG)
								ATLog.d(TAG,
										"@@@@ DEBUG. Analysis() - onActionChanged(%02X[%c])",
										subCmd, (char) subCmd);

							mListener.onActionChanged(ActionState
									.valueOf(subCmd));
							break;

						case SUBCMD_SAVE_PARAMETER:
						case SUBCMD_DEFAULT_PARAMETER:
						case SUBCMD_HARD_RESET:
						case SUBCMD_SAVE_STORED_TAG:
						case SUBCMD_LOAD_STORED_TAG:
						case SUBCMD_REMOVE_ALL_STORED_TAG:
						case SUBCMD_SOFT_RESET:
							mLastCmd = CommandType.None;
							mListener.onCommandComplete(CommandType
									.valueOf(subCmd));
							break;
						}
					}
					break;
					
				case CMD_DEBUG_ACK:
					// The 'D' 'd' acknowledgement ends a debug operation. BLE version and mode
					// replies go to the waiting caller, and other 'D' frames are ignored.
					if (subCmd == CMD_DEBUG) {
						mLastCmd = CommandType.None;
						mListener.onCommandComplete(CommandType.valueOf(subCmd));
				
					}else if (subCmd == SUBDEBUG_BLE_VER || subCmd == SUBDEBUG_MODE) {
						mPacket.setResponse(cmd, subCmd, data, 3, nParamLen);
					}
					break;

				default:
					break;
				}
			}

			ATLog.i(TAG, "--- INFO. Analysis({%s})", Dump.dump(data));
		}

		/**
		 * Verifies the checksum over the length-counted bytes and drops the frame on a mismatch,
		 * without an ACK. It then copies the payload from offset 4, appends it to mPayload and
		 * either sends an ACK and waits for the next frame or dispatches the whole message.
		 */
		private void AnalysisSSI(byte[] buffer, int nPayloadLen) {

			int nPos = nPayloadLen;
			int nCrc = ((buffer[nPos++] & 0xFF) << 8);
			nCrc += (buffer[nPos++] & 0xFF);

			if (!checkSsiCrc(buffer, nPayloadLen, nCrc)) {

				ATLog.e(TAG,
						"ERROR. AnalysisSSI({%s}, %d) - Failed to check receive data CRC",
						Dump.dump(buffer, nPayloadLen), nPayloadLen);
				return;
			}

			SSICommand cmd = SSICommand.valueOf(buffer[POS_SSI_CMD]);
			byte flag = buffer[POS_SSI_FLAG];
			byte[] nset = null;

			int nDataLen = nPayloadLen - POS_SSI_PAYLOAD;
			if (0 < nDataLen) {

				nset = new byte[nDataLen];
				System.arraycopy(buffer, POS_SSI_PAYLOAD, nset, 0, nDataLen);
			}

			// A frame whose opcode differs from the one being collected means the previous message
			// is complete, so that message is dispatched first.
			if (mPayload.getCommand() != SSICommand.UNKNOWN
					&& mPayload.getCommand() != cmd) {
				SSICommand command = mPayload.getCommand();
				byte[] payload = mPayload.reset();
				parseSsiEvent(command, payload);
			}

			mPayload.setCommand(cmd);
			mPayload.put(nset);

			if ((flag & 0x02) == 0x02) {

				// more packets follow; acknowledge this one and wait
				postSsiPacket(SSICommand.ACK);
				return;

			} else {

				SSICommand command = mPayload.getCommand();
				byte[] payload = mPayload.reset();
				parseSsiEvent(command, payload);
			}

			ATLog.i(TAG, "INFO. AnalysisSSI({%s}, %d)",
					Dump.dump(buffer, nPayloadLen), nPayloadLen);
		}

		/**
		 * Acts on one reassembled SSI message. PARAM_SEND and unlisted opcodes go to the waiting
		 * caller. DECODE_DATA becomes a barcode event, REMOTE_KEY_ACTION goes through Analysis,
		 * and EVENT is only acknowledged.
		 */
		private void parseSsiEvent(SSICommand cmd, byte[] payload) {

			ATLog.i(TAG, "INFO. parseSsiEvent(%s, {%s})", cmd,
					Dump.dump(payload));

			switch (cmd) {

			case PARAM_SEND:
				// The payload is delivered to the waiter before the ACK is written. The ACK is
				// written even when nobody waits.
				mPacket.setResponse(cmd.getCode(), payload);
				postSsiPacket(SSICommand.ACK);
				break;

			case DECODE_DATA: {

				BarcodeType type;
				String codeId;
				String barcodeData;
				
				postSsiPacket(SSICommand.ACK);

				// payload[0] is the symbology code, and the rest is one code-id character followed
				// by the data. For example, a type byte followed by "A123" gives codeId "A" and
				// data "123". A rest equal to "BNR" reports NoRead.
				String data = new String(payload, 1, payload.length - 1);

				if (data.equals(NOT_DETECT_BARCODE)) {

					type = BarcodeType.NoRead;
					codeId = "";
					barcodeData = "";

				} else {

					type = getBarcodeType(payload[0]);
					codeId = data.substring(0, 1);
					barcodeData = data.substring(1);
				}

				mListener.onDetectBarcode(type, codeId, barcodeData);
				break;
			}

			case REMOTE_KEY_ACTION:
				if (!mBarcodeKeyAction) {
					Analysis(payload);
				}
				break;

			case EVENT:
				postSsiPacket(SSICommand.ACK);
				break;

			default:
				// Unlisted opcodes are treated as replies to sendSsiPacket and are not
				// acknowledged here.
				mPacket.setResponse(cmd.getCode(), payload);
				break;
			}
		}
	}
}
