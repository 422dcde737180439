package com.norrilin;

/**
 * A failure the reader cannot recover from by itself, such as too many restarts.
 */
public class SeriousException extends ReaderException {

	private static final long serialVersionUID = 1L;

	public SeriousException(ERROR err, String info) {
		super(err, info);
	}
}
