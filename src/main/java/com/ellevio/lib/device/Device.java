/*
 * Base for a connection that delivers incoming bytes through a pipe: a subclass writes received
 * data into mWriter, and consumers read it from the stream returned by getReader(). State changes
 * go through setState, which records the new ConnectionState and notifies the registered listener
 * on a new thread, calling waitConnection() first when the state is Connected. createStream and
 * destroyStream bracket the pipe of each connection, so the reader is replaced for every new link.
 */
package com.ellevio.lib.device;

import android.bluetooth.BluetoothAdapter;

import com.ellevio.lib.device.event.ConnectionStateListener;
import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.diagnostics.ATLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Device.
 *
 * 통신하는 디바이스에 대한 추상 클래스.
 *
 */
public abstract class Device {

    /**
     * 최대 버퍼 크기
     */
    public static final int MAX_BUFFER_SIZE = 2048;

    /**
     * 최대 스트림 크기
     */
    public static final int MAX_STREAM_SIZE = 16384;

    /**
     * Static, so a subclass constructor that assigns it changes the tag for all instances.
     */
    protected static String TAG = "Device";

    protected boolean DEBUG = false;

    protected ConnectionState mState = ConnectionState.Disconnected;
    protected ConnectionStateListener mStateChanged = null;

    protected BluetoothAdapter mAdapter;
    protected PipedOutputStream mWriter = null;
    protected PipedInputStream mReader = null;
    protected boolean mIsConnectComplete = false;


    /**
     * 생성자.
     */
    public Device() {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setStateChangedListener(ConnectionStateListener cl) {
        mStateChanged = cl;
    }

    /**
     * Repeated states are ignored, so the listener only hears about changes. Each notification
     * runs on its own thread and reports the state passed to this call while it is still the
     * current one; a state replaced before its thread reports it is dropped, since the newer
     * state's thread reports that one.
     */
    public void setState(final ConnectionState state) {

        if (mState == state) return;
        mState = state;

        if (mStateChanged != null) {
            new Thread(new Runnable() {
                public void run() {
                    if (state == ConnectionState.Connected) {
                        waitConnection();
                    }
                    if (mState == state) mStateChanged.onStateChanged(state);
                }
            }).start();
        }
    }

    public ConnectionState getState() {
        return mState;
    }



    /**
     * 디바이스 연결.
     *
     *
     * @param arg1 디바이스 정보
     */
    public abstract void connect(String arg1);

    /**
     * 디바이스 Listen.
     *
     * 디바이스에서 연결될때까지 대기한다.
     */
    public abstract void listen();

    /**
     * 디바이스 연결해제.
     *
     * 디바이스와 연결 해제 또는 Listen이 해제된다.
     */
    public abstract void disconnect();

    /**
     * 디바이스명 또는 모델명 반환.
     * @return 디바이스명 or 모델명
     */
    public abstract String getName();

    /**
     * 디바이스 주소.
     * @return 디바이스 주소
     */
    public abstract String getAddress();

    /**
     * 데이터 전송.
     *
     * @param data 전송할 데이터
     */
    public abstract void write(byte[] data) throws Exception;

    public abstract void waitConnection();

    /**
     * Null until createStream first succeeds, and null again after destroyStream.
     */
    public InputStream getReader() {
        return mReader;
    }

    protected boolean createStream() {
        try {
            mWriter = new PipedOutputStream();
            // The reader is connected to the writer with a buffer of MAX_STREAM_SIZE (16384)
            // bytes. Both references are replaced, so a consumer still holding the old stream
            // keeps reading the old pipe.
            mReader = new PipedInputStream(mWriter, MAX_STREAM_SIZE);
        }
        catch (IOException e) {
            ATLog.e(TAG, e, "ERROR. Failed to create stream");
            return false;
        }
        ATLog.i(TAG, "INFO. Create stream");
        return true;
    }

    /**
     * Close errors are ignored and both fields are nulled regardless, so a second call only logs.
     */
    protected void destroyStream() {
        if (mWriter != null) {
            try {
                mWriter.close();
            }
            catch (IOException e) {
            }
            mWriter = null;
        }

        if (mReader != null) {
            try {
                mReader.close();
            }
            catch (IOException e) {
            }
            mReader = null;
        }
        ATLog.i(TAG, "INFO. Destroy stream");
    }
}
