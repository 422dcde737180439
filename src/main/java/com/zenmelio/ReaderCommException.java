package com.zenmelio;

/**
 * The link failed or a reply frame was broken.
 */
public class ReaderCommException extends ReaderException {

	private static final long serialVersionUID = 1L;

	public ReaderCommException(String message) {
		super(message);
	}
}
