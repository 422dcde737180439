// Stand-in for the Gprinter SDK's PortParamDataBase (com.gprinter.save), a vendor SDK that no
// registry serves: keeps the port parameters of each printer id in SharedPreferences.
package com.gprinter.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.gprinter.io.PortParameters;

public class PortParamDataBase {
    private static final String PREFS = "gprinter_port_params";

    private final SharedPreferences mPrefs;

    public PortParamDataBase(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void insertPortParam(int id, PortParameters param) {
        String p = id + ".";
        mPrefs.edit()
                .putInt(p + "type", param.getPortType())
                .putString(p + "bluetooth", param.getBluetoothAddr())
                .putString(p + "ip", param.getIpAddr())
                .putInt(p + "port", param.getPortNumber())
                .putString(p + "usb", param.getUsbDeviceName())
                .apply();
    }

    /** The stored parameters of printer id; a printer with none stored gets empty ones. */
    public PortParameters queryPortParamDataBase(String id) {
        String p = id + ".";
        PortParameters param = new PortParameters();
        param.setPortType(mPrefs.getInt(p + "type", 0));
        param.setBluetoothAddr(mPrefs.getString(p + "bluetooth", ""));
        param.setIpAddr(mPrefs.getString(p + "ip", ""));
        param.setPortNumber(mPrefs.getInt(p + "port", 0));
        param.setUsbDeviceName(mPrefs.getString(p + "usb", ""));
        return param;
    }

    public void deleteDataBase(String id) {
        String p = id + ".";
        mPrefs.edit().remove(p + "type").remove(p + "bluetooth").remove(p + "ip").remove(p + "port")
                .remove(p + "usb").apply();
    }
}
