/*
 * Reader models and antenna counts. Reader.Create takes the antenna count as
 * AntTypeE.ordinal() + 1, so the constants run from one antenna upwards.
 */
package com.norrilin;

public class ReaderType {
	public enum AntTypeE {
		ONE_ANT, TWO_ANTS, THREE_ANTS, FOUR_ANTS
	}

	public enum ReaderTypeE {
		M5E_NA7_ONEANTS, M5E_NA7_TWOANTS, M5E_NA7_THREEANTS, M5E_NA7_FOURANTS, M5E_A7_TWOANTS, M5E_A7_FOURANTS,
		M6E_A7_FOURANTS, MT100_ONEANTS, MT200_TWOANTS, M45_FOURANTS
	}
}
