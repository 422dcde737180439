/*
 * Defines string keys as public static fields in three styles: comm/ keys, InitMode_ keys whose
 * value repeats the field name, and slash-rooted /reader/ paths grouped into subtrees such as
 * version, antenna, radio, region, gen2 and tagop. No method here reads, checks or lists them, so
 * other code only ever gets the text of a field. The fields are not final, so any class can
 * reassign one at run time, and every later read then sees the new text.
 */
package com.norrilin;

public class ParamNames {
    /**
     * These comm/ values have no leading slash, unlike the /reader/ paths below, so a lookup that
     * compares strings must use the exact text, slash or not.
     */
    public static String Communication_Hardware = "comm/hardware";
    public static String Communication_mode = "comm/mode";
    public static String Communication_Gpioctrants = "comm/gpioctrants";
    /**
     * The value spells isgpiocrtant, which differs from the field name, and callers get the value,
     * not the name.
     */
    public static String Communication_isGpioCtrant = "comm/isgpiocrtant";
    public static String Communication_module = "comm/module";
    /**
     * This key sits among the comm/ keys but uses the slash-rooted /reader/ form.
     */
    public static String Reader_Ipinfo = "/reader/ipinfo";


    /**
     * Each InitMode_ value is the same text as its field name, so the key can be read straight
     * from the identifier.
     */
    public static String InitMode_APP_SIGN="InitMode_APP_SIGN";
    public static String InitMode_BLUE_NAME="InitMode_BLUE_NAME";
    public static String InitMode_REGION="InitMode_REGION";
    public static String InitMode_FREQUENCY="InitMode_FREQUENCY";
    public static String InitMode_Q_VALUE="InitMode_Q_VALUE";
    public static String InitMode_SESSION="InitMode_SESSION";
    public static String InitMode_TARGET="InitMode_TARGET";
    public static String InitMode_HIGH_RSSI="InitMode_HIGH_RSSI";

    /**
     * The work, read, select and password keys keep the same rule, so a new InitMode_ key should
     * also repeat its field name as its value.
     */
    public static String InitMode_WORK_MODE="InitMode_WORK_MODE";
    public static String InitMode_READ_MODE="InitMode_READ_MODE";
    public static String InitMode_RFU="InitMode_RFU";
    public static String InitMode_RFU2="InitMode_RFU2";
    public static String InitMode_SELECT_OPTION="InitMode_SELECT_OPTION";
    public static String InitMode_SELECT_FILTER_DATA="InitMode_SELECT_FILTER_DATA";
    public static String InitMode_SELECT_ADDRESS="InitMode_SELECT_ADDRESS";
    public static String InitMode_SELECT_LENGTH="InitMode_SELECT_LENGTH";
    public static String InitMode_READ_PASSWORD="InitMode_READ_PASSWORD";
    public static String InitMode_READ_BANK="InitMode_READ_BANK";
    public static String InitMode_READ_ADDRESS="InitMode_READ_ADDRESS";
    public static String InitMode_READ_LENGTH="InitMode_READ_LENGTH";

    /**
     * Power, send time and timeout complete the InitMode_ group and still follow the
     * name-equals-value rule.
     */
    public static String InitMode_POWER="InitMode_POWER";
    public static String InitMode_SENDTIME="InitMode_SENDTIME";
    public static String InitMode_TIMEOUT="InitMode_TIMEOUT";



