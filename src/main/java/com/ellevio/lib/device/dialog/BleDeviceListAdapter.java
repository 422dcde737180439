/*
 * Keeps the BLE devices found by a scan and turns each one into a list row built in code. addItem
 * is the way in: it adds unseen devices, or updates the RSSI of a known one, found by its cleaned
 * name and address. A new device calls notifyDataSetChanged at once; an RSSI change waits for the
 * next refresh. Between startup and shutdown a background thread posts that refresh through
 * mHandler every 400 ms. getView then redraws each row from the shared mDevice list through a
 * holder stored in the row's tag.
 */
package com.ellevio.lib.device.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.util.DrawUtil;
import com.ellevio.lib.util.SysUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 디바이스 목록 화면 리스트뷰 표현 어댑터
 */
public class BleDeviceListAdapter extends BaseAdapter {

    private static final String TAG            = BleDeviceListAdapter.class.getSimpleName();
    /**
     * Anchored at both ends, so replaceAll only blanks a name that is wholly "-_" plus letters or
     * digits: "-_ab12" becomes "" while "RFBlaster" stays as it is.
     */
    private static final String REGULAR_DEV_NAME = "^-_[a-zA-Z0-9]*$";

    /**
     * 장치 정보 표현 위한 클래스
     */
    private class DeviceListItem{
        /**
         * The latest RSSI for a device, which setRssi overwrites on each repeated scan result.
         */
        private BluetoothDevice mDevice;
        private int mRssi;

        private DeviceListItem(BluetoothDevice device, int rssi) {
            mDevice = device;
            mRssi = rssi;
        }

        private BluetoothDevice getDevice() {
            return mDevice;
        }
        /**
         * A null device gives "". A null name makes trim throw, and the catch also gives "", so
         * callers never get null.
         */
        private String getName() {
            if (mDevice == null)
                return "";
            String devName="";
            try {
                devName = mDevice.getName().trim().replaceAll (REGULAR_DEV_NAME,"");
            } catch (Exception e) {
            }

            return devName;
        }

        /**
         * Returns "" rather than null when there is no device or address, which keeps equals in
         * findItem from failing on null.
         */
        private String getAddress() {
            String devAddress="";
            try {
                if (mDevice != null)
                    devAddress = mDevice.getAddress().trim();
            } catch (Exception e) {
            }

            return devAddress;
        }

        private int getRssi() { return mRssi; }
        private void setRssi(int rssi) { mRssi = rssi; }

        @Override
        public String toString() {
            // Gives the cleaned name followed by the address in brackets, for log lines.
            return String.format(Locale.US, "%s[%s]", getName(), getAddress());
        }
    }

    /**
     * 아이템 레이아웃 클래스
     */
    private class DeviceListViewHolder{
        private static final int PADDING_SIZE = 5;
        private static final int NAME_SIZE    = 18;
        private static final int ADDRESS_SIZE = 16;
        private static final int RSSI_SIZE    = 18;

        private LinearLayout layoutRoot;
        private TextView txtName;
        private TextView txtAddress;
        private TextView txtRssi;

        /**
         * Only the context of v is used. Both width weights go with a width of 0, so the name and
         * address column gets 5/7 of the row width and the RSSI text gets 2/7.
         */
        private DeviceListViewHolder(View v) {
            Context context = v.getContext();
            int nPadding = DrawUtil.getDip2Pixel(context, PADDING_SIZE);

            layoutRoot   = new LinearLayout(context);
            LinearLayout layoutContents = new LinearLayout(context);
            txtName      = new TextView(context);
            txtAddress      = new TextView(context);
            txtRssi      = new TextView(context);

            // Initialize Root Layout
            layoutRoot.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            layoutRoot.setOrientation(LinearLayout.HORIZONTAL);
            layoutRoot.setPadding(nPadding, nPadding, nPadding, nPadding);
            layoutRoot.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams layoutContentsParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
            layoutContents.setLayoutParams(layoutContentsParams);
            layoutContents.setOrientation(LinearLayout.VERTICAL);
            layoutContents.setGravity(Gravity.CENTER_VERTICAL);

            // Initialize Name
            txtName.setLayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, NAME_SIZE);

            // Initialize Address
            txtAddress.setLayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, ADDRESS_SIZE);
            txtAddress.setTextColor(Color.rgb(127, 127, 127));

            // Initialize RSSI
            LinearLayout.LayoutParams txtRssiParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
            txtRssi.setLayoutParams(txtRssiParams);
            txtRssi.setTextSize(TypedValue.COMPLEX_UNIT_SP, RSSI_SIZE);

            // Put compound widget
            layoutContents.addView(txtName);
            layoutContents.addView(txtAddress);

