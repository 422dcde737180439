/*
 * Four stages a device connection moves through, from Disconnected to Connected.
 */
package com.ellevio.lib.device.type;

public enum ConnectionState
{
    Disconnected,
    Connecting,
    Listen,
    Connected
}
