package com.zenmelio;

/**
 * The module answered with a non-zero status code.
 */
public class ReaderCodeException extends ReaderException {

	private static final long serialVersionUID = 1L;

	private int code;

	public ReaderCodeException(int code) {
		super(String.format("Reader status 0x%04x", code));
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
