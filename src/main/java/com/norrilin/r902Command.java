/*
 * Speaks a framed binary protocol to a reader module. Every command goes out as header 0xAA, a
 * payload length byte, an opcode, the payload and a two-byte CRC. Every reply is read back into
 * the shared CmdBuf, checked against its own CRC and turned into an exception by getError when its
 * status byte is not OK. Init sets netset and, unless the address names a COM port, replaces the
 * stream with a NetPort on the same address; Open then configures and opens the stream, and only
 * after that can Build_ToOp_Cmds send anything. The inner classes are payload codecs: their
 * To_CmdData methods build the bytes passed as data to Build_ToOp_Cmds, and their byte[]
 * constructors take apart reply payloads using the outer byte-order helpers.
 */
package com.norrilin;

import com.communication.imp.NetPort;
import com.communication.inf.Communication;
import com.communication.inf.CommunicationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every exchange reuses the one stream and the one CmdBuf, so commands on an instance must run one
 * at a time.
 */
public class r902Command {

	/**
	 * The stream every read and write goes through; SetReadTimeout, CleaerBuffer and Close act on
	 * whichever stream it holds at that moment.
	 */
	private Communication bstream;

	public Communication BsTream() {
		return bstream;
	}

	/**
	 * True after Init took the network branch, false after the serial branch, and false by default
	 * before Init runs.
	 */
	boolean netset;

	public boolean NetSet() {
		return netset;
	}

	String mac;

	public String Mac() {
		return mac;
	}

	public void SetReadTimeout(int timeout) throws com.norrilin.ReaderException {
		bstream.Comm_SetReadTimeout(timeout);
	}

	/**
	 * Returns curReadTimeout, which starts at 4000; the reset paths in Build_ToOp_Cmds read it to
	 * know what to restore after their 1500 timeout.
	 */
	public int GetReadTimeout() {
		return this.curReadTimeout;
	}

	/**
	 * Drops whatever the stream still holds; the reply readers call the same stream method after a
	 * bad frame so the next read does not start mid-frame.
	 */
	public void CleaerBuffer() throws com.norrilin.ReaderException {
		bstream.Comm_Clear();
	}

	public void Close() throws com.norrilin.ReaderException {
		bstream.Comm_Close();
	}

	/**
	 * Only the address text decides the transport: an address ending in "com" and digits, any case,
	 * keeps the serial path with netset false. Any other address gets a new NetPort, and a failure
	 * to build it surfaces as a CommunicationException with PARAMS_EORROR and the original
	 * message.
	 */
	void Init(com.norrilin.ReaderType.ReaderTypeE readertype, Communication bstream)
			throws CommunicationException {
		if (bstream.Comm_GetAddr().toLowerCase().matches(".*com\\d+")) {
			this.bstream = bstream;
			netset = false;
		} else {
			try {
				this.bstream = new NetPort(bstream.Comm_GetAddr());
			} catch (Exception ex) {
				throw new CommunicationException(ReaderException.ERROR.PARAMS_EORROR, ex.getMessage());
			}
			netset = true;
		}
	}

	/**
	 * Applies 4500 write and read timeouts and 115200 baud to the stream before Comm_Open; an open
	 * failure is rethrown as PORT_OP_EORROR carrying the original info text.
	 */
	public void Open() throws com.norrilin.ReaderException {
		bstream.Comm_SetWriteTimeout(4500);
		bstream.Comm_SetReadTimeout(4500);
		bstream.Comm_SetBaudRate(115200);
		try {
			bstream.Comm_Open();
		} catch (com.norrilin.ReaderException e) {
			throw new com.norrilin.ReaderException(ReaderException.ERROR.PORT_OP_EORROR, e.GetInfo());
		}
	}

	/**
	 * First byte of every frame this class sends, and the byte getResp_pos4 insists on at the
	 * start of a reply.
	 */
	private final byte HeaderCode = (byte) 0xAA;
	/**
	 * Receive buffer shared by every exchange; the reply readers copy the frame out of it, so its
	 * contents hold only until the next command.
	 */
	byte[] CmdBuf = new byte[1000];
	int curReadTimeout = 4000;
	int port = 8080;

	// 计算发送命令的CRC16
	private byte[] calcCRC(byte[] hexInput) {
		// Takes a whole outgoing frame, CRC slots included, and covers bytes 1 and 2 (length and
		// opcode). When the length byte is non-zero it also covers the length-5 bytes starting at
		// index 3, which leaves out the header and the two trailing slots. A 5-byte frame with
		// length 0 hashes only its length and opcode; an 8-byte frame with 3 payload bytes hashes
		// indices 1 to 5. The 16-bit result comes back high byte first, ready for the last two
		// slots.
		short check = (short) 0xffff;
		check = calcCRC8(check, hexInput[1]);
		check = calcCRC8(check, hexInput[2]);
		if (hexInput[1] != 0)
			for (int i = 0; i < hexInput.length - 5; i++) {
				check = calcCRC8(check, hexInput[3 + i]);
			}
		byte[] targetArray = new byte[2];
		targetArray[0] = (byte) ((check & 0xff00) >> 8);
		targetArray[1] = (byte) (check & 0xff);

		return targetArray;
	}

	// 模块返回的数据计算CRC
	private byte[] calcReturnCRC(byte[] hexInput) {
		// Expects a reply frame already stripped of its two CRC bytes and, unlike calcCRC, always
		// covers every byte from index 1 to the end: for a 9-byte reply the caller passes 7 bytes
		// and indices 1 to 6 are hashed. It uses the same 0xFFFF start and high-byte-first output,
		// so the result compares directly with the received pair.
		short check = (short) 0xffff;
		check = calcCRC8(check, hexInput[1]);
		check = calcCRC8(check, hexInput[2]);
		for (int i = 0; i < hexInput.length - 3; i++) {
			check = calcCRC8(check, hexInput[3 + i]);
		}
		byte[] targetArray = new byte[2];
		targetArray[0] = (byte) ((check & 0xff00) >> 8);
		targetArray[1] = (byte) (check & 0xff);
		return targetArray;
	}

	/**
	 * Feeds one byte into the running 16-bit value with polynomial 0x1021, most significant data
	 * bit first. Each of the eight rounds notes the current top bit, shifts left and moves the
	 * next data bit into bit 0. If the noted bit was 1 it then XORs in 0x1021, so the data bit
	 * enters at the bottom rather than being XORed into the top.
	 */
	private short calcCRC8(short crc, byte records) {
		byte[] why = new byte[16];
		boolean[] werwe = new boolean[16];
		short crc16 = 0x1021;
		byte mask = (byte) 0x80;

		for (int i = 0; i < 8; i++) {
			why[0] = (byte) ((crc & 0xff00) >> 8);
			why[1] = (byte) (crc & 0xff);

			for (int j = 0; j < 8; j++) {
				if ((why[0] >> j & 0x01) == 1)
					werwe[j] = true;
				else
					werwe[j] = false;
			}

			for (int j = 8; j < 16; j++) {
				if ((why[1] >> j - 8 & 0x01) == 1)
					werwe[j] = true;
				else
					werwe[j] = false;
			}

			// After these two swap loops werwe[0] holds bit 7 of the high byte, i.e. bit 15 of
			// crc, captured before the shift below discards it; no other entry of werwe is read
			// afterwards.
			for (int j = 0; j < 4; j++) {
				boolean temp = werwe[j];
				werwe[j] = werwe[7 - j];
				werwe[7 - j] = temp;
			}

			for (int j = 8; j < 12; j++) {
				boolean temp = werwe[j];
				werwe[j] = werwe[23 - j];
				werwe[23 - j] = temp;
			}

			byte onebit = (byte) (werwe[0] ? 1 : 0);
			// The compound shift narrows back to short, so the old bit 15 falls off here; that is
			// why it had to be saved first.
			crc <<= 1;

			if ((byte) (records & mask) != 0)
				crc += 1;

			if (onebit != 0)
				crc ^= crc16;

			// Right shift of a byte sign-extends (0x80 becomes 0xC0), so the & 0x7f keeps a single
			// bit walking 0x80, 0x40, ... 0x01 across the eight rounds.
			mask = (byte) ((mask >> 1) & 0x7f);
		}
		return crc;
	}

