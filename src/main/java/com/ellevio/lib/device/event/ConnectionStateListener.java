/*
 * Callback that receives each new ConnectionState of a device link.
 */
package com.ellevio.lib.device.event;

import com.ellevio.lib.device.type.ConnectionState;

public interface ConnectionStateListener {
    void onStateChanged(ConnectionState state);
}
