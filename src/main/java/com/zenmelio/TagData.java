package com.zenmelio;

/**
 * A tag's EPC; as a filter it selects that tag.
 */
public class TagData implements TagFilter {
	byte[] epc;

	public TagData(byte[] epc) {
		this.epc = epc;
	}

	public byte[] epcBytes() {
		return epc;
	}
}
