/*
 * Connects to a printer through a bound AIDL print service, then builds ESC receipt and TSC label
 * command streams and sends them to it as Base64 strings. bindService starts the binding and
 * registers one receiver for status and print-completion broadcasts. Port parameters for 20 slots
 * are loaded into mPortParam only after onServiceConnected, and every send and query targets the
 * slot in mPrinterIndex. After a successful connect, a Timer polls printer status every 500 ms,
 * and the receiver turns the returned status bits into CallBack calls. Label batches are queued in
 * printlables and sent one label per response, with mTotalCopies counting down from the end of the
 * list.
 */
package com.meltara.onefox.ui.Storage.nowPrint;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.gprinter.io.PortParameters;
import com.gprinter.save.PortParamDataBase;
import com.gprinter.service.GpPrintService;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.HomePage.pay.PaySuccess;
import com.meltara.onefox.ui.HomePage.pay.SoldCood;
import com.meltara.onefox.ui.Lable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PrintHelper {
    /**
     * Request codes passed to queryPrinterStatus and echoed back in the broadcast's
     * "printer.request_code" extra, so onReceive can tell which query a status answers. In this
     * class only MAIN_QUERY_PRINTER_STATUS is ever passed to a query.
     */
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    private static final int REQUEST_PRINT_LABEL = 0xfd;
    private static final int REQUEST_PRINT_RECEIPT = 0xfc;
    /**
     * Non-null once bindService has run; bindService checks it so that binding and receiver
     * registration happen once per instance.
     */
    private PrinterServiceConnection conn = null;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Most methods call it without
     * a null check, so they may only run while the binding is live.
     */
    private GpService mGpService;
    /**
     * Slot in 0..19 that every send, test page and status query targets. Chosen by connection from
     * a matching stored address, or by savePortParam.
     */
    public int mPrinterIndex = 0;
    /**
     * Labels still to print in the current batch, which also works as index+1 of the next label,
     * because the label senders read printlables.get(mTotalCopies-1). Each response broadcast
     * decrements it, and getPrinterStatusClicked resets it to 0.
     */
    private int mTotalCopies = 0;
    /**
     * One entry per printer slot, 20 in all, matching the fixed bound of 20 in every loop here;
     * initPortParam fills the entries from the database.
     */
    private PortParameters mPortParam[]=new PortParameters[20];
    /**
     * Flat list with one entry per physical label copy, rebuilt by printLables and read backwards
     * by the label sender.
     */
    private List<Printlable>printlables=new ArrayList<>();
    private Context context;
    private CallBack back;

    /**
     * Must be set before connection runs or a status broadcast arrives, because those paths call
     * the callback directly; pass NO_CALLBACK to silence events.
     */
    public void setBack(CallBack back) {
        this.back = back;
    }

    /**
     * A callback that ignores every printer event, handed to setBack by a screen that closes.
     */
    public static final CallBack NO_CALLBACK = new CallBack() {
        @Override
        public void STATE_OFFLINE() {
        }

        @Override
        public void STATE_PAPER_ERR() {
        }

        @Override
        public void STATE_COVER_OPEN() {
        }

        @Override
        public void STATE_ERR_OCCURS() {
        }

        @Override
        public void STATE_TIMES_OUT() {
        }

        @Override
        public void connected() {
        }

        @Override
        public void connection() {
        }

        @Override
        public void ADDRESS_NO() {
        }
    };

    public GpService getmGpService( ) {
        return mGpService;
    }
    /**
     * 广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        // Dispatches on the action. Status broadcasts are decoded by request code, a receipt
        // response only decrements the copy counter, and a label response decrements it and may
        // send the next queued label. bindService registers this receiver once for each of the
        // three actions.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            UiUtils.log("打印机广播的action："+action);
            // 指令查询打印机状态广播
            if (action.equals("action.device.real.status")) {

                // 业务逻辑的请求码，对应哪里查询做什么操作
                int requestCode = intent.getIntExtra("printer.request_code", -1);
                // 判断请求码，是则进行业务操作
                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {

                    // When the extra is missing the default of 16 sets only bit 0x10, so the
                    // result is reported as a query timeout (STATE_TIMES_OUT), not as a normal
                    // printer.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    UiUtils.log("连接打印机 广播status："+status);
                    String str;
                    // Zero means no flag is set. Polling stops and connected() fires, so a printer
                    // that reads normal is not queried again until the next connection.
                    if (status == 0) {
                        timer.cancel();
                        str = "打印机正常";
                        back.connected();
                    } else {
                        str = "打印机 ";
                        // Each bit is tested on its own, so one status can fire several callbacks
                        // and append several texts. Example: status 3 gives STATE_OFFLINE and then
                        // STATE_PAPER_ERR. Only the offline bit cancels the polling timer. Paper,
                        // cover, error and timeout bits leave it running, so the status is queried
                        // again 500 ms later.
                        if ((byte) (status & 1) > 0) {
                            str += "脱机";
                            back.STATE_OFFLINE();
                            timer.cancel();
                        }
                        if ((byte) (status & 2) > 0) {
                            str += "缺纸";
                            back.STATE_PAPER_ERR();
                        }
                        if ((byte) (status & 4) > 0) {
                            str += "打印机开盖";
                            back.STATE_COVER_OPEN();
                        }
                        if ((byte) (status & 8) > 0) {
                            str += "打印机出错";
                            back.STATE_ERR_OCCURS();
                        }
                        if ((byte) (status & 0x10) > 0) {
                            str += "查询超时";
                            back.STATE_TIMES_OUT();
                        }
                    }
                    // Shown for every result of the main query, so a persistent error produces a
                    // toast on each 500 ms poll.
                    Toast.makeText(context, "打印机：" + mPrinterIndex + " 状态：" + str, Toast.LENGTH_SHORT).show();
                } else if (requestCode == REQUEST_PRINT_LABEL) {
                    // 标签打印前的状态查询结果
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    // For the label query code, a zero status is only logged and nothing is sent
                    // from this branch. Any nonzero status shows a generic error toast.
                    if (status == 0) {
                        UiUtils.loge("sendLabel????------");
                    } else {
                        str = "查询打印机状态错误";
                        Toast.makeText(context, "" + str, Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == REQUEST_PRINT_RECEIPT) {
                    // 小票打印前的状态查询结果
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    // Same handling for the receipt query code: zero is logged, and anything else
                    // raises the generic error toast.
                    if (status == 0) {
                        UiUtils.loge("sendReceipt????------");
                    } else {
                        str = "查询打印机状态错误";
                        Toast.makeText(context, "" + str, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (action.equals("action.device.receipt.response")) {
                // A finished receipt only lowers the counter. Receipts are never queued, so
                // nothing follows.
                --mTotalCopies;
            } else if (action.equals("action.device.label.response")) {

                // Raw response bytes from the printer. The count extra gives how many of them are
                // valid and defaults to 1.
                byte[] data = intent.getByteArrayExtra("printer.label.response");
                int cnt = intent.getIntExtra("printer.label.response.cnt", 1);
                // Decodes only when cnt lies within the array. Otherwise the text is empty, which
                // fails the length check below and stops the batch. Example: a 4-byte array with
                // cnt 8 gives "".
                String d = (data != null && cnt >= 0 && cnt <= data.length) ? new String(data, 0, cnt) : "";

                UiUtils.loge("连续打印------" + d);
                --mTotalCopies;

                // 上一张打印完成且还有剩余时继续打印下一张
                if (mTotalCopies > 0 && mTotalCopies <= printlables.size() && d.length() > 1 && d.charAt(1) == 0x00) {
                    sendLabelWithResponse_45x20();
                }
            }
        }
    };

    /**
     * Only stores the context. The context is used for binding, registering receivers, the
     * database and toasts, and nothing is bound until bindService.
     */
    public PrintHelper(Context context) {
        this.context = context;
    }

    /**
     * Asks the service about each of the 20 slots and treats connect status 3 as connected. A slot
     * whose query throws RemoteException stays false. Requires mGpService to be bound.
     */
    public boolean[] getConnectState() {
        boolean[] state = new boolean[20];
        for (int i = 0; i < 20; i++) {
            state[i] = false;
        }
        for (int i = 0; i < 20; i++) {
            try {
                if (mGpService.getPrinterConnectStatus(i) == 3) {
                    state[i] = true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return state;
    }
    /**
     * True when any slot whose stored Bluetooth address equals the given one reports status 3. It
     * reads every mPortParam entry, so initPortParam must have filled all 20 first.
     */
    public boolean getConnectState(String bluetoothAddr) {
        boolean connected=false;
        for (int i = 0; i < 20; i++) {
            try {
                if(mPortParam[i].getBluetoothAddr()!=null&&mPortParam[i].getBluetoothAddr().equals(bluetoothAddr)&&mGpService.getPrinterConnectStatus(i) == 3){
                    connected=true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return connected;
    }
    /**
     * 看看状态，在 onServiceConnected()那里初始化时用来看获取之前已经连接好的打印机的端口参数
     */
    public void initPortParam() {
        // Live connect states are read before the stored entries are loaded, so each slot's open
        // flag reflects the service rather than the database.
        boolean[] state = getConnectState();
        for (int i = 0; i < 20; i++) {
            PortParamDataBase database = new PortParamDataBase(context);
            mPortParam[i] = new PortParameters();
            // Each slot is reloaded from the database under its index as a string. The query
            // result replaces the PortParameters created on the line above.
            mPortParam[i] = database.queryPortParamDataBase("" + i);
            mPortParam[i].setPortOpenState(state[i]);
            // Every slot is forced to type 4. CheckPortParamters validates type 4 by Bluetooth
            // address, and connection opens ports with that type.
            mPortParam[i].setPortType(4);
        }
    }

    /**
     * Returns the array itself, so a caller's changes to its entries change the slots this helper
     * sends to.
     */
    public PortParameters[] getmPortParam() {
        return mPortParam;
    }

    /**
     * Replaces the whole slot table. The new array must hold 20 non-null entries, since the loops
     * here index all 20.
     */
    public void setmPortParam(PortParameters[] mPortParam) {
        this.mPortParam = mPortParam;
    }

    /**
     * Receives the binder from the system. On connect it stores the service interface and loads
     * the slot table; on disconnect it clears the interface.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
                UiUtils.loge("onServiceDisconnected() called");
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
            UiUtils.loge("绑定aidl成功");
            // Must follow the assignment above, because initPortParam queries connect states
            // through mGpService.
            initPortParam();
        }
    }

    /**
     * 与服务绑定
     * Binds and registers the receiver once; a later call, such as connection before the service
     * has bound, does nothing, because the system delivers the binder to the first connection.
     */
    public void bindService() {
        if (conn != null) {
            return;
        }
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(context, GpPrintService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        // 注册实时状态查询广播
        context.registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.real.status"));
        // 注册票据打印完成的广播
        context.registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.receipt.response"));

        // 注册标签打印完成的广播，用于连续打印
        context.registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.label.response"));
    }

    /**
     * Opens a Bluetooth port for the given address unless a slot with that address is already
     * connected. The service's numeric result is mapped to an ERROR_CODE and reported through the
     * callback. On success, status polling starts after a 3 s delay.
     */
    public void connection(String mac) {
        contentNum = 0;
        if (mGpService != null) {
            // When the address is already connected nothing is opened and no callback fires.
            if(!getConnectState(mac)) {
                // There is no break, so the highest slot whose stored address matches wins. If
                // none matches, mPrinterIndex keeps its previous value and the port opens on that
                // slot.
                for (int i=0;i<20;i++){
                    if(mPortParam[i].getBluetoothAddr().equals(mac)){
                        mPrinterIndex=i;
                    }
                }
                    try {
                        // Port type 4 is the Bluetooth type, the same one initPortParam forces on
                        // every slot.
                        int rel = mGpService.openPort(mPrinterIndex, 4, mac, 0);
                        // The result is used as an ordinal of ERROR_CODE, so 0 maps to the first
                        // constant.
                        GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                        UiUtils.loge("发起连接请求 result :" + r);
                        if (r != GpCom.ERROR_CODE.SUCCESS) {
                            // A port that is already open is reported to the caller as connected.
                            if (r == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                                UiUtils.loge("准备状态");
                                back.connected();
                            } else if (r == GpCom.ERROR_CODE.INVALID_BLUETOOTH_ADDRESS) {
                                UiUtils.loge("蓝牙地址失效");
                                back.ADDRESS_NO();
                            } else {
                                // Any other failure is shown as a toast, and the callback's
                                // connection() tells the caller to try connecting again.
                                UiUtils.loge("其他状态：" + GpCom.getErrorText(r));
                                Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                                UiUtils.log("连接失败 需要重新连接********");
                                back.connection();
                            }
                        } else {
                            // The success path is skipped when no callback is set, so polling
                            // never starts in that case.
                            if (back != null) {
                                UiUtils.log("连接成功********");
                                // Runs 3000 ms later on the Handler's looper. It replaces the
                                // polling task, cancels the old timer and creates a new one, so
                                // only one polling thread is active.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (timer != null) {
                                            if (task != null) {
                                                task.cancel();
                                            }
                                            task = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    getPrinterStatusClicked();
                                                }
                                            };
                                            timer.cancel();
                                            timer = new Timer();
                                            // First query after 500 ms, then every 500 ms, each
                                            // going through getPrinterStatusClicked until the
                                            // receiver cancels the timer.
                                            timer.schedule(task, 500, 500);
                                            // Fires right after scheduling, before any status
                                            // result. The receiver calls connected() again if a
                                            // poll returns 0.
                                            back.connected();
                                        }
                                    }
                                }, 3000);

                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
            }
        } else {
            // Without a bound service, this call only asks for the binding (already started once by
            // the app) and does not connect. The caller must call connection again after
            // onServiceConnected has run.
            bindService();
        }
    }


    /**
     * 检查端口参数是否有效
     */
    Boolean CheckPortParamters(PortParameters param) {
        boolean bRet = true;
        // Type 2 needs a USB device name, type 3 needs an IP address and a nonzero port, type 4
        // needs a Bluetooth address, and any other type is invalid. savePortParam uses the result
        // to decide whether to persist a slot.
        int portType = param.getPortType();
        if (portType == 2) {
            if (param.getUsbDeviceName().equals("")) {
                bRet = false;
            }
        } else if (portType == 3) {
            if (param.getIpAddr().equals("") || (param.getPortNumber() == 0)) {
                bRet = false;
            }
        } else if (portType == 4) {
            if (param.getBluetoothAddr().equals("")) {
                bRet = false;
            }
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * 单个连接状态
     *
     * @param index 连接的端口索引值
     */
    public boolean getConnectState(int index) {
        // Queries all 20 slots even though only one result is returned; index must lie in 0..19 or
        // the array access throws.
        boolean[] state = new boolean[20];
        for (int i = 0; i < 20; i++) {
            state[i] = false;
        }
        for (int i = 0; i < 20; i++) {
            try {
                if (mGpService.getPrinterConnectStatus(i) == 3) {
                    state[i] = true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return state[index];
    }

    /**
     * Asks the service to print its built-in test page on the current slot. Any non-SUCCESS code
     * is shown as a toast.
     */
    public void printTest() {
        int rel;
        try {
            rel = mGpService.printeTestPage(mPrinterIndex);
            UiUtils.loge("打印测试rel ："+rel);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询打印机状态，结果通过广播返回
     */
    public void getPrinterStatusClicked() {
        try {
            // Clears the label counter, so a pending label batch does not continue after a status
            // query. The polling timer also runs this method every 500 ms.
            mTotalCopies = 0;
            // 500 is passed as the service's timeout argument. The request code comes back in the
            // status broadcast, where onReceive uses it to reach the MAIN branch.
            mGpService.queryPrinterStatus(mPrinterIndex, 500, MAIN_QUERY_PRINTER_STATUS);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fixed sample receipt: centered and left text, column-positioned words, a Code128
     * barcode, a QR code, a cash-drawer pulse and a status query. It then sends the whole stream
     * to the current slot.
     */
    public void printESC() {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Sample\n"); // 打印文字
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("Print text\n"); // 打印文字
        esc.addText("Welcome to use SMARNET printer!\n"); // 打印文字
        esc.addText("佳博智匯票據打印機\n","GB2312"); // 打印文字
        esc.addPrintAndLineFeed();

		/* 打印文字 */
        esc.addText("智汇");
        // Sets the motion units that the following absolute positions are counted in, so positions
        // 6 and 10 place the second and third words in columns on the same line.
        esc.addSetHorAndVerMotionUnits((byte) 7, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 6);
        esc.addText("网络");
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("设备");
        esc.addPrintAndLineFeed();

		/* 打印一维条码 */
        esc.addText("Print code128\n"); // 打印文字
        // 设置条码可识别字符位置在条码下方
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
        // 设置条码高度为60点
        esc.addSetBarcodeHeight((byte) 60);
        // 设置条码单元宽度为1
        esc.addSetBarcodeWidth((byte) 1);
        // 打印Code128码
        esc.addCODE128(esc.genCodeB("SMARNET"));
        esc.addPrintAndLineFeed();

		/* QRCode命令打印 此命令只在支持二维条码打印的打印机上才能使用。 */
        esc.addText("Print QRcode\n"); // 打印文字
        // 设置纠错等级
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        // 设置qrcode模块大小
        esc.addSelectSizeOfModuleForQRCode((byte) 6);
        // 设置qrcode内容
        esc.addStoreQRCodeData("www.smarnet.cc");
        esc.addPrintQRCode(); // 打印QRCode
        esc.addPrintAndLineFeed();

		/* 打印文字 */
        // 设置打印居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Completed!\r\n"); // 打印结束

        // Pulses drawer pin F5 with on and off times of 255 each.
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255); // 打开钱箱
        esc.addPrintAndFeedLines((byte) 8);

        esc.addQueryPrinterStatus(); // 查询打印机状态

        // The command is converted to a byte array by GpUtils and Base64-encoded, because the
        // service takes commands as strings.
        String str = Base64.encodeToString(GpUtils.ByteTo_byte(esc.getCommand()), Base64.DEFAULT);
        int rel;
        try {
            rel = mGpService.sendEscCommand(mPrinterIndex, str);
            UiUtils.loge("打印ESC 结果码 ："+rel);
            // The result is used as an ERROR_CODE ordinal, and only a non-SUCCESS code reaches the
            // user as a toast.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(context,GpCom.getErrorText(r),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    //打印小票
    public void sendReceipt(PaySuccess paySuccess,Bitmap bitmap) {
        // Lays out the receipt top to bottom: logo, shop header, order info, sold-item block,
        // return block, totals, member and payment lines, order barcode and closing text. It then
        // opens the drawer, cuts the paper and sends the stream to the current slot.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // Prints the supplied bitmap as a raster image; 80 is the width argument given to the
        // library.
        esc.addRastBitImage(bitmap,80,0);
        esc.addPrintAndLineFeed();
        // Enables the emphasized and enlarged modes for the shop name only; they are turned off
        // again two commands later.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText(paySuccess.getShop_name());
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addPrintAndLineFeed();
        esc.addText("联系电话："+paySuccess.getShop_phone());
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addPrintAndLineFeed();
        // The signature is printed as empty whenever UiUtils.isEmail accepts it.
        esc.addText(UiUtils.isEmail(paySuccess.getShop_signature())?"":paySuccess.getShop_signature());
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // Positions from here to the item header use the printer's default motion units, because
        // no unit command precedes them.
        esc.addSetAbsolutePrintPosition(((short)10));
        esc.addText("时间：    "+paySuccess.getTrade_time());
        esc.addPrintAndLineFeed();
        esc.addSetAbsolutePrintPosition(((short)10));
        esc.addText("单号：    "+paySuccess.getSaleOrder_code());
        esc.addPrintAndLineFeed();
        esc.addText("--------------------------------------------");
        esc.addPrintAndLineFeed();
        // Trade type 0 omits the sold-item block. Type 2 gets one heading, and every other nonzero
        // type gets the exchange heading.
        if(paySuccess.getTrade_type()!=0) {
            if (paySuccess.getTrade_type()==2){
                esc.addText("商品");
            }else {
                esc.addText("换货商品");
            }
            // Motion units 7 and 2 make positions 12, 15 and 19 line up the price, quantity and
            // amount columns under the header.
            esc.addSetHorAndVerMotionUnits((byte)7,(byte)2);
            esc.addSetAbsolutePrintPosition((short) 12);
            esc.addText("单价");
            esc.addSetAbsolutePrintPosition((short)15);
            esc.addText("数量");
            esc.addSetAbsolutePrintPosition((short)19);
            esc.addText("金额");
            esc.addPrintAndLineFeed();
            esc.addText("");
            esc.addPrintAndLineFeed();
            // Each sold item takes two lines: code, original unit price, a fixed quantity of 1 and
            // unit amount; then the name with unit_con in the amount column. The list must be
            // non-null for any nonzero trade type.
            for (int i=0;i<paySuccess.getTicket_list().size();i++){
                SoldCood soldCood = paySuccess.getTicket_list().get(i);
                esc.addText(soldCood.getGoods_code());
                esc.addSetHorAndVerMotionUnits((byte)7,(byte)2);
                esc.addSetAbsolutePrintPosition((short)12);
                esc.addText(UiUtils.getTwoDecimal(soldCood.getUnit_origin()));
                esc.addSetAbsolutePrintPosition((short)16);
                esc.addText("1");
                esc.addSetAbsolutePrintPosition((short)19);
                esc.addText(UiUtils.getTwoDecimal(soldCood.getUnit_amount()));
                esc.addPrintAndLineFeed();
                esc.addText(soldCood.getGoods_name());
                esc.addSetHorAndVerMotionUnits((byte)7,(byte)2);
                esc.addSetAbsolutePrintPosition((short)12);
                esc.addText("");
                esc.addSetAbsolutePrintPosition((short)15);
                esc.addText("");
                // A negative unit_con starts one unit earlier, at 18 instead of 19.
                if (soldCood.getUnit_con()<0) {
                    esc.addSetAbsolutePrintPosition((short) 18);
                }else {
                    esc.addSetAbsolutePrintPosition((short) 19);
                }
                esc.addText(UiUtils.getTwoDecimal(soldCood.getUnit_con()));
                esc.addPrintAndLineFeed();
                esc.addText("");
                esc.addPrintAndLineFeed();
            }
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText("--------------------------------------------");
        }
        // Every trade type except 2 prints the return block, including type 0, so those receipts
        // need a non-null original order number and return list.
        if (paySuccess.getTrade_type()!=2){
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            // Puts a line break after each comma so every original number prints on its own line.
            // Example: "A1,A2" prints "A1," then "A2".
            esc.addText("退换货原始单号："+paySuccess.getOr_sale_no().replaceAll(",",",\n"));
            esc.addPrintAndLineFeed();
            esc.addText("--------------------------------------------");
            esc.addPrintAndLineFeed();
            esc.addText("退货商品");
            esc.addSetHorAndVerMotionUnits((byte)7,(byte)2);
            esc.addSetAbsolutePrintPosition((short) 12);
            esc.addText("单价");
            esc.addSetAbsolutePrintPosition((short)15);
            esc.addText("数量");
            esc.addSetAbsolutePrintPosition((short)19);
            esc.addText("金额");
            esc.addPrintAndLineFeed();
            esc.addText("");
            esc.addPrintAndLineFeed();
            for (int i=0;i<paySuccess.getReturn_list().size();i++){
                SoldCood soldCood = paySuccess.getReturn_list().get(i);
                esc.addText(soldCood.getGoods_code());
                esc.addSetHorAndVerMotionUnits((byte)7,(byte)2);
                esc.addSetAbsolutePrintPosition((short)12);
                esc.addText(UiUtils.getTwoDecimal(soldCood.getUnit_origin()));
                esc.addSetAbsolutePrintPosition((short)16);
                esc.addText("1");
                esc.addSetAbsolutePrintPosition((short)19);
                // Return lines print unit_price in the amount column, where sold lines print
                // unit_amount.
                esc.addText(UiUtils.getTwoDecimal(soldCood.getUnit_price()));
                esc.addPrintAndLineFeed();
                esc.addText(soldCood.getGoods_name());
                esc.addSetHorAndVerMotionUnits((byte)7,(byte)2);
                esc.addSetAbsolutePrintPosition((short)12);
                esc.addText("");
                esc.addSetAbsolutePrintPosition((short)15);
                esc.addText("");
                esc.addSetAbsolutePrintPosition((short)19);
                esc.addText("");
                esc.addPrintAndLineFeed();
                esc.addText("");
                esc.addPrintAndLineFeed();
            }
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText("--------------------------------------------");
        }
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addPrintAndLineFeed();
        // Summary rows use units of 10 with the label at position 10 and the value at position 24,
        // so amounts align in one column.
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("小计：");
        esc.addSetAbsolutePrintPosition((short) 24);
        esc.addText(""+UiUtils.getTwoDecimal(paySuccess.getOrigin_price()));
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("已优惠：");
        esc.addSetAbsolutePrintPosition((short) 24);
        esc.addText(""+UiUtils.getTwoDecimal(paySuccess.getAlready_con()));
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("折扣金额：");
        esc.addSetAbsolutePrintPosition((short) 24);
        esc.addText(""+UiUtils.getTwoDecimal(paySuccess.getAlready_dis()));
        esc.addPrintAndLineFeed();
        esc.addText("--------------------------------------------");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("合计：");
        esc.addSetAbsolutePrintPosition((short) 24);
        esc.addText(""+UiUtils.getTwoDecimal(paySuccess.getActual_amount()));
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("会员积分：");
        esc.addSetAbsolutePrintPosition((short) 16);
        // The member line starts its value at position 16, which is narrower than the amount rows,
        // and shows the total points followed by the points from this order.
        esc.addText(paySuccess.getVip_point()+"    本单积分:"+paySuccess.getChange_point());
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("会  员：");
        esc.addSetAbsolutePrintPosition((short) 16);
        // A missing member detail prints a fixed non-member text, and a missing salesperson prints
        // empty.
        esc.addText(StringUtils.isEmpty(paySuccess.getVip_detail())?"非会员":paySuccess.getVip_detail());
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("销售员：");
        esc.addSetAbsolutePrintPosition((short) 16);
        esc.addText(StringUtils.isEmpty(paySuccess.getUser_name())?"":paySuccess.getUser_name());
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("销售时间：");
        esc.addSetAbsolutePrintPosition((short) 16);
        esc.addText(paySuccess.getTrade_time());
        esc.addPrintAndLineFeed();
        esc.addText("--------------------------------------------");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addPrintAndLineFeed();
        esc.addPrintAndLineFeed();
        esc.addSetHorAndVerMotionUnits((byte)10,(byte)0);
        esc.addSetAbsolutePrintPosition((short) 10);
        // Payment types 0 to 4 each have a fixed label. Any other value falls back to the trade
        // type, as the default branch shows.
        switch (paySuccess.getPayment_type()){
            case 0:
                esc.addText("支付宝支付：");
                break;
            case 1:
                esc.addText("微信支付：");
                break;
            case 2:
                esc.addText("借记卡支付：");
                break;
            case 3:
                esc.addText("贷记卡支付：");
                break;
            case 4:
                esc.addText("现金支付：");
                break;
            // Trade type 2 prints the paid label. Any other type prints the refund label, because
            // this receipt then concerns a return.
            default:
                if (paySuccess.getTrade_type()==2){
                    esc.addText("实际支付：");
                }else {
                    esc.addText("退款金额：");
                }
                break;
        }
        esc.addSetAbsolutePrintPosition((short) 24);
        esc.addText("\uffe5"+UiUtils.getTwoDecimal(paySuccess.getActual_paid()));
        esc.addPrintAndLineFeed();
        esc.addText("--------------------------------------------");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addPrintAndLineFeed();
        // The sale order code is printed centered as a Code128 barcode, 80 dots high with unit
        // width 2 and readable characters below.
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetBarcodeHeight((byte) 80);
        esc.addSetBarcodeWidth((byte)2);
        esc.addCODE128(esc.genCodeB(paySuccess.getSaleOrder_code()));
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("--------------------------------------------");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(paySuccess.getShop_welcoming());
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addPrintAndLineFeed();
        esc.addText("");
        esc.addPrintAndFeedLines((byte)2);
        // Pulses the drawer pin before the final feed and cut, so the drawer opens with every
        // receipt.
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte)255, (byte)255);// 打开钱箱
        esc.addPrintAndFeedLines((byte)2);
        esc.addCutPaper(); // 切纸
        String str = Base64.encodeToString(GpUtils.ByteTo_byte(esc.getCommand()), Base64.DEFAULT); // 获取打印指令
        int rel;
        try {
            rel = mGpService.sendEscCommand(mPrinterIndex, str); // 发送打印指令
            // The receipt path only reports send failures; the completion broadcast later just
            // lowers mTotalCopies.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {	// 查询执行结果
                Toast.makeText(context, GpCom.getErrorText(r),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends one 55x30 label for the queued entry at mTotalCopies-1: shop-name bitmap,
     * product name, color, size and a Code128 barcode of the entry's number. Response mode makes
     * the printer report when the label is done.
     */
    private void sendLabelWithResponse_55x30() {
        // mTotalCopies must lie in 1..printlables.size(), otherwise get throws.
        Printlable lable=printlables.get(mTotalCopies-1);
        // 标签尺寸为55X30
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(55, 30); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(12); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // 开启带 Response 的打印，用于连续打印
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        tsc.addDensity(LabelCommand.DENSITY.DNESITY1);//设置打印浓度
        // The shop name is drawn as an image and placed with its measured width.
        Bitmap bitmap = creatCodeBitmap(AppRequestInfo.shopName,context);
        tsc.addBitmap(20, 20, LabelCommand.BITMAP_MODE.OVERWRITE,bitmap.getWidth(), bitmap);

        // 绘制简体中文
        tsc.addText(20, 70, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,lable.getName());
        tsc.addText(20, 120, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"颜色："+lable.getColor());
        // The size shows the part after the first '-' with the remaining dashes turned into '/'.
        // Example: "A-M-L" prints "M/L". A size without '-' prints whole, since indexOf gives -1
        // and the substring starts at 0.
        tsc.addText(220, 120, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"尺码："+lable.getSize().substring(lable.getSize().indexOf("-")+1,lable.getSize().length()).replaceAll("-","/"));
        //条形码
        tsc.add1DBarcode(60, 160, LabelCommand.BARCODETYPE.CODE128, 50, LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, 1, 5, lable.getNum());

        tsc.addPrint(1, 1); // 打印标签
        // Unlike the 45x20 label, this layout also pulses drawer pin F5 after printing.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // 发送标签
        String str = Base64.encodeToString(GpUtils
                .ByteTo_byte(tsc.getCommand()), Base64.DEFAULT);
        try {
            int rel = mGpService.sendLabelCommand(mPrinterIndex, str);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(context.getApplicationContext(),
                        GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the 45x20 label for entry mTotalCopies-1. printLables calls it to start a batch, and
     * the receiver calls it for each later label, so every call prints exactly one entry.
     */
    private void sendLabelWithResponse_45x20() {
        // mTotalCopies must lie in 1..printlables.size(). Both callers check this range before
        // calling.
        Printlable lable=printlables.get(mTotalCopies-1);
        // 标签尺寸为45X20
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(45, 20); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // 开启带 Response 的打印，用于连续打印
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        tsc.addDensity(LabelCommand.DENSITY.DNESITY1);//设置打印浓度
        // Bitmap rendered from the shop name at label origin (6,10), with its width taken from the
        // measured text.
        Bitmap bitmap = creatCodeBitmap(AppRequestInfo.shopName,context);
        tsc.addBitmap(6, 10, LabelCommand.BITMAP_MODE.OVERWRITE,bitmap.getWidth(), bitmap);

        // 绘制简体中文
        tsc.addText(6, 50, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,lable.getName());
        // Empty color or size prints just the caption. The size uses the same cut as the 55x30
        // layout: "A-M-L" prints "M/L".
        tsc.addText(6, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"颜色："+(StringUtils.isEmpty(lable.getColor())?"":lable.getColor()));
        tsc.addText(200, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"尺码："+(StringUtils.isEmpty(lable.getSize())?"":lable.getSize().substring(lable.getSize().indexOf("-")+1,lable.getSize().length()).replaceAll("-","/")));
        //条形码
        tsc.add1DBarcode(14, 118, LabelCommand.BARCODETYPE.CODE128, 20, LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, lable.getNum());

        // One set and one copy per call. Further copies come from later calls driven by response
        // broadcasts, not from this count.
        tsc.addPrint(1, 1); // 打印标签
        // 发送标签
        String str = Base64.encodeToString(GpUtils
                .ByteTo_byte(tsc.getCommand()), Base64.DEFAULT);
        try {
            int rel = mGpService.sendLabelCommand(mPrinterIndex, str);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(context.getApplicationContext(),
                        GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Renders text to a bitmap by laying out an off-screen TextView and reading its drawing cache.
     * The text is 9sp, black on a white background and horizontally centered. The asset font must
     * exist in the app's assets.
     */
    public static Bitmap creatCodeBitmap(String contents, Context context) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(contents);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setDrawingCacheEnabled(true);
                tv.getPaint().setAntiAlias(true);
                tv.setTextColor(Color.BLACK);
        // Replaces the bold default typeface set above; the fake-bold flag on the next line
        // emboldens this asset font instead.
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(),"OpenSans-Light.ttf"));
        tv.getPaint().setFakeBoldText(true);
                // Unspecified measure specs give the text's natural size, so the bitmap is exactly
                // as wide as the rendered text.
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
                tv.setBackgroundColor(Color.WHITE);
                tv.buildDrawingCache();
                // The returned bitmap is the view's drawing cache, built after the white
                // background was set.
                Bitmap bitmapCode = tv.getDrawingCache();

                return bitmapCode;
    }
    /**
     * Expands each Lable into getChooseNum copies and starts printing the batch. Each copy's
     * number is the serial number plus a four-digit sequence starting after getMaxNum. Example:
     * serial "S", maxNum 7, chooseNum 2 gives "S0008" and "S0009". Because sending counts down,
     * the last expanded entry prints first.
     */
    public void printLables(ArrayList<Lable> lables) {
        // Discards any previous batch, so a new call restarts numbering from the list's end.
        printlables.clear();
        for (int j = 0; j < lables.size(); j++) {
            Lable lab = lables.get(j);
            for (int i = 0; i < lab.getChooseNum(); i++) {
                Printlable printlable=new Printlable(lab.getName(),lab.getSku_color(),lab.getSku_size(),lab.getSku_serial_number()+
                        String.format("%04d", lab.getMaxNum()+i+1));
                printlables.add(printlable);
            }
        }
        // The counter is set before the first send, because sendLabelWithResponse_45x20 reads
        // index mTotalCopies-1. With no copies queued (every count 0) nothing is sent.
        mTotalCopies=printlables.size();
        if (mTotalCopies > 0) {
            sendLabelWithResponse_45x20();
        }
    }
    /**
     * Holds the printed text for one label: name, color, size string and barcode number. The
     * constructor stores its arguments as given, so fields can be null despite the empty defaults.
     */
    class Printlable{
        private String name="";
        private String color="";
        private String size="";
        private String num="";
        public Printlable(String name, String color, String size, String num) {
            this.name = name;
            this.color = color;
            this.size = size;
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
    private int contentNum = 0;
    boolean contentType = false;

    /**
     * 打印TSC标签
     */
    public void printTSC() {
        // Builds a fixed sample 50x35 label: text, a QR code, a Code128 barcode, a beep and a
        // drawer pulse, with the response query last. It is printed backward and sent to the
        // current slot.
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(50, 35); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(10); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        // BACKWARD flips the print direction, unlike the batch labels, which print FORWARD.
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON);// 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区

		/* 绘制简体中文 */
        tsc.addText(20, 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"Welcome to use SMARNET printer!");

        tsc.addQRCode(250, 80, LabelCommand.EEC.LEVEL_L, 5,LabelCommand.ROTATION.ROTATION_0, " www.smarnet.cc");

        /* 绘制条形码 */
        tsc.add1DBarcode(20, 250, LabelCommand.BARCODETYPE.CODE128, 100,LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0,"SMARNET");

        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // Response mode is also on here, so this sample label produces a label response broadcast
        // that decrements mTotalCopies like a batch label.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

        String str = Base64.encodeToString(GpUtils.ByteTo_byte(tsc.getCommand()),Base64.DEFAULT);
        int rel;
        try {
            rel = mGpService.sendLabelCommand(mPrinterIndex, str);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            UiUtils.loge("打印ESC 结果码 ："+rel);
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(context,GpCom.getErrorText(r),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a slot by scanning 0..19 and stopping at the first slot that is empty or already holds
     * this Bluetooth address. It copies the parameters into that slot and, when they are valid,
     * replaces its database row. If no slot qualifies, the current mPrinterIndex slot is
     * overwritten.
     */
    public void savePortParam(PortParameters param){
        for (int i=0;i<20;i++){
            if(StringUtils.isEmpty(mPortParam[i].getBluetoothAddr())){
                mPrinterIndex=i;
                break;
            }else if(param.getBluetoothAddr().equals(mPortParam[i].getBluetoothAddr())){
                mPrinterIndex=i;
                break;
            }
        }
        mPortParam[mPrinterIndex].setPortType(param.getPortType());
        mPortParam[mPrinterIndex].setIpAddr(param.getIpAddr());
        mPortParam[mPrinterIndex].setPortNumber(param.getPortNumber());
        mPortParam[mPrinterIndex].setBluetoothAddr(param.getBluetoothAddr());
        mPortParam[mPrinterIndex].setUsbDeviceName(param.getUsbDeviceName());

        // Invalid parameters still change the in-memory slot, but they are not written to the
        // database.
        if (CheckPortParamters(mPortParam[mPrinterIndex])) {
            PortParamDataBase database = new PortParamDataBase(context);
            // The row for this index is deleted before the insert, so the database keeps one entry
            // per slot.
            database.deleteDataBase("" + mPrinterIndex);
            database.insertPortParam(mPrinterIndex, param);
        }
    }
        /**
         * Created on the thread that constructs PrintHelper, so the delayed connect step runs on
         * that thread's looper.
         */
        Handler handler = new Handler();
    /**
     * Polling timer and task. connection replaces both before scheduling, and the receiver cancels
     * the timer when the status is normal or offline.
     */
    private Timer timer=new Timer();
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {

            getPrinterStatusClicked();
        }
    };
    /**
     * Closes the lowest-index slot that reports status 3. With no connected slot, i stays 0 and
     * slot 0 is closed.
     */
    public void closePortParam(){
        boolean[] state = getConnectState();
        int i=0;
        for (int j = 0; j < 20; j++) {
            if(state[j]){
                i=j;
                break;
            }
        }

        try {
            UiUtils.log("断开连接--"+i+"  mac="+mPortParam[i].getBluetoothAddr());
            mGpService.closePort(i);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调
     */
    public interface CallBack{
        /**
         * The five status methods come from the status bits 1, 2, 4, 8 and 0x10 in that order.
         * connected fires on success, on an already-open port or on status 0; connection on other
         * open failures; ADDRESS_NO on an invalid Bluetooth address.
         */
        void STATE_OFFLINE();
        void STATE_PAPER_ERR();
        void STATE_COVER_OPEN();
        void STATE_ERR_OCCURS();
        void STATE_TIMES_OUT();
        void connected();
        void connection();
        void ADDRESS_NO();
    }

}
