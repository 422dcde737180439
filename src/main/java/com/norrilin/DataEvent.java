package com.norrilin;

import java.util.EventObject;

/**
 * An event whose source is the payload: tag reads, a module's tag batch or a status text.
 */
public class DataEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public DataEvent(Object source) {
		super(source);
	}
}
