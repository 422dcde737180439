package com.zenmelio;

import com.norrilin.ReadPlan;

/**
 * Read plan of the tag-reader library; it shares the weight of com.norrilin.ReadPlan, so a set of
 * them makes a com.zenmelio.MultiReadPlan.
 */
public class SimpleReadPlan extends ReadPlan {
	int[] antennas;
	TagProtocol protocol;
	TagFilter filter;
	TagOp op;

	public SimpleReadPlan(int[] antennas, TagProtocol protocol) {
		this.antennas = antennas;
		this.protocol = protocol;
	}

	public SimpleReadPlan(int[] antennas, TagProtocol protocol, TagFilter filter, int weight) {
		this(antennas, protocol, filter, null, weight);
	}

	public SimpleReadPlan(int[] antennas, TagProtocol protocol, TagFilter filter, TagOp op, int weight) {
		super(weight);
		this.antennas = antennas;
		this.protocol = protocol;
		this.filter = filter;
		this.op = op;
	}
}
