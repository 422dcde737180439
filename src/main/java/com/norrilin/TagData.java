/*
 * Holds a tag's EPC bytes; it declares no constructor, so only code in this package fills the
 * field.
 */
package com.norrilin;

public class TagData {
	byte[] epc;

	public byte[] Epc() {
		return epc;
	}
}
