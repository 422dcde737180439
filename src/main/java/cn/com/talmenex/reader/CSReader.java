/*
 * Base class for RFID reader drivers. It holds the state flags that subclasses set and the
 * listener callbacks they fire. A subclass puts each TagInfo into tagQueue while holding a lock on
 * the queue. DispatchTagThread takes tags from that queue and passes them to onTagReadListener,
 * but only while stopRead is false. TagReadSoundThread plays a beep whenever playTagRead is set,
 * and playSound plays one-shot cues. setContext must be called before openReader, before a sound
 * thread is built and before playSound, because all of them use context.
 */
package cn.com.talmenex.reader;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import cn.com.talmenex.R;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class CSReader {
    protected String readerName;
    protected Context context;

    protected boolean readerConnected;
    protected boolean inventorying;
    protected boolean bluetoothReader;
    protected boolean netReader;
    protected boolean allowCacheData = true;
    protected int batteryPower = 0; // 0表示未充电，其他表示电池电量
    /**
     * The base setPower stores this value as given, with no check against getMinPower or
     * getMaxPower.
     */
    protected int power;
    /**
     * Read by the dispatch thread on every pass: while this is true it sleeps 500 ms at a time,
     * and queued tags wait in the queue instead of being dropped.
     */
    protected volatile boolean stopRead;

    /**
     * LinkedList is not thread-safe, so every offer and poll locks on this queue object.
     */
    protected Queue<TagInfo> tagQueue = new LinkedList<TagInfo>();
    /**
     * When set true, the dispatch loop ends on its next pass, which is at most one 500 ms sleep or
     * one listener callback later.
     */
    protected volatile boolean quitDishpatchThread = false;

 
    /**
     * One-shot request flag. The sound thread clears it after playing, so several requests made
     * within one 50 ms poll give a single beep.
     */
    protected volatile boolean playTagRead = false;
    protected volatile boolean closePlayTagReadThread = false;

    /**
     * Checked together with playTagRead. While this is false, a pending request is not cleared, so
     * turning sound back on plays the beep that was already waiting.
     */
    protected boolean isEnableTagReadSound = true;
    protected boolean isSearchingTag = false; // 是否正在查询标签
    // 以下参数在子类中设置，默认都不支持
    protected boolean isSupportReadBattery = false; // 是否支持读取电池电量
    protected boolean isSupportSearch = false; // 是否支持标签查询


    protected OnTagReadListener onTagReadListener;
    protected OnReaderErrorListener onReaderErrorListener;
    protected OnSearchFinishListener onSearchFinishListener;

    /**
     * 是否网络读写器
     *
     */
    public boolean isNetReader() {
        return netReader;
    }

    /**
     * 将指定掉的标签列表加入到查询列表之中（非设置）
     *
     * @param list
     * @return
     */
    public boolean addToSearchList(List<String> list) {
        // The base class does not support search; subclasses that support it override this method,
        // and callers can check isSupportSearch first.
        throw new UnsupportedOperationException("该读写器不支持查找操作.");
    }

    /**
     * 获取电池电量
     *
     * @return 返回 0的时候表示未充电，其他表示电池电量
     */
    public int getBatteryPower() {
        return batteryPower;
    }

    /**
     * 获取缓存数据状态
     *
     * @return 返回 是否缓存数据
     */
    public boolean isAllowCacheData() {
        return allowCacheData;
    }

    /**
     * 是否支持蓝牙RFID
     *
     */
    public boolean isBluetoothReader() {
        return bluetoothReader;
    }

    /**
     * 是否已连接读写器
     *
     */
    public boolean isConnected() {
        return readerConnected;
    }

    /**
     * 获取当前是否正在盘存
     *
     */
    public boolean isInventorying() {
        return inventorying;
    }

    // 以下参数在子类中设置，默认都不支持

    /**
     * 是否支持读取电池电量
     *
     */
    public boolean isSupportReadBattery() {
        return isSupportReadBattery;
    }

    /**
     * 是否支持标签查找
     *
     */
    public boolean isSupportSearch() {
        return isSupportSearch;
    }

    /**
     * 设置允许缓存盘存数据
     *
	 * @param allowCacheData 是否缓存数据
     */
    public void setAllowCacheData(boolean allowCacheData) {
        this.allowCacheData = allowCacheData;
    }

    /**
     * 清空缓存数据
     */
    public void clearCache(){
    }

    /**
     * 读取到标签后，将回调所设置的事件
     *
	 * @param onTagReadListener 事件
     */
    public void setOnTagReadListener(OnTagReadListener onTagReadListener) {
        this.onTagReadListener = onTagReadListener;
    }

    public void setOnReaderErrorListener(
            OnReaderErrorListener onReaderErrorListener) {
        this.onReaderErrorListener = onReaderErrorListener;
    }

    public void setOnSearchFinishListener(
            OnSearchFinishListener onSearchFinishListener) {
        this.onSearchFinishListener = onSearchFinishListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 打开读写器的实现方法
     *
     * @param reader
     * @return
     */
    public abstract boolean openReader(String reader);

    /**
     * 关闭读写器的实现方法
     */
    public abstract boolean closeReader();

	/**
     * 设置功率
     *
	 * @param power 功率
     */
    public void setPower(int power) {
        this.power = power;
    }

    /**
     * 获取当前功率
     */
    public int getPower() {
        return power;
    }

    public int getAutoOffTime() {
        // Fixed at 120 here, and setAutoOffTime has an empty body, so this value only changes if a
        // subclass overrides both methods.
        return 120;
    }

    public int getMaxPower() {
        // The base power range is 1 to 30; subclasses can raise the minimum, as KE003Reader does.
        return 30;
    }

    public int getMinPower() {
        return 1;
    }
    /**
     * 开启标签读取声音的实现方法
     */

    public abstract void openSound();

    /**
     * 关闭标签读取声音的实现方法
     */

    public abstract void closeSound();

    public void setAutoOffTime(int time) {
    }


    public void setEnableTagReadSound(boolean isEnable) {
        isEnableTagReadSound = isEnable;
    }

    /**
     * An interrupt cuts the sleep short and the exception is swallowed, which clears the
     * interrupted status, so the worker loops stop only through their volatile flags.
     */
    protected void threadSleep(int miSeconds) {
        try {
            Thread.sleep(miSeconds);
        } catch (Exception ex) {
        }
    }

    /**
     * Waits for a worker thread to end, unless it is the calling thread. An interruption ends the
     * wait and is kept on the calling thread.
     */
    protected void joinThread(Thread thread) {
        // Skipping the current thread matters because a thread that joins itself waits forever.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public abstract boolean startInventory();
    public abstract boolean stopInventory();
    /**
     * The base search methods return false, meaning search is not supported; subclasses override
     * both.
     */
    public boolean startSearchTag() {
        return false;
    }
    public boolean stopSearchTag() {
        return false;
    }

 
    /**
     * 读写器发生错误后，报错信息类
     */
    public class ReaderErrorInfo{
    	/**
    	 * There is no constructor argument or setter here, so these fields stay 0 and null unless
    	 * this class sets them.
    	 */
    	private int errorCode;
    	private String info;
    	
    	public int getErrorCode() {
    		return errorCode;
    	}
    	public String getInfo() {
    		return info;
    	}
    }

    public enum TagInventoryMode {
        INVENTORY, SEARCH
    }

    public enum TagType {
        EPC, TID, EPC_TID
    }

    /**
     * A non-static inner thread, so it reads the owning reader's stopRead, tagQueue and listener
     * directly.
     */
    public class DispatchTagThread extends Thread {
        @Override
        public void run() {
            while (!quitDishpatchThread) {
                if (stopRead) {
                    threadSleep(500);
                    continue;
                }
                try {
                    // Only the poll is done under the lock; if the queue is emptied in between,
                    // poll returns null and the check below skips it.
                    if (!tagQueue.isEmpty()) {
                        TagInfo tagInfo = null;
                        synchronized (tagQueue) {
                            tagInfo = tagQueue.poll();
                        }
                        if (tagInfo != null) {
                            // stopRead is checked again here, so a tag polled just as reading
                            // stops is dropped rather than put back.
                            if (!stopRead && onTagReadListener != null) {
                                // The listener runs on this worker thread, not on the thread that
                                // queued the tag.
                                onTagReadListener.OnTagRead(tagInfo);
                            }
                        }
                    } else {
                        threadSleep(500);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    threadSleep(500);
                }
            }
            Log.i("jlj", "Dispatch thread is stop!");
        }
    }

    /**
     * 读到标签后，标签信息类.
     */
    public class TagInfo {
        private Date timeStamp;
        private String data;
        private float rssi;
        private TagType tagType;
        private int count;
        private TagInventoryMode inventoryMode;
        private String epc;


        /**
         * The no-argument constructor leaves every field null or 0.
         */
        public TagInfo(){
        }

        public TagInfo(Date timeStamp, TagType tagType, float rssi, String data, String epc,
                       int count, TagInventoryMode inventoryMode) {
            this.timeStamp = timeStamp;
            this.tagType = tagType;
            this.rssi = rssi;
            this.data = data;
            this.count = count;
            this.inventoryMode = inventoryMode;
            this.epc = epc;
        }

        /**
         * 获取标签读到的次数
         *
         */
        public int getCount() {
            return count;
        }

        /**
         * 获取标签中的数据
         *
         */
        public String getData() {
            return data;
        }

        public String getEpc(){
            return epc;
        }

        /**
         * 获取标签的信号强度
         *
         */
        public float getRssi() {
            return rssi;
        }

        /**
         * 获取标签的类型，EPC、TID或者EPC_TID
         *
         */
        public TagType getTagType() {
            return tagType;
        }

        /**
         * 获取标签被读到的时间
         *
         */
        public Date getTimeStamp() {
            return timeStamp;
        }

        /**
         * 获取当前查询模式
         *
         */
        public TagInventoryMode getInventoryMode() {
            return inventoryMode;
        }
    }

    public class TagReadSoundThread extends Thread {
        /**
         * Applied only to mediaPlayer; the SoundPool beep sets its own volume in play.
         */
        private final static float BEEP_VOLUME = 1.0f;

        private MediaPlayer mediaPlayer;
        private SoundPool soundPool;

        public TagReadSoundThread() {
            // Built on the constructing thread, which reads resources through context, so context
            // must be set before this runs.
            initBeepSound();
        }

        private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds after each completion, so the prepared player can start again without
                // being prepared again.
                mediaPlayer.seekTo(0);
            }
        };

        private void initBeepSound() {
            if (soundPool == null) {
                // Up to 10 streams on the system stream. load returns at once and decodes the
                // sample in the background.
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
                soundPool.load(context, R.raw.beep51, 1);
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(beepListener);
                AssetFileDescriptor file = context.getResources()
                        .openRawResourceFd(R.raw.stag_read);
                try {
                    mediaPlayer.setDataSource(file.getFileDescriptor(),
                            file.getStartOffset(), file.getLength());
                    file.close();
                    mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    // A failed prepare leaves mediaPlayer null, so run() skips its release.
                    mediaPlayer = null;
                }
            }
        }

        @Override
        public void run() {
            // Polls every 50 ms, so a beep starts at most about 50 ms after it is requested.
            while (!closePlayTagReadThread) {
                if (playTagRead == true && isEnableTagReadSound == true) {
                    // Arguments are sample id 1, full left and right volume, priority 0, loop 0
                    // (play once) and normal rate 1.
                    soundPool.play(1, 1, 1, 0, 0, 1);
                    playTagRead = false;
                }
                threadSleep(50);
            }
            // Both players are released after the loop ends, so a finished sound thread cannot
            // play again.
            soundPool.release();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * 当搜索结束时，回调该接口
     *
     */
    public interface OnSearchFinishListener {
        void OnSearchFinish(Object reader);
    }

    /**
     * 当读到标签时，回调该接口
     *
     */
    public interface OnTagReadListener {
        void OnTagRead(TagInfo tagInfo);
    }

 
    /**
     * 读写器发生错误时，回调该接口
     *
     */
    public interface OnReaderErrorListener {
        void OnReaderError(ReaderErrorInfo errorInfo);
    }

    public enum SoundType {
    	connect,
    	disConnect,
    	stop,
    	tag_read
    }

    /**
     * 播放开关机等声音
     *
     */
    public void playSound(SoundType st) {
    	// Creates a new MediaPlayer on every call and releases it when playback completes. If create fails it
    	// returns null and nothing plays.
    	MediaPlayer mp = null;
    	// Each call has its own player, so calls that overlap play their sounds at the same time.
    	switch(st) {
    		case connect:
    			mp= MediaPlayer.create(context, R.raw.connect);
    			break;
    		case disConnect:
    			mp= MediaPlayer.create(context, R.raw.disconnect);
    			break;
    		case stop:
    			mp= MediaPlayer.create(context, R.raw.stop);
    			break;
    		case tag_read:
    			mp= MediaPlayer.create(context, R.raw.stag_read);
    			break;
    		default:
    			break;
    	}
		if(null != mp) {
			mp.setVolume(1.0f, 1.0f);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
		}
    }
}
