package com.norrilin;

/**
 * Reads on the given antennas with one protocol. No constructor sets a filter or tag operation,
 * so TF() and TOP() answer null.
 */
public class SimpleReadPlan extends ReadPlan {
	int[] ants;
	TagProtocol.TagProtocolE protocol;
	TagFilter filter;
	TagOp op;

	public SimpleReadPlan() {
		this(new int[0]);
	}

	public SimpleReadPlan(int[] ants) {
		this(ants, TagProtocol.TagProtocolE.Gen2);
	}

	public SimpleReadPlan(int[] ants, TagProtocol.TagProtocolE protocol) {
		this.ants = ants;
		this.protocol = protocol;
	}

	public TagFilter TF() {
		return filter;
	}

	public TagOp TOP() {
		return op;
	}

	public int[] Ants() {
		return ants;
	}

	public TagProtocol.TagProtocolE TagProtocol() {
		return protocol;
	}
}
