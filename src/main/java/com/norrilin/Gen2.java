/*
 * Gen2 air-protocol types of the reader API: memory banks, session, encoding, target, write mode,
 * divide ratio and Tari values, the tag filter and lock action the readers convert, the access
 * password, the Q settings and the tag operations a read plan can carry. MemBankE and SessionE
 * are sent by ordinal, so their order is the device's numbering.
 */
package com.norrilin;

public class Gen2 {

	public enum MemBankE {
		RESERVED, EPC, TID, USER
	}

	public enum SessionE {
		Session0, Session1, Session2, Session3
	}

	public enum TagEncodingE {
		FM0, M2, M4, M8
	}

	public enum TargetE {
		A, B, AB, BA
	}

	public enum WriteModeE {
		WORD_ONLY, BLOCK_ONLY
	}

	public enum DivideRatioE {
		DR64_3, DR8
	}

	public enum TariE {
		TARI_6_25US, TARI_12_5US, TARI_25US
	}

	/**
	 * Selects tags whose bank holds data at a bit address; bitLength counts the bits of data
	 * that take part.
	 */
	public static class Gen2TagFilter extends TagFilter {
		public boolean invert;
		MemBankE bank;
		int address;
		byte[] data;
		int bitLength;

		public Gen2TagFilter(MemBankE bank, int address, byte[] data, int bitLength) {
			this.bank = bank;
			this.address = address;
			this.data = data;
			this.bitLength = bitLength;
		}

		public Object GetAttribe() {
			return bank;
		}

		public boolean Invert() {
			return invert;
		}

		public int Filteraddress() {
			return address;
		}

		public int Filterlength() {
			return bitLength;
		}

		public byte[] FilterData() {
			return data;
		}
	}

	public static class Gen2LockAction extends TagLockAction {
		public short mask;
		public short action;
	}

	public static class Gen2Password extends Password {
		public int password;

		public Gen2Password(int password) {
			this.password = password;
		}
	}

	public static class Q {
	}

	public static class DynamicQ extends Q {
	}

	public static class StaticQ extends Q {
		public int initialQ;

		public StaticQ(int initialQ) {
			this.initialQ = initialQ;
		}
	}

	public static class BlockPermaLock extends TagOp {
		public MemBankE Bank;
		public byte ReadLock;
		public int BlockPtr;
		public byte BlockRange;
		public short[] Mask;
	}

	public static class BlockWrite extends TagOp {
		public MemBankE Bank;
		public int WordPtr;
		public byte WordCount;
		public short[] Data;
	}

	public static class Kill extends TagOp {
		public int KillPassword;
	}

	public static class Lock extends TagOp {
		public int AccessPassword;
		public TagLockAction Action;
	}

	public static class ReadData extends TagOp {
		public MemBankE Bank;
		public int WordAddress;
		public int Len;
	}

	public static class WriteData extends TagOp {
		public MemBankE Bank;
		public int WordAddress;
		public short[] Data;
	}

	public static class WriteTag extends TagOp {
		public TagData Epc;
	}
}