    /**
     * From here on, the values are slash-rooted paths, and letter case inside a segment, as in
     * BLF, Tari or supportedProtocols, is part of the key.
     */
    public static String Reader_Flash="/reader/flash";
    public static String Reader_Version_Hardware = "/reader/version/hardware";
    public static String Reader_Version_Serial = "/reader/version/serial";
    public static String Reader_Version_Software = "/reader/version/software";
    public static String Reader_Version_Model = "/reader/version/model";
    public static String Reader_Version_SupportedProtocols = "/reader/version/supportedProtocols";
    public static String Reader_Antenna_ConnectedPortList = "/reader/antenna/connectedPortList";
    public static String Reader_Antenna_PortList = "/reader/antenna/portList";
    public static String Reader_Antenna_SettlingTimeList = "/reader/antenna/settlingTimeList";
    public static String Reader_Antenna_CheckPort = "/reader/antenna/checkPort";
    /**
     * These two keys are private, so only code inside this class can reach them, unlike every
     * other key here.
     */
    private static String Reader_Antenna_TxRxMap = "/reader/antenna/txRxMap";
    private static String Reader_Antenna_PortSwithGpos = "/reader/antenna/portSwitchGpos";
    public static String Reader_PowerMode = "/reader/powerMode";
    public static String Reader_Radio_PowerMax = "/reader/radio/powerMax";
    public static String Reader_Radio_PowerMin = "/reader/radio/powerMin";
    public static String Reader_Radio_ReadPower = "/reader/radio/readPower";
    public static String Reader_Radio_WritePower = "/reader/radio/writePower";
    public static String Reader_Radio_PortReadPowerList = "/reader/radio/portReadPowerList";
    public static String Reader_Radio_PortWritePowerList = "/reader/radio/portWritePowerList";
    public static String Reader_Radio_PortPowerList = "/reader/radio/portPowerList";
    public static String Reader_Radio_Temperature = "/reader/radio/temperature";
    public static String Reader_Read_Plan = "/reader/read/plan";
    public static String Reader_Read_AsyncOffTime = "/reader/read/asyncOffTime";
    public static String Reader_Read_AsyncOnTime = "/reader/read/asyncOnTime";
    public static String Reader_Read_Filter = "/reader/read/filter";
    public static String Reader_TagReadData_UniqueByAntenna = "/reader/tagReadData/uniqueByAntenna";
    public static String Reader_TagReadData_UniqueByData = "/reader/tagReadData/uniqueByData";
    public static String Reader_TagReadData_RecordHighestRssi = "/reader/tagReadData/recordHighestRssi";
    /**
     * The value spells reportRssiInDbm, while the field name does not, so what callers match on is
     * the value text.
     */
    public static String Reader_TagReadData_ReportRssilnDbm = "/reader/tagReadData/reportRssiInDbm";
    /**
     * Unlike its neighbours, this value is a bare word rather than a /reader/ path.
     */
    public static String Reader_Radio_Power_On = "Powneron";
    public static String Reader_UserMode = "/reader/userMode";
    public static String Reader_Radio_EnablePowerSave = "/reader/radio/enablePowerSave";
    public static String Reader_CommandTimeout = "/reader/commandTimeout";
    public static String Reader_BaudRate = "/reader/baudRate";
    public static String Reader_Region_Id = "/reader/region/id";
    public static String Reader_Region_HopTime = "/reader/region/hopTime";
    public static String Reader_Region_HopTable = "/reader/region/hopTable";
    public static String Reader_Region_Lbt_Enable = "/reader/region/lbt/enable";
    public static String Reader_Region_SupportedRegions = "/reader/region/supportedRegions";
    public static String Reader_TransportTimeout = "/reader/transportTimeout";
    public static String Reader_Gpio_InputList = "/reader/gpio/inputList";
    public static String Reader_Gpio_OutputList = "/reader/gpio/outputList";
    /**
     * Gen2 and ISO18000-6B each have their own BLF key, so the two are distinct strings and never
     * collide.
     */
    public static String Reader_Gen2_BLF="/reader/gen2/BLF";
    public static String Reader_ISO18000_6B_BLF="/reader/iso18000-6b/BLF";
    public static String Reader_Tagop_Antenna="/reader/tagop/antenna";
    public static String Reader_Tagop_Protocol="/reader/tagop/protocol";
    public static String Reader_Gen2_Session="/reader/gen2/session";
    public static String Reader_Gen2_Target="/reader/gen2/target";
    public static String Reader_Gen2_Tari="/reader/gen2/Tari";
    public static String Reader_Gen2_TagEncoding="/reader/gen2/tagEncoding";
    public static String Reader_Gen2_Q="/reader/gen2/q";
    public static String Reader_Gen2_WriteMode="/reader/gen2/writeMode";
    public static String Reader_Gen2_AccessPassword="/reader/gen2/accessPassword";


}
