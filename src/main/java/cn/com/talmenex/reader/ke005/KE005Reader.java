/*
 * Adapts a handheld UHF module reached through UHFRManager to the CSReader contract by polling it
 * instead of using callbacks. A TagReadThread runs timed 50 ms inventories while stopRead is false
 * and the reader is open, and passes tags to onTagReadListener. The start and stop methods mostly
 * flip stopRead, allowCacheData and the module's inventory filter. In inventory mode, _epcList
 * acts as a seen-set so each EPC is reported once. In search mode, every read of the filtered tag
 * is reported. A TagReadSoundThread is started alongside and told to quit through
 * closePlayTagReadThread.
 */
package cn.com.talmenex.reader.ke005;

import android.media.SoundPool;
import android.util.Log;

import cn.com.talmenex.reader.CSReader;

import com.BRMicro.Tools;
import com.handheld.uhfr.UHFRManager;
import com.uhf.api.cls.Reader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KE005Reader extends CSReader {
    UHFRManager Mreader;
    TagReadThread tagReadThread;
    /**
     * A concurrent map, because the polling thread adds EPCs while caller threads clear it.
     */
    private Map<String, String> _epcList = new ConcurrentHashMap<String, String>();
    private TagInventoryMode _tagInventoryType = TagInventoryMode.INVENTORY;
    SoundPool soundPool;
    TagReadSoundThread tagReadSoundThread;

    @Override
    public boolean openReader(String deviceMac) {
        // A second open returns true without doing anything.
        if (readerConnected) return true;
        Mreader = UHFRManager.getIntance();
        if (Mreader == null)
            return false;
        allowCacheData =true;
        clearCache();
        if (tagReadThread == null) {
            // The polling thread idles in 500 ms sleeps until a start call clears stopRead.
            stopRead= true;
            quitDishpatchThread =false;
            tagReadThread = new TagReadThread();
            tagReadThread.start();
            threadSleep(50);
        }
        if (tagReadSoundThread == null) {
            closePlayTagReadThread = false;
            tagReadSoundThread = new TagReadSoundThread();
            tagReadSoundThread.start();
            threadSleep(50);
        }
        readerConnected = true;
        playSound(SoundType.connect);
        return true;
    }
    @Override
    public boolean closeReader() {
        inventorying =false;
        readerConnected = false;
        // The polling thread is waited for and the sound thread gets 100 ms to see its quit flag
        // before the references are dropped and the manager is closed.
        quitDishpatchThread =true;
        joinThread(tagReadThread);
        threadSleep(100);
        closePlayTagReadThread = true;
        threadSleep(100);
        tagReadThread = null;
        tagReadSoundThread = null;
        if (Mreader != null) {
            Mreader.close();

        }
        this.Mreader = null;
        playSound(SoundType.disConnect);
        return true;
    }

    @Override
    public boolean startInventory() {
        if (!readerConnected) {
            return  false;
        }
        // Inventory caches EPCs, so repeats are dropped, and enables the read sound.
        allowCacheData = true;
        setEnableTagReadSound(true);
        // A filter left by an earlier search is cancelled.
        if (_tagInventoryType == TagInventoryMode.SEARCH) {
            Mreader.setCancleInventoryFilter();
        }
        _tagInventoryType = TagInventoryMode.INVENTORY;
        stopRead = false;
        return true;
    }

    @Override
    public boolean startSearchTag() {
        if (!readerConnected) {
            return  false;
        }
        // Search turns off caching and sound; because any old filter is cancelled, this call runs
        // unfiltered until addToSearchList sets one.
        allowCacheData = false;
        setEnableTagReadSound(false);
        if (_tagInventoryType == TagInventoryMode.SEARCH) {
            Mreader.setCancleInventoryFilter();
        }
        _tagInventoryType = TagInventoryMode.SEARCH;
        stopRead = false;
        return true;
    }

    @Override
    public boolean addToSearchList(List<String> epcList) {
        // The sound is turned off even when the call then returns false.
        setEnableTagReadSound(false);
        if (!readerConnected) {
            return false;
        }
        if (epcList.size() == 0) {
            return false;
        }
        // The module takes a single filter, so more than one EPC throws.
        if (epcList.size() > 1) {
            throw new UnsupportedOperationException("该读写器一次只能查找一种标签.");
        }
        // Runs while _tagInventoryType still holds the previous mode, so an old filter is
        // cancelled only if that mode was SEARCH; it also plays the stop sound.
        stopInventory();
        _epcList.clear();
        _tagInventoryType = TagInventoryMode.SEARCH;
        String filterData = epcList.get(0);
        // A leading "4000" or "3000" is removed, then every 'x', e.g. "3000E2x8011" becomes
        // "E28011", which is sent as three bytes.
        if (filterData.startsWith("4000") ||filterData.startsWith("3000")) {
            filterData = filterData.substring(4);
        }
        filterData = filterData.replace("x","");
        Mreader.setInventoryFilter(Tools.HexString2Bytes(filterData), 1, 2, true);
        stopRead = false;
        return true;

    }

    @Override
    public boolean stopSearchTag() {
        // Only stopRead changes; the filter stays set and no stop command reaches the module.
        stopRead = true;
        return true;
    }

    @Override
    public boolean stopInventory() {
        // Without a manager, only stopRead and the sound are changed.
        if (Mreader != null) {
            Mreader.stopTagInventory();
            if (_tagInventoryType == TagInventoryMode.SEARCH) {
                Mreader.setCancleInventoryFilter();
            }
        }
        stopRead = true;
        playSound(SoundType.stop);
        return true;
    }

    @Override
    public void clearCache() {
        playSound(SoundType.stop);
        _epcList.clear();

    }

    @Override
    public int getMaxPower() {
        return 30;
    }

    @Override
    public int getMinPower() {
        return 5;
    }

    @Override
    public boolean isNetReader() {
        return true;
    }

    @Override
    public void setPower(int value) {
        if(Mreader==null) return;
        // The same value is passed for both arguments, and getPower reads back the first; it
        // returns 30 when the manager is closed.
        Mreader.setPower(value,value);
    }
    @Override
    public int getPower() {
        if (Mreader != null) {
            return Mreader.getPower()[0];
        }
        else return  30;
    }

    @Override
    public void openSound() {

    }

    @Override
    public void closeSound() {

    }



    public class TagReadThread extends Thread {
        public void run() {
            while (!quitDishpatchThread) {
                // When stopped or closed, the thread checks again every 500 ms, so a start can
                // take up to that long to take effect.
                if (stopRead || !readerConnected) {
                    threadSleep(500);
                } else {
                    //Read
                    try {
                        List<Reader.TAGINFO> list = Mreader.tagInventoryByTimer((short) 50);
                        if (list != null && list.size() > 0) {
                            for (Reader.TAGINFO info : list) {
                                byte[] epc = info.EpcId;
                                String strUid = Reader.bytes_Hexstr(info.EpcId);
                                Log.i("ReadKC300Tag", String.format("epc:%s", strUid));
                                // in inventory mode only tags not yet in the cache are reported
                                if (_tagInventoryType == TagInventoryMode.SEARCH || !_epcList.containsKey(strUid)) {
                                    // Only inventory mode with caching allowed adds to the
                                    // seen-set, so a search never hides later reads.
                                    if (isAllowCacheData() && _tagInventoryType == TagInventoryMode.INVENTORY) {
                                        _epcList.put(strUid, strUid);
                                    }
                                    if (_tagInventoryType == TagInventoryMode.INVENTORY) {
                                        // Only newly seen inventory tags raise playTagRead.
                                        playTagRead = true;
                                    }

                                    TagInfo tagInfo = new TagInfo(new Date(), TagType.EPC, info.RSSI, strUid, strUid, info.ReadCnt, _tagInventoryType);
                                    // stopRead is checked again because a stop can arrive during
                                    // the 50 ms read; tags read then are dropped.
                                    if (!stopRead && onTagReadListener != null)
                                        onTagReadListener.OnTagRead(tagInfo);
                                }
                            }
                        }
                        threadSleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                        threadSleep(500);
                    }
                }

            }
            Log.i("TagRead", "Dispatch thread is stop!");

        }
    }

}
