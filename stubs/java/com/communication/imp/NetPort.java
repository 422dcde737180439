/*
 * Stands in for the communication library's network link (not served by any registry): a TCP
 * connection to "host:port", written from its callers in com.norrilin. Comm_Read with a length
 * blocks until that many bytes arrived and fails on the read timeout or a closed connection;
 * with length 0 it returns whatever reply arrives first (one read). Baud rate is kept only to be
 * reported back.
 */
package com.communication.imp;

import com.communication.inf.Communication;
import com.communication.inf.CommunicationException;
import com.norrilin.ReaderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class NetPort implements Communication {
	private String addr;
	private String host;
	private int port;
	private Socket socket;
	private InputStream in;
	private OutputStream out;
	private int readTimeout = 4000;
	private int writeTimeout = 4000;
	private int baudRate;
	private Map<String, Object> params = new HashMap<String, Object>();

	public NetPort(String addr) {
		SetAddress(addr);
	}

	private void SetAddress(String addr) {
		int colon = addr.lastIndexOf(':');
		if (colon <= 0 || colon == addr.length() - 1)
			throw new IllegalArgumentException("address must be host:port, got " + addr);
		this.port = Integer.parseInt(addr.substring(colon + 1).trim());
		this.host = addr.substring(0, colon).trim();
		this.addr = addr;
	}

	@Override
	public Object Comm_EventObject() {
		return null;
	}

	@Override
	public synchronized boolean Comm_Open() throws CommunicationException {
		if (socket != null && socket.isConnected() && !socket.isClosed())
			return true;
		try {
			Socket s = new Socket();
			s.setTcpNoDelay(true);
			s.connect(new InetSocketAddress(host, port), writeTimeout);
			s.setSoTimeout(readTimeout);
			socket = s;
			in = s.getInputStream();
			out = s.getOutputStream();
			return true;
		} catch (IOException e) {
			throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, "open " + addr + ": " + e.getMessage());
		}
	}

	@Override
	public synchronized void Comm_Close() {
		if (socket == null)
			return;
		try {
			socket.close();
		} catch (IOException e) {
			// closing a broken link has nothing left to report
		}
		socket = null;
		in = null;
		out = null;
	}

	@Override
	public int Comm_Read(byte[] data, int off, int len) throws CommunicationException {
		InputStream is = in;
		if (is == null)
			throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, "port not open");
		try {
			if (len == 0) {
				int n = is.read(data, off, data.length - off);
				if (n < 0)
					throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, "connection closed");
				return n;
			}
			int got = 0;
			while (got < len) {
				int n = is.read(data, off + got, len - got);
				if (n < 0)
					throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, "connection closed");
				got += n;
			}
			return got;
		} catch (SocketTimeoutException e) {
			throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, "read timeout");
		} catch (IOException e) {
			throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, e.getMessage());
		}
	}

	@Override
	public int Comm_Write(byte[] data, int off, int len) throws CommunicationException {
		OutputStream os = out;
		if (os == null)
			throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, "port not open");
		try {
			os.write(data, off, len);
			os.flush();
			return len;
		} catch (IOException e) {
			throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, e.getMessage());
		}
	}

	@Override
	public void Comm_Clear() {
		InputStream is = in;
		if (is == null)
			return;
		try {
			while (is.available() > 0)
				is.skip(is.available());
		} catch (IOException e) {
			// nothing to drop from a broken link
		}
	}

	@Override
	public String Comm_GetAddr() {
		return addr;
	}

	@Override
	public synchronized void Comm_SetReadTimeout(int timeout) throws CommunicationException {
		readTimeout = timeout;
		if (socket != null) {
			try {
				socket.setSoTimeout(timeout);
			} catch (IOException e) {
				throw new CommunicationException(ReaderException.ERROR.PORT_OP_EORROR, e.getMessage());
			}
		}
	}

	@Override
	public void Comm_SetWriteTimeout(int timeout) throws CommunicationException {
		writeTimeout = timeout;
	}

	@Override
	public int Comm_GetBaudRate() {
		return baudRate;
	}

	@Override
	public void Comm_SetBaudRate(int baudRate) throws CommunicationException {
		this.baudRate = baudRate;
	}

	@Override
	public boolean Comm_SetParam(String key, Object param) throws CommunicationException {
		params.put(key, param);
		return true;
	}

	@Override
	public Object Comm_GetParam(String key) {
		return params.get(key);
	}

	@Override
	public synchronized boolean Comm_SetAddr(Object addr) throws CommunicationException {
		if (!(addr instanceof String) || socket != null)
			return false;
		try {
			SetAddress((String) addr);
		} catch (RuntimeException e) {
			throw new CommunicationException(ReaderException.ERROR.PARAMS_EORROR, e.getMessage());
		}
		return true;
	}
}
