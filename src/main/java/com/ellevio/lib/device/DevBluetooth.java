/*
 * Manages one RFCOMM link to a remote device, either by dialing out to an address or by accepting
 * an incoming connection, and feeds the received bytes into the pipe that Device exposes to
 * readers. connect() starts a ConnectingThread and listen() starts a ListenThread; whichever one
 * obtains a socket hands it to startReceive, which cancels the other helper threads and starts a
 * single ReceiveThread. The three thread fields are shared state guarded by the instance lock, and
 * at most one of each exists at a time. ReceiveThread sets Connected once its pipe is created and
 * Disconnected when a read fails, while write() sends through the current ReceiveThread only in
 * the Connected state.
 */
package com.ellevio.lib.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.diagnostics.Dump;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * DevBluetooth
 *
 * Bluetooth 연결 및 데이터 수신.
 */
public class DevBluetooth extends Device {

	private static final String NAME = "RfidManager";
	private static final UUID VCP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private static final int MAX_BUF_SIZE = 1024;

	private ConnectingThread connecting;
	private ListenThread listen;
	private ReceiveThread receive;

	public DevBluetooth() {
		TAG = DevBluetooth.class.getSimpleName();
		connecting = null;
		listen = null;
		receive = null;
	}

	/**
	 * 디바이스 연결.
	 *
	 * 디바이스와 연결한다.
	 *
	 * @param address 디바이스 주소
	 */
	@SuppressLint("NewApi")
	public synchronized void connect(String address) {

		if (DEBUG) ATLog.d(TAG, "DEBUG. connect('%s')", address);

		// A pending outgoing attempt is closed only while the state is Connecting; an existing
		// receiver is always torn down, so the new link replaces it rather than running beside it.
		if (mState == ConnectionState.Connecting) {
			if (connecting != null) {
				connecting.cancel();
				connecting = null;
			}
		}

		if (receive != null) {
			receive.cancel();
			receive = null;
		}

		// The socket is created in the ConnectingThread constructor on the calling thread, but the
		// blocking connect happens later in run(), so this method returns at once with the state
		// set to Connecting.
		BluetoothDevice device = mAdapter.getRemoteDevice(address);
		connecting = new ConnectingThread(device);
		connecting.start();

		setState(ConnectionState.Connecting);
	}

	/**
	 * 디바이스 Listen.
	 *
	 * 디바이스에서 연결될때까지 대기한다.
	 */
	public synchronized void listen() {

		if (DEBUG) ATLog.d(TAG, "DEBUG. listen()");

		if (connecting != null) {
			connecting.cancel();
			connecting = null;
		}

		if (receive != null) {
			receive.cancel();
			receive = null;
		}

		// A listener that is already running is kept rather than replaced, so repeated calls open
		// only one server socket.
		if (listen == null) {
			listen = new ListenThread();
			listen.start();
		}

		setState(ConnectionState.Listen);
	}

	/**
	 * 디바이스 연결해제.
	 *
	 * 디바이스와 연결 해제 또는 Listen이 해제된다.
	 */
	public synchronized void disconnect() {

		if (DEBUG) ATLog.d(TAG, "DEBUG. disconnect()");

		// The receiver goes first because its cancel closes the pipe and socket and then joins the
		// thread, so no more data reaches readers after this point.
		if (receive != null) {
			receive.cancel();
			receive = null;
		}

		if (connecting != null) {
			connecting.cancel();
			connecting = null;
		}

		if (listen != null) {
			listen.cancel();
			listen = null;
		}

		setState(ConnectionState.Disconnected);
	}

	/**
	 * 디바이스명 또는 모델명 반환.
	 * @return 디바이스명 or 모델명
	 */
	public synchronized String getName() {
		return "";
	}

	/**
	 * 디바이스 주소.
	 * @return 디바이스 주소
	 */
	public synchronized String getAddress() {
		return "";
	}

	/**
	 * 데이터 전송.
	 *
	 * @param data 전송할 데이터.
	 */
	public synchronized void write(byte[] data) throws Exception {

		ReceiveThread ct;

		synchronized(this) {
			// Outside Connected the data is silently dropped with no exception; the receiver is
			// captured under the lock so the send itself uses a stable reference.
			if (mState != ConnectionState.Connected) return;
			ct = receive;
		}

		try {
			ct.write(data);
		}
		catch (IOException e) {
			throw e;
		}
	}

