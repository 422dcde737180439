/*
 * One tag read: the tag, antenna, read count, RSSI, frequency, time and extra data. It declares no
 * constructor or setters, so only code in this package fills these package-private fields; the
 * getters return them unchanged.
 */
package com.zenmelio;

public class TagReadData {
	TagData tag;
	int antenna;
	int readCount;
	int rssi;
	int frequency;
	long time;
	byte[] data;

	public TagData getTag() {
		return tag;
	}

	public int getAntenna() {
		return antenna;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getRssi() {
		return rssi;
	}

	public int getFrequency() {
		return frequency;
	}

	public long getTime() {
		return time;
	}

	public byte[] getData() {
		return data;
	}
}
