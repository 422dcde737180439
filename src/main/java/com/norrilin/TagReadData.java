package com.norrilin;

import java.util.Date;

/**
 * One tag seen by a read: its EPC with the antenna, read count, RSSI and frequency it was seen
 * with, and any data read along with it.
 */
public class TagReadData {
	byte[] epc;
	byte[] crc;
	byte[] pc;
	int antenna;
	int readCount;
	int rssi;
	int frequency;
	long time;
	byte[] data;
	int phase;

	public TagReadData(byte[] epc, int antenna, int readCount, int rssi, int frequency, long time, byte[] data)
			throws ReaderException {
		if (epc == null)
			throw new ReaderException(ReaderException.ERROR.TAG_EORROR, "no EPC");
		this.epc = epc;
		this.antenna = antenna;
		this.readCount = readCount;
		this.rssi = rssi;
		this.frequency = frequency;
		this.time = time;
		this.data = data;
	}

	public TagReadData(byte[] epc, byte[] crc, byte[] pc, int antenna, int readCount, int rssi, int frequency,
			Date time, int phase) {
		this.epc = epc;
		this.crc = crc;
		this.pc = pc;
		this.antenna = antenna;
		this.readCount = readCount;
		this.rssi = rssi;
		this.frequency = frequency;
		this.time = time.getTime();
		this.phase = phase;
	}

	public byte[] EPC() {
		return epc;
	}
}