            // Put all together
            layoutRoot.addView(layoutContents);
            layoutRoot.addView(txtRssi);

            // Save view holder
            layoutRoot.setTag(this);
        }

        private View getView() {
            return layoutRoot;
        }

        private void setItem(DeviceListItem item) {
            txtName.setText(item.getName());
            txtAddress.setText(item.getAddress());
            // For example, an RSSI of -67 shows as "-67 dBm".
            txtRssi.setText(item.getRssi() + " dBm");
        }
    }

    /**
     * After shutdown clears the flag, the loop notices only after its current sleep ends. So join
     * in shutdown may wait up to about 400 ms.
     */
    private Runnable mUpdateList = new Runnable() {
        @Override
        public void run() {
            // The flag is set by startup before the thread starts, so an early shutdown is kept.
            while(mIsAlivedUpdater) {
                mHandler.post(mMainUpdate);
                SysUtil.sleep(400);
            }
        }
    };

    /**
     * Posted through mHandler so the refresh runs on the thread that created the adapter, not on
     * the updater thread.
     */
    private Runnable mMainUpdate = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    /**
     * Shared by addItem, clear, findItem and getView. The activity calls addItem and clear on the
     * UI thread.
     */
    private ArrayList<DeviceListItem> mDevice = new ArrayList<DeviceListItem>();
    private Thread mUpdater = null;
    /**
     * Volatile so the updater thread sees the value shutdown writes without locking.
     */
    private volatile boolean mIsAlivedUpdater = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter.
     */
    private Handler mHandler = new Handler();

    /**
     * 업데이트 시작
     */
    public void startup() {
        mUpdater = new Thread(mUpdateList);
        mIsAlivedUpdater = true;
        mUpdater.start();
    }

    /**
     * 업데이트 종료
     */
    public void shutdown() {
        // If startup never ran, there is nothing to stop. If the thread has already ended, only
        // the reference is dropped.
        if (mUpdater == null)
            return;
        if (mUpdater.isAlive()) {
            mIsAlivedUpdater = false;
            try {
                // Blocks the caller until the loop exits, so no refresh is posted by this thread
                // after shutdown returns.
                mUpdater.join();
            } catch (InterruptedException e) {
            }
        }
        mUpdater = null;
    }

    /**
     * 항목 추가
     *
     * @param device : 추가할 디바이스 (BluetoothDevice)
     * @param rssi : 추가할 디바이스의 rssi 값
     */
    public void addItem(BluetoothDevice device, int rssi) {
        // A new device goes to the end of the list and shows at once. A known device keeps its
        // position, and only its RSSI changes until the next periodic refresh.
        DeviceListItem item = findItem(device);
        if (item == null) {
            try {
                item = new DeviceListItem (device, rssi);
                mDevice.add(item);
                notifyDataSetChanged();
            } catch (Exception e) {
                ATLog.e(TAG, e, "ERROR. addItem(%s, %d) - Failed to add item", item.toString(), rssi);
                return;
            }
        } else {
            item.setRssi(rssi);
        }

        ATLog.d(TAG, "INFO. addItem(%s, %d)", item.toString(), rssi);
    }

    public void Update() {
        notifyDataSetChanged();
    }

    /**
     * 항목 초기화
     */
    public void clear() {
        mDevice.clear();
        notifyDataSetChanged();
    }

    /**
     * 디바이스 객체 기반 항목 검색
     *
     * @param device 검색할 디바이스 객체
     * @return 검색된 항목 (DeviceListItem). 없으면 null.
     */
    private DeviceListItem findItem(BluetoothDevice device) {
        for(DeviceListItem item : mDevice) {
            String szName = "";
            try {
                szName = item.getName();
            } catch (Exception e) {
            }
            // Both the cleaned name and the trimmed address must match. A device that reports
            // "-_x1" matches a stored item whose name was already blanked to "".
            if (szName.equals(device.getName() == null ? "" : device.getName().trim().replaceAll (REGULAR_DEV_NAME,"")) &&
                    item.getAddress().equals(device.getAddress().trim()))
                return item;
        }
        return null;
    }

    @Override
    public int getCount() {
        return mDevice.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        // Returns the scanned BluetoothDevice; the activity reads its address when a row is
        // tapped.
        return mDevice.get(position).getDevice();
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, since items are never reordered.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DeviceListViewHolder holder;
        if (v == null) {
            // No row to recycle, so a new holder builds one; parent only supplies the context.
            holder = new DeviceListViewHolder(parent);
            v = holder.getView();
        } else {
            holder = (DeviceListViewHolder)v.getTag();
        }
        DeviceListItem item = mDevice.get(position);
        holder.setItem(item);
        return v;
    }
}
