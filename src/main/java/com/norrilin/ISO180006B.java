package com.norrilin;

/**
 * ISO 18000-6B filter (the tag's data to match) and lock action (the byte address to lock).
 */
public class ISO180006B {
	public static class ISO6BTagFilter extends TagFilter {
		public byte[] data;
	}

	public static class LockAction extends TagLockAction {
		public int address;
	}
}
