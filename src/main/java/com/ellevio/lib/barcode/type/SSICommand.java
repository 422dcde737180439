package com.ellevio.lib.barcode.type;

/**
 * Codes are single protocol bytes; the int literals keep values above 0x7F readable before the
 * narrowing cast.
 */
public enum SSICommand {
	
	/**
	 * UNKNOWN must stay first, because valueOf skips index 0 and returns UNKNOWN when no other
	 * code matches.
	 */
	UNKNOWN(0x00),
	TIMEOUT(0x01),
	INVALID_CHECKSUM(0x02),
	INVALID_SOURCE_MESSAGE(0x03),

	AIM_OFF(0xC4),
	AIM_ON(0xC5),
	BEEP(0xE6),
	CAPABILITIES_REPLY(0xD4),
	CAPABILITIES_REQUEST(0xD3),
	
	ACK(0xD0),
	NAK(0xD1),
	
	DECODE_DATA(0xF3),
    EVENT(0xF6),
    LED_OFF(0xE8),
    LED_ON(0xE7),
    PARAM_DEFAULTS(0xC8),
    PARAM_REQUEST(0xC7),
    PARAM_SEND(0xC6),
    REPLY_ID(0xA6),
    REPLY_REVISION(0xA4),
    REQUEST_ID(0xA3),
    /**
     * This shares 0xA3 with REQUEST_ID, and valueOf returns the earlier declared constant.
     * valueOf(0xA3) therefore yields REQUEST_ID.
     */
    REQUEST_REVISION(0xA3),
    SCAN_DISABLE(0xEA),
    SCAN_ENABLE(0xE9),
    SLEEP(0xEB),
    START_DECODE(0xE4),
    STOP_DECODE(0xE5),
    REMOTE_KEY_ACTION(0xF5);
	
	private byte code;
	private SSICommand(int code) {
		// The cast keeps the low 8 bits, so 0xF3 is stored as -13. Comparisons stay byte-to-byte
		// and still match.
		this.code = (byte)code;
	}
	
	public byte getCode() {
		return this.code;
	}
	
	/**
	 * Converts the Byte code to SSICommand instance.
	 * @param code the command byte
	 * @return Returns SSICommand instance, or UNKNOWN if no command matches.
	 */
	public static SSICommand valueOf(byte code) {
		SSICommand[] commands = SSICommand.values();
		// Starts at 1 so UNKNOWN is never matched by its code
		for (int index = 1 ; index < commands.length ; index++)
		{
			if (commands[index].getCode() == code)
			{
				return commands[index];
			}
		}
		
		return SSICommand.UNKNOWN;
	}
}
