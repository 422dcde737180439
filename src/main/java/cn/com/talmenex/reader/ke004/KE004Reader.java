/*
 * Adapts a Bluetooth UHF reader, driven through the ATRfid library, to the CSReader contract, and
 * acts as its own listener for the library's callbacks. openReader connects and then blocks until
 * onStateChanged reports Connected or Disconnected. On success it configures the device and starts
 * a DispatchTagThread. Inventory and search both start the device's inventory() after setting
 * stored and report modes, and addToSearchList also installs selection masks first. Tags reported
 * through onReadedTag are put on the inherited tagQueue. The callback thread and openReader share
 * synObj and stateChanged.
 */
package cn.com.talmenex.reader.ke004;

import android.util.Log;

import cn.com.talmenex.reader.CSReader;

import com.ellevio.lib.ATRfidManager;
import com.ellevio.lib.ATRfidReader;
import com.ellevio.lib.barcode.type.BarcodeType;
import com.ellevio.lib.device.type.ConnectionState;
import com.ellevio.lib.rfid.event.ATRfidEventListener;
import com.ellevio.lib.rfid.exception.ATRfidReaderException;
import com.ellevio.lib.rfid.params.SelectMaskParam;
import com.ellevio.lib.rfid.type.ActionState;
import com.ellevio.lib.rfid.type.BuzzerState;
import com.ellevio.lib.rfid.type.CommandType;
import com.ellevio.lib.rfid.type.MemoryBank;
import com.ellevio.lib.rfid.type.RemoteKeyState;
import com.ellevio.lib.rfid.type.ResultCode;
import com.ellevio.lib.rfid.type.SelectFlag;
import com.ellevio.lib.rfid.type.SessionFlag;
import com.ellevio.lib.rfid.type.SessionType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KE004Reader extends CSReader implements ATRfidEventListener {
    private ATRfidReader reader = null;
    private static final String LOG_TAG = "KE004Reader";
    /**
     * Emptied together with the device's stored tags in clearCache.
     */
    private Map<String, String> _epcList = new HashMap<String, String>();
    /**
     * Records whether the last run was a plain inventory or a masked search, so the next start
     * knows whether old selection masks must be removed.
     */
    private TagInventoryMode _tagInventoryType = TagInventoryMode.INVENTORY;
    /**
     * Monitor that openReader waits on and onStateChanged notifies; stateChanged is only read or
     * written while holding it.
     */
    public Object synObj = new Object();
    /**
     * Set by onStateChanged on Connected or Disconnected, and reset before each connect so an
     * earlier notification cannot end the next wait.
     */
    private boolean stateChanged = false;
    DispatchTagThread dispatchTagThread;

   public KE004Reader(){
       // The handle is taken once here; each openReader call reuses it and points it at a new
       // address.
       reader = ATRfidManager.getInstance();
   }

    @Override
    public boolean openReader(String deviceMac) {
        // ATRfidManager is given the inherited context before connecting, so a null context fails
        // here without touching the device.
        if(context==null) {
            Log.e(LOG_TAG,"context is null");
            return false;
        }
        ATRfidManager.setContext(context);
        // An open connection is dropped before the address is changed.
        if (reader.getState() == ConnectionState.Connected) {
            reader.disconnectDevice();
        }
        reader.setAddress(deviceMac);
        reader.setEventListener(this);
        // Reset before connectDevice so the wait below only ends on a state change that follows
        // this call.
        synchronized (synObj) { stateChanged = false; }
        reader.connectDevice();
        Log.i(LOG_TAG, "Connect result:" + reader.getState().toString());
        // The while loop keeps waiting through spurious wakeups; if the thread is interrupted,
        // waiting stops and the current state alone decides the result.
        synchronized (synObj) {
            try {
                while (!stateChanged) synObj.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (reader.getState() == ConnectionState.Connected) {
            clearCache();
            // stopRead is set so nothing is treated as running until an inventory or search
            // starts.
            stopRead =true;
            threadSleep(50);
            try {
                reader.setStoredMode(true);
                reader.setReportMode(true);
                // 300 is the top of setPower's scale, which stores ten times the value; it matches
                // the 30 returned by getMaxPower.
                reader.setPowerGain(300);
                reader.setContinuousMode(true);
                reader.setReportRSSI(true);
                reader.setBuzzer(BuzzerState.High);
            } catch (ATRfidReaderException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
            // A thread is only created when none exists, so opening again without closing keeps
            // the running one.
            if(dispatchTagThread==null) {
                // Cleared before the thread starts because closeReader leaves it true.
                quitDishpatchThread =false;
                dispatchTagThread = new DispatchTagThread();
                dispatchTagThread.start();
                threadSleep(50);
            }
            readerConnected = true;
            return true;
        } else {
            return false;
        }
    }



    @Override
    public boolean closeReader() {
        reader.disconnectDevice();
        // The dispatch thread is signalled and waited for before the field is dropped, so a quick
        // reopen cannot leave it running beside a new one.
        quitDishpatchThread =true;
        joinThread(dispatchTagThread);
        dispatchTagThread=null;
        readerConnected = false;
        return true;
    }

    @Override
    public boolean startInventory() {
        if (reader.getState() != ConnectionState.Connected) {
            return false;
        }
        ResultCode code;
        try{
            reader.setStoredMode(true);
            reader.setReportMode(true);
            // After a search, all eight mask slots are removed and the mask list cleared so the
            // inventory is not filtered.
            if(_tagInventoryType==TagInventoryMode.SEARCH) {
                for (int i = 0; i < 8; i++)reader.removeSelectionMask(i);
                reader.clearSelectionMask();
            }
            _tagInventoryType = TagInventoryMode.INVENTORY;
            reader.setOperationTime(0);
             code = reader.inventory();
           // On success, inventorying is set, which setPower checks to decide whether to restart.
           if (code == ResultCode.NoError) {
               stopRead =false;
               inventorying = true;
               return true;
           } else {
              return false;
           }

        }catch (ATRfidReaderException e){
            inventorying =false;
            Log.e(LOG_TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean startSearchTag() {
        if (reader.getState() != ConnectionState.Connected) {
            return false;
        }
        try{
            // Search turns stored and report modes off, the opposite of inventory.
            reader.setStoredMode(false);
            reader.setReportMode(false);
            // Masks left by an earlier search are removed, so this call searches without masks;
            // addToSearchList is the path that installs them.
            if(_tagInventoryType==TagInventoryMode.SEARCH) {
                for (int i = 0; i < 8; i++)reader.removeSelectionMask(i);
                reader.clearSelectionMask();
            }
            _tagInventoryType = TagInventoryMode.SEARCH;
            reader.setOperationTime(0);
            ResultCode code = reader.inventory();
            if (code == ResultCode.NoError) {
                stopRead =false;
                inventorying = true;
                return true;
            } else {
                return false;
            }

        }catch (ATRfidReaderException e){
            inventorying =false;
            Log.e(LOG_TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean addToSearchList(List<String> epcList) {
        if (reader.getState() != ConnectionState.Connected) {
            return false;
        }
        // Set before any device call, so even if one throws, the next start still removes the
        // masks.
        _tagInventoryType = TagInventoryMode.SEARCH;
        try{
            reader.setStoredMode(false);
            reader.setReportMode(false);

            // EPC i goes into mask slot i; with three EPCs, slots 0 to 2 get masks and slots 3 to
            // 7 are removed below.
            for(int i = 0; i <epcList.size();i++) {
                // Every 'x' is dropped before the mask is built, e.g. "30x0AB" becomes "300AB".
                String mkEpc = epcList.get(i).replace("x","");
                SelectMaskParam data = new SelectMaskParam(MemoryBank.EPC, 16, mkEpc, 0);
                reader.setSelectionMask(i, data);
            }
            for (int i = epcList.size(); i < 8; i++){
                reader.removeSelectionMask(i);
            }
            // Masks are switched on and session S0 with flag AB is chosen before inventory starts.
            reader.setUseSelectionMask(SelectFlag.SL);
            reader.setInventorySession(SessionType.S0);
            reader.setSessionFlag(SessionFlag.AB);
            reader.setOperationTime(0);
            ResultCode code = reader.inventory();
            if (code == ResultCode.NoError) {
                stopRead =false;
                inventorying = true;
                return true;
            }
        }catch (ATRfidReaderException e){
            Log.e(LOG_TAG, e.getMessage());
        }
        // Returns false when inventory() fails or throws, as well as for a disconnected reader.
        return false;
    }

    @Override
    public boolean stopSearchTag() {
        return stopInventory();
    }

    @Override
    public boolean stopInventory() {
        if (reader.getState() != ConnectionState.Connected) {
            return false;
        }
        // When stop fails, the flags are left unchanged and only the stop sound plays.
        ResultCode resultCode = reader.stop();
        if (resultCode == ResultCode.NoError) {
            stopRead =true;
            inventorying = false;
            return true;
        } else {
            playSound(SoundType.stop);
            return false;
        }
    }

    @Override
    public void clearCache() {
        _epcList.clear();
       // The device's stored tags are removed too, and the result code is logged.
       Log.e(LOG_TAG,"clear:"+ reader.removeAllStoredTags().toString());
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
    public boolean isBluetoothReader() {
        return true;
    }

    @Override
    public boolean isSupportSearch() {
        return true;
    }

    @Override
    public int getPower() {
         // Power is stored at ten times the value, so a stored 300 returns 30.
         return  power / 10;
    }

    @Override
    public void setPower(int value) {
        // Nothing happens when the reader is missing or not connected.
        if (reader != null && reader.getState() == ConnectionState.Connected) {
            boolean isInventorying = false;
            // Inventory is paused while the gain changes and restarted afterwards.
            if (inventorying) {
                stopInventory();
                isInventorying = true;
            }
            // Only values from 5 to 30 are applied.
            if (value >=5 && value <=30) {
                this.power = 10 * value;
                try {
                    reader.setPowerGain(power);
                } catch (ATRfidReaderException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
            // The restart goes through startInventory, so a paused search resumes as a plain
            // inventory with its masks removed.
            if (isInventorying) {
                startInventory();
            }

        }
    }

    @Override
    public int getBatteryPower() {
        try {
            return reader.getBatteryStatus();
        } catch (ATRfidReaderException e) {
          // Any failure reads as a battery level of 0.
          return  0;
        }
    }

    @Override
    public void openSound() {
        try {
            reader.setBuzzer(BuzzerState.Low);
        } catch (ATRfidReaderException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeSound() {
        try {
            reader.setBuzzer(BuzzerState.Off);
        } catch (ATRfidReaderException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoOffTime(int seconds) {
        try {
            reader.setAutoOffTime(seconds);
        } catch (ATRfidReaderException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAutoOffTime() {
        try {
          return  reader.getAutoOffTime();
        } catch (ATRfidReaderException e) {
            e.printStackTrace();
            // 120 is returned when reading the device value fails.
            return  120;
        }
    }


    @Override
    public void onAccessResult(ATRfidReader reader, ResultCode code, ActionState state, String s1, String s2, float v, float v1) {

    }

    @Override
    public void onActionChanged(ATRfidReader reader, ActionState state) {
       // When an action stops, the device's stored tags are removed once their count passes 10000.
       if(state == ActionState.Stop){
           try {
               int count = this.reader.getStoredTagCount();
               if (count > 10000) {
                   this.reader.removeAllStoredTags();
               }
           } catch (ATRfidReaderException e) {
               e.fillInStackTrace();
           }
       }
    }

    @Override
    public void onCommandComplete(ATRfidReader reader, CommandType type) {

    }

    @Override
    public void onDebugMessage(ATRfidReader reader, String s) {

    }

    @Override
    public void onDetactBarcode(ATRfidReader reader, BarcodeType type, String s, String s1) {

    }

    @Override
    public void onLoadTag(ATRfidReader reader, String s) {

    }

    @Override
    public void onReadedTag(ATRfidReader reader, ActionState state, String epc, float v, float v1) {
        String mkEPC ;
        // The first four characters are dropped from longer strings, e.g. "3000E280" becomes
        // "E280"; strings of four or fewer are kept whole.
        if(epc.length()>4){
            mkEPC = epc.substring(4);
        }else
            mkEPC = epc;

        // Each read is queued under the queue's lock with a read count of 1 and marked INVENTORY,
        // even during a search.
        synchronized (tagQueue) {
            TagInfo tagInfo = new TagInfo(new Date(), TagType.EPC, v, mkEPC, mkEPC, 1, TagInventoryMode.INVENTORY);
            tagQueue.offer(tagInfo);
        }

    }

    @Override
    public void onRemoteKeyStateChanged(ATRfidReader reader, RemoteKeyState remoteKeyState) {

    }

@Override
    public void onStateChanged(ATRfidReader reader, ConnectionState state) {
        Log.i(LOG_TAG, "Connect result:" + state.toString());
        // Other states are only logged and do not wake openReader.
        if (state == ConnectionState.Connected || state == ConnectionState.Disconnected) {
            synchronized (synObj) {
                stateChanged = true;
                synObj.notify();
            }
        }
    }
    @Override
    public boolean isConnected() {
        if(reader==null) return  false;
        return reader.getState() == ConnectionState.Connected;
    }
}
