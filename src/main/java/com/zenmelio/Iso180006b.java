/*
 * ISO 18000-6B types: TagData reuses com.zenmelio.TagData for the tag's bytes, and LockAction
 * holds one address.
 */
package com.zenmelio;

public class Iso180006b {
	public static class TagData extends com.zenmelio.TagData {
		public TagData(byte[] data) {
			super(data);
		}
	}

	public static class LockAction extends TagLockAction {
		public final int address;

		public LockAction(int address) {
			this.address = address;
		}
	}
}
