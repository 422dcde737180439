/*
 * Gen2 types of the tag-reader library. Bank and Session go to the module by ordinal, so their
 * order is the module's numbering.
 */
package com.zenmelio;

public class Gen2 {
	/**
	 * The ordinal is the bank number: RESERVED 0, EPC 1, TID 2, USER 3.
	 */
	public enum Bank {
		RESERVED, EPC, TID, USER
	}

	public enum Session {
		S0, S1, S2, S3
	}

	public enum TagEncoding {
		FM0, M2, M4, M8
	}

	public enum Target {
		A, B, AB, BA
	}

	public enum WriteMode {
		WORD_ONLY, BLOCK_ONLY
	}

	/**
	 * DR8 comes first here, the reverse of com.norrilin.Gen2.DivideRatioE, so the ordinals of the
	 * two enums do not correspond.
	 */
	public enum DivideRatio {
		DR8, DR64_3
	}

	/**
	 * Ordered from 25 µs down, the reverse of com.norrilin.Gen2.TariE, so their ordinals do not
	 * match either.
	 */
	public enum Tari {
		TARI_25US, TARI_12_5US, TARI_6_25US
	}

	/**
	 * Matches the tags whose bank holds data at a bit address over length bits.
	 */
	public static class Select implements TagFilter {
		public final boolean invert;
		public final Bank bank;
		public final int bitPointer;
		public final int bitLength;
		public final byte[] mask;

		public Select(boolean invert, Bank bank, int bitPointer, int bitLength, byte[] mask) {
			this.invert = invert;
			this.bank = bank;
			this.bitPointer = bitPointer;
			this.bitLength = bitLength;
			this.mask = mask;
		}
	}

	/**
	 * Stores the mask and action ints as given; nothing here checks their range.
	 */
	public static class LockAction extends TagLockAction {
		public final int mask;
		public final int action;

		public LockAction(int mask, int action) {
			this.mask = mask;
			this.action = action;
		}
	}

	/**
	 * A plain class with no base type, unlike com.norrilin.Gen2.Gen2Password; Reader.killTag takes
	 * it.
	 */
	public static class Password {
		public final int password;

		public Password(int password) {
			this.password = password;
		}
	}

	/**
	 * Empty base type: DynamicQ adds nothing, while StaticQ adds a fixed initialQ.
	 */
	public static class Q {
	}

	public static class DynamicQ extends Q {
	}

	public static class StaticQ extends Q {
		public final int initialQ;

		public StaticQ(int initialQ) {
			this.initialQ = initialQ;
		}
	}

	/**
	 * Adds nothing to com.zenmelio.TagData; it gives Gen2 code its own name for the EPC type,
	 * which WriteTag holds.
	 */
	public static class TagData extends com.zenmelio.TagData {
		public TagData(byte[] epc) {
			super(epc);
		}
	}

	/**
	 * All fields are stored as given, with no checks; mask carries 16-bit words.
	 */
	public static class BlockPermaLock extends TagOp {
		public final Bank bank;
		public final byte readLock;
		public final int blockPtr;
		public final byte blockRange;
		public final short[] mask;

		public BlockPermaLock(Bank bank, byte readLock, int blockPtr, byte blockRange, short[] mask) {
			this.bank = bank;
			this.readLock = readLock;
			this.blockPtr = blockPtr;
			this.blockRange = blockRange;
			this.mask = mask;
		}
	}

	/**
	 * The constructor does not compare wordCount with data.length; both are kept as passed.
	 */
	public static class BlockWrite extends TagOp {
		public final Bank bank;
		public final int wordPtr;
		public final byte wordCount;
		public final short[] data;

		public BlockWrite(Bank bank, int wordPtr, byte wordCount, short[] data) {
			this.bank = bank;
			this.wordPtr = wordPtr;
			this.wordCount = wordCount;
			this.data = data;
		}
	}

	public static class Kill extends TagOp {
		public final int killPassword;

		public Kill(int killPassword) {
			this.killPassword = killPassword;
		}
	}

	/**
	 * action is typed Gen2.LockAction, so an Iso180006b.LockAction cannot go here, although
	 * Reader.lockTag accepts any TagLockAction.
	 */
	public static class Lock extends TagOp {
		public final int accessPassword;
		public final LockAction action;

		public Lock(int accessPassword, LockAction action) {
			this.accessPassword = accessPassword;
			this.action = action;
		}
	}

	/**
	 * len is a byte here, while com.norrilin.Gen2.ReadData keeps an int Len.
	 */
	public static class ReadData extends TagOp {
		public final Bank bank;
		public final int wordAddress;
		public final byte len;

		public ReadData(Bank bank, int wordAddress, byte len) {
			this.bank = bank;
			this.wordAddress = wordAddress;
			this.len = len;
		}
	}

	public static class WriteData extends TagOp {
		public final Bank bank;
		public final int wordAddress;
		public final short[] data;

		public WriteData(Bank bank, int wordAddress, short[] data) {
			this.bank = bank;
			this.wordAddress = wordAddress;
			this.data = data;
		}
	}

	public static class WriteTag extends TagOp {
		public final TagData epc;

		public WriteTag(TagData epc) {
			this.epc = epc;
		}
	}
}
