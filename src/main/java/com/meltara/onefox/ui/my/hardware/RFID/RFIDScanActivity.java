/*
 * Lets the user pick or connect an RFID reader over classic Bluetooth, using two lists. The top
 * list holds bonded devices that match the account's hardware records. The other holds
 * peripheral-class devices found by discovery that also match a record. Each onResume rebuilds the
 * bonded list with live connection states, asks HardwarePresenter for the account's records
 * (answered in getHardware), and 200 ms later restarts discovery, whose ACTION_FOUND broadcasts
 * fill the discovered list. A tap either returns the chosen MAC and name to the caller, when
 * launched with type 0, or connects the shared CSReaderHelper to it, while the helper's show/hind
 * callbacks, gated by statetype, drive the progress dialog and a delayed re-run of that rebuild.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import cn.com.talmenex.reader.CSReader;
import cn.com.talmenex.reader.CSReaderFactory;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.Bill.CSReaderHelper;
import com.meltara.onefox.ui.my.hardware.HardwarePresenter;
import com.meltara.onefox.ui.my.hardware.HardwareView;
import com.meltara.onefox.ui.my.hardware.MathDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Description :  RFID扫描
 */
public class RFIDScanActivity extends MvpActivity<HardwarePresenter> implements HardwareView, MathDeviceAdapter.OnItemClickListener, UserDeviceAdapter.OnItemClickListener {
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
    /**
     * Backs scanList, the discovered devices that matched an account record, and is fed from
     * userDevicesData.
     */
    UserDeviceAdapter adapter;

    /**
     * Backs bondedList, the bonded devices that matched an account record, and is fed from
     * mathDevicesData.
     */
    MathDeviceAdapter adaptertop;


    /**
     * Bonded devices read from the adapter in onResume, each with name, MAC and connection state;
     * rebuilt from scratch on every onResume.
     */
    List<MathDevice> mathDevices = new ArrayList<>();
    /**
     * Discovered peripherals that matched an entry in allData; repeats of the same device are
     * filtered by exact MAC string.
     */
    List<MathDevice> userDevicesData = new ArrayList<>();
    /**
     * Records from allData whose MAC matches a bonded device, with that device's connection state
     * copied on; shown in the top list.
     */
    List<MathDevice> mathDevicesData = new ArrayList<>();
    /**
     * Account hardware records from the presenter; replaced, not merged, by each getHardware
     * callback and used to name discovered devices.
     */
    List<MathDevice> allData = new ArrayList<>();

    Handler handler = new Handler();

    private BluetoothAdapter mBluetoothAdapter;
    private String TAG = "dev";
    private AppRequestInfo appRequestInfo;
    /**
     * Launch mode from the intent extra "type", default 0; with 0 a tap returns the device to the
     * caller instead of connecting from this screen.
     */
    private int type;
    private String address = "";
    private String name = "";
    /**
     * 0 while this screen should react to helper callbacks; set to 1 once a device is returned or
     * the activity is destroyed, so the helper's callback stops showing progress or scheduling
     * refreshes here.
     */
    private int statetype = 0;


    @Override
    protected HardwarePresenter createPresenter() {
        return new HardwarePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_scan);
        ButterKnife.bind(this);
        // The helper is held by the application object, so the callback and reader set on it
        // outlive this activity.
        appRequestInfo = (AppRequestInfo) getApplicationContext();
        type = getIntent().getIntExtra("type", 0);
        appRequestInfo.helper.setCallBack(new CSReaderHelper.HelperCallBack() {
            @Override
            public void connectBuletooth() {

            }

            @Override
            public void TagReceived(CSReader.TagInfo info) {

            }

            protected void addToEpcList(CSReader.TagInfo tag) {
                UiUtils.loge("扫描到标签：" + tag.getEpc());
            }

            // Connection progress from the helper is shown only while statetype is still 0.
            @Override
            public void show() {
                if (statetype == 0)
                    showConnectionProgress();
            }

            // When a connection attempt ends, the progress is hidden and a refresh is scheduled so
            // both lists pick up the new connection state.
            @Override
            public void hind() {
                if (statetype == 0) {
                    hideConnectionProgress();
                    upContentDataAdapter();
                }
            }
        });


