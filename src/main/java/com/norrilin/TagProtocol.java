/*
 * Air protocols a read plan names; SimpleReadPlan falls back to Gen2 when none is given.
 */
package com.norrilin;

public class TagProtocol {
	public enum TagProtocolE {
		Gen2, ISO18000_6B
	}
}
