/*
 * Shows a dialog-themed list of Bluetooth devices whose names contain "RFPrisma" or "RFBlaster",
 * and returns the address the user taps. onCreate reads the caller's "device_id" extra, builds all
 * views in code, registers one receiver, lists the matching bonded devices and then starts
 * discovery. During discovery the receiver adds matching unbonded devices to the second list. The
 * scan button toggles discovery. A tap on a row that has an address puts "device_id" and the
 * address ("device_device") into a RESULT_OK intent and finishes. The widgets and the Bluetooth
 * adapter are shared fields, so initWidgets and initBluetooth must run before any method that
 * touches them.
 */
package com.ellevio.lib.device.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.ellevio.lib.diagnostics.ATLog;
import com.ellevio.lib.util.DrawUtil;

import java.util.Set;

public class DeviceListActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener 
{
	/*
	 * static variables
	 */
	private static final String TAG = DeviceListActivity.class.getSimpleName();	
	/**
	 * Padding in dp, converted to pixels by DrawUtil in initWidgets.
	 */
	private static final int PADDING_SIZE = 5;
	/**
	 * Header text size, applied in sp.
	 */
	private static final int TITLE_SIZE = 15;
	/**
	 * If the paired list holds more rows than this, its section gets layout weight 1. For example,
	 * 5 rows is more than 4, so the section shares the leftover height instead of wrapping to its
	 * full content.
	 */
	private static final int PAIRED_DEVICE_SIZE = 4;
	/**
	 * Same threshold for the discovered list: the 4th discovered row switches that section to
	 * weight 1.
	 */
	private static final int OTHER_DEVICE_SIZE = 3;
	private static final String PAIRED_DEVICE_TITLE		= "Paired Devices";
	private static final String OTHER_DEVICE_TITLE		= "Other Available Devices";
	private static final String SELECT_DEVICE_TITLE		= "Select a device to connect";
	private static final String SCANING_TITLE			= "Scanning for devices...";
	private static final String SCAN_TITLE				= "Scan for devices";
	private static final String STOP_SCAN_TITLE			= "Stop";

	private static final String DEVICE_LIST_ACTIVITY_TITLE = SELECT_DEVICE_TITLE;
	private static final String NO_PAIRED_DEVICE		= "No devices have been paired";
	private static final String NO_FOUND_DEVICE			= "No devices found";
	/**
	 * Names are matched by substring, so any name that merely contains one of these passes the
	 * filter.
	 */
	private static final String DEV_NAME_PRISMA			= "RFPrisma";
	private static final String DEV_NAME_BLASTER		= "RFBlaster";
	
	/*
	 * class variables
	 */	
	private BluetoothAdapter adapter = null;
	
	/*
	 * widget variables
	 */
	private LinearLayout lytPairedDevice;
	private LinearLayout lytOtherDevice;
	private TextView txtPairedDevice;
	private TextView txtOtherDevice;
	private DeviceListAdapter adpPairedDevice;
	private DeviceListAdapter adpOtherDevices;
	private Button btnScan;
	/**
	 * Supplied by the caller and returned unchanged in the result, so the caller can match the
	 * answer to its request.
	 */
	private int deviceId;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate(savedInstanceState);		
		// Window features must be requested before setContentView, which initWidgets calls, so
		// this line has to stay ahead of initWidgets.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setTitle(DEVICE_LIST_ACTIVITY_TITLE);		
		setTheme(android.R.style.Theme_Dialog);		
		ATLog.i(TAG, "INFO. onCreate()");
		
		// The launching intent must carry extras with an int "device_id"; getExtras() is
		// dereferenced directly.
		deviceId = getIntent().getExtras().getInt("device_id");
		
		initWidgets();
		initBluetooth();		
		// Needs both the widgets and the adapter, so it comes after both init calls.
		fillPairedDevices();
		
