package com.zenmelio;

/**
 * Failure reported by the tag-reader library; com.norrilin.ZenmeLioReader maps it, by class name,
 * onto its own exceptions.
 */
public class ReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReaderException(String message) {
		super(message);
	}
}
