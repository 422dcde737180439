/*
 * Stands in for the communication library's link interface (not served by any registry): the byte
 * link the reader API talks through. Written from its callers: com.norrilin readers and
 * HardWareDetector, r902Command, com.zenmelio.SLBthReader and com.miderix.api.cls.Comm_Bluetooth,
 * which implements it. Comm_Read blocks until len bytes have arrived or fails; a len of 0 reads
 * whatever reply is pending.
 */
package com.communication.inf;

public interface Communication {
	Object Comm_EventObject();

	boolean Comm_Open() throws CommunicationException;

	void Comm_Close();

	int Comm_Read(byte[] data, int off, int len) throws CommunicationException;

	int Comm_Write(byte[] data, int off, int len) throws CommunicationException;

	void Comm_Clear();

	String Comm_GetAddr();

	void Comm_SetReadTimeout(int timeout) throws CommunicationException;

	void Comm_SetWriteTimeout(int timeout) throws CommunicationException;

	int Comm_GetBaudRate();

	void Comm_SetBaudRate(int baudRate) throws CommunicationException;

	boolean Comm_SetParam(String key, Object param) throws CommunicationException;

	Object Comm_GetParam(String key);

	boolean Comm_SetAddr(Object addr) throws CommunicationException;
}
