/*
 * Shows the result screen after an order or a return/exchange completes, fills its labels from a
 * PaySuccess passed in the intent, and drives a receipt printer through the printHelper held by
 * the application object. onCreate reads the "type" and "data" extras, registers this activity as
 * the printer's callback, then connects to the printer address saved in shared preferences if it
 * is not already connected. The printer reports back through the CallBack methods below, which
 * hide progress indicators or show dialogs. The first connected() callback prints the receipt
 * automatically. The printer picker returns through onActivityResult, which saves the chosen
 * address and reconnects.
 */
package com.meltara.onefox.ui.HomePage.pay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Storage.nowPrint.PrintHelper;
import com.meltara.onefox.ui.my.hardware.Bluetooth.BluetoothActivity;

public class PaymentSuccessActivity extends MvpActivity<BasePresenter> implements PrintHelper.CallBack {

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.re_member_check)
    RelativeLayout reMemberCheck;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_stata)
    TextView tvPayStata;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_emp_name)
    TextView tvEmpName;
    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    @BindView(R.id.activity_payment_success)
    RelativeLayout activityPaymentSuccess;
    @BindView(R.id.statusSucess)
    TextView statusSucess;
    @BindView(R.id.rulesPrice)
    TextView rulesPrice;
    @BindView(R.id.order_code)
    TextView orderCode;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.payStatus)
    TextView payStatus;
    @BindView(R.id.resonText)
    TextView resonText;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.reasonLayout)
    RelativeLayout reasonLayout;
    @BindView(R.id.payStatusLayout)
    RelativeLayout payStatusLayout;
    @BindView(R.id.payTypeLayout)
    RelativeLayout payTypeLayout;
    @BindView(R.id.img_view)
    ImageView imgView;
    /**
     * Application object cast to AppRequestInfo; it holds the shared printHelper and the static
     * shop bitmap used on the receipt.
     */
    private AppRequestInfo appRequestInfo;
    /**
     * Receipt data from the "data" extra; when it is null the labels keep their layout text, and
     * print() is still passed null.
     */
    private PaySuccess data;
    private int type = 0; // 0下单成功，1、退换货成功


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        ButterKnife.bind(this);
        // Falls back to 0 when the caller sends no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        data = (PaySuccess) getIntent().getSerializableExtra("data");

        // Type 0 hides the reason row; any other value relabels the header and the order number
        // and time captions for a replacement.
        if (type == 0) {
            reasonLayout.setVisibility(View.GONE);
        } else {
            statusSucess.setText("退款成功");
            orderCode.setText(R.string.replacement_document_number);
            orderTime.setText(R.string.replacement_time);
        }
        // initUIData reads data without its own check, so it only runs when an extra was supplied.
        if (data != null) {
            initUIData();
        }
        appRequestInfo = (AppRequestInfo) getApplication();
        // Registering here means printer state changes from the connection below reach this
        // screen's callbacks.
        appRequestInfo.printHelper.setBack(this);
        // The preferences and printMac fields are declared near the callbacks; both are set here
        // and reused by print() and onActivityResult.
        preferences = getSharedPreferences(Constant.FILE_NAME, MODE_PRIVATE);
        printMac = preferences.getString("printMac", "");
        // With a saved address it connects only if that printer is not connected yet; with none,
        // connection() just schedules hiding the progress indicators.
        if (!StringUtils.isEmpty(printMac)) {
            if (!appRequestInfo.printHelper.getConnectState(printMac)) {//判断是否连接打印机
                appRequestInfo.printHelper.connection(printMac);
            }
        } else {
            connection();
        }
    }


    /**
     * Later blocks overwrite earlier text, so step order decides the result. For example,
     * payment_type 6 with pay_status 2 first shows "已支付", then the nested switch replaces it with
     * "已退款". With trade_type 0 as well, the header becomes "退款成功" and the amount caption becomes
     * refund_amount.
     */
    private void initUIData() {
        tvIntegral.setText(String.format(getResources().getString(R.string.integral_get), data.getChange_point()));
        // Amount gets a yuan sign in front of the value returned by UiUtils.getTwoDecimal.
        tvPayMoney.setText("￥" + UiUtils.getTwoDecimal(data.getActual_paid()));
        // Falls back to an empty string whenever StringUtils.isEmpty reports the value empty; the
        // next four lines do the same.
        tvEmpName.setText(StringUtils.isEmpty(data.getUser_name()) ? "" : data.getUser_name());
        tvMemberName.setText(StringUtils.isEmpty(data.getVip_detail()) ? "" : data.getVip_detail());
        tvOrderCode.setText(StringUtils.isEmpty(data.getSaleOrder_code()) ? "" : data.getSaleOrder_code());
        tvPayTime.setText(StringUtils.isEmpty(data.getTrade_time()) ? "" : data.getTrade_time());
        reason.setText(StringUtils.isEmpty(data.getReturn_change_reason()) ? "" : data.getReturn_change_reason());
        // pay_status codes 0–3 map to labels; any other code leaves the label unchanged.
        switch (data.getPay_status()) {
            case 0:
                tvPayStata.setText("未支付");
                break;
            case 1:
                tvPayStata.setText("待支付");
                break;
            case 2:
                tvPayStata.setText("已支付");
                break;
            case 3:
                tvPayStata.setText("已取消");
                break;
        }

        switch (data.getPayment_type()) {
            case 0:
                tvPayType.setText("支付宝");
                break;
            case 1:
                tvPayType.setText("微信");
                break;
            case 2:
                tvPayType.setText("银联-借记卡");
                break;
            case 3:
                tvPayType.setText("银联-贷记卡");
                break;
            case 4:
                tvPayType.setText("现金");
                break;
            case 5:
                tvPayType.setText("不支付-换货");
                break;
            // Payment type 6 re-reads pay_status and replaces the label set above with refund
            // wording.
            case 6:
                switch (data.getPay_status()) {
                    case 0:
                        tvPayStata.setText("未退款");
                        break;
                    case 1:
                        tvPayStata.setText("待退款");
                        break;
                    case 2:
                        tvPayStata.setText("已退款");
                        break;
                    case 3:
                        tvPayStata.setText("已取消");
                        break;
                }
                break;
        }
        // trade_type 1 is an exchange and 0 is a return/exchange; any other value keeps the labels
        // already set.
        if (data.getTrade_type() == 1) {//换货成功
            statusSucess.setText("换货成功");
            resonText.setText("换货理由");
            tvIntegral.setText(String.format(getResources().getString(R.string.integral_get), data.getChange_point()));
        } else if (data.getTrade_type() == 0) {
            statusSucess.setText("退换货成功");
            resonText.setText("退换货理由");
            tvIntegral.setText(String.format(getResources().getString(R.string.integral_get), data.getChange_point()));
            rulesPrice.setText(R.string.filling_money_amount);
            switch (data.getPayment_type()) {
                case 0:
                    tvPayType.setText("支付宝");
                    break;
                case 1:
                    tvPayType.setText("微信");
                    break;
                case 2:
                    tvPayType.setText("银联-借记卡");
                    break;
                case 3:
                    tvPayType.setText("银联-贷记卡");
                    break;
                case 4:
                    tvPayType.setText("现金");
                    break;
                case 5:
                    tvPayType.setText("不支付-换货");
                    // When there is no payment because goods were exchanged, the member row is
                    // hidden.
                    reMemberCheck.setVisibility(View.GONE);
                    break;
                case 6:
                    statusSucess.setText("退款成功");
                    tvPayType.setText("退款");
                    rulesPrice.setText(R.string.refund_amount);
                    break;
            }
        }
    }

    /**
     * Bound through the view binding's click listeners; one handler dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.btn_back_home, R.id.btn_print_stauts, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_print://点击打印数据
                print(data);
                break;
            case R.id.btn_print_stauts://点击打印机状态
                Intent intent = new Intent(this, BluetoothActivity.class);
                intent.putExtra("type", 0);
                // Request code 15202 is the one onActivityResult handles for the printer picker.
                startActivityForResult(intent, 15202);
                break;
            case R.id.btn_back_home:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // Sends a broadcast with this action and returns result code 3254 to the caller
                // before closing.
                Intent intents = new Intent();
                intents.setAction("com.foxcoat.updatacustomer");
                sendBroadcast(intents);
                setResult(3254);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; nothing in this class reads one.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static shop bitmap, so any later print sees null until it is set again.
        AppRequestInfo.shopIMG_bitmap = null;
    }

    private SharedPreferences preferences;
    private String printMac = "";
    /**
     * Created while the activity is constructed on the main thread, so every posted runnable runs
     * on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Allows connected() to start the automatic print only once per activity.
     */
    private boolean isfirst = true;

    @Override
    public void STATE_OFFLINE() {
        hideConnectionProgress();
        // Offline hides the progress at once; the other error states below delay hiding it by 1000
        // ms.
        printDialog(this, "脱机");
    }

    @Override
    public void STATE_PAPER_ERR() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        }, 1000);
        printDialog(this, "打印机无打印纸");
    }

    @Override
    public void STATE_COVER_OPEN() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        }, 1000);
        printDialog(this, "打印机开盖");
    }

    @Override
    public void STATE_ERR_OCCURS() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        }, 1000);
        printDialog(this, "打印机出错");
    }

    /**
     * A timeout only hides the progress and shows no dialog.
     */
    @Override
    public void STATE_TIMES_OUT() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        }, 1000);
    }

    /**
     * The printer reports no address, so the picker opens the same way as the status button.
     */
    @Override
    public void ADDRESS_NO() {
        Intent intent = new Intent(this, BluetoothActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 15202);
    }

    /**
     * Also called directly, from onCreate when no address is saved and from print() for a
     * non-receipt printer; there it only clears both indicators after 1 s.
     */
    @Override
    public void connection() {
        UiUtils.log("order 打印机连接正常---");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
                hidePrintProgress();
            }
        }, 1000);
    }

    /**
     * The first successful connection prints straight away, which covers the case where print()
     * had to connect first.
     */
    @Override
    public void connected() {
        UiUtils.log("order 连接成功---");
        hideConnectionProgress();
        if (isfirst) {
            isfirst = false;
            print(data);
        }

    }

    /**
     * If the printer at mPrinterIndex is connected, a receipt printer prints the data with the
     * shop bitmap. Otherwise it starts a connection to printMac and shows progress; the receipt
     * then comes from connected(), but only while isfirst is still true. Any exception is only
     * logged.
     */
    private void print(PaySuccess data) {
        try {
            if (appRequestInfo.printHelper.getConnectState(appRequestInfo.printHelper.mPrinterIndex)) {//判断是否连接打印机
                // This local type hides the activity's type field.
                int type = appRequestInfo.printHelper.getmGpService().getPrinterCommandType(appRequestInfo.printHelper.mPrinterIndex);//判断打印机类型
                if (type == 0) {//小票机
                    UiUtils.loge("打印票据  头像   " + AppRequestInfo.shopIMG_bitmap);
                    appRequestInfo.printHelper.sendReceipt(data, AppRequestInfo.shopIMG_bitmap);
                } else {
                    toastShow("打印机不支持票据打印!");
                    connection();
                }
            } else {
                appRequestInfo.printHelper.connection(printMac);
                showConnectionProgress();
                UiUtils.log("连接中-----5555555555555555----");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only request 15202 with result code 2001 and a non-empty "address" is acted on; the intent
     * parameter hides the data field here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 15202://打印机返回
                if (resultCode == 2001) {
                    String address = data.getStringExtra("address");
                    if (!StringUtils.isEmpty(address)) {
                        UiUtils.loge("要连接打印机的地址：" + address);//选择的打印机
                        //保存打印机地址
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("printMac", address);
                        // commit() writes the preference synchronously, so the address persists
                        // before connecting.
                        editor.commit();
                        printMac = address;
                        PortParameters portParameters = new PortParameters();
                        portParameters.setPortType(4);
                        portParameters.setBluetoothAddr(address);
                        appRequestInfo.printHelper.savePortParam(portParameters);
                        //判断是否连接打印机
                        boolean isConn = false;
                        boolean[] connectStates = appRequestInfo.printHelper.getConnectState();
                        // Treats any connected entry among indexes 0–19 as an open connection; the
                        // returned array must hold at least 20 entries.
                        for (int i = 0; i < 20; i++) {
                            if (connectStates[i]) {
                                isConn = true;
                                break;
                            }
                        }
                        // Registers this activity again before connecting, so the connection
                        // result is delivered here.
                        appRequestInfo.printHelper.setBack(this);
                        if (!isConn) {//如果未连接，直接连接打印机
                            appRequestInfo.printHelper.connection(address);
                            UiUtils.log("连接中---------");
                            showConnectionProgress();
                        } else {
                            // An existing connection is closed first, then the newly chosen
                            // printer is connected.
                            appRequestInfo.printHelper.closePortParam();//关闭当前连接，连接新的打印机
                            appRequestInfo.printHelper.connection(address);
                            showConnectionProgress();
                        }
                    }
                }
                break;
        }
    }
}
