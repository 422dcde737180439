/*
 * Shows two lists of Bluetooth devices and lets the user pick one, either to return it to the
 * calling screen or to connect it as the printer. In onResume the bonded devices are read from the
 * adapter and a server hardware list is requested. getHardware then keeps the server records whose
 * MAC matches a bonded device and shows them in bondedList. The broadcast receiver adds discovered
 * imaging-class devices that have a server record to scanList, using allData for their names. The
 * shared printHelper reports connection and printer state back through the CallBack methods, which
 * refresh the lists only while isTopOfTask is true.
 */
package com.meltara.onefox.ui.my.hardware.Bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gprinter.io.PortParameters;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Storage.nowPrint.PrintHelper;
import com.meltara.onefox.ui.my.hardware.HardwarePresenter;
import com.meltara.onefox.ui.my.hardware.HardwareView;
import com.meltara.onefox.ui.my.hardware.MathDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothActivity extends MvpActivity<HardwarePresenter> implements HardwareView, MathBlueToohAdapter.OnItemClickListener, UserBluetoothAdapter.OnItemClickListener, PrintHelper.CallBack {
    /**
     * Discovered devices that matched a server record; shown in scanList through uadapter and
     * emptied at the start of every search.
     */
    List<MathDevice> userDevicesData = new ArrayList<>();
    /**
     * Server records whose MAC matches a bonded device, with the bonded device's connect state
     * copied on; fed to bondedList.
     */
    List<MathDevice> mathDevicesData = new ArrayList<>();
    /**
     * Bonded devices read from the adapter, rebuilt on every onResume; getHardware matches server
     * records against this list.
     */
    List<MathDevice> mathDevices = new ArrayList<>();
    /**
     * Latest server hardware list, replaced by reference in getHardware; the receiver looks up
     * display names in it.
     */
    List<MathDevice> allData = new ArrayList<>();
    Handler handler = new Handler();
    private MathBlueToohAdapter mathBlueToohAdapter;
    private UserBluetoothAdapter uadapter;

    private String TAG = "jlj";
    private String address = "";
    private String name = "";
    private BluetoothAdapter mBluetoothAdapter;
    private AppRequestInfo appRequestInfo;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.scan_list)
    RecyclerView scanList;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.bonded_list)
    RecyclerView bondedList;
    private SharedPreferences preferences;
    /**
     * True from onResume until onPause; gates printer-state dialogs and the delayed refresh so
     * they only run while this screen is in front.
     */
    private boolean isTopOfTask = false;
    /**
     * Taken from the "type" intent extra, default 0; 0 makes a click return the device as a
     * result, any other value connects it as the printer.
     */
    private int type = 0;

    /**
     * Also registered for ACTION_BOND_STATE_CHANGED, but no branch here acts on that action.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                UiUtils.loge("开始扫描蓝牙...");
            }

            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                //发现设备
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String macAddress = bluetoothDevice.getAddress();
                UiUtils.loge("搜到蓝牙：名字 == " + bluetoothDevice.getName() + "   类型==" + bluetoothDevice.getBluetoothClass().getMajorDeviceClass()
                        + "  address=" + bluetoothDevice.getAddress());
                // Only devices whose major class is IMAGING are considered; all other found
                // devices still reach the setData call at the end.
                if (BluetoothClass.Device.Major.IMAGING == bluetoothDevice.getBluetoothClass().getMajorDeviceClass()) {
                    boolean header = true;
                    boolean isHeader = true;
                    // When the list already has entries, a device whose exact address string is
                    // already listed is skipped, so repeated ACTION_FOUND broadcasts do not add
                    // duplicates.
                    if (userDevicesData.size() > 0) {
                        for (int j = 0; j < userDevicesData.size(); j++) {
                            if (userDevicesData.get(j).getMacAddress().equals(bluetoothDevice.getAddress())) {
                                header = false;
                                break;
                            }
                        }
                        if (header) {
                            UiUtils.loge(" 搜索address=" + bluetoothDevice.getAddress());
                            MathDevice filterHeder = new MathDevice();
                            filterHeder.setMacAddress(bluetoothDevice.getAddress());
                            filterHeder.setContentState(appRequestInfo.printHelper.getConnectState(bluetoothDevice.getAddress()));
                            for (int i = 0; i < allData.size(); i++) {
                                // Addresses are compared after removing every non-alphanumeric
                                // character and ignoring case, so "AA:BB:CC:DD:EE:FF" matches
                                // "aabbccddeeff".
                                if (!StringUtils.isEmpty(allData.get(i).getMacAddress()) && allData.get(i).getMacAddress().replaceAll("[^0-9a-zA-Z]", "").equalsIgnoreCase(bluetoothDevice.getAddress().replaceAll("[^0-9a-zA-Z]", ""))) {
                                    // A non-empty custom name from the server record takes
                                    // priority over the record's plain name.
                                    if (StringUtils.isEmpty(allData.get(i).getCustomeName())) {
                                        filterHeder.setName(allData.get(i).getName());
                                    } else {
                                        filterHeder.setName(allData.get(i).getCustomeName());
                                    }
                                    // Only a device with a matching server record is added, so
                                    // scanList never shows unregistered devices.
                                    userDevicesData.add(filterHeder);
                                    isHeader = false;
                                    break;
                                }
                            }
                            // With no matching record the broadcast name is set on the object, but
                            // it is not added to userDevicesData.
                            if (isHeader) {
                                filterHeder.setName(bluetoothDevice.getName());
                            }
                        }
                    } else {
                        // First device found while the list is empty: same record lookup and
                        // naming as above, without the duplicate check.
                        MathDevice filterHeder = new MathDevice();
                        filterHeder.setMacAddress(macAddress);
                        filterHeder.setContentState(appRequestInfo.printHelper.getConnectState(macAddress));
                        for (int i = 0; i < allData.size(); i++) {
                            if (!StringUtils.isEmpty(allData.get(i).getMacAddress()) && allData.get(i).getMacAddress().replaceAll("[^0-9a-zA-Z]", "").equalsIgnoreCase(bluetoothDevice.getAddress().replaceAll("[^0-9a-zA-Z]", ""))) {
                                if (StringUtils.isEmpty(allData.get(i).getCustomeName())) {
                                    filterHeder.setName(allData.get(i).getName());
                                } else {
                                    filterHeder.setName(allData.get(i).getCustomeName());
                                }
                                userDevicesData.add(filterHeder);
                                isHeader = false;
                                break;
                            }
                        }
                        if (isHeader) {
                            filterHeder.setName(bluetoothDevice.getName());
                        }
                    }
                }
                // The whole list is pushed to the adapter on every found broadcast, whether or not
                // anything was added.
                uadapter.setData(userDevicesData, false);
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            }

        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_scan);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // The application object holds the shared printHelper used for connection state, port
        // parameters and connecting.
        appRequestInfo = (AppRequestInfo) getApplicationContext();
        preferences = getSharedPreferences(Constant.FILE_NAME, 0);
        // Registers this activity as the printHelper callback, so the STATE_* methods and
        // connected() below are invoked for it.
        appRequestInfo.printHelper.setBack(this);
        // On API 23 and above, location permission is requested at runtime;
        // onRequestPermissionsResult only reads the first grant result.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"}, PERMISSION_REQUEST_COARSE_LOCATION);

        }
        // The same receiver is registered three times with separate filters; onDestroy unregisters
        // it with one call.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);
        filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        registerReceiver(mReceiver, filter);

        // init() finishes the activity when the device has no Bluetooth adapter, so the rest of
        // setup is skipped in that case.
        init();
        // 设备不支持蓝牙时 init() 已结束页面
        if (mBluetoothAdapter == null) {
            return;
        }

        tvRight.setText(R.string.search);
        tvTitle.setText(R.string.bluetooth_title);

        scanList.setLayoutManager(new LinearLayoutManager(this));
        uadapter = new UserBluetoothAdapter(this);
        uadapter.setOnItemClickListener(this);
        scanList.setAdapter(uadapter);

        // enable() switches the radio on directly, while init() may already have launched the
        // system enable prompt.
        if (mBluetoothAdapter.isEnabled() == false) {
            mBluetoothAdapter.enable();

        }
        // scanList ends up holding this second UserBluetoothAdapter, which is the uadapter the
        // receiver and searchBlueDevice update.
        scanList.setLayoutManager(new LinearLayoutManager(this));
        uadapter = new UserBluetoothAdapter(this);
        uadapter.setOnItemClickListener(this);
        scanList.setAdapter(uadapter);

        // bondedList's adapter only receives data from getHardware once the server list has been
        // matched against bonded devices.
        mathBlueToohAdapter = new MathBlueToohAdapter(this);
        mathBlueToohAdapter.setOnItemClickListener(this);
        bondedList.setLayoutManager(new LinearLayoutManager(this));
        bondedList.setAdapter(mathBlueToohAdapter);
    }


    @Override
    protected HardwarePresenter createPresenter() {
        return new HardwarePresenter(this);
    }


    //开始蓝牙搜索
    private void discovery() {
        // Gets the adapter again if it is missing; if init() finds none it finishes the activity
        // and the field stays null.
        if (mBluetoothAdapter == null) {
            init();
        }
        mBluetoothAdapter.startDiscovery();
    }

    /**
     * Gets the default adapter; if there is none it shows a toast and finishes. If Bluetooth is
     * off it asks the user to enable it, and the answer arrives in onActivityResult.
     */
    private void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            UiUtils.loge("设备不支持蓝牙");
            toastShow("您的设备不支持蓝牙功能，请更换设备");
            finish();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            UiUtils.loge("请求用户打开蓝牙");
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so callbacks arriving during resume already see the screen as
        // in front.
        isTopOfTask = true;
        super.onResume();
        refreshDevices();
    }

    private void refreshDevices() {
        mathDevicesData.clear();
        mathDevices.clear();
        // Connect states come from printHelper per address, so the bonded list reflects the
        // current printer connection.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                mathDevices.add(new MathDevice(device.getName(), device.getAddress(), appRequestInfo.printHelper.getConnectState(device.getAddress())));
            }
        }
        if (userDevicesData.size() > 0) {
            userDevicesData.clear();
        }
        // The reply arrives in getHardware(List), which matches against mathDevices, so
        // mathDevices must be filled before this call.
        mvpPresenter.getHardware(1);
        // Discovery starts 200 ms later, after the lists above have been reset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBlueDevice();
            }
        }, 200);
    }

    /**
     * Empties the scan list, cancels any discovery in progress and starts a new one, so results
     * come only from this scan.
     */
    private void searchBlueDevice() {
        userDevicesData.clear();
        uadapter.notifyDataSetChanged();
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The adapter can be null when init() finished the activity; the receiver is unregistered
        // in either case.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(mReceiver);
    }

    /**
     * Bound by the ViewBinding class; the search row restarts discovery and the back row closes
     * the screen without a result.
     */
    @OnClick({R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                searchBlueDevice();
                break;
            case R.id.relativeBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     *  绑定设备点击
     */
    @Override
    public void onUserDeviceItemClick(MathDevice device) {
        // Taps in both lists go through the same handler.
        onItemClick(device);
    }

    /**
     * 已绑定列表设备点击
     */
    @Override
    public void onItemClick(MathDevice device) {
        address = device.getMacAddress() ;
        name = device.getName();
        // An already connected device first asks for confirmation; on the confirm button the port
        // is closed and the lists refresh after 500 ms.
        if (device.getContentState()) {//已链接
            showWarning(this, getResources().getString(R.string.rfid_no_content), getResources().getString(R.string.submit), getResources().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.queding:
                            appRequestInfo.printHelper.closePortParam();
                            upContentDataAdapter();
                            break;
                    }
                }
            });
        } else {
            if (type == 0) {
                backBluetooth(address, name);
            } else {
                boolean isPrintEnable = false;
                // Only the first 20 entries of the connect-state array are checked; if any printer
                // is connected its port is closed before connecting the chosen one, otherwise it
                // connects directly.
                boolean[] printConnectStateArray = appRequestInfo.printHelper.getConnectState();
                for (int i = 0; i < 20; i++) {
                    if (printConnectStateArray[i]) {
                        isPrintEnable = true;
                        break;
                    }
                }
                if (!isPrintEnable) {// 如果没有设备连接上，连接设备
                    concentHarw();
                } else {
                    appRequestInfo.printHelper.closePortParam();
                    concentHarw();
                }
            }
        }
    }

    /**
     * Stores the chosen MAC under "printMac" in preferences and saves Bluetooth port parameters to
     * printHelper. It connects only if that address is not already connected, then shows a
     * progress indicator that connected() hides.
     */
    private void concentHarw() {
        if (!StringUtils.isEmpty(address)) {
            SharedPreferences.Editor editor = preferences.edit();//获取编辑器
            editor.putString("printMac", address);
            editor.commit();//提交修改
            PortParameters parameter = new PortParameters();

            // 4: 蓝牙端口
            parameter.setPortType(4);
            parameter.setBluetoothAddr(address);
            appRequestInfo.printHelper.savePortParam(parameter);
            if (!appRequestInfo.printHelper.getConnectState(address)) { //  没连接上
                appRequestInfo.printHelper.connection(address);
                try {
                    showConnectionProgress();
                    UiUtils.log("连接中-#################");

                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onItemCheckClick(MathDevice device, int checkedId) {
        // Sends the record id and checkedId to the presenter; its reply, setDefulBluetooth(),
        // reloads the hardware list.
        mvpPresenter.setDefulBluetooth(device.getId(), checkedId);
    }

    /**
     * After 500 ms, reruns refreshDevices if the screen is still in front, rebuilding both lists with
     * fresh connect states and restarting discovery.
     */
    private void upContentDataAdapter() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isTopOfTask) {
                    refreshDevices();
                }
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops printer-state dialogs and delayed refreshes while another screen is in front.
        isTopOfTask = false;
    }

    /**
     * Stops discovery, returns address and name as extras with result code 2001, and closes the
     * screen.
     */
    private void backBluetooth(String address, String name) {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        setResult(2001, intent);
        finish();
    }

    @Override
    public void getHardware(List<MathDevice> data) {
        // Nested loops take each bonded device against each server record. With two bonded devices
        // and one of them registered, one record gets that device's connect state and is shown.
        // With no bonded devices, the adapter is left unchanged.
        if (this.allData.size() > 0) {
            allData.clear();
        }
        this.allData = data;
        if (mathDevices.size() > 0) {
            if (mathDevicesData.size() > 0) {
                mathDevicesData.clear();
            }
            for (int i = 0; i < mathDevices.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    if (!StringUtils.isEmpty(data.get(j).getMacAddress()) && data.get(j).getMacAddress().replaceAll("[^0-9a-zA-Z]", "").equalsIgnoreCase(mathDevices.get(i).getAddress().replaceAll("[^0-9a-zA-Z]", ""))) {
                        data.get(j).setContentState(mathDevices.get(i).getContentState());
                        mathDevicesData.add(data.get(j));
                    }
                }
            }
            mathBlueToohAdapter.setData(mathDevicesData, false);
        }
    }

    @Override
    public void setDefulBluetooth() {
        // Called after a default device is set; reloading makes getHardware rebuild bondedList
        // from the updated records.
        mvpPresenter.getHardware(1);
    }

    @Override
    public void getRFIDDEtail(MathDevice checkDevice) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void loginTokenFailure() {
        // On a token failure the user is sent back to log in.
        againLogin();
    }


    // 设备请求码
    private final int REQUEST_ENABLE_BT = 2561;
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2817;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth prompt is handled; refusing it finishes the screen, and any
        // other request code is only logged.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    UiUtils.loge("打开蓝牙成功！");
                }
                if (resultCode == RESULT_CANCELED) {
                    UiUtils.loge("放弃打开蓝牙！");
                    toastShow("请手动打开蓝牙");
                    finish();
                }
                break;
            default:
                UiUtils.loge("蓝牙异常！");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    @Override
    public void STATE_OFFLINE() {
        // Each printer-state callback shows its dialog only while this screen is in front, so
        // background callbacks are dropped.
        if (isTopOfTask) {
            printDialog(BluetoothActivity.this, "脱机");
        }
    }

    @Override
    public void STATE_PAPER_ERR() {
        if (isTopOfTask) {
            printDialog(BluetoothActivity.this, "打印机无打印纸");
        }
    }

    @Override
    public void STATE_COVER_OPEN() {
        if (isTopOfTask) {
            printDialog(BluetoothActivity.this, "打印机开盖");
        }
    }

    @Override
    public void STATE_ERR_OCCURS() {
        if (isTopOfTask) {
            printDialog(BluetoothActivity.this, "打印机出错");
        }
    }

    @Override
    public void ADDRESS_NO() {
        if (isTopOfTask) {
            printDialog(BluetoothActivity.this, "无效的蓝牙地址");
        }
    }

    @Override
    public void STATE_TIMES_OUT() {

    }

    @Override
    public void connection() {

    }

    /**
     * Hides the progress shown by concentHarw and refreshes the lists so the new connect state
     * appears.
     */
    @Override
    public void connected() {
        UiUtils.log("连接成功---");
        hideConnectionProgress();
        upContentDataAdapter();
    }
}
