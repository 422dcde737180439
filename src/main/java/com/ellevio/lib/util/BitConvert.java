/*
 * Converts between raw byte arrays and their text forms: hex strings with a one-byte length
 * prefix, ASCII-encoded decimal or radix numbers, booleans, and length-prefixed binary blocks. The
 * numeric and boolean readers first decode the bytes as ASCII text and then parse it. Any decoding
 * or parse failure is logged with a dump of the input and rethrown to the caller.
 */
package com.ellevio.lib.util;

import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.diagnostics.Dump;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class BitConvert {
    
	private static final String TAG = BitConvert.class.getSimpleName();
	
	/**
	 * Reads a length byte at offset, using its low 7 bits, and hex-encodes that many bytes after
	 * it; for example {0x82, 0x1A, 0x2B} at offset 0 with length 3 gives "1A2B". A declared length
	 * above length+1 is cut to length-1, and reads past the array end throw.
	 */
	public static String getHexString(byte[] data, int offset, int length) {
		
		StringBuilder builder = new StringBuilder();
		
		int tagLength = data[offset]&0x7F;
		
		if (tagLength > length+1) {
		
			tagLength = length-1;
		
		}
		
		for (int i=0; i<tagLength; i++) {
		
			builder.append(String.format(Locale.US, "%02X", data[offset+i+1]));
		
		}
		
		return builder.toString();
	
	}
	
	/**
	 * Inverse of getHexString: "1A2B" becomes {0x82, 0x1A, 0x2B}, where the first byte is 0x80
	 * ORed with the pair count. An odd trailing character is dropped, a non-hex pair throws
	 * NumberFormatException, and null input returns null.
	 */
	public static byte[] getHexBytes(String data) {
		
		if (data == null) {
		
			return null;
		
		}
		
		byte[] bytes = new byte[data.length()/2+1];
		
		int index = 0;
		
		bytes[index++] = (byte)((0x80|(data.length()/2))&0xFF);
		
		for (int i=0; i<data.length()/2; i++) {
		
			bytes[index++] = (byte)Integer.parseInt(data.substring(i*2, i*2+2), 16);
		
		}
		
		return bytes;
	
	}
	
	public static String getString(byte[] data) throws Exception {
	
		try {
		
			return new String(data, "ASCII");
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getString([%s]) - Failed to get string", Dump.dump(data));

			throw e;

		}
		
	}
	
	public static String getString(byte[] data, int offset, int length) throws Exception {
	
		try {
		
			return new String(data, offset, length, "ASCII");
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getString([%s], %d, %d) - Failed to get string", Dump.dump(data), offset, length);

			throw e;

		}
		
	}
	
	/**
	 * Decodes the whole array as ASCII and parses it as a signed decimal int, so the bytes of
	 * "123" give 123; the overloads below follow the same path with a slice or a radix.
	 */
	public static int getInteger(byte[] data) throws Exception {
	
		try {
		
			return Integer.parseInt(getString(data));
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getInteger([%s]) - Failed to get integer", Dump.dump(data));

			throw e;

		}
		
	}
	
	public static int getInteger(byte[] data, int offset, int length) throws Exception {
	
		try {
		
			return Integer.parseInt(getString(data, offset, length));
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getInteger([%s], %d, %d) - Failed to get integer", Dump.dump(data), offset, length);

			throw e;

		}
		
	}
	
	public static int getInteger(byte[] data, int radix) throws Exception {
	
		try {
		
			return Integer.parseInt(getString(data), radix);
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getInteger([%s], %d) - Failed to get integer", Dump.dump(data), radix);

			throw e;

		}
		
	}
	
	public static int getInteger(byte[] data, int offset, int length, int radix) throws Exception {
		
		try {
		
			return Integer.parseInt(getString(data, offset, length), radix);
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getInteger([%s], %d, %d, %d) - Failed to get integer", Dump.dump(data), offset, length, radix);

			throw e;

		}
		
	}
	
	public static long getLong(byte[] data) throws Exception {
		
		try {
		
			return Long.parseLong(getString(data));
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getLong([%s]) - Failed to get long", Dump.dump(data));

			throw e;

		}
		
	}

	public static long getLong(byte[] data, int radix) throws Exception {
		
		try {
		
			return Long.parseLong(getString(data), radix);
	
		} catch(Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getLong([%s], %d) - Failed to get long", Dump.dump(data), radix);

			throw e;

		}
		
	}
	
	/**
	 * True only for a decimal value above zero, so "0" and negative text give false; text that is
	 * not an integer throws.
	 */
	public static boolean getBoolean(byte[] data) throws Exception {
		
		return (getInteger(data) > 0);
	
	}
	
	public static byte[] getBytes(String value) throws Exception {
		
		try {
			
			return value.getBytes("ASCII");
		
		} catch (UnsupportedEncodingException e) {
		
			ATLog.e(TAG, e, "ERROR. getBytes([%s]) - Failed to convert from string", value);
	
			throw e;

		}
		
	}
	
	/**
	 * Writes the value as ASCII decimal digits, so -42 becomes the bytes of "-42"; Locale.US keeps
	 * the digits ASCII.
	 */
	public static byte[] getBytes(int value) throws Exception {
		
		return getBytes(String.format(Locale.US, "%d", value));
	
	}
	
	public static byte[] getBytes(boolean value) throws Exception {
		
		return getBytes(value ? "1" : "0");
	
	}
	
	/**
	 * Prepends one length byte that holds only the low 8 bits of the size, so a 300-byte array
	 * gets a prefix of 0x2C.
	 */
	public static byte[] getAddDataLength(byte[] data) throws Exception {
		
		try {
			
			byte[] converted = new byte[data.length+1];
			
			converted[0] = (byte)(data.length&0xFF);
			
			System.arraycopy(data, 0, converted, 1, data.length);
			
			return converted;
		
		} catch (Exception e) {
		
			ATLog.e(TAG, e, "ERROR. getAddDataLength([%s]) - Failed to add binary length", Dump.dump(data));
	
			throw e;

		}
		
	}

}