	@Override
	public void waitConnection() {
	}

	@Override
	public String toString() {
		return "";
	}

	/**
	 * Connect.
	 */
	private class ConnectingThread extends Thread {

		private final BluetoothDevice device;
		private final BluetoothSocket socket;

		/**
		 * 생성자.
		 *
		 * @param device 디바이스 정보.
		 */
		public ConnectingThread(BluetoothDevice device) {

			this.device = device;

			BluetoothSocket tmp = null;

			try {
				tmp = this.device.createInsecureRfcommSocketToServiceRecord(VCP_UUID);
			} catch (IOException ex) {
				ATLog.e(TAG, ex, "ERROR. $ConnectingThread.Contructor() - Failed to create bluetooth socket");
			}

			socket = tmp;
		}

		@Override
		public void run() {
			ATLog.i(TAG, "+++ INFO. $ConnectingThread.run()");

			if (socket == null) {
				// Taken under the lock, so Disconnected follows the Connecting that connect() sets.
				synchronized (DevBluetooth.this) {
					connectFailed();
				}
				return;
			}

			// Discovery is cancelled first because an active device scan slows a connection
			// attempt.
			mAdapter.cancelDiscovery();

			try {
				socket.connect();
			} catch (IOException ex) {
				// A failed connect ends in Disconnected; cancel() closing the socket from another
				// thread also makes connect throw and lands here.
				connectFailed();

				try {
					socket.close();
				} catch (IOException cl) {
					ATLog.e(TAG, ex, "--- ERROR. $ConnectingThread.run() - Failed to close bluetooth socket during connection failure");
				}

				return;
			}

			// Cleared under the lock before startReceive, so that startReceive does not call
			// cancel() on this thread and close the socket that has just connected.
			synchronized (DevBluetooth.this) {
				if (connecting != this) {
					cancel();
					return;
				}
				connecting = null;
				startReceive(socket, device);
			}

			ATLog.i(TAG, "--- INFO. $ConnectingThread.run()");
		}

		public void cancel() {
			if (socket == null) return;
			try {
				socket.close();
			} catch (IOException ex) {
				ATLog.e(TAG, ex, "ERROR. $ConnectingThrad.cancel() - Failed to close bluetooth socket");
			}
		}
	}

	/**
	 * Listen
	 */
	private class ListenThread extends Thread {

		private final BluetoothServerSocket socket;

		/**
		 * 생성자.
		 */
		public ListenThread() {

			BluetoothServerSocket tmp = null;

			try {
				tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, VCP_UUID);
			} catch (IOException ex) {
				ATLog.e(TAG, ex, "ERROR. $ListenThread.Contructor() - Failed to listen bluetooth server socket");
			}

			socket = tmp;
		}

		@Override
		public void run() {
			ATLog.i(TAG, "+++ INFO. $ListenThread.run()");

			if (socket == null) {
				synchronized (DevBluetooth.this) {
					if (listen == this) {
						listen = null;
						setState(ConnectionState.Disconnected);
					}
				}
				return;
			}

			// Loops until a link exists; accept blocks, and closing the server socket through
			// cancel() makes it throw, which ends the loop.
			while(mState != ConnectionState.Connected) {

				BluetoothSocket tmp;
				try {
					tmp = socket.accept();
				} catch (IOException ex) {
					ATLog.e(TAG, ex, "--- ERROR. $ListenThread.run() - Failed to accept slave socket");
					break;
				}

				if (tmp != null) {
					synchronized (DevBluetooth.this) {
						// The state is checked under the lock so that a socket accepted after
						// disconnect, or after another link was already established, is closed
						// instead of replacing it. startReceive closes this thread's own server
						// socket, so the next accept throws and the loop ends even before the
						// receiver has set Connected.
						switch(mState) {
						case Listen:
						case Connecting: {
							startReceive(tmp, tmp.getRemoteDevice());
						} break;
						case Disconnected:
						case Connected: {
							try {
								tmp.close();
							} catch (IOException ex) {
								ATLog.e(TAG, ex, "ERROR. $ListenThread.run() - Failed to could not close unwanted socket");
							}
						} break;
						}
					}
				}
			}

			ATLog.i(TAG, "--- INFO. $ListenThread.run()");
		}

