/*
 * Holds the process-wide session values as static fields and creates the reader and printer
 * helpers when the application starts. It also keeps two label lists: the cart and the part of it
 * chosen for checkout. The static accessors reach preferences through the instance saved in
 * onCreate, so they work only after the application has been created. The cart setters copy their
 * input before clearing, and shopCartAddOne merges entries by SKU.
 */
package com.meltara.onefox.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.meltara.onefox.MSetting;
import com.meltara.onefox.ui.HomePage.Bill.CSReaderHelper;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.Storage.nowPrint.PrintHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用：登录信息、读写器与打印机、标签购物车
 */
public class AppRequestInfo extends Application {
    /**
     * 读写器设置所在的 SharedPreferences（CSReaderHelper 也往里写 reader_address）
     */
    private static final String READER_FILE_NAME = "RFIDReader";

    /**
     * These are shared session values. AppClient's interceptor reads token on every request and
     * sends no header while it is empty.
     */
    public static String shopId = "0";
    public static String empid = "0";
    public static String empname = "";
    public static String token = "";
    public static String shopName = "";
    public static String shopImg = "";
    public static String app_version = "";
    public static int userType = 0;
    /**
     * true 正式环境，false 测试环境
     */
    public static boolean isonline = true;
    /**
     * 盘点/开单时选中的商品
     */
    public static List<Product_SKU> savaTakeStockChoiceList = new ArrayList<>();
    /**
     * 小票上打印的店铺头像
     */
    public static Bitmap shopIMG_bitmap;

    private static AppRequestInfo instance;
    private static MSetting mSetting;

    /**
     * RFID 读写器
     */
    public CSReaderHelper helper;
    /**
     * 打印机
     */
    public PrintHelper printHelper;

    /**
     * 标签购物车
     */
    private List<Lable> shoppinglables = new ArrayList<>();
    /**
     * 购物车中选中去结算的标签
     */
    private List<Lable> shoppinglablesbuy = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set before loadSetting runs, because loadSetting reads preferences
        // through it.
        instance = this;
        loadSetting();
        helper = new CSReaderHelper(this);
        printHelper = new PrintHelper(this);
        // The printer service is bound once here, at application start.
        printHelper.bindService();
    }

    public static SharedPreferences getPreferences() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getSharedPreferences(READER_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static MSetting getmSetting() {
        // Loads the settings lazily if nothing has loaded them yet.
        if (mSetting == null) {
            loadSetting();
        }
        return mSetting;
    }

    /**
     * 重新读取读写器设置
     */
    public static void loadSetting() {
        mSetting = MSetting.loadSetting(getPreferences());
    }

    public List<Lable> getShoppinglables() {
        return shoppinglables;
    }

    /**
     * @param isAdd true 追加，false 替换
     */
    public void setShoppinglables(List<Lable> lables, boolean isAdd) {
        // Copying first lets a caller pass this same list back; without the copy, clear() would
        // empty the source before addAll.
        List<Lable> copy = new ArrayList<>(lables);
        if (!isAdd) {
            shoppinglables.clear();
        }
        shoppinglables.addAll(copy);
    }

    public void setDeleteShoppinglables(List<Lable> lables) {
        // Replaces the whole cart with the given labels.
        setShoppinglables(lables, false);
    }

    public void setClearShoppinglables() {
        shoppinglables.clear();
    }

    /**
     * 加入购物车：同一 SKU 只占一条，数量累加（每次至少 1 个）
     */
    public void shopCartAddOne(Lable lable) {
        // A chosen count of 0 or less still adds one.
        int num = Math.max(1, lable.getChooseNum());
        for (Lable l : shoppinglables) {
            // Entries match by SKU: an existing entry absorbs the count and the passed label is
            // not stored. For example, an entry with 2 plus a label with count 3 becomes 5.
            if (l.getSkuId() == lable.getSkuId()) {
                // Re-adding the same object already in the cart changes nothing, so its count is
                // not doubled.
                if (l != lable) {
                    l.setChooseNum(l.getChooseNum() + num);
                }
                return;
            }
        }
        lable.setChooseNum(num);
        // The cart stores the caller's own object, so later changes to it show in the cart.
        shoppinglables.add(lable);
    }

    /**
     * 购物车中的标签种数
     */
    public int getShopCartCountNUm() {
        // Counts entries, one per SKU, not the summed quantities.
        return shoppinglables.size();
    }

    public List<Lable> getShoppinglablesbuy() {
        return shoppinglablesbuy;
    }

    /**
     * @param isAdd true 追加，false 替换
     */
    public void setShoppinglablesbuy(List<Lable> lables, boolean isAdd) {
        // Copied before clearing for the same reason as in setShoppinglables.
        List<Lable> copy = new ArrayList<>(lables);
        if (!isAdd) {
            shoppinglablesbuy.clear();
        }
        shoppinglablesbuy.addAll(copy);
    }

    public void setClearShoppinglablesbuy() {
        shoppinglablesbuy.clear();
    }

    /**
     * 清除缓存：内部与外部缓存目录
     */
    public void deleteCash() {
        deleteChildren(getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteChildren
        // returns early on null.
        deleteChildren(getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // The directories themselves remain; only their contents are removed.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete removes a directory only when it is
            // empty. Failed deletes are ignored.
            deleteChildren(f);
            f.delete();
        }
    }
}
