/*
 * Prints the labels passed in through the intent on a Bluetooth label printer held by the
 * application's printHelper. On start it registers itself as the helper's callback. It then
 * reconnects to the printer address saved in preferences or, if none is saved, opens the device
 * picker; a picked address comes back through onActivityResult and is saved and connected. The
 * print button checks the connection and command type, hands the list to the presenter, prints,
 * and then adds the printed quantities to each label. Printer state callbacks hide the connection
 * progress and report errors, and onDestroy detaches the callback.
 */
package com.meltara.onefox.ui.Storage.nowPrint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.my.hardware.Bluetooth.BluetoothActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.List;

public class NowPrintActivity extends MvpActivity<NowPrintPresenter> implements LablePrintAdapter.OnItemClickListener, PrintHelper.CallBack, NowPrintView {

    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.re_lable_style)
    RelativeLayout reLableStyle;
    @BindView(R.id.imageView1)
    ImageView imageView1;

    /**
     * Holds the saved printer address under the key printMac; it is read on create and written
     * when a device is picked.
     */
    private SharedPreferences preferences;
    private LablePrintAdapter adapter;
    /**
     * Address of the chosen printer; empty until it is read from preferences or picked.
     */
    private String printMac = "";
    private AppRequestInfo appRequestInfo;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_print);
        ButterKnife.bind(this);
        initViews();
        preferences = getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
        appRequestInfo = ((AppRequestInfo) getApplication());
        appRequestInfo.printHelper.setBack(this);
        printMac = preferences.getString("printMac", "");
        if (!(StringUtils.isEmpty(printMac))) {
            // A saved address is reconnected only if the helper reports it unconnected; an already
            // connected printer needs no action.
            if (!(appRequestInfo.printHelper.getConnectState(printMac))) {
                appRequestInfo.printHelper.connection(printMac);
                showConnectionProgress();
            }
        } else {
            // With no saved address the picker is opened, and its result arrives in
            // onActivityResult with request code 15202.
            connection();
        }
    }

    @Override
    protected NowPrintPresenter createPresenter() {
        return new NowPrintPresenter(this);
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.print));
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider_line));
        listview.addItemDecoration(divider);
        adapter = new LablePrintAdapter(this, true);
        adapter.setOnItemClickListener(this);
        listview.setAdapter(adapter);
        // The list extra is cast to List<Lable> and replaces the adapter data, so the total below
        // counts only these labels.
        List<Lable> list = (List<Lable>) getIntent().getSerializableExtra("list");
        adapter.setData(list, false);
        updataNUM();
    }

    @Override
    protected void onDestroy() {
        // printHelper lives on the Application and outlives this screen, so its callback is reset
        // to NO_CALLBACK before the activity goes away.
        appRequestInfo.printHelper.setBack(PrintHelper.NO_CALLBACK);
        super.onDestroy();
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.btn_print:
                // The status query is sent on every press, even when the list is empty.
                appRequestInfo.printHelper.getPrinterStatusClicked();
                if (adapter.getListdata().size() > 0) {
                    try {
                        // The connection is checked by the helper's current printer index, while
                        // the reconnect below uses the saved printMac.
                        if (appRequestInfo.printHelper.getConnectState(appRequestInfo.printHelper.mPrinterIndex)) {
                            // command type 0 cannot print labels
                            if (appRequestInfo.printHelper.getmGpService().getPrinterCommandType(appRequestInfo.printHelper.mPrinterIndex) == 0) {
                                toastShow("打印机无法打印标签\n请检查打印模式或更换打印机");
                                connection();
                            } else {
                                // The presenter is handed the list before adapter.updataNum adds
                                // each chooseNum into maxNum and rebinds the rows.
                                mvpPresenter.updataMaxNum(adapter.getListdata());
                                appRequestInfo.printHelper.printLables(adapter.getListdata());
                                adapter.updataNum();
                            }
                        } else {
                            appRequestInfo.printHelper.connection(printMac);
                            showConnectionProgress();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    toastShow("没有可打印的标签");
                }
                break;
        }
    }

    @Override
    public void onItemClickListener(Lable item) {
        // Reuses this screen's own launch intent, which still carries the list extra, retargets it
        // to the detail screen and adds the tapped label.
        intent = getIntent();
        intent.setClass(this, LableInfoActivity.class);
        intent.putExtra("lable", item);
        startActivity(intent);
    }

    @Override
    public void onItemCheckChanged(Lable item, boolean isChecked) {

    }


    @Override
    public void onDeleteClickListener(Lable item) {
        // The adapter has already removed the row, so the recount reflects the deletion.
        updataNUM();
    }

    private void updataNUM() {
        // Total pieces is the sum of chooseNum; e.g. quantities 2 and 3 show 5 followed by the
        // pice string.
        int num = 0;
        for (Lable l : adapter.getListdata()) {
            num += l.getChooseNum();
        }
        tvNum.setText(num + getResources().getString(R.string.pice));
    }

    @Override
    public void onNumberChange() {
        updataNUM();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 15202:
                if (resultCode == 2001) {//选择的蓝牙设备
                    String btAddress = data.getStringExtra("address");
                    // An empty address ends handling without saving or connecting.
                    if (StringUtils.isEmpty(btAddress)) {
                        return;
                    }
                    // The address is persisted with commit, a synchronous write, so the next
                    // launch of this screen reconnects to it.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("printMac", btAddress);
                    editor.commit();
                    printMac = btAddress;
                    PortParameters parameters = new PortParameters();
                    parameters.setPortType(PortParameters.BLUETOOTH);
                    parameters.setBluetoothAddr(btAddress);
                    // Bluetooth port settings for the new address are handed to the helper before
                    // any connect call.
                    appRequestInfo.printHelper.savePortParam(parameters);
                    boolean hasPrintConnected = false;
                    boolean[] connectState = appRequestInfo.printHelper.getConnectState();
                    // Scans the first 20 entries of the helper's connection states; one true entry
                    // is enough.
                    for (int i = 0; i < 20; i++) {
                        if (connectState[i]) {
                            hasPrintConnected = true;
                            break;
                        }
                    }
                    if (hasPrintConnected == false) {
                        appRequestInfo.printHelper.connection(btAddress);
                        showConnectionProgress();
                    } else {
                        appRequestInfo.printHelper.closePortParam();
                        appRequestInfo.printHelper.connection(btAddress);
                        showConnectionProgress();
                    }
                }
                break;
        }
    }

    @Override
    public void STATE_OFFLINE() {
        // Progress is hidden via runOnUiThread so it runs on the UI thread whatever thread
        // delivers the state callback; the dialog call follows directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
        printDialog(this, "脱机");
    }

    @Override
    public void STATE_PAPER_ERR() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
        printDialog(this, "打印机无打印纸");
    }

    @Override
    public void STATE_COVER_OPEN() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
        printDialog(this, "打印机开盖");
    }

    @Override
    public void STATE_ERR_OCCURS() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
        printDialog(this, "打印机出错");
    }

    @Override
    public void STATE_TIMES_OUT() {
        // A timeout only hides the progress; unlike the other state callbacks it shows no dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
    }

    @Override
    public void ADDRESS_NO() {
        // Opens the picker with type 0 under the same request code 15202 as connection, so both
        // routes end in onActivityResult.
        Intent intent = new Intent(this, BluetoothActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 15202);
    }

    @Override
    public void connection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
        Intent intent = new Intent(this, BluetoothActivity.class);
        startActivityForResult(intent, 15202);
    }

    @Override
    public void connected() {
        UiUtils.log("连接成功---");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
    }

    @Override
    public void showMgs(String mgs) {
        // Empty messages are dropped rather than shown as blank toasts.
        if (!StringUtils.isEmpty(mgs)) {
            toastShow(mgs);
        }
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void updataOK(BaseData basedata) {
        // Code 0 is treated as success; either way the result is only logged.
        if (basedata.getCode() == 0) {
            UiUtils.log("更新数据成功");
        } else {
            UiUtils.log("更新数据失败：" + basedata.getMsg());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
