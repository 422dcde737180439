/*
 * Success callbacks HardwarePresenter invokes for the device list, an RFID record, and the
 * default-Bluetooth change.
 */
package com.meltara.onefox.ui.my.hardware;

import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface HardwareView extends BaseView {

    void getHardware(List<MathDevice> data);

    void getRFIDDEtail(MathDevice data);

    void setDefulBluetooth();
}
