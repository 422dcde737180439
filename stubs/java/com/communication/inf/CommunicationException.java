/*
 * Stands in for the communication library's link failure (not served by any registry). Its
 * callers catch it as a com.norrilin.ReaderException and read its info text, so it extends that.
 */
package com.communication.inf;

import com.norrilin.ReaderException;

public class CommunicationException extends ReaderException {

	private static final long serialVersionUID = 1L;

	public CommunicationException(ERROR err, String info) {
		super(err, info);
	}
}
