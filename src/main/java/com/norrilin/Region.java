package com.norrilin;

/**
 * Regulatory regions a reader can be set to; Unknown reports a region the device cannot name.
 */
public class Region {
	public enum RegionE {
		NA, China, Europe, Korea, Unknown
	}
}
