/*
 * Wraps one CSReader tag reader for a screen: it creates and opens the reader, connects a
 * Bluetooth reader by a saved or chosen address, and starts or stops inventory and tag search.
 * Opening and connecting run on a new thread through RxJava. Results come back on the main thread,
 * where the power is set and the HelperCallBack is told to show or hide progress. Tag reads arrive
 * on the reader's listener, are posted as MESSAGE_TAG_READ to a Handler, and reach
 * callBack.TagReceived on that handler's thread. setCallBack must come before starting, because
 * show, hind and connectBuletooth are called on callBack without a null check.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.talmenex.reader.CSReader;
import cn.com.talmenex.reader.CSReaderFactory;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CSReaderHelper {
    /**
     * Message code that routes a tag read from the reader listener through tagReceiveHandler to
     * the callback.
     */
    public static final int MESSAGE_TAG_READ = 10;

    public CSReader reader;
    /**
     * Set true when inventory or search starts and false when either is stopped.
     */
    public boolean isReading=false;
    /**
     * Set by CancelConetnt and checked by connectReader after the blocking open; openReader and
     * connectReaderWithProgress reset it to false before each attempt.
     */
    public boolean isCancelConnect =false;
    /**
     * Once true, showBluetoothFinder returns at once; this class never sets it back to false.
     */
    public boolean isSelectBluetooth=false;//蓝牙选择列表

    /**
     * Chooses which stored power setting initReader applies after opening; a value outside its
     * switch keeps the default of 13.
     */
    private   int action=0;

    private Context context;


    /**
     * Address used to connect a Bluetooth reader; openReader fills it from settings when empty,
     * and saveReaderAddress persists it after a successful connect.
     */
    public String readerAddress;
    protected Handler tagReceiveHandler;


    public interface HelperCallBack{
        void connectBuletooth();
        void hind() throws InterruptedException;
        void show();
        void TagReceived(CSReader.TagInfo tag);
    }

    /**
     * A callback that ignores every reader event, handed to setCallBack by a screen that closes.
     */
    public static final HelperCallBack NO_CALLBACK = new HelperCallBack() {
        @Override
        public void connectBuletooth() {
        }

        @Override
        public void hind() {
        }

        @Override
        public void show() {
        }

        @Override
        public void TagReceived(CSReader.TagInfo tag) {
        }
    };

    private HelperCallBack callBack;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public CSReaderHelper(Context context) {
        super();
        this.context = context;
        // Handler() binds to the looper of the constructing thread, so the helper must be built on
        // a thread with a looper, and tag callbacks then run on that thread.
        initTagReceiveHandler();

    }

    /**
     * Acts only on a connected reader: it drops the reader's cache, then stops inventory.
     */
    public void readerClear() {
        if (reader != null && reader.isConnected()) {
            reader.clearCache();
            stopReader();
        }
    }

    public void closeReader(){
        if (reader == null)
            return;
        stopReader();
        reader.closeReader();
    }
    /**
     * 开始读取标签
     */
    public void startReader() {
        try {
            // No reader yet: create and open it, and inventory is not started in this call. Reader
            // present but not connected: reconnect only a Bluetooth reader, through the finder
            // when no address is known; a disconnected non-Bluetooth reader gets no action.
            // Connected: start inventory.
            if (reader == null) {
                initReader();

            } else if (!reader.isConnected()) {
                if (reader.isBluetoothReader()) {
                    if (TextUtils.isEmpty(readerAddress)) {
                        showBluetoothFinder();

                    } else {
                        connectReaderWithProgress();

                    }
                }
            } else {
                reader.startInventory();
                isReading = true;
            }
        }catch (Exception ex){

        }
    }

    /**
     * Same three cases as startReader, but it starts a tag search, and exceptions are not caught
     * here.
     */
    public void startSearch() {
        if (reader == null) {
            initReader();

        }
        else if (!reader.isConnected()) {
            if (reader.isBluetoothReader()) {
                if (TextUtils.isEmpty(readerAddress)) {
                    showBluetoothFinder();

                } else {
                    connectReaderWithProgress();

                }
            }

        } else {
            reader.startSearchTag();
            isReading = true;
        }
    }

    public void stopSearch() {
        if (reader != null) {
            reader.stopSearchTag();
            isReading = false;
        }
    }

    public void stopReader() {
        if (reader != null) {
            reader.stopInventory();
            isReading = false;
        }
    }

    public void initReader(){
        if(callBack!=null){
            callBack.show();
        }

        // Replaces any existing reader object with a new one made from the configured reader name.
        reader = CSReaderFactory.createReader(context, AppRequestInfo.getmSetting().getReaderName());
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                boolean success;
                try {
                    success=openReader(false);
                }catch (Exception ex){
                    // onError comes before onNext, so RxJava drops the later onNext and
                    // onComplete, and only onError's hide runs.
                    emitter.onError(new Exception(ex.getMessage()));
                    success=false;
                }

                emitter.onNext(success);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull final Boolean success) {
                        if(success) {
                            // Default power when action matches no case below.
                            int power = 13;


                            switch (action) {
                                case 9527001:
                                    power = AppRequestInfo.getmSetting().getReaderPower();
                                    break;
                                case 9527002:
                                    power = AppRequestInfo.getmSetting().getTakeStockPower();
                                    break;
                                case 9527003:
                                    power = AppRequestInfo.getmSetting().getReturnPower();
                                    break;
                                case 9527004:
                                    power = AppRequestInfo.getmSetting().getPutStoragePower();
                                    break;
                                case 9527005:
                                    power = AppRequestInfo.getmSetting().getTakeStockPower();
                                    break;
                                case 9527006:
                                    power = AppRequestInfo.getmSetting().getPutStoragePower();
                                    break;
                                default:
                                    break;
                            }

                            // Lower bound only: a stored power of 3 becomes 5, while 30 passes
                            // unchanged.
                            if (power < 5) {
                                power = 5;
                            }
                            if (reader != null) {
                                try {
                                    UiUtils.loge("设置功率：" + power + "  自动关机时间是：" + reader.getAutoOffTime() + "秒");
                                    //设置读写器自动关机时间为半小时
                                    if(reader.getAutoOffTime()!=1800) {
                                        reader.setAutoOffTime(1800);
                                    }
                                    reader.setPower(power);

                                } catch (Exception ex) {
                                    // Sends a reader failure to this observer's onError, which
                                    // hides progress.
                                    onError(ex);

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        try {
                            callBack.hind();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden only when the reader ended up connected; after a
                        // failed open, hind is not called here.
                        if(getStauts()) {
                            try {
                                callBack.hind();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Called with true after connectReaderWithProgress connects; it does nothing in this class.
     */
    public void readerConnected(Boolean isReconnect) {
    }

    /**
     * Needs an existing reader. Each call turns the read sound off and sets whether the reader
     * caches tag data.
     */
    public void setCache(boolean flag){
            reader.setEnableTagReadSound(false);
            reader.setAllowCacheData(flag);
    }

    /**
     * Connects readerAddress on a new thread while progress shows. On the main thread it saves the
     * address on success, toasts the result, then hides progress.
     */
    public void connectReaderWithProgress() {
        // A new connect clears an earlier cancel, as openReader does.
        isCancelConnect=false;
        callBack.show();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                // connectReader returns false when the reader did not open, opening raised an
                // exception, or the connection was cancelled.
                emitter.onNext(connectReader(readerAddress));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean == true) {
                            // The address is saved before readerConnected runs, so the settings
                            // already hold it by then.
                            saveReaderAddress();
                            readerConnected(true);
                            Toast.makeText(context,"连接读写器成功",Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context,"连接读写器失败",Toast.LENGTH_LONG).show();
                        }
                        try {
                            callBack.hind();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        try {
                            callBack.hind();
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the callback to let the user pick a Bluetooth reader. The flag is set only when that
     * call did not throw. When reached from openReader, this runs on the background thread.
     */
    public void showBluetoothFinder(){
        if(isSelectBluetooth){
            return;
        }
        UiUtils.loge("蓝牙连接中");
        try {
            callBack.connectBuletooth();
            isSelectBluetooth=true;
        }catch(Exception ex){
            UiUtils.loge("蓝牙连接=="+ex.toString());
        }
    }

    /**
     * Blocking call, so run it off the main thread. Tag listeners are attached only when the open
     * succeeded and was not cancelled.
     */
    public boolean connectReader(String address) {
        try {
            if (!reader.openReader(address)) {
                return false;
            }
            // Cancel is checked after the blocking open, so a cancel made during opening still
            // closes the newly opened reader and reports false.
            if (isCancelConnect) {
                reader.closeReader();
                return false;
            }
            else
                initReaderListener();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

       return true;
    }

    protected  void initReaderListener() {

        // Reads arrive on the reader's thread and are posted to tagReceiveHandler, not handed to
        // the callback directly.
        reader.setOnTagReadListener(new CSReader.OnTagReadListener() {
            @Override
            public void OnTagRead(CSReader.TagInfo tagInfo) {
                tagReceiveHandler.obtainMessage(MESSAGE_TAG_READ, tagInfo).sendToTarget();
            }
        });

        reader.setOnSearchFinishListener(new CSReader.OnSearchFinishListener() {
            @Override
            public void OnSearchFinish(Object o) {
                Toast.makeText(context,"扫描完成",Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void initTagReceiveHandler() {
        tagReceiveHandler = new Handler() {

            @Override
            public synchronized void handleMessage(Message msg) {
                switch (msg.what) {
                    case  MESSAGE_TAG_READ:
                        CSReader.TagInfo tag=(CSReader.TagInfo)msg.obj;
                        // Needs a callback; NO_CALLBACK can be set so that late messages are
                        // ignored.
                        callBack.TagReceived(tag);
                        break;
                }
            }
        };
    }

    /**
     * Runs on initReader's background thread. It waits one second, then returns true at once if
     * the reader is already connected. A Bluetooth reader falls back to the address in settings,
     * connects, and saves the address on success. Any other reader connects with readerAddress as
     * it stands.
     */
    protected boolean openReader(boolean reconnect) {
        //打开连接前先等待一秒
        UiUtils.loge("时间1："+System.currentTimeMillis());
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        UiUtils.loge("时间2："+System.currentTimeMillis());
       boolean success=false;
       // Clears an earlier cancel, so only a cancel made during this attempt counts.
       isCancelConnect=false;
        if (reader.isConnected()) {
            success =true;
        } else if (reader.isBluetoothReader()) {
            if (TextUtils.isEmpty(readerAddress)) {
                readerAddress = AppRequestInfo.getmSetting().getReaderAddress();
            }
            if (!TextUtils.isEmpty(readerAddress)) {

                    success = connectReader(readerAddress);
                    if (success) {
                        saveReaderAddress();
                    }

            } else {
                success = false;
            }
            // A cancelled attempt does not open the finder; a failure without cancel does.
            if (!success&&!isCancelConnect) {
                showBluetoothFinder();
            }

        } else {
            success = connectReader(readerAddress);
        }

        return success;

    }

    /**
     * Stores the address under reader_address in the RFIDReader preferences with a synchronous
     * commit, copies it into the settings, then reloads them.
     */
    private void saveReaderAddress() {
        SharedPreferences share = context.getSharedPreferences("RFIDReader",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("reader_address", readerAddress);
        edit.commit();
        AppRequestInfo.getmSetting().setReaderAddress(readerAddress);
        //重新加载配置
        AppRequestInfo.loadSetting();
    }

    /**
     * Only raises the flag; an open already under way still finishes, and connectReader then
     * closes the reader.
     */
    public void CancelConetnt(){
        isCancelConnect=true;
    }


    public void setCallBack(HelperCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Needs an existing reader, as getPower does.
     */
    public void setPower(int power){
        UiUtils.loge("设置功率："+power);
        reader.setPower(power);
    }

    public int getPower(){
        return reader.getPower();
    }

    /**
     * False both when no reader exists and when it is not connected.
     */
    public boolean getStauts(){
        if(reader!=null){
            return reader.isConnected();
        }
        else{
            return false;
        }
    }
}