	/**
	 * Big-endian: {0x12, 0x34} gives 0x1234. Any length other than 2 is rejected with
	 * PARAMS_EORROR.
	 */
	private short ReverseToShort(byte[] bValue) throws OpFailedException {
		if (bValue.length != 2) {
			throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, "ReverseToShort");
		}
		return (short) (((bValue[0] & 0xFF) << 8) | (bValue[1] & 0xFF));
	}

	/**
	 * Lowest byte first, the opposite order to ReverseToShort: {0x78, 0x56, 0x34, 0x12} gives
	 * 0x12345678. Requires exactly four bytes.
	 */
	private int ReverseToInt(byte[] bValue) throws OpFailedException {
		if (bValue.length != 4) {
			throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, "ReverseToInt");
		}
		return (int) (((bValue[3] & 0xff) << 24) | ((bValue[2] & 0xff) << 16) | ((bValue[1] & 0xff) << 8)
				| (bValue[0] & 0xff));
	}

	/**
	 * Boxes each byte so that Arrays.asList yields one list element per byte; on a primitive
	 * byte[] it would produce a one-element list holding the array itself.
	 */
	private Byte[] Get_ByteArrary(byte[] data) {
		Byte[] Bdata = new Byte[data.length];
		for (int i = 0; i < Bdata.length; i++) {
			Bdata[i] = data[i];
		}
		return Bdata;
	}

	/**
	 * Sends a command with no payload (header, length 0, opcode and the CRC of those two bytes)
	 * and returns the whole checked reply frame from SendAndRecvSlMsg. A CommunicationException
	 * whose info is "need_reset" starts a recovery that writes a fixed 5-byte frame up to twice
	 * with a 1500 read timeout. Each attempt inspects byte 4 of a 7-byte answer. The original
	 * command is not sent again, and every way out of this method after a failure is an exception.
	 */
	public byte[] Build_ToOp_Cmds(R902CmdCodeE op) throws com.norrilin.ReaderException {
		byte[] Cmds = new byte[5];
		Cmds[0] = HeaderCode;
		Cmds[1] = 0;
		Cmds[2] = (byte) op.value;
		byte[] crc = calcCRC(Cmds);
		Cmds[Cmds.length - 2] = crc[0];
		Cmds[Cmds.length - 1] = crc[1];
		try {
			return SendAndRecvSlMsg(Cmds);
		} catch (CommunicationException e) {
			// Any other failure skips recovery and reaches the final throw unchanged.
			if (e.GetInfo() == "need_reset") {
				// Saved so that each exit from recovery can put the read timeout back.
				int des = GetReadTimeout();
				SetReadTimeout(1500);
				for (int i = 0; i < 2; i++) {
					try {
						byte[] Rst = { HeaderCode, 0, (byte) 0x45, (byte) 0x1d, 0x4a };
						bstream.Comm_Write(Rst, 0, Rst.length);
						// Fixed 7-byte answer to the recovery frame; only byte 4 is examined.
						byte[] recvbuf = new byte[7];
						bstream.Comm_Read(recvbuf, 0, recvbuf.length);
						SetReadTimeout(des);
						if (recvbuf[4] == 0) {
							throw e;
						} else {
							SetReadTimeout(des);
							throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR,
									"LAST_CMD_COMUNICATION");
						}
					} catch (CommunicationException e2) {
						// Drops the rest of a failed answer before deciding whether to try again;
						// a failure with any other info restores the timeout and leaves at once.
						CleaerBuffer();
						if (e2.GetInfo() != "need_reset") {
							SetReadTimeout(des);
							throw e2;
						}
					}
				}
			}
			throw e;
		}
	}

	/**
	 * Same framing and recovery as the payload-less overload, with data copied in from index 3.
	 * The length byte is data.length cast to byte, so a 256-byte payload would announce length 0.
	 * Example: a 3-byte payload gives an 8-byte frame whose CRC covers indices 1 to 5 and lands in
	 * indices 6 and 7.
	 */
	public byte[] Build_ToOp_Cmds(R902CmdCodeE op, byte[] data) throws com.norrilin.ReaderException {
		byte[] Cmds = new byte[5 + data.length];
		Cmds[0] = HeaderCode;
		Cmds[1] = (byte) data.length;
		Cmds[2] = (byte) op.value;

		for (int i = 0; i < data.length; i++) {
			Cmds[3 + i] = data[i];
		}

		byte[] crc = calcCRC(Cmds);
		Cmds[Cmds.length - 2] = crc[0];
		Cmds[Cmds.length - 1] = crc[1];
		try {
			return SendAndRecvSlMsg(Cmds);
		} catch (CommunicationException e) {
			if (e.GetInfo() == "need_reset") {
				int des = GetReadTimeout();
				SetReadTimeout(1500);
				for (int i = 0; i < 2; i++) {
					try {
						byte[] Rst = { HeaderCode, 0, (byte) 0x45, (byte) 0x1d, 0x4a };
						bstream.Comm_Write(Rst, 0, Rst.length);
						byte[] recvbuf = new byte[7];
						bstream.Comm_Read(recvbuf, 0, recvbuf.length);
						SetReadTimeout(des);
						if (recvbuf[4] == 0) {
							throw e;
						} else {
							SetReadTimeout(des);
							throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR,
									"pos!=0xaa");
						}
					} catch (CommunicationException e2) {
						CleaerBuffer();
						if (e2.GetInfo() != "need_reset") {
							SetReadTimeout(des);
							throw e2;
						}
					}
				}
			}
			throw e;
		}
	}

	/**
	 * Writes the frame and reads the reply for the opcode at cmds[2]. Only an error whose info is
	 * "pos!=0xaa" is retried. In that case it waits 1500 ms, clears the stream and writes the same
	 * frame once more, with write failures merely printed. The reply read at the end is returned,
	 * or its error propagates. Every other ReaderException leaves unchanged.
	 */
	private byte[] SendAndRecvSlMsg(byte[] cmds) throws com.norrilin.ReaderException {
		try {
			bstream.Comm_Write(cmds, 0, cmds.length);
			return getResp_Max(cmds[2]);
		} catch (com.norrilin.ReaderException ex) {
			if (ex.GetInfo() == "pos!=0xaa") {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					bstream.Comm_Clear();
					bstream.Comm_Write(cmds, 0, cmds.length);
				} catch (com.norrilin.ReaderException e) {
					e.printStackTrace();
				}
			} else {
				throw ex;

			}
		}
		return getResp_Max(cmds[2]);
	}

	/**
	 * Reads a reply in two steps. First come four bytes (header, length, opcode, status), checked
	 * for header 0xAA and a matching opcode; then the remaining payload and CRC bytes are read.
	 * Each failed check pauses 1500 ms, clears the stream and throws with an info string, and
	 * "pos!=0xaa" is the one SendAndRecvSlMsg recognises for a resend.
	 */
	private byte[] getResp_pos4(byte opcode) throws com.norrilin.ReaderException {
		int pos = 0;
		bstream.Comm_Read(CmdBuf, 0, 4);
		if (CmdBuf[0] != HeaderCode) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			bstream.Comm_Clear();
			throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, "pos!=0xaa");
		}

		if (CmdBuf[2] != opcode) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			bstream.Comm_Clear();
			throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, "opcode");
		}

		pos = 4;
		// Opcode 0x02 asks the stream for length*4+2 further bytes; every other opcode asks for
		// length+2.
		if (CmdBuf[2] == 0x02)
			bstream.Comm_Read(CmdBuf, pos, CmdBuf[1] * 4 + 2);
		else
			bstream.Comm_Read(CmdBuf, pos, CmdBuf[1] + 2);
		// Frame size is payload length plus 6: header, length, opcode, status and two CRC bytes.
		byte[] recvbuf = new byte[CmdBuf[1] + 6];
		System.arraycopy(CmdBuf, 0, recvbuf, 0, recvbuf.length);
		byte[] temp = new byte[recvbuf.length - 2];
		System.arraycopy(recvbuf, 0, temp, 0, temp.length);
		byte[] crc = calcReturnCRC(temp);

		// Compares the received last two bytes with the CRC computed over everything before them,
		// both read as 16-bit values through Functional.bytes_Short16.
		if (Functional.bytes_Short16(recvbuf, recvbuf.length - 2) != Functional.bytes_Short16(crc, 0)) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			bstream.Comm_Clear();
			throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, "msg_crc");
		}

		// A frame with a valid CRC can still carry a failure status; getError throws for anything
		// but OK, so a returned frame always has status OK.
		getError(recvbuf);
		return recvbuf;
	}

	/**
	 * Reads the reply with one call and takes its size from CmdBuf[1] masked to 0..255, so a frame
	 * of 6 to 261 bytes is copied out, well within CmdBuf. Example: CmdBuf[1] = 3 gives a 9-byte
	 * frame whose first 7 bytes are hashed and compared with bytes 7 and 8.
	 */
	private byte[] getResp_Max(byte opcode) throws com.norrilin.ReaderException {
		int pos = 0;
		bstream.Comm_Read(CmdBuf, pos, 0);

		byte[] recvbuf = new byte[(CmdBuf[1] & 0xFF) + 6];
		System.arraycopy(CmdBuf, 0, recvbuf, 0, recvbuf.length);
		byte[] temp = new byte[recvbuf.length - 2];
		System.arraycopy(recvbuf, 0, temp, 0, temp.length);
		byte[] crc = calcReturnCRC(temp);

		if (Functional.bytes_Short16(recvbuf, recvbuf.length - 2) != Functional.bytes_Short16(crc, 0)) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			bstream.Comm_Clear();
			throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, "msg_crc");
		}

		getError(recvbuf);
		return recvbuf;
	}

	/**
	 * Unboxes each element as a Byte in iteration order; the list must hold only non-null Byte
	 * objects, otherwise the cast or the unboxing throws.
	 */
	public static byte[] CollectionTobyteArray(List data) {
		byte[] output2 = new byte[data.size()];
		int j = 0;
		for (Iterator i = data.iterator(); i.hasNext();) {
			output2[j] = (Byte) i.next();
			j++;
		}
		return output2;
	}

	/**
	 * Same as CollectionTobyteArray but for Integer elements, which must likewise be non-null.
	 */
	public static int[] CollectionTointArray(List data) {
		int[] output2 = new int[data.size()];
		int j = 0;
		for (Iterator i = data.iterator(); i.hasNext();) {
			output2[j] = (Integer) i.next();
			j++;
		}
		return output2;
	}

	/**
	 * Big-endian: 0x0010A000 becomes {0x00, 0x10, 0xA0, 0x00}; the flash payloads reverse this
	 * list where the module takes the low byte first.
	 */
	private byte[] IntToByteArray(int value) {
		byte[] array = new byte[4];
		array[0] = (byte) ((value >> 24) & 0xFF);
		array[1] = (byte) ((value >> 16) & 0xFF);
		array[2] = (byte) ((value >> 8) & 0xFF);
		array[3] = (byte) (value & 0xFF);
		return array;
	}

	/**
	 * Turns the status byte at index 3 into an exception. The command at index 2 chooses the
	 * status table, because ReadFlash and WriteFlash reuse small status values with their own
	 * meanings. Returns without throwing only when the status is OK.
	 */
	private void getError(byte[] Resp) throws com.norrilin.ReaderException {
		byte stattus = Resp[3];
		int datalength = Resp[1];
		int command = Resp[2];
		if (StatusE.getEnumItem(stattus) == StatusE.OK)
			return;
		else if (R902CmdCodeE.getEnumItem(command) == R902CmdCodeE.ReadFlash) {
			// Every listed ReadFlash failure becomes PARAMS_EORROR; the status byte travels with
			// the exception.
			switch (RFLASH_StatusE.getEnumItem(stattus)) {
			case ADDRESS_ERROR:
				throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, stattus);

			case READLENGTH_ERROR:
				throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, stattus);
			default:
				throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, stattus);
			}
		} else if (R902CmdCodeE.getEnumItem(command) == R902CmdCodeE.WriteFlash) {
			// For WriteFlash, only WFLASH_ERROR raises HardwareAlertException; the other listed
			// codes raise OpFailedException with a code-specific error kind.
			switch (WFLASH_StatusE.getEnumItem(stattus)) {
			case COMMAND_ERROR:
				throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, stattus);

			case ADDRESS_ERROR:
				throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, stattus);

			case WFLASH_ERROR:
				throw new HardwareAlertException(ReaderException.ERROR.OPFAILED_EORROR, stattus);
			default:
				throw new OpFailedException(ReaderException.ERROR.UNDEFINE_EORROR, stattus);

			}
		} else {
			// Masking turns a status of 0xFF into 255, which is how HIGH_RETURN gets matched; the
			// OK test above used the signed value.
			switch (StatusE.getEnumItem(stattus & 0xFF)) {
			case NO_TAG_FOUND:
				throw new OpFailedException(ReaderException.ERROR.OPFAILED_EORROR, stattus);

			case OPTION_ERROR:
				throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, stattus);

			case HIGH_RETURN:
				throw new HardwareAlertException(ReaderException.ERROR.HARDWAREALERT_EORROR, stattus);

			case TAG_UNSPPORTED_OR_POWER_LOW:
				throw new OpFailedException(ReaderException.ERROR.OPFAILED_EORROR, stattus);

			case OVER_MEMORY_OR_PC_ERROR:
				throw new OpFailedException(ReaderException.ERROR.OPFAILED_EORROR, stattus);

			case TAG_LOCKED:
				throw new OpFailedException(ReaderException.ERROR.TAG_EORROR, stattus);

			case OPFAILED:
				throw new OpFailedException(ReaderException.ERROR.OPFAILED_EORROR, stattus);

			case ONLY_WRITED_PC:
				throw new OpFailedException(ReaderException.ERROR.OPFAILED_EORROR, stattus);

			case PASSWORD_ERROR_OR_TAG_NO_RESPONE:
				throw new OpFailedException(ReaderException.ERROR.OPFAILED_EORROR, stattus);

			default:
				throw new OpFailedException(ReaderException.ERROR.UNDEFINE_EORROR, stattus);

			}
		}
	}

	/**
	 * Asks the module for its network settings with a fixed 5-byte frame and reads a fixed 25-byte
	 * reply directly, without the CmdBuf readers or their CRC check; a non-zero byte 3 is
	 * rejected.
	 */
	public ReaderIpInfo GetUrlAddr() throws com.norrilin.ReaderException {
		byte[] g = { HeaderCode, 0, 0x18, 0x1d, 0x17 };
		bstream.Comm_Write(g, 0, g.length);
		byte[] rs = new byte[25];
		bstream.Comm_Read(rs, 0, rs.length);
		if (rs[3] != 0)
			throw new OpFailedException(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, "index 3 not 0");
		int i = 0;
		String ip = "";
		// Bytes are appended as unsigned decimals (0xC0 shows up as 192), the form SetUrlAddr parses.
		for (i = 0; i < 4; i++)
			ip += (rs[4 + i] & 0xff) + ".";
		// Cuts off the trailing dot the loop leaves behind.
		ip = ip.substring(0, ip.length() - 1);

		String subnet = "";
		for (i = 0; i < 4; i++)
			subnet += (rs[8 + i] & 0xff) + ".";
		subnet = subnet.substring(0, subnet.length() - 1);

		String geteway = "";
		for (i = 0; i < 4; i++)
			geteway += (rs[12 + i] & 0xff) + ".";
		geteway = geteway.substring(0, geteway.length() - 1);

		// This local shadows the mac field, which keeps its value; the six MAC bytes are joined
		// with dots in decimal like the addresses.
		String mac = "";
		for (i = 0; i < 6; i++)
			mac += (rs[16 + i] & 0xff) + ".";
		mac = mac.substring(0, mac.length() - 1);
		// The port follows the MAC at 22-23, lowest byte first as SetUrlAddr writes it.
		int port1 = (rs[5 + 18] & 0xff) * 16 * 16 + (rs[5 + 17] & 0xff);

		return new ReaderIpInfo(ip, mac, subnet, geteway, port1);
	}

	/**
	 * Writes the settings as one 25-byte frame and reads no reply. The layout is header, length
	 * 20, opcode 23, IP at 3-6, subnet at 7-10, gateway at 11-14, MAC at 15-20, port at 21-22 and
	 * CRC at 23-24. Each dotted part is a decimal byte (0 to 255, or -128 to 127) and each string
	 * needs four parts, six for the MAC, otherwise parsing or indexing throws before anything is
	 * written.
	 */
	public void SetUrlAddr(ReaderIpInfo value) throws com.norrilin.ReaderException {

		byte[] rs = new byte[25];
		rs[0] = HeaderCode;
		rs[1] = 20;
		rs[2] = 23;
		String[] s = value.IP().split("\\.");
		byte[] p = { (byte) Integer.parseInt(s[0]), (byte) Integer.parseInt(s[1]),
				(byte) Integer.parseInt(s[2]), (byte) Integer.parseInt(s[3]) };
		System.arraycopy(p, 0, rs, 3, p.length);

		s = value.Subnet().split("\\.");
		p = new byte[] { (byte) Integer.parseInt(s[0]), (byte) Integer.parseInt(s[1]),
				(byte) Integer.parseInt(s[2]), (byte) Integer.parseInt(s[3]) };
		System.arraycopy(p, 0, rs, 7, p.length);

		s = value.GateWay().split("\\.");
		p = new byte[] { (byte) Integer.parseInt(s[0]), (byte) Integer.parseInt(s[1]),
				(byte) Integer.parseInt(s[2]), (byte) Integer.parseInt(s[3]) };
		System.arraycopy(p, 0, rs, 11, p.length);

		s = value.Mac().split("\\.");
		p = new byte[] { (byte) Integer.parseInt(s[0]), (byte) Integer.parseInt(s[1]), (byte) Integer.parseInt(s[2]),
				(byte) Integer.parseInt(s[3]), (byte) Integer.parseInt(s[4]), (byte) Integer.parseInt(s[5]) };
		System.arraycopy(p, 0, rs, 15, p.length);

		// Only the first two bytes from Functional.Int_To_bytes (lowest first) are copied into indices
		// 21-22.
		p = Functional.Int_To_bytes(value.Port());
		System.arraycopy(p, 0, rs, 21, 2);

		// With length byte 20, calcCRC covers indices 1 to 22, everything between the header and
		// the CRC slots.
		p = calcCRC(rs);

		System.arraycopy(p, 0, rs, 23, 2);
		bstream.Comm_Write(rs, 0, rs.length);

		try {
			// Blocks the caller for 4000 ms after the write before returning.
			Thread.sleep(4000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

	/// <summary>
	/// 模块命令码
	/// </summary>
	public enum R902CmdCodeE {
		/**
		 * Opcode carried in byte 2 of every frame; getError reads it back from replies to choose a
		 * status table.
		 */
		WriteFlash(0x01), ReadFlash(0x02), CheckFlash(0x03), ReadyWriteFlash(0x04),

		ClosePwdElarger(0x06), OpenPwdElarger(0x07), RFPwdSet(0x0F),
		FrequencySelect(0x10), CustomFrequencySelect(0x11),

		SetSession(0x13), SetAnt(0x14), GetAntSetVal(0x15), GetConnetedAnt(0x16), SingleTagInventry(0x21),
		MuliteTagInventry(0x22), WriteEPC(0x23), WriteTagMem(0x24), LockTag(0x25), KillTag(0x26), ReadTagMem(0x28),
		FetchTag(0x29), ModuleReset(0x0E), GetModulePwdElarger(0x40), GetRFPower(0x41), GetCurrentFrequency(0x42),
		GetCurrentSession(0x43), GetVersion(0x44), CarrytoProgram(0x45), SetIO(0x50), GetIOStatus(0x51);

		int value;

		R902CmdCodeE(int value) {
			this.value = value;
		}

		static Map<Integer, R902CmdCodeE> hash = new HashMap<Integer, R902CmdCodeE>();

		private static void initEnumHash() {
			for (R902CmdCodeE e : R902CmdCodeE.values()) {
				hash.put(e.value, e);
			}
		}

		/**
		 * Fills the map on the first call while it is empty; a code not listed yields null.
		 */
		public static R902CmdCodeE getEnumItem(int code) {
			if (hash.size() == 0)
				initEnumHash();
			return hash.get(code);
		}
	}

	/// <summary>
	/// 返回值错误码
	/// </summary>
	public enum StatusE {
		/**
		 * Status values from byte 3 of replies. Lookups use ints, so 0xFF matches HIGH_RETURN only
		 * after the caller masks the signed byte.
		 */
		OK(0x00), // 0
		NO_TAG_FOUND(0x01), // 1
		OPTION_ERROR(0x02), // 2
		HIGH_RETURN(0xFF), // 255
		TAG_UNSPPORTED_OR_POWER_LOW(0x20), // 32
		OVER_MEMORY_OR_PC_ERROR(0x21), // 33
		TAG_LOCKED(0x22), // 34
		OPFAILED(0x30), // 48
		ONLY_WRITED_PC(0x31), // 49
		PASSWORD_ERROR_OR_TAG_NO_RESPONE(0x50);// 80

		int value;

		StatusE(int value) {
			this.value = value;
		}

		static Map<Integer, StatusE> hash = new HashMap<Integer, StatusE>();

		private static void initEnumHash() {
			for (StatusE e : StatusE.values()) {
				hash.put(e.value, e);
			}
		}

		public static StatusE getEnumItem(int code) {
			if (hash.size() == 0)
				initEnumHash();
			return hash.get(code);
		}
	}

	/**
	 * Status codes 2 and 3 with the meaning they have after a ReadFlash command; getError consults
	 * this table only for that opcode.
	 */
	public enum RFLASH_StatusE {
		ADDRESS_ERROR(0x02), READLENGTH_ERROR(0x03);

		int value;

		RFLASH_StatusE(int value) {
			this.value = value;
		}

		static Map<Integer, RFLASH_StatusE> hash = new HashMap<Integer, RFLASH_StatusE>();

		private static void initEnumHash() {
			for (RFLASH_StatusE e : RFLASH_StatusE.values()) {
				hash.put(e.value, e);
			}
		}

		public static RFLASH_StatusE getEnumItem(int code) {
			if (hash.size() == 0)
				initEnumHash();
			return hash.get(code);
		}
	}

	/**
	 * Status codes 1 to 3 with the meaning they have after a WriteFlash command; getError consults
	 * this table only for that opcode.
	 */
	public enum WFLASH_StatusE {
		COMMAND_ERROR(0x01), ADDRESS_ERROR(0x02), WFLASH_ERROR(0x03);

		int value;

		WFLASH_StatusE(int value) {
			this.value = value;
		}

		static Map<Integer, WFLASH_StatusE> hash = new HashMap<Integer, WFLASH_StatusE>();

		private static void initEnumHash() {
			for (WFLASH_StatusE e : WFLASH_StatusE.values()) {
				hash.put(e.value, e);
			}
		}

		public static WFLASH_StatusE getEnumItem(int code) {
			if (hash.size() == 0)
				initEnumHash();
			return hash.get(code);
		}
	}

	/**
	 * Value becomes the low bits of the option byte in inventory and tag-operation payloads;
	 * NoFilterBank adds 0.
	 */
	public enum FilterBankE {
		NoFilterBank(0), TagIDFilterBank(1), TIDFilterBank(2), USERFilterBank(3), EPCFilterBank(4);

		int value;

		FilterBankE(int value) {
			this.value = value;
		}
	}

	/**
	 * Bit values match the order R902MetadataFlag decodes: 0x1 read count (2 bytes), 0x2 RSSI (1),
	 * 0x4 antenna (1), 0x8 frequency (4).
	 */
	public enum MetadataFlagE {
		MetadataFlag_TagReadCount(0x0001), MetadataFlag_RSSI(0x0002), MetadataFlag_AntenaID(0x0004),
		MetadataFlag_Frequency(0x0008);

		int value;

		MetadataFlagE(int value) {
			this.value = value;
		}
	}

	/**
	 * ORed into the option byte of write payloads; BlockWrite sets its top bit.
	 */
	public enum WriteWayE {
		WordWrite(0x00), BlockWrite(0x80);

		int value;

		WriteWayE(int value) {
			this.value = value;
		}
	}

	/**
	 * ORed into the inventory option byte alongside the filter bank; Single sets 0x10.
	 */
	public enum InventoryWay {
		Single(0x10), Mulit(0x00);

		int value;

		InventoryWay(int value) {
			this.value = value;
		}
	}

	public enum SaveDiskWayE {
		LessTags(0), MoreTags(1);

		int value;

		SaveDiskWayE(int value) {
			this.value = value;
		}
	}

	public class R902AntsUse {
		/**
		 * Antenna numbers counted from 1.
		 */
		int[] ants;

		/**
		 * Hands out a copy so callers cannot change the stored array, whereas the int[]
		 * constructor keeps the caller's array itself.
		 */
		public int[] Ants() {
			return (int[]) ants.clone();
		}

		public R902AntsUse(int[] value) {
			ants = value;
		}

		// 第二个字节对应天线1-8，第一个字节对应天线9-16
		public R902AntsUse(byte[] value) {
			// Bits 0-7 of value[1] give antennas 1-8 and bits 0-7 of value[0] give 9-16, listed in
			// ascending order: {0x01, 0x05} yields [1, 3, 9].
			List data = new ArrayList();
			byte b = value[1];
			for (int i = 0; i < 8; i++) {
				if ((b & 0x01) == 1)
					data.add(Integer.valueOf(1 + i));
				// The arithmetic shift still brings bit 7 down to bit 0 by the eighth round, which
				// is all the loop reads.
				b >>= 1;
			}
			b = value[0];
			for (int i = 0; i < 8; i++) {
				if ((b & 0x01) == 1)
					data.add(Integer.valueOf(9 + i));
				b >>= 1;
			}
			ants = r902Command.CollectionTointArray(data);
		}

		/**
		 * Packs by antenna number, as the byte[] constructor reads it: antennas 1-8 set bit
		 * ants[i]-1 of b[1], antennas 9-16 set bit ants[i]-9 of b[0], and an antenna above 16 ends
		 * the packing. [1, 3, 9] gives {0x01, 0x05}.
		 */
		public byte[] To_CmdData() {
			byte[] b = new byte[2];
			for (int i = 0; i < ants.length; i++) {
				if (ants[i] <= 8)
					b[1] |= 1 << (ants[i] - 1);
				else if (ants[i] <= 16)
					b[0] |= 1 << (ants[i] - 9);
				else
					return b;
			}
			return b;
		}
	}

	public class R902FetTags {
		int option;
		R902MetadataFlag r902metaflag;

		public R902FetTags(int flag) {
			r902metaflag = new R902MetadataFlag(flag);
		}

		/**
		 * Payload is the two metadata flag bytes, high first, followed by one zero byte.
		 */
		public byte[] To_CmdData() {
			List data2 = new ArrayList();
			data2.addAll(Arrays.asList(r902metaflag.To_CmdData_Byte()));
			data2.add((byte) 0);
			return r902Command.CollectionTobyteArray(data2);
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	/**
	 * Splits a complete reply frame into its fields; GetData has to run before the accessors
	 * return anything meaningful.
	 */
	public class R902DataCmdReturn {
		private int headercode;
		private int datalength;
		private int command;
		/**
		 * Stays -1 until GetData runs, which Status() turns into null.
		 */
		private int status=-1;
		private byte sdata;
		private byte[] data;
		private boolean onebyte;
		private byte[] cmdcrc;

		public R902DataCmdReturn() {
		}

		public StatusE Status() {
			return StatusE.getEnumItem(status);
		}

		public int DataLength() {
			return datalength;
		}

		public byte SData() {
			return sdata;
		}

		public byte[] Data() {
			return data;
		}

		/**
		 * Length is masked to 0..255. One payload byte fills both sdata and a one-element data;
		 * more bytes are copied into data; zero leaves data null and sdata 0. The last two bytes
		 * are kept as the CRC, so source must be the whole frame including them.
		 */
		public void GetData(byte[] source) {
			cmdcrc = new byte[2];
			headercode = source[0];
			datalength = source[1] & 0xFF;
			command = source[2];
			status = source[3];
			if (datalength == 1) {
				sdata = source[4];
				data = new byte[1];
				data[0] = sdata;
				onebyte = true;
			} else if (datalength > 1) {
				data = new byte[datalength];
				System.arraycopy(source, 4, data, 0, datalength);
				onebyte = false;
			} else {
				sdata = 0;
				data = null;
			}
			cmdcrc[0] = source[source.length - 2];
			cmdcrc[1] = source[source.length - 1];
		}
	}

	/**
	 * Builds the inventory payload. The option byte is the filter bank value, plus the inventory
	 * way in the five-argument constructor: Single with an EPC filter gives 0x10 | 4 = 0x14.
	 */
	public class R902InventorySendData {
		int option;
		short antflag;
		int timeout;
		R902Filter r902filter;
		R902MetadataFlag r902metaflag;

		public R902InventorySendData(int timeout, R902Filter filter, R902MetadataFlag metaflag) {
			this.timeout = timeout;
			if (filter == null)
				option = FilterBankE.NoFilterBank.value;
			else
				option = filter.FBank().value;
			r902filter = filter;
			r902metaflag = metaflag;
		}

		public R902InventorySendData(int timeout, R902Filter filter, R902MetadataFlag metaflag, int antflag,
				InventoryWay iw) {
			this.timeout = timeout;
			this.option = iw.value;
			if (filter == null)
				option |= FilterBankE.NoFilterBank.value;
			else
				option |= filter.FBank().value;
			r902filter = filter;
			this.antflag = (short) antflag;
			r902metaflag = metaflag;
		}

		public R902InventorySendData(int timeout, R902Filter filter) {
			this.timeout = timeout;
			r902filter = filter;
			if (filter == null)
				option = FilterBankE.NoFilterBank.value;
			else
				option = filter.FBank().value;
			r902metaflag = null;

		}

		public R902InventorySendData(int timeout) {
			this.timeout = timeout;
			option = FilterBankE.NoFilterBank.value;
			r902filter = null;
			r902metaflag = null;
		}

		/**
		 * Layout opens with timeout high, timeout low, option, 0, 0; a timeout of 1000 encodes as
		 * 0x03, 0xE8.
		 */
		public byte[] To_CmdData() throws OpFailedException {
			List data = new ArrayList();
			List data2 = new ArrayList();
			data2.addAll(Arrays.asList(new Byte[] { (byte) ((timeout & 0xff00) >> 8), (byte) (timeout & 0xFF) }));
			data2.add((byte) option);
			data2.add((byte) 0);
			data2.add((byte) 0);
			if (r902metaflag != null)
				data2.addAll(Arrays.asList(r902metaflag.To_CmdData_Byte()));
			// The filter block comes last; a NoFilterBank filter adds no bytes.
			if (r902filter != null)
				data2.addAll(Arrays.asList(Get_ByteArrary(r902filter.To_CmdData())));
			return r902Command.CollectionTobyteArray(data2);
		}

		public Byte[] To_CmdData_Byte() throws OpFailedException {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	/// <summary>
	/// 盘存协议返回的结果
	/// </summary>
	public class R902InventoryRevData {
		/**
		 * Reply layout: option at index 0, antenna flag at 1-2, tag count at 3.
		 */
		byte option;
		short antflag;
		int tagcnt;

		/// <summary>
		/// 标签总数
		/// </summary>
		public int TagCount() {
			return tagcnt;
		}

		public R902InventoryRevData(byte[] bValue) {
			super();
			this.option = bValue[0];
			byte[] temp = new byte[2];
			System.arraycopy(bValue, 1, temp, 0, 2);
			this.antflag = (short) (((temp[0] & 0xFF) << 8) | temp[1]);
			// The count is the raw signed byte, so values above 127 come out negative.
			tagcnt = bValue[3];
		}
	}

	/// <summary>
	/// 标签操作的数据
	/// </summary>
	public class R902OpSendData {
		/**
		 * Parameters for one tag operation; the constructor that ran fixes ot, and ot alone
		 * decides the layout To_CmdData produces.
		 */
		int timeout;// 2
		int option;// 1
		short antflag;
		Gen2.MemBankE bank;// 1
		int startblk;// 4
		int blkcnt;// 1
		byte[] data;
		int datalength;
		byte[] password;// 4
		R902Filter r902filter;
		R902MetadataFlag r902metaflag;// 2
		OpType ot;
		short mask;
		short action;

		/// <summary>
		/// 写EPC区
		/// </summary>
		public R902OpSendData(int timeout, byte[] data, R902Filter filter, R902MetadataFlag metaflag, byte[] pwd,
				WriteWayE wwe) {
			ot = OpType.WriteEPC;
			this.timeout = timeout;
			startblk = 2;
			blkcnt = data.length;
			if (filter == null)
				this.option = FilterBankE.NoFilterBank.value;
			else
				this.option = filter.FBank().value;
			// (byte) 0x80 is -128, so ORing BlockWrite makes option a negative int; the (byte)
			// cast in To_CmdData recovers the low byte, so 0 | -128 is sent as 0x80.
			this.option |= (byte) wwe.value;
			r902filter = filter;
			r902metaflag = metaflag;
			this.password = pwd;
			this.data = data;
		}

		/// <summary>
		/// 写到RESEVED区、EPC区（非PC区）、USER区
		/// </summary>
		public R902OpSendData(int timeout, Gen2.MemBankE bank, int startblk, byte[] data, R902Filter filter,
				R902MetadataFlag metaflag, byte[] pwd, WriteWayE wwe) {
			// datalength mirrors data.length; the payload itself announces words, data.length / 2.
			ot = OpType.WrtieBank;
			this.timeout = timeout;
			this.startblk = startblk;
			this.bank = bank;
			if (filter == null)
				option = FilterBankE.NoFilterBank.value;
			else
				option = filter.FBank().value;
			option |= (byte) wwe.value;
			r902filter = filter;
			r902metaflag = metaflag;
			this.password = pwd;
			this.data = data;
			datalength = data.length;
		}

		/// <summary>
		/// 读到RESEVED区、EPC区（非PC区）、USER区
		/// </summary>
		public R902OpSendData(int timeout, Gen2.MemBankE bank, int startblk, int blkcnt, R902Filter filter,
				R902MetadataFlag metaflag, byte[] pwd) {
			// blkcnt is sent as a single byte.
			ot = OpType.ReadBank;
			this.bank = bank;
			this.timeout = timeout;
			this.startblk = startblk;
			this.blkcnt = blkcnt;
			if (filter == null)
				option = FilterBankE.NoFilterBank.value;
			else
				option = filter.FBank().value;
			r902filter = filter;
			r902metaflag = metaflag;
			password = pwd;
		}

		/// <summary>
		/// 锁标签
		/// </summary>
		public R902OpSendData(int timeout, R902Filter filter, byte[] pwd, short mask, short action) {
			// mask and action go out as two big-endian 16-bit values after the password.
			ot = OpType.LockBank;
			this.timeout = timeout;
			if (filter == null)
				option = FilterBankE.NoFilterBank.value;
			else
				option = filter.FBank().value;
			r902filter = filter;
			password = pwd;
			this.mask = mask;
			this.action = action;
		}

		/// <summary>
		/// 杀死标签
		/// </summary>
		public R902OpSendData(int timeout, R902Filter filter, byte[] pwd) {
			ot = OpType.KillTag;
			this.timeout = timeout;
			if (filter == null)
				option = FilterBankE.NoFilterBank.value;
			else
				option = filter.FBank().value;
			r902filter = filter;
			password = pwd;
		}

		/**
		 * Every layout opens with timeout (2 bytes, high first), option and two zero bytes, then
		 * appends fields in the order each case lists them. The password is appended in every
		 * case, so it must not be null.
		 */
		public byte[] To_CmdData() throws OpFailedException {
			List data = new ArrayList();
			List data2 = new ArrayList();
			data2.addAll(Arrays.asList(new Byte[] { (byte) ((timeout & 0xff00) >> 8), (byte) (timeout & 0xFF) }));
			data2.add((byte) option);
			data2.add((byte) 0);
			data2.add((byte) 0);
			switch (ot) {
			case WriteEPC:
				if (r902metaflag != null)
					data2.addAll(Arrays.asList(r902metaflag.To_CmdData_Byte()));

				// Word count, half the byte length: a 12-byte EPC is announced as 6.
				data2.add((byte) ((byte) (this.data.length / 2)));
				data2.addAll(Arrays.asList(Get_ByteArrary(this.data)));

				data2.addAll(Arrays.asList(Get_ByteArrary(password)));

				if (r902filter != null)
					data2.addAll(Arrays.asList(Get_ByteArrary(r902filter.To_CmdData())));
				break;
			case WrtieBank:
				if (r902metaflag != null)
					data2.addAll(Arrays.asList(r902metaflag.To_CmdData_Byte()));

				data2.add((byte) ((byte) (this.data.length / 2)));
				data2.addAll(Arrays.asList(Get_ByteArrary(this.data)));

				// Sends the bank's ordinal position in Gen2.MemBankE, so reordering that enum
				// changes the byte on the wire.
				data2.add((byte) bank.ordinal());

				// Start block as four bytes high first: 3 becomes 00 00 00 03.
				data2.addAll(new ArrayList<Byte>(Arrays.asList(new Byte[] { (byte) ((startblk & 0xFF000000) >> 24),
						(byte) ((startblk & 0x00FF0000) >> 16), (byte) ((startblk & 0x0000FF00) >> 8),
						(byte) (startblk & 0xFF) })));

				data2.addAll(Arrays.asList(Get_ByteArrary(password)));

				if (r902filter != null)
					data2.addAll(Arrays.asList(Get_ByteArrary(r902filter.To_CmdData())));
				break;
			case ReadBank:
				if (r902metaflag != null)
					data2.addAll(Arrays.asList(Get_ByteArrary(r902metaflag.To_CmdData())));

				data2.add((byte) bank.ordinal());

				data2.addAll(new ArrayList<Byte>(Arrays.asList(new Byte[] { (byte) ((startblk & 0xFF000000) >> 24),
						(byte) ((startblk & 0x00FF0000) >> 16), (byte) ((startblk & 0x0000FF00) >> 8),
						(byte) (startblk & 0xFF) })));

				data2.add((byte) blkcnt);

				data2.addAll(Arrays.asList(Get_ByteArrary(password)));

				if (r902filter != null)
					data2.addAll(Arrays.asList(Get_ByteArrary(r902filter.To_CmdData())));
				break;
			case LockBank:
				data2.addAll(Arrays.asList(Get_ByteArrary(password)));

				data2.addAll(Arrays.asList(new Byte[] { (byte) ((mask & 0xff00) >> 8), (byte) (mask & 0xFF) }));
				data2.addAll(Arrays.asList(new Byte[] { (byte) ((action & 0xff00) >> 8), (byte) (action & 0xFF) }));
				if (r902filter != null)
					data2.addAll(Arrays.asList(Get_ByteArrary(r902filter.To_CmdData())));
				break;
			case KillTag:
				data2.addAll(Arrays.asList(Get_ByteArrary(password)));

				// One zero byte sits between the password and the filter.
				data2.add((byte) 0);
				if (r902filter != null)
					data2.addAll(Arrays.asList(Get_ByteArrary(r902filter.To_CmdData())));
				break;
			default:
				break;
			}
			return r902Command.CollectionTobyteArray(data2);
		}

		public Byte[] To_CmdData_Byte() throws OpFailedException {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	public enum OpType {
		WriteEPC, WrtieBank, ReadBank, LockBank, KillTag
	}

	/// <summary>
	/// 读bank数据时的返回
	/// </summary>
	public class R902ReadMemOpRevData {
		/**
		 * Decodes a read-memory reply payload: two state bytes, option, a big-endian antenna flag,
		 * optional metadata, then the data read from the tag.
		 */
		byte[] bufstate;
		boolean sendend;
		int option;
		short antflag;
		R902MetadataFlag r902mf;
		R902TagMeta r902tm;
		byte[] metadata;
		int frequency;
		byte[] readata;

		/// <summary>
		/// 操作完毕？
		/// </summary>
		public boolean SendEnd() {
			return sendend;
		}

		public byte[] ReadData() {

			return readata;
		}
		/**
		 * Pairs bytes into big-endian shorts, and an odd trailing byte fills the high half: {0x12,
		 * 0x34, 0x56} gives {0x1234, 0x5600}.
		 */
		public short[] To_UReadData(){
			short [] tt=new short[(readata.length%2==0)?readata.length/2:readata.length/2+1];
			for(int i=0;i<readata.length;i+=2){
				tt[i/2]= (short)(readata[i] & 0xFF);
				tt[i/2]<<=8;
				if(i<readata.length-1){
					tt[i/2]|=(short)(readata[i+1] & 0xFF);
				}
			}
			return tt;
		}
		public R902ReadMemOpRevData(byte[] bb)
				throws com.norrilin.ReaderException {
			try {
				// Prints the raw payload as hex to standard output on every construction.
				System.out.println("Revd:");
				String xx = "";
				for (int i = 0; i < bb.length; i++)
					xx += Functional.byte_HexString(bb[i]) + " ";
				System.out.println(xx);

				bufstate = new byte[2];
				System.arraycopy(bb, 0, bufstate, 0, 2);

				// A first state byte of 0xFF marks the end of the operation.
				if ((bufstate[0] & 0xFF) == 0xFF)
					sendend = true;
				else
					sendend = false;

				int b = 2;

				option = bb[b];
				b++;

				byte[] temp = new byte[2];
				System.arraycopy(bb, b, temp, 0, 2);
				antflag = ReverseToShort(temp);
				b += 2;
				if ((option & 0x10) != 0) {
					r902tm = new R902TagMeta();
					byte[] mate = new byte[2];
					System.arraycopy(bb, b, mate, 0, 2);
					r902mf = new R902MetadataFlag(mate);
					metadata = new byte[r902mf.MetaDataLenth()];
					System.arraycopy(bb, b + 2, metadata, 0, metadata.length);

					int offer = 0;
					if (r902mf.TagReadDataCount()) {
						r902tm.tagreadcountbyte = new byte[2];
						System.arraycopy(metadata, 0, r902tm.tagreadcountbyte, 0, 2);
						frequency = ReverseToShort(r902tm.tagreadcountbyte);
						offer += 2;
					}
					if (r902mf.Rssi()) {
						r902tm.rssi = metadata[offer];
						offer++;
					}
					if (r902mf.AntennaID()) {
						r902tm.antennaid = metadata[offer];
						offer++;
					}
					if (r902mf.Frequency()) {
						r902tm.frequencybyte = new byte[4];
						System.arraycopy(metadata, offer, r902tm.frequencybyte, 0, 4);
						frequency = ReverseToInt(r902tm.frequencybyte);
						offer += 4;
					}
					// The data follows the two flag bytes and the metadata.
					b += 2;
				}
				// Whatever follows offset b is the tag data; with no metadata parsed, b is 5, so a
				// 9-byte payload leaves 4 data bytes.
				if (metadata != null)
					b += metadata.length;
				readata = new byte[bb.length - b];
				System.arraycopy(bb, b, readata, 0, readata.length);
				System.out.println("Revd:");
				xx = "";
				for (int i = 0; i < readata.length; i++)
					xx += Functional.byte_HexString((readata[i])) + " ";
				System.out.println(xx);
			} catch (Exception ee) {
				// Any parsing failure, such as a payload too short for the fixed fields, is
				// printed and rethrown as UNDEFINE_EORROR with the original message.
				System.out.println(ee.getMessage());
				throw new com.norrilin.ReaderException(ReaderException.ERROR.UNDEFINE_EORROR, ee.getMessage());
			}
		}
	}

	/**
	 * Decodes a metadata flag word into which per-tag fields are present and how many bytes they
	 * take together.
	 */
	public class R902MetadataFlag {
		int metadataflag;

		boolean tagreadcount;// 2
		boolean rssi;// 1
		boolean antenaid;// 1
		boolean frequency;// 4
		int metadatalength;

		public int MetaDataLenth() {
			return metadatalength;
		}

		public boolean TagReadDataCount() {
			return tagreadcount;
		}

		public boolean Rssi() {
			return rssi;
		}

		public boolean AntennaID() {
			return antenaid;
		}

		public boolean Frequency() {
			return frequency;
		}

		/**
		 * Tests bits 0x8, 0x4, 0x2 and 0x1 in that order and adds 4, 1, 1 and 2 bytes for
		 * frequency, antenna, RSSI and read count. Flag 0x0003 means read count plus RSSI, length
		 * 3; 0x000F gives 8. Higher bits are ignored here but still sent by To_CmdData.
		 */
		private void Sign_MetaH() {
			metadatalength = 0;
			for (int i = 0; i < 4; i++) {
				int o = (8 >> i) & metadataflag;
				switch (i) {
				case 0:

					if (o > 0) {
						frequency = true;
						metadatalength += 4;
					} else
						frequency = false;

					break;
				case 1:

					if (o > 0) {
						antenaid = true;
						metadatalength++;
					} else
						antenaid = false;

					break;
				case 2:

					if (o > 0) {
						rssi = true;
						metadatalength++;
					} else
						rssi = false;

					break;
				case 3:

					if (o > 0) {
						tagreadcount = true;
						metadatalength += 2;
					} else {
						tagreadcount = false;
					}

					break;
				default:
					break;
				}
			}
		}

		public R902MetadataFlag(int flag) {
			metadataflag = flag;
			Sign_MetaH();
		}

		/**
		 * Reads the flag big-endian from exactly two bytes.
		 */
		public R902MetadataFlag(byte[] value) throws OpFailedException {
			metadataflag = ReverseToShort(value);
			Sign_MetaH();
		}

		/**
		 * High byte first: flag 0x0006 becomes {0x00, 0x06}.
		 */
		public byte[] To_CmdData() {
			byte[] temp2 = new byte[2];
			temp2[1] = (byte) (metadataflag & 0xff);
			temp2[0] = (byte) ((metadataflag & 0xff00) >> 8);
			return temp2;
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	/**
	 * Tag selection filter: bank, start address, length in bits and the bytes to match.
	 */
	public class R902Filter {
		FilterBankE fbank;
		int startaddr;
		int selectdatalength;
		byte[] selectdata;

		/// <summary>
		/// 默认EPC区过滤
		/// </summary>
		public R902Filter(byte[] data, int bc) {
			fbank = FilterBankE.TagIDFilterBank;
			startaddr = 32;// 2*16
			selectdata = data;
			selectdatalength = bc;
		}

		public R902Filter(FilterBankE fb, int sa, byte[] data, int bc) {
			fbank = fb;
			startaddr = sa;
			selectdata = data;
			selectdatalength = bc;
		}

		/**
		 * A null filter becomes NoFilterBank with the other fields left unset; inverted filters
		 * and the RESERVED bank are refused with PARAMS_EORROR.
		 */
		public R902Filter(Gen2.Gen2TagFilter filter) throws OpFailedException {
			if (filter==null)
				fbank = FilterBankE.NoFilterBank;
			else {
				if (filter.invert)
					throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, "invert unsupported");
				switch ((Gen2.MemBankE) filter.GetAttribe()) {
				case EPC:
					fbank = FilterBankE.EPCFilterBank;
					break;
				case RESERVED:
					throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, "RESERVED unsupported");
				case TID:
					fbank = FilterBankE.TIDFilterBank;
					break;
				case USER:
					fbank = FilterBankE.USERFilterBank;
					break;
				}
				startaddr = filter.Filteraddress();
				selectdatalength = filter.Filterlength();
				selectdata = filter.FilterData();
			}
		}

		/**
		 * Reverse mapping: NoFilterBank yields null, TID and USER map across, and both
		 * TagIDFilterBank and EPCFilterBank become an EPC filter.
		 */
		public Gen2.Gen2TagFilter To_ModuleTech_Type() {
			Gen2.Gen2TagFilter f2 = null;
			Gen2.MemBankE mbe = Gen2.MemBankE.EPC;
			if (fbank != FilterBankE.NoFilterBank) {
				switch (fbank) {
				case TIDFilterBank:
					mbe = Gen2.MemBankE.TID;
					break;
				case USERFilterBank:
					mbe = Gen2.MemBankE.USER;
					break;
				default:
					break;
				}
				f2 = new Gen2.Gen2TagFilter(mbe, startaddr, selectdata, selectdatalength);
			}
			return f2;
		}

		public FilterBankE FBank() {
			return fbank;
		}

		/**
		 * The byte count is the bit length rounded up to whole bytes, with a minimum of one: 12
		 * bits need 2, 8 need 1, 0 still sends 1. Output is the start address as four bytes high
		 * first, the bit length as one byte, then those bytes. Extra bytes in selectdata are
		 * dropped; too few raise PARAMS_EORROR.
		 */
		public byte[] To_CmdData() throws OpFailedException {
			if (fbank == FilterBankE.NoFilterBank) {
				byte[] b= new byte[0];
				return b;
			}
			int i;
			int v = 0;
			if (selectdatalength % 8 == 0)
				i = selectdatalength / 8;
			else
				i = selectdatalength / 8 + 1;
			if (i == 0) {
				i++;
			}
			byte[] b = new byte[5 + i];
			if (this.selectdata.length < i)
				throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, "filter data lengh error");
			b[0] = (byte) ((startaddr & 0xFF000000) >> 24);
			b[1] = (byte) ((startaddr & 0x00FF0000) >> 16);
			b[2] = (byte) ((startaddr & 0x0000FF00) >> 8);
			b[3] = (byte) (startaddr & 0xFF);
			b[4] = (byte) selectdatalength;
			for (v = 0; v < i; v++) {
				b[v + 5] = selectdata[v];
			}
			return b;
		}
	}

	/// <summary>
	/// 频率
	/// </summary>
	public class R902Frequency {
		/**
		 * Frequencies kept in the array passed in, not a copy.
		 */
		int[] frequency;

		public R902Frequency(int[] value) {
			super();
			frequency = value;
		}

		/**
		 * Sorts the array of f, not of this, in place into ascending order by comparing every i
		 * with every j and swapping when d[i] < d[j]; since the constructor keeps the caller's
		 * array, the caller sees the new order too.
		 */
		public void Sort(R902Frequency f) {
			int[] d = f.frequency;
			for (int i = 0; i < d.length; i++) {
				for (int j = 0; j < d.length; j++) {
					if (d[i] < d[j]) {
						int v = d[i];
						d[i] = d[j];
						d[j] = v;
					}
				}
			}
			f.frequency = d;
		}

		/**
		 * One count byte, then each frequency as four bytes high first: two entries give 9 bytes.
		 */
		public byte[] To_CmdData() {
			byte[] t = new byte[1 + frequency.length * 4];
			t[0] = (byte) frequency.length;
			for (int i = 0; i < frequency.length; i++) {
				t[4 * i + 1] = (byte) ((frequency[i] & 0xFF000000) >> 24);
				t[4 * i + 2] = (byte) ((frequency[i] & 0x00FF0000) >> 16);
				t[4 * i + 3] = (byte) ((frequency[i] & 0x0000FF00) >> 8);
				t[4 * i + 4] = (byte) (frequency[i] & 0xFF);
			}

			return t;
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	/// <summary>
	/// 盘存操作时返回单个标签格式
	/// </summary>
	public class R902SingleTagInvenInfo {
		/**
		 * Decodes one inventoried tag. The layout is option at 0, antenna flag at 1-2 and, when
		 * option bit 0x10 is set, a metadata flag at 3-4 followed by its metadata bytes. The
		 * remainder is the tag's PC, ID and CRC.
		 */
		byte option;
		short antflag;
		R902MetadataFlag r902mf;
		R902Taginfo stag;

		public R902SingleTagInvenInfo(byte[] bInfo) throws OpFailedException {
			super();
			byte[] temp;
			option = bInfo[0];
			int b = 1;

			temp = new byte[2];
			System.arraycopy(bInfo, 1, temp, 0, 2);
			antflag = ReverseToShort(temp);
			b = 3;
			// With flag 0x0002 (RSSI only) the metadata is one byte, so b = 3 + 2 + 1 = 6 and the
			// tag bytes start at index 6.
			int j = option & 0x10;
			if (j > 0) {
				temp = new byte[2];
				System.arraycopy(bInfo, 3, temp, 0, 2);
				r902mf = new R902MetadataFlag(temp);
				temp = new byte[r902mf.MetaDataLenth()];
				System.arraycopy(bInfo, 5, temp, 0, temp.length);
				b += 2;
				b += temp.length;
			} else {
				temp = null;
			}
			int taglen = bInfo.length - b;
			byte[] taginfo = new byte[taglen];
			System.arraycopy(bInfo, b, taginfo, 0, taginfo.length);
			stag = new R902Taginfo(taginfo, taginfo.length, temp, r902mf);
		}

		/**
		 * Null only when no tag was stored; each call stamps a new Date.
		 */
		public TagReadData ToTagReadData() {
			if (stag != null)
				return new TagReadData(this.stag.EPC(), this.stag.tagcrcbyte, this.stag.pcbyte,
						this.stag.AntennaId(), this.stag.TagReadCount(), this.stag.Rssi(), this.stag.Frequency(),
						new Date(), 0);
			else
				return null;
		}
	}

	public class R902TagsInvenInfo {

		/**
		 * True when byte 2 of the payload is non-zero.
		 */
		boolean sendlast;
		R902Taginfo[] stag;
		R902MetadataFlag r902mf;

		public int Count() {
			return stag.length;
		}

		public boolean SendLast() {
			return sendlast;
		}

		/**
		 * Payload layout is metadata flag at 0-1, last flag at 2 and tag count at 3. Each tag then
		 * follows with its metadata (size from the flag), a 2-byte big-endian length and that many
		 * tag bytes. With flag 0x0002 and one 16-byte tag: RSSI at 4, length 0x0010 at 5-6, tag
		 * bytes at 7-22. Any overrun or bad count is rethrown as UNDEFINE_EORROR.
		 */
		public R902TagsInvenInfo(byte[] bInfo) throws com.norrilin.ReaderException {
			super();
			try {
				byte[] temp;
				temp = new byte[2];
				System.arraycopy(bInfo, 0, temp, 0, 2);
				r902mf = new R902MetadataFlag(temp);
				if (bInfo[2] == 0)
					sendlast = false;
				else
					sendlast = true;
				stag = new R902Taginfo[bInfo[3]];
				if (stag.length > 0)
				{
					int b = 4;
					for (int i = 0; i < stag.length; i++) {
						int xx = 0;
						byte[] rssi = new byte[r902mf.MetaDataLenth()];
						System.arraycopy(bInfo, b, rssi, 0, rssi.length);
						b += rssi.length;
						temp = new byte[2];
						System.arraycopy(bInfo, b, temp, 0, 2);
						b += 2;
						xx = ReverseToShort(temp);
						byte[] EPC = new byte[xx];
						System.arraycopy(bInfo, b, EPC, 0, EPC.length);
						b += EPC.length;
						stag[i] = new R902Taginfo(EPC, EPC.length, rssi, r902mf);
					}
				}
			} catch (Exception ee) {
				throw new com.norrilin.ReaderException(ReaderException.ERROR.UNDEFINE_EORROR, ee.getMessage());
			}
		}

		/**
		 * Returns null, not an empty array, when the batch held no tags.
		 */
		public TagReadData[] ToTagReadData() {
			if (stag.length > 0) {
				TagReadData[] t = new TagReadData[stag.length];
				for (int i = 0; i < stag.length; i++) {
					t[i] = new TagReadData(stag[i].EPC(), stag[i].tagcrcbyte, stag[i].pcbyte,
							stag[i].AntennaId(), stag[i].TagReadCount(), stag[i].Rssi(), stag[i].Frequency(),
							new Date(), 0);
				}
				return t;
			} else {
				return null;
			}
		}
	}

	/**
	 * Raw per-tag metadata filled in by R902Taginfo; the no-argument form leaves the arrays null
	 * and the bytes zero.
	 */
	public class R902TagMeta {
		public byte[] frequencybyte;
		public byte[] tagreadcountbyte;
		public byte rssi;
		public byte antennaid;

		public R902TagMeta(byte[] v1, byte[] v2, byte v3, byte v4) {
			super();
			frequencybyte = v1;
			tagreadcountbyte = v2;
			rssi = v3;
			antennaid = v4;
		}

		public R902TagMeta() {

		}
	}

	public class R902Taginfo {

		byte[] pcbyte;
		byte[] tagidbyte;
		byte[] tagcrcbyte;
		int tagidlength;
		R902TagMeta r902tm;
		int frequcency;
		int tagreadcount;

		/**
		 * CRC and PC are both read as big-endian pairs.
		 */
		public short CRC() {
			return (short) ((tagcrcbyte[0] & 0xFF) << 8 | (tagcrcbyte[1] & 0xFF));
		}

		public short PC() {
			return (short) ((pcbyte[0] & 0xFF) << 8 | (pcbyte[1] & 0xFF));
		}

		public int Frequency() {
			return frequcency;
		}

		public int AntennaId() {
			return r902tm.antennaid;
		}

		/**
		 * Widened from a signed byte, so a stored 0xC5 reads as -59.
		 */
		public int Rssi() {
			return r902tm.rssi;
		}

		public int EPCLength() {
			return tagidlength;
		}

		public byte[] EPC() {
			return tagidbyte;
		}

		public int TagReadCount() {
			return tagreadcount;
		}

		/**
		 * bb holds PC (2 bytes), tag ID and CRC (2 bytes), and bc is their total, so bc = 16 gives
		 * a 12-byte ID; bc below 4 makes the ID length negative and the allocation throws.
		 */
		public R902Taginfo(byte[] bb, int bc) {
			super();
			r902tm = new R902TagMeta();
			tagidlength = bc - 4;
			pcbyte = new byte[2];
			System.arraycopy(bb, 0, pcbyte, 0, 2);
			tagidbyte = new byte[tagidlength];
			System.arraycopy(bb, 2, tagidbyte, 0, tagidlength);
			tagcrcbyte = new byte[2];
			System.arraycopy(bb, 2 + tagidlength, tagcrcbyte, 0, 2);
		}

		/**
		 * Same split, then metadata from value in flag-bit order: read count (2 bytes, high
		 * first), RSSI, antenna ID, frequency (4 bytes through ReverseToInt, lowest first); the
		 * offset s advances only for fields whose flag is set.
		 */
		public R902Taginfo(byte[] bb, int bc, byte[] value, R902MetadataFlag r902flag) throws OpFailedException {
			super();
			r902tm = new R902TagMeta();
			tagidlength = bc - 4;
			pcbyte = new byte[2];

			System.arraycopy(bb, 0, pcbyte, 0, 2);
			tagidbyte = new byte[tagidlength];
			System.arraycopy(bb, 2, tagidbyte, 0, tagidlength);
			tagcrcbyte = new byte[2];
			System.arraycopy(bb, 2 + tagidlength, tagcrcbyte, 0, 2);
			int s = 0;
			if (r902flag.TagReadDataCount()) {
				r902tm.tagreadcountbyte = new byte[2];
				System.arraycopy(value, 0, r902tm.tagreadcountbyte, 0, 2);
				tagreadcount = ReverseToShort(r902tm.tagreadcountbyte);
				s += 2;
			}
			if (r902flag.Rssi()) {
				r902tm.rssi = value[s];
				s++;
			}
			if (r902flag.AntennaID()) {
				r902tm.antennaid = value[s];
				s++;
			}
			if (r902flag.Frequency()) {
				r902tm.frequencybyte = new byte[4];
				System.arraycopy(value, s, r902tm.frequencybyte, 0, 4);
				frequcency = ReverseToInt(r902tm.frequencybyte);
				s += 4;
			}
		}
	}

	public class R902Power {
		int power;

		public int Power() {
			return power * 100;
		}

		/**
		 * Stored in hundreds: R902Power(2650) keeps 26 and Power() reports 2600, so the last two
		 * digits are lost.
		 */
		public R902Power(int value) {
			super();
			power = value / 100;
		}

		/**
		 * Takes the module's byte as already in stored units.
		 */
		public R902Power(byte bb) {
			super();
			power = bb;
		}

		public byte[] To_CmdData() {
			byte[] bb = new byte[1];
			bb[0] = (byte) power;
			return bb;
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	public class R902GPIO {
		short psetflg;
		short gpis;
		short gpos;

		public short GPIs() {
			return gpis;
		}

		/**
		 * Pins count from 1: pin 3 tests mask 0x04, while pin 0 and pin 1 both test 0x01. Values
		 * outside 0-15 are refused.
		 */
		public boolean Getthis(int pin) throws com.norrilin.ReaderException {
			if (pin < 0 || pin > 15)
				throw new com.norrilin.ReaderException(ReaderException.ERROR.PARAMS_EORROR, "gpio:0-15");
			int v = 0x01;
			for (int i = 1; i < pin; i++) {
				v <<= 1;
			}
			return (gpis & v) != 0;
		}

		/**
		 * psetflg selects the pin to change, 1 << (pin - 1), and gpos carries that bit only when
		 * high.
		 */
		public R902GPIO(int pin, boolean high) {
			psetflg = 0x01;
			for (int i = 1; i < pin; i++) {
				psetflg <<= 1;
			}
			if (high)
				gpos = psetflg;
			else
				gpos = (byte) 0x00;
		}

		/**
		 * Builds gpos from every pin marked high, bit ID-1 for each; psetflg stays 0.
		 */
		public R902GPIO(GPioPin[] pins) {
			short p = 0x0000;
			for (int i = 0; i < pins.length; i++) {
				if (pins[i].High()) {
					p |= 0x01 << (pins[i].ID() - 1);
				}
			}
			gpos = p;
		}

		public R902GPIO(int S) {
			gpos = (short) S;
			psetflg &= 0xFFFF;
		}

		/**
		 * Input states from a reply, read big-endian.
		 */
		public R902GPIO(byte[] value) throws OpFailedException {
			super();
			gpis = ReverseToShort(value);
		}

		/**
		 * Four bytes: psetflg then gpos, each high byte first.
		 */
		public byte[] To_CmdData() {
			byte[] temp = new byte[4];
			temp[0] = (byte) ((psetflg & 0xff00) >> 8);
			temp[1] = (byte) (psetflg & 0xff);
			temp[2] = (byte) ((gpos & 0xff00) >> 8);
			temp[3] = (byte) (gpos & 0xff);
			return temp;
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}

		/**
		 * Expands the input bits into 16 pins numbered 1 to 16, bit 0 being pin 1.
		 */
		public GPioPin[] To_ModuleTech_Type() {
			GPioPin[] gg = new GPioPin[16];
			int v = 0x01;
			for (int i = 0; i < 16; i++) {
				v = 0x01 << i;
				gg[i] = new GPioPin(i + 1, (gpis & v) == 0 ? false : true);
			}
			return gg;
		}
	}

	public class R902Region {
		R902_RegionE lastregion;
		R902_RegionE region;
		int[] frequencys;

		/**
		 * An unknown region code leaves region null.
		 */
		public R902Region(byte value) {
			super();
			region = R902_RegionE.getEnumItem(value);
		}

		/**
		 * Only NA, China, Europe and Korea map; any other region is refused with PARAMS_EORROR.
		 */
		public R902Region(Region.RegionE e) throws OpFailedException {
			switch (e) {
			case NA:
				region = R902_RegionE.NA;
				break;
			case China:
				region = R902_RegionE.China;
				break;
			case Europe:
				region = R902_RegionE.Europe;
				break;
			case Korea:
				region = R902_RegionE.Korea;
				break;
			default:
				throw new OpFailedException(ReaderException.ERROR.PARAMS_EORROR, "R902Region Unsupported");
			}
		}

		/**
		 * value[0] is the region and value[1] the channel count, followed by one 2-byte big-endian
		 * value per channel multiplied by 50: bytes 0x00, 0x64 give 5000. A count of 0 leaves
		 * frequencys null.
		 */
		public R902Region(byte[] value) throws OpFailedException {
			super();
			region = R902_RegionE.getEnumItem(value[0]);
			if (value[1] > 0) {
				frequencys = new int[value[1]];
				for (int i = 0; i < frequencys.length; i++) {
					byte[] p = new byte[2];
					System.arraycopy(value, 2 + i * 2, p, 0, 2);
					frequencys[i] = ReverseToShort(p) * 50;
				}
			}
		}

		public R902_RegionE Region() {
			return region;
		}

		private int[] Korea_Frequencys = { 910700, 910850, 911000, 911150, 911300, 911450, 911600, 911750, 911900,
				912050, 912200, 912350, 912500, 912650, 912800, 912950, 913100, 913250 };

		private int[] EU_Frequencys = { 865700, 866300, 866900, 867500 };

		private int[] NA_Frequencys = { 902750, 903250, 903750, 904250, 904750, 905250, 905750, 906250, 906750, 907250,
				907750, 908250, 908750, 909250, 909750, 910250, 910750, 911250, 911750, 912250, 912750, 913250, 913750,
				914250, 914750, 915250, 915750, 916250, 916750, 917250, 917750, 918250, 918750, 919250, 919750, 920250,
				920750, 921250, 921750, 922250, 922750, 923250, 923750, 924250, 924750, 925250, 925750, 926250, 926750,
				927250 };

		private int[] China_Frequencys = { 920625, 920875, 921125, 921375, 921625, 921875, 922125, 922375, 922625,
				922875, 923125, 923375, 923625, 923875, 924125, 924375 };

		/**
		 * Fixed tables for the four named regions; Custom returns the list read from the module,
		 * which is null if none was read.
		 */
		public int[] Frequencys() {
			switch (region) {
			case NA:
				return NA_Frequencys;

			case China:
				return China_Frequencys;

			case Europe:
				return EU_Frequencys;

			case Korea:
				return Korea_Frequencys;
			default:
				return frequencys;

			}
		}

		public Region.RegionE To_ModuleTech_Type() {
			Region.RegionE e;
			switch (region) {
			case NA:
				e = Region.RegionE.NA;
				break;
			case China:
				e = Region.RegionE.China;
				break;
			case Europe:
				e = Region.RegionE.Europe;
				break;
			case Korea:
				e = Region.RegionE.Korea;
				break;
			// Custom has no counterpart and is reported as Unknown.
			case Custom:
			default:
				e = Region.RegionE.Unknown;
				break;
			}
			return e;
		}

		/**
		 * One byte holding the region code.
		 */
		public byte[] To_CmdData() {
			byte[] t = new byte[1];
			t[0] = (byte) region.value;
			return t;
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	/// <summary>
	/// 地区
	/// </summary>
	public enum R902_RegionE {
		/**
		 * Region codes as carried in byte 0 of region payloads.
		 */
		Custom(0), NA(1), Europe(2), Korea(3), China(4);

		int value;

		R902_RegionE(int value) {
			this.value = value;
		}

		static Map<Integer, R902_RegionE> hash = new HashMap<Integer, R902_RegionE>();

		private static void initEnumHash() {
			for (R902_RegionE e : R902_RegionE.values()) {
				hash.put(e.value, e);
			}
		}

		public static R902_RegionE getEnumItem(int code) {
			if (hash.size() == 0)
				initEnumHash();
			return hash.get(code);
		}
	}

	public class R902PassWord {
		int upwd;
		byte[] password;

		public byte[] PassWord() {
			return password;
		}

		/**
		 * Four bytes high first: 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}.
		 */
		public R902PassWord(int v) {
			super();
			upwd = v;
			password = new byte[4];
			password[0] = (byte) ((upwd & 0xFF000000) >> 24);
			password[1] = (byte) ((upwd & 0x00FF0000) >> 16);
			password[2] = (byte) ((upwd & 0x0000FF00) >> 8);
			password[3] = (byte) (upwd & 0xff);

		}
	}

	public class R902ReadFlashSendData {
		int paddress;// 4
		byte plength;// 1

		/**
		 * Length is truncated to one byte; the payload is the address, high byte first, followed
		 * by that byte.
		 */
		public R902ReadFlashSendData(int address, int length) {
			super();
			paddress = address;
			plength = (byte) length;
		}

		public byte[] To_CmdData() {
			List data = new ArrayList();
			List data2 = new ArrayList();
			byte[] temp = IntToByteArray(paddress);
			data2.addAll(Arrays.asList((Get_ByteArrary(temp))));
			data2.add((byte) plength);
			return r902Command.CollectionTobyteArray(data2);
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	public class R902WriteFlashSendData {
		byte writeflag;// 1
		int writeaddress;// 4
		int writelength;// 1
		byte[] data;

		/**
		 * Addresses below 0x10A000 are refused. writelength counts 4-byte words, d.length / 4, so
		 * an 8-byte buffer is announced as 2 words.
		 */
		public R902WriteFlashSendData(int wf, int wa, byte[] d) throws com.norrilin.ReaderException {
			super();
			if (wa < 0x10A000)
				throw new com.norrilin.ReaderException(ReaderException.ERROR.PARAMS_EORROR, "WriteFlash address");
			writeaddress = wa;
			writeflag = (byte) wf;
			writelength = d.length / 4;
			data = d;
		}

		/**
		 * Layout is flag, address lowest byte first, word count, data; 0x0010A000 goes out as 00
		 * A0 10 00.
		 */
		public byte[] To_CmdData() {
			List data = new ArrayList();
			List data2 = new ArrayList();
			data2.add((byte) writeflag);
			byte[] temp = IntToByteArray(writeaddress);
			List addr = Arrays.asList(Get_ByteArrary(temp));
			Collections.reverse(addr); // 反转数据地址值
			data2.addAll(addr);
			data2.add((byte) writelength);
			data2.addAll(Arrays.asList(Get_ByteArrary(this.data)));
			return r902Command.CollectionTobyteArray(data2);
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	public class R902CheckFlashSendData {
		int paddress;// 4
		int plength;
		int data1;
		int data2;
		int data3;
		int data4;
		byte[] crc;

		public R902CheckFlashSendData(int wa, byte[] d) throws com.norrilin.ReaderException {
			super();

			if (d.length / 4 < 0 && d.length / 4 > 32) {
				throw new com.norrilin.ReaderException(ReaderException.ERROR.PARAMS_EORROR, "Flash address");
			}
			// Length in 4-byte words.
			plength = d.length / 4;
			paddress = wa;

			// Four column sums over signed bytes, with byte i added to sum i % 4. Keeping only
			// each sum's low byte equals the unsigned sum modulo 256, so {1, 2, 3, 4, 5, 6, 7, 8}
			// gives check bytes {6, 8, 10, 12}.
			for (int i = 0; i < d.length; i++) {
				if (i % 4 == 0) {
					data1 += d[i];
				} else if (i % 4 == 1) {
					data2 += d[i];
				} else if (i % 4 == 2) {
					data3 += d[i];
				} else if (i % 4 == 3) {
					data4 += d[i];
				}
			}
			crc = new byte[4];
			crc[0] = (byte) (data1 & 0xFF);
			crc[1] = (byte) (data2 & 0xFF);
			crc[2] = (byte) (data3 & 0xFF);
			crc[3] = (byte) (data4 & 0xFF);
		}

		/**
		 * Twelve bytes: address and word count, each as four bytes lowest first, then the four
		 * check bytes.
		 */
		public byte[] To_CmdData() {
			List data = new ArrayList();
			List data2 = new ArrayList();
			byte[] temp = IntToByteArray(paddress);
			List addr = Arrays.asList(Get_ByteArrary(temp));
			Collections.reverse(addr); // 反转数据地址值
			data2.addAll(addr);
			temp = IntToByteArray(plength);
			List len = Arrays.asList(Get_ByteArrary(temp));
			Collections.reverse(len); // 反转数据长度
			data2.addAll(len);
			data2.addAll(Arrays.asList((Get_ByteArrary(crc))));
			return r902Command.CollectionTobyteArray(data2);
		}

		public Byte[] To_CmdData_Byte() {
			byte[] Bdata = To_CmdData();
			Byte[] BBdata = new Byte[Bdata.length];
			for (int i = 0; i < BBdata.length; i++) {
				BBdata[i] = Bdata[i];
			}
			return BBdata;
		}
	}

	public class R902WriteOpRevData {
		byte option;
		short antflag;
		R902TagMeta r902tm;
		R902MetadataFlag r902mf;
		byte[] metadata;
		int frequcency;

		/**
		 * Reads option at index 0 and the antenna flag from bytes 1-2.
		 */
		public R902WriteOpRevData(byte[] value) throws OpFailedException {
			super();
			option = value[0];
			byte[] temp = new byte[2];
			System.arraycopy(value, 1, temp, 0, 2);
			antflag = (short) (((temp[0] & 0xFF) << 8) | temp[1]);
			int b = 3;
			if ((option & 0x10) == 1) {
				byte[] mate = new byte[2];
				System.arraycopy(value, b, mate, 0, 2);
				r902mf = new R902MetadataFlag(mate);
				metadata = new byte[r902mf.MetaDataLenth()];
				int xx = 0;
				if (r902mf.Frequency()) {
					System.arraycopy(metadata, xx, r902tm.frequencybyte, 0, 4);
					frequcency = (int) ((r902tm.frequencybyte[0] & 0xFF) << 24) | (r902tm.frequencybyte[1] & 0xFF) << 16
							| (r902tm.frequencybyte[2] & 0xFF) << 8 | r902tm.frequencybyte[3];
					xx += 4;
				}
				if (r902mf.Rssi()) {
					r902tm.rssi = metadata[xx];
					xx++;
				}
				if (r902mf.AntennaID()) {
					r902tm.antennaid = metadata[xx];
					xx++;
				}
				if (r902mf.TagReadDataCount()) {
					System.arraycopy(metadata, xx, r902tm.frequencybyte, 0, 4);
					frequcency = (int) ((r902tm.frequencybyte[0] & 0xFF) << 24) | (r902tm.frequencybyte[1] & 0xFF) << 16
							| (r902tm.frequencybyte[2] & 0xFF) << 8 | r902tm.frequencybyte[3];
				}

			}

		}
	}
}
