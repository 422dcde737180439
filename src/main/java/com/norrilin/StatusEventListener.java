/*
 * Receives the source object of each status DataEvent passed through
 * EventSourceObject.notifies_status.
 */
package com.norrilin;

public interface StatusEventListener {
	void StatusCatch(Object source);
}
