/*
 * Adapts Android Bluetooth to the Communication interface for two link types, classic (type 2,
 * handled by BlueTooth_C) and BLE (type 4, handled by BlueTooth4_C). Connect records the address
 * and type, and later send, read, disconnect and UUID calls branch on that stored type. The object
 * registers itself as a broadcast receiver for discovery and ACL events. For BLE, a listener
 * appends notified bytes to the shared list LB, which RevdData and ToMatch drain from the head.
 * For BLE, the UUID setup methods must run after connecting to pick the characteristics that
 * writes and password checks use.
 */
package com.miderix.api.cls;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.communication.inf.Communication;
import com.communication.inf.CommunicationException;
import com.norrilin.DataEvent;
import com.norrilin.EventSourceObject;
import com.norrilin.Functional;
import com.tool.log.LogD;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Comm_Bluetooth extends BroadcastReceiver implements Communication{

	BlueTooth_C Btc;
	BlueTooth4_C Btc4;
	Blue2StateCallback BSCallback;
	BlueTooth4_C.BleDataEventListener Bdel;
	private int connectstate;
	private String cetaddress;
	private int cetbluetype;
	/**
	 * Search options are bit flags: classic is 1, BLE is 2 and ALL is 3, so StartSearch can test
	 * each bit independently.
	 */
	public final int ONLYBLUE=SearchOption.Blue.value();
	public final int ONLYBLE=SearchOption.BLE.value();
	public final int ALL=ONLYBLUE|ONLYBLE;
	int cursearchoption;
	/**
	 * Each BLE scan result is wrapped with its RSSI and passed to the same SearchCallback that
	 * classic discovery uses, so one device may be reported many times.
	 */
	private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,byte[] scanRecord) {
                    CommBlueDev BD=new CommBlueDev(device, rssi);
                    if (SCallback!=null)
					SCallback.OnSearch(BD);
                }
            };
	
	/**
	 * connectstate elsewhere is assigned the literals 0, 1 and 2, which match these constants.
	 */
	public static int DISCONNECTED = 0;
    public static int CONNECTING = 1;
    public static int CONNECTED = 2;
    public static String STATE_CONNECTED="STATE_CONNECT";
    public static String STATE_DISCONNECTED="STATE_DISCONNECT";
    private BluetoothAdapter mBluetoothAdapter;
    
	public final String UUID_SERVICE="UUID_SERVICE";
	public final String UUID_READ="UUID_READ";
	public final String UUID_WRITE="UUID_WRITE";
	public final String UUID_PASS="UUID_PASS";
	/**
	 * Hex digit characters
	 */
	private static String hexString="0123456789ABCDEF";

	/**
	 * Receive buffer for BLE data: the notification listener appends bytes at the tail, and
	 * readers remove them from index 0 so arrival order is kept.
	 */
	List<Byte> LB=new ArrayList<Byte>();
	/**
	 * CurBGC is the characteristic that BLE data writes go to, and PwdBGC the one the password
	 * goes to; both stay null until a UUID setup method selects them.
	 */
	BluetoothGattCharacteristic CurBGC,PwdBGC;
	/**
	 * framec is the packet length for paced writes (0 means a single write) and framet is how many
	 * milliseconds to wait for write confirmation after each packet.
	 */
	int framec=0;
	int framet=0;

	public Comm_Bluetooth(Activity activity) {
		// getDefaultAdapter returns null on a device without Bluetooth, so the enable call right
		// after it needs Bluetooth hardware to exist.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		mBluetoothAdapter.enable();
		Btc=new BlueTooth_C(mBluetoothAdapter);

		IntentFilter filter = new IntentFilter();     
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

		activity.registerReceiver(this, filter); 
		
		this.Btc4=new BlueTooth4_C(mBluetoothAdapter);
		this.Btc4.eobject=Btc4.new BLEEventSourceObject();
		this.Bdel = Btc4.new BleDataEventListener(){

			@Override
			public void fireCusEvent(BlueTooth4_C.BLEDataEvent evt) {
				// Byte-array events carry notified data, and String events carry link status text.
				if (evt.getSource().getClass() == byte[].class) {
					synchronized (Comm_Bluetooth.class) {
						LogD.LOGD("BLE data event");
						byte[] data=(byte[]) evt.getSource();
						for (int i = 0; i < data.length; i++) {
							LB.add(data[i]);
						}
					}
				}else if (evt.getSource().getClass() == String.class) {
					LogD.LOGD("BLE status event");
					// Status strings are matched by suffix, so any prefix before the state name is
					// ignored.
					if (((String)evt.getSource()).endsWith(BlueTooth4_C.STATE_CONNECTED)) {
						connectstate = 2;
					} else if (((String)evt.getSource()).endsWith(BlueTooth4_C.STATE_DISCONNECTED)) {
						connectstate = 0;
					}
					// Write-success events only release the paced SendData wait and are not
					// forwarded; every other status string goes to ESO listeners.
					if (((String)evt.getSource()).endsWith(BlueTooth4_C.STATE_WRITESUS)) {
						wrtieready = true;
					} else {
						DataEvent evt2 = new DataEvent(evt.getSource());
						ESO.notifies(evt2);
					}
				}
			}		
		};
		Btc4.eobject.addBleDataEventListener(Bdel);
	}
	/**
	 * Returned by Comm_EventObject; subscribers receive BLE status strings as DataEvents.
	 */
	EventSourceObject ESO = new EventSourceObject();
	@Override
	public Object Comm_EventObject() {
		return ESO;
	}
	
	public int ConnectState(){
		return connectstate;
	}
	
	/**
	 * Renders each byte as two upper-case hex digits, e.g. {0x0A, 0xFF} gives "0AFF"; masking with
	 * 0xFF stops a negative byte such as -1 from turning into "ffffffff".
	 */
	public final String bytes_Hexstr(byte[] b) {  
        StringBuffer sb = new StringBuffer(b.length);  
        String sTemp;  
        for (int i = 0; i < b.length; i++) {  
            sTemp = Integer.toHexString(0xFF & b[i]);  
            if (sTemp.length() < 2)  
                sb.append(0);  
            sb.append(sTemp.toUpperCase());  
        }  
        return sb.toString();  
    }  
	


	/**
	 * Parses p_Len hex characters in pairs into p_HexCode, which must hold p_Len/2 bytes. It
	 * returns -1 for an odd length or a null buffer, 1 at the first non-hex character (earlier
	 * bytes are already written), and 0 on success. Example: for "1a", 'A' has index 10, so the
	 * result is (1<<4)|10 = 0x1A.
	 */
	public static int Str2Hex(String p_Str, int p_Len, byte[] p_HexCode) {
		byte l_Char1, l_Char2;
		int i = 0, l_Rst = 0;
		if (p_Len % 2 != 0 || p_HexCode == null) {
			return -1;
		}
		while (i < p_Len) {
			l_Char1 = (byte) (hexString.indexOf(p_Str.toUpperCase(Locale.US).substring(i, i + 1)));
			l_Char2 = (byte) (hexString.indexOf(p_Str.toUpperCase(Locale.US).substring(i + 1, i + 2)));
			if (l_Char1 == -1 || l_Char2 == -1) {
				l_Rst = 1;
				break;
			}

			p_HexCode[i >> 1] = (byte) (((l_Char1 << 4) & 0xF0) | (l_Char2 & 0x0F));
			i += 2;
		}

		return l_Rst;
	}
	
	/**
	 * Same conversion, but only for the first len bytes.
	 */
	public static String bytes_Hexstr(byte[] b, int len) {
		StringBuffer sb = new StringBuffer(b.length);
		String sTemp;
		for (int i = 0; i < len; i++) {
			sTemp = Integer.toHexString(0xFF & b[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}
	
	public String GetConnectAddr() {
		return cetaddress;
	}
	
	/**
	 * Returns the link type (2 or 4) of the last successful Connect, or 0 before any.
	 */
	public int getRemoveType(){
		return cetbluetype;
	}
	
	SearchCallback SCallback;
	public interface Blue2StateCallback {
		  public void OnState(String Addr);
		 }

	public interface SearchCallback {
		  public void OnSearch(CommBlueDev dev);
		  }
	
	 public enum SearchOption {
		 Blue(1),
		 BLE(2);
		 int p_v;
	    
	    private SearchOption(int v) {
	        this.p_v = v;
	    }

	    public int value() {
	        return this.p_v;
	    }

	    /**
	     * Maps only the single values 1 and 2; a combined mask such as 3 yields null.
	     */
	    public static SearchOption valueOf(int value) {
	        switch (value) {
	        case 1:
	            return Blue;
	        case 2:
	            return BLE;
	        default:
	            return null;
	        }
	    }
	}
	 
	/**
	 * Returns a failure mask: bit 0 if classic discovery would not start and bit 1 if the LE scan
	 * would not. For example, sso=3 with the LE scan refused returns 2. Classic results arrive
	 * through onReceive.
	 */
	public int StartSearch(int sso,SearchCallback search) {
		LogD.LOGD("StartSearch");
		cursearchoption=sso;
		this.SCallback=search;
		int f=0;
		if ((cursearchoption&ONLYBLUE)!=0) {
			if (mBluetoothAdapter.startDiscovery()==false)f|=0x01;
		}
		
		if ((cursearchoption&ONLYBLE)!=0) {
			if (mBluetoothAdapter.startLeScan(mLeScanCallback)==false)f|=0x02;
		}
		return f;
	}

	/**
	 * Uses the option from the last StartSearch; only a classic cancel failure can be reported,
	 * because stopLeScan returns nothing.
	 */
	public int StopSearch() {
		LogD.LOGD("StopSearch");
		int f=0;
		if ((cursearchoption&ONLYBLUE)!=0) {
			if (mBluetoothAdapter.cancelDiscovery()==false)f|=0x01;
		}
		if ((cursearchoption&ONLYBLE)!=0) {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		return f;
	}
	

	public void SetBlueC2State(Blue2StateCallback BC2) {
		BSCallback=BC2;
	}

	
	
	/**
	 * Reuses the stored address and type; returns -1 if no Connect has succeeded yet.
	 */
	public int ReConnect(){
		if (cetbluetype==2) {
			return Btc.ConnectBth(cetaddress);
		}else if (cetbluetype==4) {
			return Btc4.ReConnect();
		}else {
			return -1;
		}
	}

	/**
	 * BlueType 2 selects classic and 4 selects BLE; any other value returns -1. The target is
	 * remembered only when the helper returns 0, so a failed attempt keeps the previous target.
	 * connectstate is changed afterwards only by receiver or listener events.
	 */
	public int Connect(String addr ,int BlueType ) {
		connectstate = CONNECTING;
		int f=-1;
		if (BlueType==2) {
			f=Btc.ConnectBth(addr);
		}else if (BlueType==4){
			f=Btc4.ConnectBth(addr);
		}
		if (f==0) {
			cetaddress=addr;
			cetbluetype=BlueType;
		}
		return f;
	}

	/**
	 * The stored address is kept, so ReConnect and Comm_Open can reconnect to it later.
	 */
	public int DisConnect() {
		LogD.LOGD("Blue disConnect");
		int f=-1;
		if (cetbluetype==2) {
			f=Btc.DisconnectBth();
		}else if (cetbluetype==4) {
			f=Btc4.DisconnectBth();
		}else {
			f= -1;
		}
		return f;
	}
	
	/**
	 * A string containing ':' is treated as a device address and bonded over classic Bluetooth;
	 * any other string is a hex password written to the BLE password characteristic.
	 */
	public int ToMatch(String s) {
		
		if (s.contains(":")) {
			BluetoothDevice btDev = mBluetoothAdapter.getRemoteDevice(s);
			int bondState = btDev.getBondState();
			// Only BOND_NONE starts bonding through the hidden createBond method; a device that is
			// already bonding or bonded goes straight to the wait loops.
			switch (bondState) {
			case BluetoothDevice.BOND_NONE:
				try {
					Method creMethod = BluetoothDevice.class.getMethod("createBond");
					creMethod.invoke(btDev);
				} catch (Exception e) {
					return -1;
				}
			}
			// wait up to 20s for pairing to start and then finish
			long curmS=System.currentTimeMillis();
			// Both busy loops share one 20 s deadline measured from curmS. The method returns the
			// final BluetoothDevice bond-state constant, not 0 or -1, so a bond that never starts
			// yields BOND_NONE.
			do {
			} while (btDev.getBondState()==BluetoothDevice.BOND_NONE&&System.currentTimeMillis()-curmS<=20000);
			int bss;
			do 
			{
				bss=btDev.getBondState();
			} while (bss==BluetoothDevice.BOND_BONDING&&System.currentTimeMillis()-curmS<=20000);
			return bss;
		}else {
			// Without a password characteristic chosen by the two-argument SetServiceUUIDs, it
			// reports success without sending anything.
			if (PwdBGC==null) {
				return 0;
			}
			byte[] password;
			try {
				password = Functional.hexstr_Bytes(s);
			} catch (Exception e) {
				return -1;
			}
			
			// Clears stale bytes so that only the reply to this password is checked.
			Comm_Clear();		
			LogD.LOGD("Comm_Write");
			LogD.LOGD("Send: "+password.length+" bytes");			
			
			boolean result = Btc4.SendData(PwdBGC, password, 0, password.length);
			if (result		)	
			{
				// Polls every 5 ms, for up to readtimeout (10 s), until the first reply byte
				// arrives; only the bytes buffered at that moment are examined.
				long curmils = System.currentTimeMillis();
				while (System.currentTimeMillis()
						- curmils < readtimeout) {
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
					}
					if (LB.size() > 0)
						break;
				}
				if (LB.size() == 0) {
					return -1;
				}
				byte[] bs;
				synchronized (Comm_Bluetooth.class) {
				bs = new byte[LB.size()];
				Byte[] bss = LB.toArray(new Byte[LB.size()]);
				for (int i = 0; i < bss.length; i++) {
					try {
						bs[i] = (byte) bss[i];
					} catch (Exception e) {
						LogD.LOGD("read error");
					}
					LB.remove(0);
				}
				}
				// The whole drained reply must equal the bytes 03 00 01 for the match to succeed.
				if (Functional.bytes_Hexstr(bs).equals("030001")) {
					return 0;
				}else {
					return -1;
				}
			}
		}
		// Reached when the password write to PwdBGC fails.
		return -1;
	}
	
	/**
	 * For a classic link it calls the hidden removeBond method and returns false if reflection
	 * fails; for any other stored type it does nothing and returns true.
	 */
	public boolean CancleMatch(String addr){
		if (cetbluetype==2) {
			Boolean result = false;
			BluetoothDevice btDev = mBluetoothAdapter.getRemoteDevice(addr);
			try {
				Method creMethod = BluetoothDevice.class.getMethod("removeBond");
				result = (Boolean) creMethod.invoke(btDev);
			} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		return result;
		}else {
			return true;
		}
	}

	public boolean Enable(){
		LogD.LOGD("Enable");
		if (mBluetoothAdapter==null)
			return false;
		return mBluetoothAdapter.enable();
	}

	public boolean Disable(){
		LogD.LOGD("Disable");
		if (mBluetoothAdapter==null)
			return false;
		return mBluetoothAdapter.disable();
	}



	/**
	 * Single write. For classic it returns BlueTooth_C's result; for BLE it returns 0 or -1 from
	 * the boolean write to CurBGC; with no link type it returns -1.
	 */
	protected int SendData(byte[] data, int off, int len) {
		int f=-1;
		if (cetbluetype==2) {
			f=Btc.SendData(data, off, len);
		}else if (cetbluetype==4) {
			if (Btc4.SendData(CurBGC, data, off, len))
				f=0;
		}
		return f;
	}

	/**
	 * Sends maxlen/packlen full packets followed by any remainder. For example, maxlen 45 and
	 * packlen 20 gives packets from offsets 0 and 20, then a 5-byte tail from offset 40. It stops
	 * at the first failed BLE packet with -1. If maxlen is 0 it returns -2, and the tail is sent
	 * without waiting.
	 */
	protected int SendData(byte[] data, int off, int maxlen,int packlen,int overtime){
		int i=maxlen/packlen;//number of full packets
		int sf=-2;
		for (int pi = 0; pi < i; pi++) {
			byte[] datatm=new byte[packlen];
			
			System.arraycopy(data, off+pi*packlen, datatm, 0, packlen);
				if (cetbluetype==2) {
					sf=Btc.SendData(datatm, 0, datatm.length);
				}
				else if (cetbluetype==4) {
					// Cleared before each BLE packet so the wait below lasts until the listener
					// reports write success or overtime milliseconds pass.
					wrtieready=false;
					if (Btc4.SendData(CurBGC, datatm, 0, datatm.length)) {
						sf=0;
					}else {
						sf=-1;
					}
				}
			// wait until the write is confirmed or the timeout expires
			long curmS=System.currentTimeMillis();
			while (System.currentTimeMillis()-curmS<overtime&&!wrtieready) {
			}	
			if (sf==-1) {
				break;
			}
		}
		if (sf==-1) {
			return sf;
		}
		int lastlen=maxlen%packlen;
		if (lastlen!=0) {
			byte[] datatm=new byte[lastlen];
			System.arraycopy(data, off+maxlen-lastlen, datatm, 0, lastlen);
			if (cetbluetype==2) {
				return Btc.SendData(datatm, 0, datatm.length);
			}else if (cetbluetype==4) {
				if (Btc4.SendData(CurBGC, datatm, 0, datatm.length)) {
					return 0;
				}else {
					return -1;
				}
			}
		}
		return sf;
	}
	
	/**
	 * Used by the BLE branch of RevdData and by ToMatch.
	 */
	private int readtimeout=10000;
	private int writetimeout=3000;
	/**
	 * For BLE, polls every 5 ms for up to readtimeout until SeqLen bytes are buffered. A SeqLen of
	 * 0 stops at the first poll and takes whatever is buffered. It returns 0 if nothing arrived,
	 * otherwise min(SeqLen, buffered) bytes; e.g. SeqLen 8 with 5 bytes after the timeout returns
	 * 5.
	 */
	protected int RevdData(byte[] data, int off, int SeqLen) {
		int f=-1;
		if (cetbluetype==2) {
			f=Btc.RevdBth(data, off, SeqLen);
		}
		else if (cetbluetype==4) {
			long curmils=System.currentTimeMillis();
			while (System.currentTimeMillis()-curmils<readtimeout) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
				}
				if (LB.size()>=SeqLen) {
					break;
				}
			}
			if (LB.size()==0) {
				return 0;
			}
			if (SeqLen!=0) {
				if (LB.size()>=SeqLen) {
					f=SeqLen;
				}else {
					f=LB.size();
				}
			}else {
				f=LB.size();
			}
			synchronized (Comm_Bluetooth.class) {
				// Only the first f elements are copied into data starting at off, each removed
				// from the head so later bytes stay queued.
				Byte[] bss = LB.toArray(new Byte[f]);

				for (int i = 0; i < f; i++) {
					try {
						data[off + i] = bss[i];
					} catch (Exception e) {
						LogD.LOGD("read error");
					}
					LB.remove(0);
				}
				return f;
			}

		}
		return f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Discovered classic devices go to the search callback, with an RSSI of 0 if the intent
		// carries none.
		if (BluetoothDevice.ACTION_FOUND.equals(action)) { 
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			short rssi=intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short)0);
			CommBlueDev BD=new CommBlueDev(device, rssi);

			if (SCallback!=null) {
				Log.d("MYINFO","Found:"+BD.getName()+" "+BD.getAddress());
				SCallback.OnSearch(BD);
			}
		}else {
			String stateString=action.toString();
			// ACL events change connectstate for whichever device raised them, and the shared
			// state string is only logged.
			if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {  
				connectstate=2;
				stateString=STATE_CONNECTED;
			}
			
			if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {  
				connectstate=0;
				stateString=STATE_DISCONNECTED;
			}
			
			if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {  
				// A bond-state change marks the link as connecting (1).
				connectstate=1;
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				int bond=device.getBondState();
				System.out.println("bond:"+String.valueOf(bond));
			}
			Log.d("MYINFO","Blue2:"+stateString);
		}
	}

	/**
	 * BLE only. It lists each discovered service with its characteristic UUIDs, all labelled
	 * "Unknown characteristic". It returns null for classic, for no link, or when Btc4 finds no
	 * services.
	 */
	public List<BlueTooth4_C.BLEServices> FindServices(int State){
		LogD.LOGD("Blue FindServices");
		if (cetbluetype==2) {
			return null;
		}else if (cetbluetype==4) {
			List<BluetoothGattService> ltbgs=Btc4.FindService(State);
			if (ltbgs==null||ltbgs.size()==0) {
				return null;
			}
			List<BlueTooth4_C.BLEServices> lts=new ArrayList<BlueTooth4_C.BLEServices>();
			for(BluetoothGattService bts:ltbgs){
				List<BluetoothGattCharacteristic> tempclist=bts.getCharacteristics();
				List<BlueTooth4_C.BLECharater> blist=new ArrayList<BlueTooth4_C.BLECharater>();
				for(BluetoothGattCharacteristic tempbgc:tempclist){
					blist.add(Btc4.new BLECharater(tempbgc.getUuid().toString(), "Unknown characteristic"));
				}
				lts.add(Btc4.new BLEServices(bts.getUuid().toString(), blist));
			}
			return lts;
		}
		return null;
	}
	
	/**
	 * Set by the BLE listener on write success and cleared by the paced SendData before each
	 * packet.
	 */
	public boolean wrtieready;
	private boolean setuuid=false;
	public boolean IssetUUID(){
		return setuuid;
	}
	
	/**
	 * Clears every UUID held by Btc4 and the read-notification list; CurBGC and PwdBGC keep their
	 * last values.
	 */
	public void ResetUUID(){
		Btc4.UUID_BLH_COMMUNICATIONDATASEVICE=null;
		Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_READ=null;
		Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_WRITE=null;
		Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_PASS=null;
		Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_READ_List.clear();
		setuuid=false;
	}
	
	/**
	 * The key must be one of the UUID_* constant strings; any other key returns null.
	 */
	public UUID GetUUID(String strUUID){
		if (strUUID.equals(UUID_SERVICE)) {
			return Btc4.UUID_BLH_COMMUNICATIONDATASEVICE;
		}else if (strUUID.equals(UUID_READ)) {
			return Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_READ;
		}else if (strUUID.equals(UUID_WRITE)) {
			return Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_WRITE;
		}else if (strUUID.equals(UUID_PASS)) {
			return Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_PASS;
		}else
			return null;
	}
	
	/**
	 * BLE only, and it needs services already discovered, because it walks
	 * Btc4.getSupportedGattServices. UUID.fromString throws on malformed text. Only the first
	 * service whose UUID ends with the service UUID is used. The write characteristic becomes
	 * CurBGC with notifications enabled, and the read characteristic gets notifications. It
	 * returns true even if nothing matched.
	 */
	public boolean SetServiceUUIDs(String StrUUID_Service ,String StrUUID_Read ,String StrUUID_Write ){
		if (cetbluetype==2) {
			return false;
		}
		else if (cetbluetype==4) {
			if ("".equals(StrUUID_Service)||"".equals(StrUUID_Read)||"".equals(StrUUID_Write)) {
				return false;
			}

			setuuid=true;
			Btc4.UUID_BLH_COMMUNICATIONDATASEVICE=UUID.fromString(StrUUID_Service);
			if (StrUUID_Read!="") {
				Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_READ= UUID
						.fromString(StrUUID_Read);
			}
			if (StrUUID_Write!="") {
				Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_WRITE= UUID
						.fromString(StrUUID_Write);
			}
				List<BluetoothGattService> ltbgs=Btc4.getSupportedGattServices();
				for(int i=0;i<ltbgs.size();i++){
					if (ltbgs.get(i).getUuid().toString().endsWith(Btc4.UUID_BLH_COMMUNICATIONDATASEVICE.toString())) {
						List<BluetoothGattCharacteristic> tempclist=ltbgs.get(i).getCharacteristics();
						for(int cpi=0;cpi<tempclist.size();cpi++){
							String temp=tempclist.get(cpi).getUuid().toString();
							temp=temp.trim();

							if (Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_WRITE!=null) {
								String t=Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_WRITE.toString().trim();
								if (temp.endsWith(t)) {
									int charaProp = tempclist.get(cpi).getProperties();
									if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
										Btc4.setCharacteristicNotification(
												tempclist.get(cpi), true);
										CurBGC=tempclist.get(cpi);
									}
								}
							}

							if (Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_READ!=null) {
								String t=Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_READ.toString().trim();
								if (temp.endsWith(t)) {
									int charaProp = tempclist.get(cpi).getProperties();
									if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
										Btc4.setCharacteristicNotification(
												tempclist.get(cpi), true);
									}
								}
							}
						}
						break;

					}
				}
			return true;
		}
		return true;
	}	
	
	/**
	 * Same scan as the three-argument form, but it selects the password characteristic as PwdBGC
	 * for ToMatch.
	 */
	public boolean SetServiceUUIDs(String StrUUID_Service ,String StrUUID_Pass  ){
		if (cetbluetype==2) {
			return false;
		}
		else if (cetbluetype==4) {
			if ("".equals(StrUUID_Service)||"".equals(StrUUID_Pass)) {
				return false;
			}

			setuuid=true;
			Btc4.UUID_BLH_COMMUNICATIONDATASEVICE=UUID.fromString(StrUUID_Service);
			if (StrUUID_Pass!="") {
				Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_PASS= UUID
						.fromString(StrUUID_Pass);
			}
				List<BluetoothGattService> ltbgs=Btc4.getSupportedGattServices();
				for(int i=0;i<ltbgs.size();i++){
					if (ltbgs.get(i).getUuid().toString().endsWith(Btc4.UUID_BLH_COMMUNICATIONDATASEVICE.toString())) {
						List<BluetoothGattCharacteristic> tempclist=ltbgs.get(i).getCharacteristics();
						for(int cpi=0;cpi<tempclist.size();cpi++){
							String temp=tempclist.get(cpi).getUuid().toString();
							temp=temp.trim();

							if (Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_PASS!=null) {
								String t=Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_PASS.toString().trim();
								if (temp.endsWith(t)) {
									int charaProp = tempclist.get(cpi).getProperties();
									if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
										Btc4.setCharacteristicNotification(
												tempclist.get(cpi), true);
										PwdBGC=tempclist.get(cpi);
									}
								}
							}
						}
						break;

					}
				}
			return true;
		}
		return true;
	}	
	
    /**
     * Matches the service and characteristic by string suffix and stops at the first matching
     * pair. A matched characteristic gets notifications and is added to the read list, so
     * CharacteristicUUID must be full UUID text. With isWrite it also becomes CurBGC.
     */
    public boolean SetUUID(String ServiceUUID,String CharacteristicUUID,boolean isWrite){
		if (cetbluetype==2) {
			return false;
		}
		else if (cetbluetype==4) {
			if ("".equals(CharacteristicUUID)) {
				return false;
			}

		
			List<BluetoothGattService> ltbgs=Btc4.getSupportedGattServices();
			for(int i=0;i<ltbgs.size();i++){
				if (ltbgs.get(i).getUuid().toString().endsWith(ServiceUUID)) {
					List<BluetoothGattCharacteristic> tempclist=ltbgs.get(i).getCharacteristics();
					for(int cpi=0;cpi<tempclist.size();cpi++){
						
						String temp=tempclist.get(cpi).getUuid().toString().trim();
						
						if (temp.endsWith(CharacteristicUUID)) {
							int charaProp = tempclist.get(cpi).getProperties();
							if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
								Btc4.setCharacteristicNotification(
										tempclist.get(cpi), true);
								Btc4.UUID_BLH_COMMUNICATIONDATANOTITY_READ_List.add(UUID.fromString(CharacteristicUUID));
							}
							if (isWrite) {
								if ((charaProp | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
									CurBGC = tempclist.get(cpi);
								}
							}
							break;
						}
					}
					break;

				}
			}
			return true;
		}
		return true;
	}
    
	/**
	 * Returns true if already connected; otherwise it reconnects to the stored target, which fails
	 * before any successful Connect because the type is still 0.
	 */
	@Override
	public boolean Comm_Open() throws CommunicationException {
		LogD.LOGD("Comm_Open");
		if (ConnectState() == 2)
			return true;
		return Connect(cetaddress, cetbluetype)==0;
	}

	@Override
	public void Comm_Close() {
		LogD.LOGD("Comm_Close");
		DisConnect();
	}

	@Override
	public int Comm_Read(byte[] data, int off, int len)
			throws CommunicationException {
		int f = RevdData(data, off, len);
		if (f > 0) {
			String str = "Read:";
			for (int i = off; i < off + f; i++) {
				str += Functional.byte_HexString(data[i]) + " ";
			}
			LogD.LOGD(str);
		}
		return f;
	}

	@Override
	public int Comm_Write(byte[] data, int off, int len)
			throws CommunicationException {
		String str = "Send:";
		for (int i = 0; i < len; i++) {
			str += Functional.byte_HexString(data[i]) + " ";
		}
		LogD.LOGD(str);
		// With no frame parameters set, the data goes out in one write; otherwise it is paced in
		// framec-byte packets with a framet ms wait after each.
		if (framec==0) {
			return SendData(data,off, len);
		}else {
			return SendData(data,off, len,framec, framet);
		}
	}

	@Override
	public void Comm_Clear() {
		LogD.LOGD("Comm_Clear");
		synchronized (Comm_Bluetooth.class) {
			LB.clear();
		}
	}

	@Override
	public String Comm_GetAddr() {
		return GetConnectAddr();
	}

	/**
	 * Timeouts are fixed by readtimeout, so these setters and the baud-rate setter have no effect.
	 */
	@Override
	public void Comm_SetReadTimeout(int timeout)
			throws CommunicationException {
	}

	@Override
	public void Comm_SetWriteTimeout(int timeout)
			throws CommunicationException {
	}

	@Override
	public int Comm_GetBaudRate() {
		return 0;
	}

	@Override
	public void Comm_SetBaudRate(int BandRate)
			throws CommunicationException {
	}

	/**
	 * Holds caller-supplied values; this class only reads them back through Comm_GetParam.
	 */
	private Map<String, Object> paramo = new HashMap<String, Object>();

	@Override
	public boolean Comm_SetParam(String key, Object param)
			throws CommunicationException {
		paramo.put(key, param);
		return true;
	}

	@Override
	public Object Comm_GetParam(String key) {
		if (paramo.containsKey(key))
			return paramo.get(key);
		return null;
	}

	/**
	 * The target address can only be set through Connect.
	 */
	@Override
	public boolean Comm_SetAddr(Object obj)
			throws CommunicationException {
		return false;
	}
	/**
	 * A framec of 0 returns Comm_Write to single unpaced writes.
	 */
	public void SetFrameParams(int framec, int framet) {
		this.framec=framec;
		this.framet=framet;
	}

}
