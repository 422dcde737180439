package com.zenmelio;

import com.norrilin.GPioPin;

/**
 * A module reader on the ARM7 main board, which adds the board's network and GPIO functions.
 */
public abstract class SerialReader extends Reader {
	public abstract String[] GetIP() throws ReaderException;

	public abstract GPioPin[] IOGET_Arm() throws ReaderException;

	public abstract boolean IOSET_Arm(GPioPin[] pins) throws ReaderException;

	public abstract void SetIP(String ip, String mask, String gateway) throws ReaderException;

	public abstract void ResetModule_arm7b() throws ReaderException;
}
