package com.ellevio.lib.device.dialog;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.util.DrawUtil;

/**
 * 블루투스 장치 리스트 대화상자
 */
public class BleDeviceListActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private static final String TAG                    = BleDeviceListActivity.class.getSimpleName();
	private static final boolean TEST_MODE             = true;

	private static final String DEVICE_LIST_ACTIVITY_TITLE = "Select a device to connect";
	private static final String DEVICE_TITLE         = "BLE Devices";
	private static final String SCAN_DEVICE_TITLE    = "Scan for devices";
	private static final String STOP_SCAN_TITLE      = "Stop";

	private static final String DEV_NAME_BLASTER     = "RFBlaster";
	private static final String DEV_NAME_PRISMA 	 = "RFPrisma";

	private TextView    txtDevices;
	private ListView    lstDevices;
	private Button      btnScan;
	private LinearLayout layoutRoot;

	private int deviceId;

	private static final int SCAN_PERIOD = 60000;   // 블루투스 장치 검색 시간

	private BluetoothAdapter 		mBleAdapter;	//블루투스 장치 검색하는 BLEAdapter
	private boolean  mIsScanning = false;
	private Handler  mHandler;

	// BLE 장치 검색 리스너
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
			// A null device is dropped here, before anything is logged or posted to the UI thread.
			if (device == null) {
				return;
			}

			ATLog.i(TAG, "+++ INFO. $mLeScanCallback.onLeScan([%s:%s], %d)", device.getName(), device.getAddress(), rssi);
			// The adapter's list is only touched on the UI thread, because scan callbacks can
			// arrive on a binder thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ATLog.i(TAG, "+++ INFO. $mLeScanCallback.onLeScan().$Runnable().run()");
					try {
						// 이름이 없는 장치는 추가되지 않음
						if (device.getName() != null && device.getName().trim().length() > 0) {
							adpDevices.addItem(device, rssi);
						}
					} catch (Exception e) {
						ATLog.e(TAG, e, "--- ERROR. $mLeScanCallback.onLeScan().$Runnable().run() - Failed to add device [%s:%s]", device.getName(), device.getAddress());
						return;
					}
					ATLog.i(TAG, "--- INFO. $mLeScanCallback.onLeScan().$Runnable().run()");
				}
			});
			ATLog.i(TAG, "--- INFO. $mLeScanCallback.onLeScan([%s:%s], %d)", device.getName(), device.getAddress(), rssi);
		}
	};

	// BLE 장치 검색 종료 Runnable
    private Runnable mScanningStop = new Runnable() {
		@Override
		public void run() {
			// The handler was built on the UI thread, but the stop step is still wrapped in
			// runOnUiThread so it shares the UI thread with button and list updates.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ATLog.i(TAG, "+++ INFO. $mScanningStop.run()");
					stopScanning();
					ATLog.i(TAG, "--- INFO. $mScanningStop.run()");
				}
			});
		}
    };

    /**
     * 리스트 항목 표현 위한 어댑터 객체
     */
    private BleDeviceListAdapter adpDevices;
    private static final int PADDING_SIZE = 5;    // 공통 여백 크기
    private static final int TITLE_SIZE   = 15;   // 타이틀 글숄 크기

    /**
     * Textview: 목록 제목 표시.
     * ListView: 블루투스 장치 목록을 보여줌
     * Button  : 블루투스 장치 스캔 시작 및 중지
     * LinearLayout: 전체 레이아웃
     */

	/**
	 * 액티비티 생성시 호출
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is called inside
		// initWidgets.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setTitle(DEVICE_LIST_ACTIVITY_TITLE);
		setTheme(android.R.style.Theme_Dialog);

		ATLog.i(TAG, "INFO. onCreate()");

		// Intent -> device id
		deviceId = getIntent().getExtras().getInt(DeviceList.DEVICE_ID);

		// 기본 BLE Adapter 객체 가져오기
    	mBleAdapter  = BluetoothAdapter.getDefaultAdapter();
    	// Created on the UI thread, so the delayed scan stop runs on this thread's looper.
    	mHandler   = new Handler();

		// Widgets, including the adapter, must exist before startScanning, which clears the
		// adapter and sets the button text.
		initWidgets();	// 초기화
		startScanning();  // 스캐닝 시작
	}

	@Override
	protected void onDestroy() {
    	ATLog.i(TAG, "INFO. onDestroy()");
		if (mIsScanning) {
			stopScanning();
		}
		super.onDestroy();
	}

	/**
	 * 스캔 버튼 클릭시, 스캔 시작 및 종료
	 */
	@Override
    public void onClick(View v) {
		ATLog.i(TAG, "INFO. onClick()");
		// The button stays disabled until start or stop has finished and turned it back on, so a
		// second tap cannot begin a toggle while one is running.
		btnScan.setEnabled(false);
    	if (mIsScanning) {
    		stopScanning();
    	} else {
    		startScanning();
    	}
	}

	/**
	 * 스캔한 디바이스 리스트에서 선택시 Intent에 device id, mac address넣고 종료
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ATLog.i(TAG, "INFO. onItemClick(%d)", position);
		// Scanning is stopped before the result is returned, so no callback or updater thread is
		// left running after finish().
		if (mIsScanning) {	//블루투스 장치 검색이 되고 있는지...
			stopScanning();
		}
		BluetoothDevice item = adpDevices.getItem(position);  //검색한 블루투스 장치
		// Without a device the dialog stays open and returns no result.
		if (item != null) {
			Intent intent = new Intent();
			// Add MAC address
			intent.putExtra(DeviceList.DEVICE_ID, deviceId);
			intent.putExtra(DeviceList.DEVICE_ADDRESS, item.getAddress());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	//블루투스 장치 스캔 시작
	private synchronized void startScanning() {
		// Set before the scan begins, so a tap during startup is handled as a stop.
		mIsScanning = true;

		ATLog.i(TAG, "INFO. startScanning()");

		// 타이틀에 프로그레스 아이콘 변경
		setProgressBarIndeterminateVisibility(true);

		// 리스트 초기화
		adpDevices.clear();

		try {
			// The stop is scheduled before the scan starts, so even a scan that is never stopped
			// by hand ends after SCAN_PERIOD (60000 ms = 60 s).
			mHandler.postDelayed(mScanningStop, SCAN_PERIOD);	//waiting on handler, 60seconds
			if (!mBleAdapter.startLeScan(mLeScanCallback)) {	 // BLE 장치 검색 시작
				throw new IllegalStateException("startLeScan returned false");
			}
			// 어댑터 검색 업데이트 시작
			adpDevices.startup();
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. Failed to start BLE device scanning");
			mHandler.removeCallbacks(mScanningStop);
			// 검색에 실패했을 경우 프로그레스 아이콘 변경
			setProgressBarIndeterminateVisibility(false);
			mIsScanning = false;
			btnScan.setText(SCAN_DEVICE_TITLE);
			btnScan.setEnabled(true);
			return;
		}
		// 버튼 텍스트 변경
		btnScan.setText(STOP_SCAN_TITLE);
		btnScan.setEnabled(true);
	}

	// 블루투스 장치 스캔 종료
	private synchronized void stopScanning() {
		// 프로그레스 아이콘 변경
		setProgressBarIndeterminateVisibility(false);

		mIsScanning = false;
		// Removes the pending timeout so an earlier 60 s timer cannot stop a later scan early.
		mHandler.removeCallbacks(mScanningStop);	//remove scan handler
		ATLog.i(TAG, "INFO. stopScanning()");

		// 스캔 종료
		try {
			mBleAdapter.stopLeScan(mLeScanCallback);
			// Joins the updater thread, so this call blocks the caller until the thread's current
			// 400 ms sleep ends.
			adpDevices.shutdown();
		} catch (Exception e) {
			ATLog.e(TAG, e, "ERROR. Failed to stop BLE device scanning");
		}

		// 버튼 텍스트 변경
		btnScan.setText(SCAN_DEVICE_TITLE);
		btnScan.setEnabled(true);
	}

	/**
	 * 초기화
	 */
	private void initWidgets() {
		int nPadding = DrawUtil.getDip2Pixel(this, PADDING_SIZE);

		layoutRoot   = new LinearLayout(this);
		txtDevices   = new TextView(this);
		lstDevices   = new ListView(this);
		adpDevices  = new BleDeviceListAdapter();
		btnScan    = new Button(this);

		// Set Layouts
		layoutRoot.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
	            LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutRoot.setOrientation(LinearLayout.VERTICAL);

		txtDevices.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT));
		txtDevices.setText(DEVICE_TITLE);
		txtDevices.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE);
		txtDevices.setTextColor(Color.rgb(210, 210, 210));
		txtDevices.setBackgroundColor(Color.rgb(40, 55, 65));
		txtDevices.setPadding(nPadding, 0, 0, 0);

		// Initialize ListView Layout
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The weight of 1 lets the list fill the height that the title and the button leave free.
		LinearLayout.LayoutParams devicesParams =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						1.0f);
		lstDevices.setLayoutParams(devicesParams);
		lstDevices.setAdapter(adpDevices);
		lstDevices.setOnItemClickListener(this);

		// Initialize Scan Button Layout
		btnScan.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT));
		btnScan.setText(SCAN_DEVICE_TITLE);
		btnScan.setOnClickListener(this);

		// Put all together
		layoutRoot.addView(txtDevices);
		layoutRoot.addView(lstDevices);
		layoutRoot.addView(btnScan);
	    setContentView(layoutRoot);

		ATLog.i(TAG, "INFO. initWidgets()");
	}

}