		public void cancel() {
			if (socket == null) return;
			try {
				socket.close();
			} catch (IOException ex) {
				ATLog.e(TAG, ex, "ERROR. $ListenThread.cancel() - Failed to close listen bluetooth server socket");
			}
		}
	}

	/**
	 * 데이터 수신.
	 */
	private class ReceiveThread extends Thread {

		private final BluetoothSocket socket;
		private final InputStream input;
		private final OutputStream output;

		/**
		 * 생성자.
		 *
		 * @param socket 연결된 소켓 객체.
		 */
		public ReceiveThread(BluetoothSocket socket) {

			this.socket = socket;

			OutputStream tmp_out = null;
			InputStream tmp_in = null;

			try {
				tmp_in = this.socket.getInputStream();
				tmp_out = this.socket.getOutputStream();
			} catch (IOException ex) {
			}

			input = tmp_in;
			output = tmp_out;
		}

		@Override
		public void run() {

			ATLog.i(TAG, "+++ INFO. $ReceiveThread.run()");

			// Each read takes at most MAX_BUFFER_SIZE (2048) bytes from the socket.
			byte[] buffer = new byte[MAX_BUFFER_SIZE];
			int read;

			// A fresh pipe is created for every link, so a consumer must call getReader() again
			// after each Connected notification to get the current stream.
			if (!createStream()) {
				setState(ConnectionState.Disconnected);
				return;
			}

			setState(ConnectionState.Connected);
			read = 0;

			while(true) {
				try {
					read = input.read(buffer);
					if (DEBUG) ATLog.d(TAG, "RECV. [%4d] [%s]", read, Dump.dump(buffer, read));
					// Bytes are pushed into the pipe; once the reader side holds MAX_STREAM_SIZE
					// unread bytes the piped writer blocks, which stalls socket reads until a
					// consumer drains it.
					mWriter.write(buffer, 0, read);
					ATLog.d(TAG, "@@@@ DEBUG. RECV. [%4d]", mReader.available());
				} catch (Exception ex) {
					ATLog.e(TAG, ex, "ERROR. $ReceiveThread.run() - Failed to receive data... [%d]", read);
					setState(ConnectionState.Disconnected);
					break;
				}
			}

			ATLog.i(TAG, "--- INFO. $ReceiveThread.run()");
		}

		/**
		 * Closing the pipe and the socket unblocks read() in run(), and the join then waits for
		 * that thread to exit before a new receiver can be started.
		 */
		public void cancel() {
			destroyStream();
			try {
				socket.close();
				input.close();
				output.close();
			} catch (IOException ex) {
				ATLog.e(TAG, ex, "ERROR. $ReceiveThread.cancel() - Failed to close bluetooth socket");
			}

			if (isAlive()) {
				try {
					join();
				} catch (InterruptedException ex) {
				}
			}
		}

		/**
		 * Synchronized on the receiver so that concurrent sends do not interleave their bytes on
		 * the output stream.
		 */
		public synchronized void write(byte[] data) throws IOException {

			if (DEBUG) ATLog.d(TAG, "SEND. [%4d] [%s]", data.length, Dump.dump(data));

			try {
				output.write(data);
			} catch (IOException ex) {
				throw ex;
			}
		}
	}

	/**
	 * Called from either helper thread once it holds a connected socket. Every other helper is
	 * cancelled first so that only this socket stays active, and an old receiver is joined before
	 * the new one takes its place.
	 */
	private synchronized void startReceive(BluetoothSocket socket, BluetoothDevice device) {

		if (DEBUG) ATLog.d(TAG, "DEBUG. start receive()");

		if (connecting != null) {
			connecting.cancel();
			connecting = null;
		}

		if (listen != null) {
			listen.cancel();
			listen = null;
		}

		if (receive != null) {
			receive.cancel();
			receive = null;
		}

		receive = new ReceiveThread(socket);
		receive.start();
	}

	private void connectFailed() {
		setState(ConnectionState.Disconnected);
	}
}
