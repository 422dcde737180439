/*
 * Describes one device that either Jackson creates through the no-argument constructor, skipping
 * unknown properties, or that the three-argument constructor builds from a name, an address and a
 * connection flag. The two paths fill different fields. A constructed device leaves id,
 * macAddress, sn, type, the default flag and every power at 0 or null, while a JSON device leaves
 * address and contentState unset unless the JSON carries them. Code that reads a device must know
 * which path made it; for example, a discovered device has its address in address while macAddress
 * stays null.
 */
package com.meltara.onefox.ui.my.hardware;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A reader or printer: as the shop registered it on the server (id, name, customeName, macAddress,
 * sn, type, default flag, reader powers per mode) or as found by Bluetooth discovery (name,
 * address, contentState = connected now).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MathDevice implements Serializable {
    private int id;
    private String name;
    /**
     * Jackson maps the JSON property customeName here; name stays a separate value.
     */
    private String customeName;
    private String macAddress;
    private String address;
    /**
     * Its getter is getContentState rather than isContentState, and Jackson still maps it to a
     * property named contentState.
     */
    private boolean contentState;
    private String sn;
    private String type;
    /**
     * With the getter getIsDefault, Jackson reads and writes this field as the property isDefault.
     * Primitive, so it reads 0 when absent.
     */
    private int isDefault;
    private int scannerCategoryId;
    /**
     * The four power values are primitive, so any that the JSON leaves out read 0.
     */
    private int salePower;
    private int inOutPower;
    private int returnPower;
    private int checkPower;

    /**
     * Jackson needs this constructor to create the object before calling the setters.
     */
    public MathDevice() {
    }

    /**
     * Every other field keeps its default of 0, null or false.
     */
    public MathDevice(String name, String address, boolean contentState) {
        this.name = name;
        this.address = address;
        this.contentState = contentState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomeName() {
        return customeName;
    }

    public void setCustomeName(String customeName) {
        this.customeName = customeName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getContentState() {
        return contentState;
    }

    public void setContentState(boolean contentState) {
        this.contentState = contentState;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getScannerCategoryId() {
        return scannerCategoryId;
    }

    public void setScannerCategoryId(int scannerCategoryId) {
        this.scannerCategoryId = scannerCategoryId;
    }

    public int getSalePower() {
        return salePower;
    }

    public void setSalePower(int salePower) {
        this.salePower = salePower;
    }

    public int getInOutPower() {
        return inOutPower;
    }

    public void setInOutPower(int inOutPower) {
        this.inOutPower = inOutPower;
    }

    public int getReturnPower() {
        return returnPower;
    }

    public void setReturnPower(int returnPower) {
        this.returnPower = returnPower;
    }

    public int getCheckPower() {
        return checkPower;
    }

    public void setCheckPower(int checkPower) {
        this.checkPower = checkPower;
    }
}
