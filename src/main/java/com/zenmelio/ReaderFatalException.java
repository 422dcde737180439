package com.zenmelio;

/**
 * The module reported an internal assertion and needs a restart.
 */
public class ReaderFatalException extends ReaderException {

	private static final long serialVersionUID = 1L;

	public ReaderFatalException(String message) {
		super(message);
	}
}
