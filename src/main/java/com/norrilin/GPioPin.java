/*
 * Holds one GPIO pin's number and level; ID and High hand them out read-only.
 */
package com.norrilin;

public class GPioPin {
	int id;
	boolean high;

	public GPioPin(int id, boolean high) {
		this.id = id;
		this.high = high;
	}

	public int ID() {
		return id;
	}

	public boolean High() {
		return high;
	}
}
