/*
 * Detects which reader module sits behind a Communication link by probing it over a serial
 * protocol. GetHwVer opens the link and tries each baud rate in turn. At each rate it sends a
 * version query, reads a five-byte header, then reads the rest of the frame whose length the
 * header gives, and maps a model byte to Module_Type. If the query throws, it sends a second
 * search frame instead. The link is closed at the end unless it is Bluetooth.
 */
package com.norrilin;

import com.miderix.api.cls.Comm_Bluetooth;
import com.communication.inf.Communication;

public class HardWareDetector {
	/**
	 * 识别主板类型
	 */
	public enum MaindBoard_Type {
		MAINBOARD_NONE, // 没有识别到
		MAINBOARD_ARM7, // 识别到ARM7主板
		MAINBOARD_SERIAL,
		MAINBOARD_WIFI
	}

	/**
	 * 模块类型
	 */
	public enum Module_Type {
		MODOULE_NONE, MODOULE_R902_M1S,
		/**
		 * 识别到M2S模块
		 */
		MODOULE_R902_M2S, MODOULE_M5E, MODOULE_M5E_C, MODOULE_M6E, MODOULE_PR9000, MODOULE_M5E_PRC, MODOULE_M6E_PRC, MODOULE_R2000, MODOULE_M6E_MICRO,
		/**
		 * 识别到SLR1100模块
		 */
		MODOULE_SLR1100,
		/**
		 * 识别到SLR1200模块
		 */
		MODOULE_SLR1200,
		/**
		 * 识别到SLR1300模块
		 */
		MODOULE_SLR1300,
		/**
		 * 识别到SLR3000模块
		 */
		MODOULE_SLR3000,
		/**
		 * 识别到SLR5100模块
		 */
		MODOULE_SLR5100,
		/**
		 * 识别到SLR5200模块
		 */
		MODOULE_SLR5200,
		/**
		 * 识别到SLR3100模块
		 */
		MODOULE_SLR3100,
		/**
		 * 识别到SLR3200模块
		 */
		MODOULE_SLR3200,
		/**
		 * 识别到SLR5300模块
		 */
		MODOULE_SLR5300
	}

	/**
	 * 模块硬件信息结构体
	 */
	public static class HardwareDetails {
		/**
		 * GetHwVer fills only board and module; the other fields keep their defaults.
		 */
		public MaindBoard_Type board;
		public Module_Type module;
		public ReaderType.ReaderTypeE logictype;
		public boolean isGpioCants;
		public int GpioCants;
	}

	/**
	 * Model codes compared against byte 9 of the version reply.
	 */
	private static final byte MODEL_M5E = 0;
	private static final byte MODEL_M5E_COMPACT = 1;
	private static final byte MODEL_M5E_EU = 2;
	private static final byte MODEL_M4E = 3;

	private static final byte MODEL_M6E = 0x18;
	private static final byte MODEL_M6E_MICRO = 0x20;

	private static final byte MODEL_M6E_PRC = 0x19;

	/**
	 * The (byte) casts make these negative, so they match the signed bytes read from the buffer.
	 */
	private static final byte MODEL_SLR1100 = (byte) 0xa0;
	private static final byte MODEL_SLR1200 = (byte) 0xa1;
	private static final byte MODEL_SLR3000 = (byte) 0xa2;
	private static final byte MODEL_SLR5100 = (byte) 0xa3;
	private static final byte MODEL_SLR5200 = (byte) 0xa4;
	private static final byte MODEL_SLR3100 = (byte) 0xa5;
	private static final byte MODEL_SLR5300 = (byte) 0xa6;
	private static final byte MODEL_SLR3200 = (byte) 0xa7;

