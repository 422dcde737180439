package com.norrilin.board;

import com.norrilin.GPioPin;
import com.norrilin.ReaderException;

/**
 * Network and GPIO functions of the ARM7 main board a reader module may sit on.
 */
public interface Arm7Board {
	String[] GetIP_arm7b() throws ReaderException;

	GPioPin[] GpioGet_arm7b() throws ReaderException;

	boolean GpioSet_arm7b(GPioPin[] pins) throws ReaderException;

	void SetIP_arm7b(String ip, String mask, String gateway) throws ReaderException;

	void ResetModule_arm7b() throws ReaderException;
}
