/*
 * Byte helpers of the reader API: hex text, big-endian 16-bit values, ints as bytes lowest byte
 * first (the module's order, see r902Command.ReverseToInt) and enum lookup by ordinal.
 */
package com.norrilin;

public class Functional {
	private static final String HEX = "0123456789ABCDEF";

	/**
	 * "0AFF" gives {0x0A, 0xFF}; odd length or a non-hex character throws.
	 */
	public static byte[] hexstr_Bytes(String s) {
		if (s.length() % 2 != 0)
			throw new IllegalArgumentException("odd hex length: " + s);
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int hi = Character.digit(s.charAt(2 * i), 16);
			int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				throw new IllegalArgumentException("not hex: " + s);
			b[i] = (byte) ((hi << 4) | lo);
		}
		return b;
	}

	public static String bytes_Hexstr(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b)
			sb.append(byte_HexString(x));
		return sb.toString();
	}

	public static String byte_HexString(byte b) {
		return "" + HEX.charAt((b >> 4) & 0x0F) + HEX.charAt(b & 0x0F);
	}

	public static short bytes_Short16(byte[] b, int off) {
		return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
	}

	public static byte[] Int_To_bytes(int v) {
		return new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) };
	}

	/**
	 * The constant whose ordinal is v, or null when v is out of range.
	 */
	public static <E extends Enum<E>> E IntConvertToE(E[] values, int v) {
		if (v < 0 || v >= values.length)
			return null;
		return values[v];
	}
}
