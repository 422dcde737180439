/*
 * Mutable holder for reader settings that is copied to and from SharedPreferences. loadSetting
 * builds a new instance and fills each field from its key, or from the default when the key is
 * absent. saveSetting writes all six fields through one editor and commits. Setter changes stay in
 * memory until saveSetting is called.
 */
package com.meltara.onefox;

import android.content.SharedPreferences;

/**
 * 读写器设置：型号（对应 cn.com.talmenex.reader 下的包名）、蓝牙地址，以及开单/入库/退货/盘点四种功率
 */
public class MSetting {
    /**
     * These key strings are what is stored; renaming one loses the saved value. Power keys map as
     * reader_power for sales orders, reader_power2 for put-away, reader_power3 for returns and
     * reader_power4 for stock-taking.
     */
    private static final String KEY_READER_NAME = "reader_name";
    private static final String KEY_READER_ADDRESS = "reader_address";
    private static final String KEY_READER_POWER = "reader_power";
    private static final String KEY_READER_POWER2 = "reader_power2";
    private static final String KEY_READER_POWER3 = "reader_power3";
    private static final String KEY_READER_POWER4 = "reader_power4";

    /**
     * 默认读写器：蓝牙连接、支持自动关机时间与 5~30 功率的 KE004
     */
    public static final String DEFAULT_READER_NAME = "KE004";
    public static final int DEFAULT_POWER = 30;

    /**
     * The initial values equal loadSetting's defaults, so new MSetting() matches one loaded from
     * empty preferences.
     */
    private String readerName = DEFAULT_READER_NAME;
    private String readerAddress = "";
    private int readerPower = DEFAULT_POWER;   //开单
    private int putStoragePower = DEFAULT_POWER;  //入库
    private int returnPower = DEFAULT_POWER;  //退货
    private int takeStockPower = DEFAULT_POWER;  //盘点

    public MSetting() {
    }

    public static MSetting loadSetting(SharedPreferences preferences) {
        MSetting setting = new MSetting();
        setting.readerName = preferences.getString(KEY_READER_NAME, DEFAULT_READER_NAME);
        setting.readerAddress = preferences.getString(KEY_READER_ADDRESS, "");
        setting.readerPower = preferences.getInt(KEY_READER_POWER, DEFAULT_POWER);
        setting.putStoragePower = preferences.getInt(KEY_READER_POWER2, DEFAULT_POWER);
        setting.returnPower = preferences.getInt(KEY_READER_POWER3, DEFAULT_POWER);
        setting.takeStockPower = preferences.getInt(KEY_READER_POWER4, DEFAULT_POWER);
        return setting;
    }

    public static void saveSetting(SharedPreferences preferences, MSetting setting) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_READER_NAME, setting.readerName);
        editor.putString(KEY_READER_ADDRESS, setting.readerAddress);
        editor.putInt(KEY_READER_POWER, setting.readerPower);
        editor.putInt(KEY_READER_POWER2, setting.putStoragePower);
        editor.putInt(KEY_READER_POWER3, setting.returnPower);
        editor.putInt(KEY_READER_POWER4, setting.takeStockPower);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * There is no setter for readerName; only loadSetting changes it.
     */
    public String getReaderName() {
        return readerName;
    }

    public String getReaderAddress() {
        return readerAddress;
    }

    public void setReaderAddress(String readerAddress) {
        this.readerAddress = readerAddress;
    }

    public int getReaderPower() {
        return readerPower;
    }

    /**
     * Setters store the given int as is, without checking it against any range.
     */
    public void setReaderPower(int readerPower) {
        this.readerPower = readerPower;
    }

    public int getPutStoragePower() {
        return putStoragePower;
    }

    public void setPutStoragePower(int putStoragePower) {
        this.putStoragePower = putStoragePower;
    }

    public int getReturnPower() {
        return returnPower;
    }

    public void setReturnPower(int returnPower) {
        this.returnPower = returnPower;
    }

    public int getTakeStockPower() {
        return takeStockPower;
    }

    public void setTakeStockPower(int takeStockPower) {
        this.takeStockPower = takeStockPower;
    }
}