	static HardwareDetails GetHwVer(Communication comm) throws ReaderException {
		// 版本信息（模块）
		final byte[] verbuf = { (byte) 0xFF, 0x00, 0x03, (byte) 0x1D, 0x0C };
		final byte GETVERMSGCWPM7[] = { 0x49, 0x4F, 0x47, 0x45, 0x54 };
		final byte ID_SEARCH[] = { (byte) 0xAA, 0x00, 0x45, 0x1D, 0x4A };
		// Tried in this order; the first rate that yields a mapped reply ends the search.
		int[] Rate = { 115200, 9600 };
		// Frame layout: five header bytes, a payload whose length is header byte 1, then two check
		// bytes.
		int MSGHEAD = 5;
		int MSGCHECK = 2;
		// Caps the whole frame at 40 bytes, so payloads longer than 33 are skipped.
		byte sRxBuf[] = new byte[40];
		// 返回结构体
		HardwareDetails result = new HardwareDetails();
		result.board = MaindBoard_Type.MAINBOARD_NONE;
		result.module = Module_Type.MODOULE_NONE;
		comm.Comm_Open();
		try {
		comm.Comm_Clear();
		comm.Comm_SetWriteTimeout(600);
		comm.Comm_SetReadTimeout(600);
		comm.Comm_SetBaudRate(115200);
		int responseLen = 0;

		// Set before any reply arrives, so every returned result reports a serial board.
		result.board = MaindBoard_Type.MAINBOARD_SERIAL;
		for (int nRate = 0; nRate < Rate.length; nRate++) {
			comm.Comm_SetBaudRate(Rate[nRate]);
			try {
				int nCnt = 2;
				try {
					// Gives the link time to settle after the baud change.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Starting from nCnt = 2, the loop sends at most three queries when reads return
				// nothing.
				do {
					// 发送探测模块串口的指令
					comm.Comm_Write(verbuf, 0, verbuf.length);
					// 在指定的等待时间，检查串口返回
					responseLen = comm.Comm_Read(sRxBuf, 0, 5);
					if (responseLen > 0) {
						break;
					}
					if (0 == nCnt) {
						break;
					}
				} while (nCnt-- >= 0);
			} catch (ReaderException x) {

				// The query failed with an exception, so try the search frame; a successful 7-byte
				// read marks an R902_M1S module, while a failed read moves on to the next rate.
				comm.Comm_Write(ID_SEARCH, 0, ID_SEARCH.length);
				try {
					// 等待模块响应
					comm.Comm_Read(sRxBuf, 0, 7);
					result.module = Module_Type.MODOULE_R902_M1S;
					break;
				} catch (ReaderException e) {
				}
				continue;
			}
			int msgLen = sRxBuf[1] & 0xFF;
			// No reply, or a frame too large for the buffer, means trying the next rate.
			if (responseLen <= 0 || MSGHEAD + msgLen + MSGCHECK > sRxBuf.length) {
				continue;
			}
			responseLen = comm.Comm_Read(sRxBuf, 5, msgLen + MSGCHECK);
			int totalLen = MSGHEAD + msgLen + MSGCHECK;
			int csum = 0;
			int i = 0;
			// Sums the signed bytes of the whole frame.
			for (; i < totalLen; i++) {
				csum += sRxBuf[i];
			}

			// A non-zero sum leads to model parsing; a zero sum raises ReaderException.
			if (csum != 0) {
				byte[] versionbuf = new byte[27];
				// For example, msgLen 20 gives 5 + 20 + 2 = 27, and that full frame is stored as
				// the VERSION parameter.
				if (27 == totalLen) {
					System.arraycopy(sRxBuf, 0, versionbuf, 0, 27);
					comm.Comm_SetParam("VERSION", versionbuf);
				}
				// responseLen here counts only the payload and check bytes just read; the model
				// byte is at index 9.
				if (responseLen > 9) {
					switch (sRxBuf[9]) {
					case MODEL_M5E:
						result.module = Module_Type.MODOULE_M5E;
						break;
					case MODEL_M5E_COMPACT:
						result.module = Module_Type.MODOULE_M5E_C;
						break;
					case MODEL_M6E:
						result.module = Module_Type.MODOULE_M6E;
						break;
					case MODEL_M6E_PRC:
						result.module = Module_Type.MODOULE_M6E_PRC;
						break;
					case MODEL_M6E_MICRO:
						result.module = Module_Type.MODOULE_M6E_MICRO;
						break;
					case MODEL_SLR1100:
						result.module = Module_Type.MODOULE_SLR1100;
						break;
					case MODEL_SLR1200:
						result.module = Module_Type.MODOULE_SLR1200;
						break;
					case MODEL_SLR3000:
						result.module = Module_Type.MODOULE_SLR3000;
						break;
					case MODEL_SLR5100:
						result.module = Module_Type.MODOULE_SLR5100;
						break;
					case MODEL_SLR5200:
						result.module = Module_Type.MODOULE_SLR5200;
						break;
					case MODEL_SLR3100:
						result.module = Module_Type.MODOULE_SLR3100;
						break;
					case MODEL_SLR5300:
						result.module = Module_Type.MODOULE_SLR5300;
						break;
					case MODEL_SLR3200:
						result.module = Module_Type.MODOULE_SLR3200;
						break;
					default:
						result.module = Module_Type.MODOULE_NONE;
						break;
					}
					// Any parsed reply, even an unknown model, stops the rate search.
					break;
				}
			} else {
				throw new ReaderException(
						String.format("blue set happend error，reboot"));
			}

		}
		} finally {
		if (comm != null) {
			// A Bluetooth link is left open after probing.
			if (!(comm instanceof Comm_Bluetooth)) {
				comm.Comm_Close();
			}
		}
		}
		return result;
	}
}
