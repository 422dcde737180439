package com.norrilin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands data events to the data listeners and status events, as their source, to the status
 * listeners.
 */
public class EventSourceObject {
	private List<DataEventListener> dataListeners = new CopyOnWriteArrayList<DataEventListener>();
	private List<StatusEventListener> statusListeners = new CopyOnWriteArrayList<StatusEventListener>();

	public void addDataEventListener(DataEventListener listener) {
		dataListeners.add(listener);
	}

	public void addStatusEventListener(StatusEventListener listener) {
		statusListeners.add(listener);
	}

	public void notifies(DataEvent event) {
		for (DataEventListener l : dataListeners)
			l.fireCusEvent(event);
	}

	public void notifies_status(DataEvent event) {
		for (StatusEventListener l : statusListeners)
			l.StatusCatch(event.getSource());
	}
}
