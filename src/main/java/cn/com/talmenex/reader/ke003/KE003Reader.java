/*
 * Bluetooth reader driver built on SwingAPI. SwingAPI reports events to receiveHandler.
 * handleReaderMessage turns tag messages into TagInfo objects and queues them for
 * DispatchTagThread, and it reports the end of a search straight to the search listener.
 * openReader connects and waits on SwingAPI's synObj, then sets up the device: saved power and
 * buzzer values from the "ke003" preferences, and a single dispatch thread. The inventory and
 * search methods switch the device mode and set stopRead and inventorying, which decide whether
 * queued tags are delivered.
 */
package cn.com.talmenex.reader.ke003;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.talmenex.reader.CSReader;

import java.util.Date;
import java.util.List;

/**
 * 基于SwingAPI的蓝牙读写器
 */
public class KE003Reader extends CSReader {
    private static final String LOG_TAG = "KE003Reader";

    /**
     * Created once per open: the null check in openReader prevents a second thread, and
     * closeReader clears this reference so the next open starts a new one.
     */
    DispatchTagThread dispatchTagThread;
    private SwingAPI reader;

    /**
     * Buzzer level sent by the start methods; it is also the default for the saved "buzz"
     * preference.
     */
    private int volume = 3;

    /**
     * A Handler built with no Looper uses the Looper of the creating thread, so messages are
     * handled on that thread.
     */
    private Handler receiveHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handleReaderMessage(msg);
        }
    };

    // 消息类型：17 盘存到标签，19 查找到标签，20 查找结束
    private synchronized void handleReaderMessage(Message msg) {
        TagInfo tagInfo = null;
        String epc = "";
        if (msg.what == 17 || msg.what == 19) {
            byte[] data = (byte[]) msg.obj;
            // Only the first arg1 bytes are decoded, using the platform default charset.
            String strId = new String(data, 0, msg.arg1);
            if (msg.what == 17) {
                // An ID of 4 characters or fewer leaves epc empty. For example, "3000E200" gives
                // data "3000E200" and epc "E200".
                if (strId.length() > 4) {
                    //去除PC值
                    epc = strId.substring(4);
                }
                tagInfo = new TagInfo(new Date(), KE003Reader.TagType.EPC, 0, strId, epc, 1, KE003Reader.TagInventoryMode.INVENTORY);
            } else {
                // A search result is comma-separated. For example, "01,3000ABCD" gives epc "ABCD",
                // and "01,ABCD" keeps "ABCD" as it is.
                String[] arr = strId.split(",");
                // An entry with no second field, or whose first field starts with "00000", creates
                // no tag.
                if (arr.length > 1 && !arr[0].startsWith("00000")) {
                    //去除PC值
                    epc = arr[1].toString();
                    if (epc.startsWith("3000") || epc.startsWith("4000")) {
                        epc = epc.substring(4);
                    }
                    tagInfo = new TagInfo(new Date(), KE003Reader.TagType.EPC, 0, epc, epc, 1, KE003Reader.TagInventoryMode.SEARCH);
                }
            }
        } else if (msg.what == 20 && onSearchFinishListener != null) {
            // The finish callback runs directly on the Handler's thread and does not pass through
            // the queue.
            onSearchFinishListener.OnSearchFinish(this);
        }

        if (tagInfo != null) {
            // Locks on the same object that DispatchTagThread locks on when it polls.
            synchronized (tagQueue) {
                tagQueue.offer(tagInfo);
            }
        }
    }

    @Override
    public boolean openReader(String address) {
        if (null == context) {
            Log.e(LOG_TAG, "context is null");
            return false;
        }
        // One SwingAPI is kept and reused for every later open.
        if (reader == null) {
            reader = new SwingAPI(context, receiveHandler);
        }

        if (reader.isConnected()) {
            reader.stop();
        }

        reader.connect(address);
        // Waits with no timeout until synObj is notified; an interrupt is printed and the method
        // goes on to check the connection.
        synchronized (reader.synObj) {
            try {
                reader.synObj.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.i(LOG_TAG, "Connect result:" + reader.isConnected());

        threadSleep(1000);
        if (reader.isConnected()) {
            clearCache();
            // stopRead is left true, so the dispatcher holds any tags until a start method clears
            // it.
            stopRead = true;
            stopInventory();
            threadSleep(50);
            reader.setLanguage(1);
            reader.swing_setContinuous(true);
            reader.swing_setAllTagReport(false);

            // The defaults are power 30 and buzzer 3. setPower applies its range check, so a power
            // of 30 sends swing_setPower(0).
            SharedPreferences p = context.getSharedPreferences("ke003", Context.MODE_PRIVATE);
            int power = p.getInt("power", 30);
            int buzz = p.getInt("buzz", volume);
            reader.swing_setBuzzerVolume(buzz);
            setPower(power);

            if (dispatchTagThread == null) {
                //开始将队列里面的标签数据发送出去
                quitDishpatchThread = false;
                dispatchTagThread = new DispatchTagThread();
                dispatchTagThread.start();

                threadSleep(50);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean closeReader() {
        if (reader != null) {
            // The buzzer is set to 1 before reading stops and the link closes.
            reader.swing_setBuzzerVolume(1);
            stopInventory();
            threadSleep(200);
            reader.stop();
        }
        clearCache();
        inventorying = false;
        readerConnected = false;
        // The dispatcher sees this flag on its next pass. Clearing the reference lets the next
        // openReader start a fresh thread.
        quitDishpatchThread = true;

        threadSleep(200);
        dispatchTagThread = null;
        return true;
    }

    @Override
    public void setPower(int power) {
        if (reader == null || !reader.isConnected()) {
            return;
        }

        // If inventory is running, it is paused while the power changes and resumed afterwards,
        // even when the value is rejected.
        boolean tempInventorying = inventorying;
        if (tempInventorying) {
            stopInventory();
        }

        // With a minimum of 3, only 4 to 30 is accepted. The device gets 30 minus power, so 10
        // sends 20.
        if (power > getMinPower() && power <= getMaxPower()) {
            this.power = power;
            reader.swing_setPower(getMaxPower() - power);
        }

        if (tempInventorying) {
            startInventory();
        }
    }

    @Override
    public boolean isConnected() {
        // Reports SwingAPI's live state instead of the readerConnected field.
        if(reader == null) {
            return false;
        }
        return reader.isConnected();
    }

    @Override
    public boolean addToSearchList(List<String> list) {
        if (reader == null || !reader.isConnected()) {
            return false;
        }
        inventorying = true;
        stopRead = false;
        reader.swing_readStop();
        reader.swing_clear_search_taget_list();

        for (int i = 0; i < list.size(); i++) {
            // Target IDs count from 901, so three EPCs get IDs 901, 902 and 903. An empty list
            // adds no target, but search still starts.
            reader.swing_set_add_search_target(900 + i + 1, list.get(i));
        }
        reader.swing_setAllTagReport(true);
        reader.swing_set_inventory_mode(SwingAPI.InventoryMode.SEARCH_WILDCARD);
        reader.swing_clear_inventory();
        reader.swing_readStart();

        return true;
    }

    @Override
    public void openSound() {

    }

    @Override
    public void closeSound() {

    }

    @Override
    public boolean startSearchTag() {
        if (reader == null || !reader.isConnected()) {
            return false;
        }
        stopRead = false;
        inventorying = true;
        isSearchingTag = true;
        reader.swing_setAllTagReport(true);
        reader.swing_setBuzzerVolume(volume);
        reader.swing_set_inventory_mode(SwingAPI.InventoryMode.INVENTORY_NORMAL);
        reader.swing_readStart();
        return true;
    }
    @Override
    public boolean stopSearchTag() {
        return this.stopInventory();
    }

    @Override
    public boolean startInventory() {
        if (reader == null || !reader.isConnected()) {
            return false;
        }
        stopRead = false;
        inventorying = true;

        // Stops reading, clears the search targets and turns all-tag reporting off before
        // switching to normal mode and starting again.
        reader.swing_readStop();
        reader.swing_clear_search_taget_list();
        reader.swing_setAllTagReport(false);
        reader.swing_setBuzzerVolume(volume);
        reader.swing_set_inventory_mode(SwingAPI.InventoryMode.INVENTORY_NORMAL);
        reader.swing_readStart();
        return true;
    }

    @Override
    public void clearCache() {
        if (reader == null || !reader.isConnected()) {
            return;
        }

        this.reader.swing_clear_inventory();
        this.reader.swing_clear_search_taget_list();
    }

    @Override
    public boolean stopInventory() {
        if (reader == null || !reader.isConnected()) {
            return false;
        }

        inventorying = false;
        // Tags already queued stay in the queue and are delivered after the next start.
        stopRead = true;
        reader.swing_readStop();
        reader.swing_clear_search_taget_list();
        return true;
    }

    @Override
    public boolean isSupportSearch() {
        return true;
    }

    @Override
    public int getMinPower() {
        return 3;
    }

    @Override
    public boolean isBluetoothReader() {
        return true;
    }
}
