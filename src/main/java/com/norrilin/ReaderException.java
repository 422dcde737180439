/*
 * Reader failure carrying an ERROR category, an optional numeric code, an info string and the
 * category's name; a message-only form exists for plain errors. GetInternalErrorCode and GetInfo
 * let callers branch on the code or info text, and GetMessage formats all parts into one string.
 */
package com.norrilin;

public class ReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public static enum ERROR {

		PARAMS_EORROR,

		PORT_OP_EORROR,

		COMMUNICATION_DATA_EORROR,

		SYSTEM_EORROR,

		OPFAILED_EORROR,

		HARDWAREALERT_EORROR,

		SERIOUS_EORROR,
		
		TAG_EORROR,
		/**
		 * 未定义错误,需要添加
		 */
		UNDEFINE_EORROR,
	}

	private ERROR perror;

	/**
	 * Set to -1 when built without a code, in which case selfcode is false.
	 */
	private int pcode;

	private String pinfo;

	private String pmes;

	private String codesri;

	/**
	 * True only for constructors given a code; decides whether pcode is reported.
	 */
	private boolean selfcode;

	/**
	 * Sets only the message, so perror stays null and codesri is never filled.
	 */
	public ReaderException(String msgStr) {
		super(msgStr);
		pmes = msgStr;
	}

	public ReaderException(ERROR err, int code, String info) {
		perror = err;
		pcode = code;
		selfcode = true;
		pinfo = info;
		SetCodeStr();

	}

	public ReaderException(ERROR err, String info) {
		perror = err;
		pcode = -1;
		selfcode = false;
		pinfo = info;
		SetCodeStr();

	}

	public ReaderException(ERROR err, int code) {
		perror = err;
		pcode = code;
		selfcode = true;
		pinfo = "";
		SetCodeStr();

	}

	/**
	 * Stores the constant's own name; no current constant reaches default.
	 */
	private void SetCodeStr() {
		switch (perror) {
		case PARAMS_EORROR:
			codesri = "PARAMS_EORROR";
			break;
		case PORT_OP_EORROR:
			codesri = "PORT_OP_EORROR";
			break;
		case COMMUNICATION_DATA_EORROR:
			codesri = "COMMUNICATION_DATA_EORROR";
			break;
		case SYSTEM_EORROR:
			codesri = "SYSTEM_EORROR";
			break;
		case OPFAILED_EORROR:
			codesri = "OPFAILED_EORROR";
			break;
		case HARDWAREALERT_EORROR:
			codesri = "HARDWAREALERT_EORROR";
			break;
		case SERIOUS_EORROR:
			codesri = "SERIOUS_EORROR";
			break;
		case UNDEFINE_EORROR:
			codesri = "UNDEFINE_EORROR";
			break;
		case TAG_EORROR:
			codesri = "TAG_EORROR";
			break;
		default:
			break;
		}
	}

	/**
	 * codesri follows Info and pinfo follows Describe. For example, code 0x0505 prints as
	 * ErrorCode:505(16) 1285(10), and pmes is appended after.
	 */
	public String GetMessage() {
		String mes = String.format(
				"ErrorCode:%x(16) %d(10) Info:%s  Describe:%s ", pcode, pcode,
				codesri, pinfo);
		return mes + (pmes == null ? "" : pmes);
	}

	/**
	 * Returns 0 when no code was given, so 0 also means no code.
	 */
	public int GetInternalErrorCode() {
		if (selfcode) {
			return pcode;
		}
		return 0;
	}

	public ERROR GetERROR() {
		return perror;
	}

    protected String GetErrorCode() {
		if (selfcode) {
			return String.format("ErrorCode:%x(16) %d(10)", pcode, pcode);
		}
		return "";
	}

	protected String GetInfo() {
		return pinfo;
	}

	protected String GetDescribe() {
		return codesri;
	}

}
