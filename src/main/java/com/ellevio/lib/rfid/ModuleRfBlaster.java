/*
 * Exposes an RFID reader's settings and tag operations as typed Java methods over one
 * ProtocolRfBlaster, built from the Device and listener given to the constructor. A setting getter
 * sends getParameter with a one-byte code and throws ATRfidReaderException carrying the reader's
 * ResultCode on any error. It then turns the reply bytes into an int, boolean, string or enum
 * through BitConvert, and a conversion failure becomes InvalidResponse. Setters convert their
 * argument before sending, so a bad argument raises InvalidParameter with nothing sent, and most
 * reuse their getter's code. Tag, reset, bypass and barcode commands use commandAsync or
 * commandSync and return a ResultCode or boolean instead of throwing. Per-index mask settings
 * travel as comma-separated text, and the tag data type and RSSI flag are copied into the protocol
 * once the reader has reported or accepted them.
 */
package com.ellevio.lib.rfid;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;

import com.ellevio.lib.barcode.param.ResultBytesValue;
import com.ellevio.lib.barcode.type.SSICommand;
import com.ellevio.lib.device.Device;
import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.diagnostics.Dump;
import com.ellevio.lib.rfid.exception.ATRfidReaderException;
import com.ellevio.lib.rfid.params.MinMaxValue;
import com.ellevio.lib.rfid.params.ResultDataValue;
import com.ellevio.lib.rfid.params.SelectMaskEpcParam;
import com.ellevio.lib.rfid.params.StringIntegerValue;
import com.ellevio.lib.rfid.protocol.ProtocolRfBlaster;
import com.ellevio.lib.rfid.protocol.event.ProtocolRfidEventListener;
import com.ellevio.lib.rfid.type.AlgorithmType;
import com.ellevio.lib.rfid.type.BuzzerState;
import com.ellevio.lib.rfid.type.MaskActionType;
import com.ellevio.lib.rfid.type.MaskTargetType;
import com.ellevio.lib.rfid.type.MemoryBank;
import com.ellevio.lib.rfid.type.ResultCode;
import com.ellevio.lib.rfid.type.SelectFlag;
import com.ellevio.lib.rfid.type.SessionFlag;
import com.ellevio.lib.rfid.type.SessionType;
import com.ellevio.lib.rfid.type.TagDataType;
import com.ellevio.lib.util.BitConvert;
import com.ellevio.lib.util.Version;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class ModuleRfBlaster {

	private static final String TAG = ModuleRfBlaster.class.getSimpleName();

	/**
	 * Bit distance between the offset a caller gives for an EPC mask and the offset the reader
	 * stores. addEpcMask subtracts it, with a floor of zero, and getEpcMask adds it back. So 32 is
	 * sent as 16 and read back as 32, while any offset of 16 or less is sent as 0 and reads back
	 * as 16.
	 */
	private static final int MIN_OFFSET = 16;
	private static final int BARCODE_REVISION_LENGTH = 25;
	/**
	 * Serves two roles in the mask and write code: bits per hex digit when a mask bit length is
	 * derived, and hex digits per word when a write value is split into fields.
	 */
	private static int NIBBLE_UNIT = 4;

	/**
	 * Single-bit values 0x01, 0x02 and 0x04, so they can be combined with bitwise OR; BARCODE_NONE
	 * has no bit set.
	 */
	public static final int BARCODE_NONE = 0x00;
	public static final int BARCODE_POWER = 0x01;
	public static final int BARCODE_AIM = 0x02;
	public static final int BAROCDE_TRIGGER = 0x04;

	/**
	 * Every reader exchange in this class goes through this one protocol instance, which is
	 * created per ModuleRfBlaster and never replaced.
	 */
	private final ProtocolRfBlaster mProtocol;
	/**
	 * Starts as ASCII and changes only in setTagDataType, after the reader has accepted the new
	 * type, so it does not move ahead of the device.
	 */
	private TagDataType mDataType;

	/**
	 * The protocol is built here from the caller's device and listener, but no I/O happens until
	 * startModule calls the protocol's start.
	 */
	public ModuleRfBlaster(Device device, ProtocolRfidEventListener listener) {
		mProtocol = new ProtocolRfBlaster(device, listener);
		mDataType = TagDataType.ASCII;
	}
	
	/**
	 * Writes the flag straight into the protocol's mBarcodeKeyAction field; nothing is sent to the
	 * reader, unlike setKeyAction, which goes through setParameter.
	 */
	public void barcodeKeyActionSetting(boolean barcodeKeyAction) {
		mProtocol.mBarcodeKeyAction = barcodeKeyAction;
	}
	

	/**
	 * Only forwards to the protocol's start and logs; the matching shutdown is stopModule, which
	 * forwards to the protocol's stop.
	 */
	public void startModule() {
		mProtocol.start();

		ATLog.i(TAG, "INFO. startModule()");
	}

	public void stopModule() {
		mProtocol.stop();

		ATLog.i(TAG, "INFO. stopModule()");
	}

	/**
	 * Shows the pattern most getters follow: a non-NoError reply code is rethrown unchanged, while
	 * a reply that cannot be converted becomes InvalidResponse, with the raw bytes dumped to the
	 * error log for diagnosis.
	 */
	public BuzzerState getBuzzer() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 98);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getBuzzer() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		BuzzerState value;
		try {
			// The reply is first read as an integer, then mapped through BuzzerState.valueOf; any
			// exception from either step, including a code that has no matching state, lands in
			// the catch below.
			value = BuzzerState.valueOf(BitConvert.getInteger(result.getData()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBuzzer() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getBuzzer() - [%s]", value);
		return value;
	}

	/**
	 * Sends the state's getCode value under the same parameter code that getBuzzer reads, so a set
	 * followed by a get round-trips through the reader.
	 */
	public void setBuzzer(BuzzerState value) throws ATRfidReaderException {
		byte[] param;
		
		// Conversion happens before any I/O; a null state makes value.getCode() throw here, which
		// surfaces as InvalidParameter and leaves the reader untouched.
		try {
			param = BitConvert.getBytes(value.getCode());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setBuzzer(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		// The reader's own error code, such as a rejected value, is passed to the caller inside
		// the exception rather than translated.
		ResultCode result = mProtocol.setParameter((byte) 98, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setBuzzer(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setBuzzer(%s)", value);
	}

	/**
	 * The boolean comes from BitConvert.getBoolean on the reply bytes; a reply it cannot read is
	 * reported as InvalidResponse instead of defaulting to false.
	 */
	public boolean getContinuousMode() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 99);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getContinuousMode() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getContinuousMode() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getContinuousMode() - [%s]", value);
		return value;
	}

	/**
	 * Shares its parameter code with getContinuousMode; the boolean is encoded by
	 * BitConvert.getBytes(boolean), the same encoding the other boolean setters in this class use.
	 */
	public void setContinuousMode(boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setContinuousMode(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 99, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setContinuousMode(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setContinuousMode(%s)", value);
	}

	/**
	 * Returns the reader's value as is; no range is applied on this side.
	 */
	public int getLimitTagCount() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 108);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getLimitTagCount() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getLimitTagCount() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getLimitTagCount() - [%d]", value);
		return value;
	}

	/**
	 * Any int is accepted locally, including zero and negatives; whether a value is allowed is
	 * left to the reader, whose refusal comes back as the thrown ResultCode.
	 */
	public void setLimitTagCount(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setLimitTagCount(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 108, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setLimitTagCount(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setLimitTagCount(%d)", value);
	}

	/**
	 * The firmware string is returned exactly as BitConvert.getString decodes it; no trimming or
	 * parsing is done here.
	 */
	public String getFirmwareVersion() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 118);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getFirmwareVersion() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		String value;
		try {
			value = BitConvert.getString(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getFirmwareVersion() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getFirmwareVersion() - [%s]", value);
		return value;
	}

	/**
	 * Unlike the other getters, this goes through debugSync with a fixed byte string as its
	 * argument rather than through getParameter.
	 */
	public String getBleVersion() throws ATRfidReaderException {
		byte[] password;
		try {
			password = BitConvert.getBytes("etIlogicF");
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBleVersion() - Invalid parameter");
			// A failure to build the fixed argument returns an empty string instead of throwing,
			// so callers see "" rather than an exception in that case.
			return "";
		}

		// A reply error from the debug channel is still thrown as ATRfidReaderException, as in the
		// regular getters.
		ResultDataValue result = mProtocol.debugSync((byte) 103, password);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getBleVersion() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		String value;
		try {
			value = BitConvert.getString(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBleVersion() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getBleVersion() - [%s]", value);
		return value;
	}

	/**
	 * Reads the current gain as an integer; getPowerGainRange reports the bounds the reader
	 * advertises for it.
	 */
	public int getPowerGain() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 112);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getPowerGain() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getPowerGain() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getPowerGain() - [%d]", value);
		return value;
	}

	/**
	 * The value is not checked against getPowerGainRange before sending; an out-of-range gain is
	 * caught only if the reader refuses it.
	 */
	public void setPowerGain(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setPowerGain(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 112, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setPowerGain(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setPowerGain(%d)", value);
	}

	/**
	 * The reply is text of the form "min,max", for example "0, 300" gives min 0 and max 300 after
	 * trimming.
	 */
	public MinMaxValue getPowerGainRange() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 97);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getPowerGainRange() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		MinMaxValue value;
		try {
			String data = BitConvert.getString(result.getData());
			// Fields past the second are ignored; a reply with no comma leaves range[1] out of
			// bounds, and that exception becomes InvalidResponse in the catch below.
			String[] range = data.split(",");

			// trim() allows spaces around the comma; a non-numeric field throws
			// NumberFormatException, which is reported as InvalidResponse.
			int min = Integer.parseInt(range[0].trim());
			int max = Integer.parseInt(range[1].trim());

			value = new MinMaxValue(min, max);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getPowerGainRange() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getPowerGainRange() - [%s]", value.toString());
		return value;
	}

	/**
	 * Shares parameter code 105 with setOperationTime; the integer is passed through with no unit
	 * conversion on this side.
	 */
	public int getOperationTime() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 105);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getOperationTime() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getOperationTime() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getOperationTime() - [%d]", value);
		return value;
	}

	/**
	 * Any int is encoded and sent; only the reader decides whether the time is acceptable.
	 */
	public void setOperationTime(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setOperationTime(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 105, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setOperationTime(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setOperationTime(%d)", value);
	}

	/**
	 * Reads the integer the reader holds for this setting; the same code is written by
	 * setInventoryTime.
	 */
	public int getInventoryTime() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 50);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getInventoryTime() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getInventoryTime() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getInventoryTime() - [%d]", value);
		return value;
	}

	/**
	 * Like the other time setters, this performs no local range check and reports a refusal
	 * through the reader's ResultCode.
	 */
	public void setInventoryTime(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setInventoryTime(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 50, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setInventoryTime(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setInventoryTime(%d)", value);
	}

	/**
	 * Read and write for this setting both use parameter code 48, so the getter reflects the last
	 * value the reader accepted.
	 */
	public int getIdleTime() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 48);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getIdleTime() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getIdleTime() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getIdleTime() - [%d]", value);
		return value;
	}

	/**
	 * The int is converted by BitConvert.getBytes(int) before anything is sent; a conversion
	 * failure is InvalidParameter.
	 */
	public void setIdleTime(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setIdleTime(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 48, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setIdleTime(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setIdleTime(%d)", value);
	}

	/**
	 * Paired with setSameTagReportTime through code 49; the reply is converted with
	 * BitConvert.getInteger.
	 */
	public int getSameTagReportTime() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 49);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getSameTagReportTime() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getSameTagReportTime() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getSameTagReportTime() - [%d]", value);
		return value;
	}

	/**
	 * The value is forwarded unchanged; how the reader applies it is not decided here.
	 */
	public void setSameTagReportTime(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setSameTagReportTime(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 49, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setSameTagReportTime(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setSameTagReportTime(%d)", value);
	}

	/**
	 * Paired with setAutoOffTime through code 116; no default is substituted when the reply cannot
	 * be read.
	 */
	public int getAutoOffTime() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 116);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getAutoOffTime() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getAutoOffTime() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getAutoOffTime() - [%d]", value);
		return value;
	}

	/**
	 * A rejected value throws with the reader's code and leaves the earlier setting in place as
	 * far as this class knows.
	 */
	public void setAutoOffTime(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setAutoOffTime(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 116, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setAutoOffTime(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setAutoOffTime(%d)", value);
	}

	/**
	 * The password is returned as the decoded string, and even the error log for a bad reply omits
	 * the raw bytes, unlike the other getters.
	 */
	public String getAccessPassword() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 119);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getAccessPassword() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		String value;
		try {
			value = BitConvert.getString(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getAccessPassword() - Invalid response");
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		// The password itself is kept out of the log
		ATLog.i(TAG, "INFO. getAccessPassword() - [%s]", "****");
		return value;
	}

	/**
	 * Every log line here prints a fixed mask instead of the argument, on success and on failure
	 * alike.
	 */
	public void setAccessPassword(String value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setAccessPassword([%s]) - Invalid parameter", "****");
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 119, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setAccessPassword([%s]) - Failed to response [%s]", "****", result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setAccessPassword([%s])", "****");
	}

	/**
	 * The integer reply is mapped with SessionType.valueOf; a value with no matching session type
	 * becomes InvalidResponse.
	 */
	public SessionType getInventorySession() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 115);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getInventorySession() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		SessionType value;
		try {
			value = SessionType.valueOf(BitConvert.getInteger(result.getData()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getInventorySession() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getInventorySession() - [%s]", value);
		return value;
	}

	/**
	 * Sends value.getValue() rather than getCode(), the accessor the buzzer and tag data type
	 * setters use.
	 */
	public void setInventorySession(SessionType value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value.getValue());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setInventorySession(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 115, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setInventorySession(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setInventorySession(%s)", value);
	}

	/**
	 * Read back through SessionFlag.valueOf on the reply integer; failures of either step are
	 * reported as InvalidResponse.
	 */
	public SessionFlag getSessionFlag() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 102);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getSessionFlag() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		SessionFlag value;
		try {
			value = SessionFlag.valueOf(BitConvert.getInteger(result.getData()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getSessionFlag() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getSessionFlag() - [%s]", value);
		return value;
	}

	/**
	 * Shares code 102 with getSessionFlag; a null flag fails in getValue() and is reported as
	 * InvalidParameter.
	 */
	public void setSessionFlag(SessionFlag value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value.getValue());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setSessionFlag(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 102, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setSessionFlag(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setSessionFlag(%s)", value);
	}

	/**
	 * Mask settings are kept per index: the index is sent as the request argument and the reader
	 * answers with the index echoed before the value.
	 */
	public MaskTargetType getMaskTarget(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskTarget(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		// This overload of getParameter carries the index bytes, unlike the argument-free overload
		// used for the global settings above.
		ResultDataValue result = mProtocol.getParameter((byte) 84, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMaskTarget(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		MaskTargetType value;
		try {
			// Response is "<index>,<value>"
			String strData = BitConvert.getString(result.getData());
			String[] data = strData.split(",");

			// Exactly two fields are required; a missing value or an extra field is treated as a
			// malformed reply.
			if (data.length != 2) {
				ATLog.e(TAG, "ERROR. getMaskTarget(d) - Invalid response count [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			// Guards against a reply that belongs to another index; a mismatch is reported as
			// InvalidResponse rather than returned as if it were the requested entry.
			if (Integer.parseInt(data[0]) != index) {
				ATLog.e(TAG, "ERROR. getMaskTarget(d) - Invalid response index [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			value = MaskTargetType.valueOf(Integer.parseInt(data[1]));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskTarget(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMaskTarget(%d) - [%s]", index, value);
		return value;
	}

	/**
	 * Builds "index,value" text with Locale.US so the digits stay ASCII, for example index 1 and
	 * target value 4 give "1,4".
	 */
	public void setMaskTarget(int index, MaskTargetType value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%d,%d", index, value.getValue()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMaskTarget(%d, %s) - Invalid parameter", index, value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 84, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMaskTarget(%d, %s) - Failed to response [%s]", index, value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMaskTarget(%d, %s)", index, value);
	}

	/**
	 * Follows the same "index,value" reply handling as getMaskTarget, mapping the second field
	 * through MaskActionType.valueOf.
	 */
	public MaskActionType getMaskAction(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskAction(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 65, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMaskAction(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		MaskActionType value;
		try {
			String strData = BitConvert.getString(result.getData());
			String[] data = strData.split(",");

			if (data.length != 2) {
				ATLog.e(TAG, "ERROR. getMaskAction(%d) - Invalid response count [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			if (Integer.parseInt(data[0]) != index) {
				ATLog.e(TAG, "ERROR. getMaskAction(%d) - Invalid response index [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			value = MaskActionType.valueOf(Integer.parseInt(data[1]));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskAction(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMaskAction(%d) - [%s]", index, value);
		return value;
	}

	/**
	 * Text payload "index,value"; index 0 with an action value of 3 sends "0,3".
	 */
	public void setMaskAction(int index, MaskActionType value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%d,%d", index, value.getValue()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMaskAction(%d, %s) - Invalid parameter", index, value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 65, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMaskAction(%d, %s) - Failed to response [%s]", index, value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMaskAction(%d, %s)", index, value);
	}

	/**
	 * The second reply field is the numeric bank value, converted through MemoryBank.valueOf; an
	 * unknown value becomes InvalidResponse.
	 */
	public MemoryBank getMaskBank(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskBank(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 66, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMaskBank(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		MemoryBank value;
		try {
			String strData = BitConvert.getString(result.getData());
			String[] data = strData.split(",");

			if (data.length != 2) {
				ATLog.e(TAG, "ERROR. getMaskBank(%d) - Invalid response count [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			if (Integer.parseInt(data[0]) != index) {
				ATLog.e(TAG, "ERROR. getMaskBank(%d) - Invalid response index [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			value = MemoryBank.valueOf(Integer.parseInt(data[1]));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskBank(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMaskBank(%d) - [%s]", index, value);
		return value;
	}

	/**
	 * The bank's getValue() is written in decimal next to the index, matching the format
	 * getMaskBank parses.
	 */
	public void setMaskBank(int index, MemoryBank value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%d,%d", index, value.getValue()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMaskBank(%d, %s) - Invalid parameter", index, value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 66, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMaskBank(%d, %s) - Failed to response [%s]", index, value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMaskBank(%d, %s)", index, value);
	}

	/**
	 * Returns the second field parsed as a decimal integer; a non-numeric field throws
	 * NumberFormatException and becomes InvalidResponse.
	 */
	public int getMaskOffset(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskOffset(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 79, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMaskOffset(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			String strData = BitConvert.getString(result.getData());
			String[] data = strData.split(",");

			if (data.length != 2) {
				ATLog.e(TAG, "ERROR. getMaskOffset(%d) - Invalid response count [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			if (Integer.parseInt(data[0]) != index) {
				ATLog.e(TAG, "ERROR. getMaskOffset(%d) - Invalid response index [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			value = Integer.parseInt(data[1]);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskOffset(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMaskOffset(%d) - [%d]", index, value);
		return value;
	}

	/**
	 * Both numbers are written in decimal, for example index 2 with offset 32 gives "2,32".
	 */
	public void setMaskOffset(int index, int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%d,%d", index, value));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMaskOffset(%d, %d) - Invalid parameter", index, value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 79, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMaskOffset(%d, %d) - Failed to response [%s]", index, value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMaskOffset(%d, %d)", index, value);
	}

	/**
	 * The reply is "index,mask" with an optional third field giving the bit length, so two or more
	 * fields are accepted here rather than exactly two.
	 */
	public StringIntegerValue getMask(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMask(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 77, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMask(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		String mask;
		int length;
		try {
			String strData = BitConvert.getString(result.getData());
			String[] data = strData.split(",");

			// String.split drops trailing empty fields, so a reply such as "1," becomes one field
			// and is rejected here.
			if (data.length < 2) {
				ATLog.e(TAG, "ERROR. getMask(%d) - Invalid response count [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			if (Integer.parseInt(data[0]) != index) {
				ATLog.e(TAG, "ERROR. getMask(%d) - Invalid response index [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			// Example: "1,3000,16" yields mask "3000" and length 16, while "1,3000" yields length
			// 4 * 4 = 16 from the four hex digits.
			mask = data.length >= 2 ? data[1] : "";
			// Without an explicit bit length, each hex digit counts as 4 bits
			length = data.length >= 3 ? Integer.parseInt(data[2]) : (mask.length() * NIBBLE_UNIT);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMask(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMask(%d) - [[%s], %d]", index, mask, length);
		return new StringIntegerValue(mask, length);
	}

	/**
	 * Passing length 0 lets the three-argument form derive the bit count from the mask text.
	 */
	public void setMask(int index, String mask) throws ATRfidReaderException {
		setMask(index, mask, 0);
	}

	/**
	 * A length of 0 is never sent; it is replaced by four bits per mask character, so "30A" with
	 * length 0 on index 2 sends "2,30A,12".
	 */
	public void setMask(int index, String mask, int length) throws ATRfidReaderException {
		byte[] param;
		
		try {
			// The whole payload, including mask.length(), is built inside the try, so a null mask
			// raises an exception here and is reported as InvalidParameter.
			param = BitConvert.getBytes(String.format(Locale.US, "%d,%s,%d", index, mask, length == 0 ? mask.length() * NIBBLE_UNIT : length));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMask(%d, [%s], %d) - Invalid parameter", index, mask, length);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 77, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMask(%d, [%s], %d) - Failed to response [%s]", index, mask, length, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMask(%d, [%s], %d)", index, mask, length);
	}

	/**
	 * Reply format is "index,flag"; the flag is read as text rather than parsed as an integer.
	 */
	public boolean getMaskUsed(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskUsed(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 69, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMaskUsed(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		boolean value;
		try {
			String strData = BitConvert.getString(result.getData());
			String[] data = strData.split(",");

			if (data.length != 2) {
				ATLog.e(TAG, "ERROR. getMaskUsed(%d) - Invalid response count [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			if (Integer.parseInt(data[0]) != index) {
				ATLog.e(TAG, "ERROR. getMaskUsed(%d) - Invalid response index [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			// Any second field other than exactly "0" counts as in use, so "1" and "2" are both
			// true, while " 0" with a space is also true.
			value = data[1].equals("0") != true;
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaskUsed(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMaskUsed(%d) - [%s]", index, value);
		return value;
	}

	/**
	 * The boolean is written as 1 or 0, the two values getMaskUsed distinguishes.
	 */
	public void setMaskUsed(int index, boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%d,%d", index, value ? 1 : 0));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMaskUsed(%d, %s) - Invalid parameter", index, value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 69, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMaskUsed(%d, %s) - Failed to response [%s]", index, value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMaskUsed(%d, %s)", index, value);
	}

	/**
	 * Despite the boolean-sounding name, the reply is mapped to a SelectFlag through valueOf on
	 * the integer reply.
	 */
	public SelectFlag getUseSelectionMask() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 85);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getUseSelectionMask() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		SelectFlag value;
		try {
			value = SelectFlag.valueOf(BitConvert.getInteger(result.getData()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getUseSelectionMask() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getUseSelectionMask() - [%s]", value);
		return value;
	}

	/**
	 * Writes the flag's getValue() under code 85, the code getUseSelectionMask reads.
	 */
	public void setUseSelectionMask(SelectFlag value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value.getValue());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setUseSelectionMask(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 85, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setUseSelectionMask(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setUseSelectionMask(%s)", value);
	}

	/**
	 * Reads the reader-side setting; barcodeKeyActionSetting, by contrast, only changes a field in
	 * the protocol.
	 */
	public boolean getKeyAction() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 107);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getKeyAction() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getKeyAction() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getKeyAction() - [%s]", value);
		return value;
	}

	/**
	 * Stored on the reader through setParameter, so it does not change the protocol's
	 * mBarcodeKeyAction field.
	 */
	public void setKeyAction(boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setKeyAction(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 107, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setKeyAction(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setKeyAction(%s)", value);
	}

	/**
	 * Read-only: there is no setter for this code, and the integer is returned without scaling.
	 */
	public int getBatteryStatus() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 101);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getBatteryStatus() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBatteryStatus() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getBatteryStatus() - [%d]", value);
		return value;
	}

	/**
	 * The reply is text parsed with the 14-character pattern yyyyMMddHHmmss, four digits of year
	 * followed by two digits each for month, day, hour, minute and second.
	 */
	public Date getTime() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 114);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getBugetTimezzer() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}
		
		// A formatter is created per call, so no SimpleDateFormat instance is shared between
		// threads; it parses in the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date value;

		try {
			value = formatter.parse(BitConvert.getString(result.getData()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getTime() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getTime() - [%s]", DateFormat.format("yyyy-MM-dd HH:mm:ss", value).toString());
		return value;
		
	}

	/**
	 * The date is written with Android's DateFormat.format in the same yyyyMMddHHmmss pattern that
	 * getTime parses, so both sides use the same text layout.
	 */
	public void setTime(Date value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			// HH gives a 24-hour clock, matching the HH in getTime's parser; the hour would not
			// round-trip if the two patterns differed.
			param = BitConvert.getBytes(DateFormat.format("yyyyMMddHHmmss", value).toString());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setTime(%s) - Invalid parameter", DateFormat.format("yyyy-MM-dd HH:mm:ss", value).toString());
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 114, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setTime(%s) - Failed to response [%s]", DateFormat.format("yyyy-MM-dd HH:mm:ss", value).toString(), result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setTime(%s)", DateFormat.format("yyyy-MM-dd HH:mm:ss", value).toString());
	}

	/**
	 * The serial number is returned as decoded text with no validation of its length or
	 * characters.
	 */
	public String getSerialNumber() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 83);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getSerialNumber() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		String value;
		try {
			value = BitConvert.getString(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getSerialNumber() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getSerialNumber() - [%s]", value);
		return value;
	}

	/**
	 * Unlike the password methods, the serial number appears unmasked in every log line.
	 */
	public void setSerialNumber(String value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setSerialNumber([%s]) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 83, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setSerialNumber([%s]) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setSerialNumber([%s])", value);
	}

	/**
	 * Boolean setting read through BitConvert.getBoolean; its pair is setStoredMode.
	 */
	public boolean getStoredMode() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 73);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getStoredMode() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getStoredMode() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getStoredMode() - [%s]", value);
		return value;
	}

	public void setStoredMode(boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setStoredMode(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 73, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setStoredMode(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setStoredMode(%s)", value);
	}

	/**
	 * Read-only count for code 67; an unreadable reply is InvalidResponse rather than zero.
	 */
	public int getStoredTagCount() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 67);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getStoredTagCount() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getStoredTagCount() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getStoredTagCount() - [%d]", value);
		return value;
	}

	/**
	 * Paired with setReportMode through code 109; the result is the reader's setting, not a local
	 * cache.
	 */
	public boolean getReportMode() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 109);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getReportMode() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getReportMode() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getReportMode() - [%s]", value);
		return value;
	}

	public void setReportMode(boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setReportMode(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 109, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setReportMode(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setReportMode(%s)", value);
	}

	/**
	 * The integer reply is mapped through AlgorithmType.valueOf; a value with no matching type
	 * becomes InvalidResponse.
	 */
	public AlgorithmType getAlgorithm() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 71);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getAlgorithm() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		AlgorithmType value;
		try {
			value = AlgorithmType.valueOf(BitConvert.getInteger(result.getData()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getAlgorithm() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getAlgorithm() - [%s]", value);
		return value;
	}

	/**
	 * Sends the type's getValue() as an int under code 71.
	 */
	public void setAlgorithm(AlgorithmType value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value.getValue());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setAlgorithm(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 71, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setAlgorithm(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setAlgorithm(%s)", value);
	}

	/**
	 * Paired with setMinQ through code 78; no relation to getMaxQ is checked on this side.
	 */
	public int getMinQ() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 78);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMinQ() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMinQ() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMinQ() - [%d]", value);
		return value;
	}

	/**
	 * The value is sent without comparing it to the current MaxQ; any ordering between the two is
	 * left to the reader.
	 */
	public void setMinQ(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMinQ(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 78, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMinQ(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMinQ(%d)", value);
	}

	/**
	 * Paired with setMaxQ through code 88, converted with BitConvert.getInteger.
	 */
	public int getMaxQ() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 88);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getMaxQ() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getMaxQ() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getMaxQ() - [%d]", value);
		return value;
	}

	/**
	 * Sent unchecked, like setMinQ; a refusal surfaces as the reader's ResultCode.
	 */
	public void setMaxQ(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setMaxQ(%d) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 88, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setMaxQ(%d) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setMaxQ(%d)", value);
	}

	/**
	 * Returns the register contents as text, exactly as the reader sends them.
	 */
	public String getRegister() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 106);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getRegister() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		String value;
		try {
			value = BitConvert.getString(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getRegister() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getRegister() - [%s]", value);
		return value;
	}

	/**
	 * The string is passed through BitConvert.getBytes unchanged; its format is whatever the
	 * reader accepts for code 106.
	 */
	public void setRegister(String value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setRegister([%s]) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 106, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setRegister([%s]) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setRegister([%s])", value);
	}

	/**
	 * Writes false under code 100, the same code saveEpcMask writes true to and getEpcMask reads
	 * with an index.
	 */
	public void clearEpcMask() throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(false);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. clearEpcMask() - Invalid parameter", e);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 100, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. clearEpcMask() - Failed to response [%s]", result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. clearEpcMask()");
	}

	/**
	 * Differs from clearEpcMask only in the boolean sent, true instead of false, under the same
	 * code 100.
	 */
	public void saveEpcMask() throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(true);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. saveEpcMask() - Invalid parameter", e);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 100, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. saveEpcMask() - Failed to response [%s]", result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. saveEpcMask()");
	}

	/**
	 * Code 68 read without an argument returns the count, while addEpcMask writes to the same code
	 * to append an entry.
	 */
	public int getEpcMaskCount() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 68);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getEpcMaskCount() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getEpcMaskCount() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getEpcMaskCount() - [%d]", value);
		return value;
	}

	/**
	 * Writes the boolean under code 117, which getEpcMaskMatchMode reads back.
	 */
	public void setEpcMaskMatchMode(boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setEpcMaskMatchMode(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 117, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setBuzzsetEpcMaskMatchModeer(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setEpcMaskMatchMode(%s)", value);
	}

	/**
	 * Boolean reply converted by BitConvert.getBoolean; the setter for this code is declared just
	 * above.
	 */
	public boolean getEpcMaskMatchMode() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 117);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getEpcMaskMatchMode() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getEpcMaskMatchMode() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getEpcMaskMatchMode() - [%s]", value);
		return value;
	}

	/**
	 * The field order is offset, length, mask, unlike setMask's index, mask, length; an offset of
	 * 48 with length 32 and mask "3000ABCD" sends "32,32,3000ABCD".
	 */
	public void addEpcMask(SelectMaskEpcParam value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			// The reader counts the offset from the start of the EPC, past the first 16 bits
			param = BitConvert.getBytes(String.format(
					Locale.US, "%d,%d,%s", 
					value.getOffset() > MIN_OFFSET ? value.getOffset() - MIN_OFFSET : 0, 
					value.getLength(), 
					value.getMask()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. addEpcMask(%s) - Invalid parameter", value.toString());
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 68, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. addEpcMask(%s) - Failed to response [%s]", value.toString(), result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. addEpcMask(%s)", value.toString());
	}

	/**
	 * Reads one stored entry by index and undoes the offset shift applied in addEpcMask.
	 */
	public SelectMaskEpcParam getEpcMask(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getEpcMask(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 100, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getEpcMask(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		SelectMaskEpcParam value;
		try {
			String strData = BitConvert.getString(result.getData());
			// A leading comma in the reply is dropped first; an empty reply makes charAt(0) throw,
			// which is reported as InvalidResponse.
			if (strData.charAt(0) == ',') {
				strData = strData.substring(1);
			}
			String[] data = strData.split(",");

			// Exactly three fields, offset, length and mask, must remain after the leading comma
			// is stripped.
			if (data.length != 3) {
				ATLog.e(TAG, "ERROR. getEpcMask(%d) - Invalid response count [%s]", index, Dump.dump(result.getData()));
				throw new ATRfidReaderException(ResultCode.InvalidResponse);
			}

			// Example: ",16,32,3000" becomes offset 16 + 16 = 32, length 32 and mask "3000".
			int offset = Integer.parseInt(data[0]) + MIN_OFFSET;
			int length = Integer.parseInt(data[1]);
			String mask = data[2];

			value = new SelectMaskEpcParam(offset, length, mask);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getEpcMask(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getEpcMask(%d) - [%s]", index, value.toString());
		return value;
	}

	/**
	 * Reading the flag also updates the protocol's RSSI mode, so the protocol follows the reader's
	 * actual setting even if it was never set through this class.
	 */
	public boolean getReportRSSI() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 56);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getReportRSSI() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getReportRSSI() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		// Reached only after a successful conversion; a failed read leaves the protocol's RSSI
		// mode as it was.
		mProtocol.setRssiMode(value);
		ATLog.i(TAG, "INFO. getReportRSSI() - [%s]", value);
		return value;
	}

	/**
	 * Writes the flag to the reader first and changes the protocol's RSSI mode only once the
	 * reader returns NoError.
	 */
	public void setReportRSSI(boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setReportRSSI(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 56, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setReportRSSI(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		// A rejected write throws above, so the protocol's mode is never changed to a value the
		// reader did not accept.
		mProtocol.setRssiMode(value);
		ATLog.i(TAG, "INFO. setReportRSSI(%s)", value);
	}

	/**
	 * The reply is converted with BitConvert.getLong(data, 16), matching setLBT, which sends the
	 * value as hexadecimal text.
	 */
	public long getLBT() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 76);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getLBT() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		long value;
		try {
			value = BitConvert.getLong(result.getData(), 16);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getLBT() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getLBT() - [0x%04X]", value);
		return value;
	}

	/**
	 * %X writes uppercase hexadecimal without a prefix or padding, so 255 is sent as "FF" and
	 * 0x1000 as "1000".
	 */
	public void setLBT(long value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%X", value));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setLBT(0x%04X) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 76, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setLBT(0x%04X) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setLBT(0x%04X)", value);
	}

	/**
	 * Read-only, with no matching setter; the reply goes through the same getLong(data, 16)
	 * conversion as getLBT.
	 */
	public long getLBTMask() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 57);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getLBTMask() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		long value;
		try {
			value = BitConvert.getLong(result.getData(), 16);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getLBTMask() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getLBTMask() - [0x%04X]", value);
		return value;
	}

	/**
	 * The index is sent as the request argument and the reply is converted with
	 * BitConvert.getInteger(data, 16); unlike the mask getters, no index echo is checked.
	 */
	public int getLBTFrequency(int index) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(index);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getLBTFrequency(%d) - Invalid parameter", index);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 70, param);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getLBTFrequency(%d) - Failed to response [%s]", index, result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData(), 16);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getLBTFrequency(%d) - Invalid response [%s]", index, Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getLBTFrequency(%d) - [%s]", index, value);
		return value;
	}

	/**
	 * Plain integer reply under code 82, paired with setBarcodePowerState.
	 */
	public int getBarcodePowerState() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 82);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getBarcodePowerState() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBarcodePowerState() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getBarcodePowerState() - [%d]", value);
		return value;
	}

	/**
	 * Any int is sent; the BARCODE_ flag constants above are single bits that can be OR'ed, but
	 * this method does not check the value against them.
	 */
	public void setBarcodePowerState(int value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setBarcodePowerState(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 82, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setBarcodePowerState(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setBarcodePowerState(%s)", value);
	}

	/**
	 * Gated on Version.isLaster with the same constant as the other barcode mode methods; when
	 * that check fails it throws NotSupportFirmware without contacting the reader.
	 */
	public int getBarcodeState() throws ATRfidReaderException {

		// The version check comes before any I/O, so an unsupported reader never receives code
		// 120.
		if (!Version.isLaster(117572866)) {
			throw new ATRfidReaderException(ResultCode.NotSupportFirmware);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 120);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getBarcodeState() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		int value;
		try {
			value = BitConvert.getInteger(result.getData(), 16);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBarcodeState() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getBarcodeState() - [%d]", value);
		return value;
	}

	/**
	 * Same firmware gate as getBarcodeState; only after it passes is code 111 read as a boolean.
	 */
	public boolean getBarcodeMode() throws ATRfidReaderException {

		if (!Version.isLaster(117572866)) {
			throw new ATRfidReaderException(ResultCode.NotSupportFirmware);
		}

		ResultDataValue result = mProtocol.getParameter((byte) 111);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getBarcodeMode() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}
		
		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBarcodeMode() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getBarcodeMode() - [%s]", value);
		return value;
	}

	/**
	 * The firmware check happens before the argument is even converted, so NotSupportFirmware wins
	 * over InvalidParameter.
	 */
	public void setBarcodeMode(boolean value) throws ATRfidReaderException {

		if (!Version.isLaster(117572866)) {
			throw new ATRfidReaderException(ResultCode.NotSupportFirmware);
		}

		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setBarcodeMode(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 111, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setBarcodeMode(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setBarcodeMode(%s)", value);
	}

	/**
	 * Boolean setting paired with setRemoteMode through code 104.
	 */
	public boolean getRemoteMode() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 104);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getRemoteMode() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}
		
		boolean value;
		try {
			value = BitConvert.getBoolean(result.getData());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getRemoteMode() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getRemoteMode() - [%s]", value);
		return value;
	}

	public void setRemoteMode(boolean value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setRemoteMode(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 104, param);
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setRemoteMode(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		ATLog.i(TAG, "INFO. setRemoteMode(%s)", value);
	}

	/**
	 * Returns what the reader reports without touching mDataType or the protocol; only
	 * setTagDataType updates those.
	 */
	public TagDataType getTagDataType() throws ATRfidReaderException {
		ResultDataValue result = mProtocol.getParameter((byte) 35);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. getTagDataType() - Failed to response [%s]", result.getResultCode());
			throw new ATRfidReaderException(result.getResultCode());
		}

		TagDataType value;
		try {
			value = TagDataType.valueOf(BitConvert.getInteger(result.getData()));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getTagDataType() - Invalid response [%s]", Dump.dump(result.getData()));
			throw new ATRfidReaderException(ResultCode.InvalidResponse);
		}

		ATLog.i(TAG, "INFO. getTagDataType() - [%s]", value);
		return value;
	}

	/**
	 * Sends getCode(), the accessor the buzzer uses, rather than getValue().
	 */
	public void setTagDataType(TagDataType value) throws ATRfidReaderException {
		byte[] param;
		
		try {
			param = BitConvert.getBytes(value.getCode());
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setTagDataType(%s) - Invalid parameter", value);
			throw new ATRfidReaderException(ResultCode.InvalidParameter);
		}

		ResultCode result = mProtocol.setParameter((byte) 35, param);
		
		if (result != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. setTagDataType(%s) - Failed to response [%s]", value, result);
			throw new ATRfidReaderException(result);
		}
		
		// The protocol's tag data type and mDataType change only after the reader accepts the new
		// type; a failure throws above and leaves both unchanged.
		mProtocol.setTagDataType(value);
		mDataType = value;
		
		ATLog.i(TAG, "INFO. setTagDataType(%s)", value);
	}

	/**
	 * Tag operations return the ResultCode that commandAsync reports instead of throwing; no tag
	 * data comes back through this method.
	 */
	public ResultCode inventory() {
		ResultCode result = mProtocol.commandAsync((byte) 102);
		ATLog.i(TAG, "INFO. inventory()");
		return result;
	}

	/**
	 * The payload is "bank,address,size" with the bank in decimal and address and size in
	 * lowercase hex, so bank value 3, address 16 and size 10 give "3,10,a".
	 */
	public ResultCode readMemory(MemoryBank memoryBank, int address, int size) {
		byte[] cmd;
		try {
			cmd = BitConvert.getBytes(String.format(Locale.US, "%d,%x,%x", memoryBank.getValue(), address, size));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. readMemory(%s, %d, %d) - Invalid parameter", memoryBank, address, size);
			return ResultCode.InvalidParameter;
		}
		
		ResultCode result = mProtocol.commandAsync((byte) 114, cmd);
		ATLog.i(TAG, "INFO. readMemory(%s, %d, %d)", memoryBank, address, size);
		return result;
	}

	/**
	 * Returns InvalidParameter for a null or empty value before building any command.
	 */
	public ResultCode writeMemory(MemoryBank memoryBank, int address, String value) {
		// This check runs before value.length() is used below, so a null value cannot reach the
		// padding code.
		if (value == null || value.equals("") == true) {
			ATLog.e(TAG, "ERROR. writeMemory(%s, %d, [%s]) - Invalid parameter", memoryBank, address, value);
			return ResultCode.InvalidParameter;
		}
		
		// Pad the value with '0' up to whole words and send one word per field
		int count = (int)Math.ceil((double)value.length() / (double)NIBBLE_UNIT);
		String strCommand = String.format(Locale.US, "%d,%x,%x", memoryBank.getValue(), address, count);

		// Builds a left-justified width spec such as "%-8s"; example: "ABCDE" needs ceil(5 / 4) =
		// 2 words, so it is padded to "ABCDE   ".
		String format = String.format(Locale.US, "%%-%ds", count * NIBBLE_UNIT);
		// The padding spaces become zeros, so "ABCDE   " turns into "ABCDE000"; spaces inside the
		// caller's value are turned into zeros as well.
		String strValue = String.format(Locale.US, format, value).replace(" ", "0");

		for(int i = 0; i < count; i++) {
			// Each pass appends one four-character word, so the example sends
			// "bank,address,2,ABCD,E000" with address and count in hex.
			strCommand += "," + strValue.substring(i * NIBBLE_UNIT, (i + 1) * NIBBLE_UNIT);
		}

		byte[] cmd;
		try {
			cmd = BitConvert.getBytes(strCommand);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. writeMemory(%s, %d, [%s]) - Invalid parameter", memoryBank, address, strValue);
			return ResultCode.InvalidParameter;
		}
		
		ResultCode result =  mProtocol.commandAsync((byte) 119, cmd);
		ATLog.i(TAG, "INFO. writeMemory(%s, %d, [%s])", memoryBank, address, strValue);
		return result;
	}
	
	/**
	 * Both numbers go out as uppercase hex of at least two digits, so password 0x12345678 with
	 * payload 3 sends "12345678,03".
	 */
	public ResultCode lock(int accessPassword, int payload) {
		byte[] param;
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%02X,%02X", accessPassword, payload));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. lock(0x%04X, 0x%04X) - Invalid parameter", accessPassword, payload);
			return ResultCode.InvalidParameter;
		}
		
		ResultCode result =  mProtocol.commandAsync((byte) 108, param);
		ATLog.i(TAG, "INFO. lock(%02X, %02X)", accessPassword, payload);
		return result;
	}

	/**
	 * Same payload format as lock, sent under command code 112 instead of 108.
	 */
	public ResultCode permaLock(int accessPassword, int payload) {
		byte[] param;
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%02X,%02X", accessPassword, payload));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. permaLock(0x%04X, 0x%04X) - Invalid parameter", accessPassword, payload);
			return ResultCode.InvalidParameter;
		}
		
		ResultCode result =  mProtocol.commandAsync((byte) 112, param);
		ATLog.i(TAG, "INFO. permaLock(%02X, %02X)", accessPassword, payload);
		return result;
	}

	/**
	 * Builds the same padded word list as writeMemory but under command 87 and without the
	 * empty-value check.
	 */
	public ResultCode blockWrite(MemoryBank memoryBank, int offset, String value){
		// An empty value gives a count of 0, so only the "bank,offset,0" header is sent, with no
		// word fields.
		int count = (int)Math.ceil(value.length() / (double)NIBBLE_UNIT);
		String strCommand = String.format(Locale.US, "%d,%x,%x", memoryBank.getValue(), offset, count);

		String format = String.format(Locale.US, "%%-%ds", count * NIBBLE_UNIT);
		String strValue = String.format(Locale.US, format, value).replace(" ", "0");

		for(int i = 0; i < count; i++) {
			strCommand += "," + strValue.substring(i * NIBBLE_UNIT, (i + 1) * NIBBLE_UNIT);
		}

		byte[] param;
		try {
			param = BitConvert.getBytes(strCommand);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. blockWrite(%s, %d, [%s]) - Invalid parameter", memoryBank, offset, strValue);
			return ResultCode.InvalidParameter;
		}
		
		ResultCode result = mProtocol.commandAsync((byte) 87, param);
		ATLog.i(TAG, "INFO. blockWrite(%s, %d, [%s])", memoryBank, offset, strValue);
		return result;
	}

	/**
	 * Offset and length are written in lowercase hex after the decimal bank value, for example
	 * offset 0 and length 16 give "bank,0,10".
	 */
	public ResultCode blockErase(MemoryBank memoryBank, int offset, int length){
		byte[] param;
		try {
			param = BitConvert.getBytes(String.format(Locale.US, "%d,%x,%x", memoryBank.getValue(), offset, length));
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. blockErase(%s) - Invalid parameter", memoryBank, offset, length);
			return ResultCode.InvalidParameter;
		}

		ResultCode result = mProtocol.commandAsync((byte) 69, param);
		ATLog.i(TAG, "INFO. blockErase(%s, %d, %d)", memoryBank, offset, length);
		return result;
	}

	/**
	 * The password string is sent as given, and every log line masks it.
	 */
	public ResultCode kill(String accessPassword) {
		byte[] param;
		try {
			param = BitConvert.getBytes(accessPassword);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. kill([%s]) - Invalid parameter", "****");
			return ResultCode.InvalidParameter;
		}
		
		ResultCode result = mProtocol.commandAsync((byte) 107, param);
		ATLog.i(TAG, "INFO. kill([%s])", "****");
		return result;
	}

	/**
	 * Sends command 115 asynchronously and returns immediately; stopSync sends the same command
	 * and waits for the reply.
	 */
	public ResultCode stopOperation() {
		ResultCode result = mProtocol.commandAsync((byte) 115);
		ATLog.i(TAG, "INFO. stopOperation()");
		return result;
	}

	/**
	 * Returns the reply's ResultCode on success and failure alike; the branch only changes what is
	 * logged.
	 */
	public ResultCode stopSync() {
		ResultDataValue result = mProtocol.commandSync((byte) 115);
		if (result.getResultCode() != ResultCode.NoError) {
			ATLog.e(TAG, "ERROR. stopSync() Failed to stop sync operation - [%s]", result);
			return result.getResultCode();
		}

		ATLog.i(TAG, "INFO. stopSync()");
		return result.getResultCode();
	}

	/**
	 * Asynchronous load of the reader's stored tags; only the send status comes back here.
	 */
	public ResultCode loadStoredTag() {
		ResultCode result = mProtocol.commandAsync((byte) 76);
		ATLog.i(TAG, "INFO. loadStoredTag()");
		return result;
	}

	/**
	 * Waits for the reader's reply through commandSync and returns its code; the info log is
	 * written whatever that code is.
	 */
	public ResultCode saveStoredTag(String id) {
		byte[] param;
		try {
			param = BitConvert.getBytes(id);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. saveStoredTag([%s]) - Invalid parameter", id);
			return ResultCode.InvalidParameter;
		}
		ResultDataValue result = mProtocol.commandSync((byte) 84, param);
		ATLog.i(TAG, "INFO. saveStoredTag([%s])", id);
		return result.getResultCode();
	}

	/**
	 * Command 68 here is a command code, separate from parameter 68 used by addEpcMask and
	 * getEpcMaskCount.
	 */
	public ResultCode removeAllStoredTags() {
		ResultCode result = mProtocol.commandAsync((byte) 68);
		ATLog.i(TAG, "INFO. removeAllStoreadTag()");
		return result;
	}

	/**
	 * Reset and parameter commands are all fire-and-forget: each returns the ResultCode from
	 * commandAsync without waiting for the reader.
	 */
	public ResultCode softReset() {
		ResultCode result = mProtocol.commandAsync((byte) 98);
		ATLog.i(TAG, "INFO. softReset()");
		return result;
	}

	public ResultCode hardReset() {
		ResultCode result = mProtocol.commandAsync((byte) 104);
		ATLog.i(TAG, "INFO. hardReset()");
		return result;
	}

	/**
	 * Sends command 97 only; nothing in this class re-reads settings or resets mDataType
	 * afterwards.
	 */
	public ResultCode defaultParameter() {
		ResultCode result = mProtocol.commandAsync((byte) 97);
		ATLog.i(TAG, "INFO. defaultParameter()");
		return result;
	}

	/**
	 * Asynchronous command 83; its success is only what commandAsync reports at send time.
	 */
	public ResultCode saveParameter() {
		ResultCode result = mProtocol.commandAsync((byte) 83);
		ATLog.i(TAG, "INFO. saveParameter()");
		return result;
	}

	/**
	 * The debug switch travels as text, one of two fixed strings chosen by the flag, through
	 * setDebugParameter.
	 */
	public void setDebugMode(boolean debug) throws ATRfidReaderException {
		byte[] password;
		try {
			password = BitConvert.getBytes(debug ? "st1" : "st0");
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setDebugMode(%s) - Invalid parameter", debug);
			// A conversion failure returns silently, while a reader refusal below throws; callers
			// cannot detect the first case.
			return;	
		}
		ResultCode result = mProtocol.setDebugParameter((byte) 115, password);
		if (result != ResultCode.NoError) {
			throw new ATRfidReaderException(result);
		}

		ATLog.i(TAG, "INFO. setDebugMode(%s)", debug);
	}

	/**
	 * Uses the debug channel asynchronously; the returned code only reflects sending the request.
	 */
	public ResultCode loadDebugMessage() {
		ResultCode result = mProtocol.debugAsync((byte) 100);
		ATLog.i(TAG, "INFO. loadDebugMessage() - [%s]", result);
		return result;
	}

	/**
	 * Synchronous and without retries, unlike enterBarcodeBypassMode and leaveBypassMode.
	 */
	public ResultCode enterBypassMode() {
		ResultDataValue result = mProtocol.commandSync((byte) 66);
		ATLog.i(TAG, "INFO. enterBypassMode() - [%s]", result);
		return result.getResultCode();
	}

	/**
	 * The type is sent as integer bytes; on a failed first reply the command is repeated, for at
	 * most four attempts in all.
	 */
	public ResultCode enterBarcodeBypassMode(int type) {
		byte[] param;
		try {
			param = BitConvert.getBytes(type);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. enterBarcodeBypassMode(%d) - Failed to convert parameter", type);
			return ResultCode.InvalidParameter;
		}

		ResultDataValue result = mProtocol.commandSync((byte) 89, param);
		// Stops retrying at the first NoError; if all attempts fail the last reply's code is
		// returned.
		if (result.getResultCode() != ResultCode.NoError) {
			// Retry up to three more times
			for(int i = 0; i < 3; i++) {
				result = mProtocol.commandSync((byte) 89, param);
				if (result.getResultCode() == ResultCode.NoError) {
					ATLog.i(TAG, "INFO. enterBarcodeBypassMode(%d) - [%s]", type, result);
					return result.getResultCode();
				}
			}

			ATLog.e(TAG, "ERROR. enterBarcodeBypassMode(%s) - Failed to invalid response [%s]", type, result);
			return result.getResultCode();
		}

		ATLog.i(TAG, "INFO. enterBarcodeBypassMode(%d) - [%s]", type, result);

		return result.getResultCode();
	}
	
	/**
	 * Same retry rule as enterBarcodeBypassMode: one attempt, then up to three more, returning the
	 * last code if none succeed.
	 */
	public ResultCode leaveBypassMode() {

		ResultDataValue result =  mProtocol.commandSync((byte) 67);
		if (result.getResultCode() != ResultCode.NoError) {
			for(int i = 0; i < 3; i++) {
				result = mProtocol.commandSync((byte) 67);
				if (result.getResultCode() == ResultCode.NoError) {
					ATLog.i(TAG, "INFO. leaveBypassMode() - [%s]", result);	
					return result.getResultCode();
				}
			}

			ATLog.e(TAG, "ERROR. leaveBypassMode() FALSE!!!!!!- [%s]", result);
			
			
			return result.getResultCode();
		}

		ATLog.i(TAG, "INFO. leaveBypassMode() - [%s]", result);	
		return result.getResultCode();
	}
		
	/**
	 * Returns true only when the send succeeded, and on the synchronous path after at most four
	 * attempts.
	 */
	public boolean startDecode() {
		
		ResultDataValue result;
		
		// Newer firmware decodes asynchronously; older firmware needs a synchronous request
		if (Version.isLaster(117572866)) {
			ResultCode code = mProtocol.commandAsync((byte) 100);
			ATLog.i(TAG, "INFO. startDecode()");
			return (code == ResultCode.NoError) ? true : false;
		} else {
			 // The older path waits for each reply and retries up to three more times before
			 // giving up with false.
			 result = mProtocol.commandSync((byte) 100);
			if (result.getResultCode() != ResultCode.NoError) {
				for(int i = 0; i < 3; i++) {
					result = mProtocol.commandSync((byte) 100);
					if (result.getResultCode() == ResultCode.NoError) {
						ATLog.i(TAG, "INFO. startDecode() - [%s]", result);	
						return true;
					}
				}
				ATLog.e(TAG, "ERROR. startDecode() FALSE!!!!!!!! - [%s]", result);
				return false;
			}
			
			ATLog.i(TAG, "INFO. startDecode() - [%s]", result);
			return true;
		}

	}

	/**
	 * The raw barcode bytes are wrapped by BitConvert.getAddDataLength before sending; a wrapping
	 * failure returns false.
	 */
	public boolean setBarcodeParam(byte[] data) {
		
		byte[] param;
		
		try {
			param = BitConvert.getAddDataLength(data);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. setBarcodeParam([%s]) - Failed to invalid parameter", Dump.dump(data));
			return false;
		}
		
		ResultCode result = mProtocol.setParameter((byte) 72, param);
		
		if (result == ResultCode.NoError) {
			ATLog.i(TAG, "INFO. setBarcodeParam([%s]) - [%s]", Dump.dump(data), result.toString());
			return true;
		} else {
			// Up to three resends after a failed first attempt, returning true on the first
			// NoError; the final failure is logged at info level.
			for(int i = 0; i < 3; i++) {
				result = mProtocol.setParameter((byte) 72, param);
				if (result == ResultCode.NoError) {
					ATLog.i(TAG, "INFO. setBarcodeParam([%s]) - [%s]", Dump.dump(data), result.toString());
					return true;
				}
			}
		}
		
		ATLog.i(TAG, "INFO. setBarcodeParam([%s]) - [%s]", Dump.dump(data), result.toString());
		return false;	
	
	}
	
	/**
	 * Sends code 72 with no payload, once, and turns the reply code into a boolean.
	 */
	public boolean setBarcodeParam() {
	
		ResultCode result = mProtocol.setParameter((byte) 72);
		
		if (result == ResultCode.NoError) {
			ATLog.i(TAG, "INFO. setBarcodeParam([%s]) ", result.toString());
			return true;
		} else {
			ATLog.i(TAG, "INFO. setBarcodeParam([%s]) ", result.toString());
			return false;
		}
		
	}
	
	
	
	/**
	 * Returns null when the request cannot be built, otherwise the reply data whatever the result
	 * code, so callers must check for null and cannot tell an error reply from data.
	 */
	public byte[] getBarcodeParam(byte[] data) {
		
		byte[] param;
		
		try {
			param = BitConvert.getAddDataLength(data);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getBarcodeParam(%s) - Invalid parameter", Dump.dump(data));
			return null; 
		}

		ResultDataValue result = mProtocol.getParameter((byte) 72, param);

		ATLog.i(TAG, "INFO. getBarcodeParam([%s]) - [%s]", Dump.dump(param),  result.getResultCode());
		// Only the result code is logged; the data is returned even when that code is not NoError.
		return result.getData();

	}	
	
	/**
	 * The barcode module is woken first so the SSI packet that follows is not sent to a sleeping
	 * engine.
	 */
	public boolean aimOff() {
		mProtocol.sendBarcodeWakeup();
		ResultBytesValue result = mProtocol.sendSsiPacket(SSICommand.AIM_OFF);
		ATLog.i(TAG, "INFO. aimOff() - [%s]", result.getResult());
		return result.getResult();
	}
	
	/**
	 * Same order as aimOff, wakeup then SSI packet, with the packet's boolean result returned.
	 */
	public boolean aimOn() {
		mProtocol.sendBarcodeWakeup();
		ResultBytesValue result = mProtocol.sendSsiPacket(SSICommand.AIM_ON);
		ATLog.i(TAG, "INFO. aimOn() - [%s]", result.getResult());
		return result.getResult();
	}

	/**
	 * Reads code 75 and keeps only the first space-separated word, for example "V1 extra" gives
	 * "V1"; any failure returns "".
	 */
	public String getRevision() {
		// The reply's result code is not checked; only a null binary payload counts as failure.
		byte[] data =  mProtocol.getParameter((byte) 75).getBinary();
		

		if (data == null) {
			ATLog.e(TAG, "ERROR. getRevision() - Failed to invalid response");
			return "";
		}
		
		String revision;
		try {
			revision = BitConvert.getString(data);
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. getRevision() - Failed to parse reply revision");
			return "";
		}
		
		// Splitting an empty string yields a single empty element, so an empty reply returns "".
		String[] splitRevision = revision.split(" ");
		
		if (splitRevision.length < 0) {
			ATLog.e(TAG, "ERROR. getRevision() - Failed to invalid revision");
		
			return "";
		}
		
		return splitRevision[0];
		
	}

}