		// Scanning starts at once; the scan button later toggles it off and on.
		startDiscover();
	}

	@Override
	protected void onDestroy()
	{
		ATLog.i(TAG, "INFO. onDestroy()");		
		// Discovery belongs to the adapter, not to this activity, so it is cancelled here or it
		// would keep running after the dialog closes.
		if ( adapter != null ) adapter.cancelDiscovery();
		// Matches the two registrations of the same receiver made in initBluetooth.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	@Override
	public void onClick( View v )
	{
		ATLog.i(TAG, "INFO. onClick()");
		
		// The adapter's own discovery state decides the toggle, so the button stays correct even
		// after discovery ends by itself.
		if ( adapter.isDiscovering() ) stopDiscover();
		else startDiscover();
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		ATLog.i(TAG, "INFO. onItemClick()");
		
		// Discovery stops on any tap, including taps on placeholder rows.
		adapter.cancelDiscovery();
		
		// The adapters return the address as the item. Placeholder rows have a null address, so
		// tapping them leaves the dialog open.
		String address = (String) parent.getAdapter().getItem(position);		
		if (address != null)
		{
			Intent intent = new Intent();
			intent.putExtra("device_id", deviceId);
			intent.putExtra("device_device", address);			
			setResult(Activity.RESULT_OK, intent);
			finish();
		}		
	}

	/**
	 * Resets the discovered section to its empty, wrap-content state before scanning. If
	 * startDiscovery() returns false, stopDiscover() restores the idle title and button and shows
	 * the "No devices found" row.
	 */
	private void startDiscover()
	{
		setProgressBarIndeterminateVisibility(true);
		setTitle(SCANING_TITLE);
		// Drops any weight set by earlier results, so the section shrinks back until it again
		// holds more than OTHER_DEVICE_SIZE rows.
		lytOtherDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		txtOtherDevice.setVisibility(View.VISIBLE);
		// Clears rows from the previous scan, including a "No devices found" placeholder.
		adpOtherDevices.clear();
		if ( adapter.startDiscovery() ) btnScan.setText(STOP_SCAN_TITLE);
		else stopDiscover();
		ATLog.i(TAG, "INFO. startDiscover()");
	}
	
	private void stopDiscover()
	{
		adapter.cancelDiscovery();
		setProgressBarIndeterminateVisibility(false);
		setTitle(DEVICE_LIST_ACTIVITY_TITLE);
		// The placeholder is added only to an empty list, so found devices are never mixed with
		// it.
		if ( adpOtherDevices.getCount() == 0 ) adpOtherDevices.addItem(NO_FOUND_DEVICE);
		btnScan.setText(SCAN_TITLE);
		ATLog.i(TAG, "INFO. stopDiscover()");
	}
	
	/**
	 * Builds a vertical layout with three parts: the paired section (header plus list), the
	 * discovered section (header plus list), and the scan button. Both headers start GONE. The
	 * paired header appears only when bonded devices exist; the discovered header appears when a
	 * scan starts.
	 */
	private void initWidgets()
	{		
		int pading = DrawUtil.getDip2Pixel(this, PADDING_SIZE);
		
		// paired device
		txtPairedDevice = new TextView(this);
		txtPairedDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		txtPairedDevice.setText(PAIRED_DEVICE_TITLE);
		txtPairedDevice.setVisibility(View.GONE);
		txtPairedDevice.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE);
		txtPairedDevice.setBackgroundColor(Color.rgb(0x28, 0x37, 0x41));
		txtPairedDevice.setTextColor(Color.rgb(0xd2, 0xd2, 0xd2));
		txtPairedDevice.setPadding(pading, 0, 0, 0);
		
		adpPairedDevice = new DeviceListAdapter();
		
		ListView lstvPairedDevice = new ListView(this);
		lstvPairedDevice.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		// New rows collect at the bottom of each list, next to the scan button.
		lstvPairedDevice.setStackFromBottom(true);
		lstvPairedDevice.setAdapter(adpPairedDevice);
		// Both lists share this listener; onItemClick reads the row from whichever adapter raised
		// the click.
		lstvPairedDevice.setOnItemClickListener(this);		
		
		lytPairedDevice = new LinearLayout(this);
		lytPairedDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lytPairedDevice.setOrientation(LinearLayout.VERTICAL);
		lytPairedDevice.addView(txtPairedDevice);
		lytPairedDevice.addView(lstvPairedDevice);
		
		// other populated device
		txtOtherDevice = new TextView(this);
		txtOtherDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		txtOtherDevice.setText(OTHER_DEVICE_TITLE);
		txtOtherDevice.setVisibility(View.GONE);
		txtOtherDevice.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE);
		txtOtherDevice.setBackgroundColor(Color.rgb(0x28, 0x37, 0x41));
		txtOtherDevice.setTextColor(Color.rgb(0xd2, 0xd2, 0xd2));
		txtOtherDevice.setPadding(pading, 0, 0, 0);
		
		adpOtherDevices = new DeviceListAdapter();
		
		ListView lstvOtherDevices = new ListView(this);
		lstvOtherDevices.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		lstvOtherDevices.setStackFromBottom(true);
		lstvOtherDevices.setAdapter(adpOtherDevices);
		lstvOtherDevices.setOnItemClickListener(this);
		
		lytOtherDevice = new LinearLayout(this);
		lytOtherDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lytOtherDevice.setOrientation(LinearLayout.VERTICAL);
		lytOtherDevice.addView(txtOtherDevice);
		lytOtherDevice.addView(lstvOtherDevices);
		
		// scan button
		btnScan = new Button(this);
		btnScan.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btnScan.setText(SCAN_TITLE);
		btnScan.setOnClickListener(this);

		LinearLayout lytTop = new LinearLayout(this);
		lytTop.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lytTop.setOrientation(LinearLayout.VERTICAL);
		lytTop.addView(lytPairedDevice);		
		lytTop.addView(lytOtherDevice);
		lytTop.addView(btnScan);
		
		setContentView(lytTop);
		ATLog.i(TAG, "INFO. initWidgets()");
	}
	
	/**
	 * One receiver is registered once per action, so a single unregisterReceiver in onDestroy
	 * releases both.
	 */
	private void initBluetooth()
	{		
		// Register for broadcasts when a device is discovered		
		IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		registerReceiver(receiver, foundFilter);
		
		// Register for broadcasts when discovery has finished
		IntentFilter finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(receiver, finishedFilter);
		
		adapter = BluetoothAdapter.getDefaultAdapter();
		ATLog.i(TAG, "INFO. initBluetooth()");
	}
	
	/**
	 * The paired header appears whenever any device is bonded, even if none pass the name filter.
	 * The "No devices have been paired" row is added only when the bonded set is empty.
	 */
	private void fillPairedDevices()
	{
		Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
		if ( pairedDevices.size() > 0 )
		{			
			txtPairedDevice.setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices)
			{
				String deviceName = device.getName();
				if ( deviceName != null && (deviceName.contains(DEV_NAME_PRISMA) || deviceName.contains(DEV_NAME_BLASTER)) )
				{
					adpPairedDevice.addItem(device.getName(), device.getAddress()); 
				}
			}
		}
		else adpPairedDevice.addItem(NO_PAIRED_DEVICE);
		
		// The count includes the placeholder row, which is at most 1 and so never crosses the
		// threshold.
		if ( adpPairedDevice.getCount() > PAIRED_DEVICE_SIZE )
		{			
			lytPairedDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		}
		else lytPairedDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
		
	/**
	 * Feeds the discovered list from system broadcasts on the main thread. Bonded devices are
	 * skipped because fillPairedDevices already shows them. addItem ignores a repeated
	 * name-and-address pair, so repeated broadcasts for one device add a single row.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() 
	{
		@SuppressLint("NewApi")
		@Override
		public void onReceive( Context context, Intent intent )
		{
			String action = intent.getAction();

			if ( BluetoothDevice.ACTION_FOUND.equals(action) )
			{
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				String deviceName = device.getName();
				String deviceAddress = device.getAddress();
				
				ATLog.i(TAG, "EVENT. ACTION_FOUND {[%s], [%s]}", deviceName, deviceAddress);
				
				// A device found without a name is skipped, because the filter works on the name.
				if ( device.getBondState() != BluetoothDevice.BOND_BONDED && deviceName != null)
				{
					if ( deviceName.contains(DEV_NAME_PRISMA) || deviceName.contains(DEV_NAME_BLASTER) )
					{
						adpOtherDevices.addItem(device.getName(), device.getAddress());
						// The weight is only ever set here, never cleared; startDiscover resets
						// it.
						if ( adpOtherDevices.getCount() > OTHER_DEVICE_SIZE )
						{			
							lytOtherDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
						}
					}
				}
			}
			else if ( BluetoothDevice.ACTION_NAME_CHANGED.equals(action) )
			{
				// Uses the same bond and name filter as ACTION_FOUND.
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				String deviceName = device.getName();
				String deviceAddress = device.getAddress();
				
				ATLog.i(TAG, "EVENT. ACTION_NAME_CHANGED {[%s], [%s]}", deviceName, deviceAddress);
				
				if ( device.getBondState() != BluetoothDevice.BOND_BONDED && deviceName != null)
				{
					if ( deviceName.contains(DEV_NAME_PRISMA) || deviceName.contains(DEV_NAME_BLASTER) )
					{
						adpOtherDevices.addItem(device.getName(), device.getAddress());
						if ( adpOtherDevices.getCount() > OTHER_DEVICE_SIZE )
						{			
							lytOtherDevice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
						}
					}
				}
			}
			else if ( BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) )
			{
				// Restores the idle UI the way stopDiscover does, but without cancelling, since
				// discovery has already ended.
				ATLog.i(TAG, "EVENT. ACTION_DISCOVERY_FINISHED {%s}", adpOtherDevices.getCount());
				setProgressBarIndeterminateVisibility(false);
				setTitle(DEVICE_LIST_ACTIVITY_TITLE);
				if ( adpOtherDevices.getCount() == 0 )
				{
					adpOtherDevices.addItem(NO_FOUND_DEVICE);
				}
				btnScan.setText(SCAN_TITLE);
			}			
		}		
	};	
	
}
