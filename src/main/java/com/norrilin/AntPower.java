package com.norrilin;

/**
 * Power setting of one antenna port.
 */
public class AntPower {
	public int antid;
}
