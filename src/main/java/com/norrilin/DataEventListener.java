/*
 * Callback that EventSourceObject.notifies calls, once per registered listener, with each
 * DataEvent.
 */
package com.norrilin;

import java.util.EventListener;

public interface DataEventListener extends EventListener {
	void fireCusEvent(DataEvent event);
}