        // From Android 6.0 on, classic discovery results need location permission, so it is
        // requested before any scan runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }

        scanList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserDeviceAdapter(this);
        adapter.setOnItemClickListener(this);
        scanList.setAdapter(adapter);

        adaptertop = new MathDeviceAdapter(this);
        adaptertop.setOnItemClickListener(this);
        bondedList.setLayoutManager(new LinearLayoutManager(this));
        bondedList.setAdapter(adaptertop);

        // One receiver handles found devices, bond changes and discovery start; it is unregistered
        // in onDestroy.
        IntentFilter findFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, findFilter);

        IntentFilter conneFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mReceiver, conneFilter);
        IntentFilter discoveryFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        registerReceiver(mReceiver, discoveryFilter);
        init();
        tvTitle.setText(R.string.RFIDScan_title);
        tvRight.setText(R.string.search);

        // init may already have launched the system enable request; this additionally turns the
        // radio on directly whenever an adapter exists and is off.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }


    }

    private void discovery() {
        if (mBluetoothAdapter == null) {
            init();
        }
        mBluetoothAdapter.startDiscovery();
    }

    /**
     * Fetches the default adapter. With none, the screen closes; with Bluetooth off, the system is
     * asked to enable it and the outcome arrives in onActivityResult.
     */
    private void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            UiUtils.loge("设备不支持蓝牙");
            toastShow("您的设备不支持蓝牙功能，请更换设备");
            finish();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            UiUtils.loge("请求用户打开蓝牙");
            // Bluetooth is not enabled :)
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Reads the connection state by reflectively calling BluetoothDevice.isConnected; any failure
     * in the lookup or the call leaves the result false.
     */
    private boolean contentState(BluetoothDevice device) {
        boolean connected = false;
        try {
            Method method2 = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            Method method3 = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            method2.setAccessible(true);
            boolean isConnected = (boolean) method3.invoke(device, (Object[]) null);
            connected = isConnected;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connected) {
            UiUtils.loge("已连接的设备:" + device.getName());
        }
        return connected;
    }


    /**
     * Rebuilds both lists: bonded devices are re-read with connection state, stale discovery
     * results are dropped, records are requested from the presenter, and discovery restarts after
     * 200 ms. Also re-run by upContentDataAdapter after connects and disconnects.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshDevices();
    }

    private void refreshDevices() {
        mathDevicesData.clear();
        mathDevices.clear();
        // Bonded devices must be in mathDevices before getHardware answers, since its matching
        // walks this list.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                mathDevices.add(new MathDevice(device.getName(), device.getAddress(), contentState(device)));
            }
        }
        if (userDevicesData.size() > 0)
            userDevicesData.clear();
        mvpPresenter.getHardware(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBlueDevice();
            }
        }, 200);
    }

    /**
     * Empties the discovered list on screen, then cancels any running discovery so a fresh one
     * starts from nothing; also bound to the search button.
     */
    private void searchBlueDevice() {
        userDevicesData.clear();
        adapter.notifyDataSetChanged();
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared helper callback from touching this finished screen.
        statetype = 1;
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(mReceiver);
    }

    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2817;
    private final int REQUEST_ENABLE_BT = 2561;
    /**
     * Handles discovery broadcasts; of these, only ACTION_FOUND changes the lists.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                UiUtils.loge("开始扫描蓝牙...");
            }

            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = device.getAddress();
                UiUtils.loge("搜到蓝牙：" + "名字 == " + device.getName() + "   类型==" + device.getBluetoothClass().getMajorDeviceClass() + "  address=" + device.getAddress());
                // Only devices of the PERIPHERAL major class are considered; a phone found nearby,
                // for example, is logged but ignored.
                if (BluetoothClass.Device.Major.PERIPHERAL == device.getBluetoothClass().getMajorDeviceClass()) {
                    boolean isNew = true;
                    // The first found device skips the repeat check; later ones are compared by
                    // exact MAC against userDevicesData.
                    if (userDevicesData.size() > 0) {
                        for (int i = 0; i < userDevicesData.size(); i++) {
                            if (userDevicesData.get(i).getMacAddress().equals(device.getAddress())) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {
                            UiUtils.loge(" 搜索address=" + device.getAddress());
                            MathDevice mathDevice = new MathDevice();
                            mathDevice.setMacAddress(device.getAddress());
                            mathDevice.setContentState(contentState(device));

                            for (int i = 0; i < allData.size(); i++) {
                                // MACs are compared after stripping non-alphanumerics and ignoring
                                // case, so a record "aabbcc112233" matches "AA:BB:CC:11:22:33". A
                                // match is listed under its custom name, or under its record name
                                // when no custom name is set.
                                if (!StringUtils.isEmpty(allData.get(i).getMacAddress()) && allData.get(i).getMacAddress().replaceAll("[^0-9a-zA-Z]", "").equalsIgnoreCase(device.getAddress().replaceAll("[^0-9a-zA-Z]", ""))) {
                                    isNew = false;
                                    if (StringUtils.isEmpty(allData.get(i).getCustomeName())) {
                                        mathDevice.setName(allData.get(i).getName());
                                    } else {
                                        mathDevice.setName(allData.get(i).getCustomeName());
                                    }
                                    userDevicesData.add(mathDevice);
                                    break;
                                }
                            }
                            // A device with no matching record gets its Bluetooth name but is
                            // never added to the list.
                            if (isNew)
                                mathDevice.setName(device.getName());
                        }
                    } else {
                        MathDevice mathDevice = new MathDevice();
                        mathDevice.setMacAddress(address);
                        mathDevice.setContentState(contentState(device));
                        for (int i = 0; i < allData.size(); i++) {
                            if (!StringUtils.isEmpty(allData.get(i).getMacAddress()) && allData.get(i).getMacAddress().replaceAll("[^0-9a-zA-Z]", "").equalsIgnoreCase(device.getAddress().replaceAll("[^0-9a-zA-Z]", ""))) {
                                isNew = false;
                                if (StringUtils.isEmpty(allData.get(i).getCustomeName())) {
                                    mathDevice.setName(allData.get(i).getName());
                                } else {
                                    mathDevice.setName(allData.get(i).getCustomeName());
                                }
                                userDevicesData.add(mathDevice);
                                break;
                            }
                        }
                        if (isNew)
                            mathDevice.setName(device.getName());
                    }

                }
                // The discovered list is refreshed after every ACTION_FOUND broadcast, whether or
                // not anything was added.
                adapter.setData(userDevicesData, false);
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            }
        }
    };

    /**
     * Presenter callback with the account's records. It stores them in allData and rebuilds the
     * top list from records whose MAC matches a bonded device, copying that device's connection
     * state onto the record. With no bonded devices the top list is left as it was.
     */
    @Override
    public void getHardware(List<MathDevice> mathDevices) {
        if (allData.size() > 0)
            allData.clear();
        allData = mathDevices;
        if (this.mathDevices.size() > 0) {
            if (mathDevicesData.size() > 0)
                mathDevicesData.clear();
            for (int i = 0; i < this.mathDevices.size(); i++) {
                for (int j = 0; j < mathDevices.size(); j++) {
                    // Same MAC normalization as in discovery: separators are removed and case is
                    // ignored.
                    if (!StringUtils.isEmpty(mathDevices.get(j).getMacAddress()) && mathDevices.get(j).getMacAddress().replaceAll("[^0-9a-zA-Z]", "").equalsIgnoreCase(this.mathDevices.get(i).getAddress().replaceAll("[^0-9a-zA-Z]", ""))) {
                        mathDevices.get(j).setContentState(this.mathDevices.get(i).getContentState());
                        mathDevicesData.add(mathDevices.get(j));
                    }
                }
            }
            adaptertop.setData(mathDevicesData, false);
        }

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void getRFIDDEtail(MathDevice mathDevice) {
    }

    @Override
    public void setDefulBluetooth() {

    }

    /**
     * A tap in the top (bonded) list; the 0 tells finshActivity which list to scan for connected
     * readers.
     */
    @Override
    public void onItemClick(MathDevice mathDevice) {
        finshActivity(mathDevice, 0);
    }

    /**
     * Re-runs refreshDevices after 800 ms, so the bonded list is re-read with fresh connection states
     * after a connect or disconnect.
     */
    private void upContentDataAdapter() {
        handler.postDelayed(new Runnable() {   //开启定时器更新连接
            @Override
            public void run() {
                refreshDevices();
            }
        }, 800);
    }

    /**
     * Opens the detail screen for the tapped record's id.
     */
    @Override
    public void onItemDefullClick(MathDevice mathDevice) {
        Intent intent = new Intent(this, RFIDDetailActivity.class);
        intent.putExtra("RFIDId", mathDevice.getId());
        startActivity(intent);
    }

    /**
     * A tap in the discovered list, passed on as list 1.
     */
    @Override
    public void onUserDeviceItemClick(MathDevice mathDevice, int i) {
        finshActivity(mathDevice, 1);
    }

    /**
     * Handles a selected device. A connected device prompts a warning, and confirming closes the
     * reader and refreshes. Otherwise, with this.type 0 the MAC and name go back to the caller.
     * For any other launch type, the reader is closed if a device in the tapped list shows as
     * connected, and the helper then connects to the chosen MAC. The parameter type shadows the
     * field and only selects which list is scanned.
     */
    private void finshActivity(MathDevice mathDevice, int type) {
        address = mathDevice.getMacAddress();
        name = mathDevice.getName();
        if (mathDevice.getContentState()) {
            showWarning(this, getResources().
                            getString(R.string.rfid_no_content),
                    getResources().getString(R.string.submit),
                    getResources().getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.queding:
                                    appRequestInfo.helper.closeReader();
                                    upContentDataAdapter();
                                    break;
                            }
                        }
                    });
        } else {
            if (this.type == 0) {
                statetype = 1;
                // Discovery is cancelled before leaving so the adapter stops scanning.
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("name", name);
                // The caller reads "address" and "name" from a result with code 200.
                this.setResult(200, intent);
                finish();
            } else {
                if (type == 0) {
                    for (int i = 0; i < adaptertop.getList().size(); i++) {
                        if (adaptertop.getList().get(i).getContentState()) {
                            appRequestInfo.helper.closeReader();
                        }
                    }
                } else {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (adapter.getList().get(i).getContentState()) {
                            appRequestInfo.helper.closeReader();
                        }
                    }
                }
                // The target MAC is stored on the helper before the reader is created or
                // connected.
                appRequestInfo.helper.readerAddress = mathDevice.getMacAddress();
                // A reader is created only once, from the configured reader name, and reused for
                // later connections.
                if (appRequestInfo.helper.reader == null) {
                    appRequestInfo.helper.reader = CSReaderFactory.createReader(this, AppRequestInfo.getmSetting().getReaderName());
                }
                appRequestInfo.helper.connectReaderWithProgress();
            }
        }
    }

    /**
     * The search area restarts discovery; back closes the screen without setting a result.
     */
    @OnClick({R.id.relactiveRegistered, R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                searchBlueDevice();
                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is RESULT_OK and 0 is RESULT_CANCELED; refusing to enable Bluetooth closes
        // the screen.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == -1) {
                // Bluetooth is on
                UiUtils.loge("打开蓝牙成功！");
            }
            if (resultCode == 0) {
                // Bluetooth is off
                UiUtils.loge("放弃打开蓝牙！");
                toastShow("请手动打开蓝牙");
                finish();
            }
        } else {
            UiUtils.loge("蓝牙异常！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION && grantResults.length > 0) {
            int resultCode = grantResults[0];

        }
    }
}
