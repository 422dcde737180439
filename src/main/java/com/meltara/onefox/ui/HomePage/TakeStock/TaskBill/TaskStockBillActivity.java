/*
 * Runs one scanning screen that several document flows share, chosen by the integer "action"
 * extra: sales orders, returns, warehousing and two kinds of stock count. Codes arrive from a
 * Bluetooth RFID reader (through the CSReaderHelper callback set in rfidBack), from the ZXing
 * camera scanner built in intcarmar, or from typing in editBarCode. Every source calls
 * mvpPresenter.getProductInfo; the presenter answers through setProduct, which sorts each product
 * into isOk (added to the adapter and recorded in oldCodes) or isError (sound, vibration and
 * listError). updataCount recomputes the counters and button states after each change. The bottom
 * buttons, the back key and onActivityResult pass the adapter's list to the presenter and close
 * the screen when a *OK callback arrives or a child screen returns 3255.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TaskBill;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.talmenex.reader.CSReader;
import cn.com.talmenex.reader.CSReaderFactory;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.Bill.BillPresenter;
import com.meltara.onefox.ui.HomePage.Bill.BillView;
import com.meltara.onefox.ui.HomePage.Bill.CSReaderHelper;
import com.meltara.onefox.ui.HomePage.Bill.CreateOrder;
import com.meltara.onefox.ui.HomePage.Bill.ZxingHelper;
import com.meltara.onefox.ui.HomePage.Bill.error.ErrorScanActivity;
import com.meltara.onefox.ui.HomePage.BillOrder.history.OrderHistoryActivity;
import com.meltara.onefox.ui.HomePage.pay.OrderPayActivity;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.HomePage.returns_goods.ReturnBaseBean;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.ReturnDetailActivity;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.my.hardware.RFID.RFIDScanActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's BillView, the list adapter's click listener and the checked-change
 * listener for the four mode radio buttons.
 */
public class TaskStockBillActivity extends MvpActivity<BillPresenter> implements BillView, TaskScanProductListAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.btn_clean)
    Button btnClean;
    @BindView(R.id.btn_proceeds)
    Button btnProceeds;
    @BindView(R.id.imageView1)
    ImageView imageView1;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.take_layout)
    RelativeLayout takeLayout;
    @BindView(R.id.lable_count)
    TextView lableCount;
    @BindView(R.id.sku_count)
    TextView skuCount;
    @BindView(R.id.expectNum)
    TextView expectNum;
    @BindView(R.id.differencesNum)
    TextView differencesNum;
    @BindView(R.id.error)
    TextView tverror;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.line_center)
    TextView lineCenter;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.li_rfid)
    LinearLayout liRfid;
    @BindView(R.id.btn_scan)
    RadioButton btnScan;
    @BindView(R.id.btn_camera)
    RadioButton btnCamera;
    @BindView(R.id.tv_scan_hint)
    TextView tvScanHint;
    @BindView(R.id.li_scan)
    RelativeLayout liScan;
    @BindView(R.id.btn_input)
    RadioButton btnInput;
    @BindView(R.id.btn_rfid)
    RadioButton btnRfid;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.order_code)
    TextView orderCode;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.error_layout)
    TextView errorLayout;
    @BindView(R.id.no_error_layout)
    TextView noErrorLayout;
    @BindView(R.id.edit_bar_code)
    EditText editBarCode;
    @BindView(R.id.capture_container)
    LinearLayout captureContainer;
    @BindView(R.id.re_input)
    RelativeLayout reInput;
    @BindView(R.id.camera_preview)
    SurfaceView mSurfaceView;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    /**
     * The Application object cast to AppRequestInfo; its helper field carries the RFID reader
     * state, so that state outlives this activity.
     */
    private AppRequestInfo appRequestInfo;
    private TaskScanProductListAdapter adapter;
    /**
     * Request code passed to requestPermissions in openCamera and checked again in
     * onRequestPermissionsResult.
     */
    public static int CAMERA_REQUEST_CODE = 1;
    //凭证类型
    private int action;


    private LayoutInflater mLayountInflater;
    /**
     * The inflated camera layout while the camera preview is attached; null means no preview and
     * no open camera, and every branch that removes the view also resets it to null.
     */
    private LinearLayout layout;
    private FrameLayout capturePreview;
    private RelativeLayout captureCropView;
    private ImageView captureScanLine;
    private ZxingHelper zxingHelper;
    /**
     * Error codes shown by ErrorScanActivity, newest first; isError keeps one entry per serial
     * number and btn_clean empties it.
     */
    private ArrayList<ProductCode> listError = new ArrayList<>();
    /**
     * Read by the reader's connectBuletooth callback so that the device picker only opens while
     * this screen is showing.
     */
    private boolean isFront = false;
    /**
     * Id of a saved session passed in by the caller; 0 means a fresh session, nonzero makes
     * onCreate reload that session's history.
     */
    private int cacheId = 0;
    //蓝牙适配器
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Request code matched in onActivityResult, where a cancelled result closes the screen.
     */
    private final int REQUEST_ENABLE_BT =2561;
    /**
     * Maps each tag code in the chosen take-stock list to its own deep copy of the owning SKU, and
     * is handed to the presenter in initViews.
     */
    private Map<String, Product_SKU> map = new HashMap<>();
    private int errorType = 0;

    private int topHegit = 0;
    Handler handler = new Handler();
    private Vibrator mVibrator;
    /**
     * Serial numbers already accepted in this session, stored as both key and value; its size is
     * the scanned-label count, and a code already in it is rejected as a repeat.
     */
    Map<String, String> oldCodes = new HashMap<>();
    private MediaPlayer mp;
    /**
     * True while an error alert is playing, so errors that arrive within the 900 ms window share
     * one sound and one vibration.
     */
    private boolean isplay = false;

    /**
     * The order of steps matters: initViews reads action and cacheId, and init must set
     * mBluetoothAdapter before the Bluetooth checks further down use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskstock_bill);
        ButterKnife.bind(this);
        mp = MediaPlayer.create(this, R.raw.error);
        appRequestInfo = (AppRequestInfo) getApplication();
        mLayountInflater = LayoutInflater.from(this);
        //那种进入  单据  历史  库存盘点
        action = getIntent().getIntExtra("action", 0);
        // The start button's tag holds the reader state that onViewClicked toggles: 0 stopped, 1
        // reading.
        btnStart.setTag(0);
        //缓存id
        cacheId = getIntent().getIntExtra("cacheId", 0);
        initViews();
        init();
        //打开蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        // Every action except 9527006 uses the RFID reader, so the helper is given the action and
        // the callback is installed. Action 9527006 starts in barcode mode by checking btnScan,
        // which fires onCheckedChanged.
        if (action != 9527006) {
            appRequestInfo.helper.setAction(action);
            if (mBluetoothAdapter.isEnabled()) {
                rfidBack();
            } else {
                mBluetoothAdapter.enable();
            }

        } else {
            btnScan.setChecked(true);
        }


        updataCount();
        // A saved session is reloaded by action: 9527004 and 9527006 fetch order history using the
        // orderCode and status extras, and the other two fetch task history by cacheId. The
        // replies come back in getHistoryData and getTaskHistoryData.
        if (cacheId != 0) {
            if (action == 9527004 || action == 9527006) {
                mvpPresenter.getHistoryData(getIntent().getIntExtra("orderCode", 0), getIntent().getIntExtra("status", 0));
            } else if (action == 9527005) {
                //type 1:库存盘点 2:任务库存盘点
                mvpPresenter.getTaskHistoryData(cacheId, 1);
            } else if (action == 9527002) {
                //type 1:库存盘点 2:任务库存盘点
                mvpPresenter.getTaskHistoryData(cacheId, 2);
            }
        }
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

        topHegit = topLayout.getHeight();
        UiUtils.loge("topHegit高度===" + topHegit);
    }


    /**
     * onPause removes the camera preview, so this rebuilds it when returning to the screen with
     * both scan and camera modes still checked.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            isFront = true;
            if (btnScan.isChecked() && btnCamera.isChecked()) {
                mSurfaceView.setVisibility(View.VISIBLE);
                liRfid.setVisibility(View.VISIBLE);
                if (layout == null)
                    intcarmar();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.fillInStackTrace();
        }
    }

    /**
     * RFID逻辑
     */
    private void rfidBack() {

        // hind and connectBuletooth post hideConnectionProgress through the field handler. That
        // Handler was created on the main thread, so the dialog is touched there even if the
        // helper calls back from another thread.
        appRequestInfo.helper.setCallBack(new CSReaderHelper.HelperCallBack() {
            @Override
            public void show() {
                showConnectionProgress();
            }

            @Override
            public void hind() {
                UiUtils.loge("activity扫描到连接1");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideConnectionProgress();
                    }
                });
                // If the helper still reports no connection once progress ends, the reader picker
                // opens; its result comes back in onActivityResult under request code 100.
                if (!appRequestInfo.helper.getStauts()) {
                    Intent serverIntent = new Intent(TaskStockBillActivity.this, RFIDScanActivity.class);
                    serverIntent.putExtra("type",0);
                    startActivityForResult(serverIntent, 100);
                }
            }

            @Override
            public void connectBuletooth() {
                if (isFront) {
                    UiUtils.loge("activity扫描到连接  ：");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideConnectionProgress();
                        }
                    });
                    Intent serverIntent = new Intent(TaskStockBillActivity.this, RFIDScanActivity.class);
                    serverIntent.putExtra("type",0);
                    startActivityForResult(serverIntent, 100);
                }
            }

            @Override
            public void TagReceived(CSReader.TagInfo newInfo) {
                addToEpcList(newInfo);
            }

            /**
             * 添加epcList
             * @param ti
             */
            protected void addToEpcList(CSReader.TagInfo ti) {
                UiUtils.loge("扫描到  ："+ti.getEpc());
                mvpPresenter.getProductInfo(ti.getEpc());
            }
        });
    }


    /**
     * 初始化蓝牙
     */
    private void init() {
        // When the device has no Bluetooth adapter, this shows a toast and calls finish.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Device does not support Bluetooth
        if (mBluetoothAdapter == null) {
            UiUtils.loge("设备不支持蓝牙");
            toastShow("您的设备不支持蓝牙功能，请更换设备");
            finish();
            return;
        }
    }


    /**
     * 相机功能
     */
    private void intcarmar() {
        layout = (LinearLayout) mLayountInflater.inflate(R.layout.carmar_layout, null);
        capturePreview = (FrameLayout) layout.findViewById(R.id.capture_preview);
        captureCropView = (RelativeLayout) layout.findViewById(R.id.capture_crop_view);
        captureScanLine = (ImageView) layout.findViewById(R.id.capture_scan_line);
        captureContainer.addView(layout);
        //初始化条码扫描功能
        zxingHelper = new ZxingHelper(TaskStockBillActivity.this, captureCropView, capturePreview, captureScanLine);
        zxingHelper.setOnbackLisenter(new ZxingHelper.ResultCallback() {

            @Override
            public void backCode(String result) {
                UiUtils.loge("条形码扫描结果：" + result);
                // 耗时操作由P层管理
                mvpPresenter.getProductInfo(result);
            }
        });

        //检查权限&&打开相机
        openCamera();

    }


    private void initViews() {
        // Builds the views for the current action. The switch sets titles, button labels and which
        // panels start visible. The trailing loop fills the code-to-SKU map the presenter uses.
        adapter = new TaskScanProductListAdapter(this);
        time.setText(TimeUtil.getStringDateShort());
        tvNum.setText(String.format(getResources().getString(R.string.piece), 0));
        btnRfid.setOnCheckedChangeListener(this);
        btnScan.setOnCheckedChangeListener(this);
        btnCamera.setOnCheckedChangeListener(this);
        btnInput.setOnCheckedChangeListener(this);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(adapter);
        listview.setHasFixedSize(true);
        listview.setNestedScrollingEnabled(false);
        listview.setItemViewCacheSize(0);
        adapter.setOnItemClickListener(this);
        // Both bottom buttons start disabled; updataCount or getTaskHistoryData enable them once
        // the list has items.
        btnProceeds.setEnabled(false);
        btnProceeds.setFocusable(false);
        btnClean.setEnabled(false);
        btnClean.setFocusable(false);
        tverror.setVisibility(View.INVISIBLE);
        adapter.setTake(action);

        switch (action) {
            // Actions 9527001 and 9527003 keep the history link in tvRight; the link is acted on
            // in the relactiveRegistered click.
            case 9527001:
                tvTitle.setText(R.string.open_order);
                btnProceeds.setText(R.string.proceeds);
                tvRight.setText(R.string.history);
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);

                break;
            case 9527003:
                tvTitle.setText(R.string.sales_return_and_barter);
                btnProceeds.setText(R.string.sales_return_and_barter);
                tvRight.setText(R.string.history);
                btnRfid.setText(getResources().getString(R.string.bill_return_rfid));
                btnScan.setText(getResources().getString(R.string.bill_return_scan));
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.mipmap.ic_empty);
                tvEmpty.setText(getResources().getString(R.string.return_no_show));
                break;
            // Action 9527004 hides the mode group entirely, so only the RFID reader is offered;
            // any camera preview already attached is torn down.
            case 9527004:
                tvTitle.setText(R.string.put_in_storage_by_rfid);
                tvRight.setText("");
                btnProceeds.setText(R.string.submit_);
                group.setVisibility(View.GONE);
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                tvEmpty.setText(getResources().getString(R.string.tv_empty2));
                if (layout != null) {

                    captureContainer.removeView(layout);
                    layout = null;
                    zxingHelper.closeCamera();
                }
                break;
            // Action 9527006 also hides the mode group but shows the scan panel and builds the
            // camera at once, making the camera the only input.
            case 9527006:
                tvTitle.setText(R.string.put_in_storage_by_scan);
                tvRight.setText("");
                btnProceeds.setText(R.string.submit_);
                group.setVisibility(View.GONE);
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                tvEmpty.setText(getResources().getString(R.string.tv_empty2));
                lineCenter.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
                liScan.setVisibility(View.VISIBLE);
                liRfid.setVisibility(View.VISIBLE);
                mSurfaceView.setVisibility(View.VISIBLE);
                if (layout == null) {
                    intcarmar();
                }
                break;
            // Only action 9527002 shows the count and time panels and the error label from the
            // start. For a fresh session (cacheId 0) the list is seeded with the SKUs chosen for
            // the task, then cleanTake is called on the adapter.
            case 9527002:
                tverror.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.take_stock);
                tvRight.setText("");
                btnProceeds.setText(R.string.submit_);
                takeLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                btnRfid.setText(getResources().getString(R.string.bill_stockTask_rfid));
                btnScan.setText(getResources().getString(R.string.bill_stockTask_scan));
                tvEmpty.setText(getResources().getString(R.string.inventory_show));
                if (cacheId == 0) {
                    adapter.setData(AppRequestInfo.savaTakeStockChoiceList, false);
                }
                adapter.cleanTake();
                break;
            case 9527005:
                tvTitle.setText(R.string.take_stock);
                tvRight.setText("");
                btnProceeds.setText(R.string.submit_);
                btnRfid.setText(getResources().getString(R.string.bill_stockTask_rfid));
                btnScan.setText(getResources().getString(R.string.bill_stockTask_scan));
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.mipmap.ic_empty2);
                tvEmpty.setText(getResources().getString(R.string.inventory_show));
                break;
            default:
                break;

        }
        editBarCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only a complete 20- or 24-character entry triggers a lookup. Typing 19 characters
            // does nothing, and the 20th sends the whole text. Characters added after the 24th do
            // not send it again, because only those two lengths trigger.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 20 || s.length() == 24) {
                    UiUtils.loge("输入:：" + s.toString());
                    mvpPresenter.getProductInfo(s.toString());
                }
            }
        });
        // A SKU with three codes in its take list adds three entries, each holding a separate deep
        // copy. A copy that fails to serialize is logged and left out of the map.
        for (Product_SKU product_sku : AppRequestInfo.savaTakeStockChoiceList) {
            for (ProductCode productCode : product_sku.getTakeList()) {
                try {
                    map.put(productCode.getCode(), (Product_SKU) product_sku.deepClone());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        mvpPresenter.setMap(map, action);
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    /**
     * Handles the bottom buttons, the title bar links, the error label and the two filter tabs;
     * each branch reads action to decide what the press does.
     */
    @OnClick({R.id.btn_clean, R.id.btn_proceeds, R.id.relativeBack, R.id.relactiveRegistered, R.id.error, R.id.error_layout, R.id.no_error_layout, R.id.btn_start})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start://开始//暂停
                // Toggles reading only while the helper reports a connection. Otherwise it
                // installs the callback and initializes the reader when Bluetooth is on, or turns
                // Bluetooth on and waits for the next press.
                int status = (Integer) btnStart.getTag();
                if (appRequestInfo.helper.getStauts()) {
                    if (status == 0) {
                        btnStart.setTag(1);
                        btnStart.setText("暂停");
                        appRequestInfo.helper.startReader();
                    } else {
                        btnStart.setTag(0);
                        btnStart.setText("开始");
                        appRequestInfo.helper.stopReader();
                    }
                } else if (mBluetoothAdapter.isEnabled()) {
                    rfidBack();
                    appRequestInfo.helper.initReader();
                } else {
                    mBluetoothAdapter.enable();
                }
                break;
            case R.id.btn_clean:
                // The reset has two phases. The presenter map, oldCodes and the reader are cleared
                // at once, and the start button stays disabled. After 3000 ms the list is reset
                // and cleanMapOK is called, and only then can reading restart.
                mvpPresenter.cleanMap();
                oldCodes.clear();
                btnStart.setEnabled(false);
                if (appRequestInfo.helper != null) {
                    appRequestInfo.helper.stopReader();
                    appRequestInfo.helper.readerClear();
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For action 9527002 the list is not emptied, because it holds the task's
                        // expected SKUs; cleanTake is called instead. Other actions empty the
                        // adapter and show the empty view again.
                        if (9527002 != action) {
                            liEmpty.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            adapter.clean();
                            listError.clear();
                            tverror.setVisibility(View.INVISIBLE);
                            if (9527003 == action) {
                                imgEmpty.setImageResource(R.mipmap.ic_empty);
                            }
                            updataCount();
                        } else {
                            adapter.cleanTake();
                            listError.clear();
                            tverror.setVisibility(View.INVISIBLE);
                            updataCount();
                        }


                        mvpPresenter.cleanMapOK();
                        btnStart.setTag(0);
                        btnStart.setText("开始");
                        btnStart.setEnabled(true);
                    }
                }, 3000);

                break;
            case R.id.btn_proceeds:
                // Reading stops before any submit, so tags read during the request don't change
                // the list being sent.
                if (appRequestInfo.helper != null) {
                    appRequestInfo.helper.stopReader();
                }
                switch (action) {
                    case 9527001:
                        mvpPresenter.createOrder(adapter.getListdata());
                        break;
                    case 9527003:
                        mvpPresenter.createReturnOrder(adapter.getListdata());
                        break;
                    case 9527002:
                        // Action 9527002 counts scanned codes across all SKUs rather than list
                        // rows, because its list already holds expected SKUs before any scan. With
                        // three rows and no codes the total is 0 and nothing is submitted.
                        int num = 0;
                        for (Product_SKU product_sku : adapter.getListdata()) {
                            num = num + product_sku.getGoodCodeList().size();
                        }
                        if (num == 0) {
                            toastShow("没有扫描标签，无法提交");
                            return;
                        }
                        //状态值：1:已提交盘点数据 2：任务库存盘点 0：未提交盘点缓存数据
                        mvpPresenter.inventorySubmission(2, adapter.getListdata(), cacheId, 1);
                        break;
                    case 9527005:
                        mvpPresenter.inventorySubmission(1, adapter.getListdata(), cacheId, 1);
                        break;
                    case 9527004:
                        mvpPresenter.addWarehousing(cacheId, adapter.getListdata());
                        break;
                    case 9527006:
                        mvpPresenter.addWarehousing(cacheId, adapter.getListdata());
                        break;
                    default:
                        break;
                }

                break;
            case R.id.error_layout:
                // The two filter tabs swap background and text colour and pass 0 or 1 to
                // adapter.upErrorData to change which rows the list shows.
                errorLayout.setBackground(getResources().getDrawable(R.drawable.bg_taskbill_shape1));

                noErrorLayout.setBackground(getResources().getDrawable(R.drawable.bg_taskbill_shape2));
                noErrorLayout.setTextColor(getResources().getColor(R.color.fox_666));
                adapter.upErrorData(0);
                break;
            case R.id.no_error_layout:
                errorLayout.setBackground(getResources().getDrawable(R.drawable.bg_taskbill_shape2));

                noErrorLayout.setBackground(getResources().getDrawable(R.drawable.bg_taskbill_shape1));
                noErrorLayout.setTextColor(getResources().getColor(R.color.white));
                adapter.upErrorData(1);
                break;

            case R.id.relactiveRegistered:
                // Reading is stopped before history opens. The current intent is reused with its
                // class changed, so the history screen gets the same extras, including action.
                btnStart.setTag(0);
                btnStart.setText("开始");
                appRequestInfo.helper.stopReader();
                switch (action) {
                    case 9527001:
                        Intent orderIntent = getIntent();
                        orderIntent.setClass(this, OrderHistoryActivity.class);
                        startActivity(orderIntent);
                        break;
                    case 9527003:
                        Intent returnIntent = getIntent();
                        returnIntent.setClass(this, OrderHistoryActivity.class);
                        startActivity(returnIntent);
                        break;
                }
                break;
            case R.id.relativeBack:
                // Leaving with unsaved rows saves them instead of closing: storage data for
                // 9527004 and 9527006, or a submission with final flag 0 for the two count
                // actions. The screen finishes only in saveCacherOK, savestarageOK or
                // inventorySubmissionOK. onKeyDown applies the same rules to the hardware back
                // key.
                if (9527004 == action || 9527006 == action) {
                    if (adapter.getListdata().size() > 0) {
                        mvpPresenter.addStorageData(cacheId, adapter.getListdata());
                    } else {
                        finish();
                    }
                } else if (9527002 == action) {
                    if (adapter.getListdata().size() > 0) {
                        //状态值：1:已提交盘点数据 2：任务库存盘点 0：未提交盘点缓存数据
                        mvpPresenter.inventorySubmission(2,adapter.getListdata(), cacheId, 0);
                    } else {
                        finish();
                    }
                } else if (9527005 == action) {
                    if (adapter.getListdata().size() > 0) {
                        //状态值：1:已提交盘点数据 2：任务库存盘点 0：未提交盘点缓存数据
                        mvpPresenter.inventorySubmission(1,adapter.getListdata(), cacheId, 0);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.error:
                // Opens ErrorScanActivity with listError as the "list" extra, after stopping the
                // reader and resetting the start button so reading stays off on return.
                if (listError.size() == 0) {
                    toastShow("没有错误标签");
                    return;
                }
                if (appRequestInfo.helper != null) {
                    btnStart.setTag(0);
                    btnStart.setText("开始");
                    appRequestInfo.helper.stopReader();
                }

                Intent intent = new Intent(this, ErrorScanActivity.class);
                intent.putExtra("list", listError);
                startActivity(intent);


                break;
        }
    }

    /**
     * 条目点击监听事件
     *
     * @param item
     */
    @Override
    public void onItemClickListener(Product_SKU item) {
        Intent intent = new Intent(this, ProductInfoActivity.class);
        intent.putExtra("id", item.getSku_serial_number());
        StringBuffer stringBuffer = new StringBuffer();
        for (ProductCode productCode : item.getGoodCodeList()) {
            stringBuffer.append(productCode.getId() + ",");
        }
        intent.putExtra("goods_id", stringBuffer.length() > 0 ? stringBuffer.toString().substring(0, stringBuffer.length() - 1) : "");
        startActivity(intent);
    }

    @Override
    public void onLookClickListener(Product_SKU item) {
        if (item.getGoodCodeList().size() > 0) {
            showPopupWindowCodes(this, item.getGoodCodeList());
        }
    }

    @Override
    public void setProduct(Product_SKU product) {
        List<ProductCode> code = product.getGoodCodeList();
        if (product.getSkuId() == 0 || code.size() <= 0) {
            isError(product);
        } else {
            ProductCode productCode = code.get(0);
            if (productCode.getSale_order_type() != -1) {

                switch (action) {
                    case 9527001:
                        // 未出库才可销售
                        if (productCode.getStatus() == 0) {
                            isOk(product);
                        } else {
                            isError(product);
                        }
                        break;
                    case 9527003:
                        isOk(product);
                        break;
                    case 9527004:
                        isError(product);
                        break;
                    case 9527006:
                        isError(product);
                        break;
                    case 9527002:
                        if (productCode.getStatus() == 0) {
                            // For action 9527002 a status-0 product is added only if its skuId
                            // matches a SKU already in the list. A product from any other SKU is
                            // neither added nor recorded as an error.
                            for (Product_SKU product_sku : adapter.getListdata()) {
                                // 判断产品一致性
                                if (product_sku.getSkuId() == product.getSkuId()) {
                                    UiUtils.loge("库存盘点 扫到需要的sku   epc==" + product.getGoodCodeList().get(0).getGoods_serial_number());
                                    isOk(product);

                                }
                            }
                        } else {
                            isError(product);
                        }
                        break;
                    case 9527005:
                        if (productCode.getStatus() == 0) {
                            isOk(product);
                        } else {
                            isError(product);
                        }
                        break;
                    default:
                        break;
                }


            } else if (9527004 == action || 9527006 == action) {
                isOk(product);
            } else {
                isError(product);
            }

        }

    }

    /**
     * Adds a product unless a rule blocks it, then refreshes the counts. The order of checks is
     * the customer rule, then duplicates by serial number.
     */
    private void isOk(Product_SKU product) {

        //判断用户一致性
        boolean ok = false;
        for (Product_SKU product_sku : adapter.getListdata()) {

            // Only for returns (9527003): if both the listed row and the new product belong to
            // orders and their vip ids differ, the product is refused. This keeps one return
            // request to a single customer.
            if (action == 9527003) {
                if (product_sku.getOrder_id() != 0 && product.getOrder_id() > 0) {

                    if (product_sku.getVip_id() != product.getVip_id()) {
                        ok = true;
                        toastShow("非同一客户开单，请分开进行退换货");
                        break;
                    }
                }
            }
        }
        if (ok) {
            return;
        }

        String code =product.getGoodCodeList().get(0).getGoods_serial_number();
        if (StringUtils.isEmpty(code)) {
            UiUtils.loge("…………………………………………扫描异常————————————————————————");
        }
        // Duplicates are judged by the first code's serial number. A code reloaded through
        // getTaskHistoryData is already in oldCodes, so scanning it again only shows the repeat
        // toast.
        if (oldCodes.containsKey(code)) {
            UiUtils.loge("…………………………………………已经扫过的码："+code);
            toastShow("请勿重复扫描！");
        } else {
            listview.setVisibility(View.VISIBLE);
            liEmpty.setVisibility(View.GONE);
            adapter.addOne(product,cacheId);
            oldCodes.put(code,code);
            UiUtils.loge(oldCodes.size()+"   …………………………………………新扫到的码："+code);
            updataCount();
        }
    }

    /**
     * Records a rejected product. The alert plays unless one is still running, and the error label
     * is shown. Existing entries with the same serial number are removed, then the new codes are
     * put at the front so ErrorScanActivity lists the newest first.
     */
    private void isError(Product_SKU product) {
        if (!isplay) {
            play();
        }
        tverror.setVisibility(View.VISIBLE);
        for (int i = 0; i < listError.size(); i++) {
            for (ProductCode productCode : product.getGoodCodeList()) {
                if (productCode.getGoods_serial_number().equals(listError.get(i).getGoods_serial_number())) {
                    listError.remove(i);
                }
            }
        }
        listError.addAll(0, product.getGoodCodeList());
    }


    @Override
    public void createOrderOK(BaseData<CreateOrder> data) {
        // Sends the current rows and the created order to the payment screen with request code
        // 3263; a result code of 3255 from that screen closes this one in onActivityResult.
        ArrayList<Product_SKU> product_skus = adapter.getListdata();
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("list", product_skus);
        intent.putExtra("data", data.getContent());
        startActivityForResult(intent, 3263);
    }

    @Override
    public void saveCacherOK(BaseData data) {
       finish();
    }

    @Override
    public void savestarageOK(BaseData data) {
        toastShow(getResources().getString(R.string.OK));
        finish();
    }

    @Override
    public void inventorySubmissionOK(BaseData data) {
        // Empties the scanned codes in the shared chosen list kept on AppRequestInfo, so the next
        // count of that list starts with no codes.
        for (Product_SKU product_sku : AppRequestInfo.savaTakeStockChoiceList) {

            product_sku.getGoodCodeList().clear();
        }
        toastShow(getResources().getString(R.string.OK));
        finish();
    }

    @Override
    public void createReturnOrderOK(BaseData<ReturnBaseBean> data) {

        // The server's return record is filled with the adapter's exchange and return lists before
        // it goes to the detail screen under request code 3263.
        ReturnBaseBean content = data.getContent();

        content.setBarterList(adapter.getnewList());
        content.setReturnList(adapter.getOldList());

        Intent intent = new Intent(this, ReturnDetailActivity.class);
        intent.putExtra("orderInfo", content);
        startActivityForResult(intent, 3263);

    }

    @Override
    public void getHistoryData(List<Product_SKU> product_skus) {

        // Each saved serial number goes through getProductInfo again, so restored codes pass the
        // same setProduct rules and duplicate check as live scans.
        for (Product_SKU product_sku : product_skus) {
            for (ProductCode productCode : product_sku.getGoodCodeList()) {
                mvpPresenter.getProductInfo(productCode.getGoods_serial_number());
            }
        }
    }


    @Override
    public void getTaskHistoryData(List<Product_SKU> product_skus) {
        // Restores a saved task session directly into the adapter. Its serial numbers go into
        // oldCodes first so they count as scanned and can't be added twice, and the bottom buttons
        // are enabled before updataCount recomputes the counters.
        if (cacheId != 0) {
            if (product_skus.size() > 0) {
                liEmpty.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            } else {
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
            for (Product_SKU product_sku : product_skus) {
                for (ProductCode productCode : product_sku.getGoodCodeList()) {
                    oldCodes.put(productCode.getGoods_serial_number(), productCode.getGoods_serial_number());
                }
            }
            adapter.setData(product_skus, false);
            btnProceeds.setTextColor(getResources().getColor(R.color.fox_333));
            btnClean.setTextColor(getResources().getColor(R.color.fox_333));
            btnProceeds.setEnabled(true);
            btnProceeds.setFocusable(true);
            btnClean.setEnabled(true);
            btnClean.setFocusable(true);
            updataCount();
        }
    }

    /**
     * Recomputes the counters from the adapter rows and oldCodes, and enables the bottom buttons
     * only while there is at least one row.
     */
    private void updataCount() {
        ArrayList<Product_SKU> list = adapter.getListdata();

        if (list.size() == 0) {
            btnProceeds.setTextColor(getResources().getColor(R.color.fox_ccc));
            btnClean.setTextColor(getResources().getColor(R.color.fox_ccc));
            btnProceeds.setEnabled(false);
            btnProceeds.setFocusable(false);
            btnClean.setEnabled(false);
            btnClean.setFocusable(false);
        } else {
            btnProceeds.setTextColor(getResources().getColor(R.color.fox_333));
            btnClean.setTextColor(getResources().getColor(R.color.fox_333));
            btnProceeds.setEnabled(true);
            btnProceeds.setFocusable(true);
            btnClean.setEnabled(true);
            btnClean.setFocusable(true);
        }
        int num = 0;
        // The expected total counts a SKU's take list size when it has one, or its getExpects
        // value otherwise. For rows with take lists of 4 and 0 and expects of 6 on the second row,
        // the total is 4 + 6 = 10.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getTakeList().size()==0){

                num+=list.get(i).getExpects();
            }else{
                num +=  list.get(i).getTakeList().size();
            }
        }
        tvNum.setText(String.format(getResources().getString(R.string.piece), oldCodes.size()));

        int goodscount = oldCodes.size();
        lableCount.setText(goodscount + "");
        ArrayList<Product_SKU> list2 = new ArrayList<>();
        list2.addAll(list);
        // Counts distinct SKUs on a copy of the list. When row i matches a later row it is removed
        // and i steps back. SkuIds [5, 5, 7] shrink to [5, 7], which gives a SKU count of 2.
        for (int i = 0; i < list2.size(); i++) {
            for (int j = 0; j < list2.size(); j++) {
                if (i != j) {
                    if (list2.get(i).getSkuId() == list2.get(j).getSkuId()) {
                        list2.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        skuCount.setText(list2.size() + "");
        expectNum.setText(num + "");
        // The difference is expected minus scanned labels: 10 expected and 7 in oldCodes shows 3,
        // and more scans than expected gives a negative number.
        differencesNum.setText((num - goodscount) + "");
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            // 上一次聚焦的控件  当前的取消
            onFocusChange(false, editBarCode);
            switch (buttonView.getId()) {

                case R.id.btn_rfid:
                    lineCenter.setVisibility(View.GONE);
                    btnStart.setVisibility(View.VISIBLE);
                    liRfid.setVisibility(View.VISIBLE);
                    liScan.setVisibility(View.GONE);
                    mSurfaceView.setVisibility(View.GONE);
                    topHegit = topLayout.getHeight();
                    UiUtils.loge("topHegit高度===" + topHegit);
                    if (layout != null) {
                        captureContainer.removeView(layout);
                        layout = null;
                        zxingHelper.closeCamera();
                    }

                    break;
                case R.id.btn_scan:
                    lineCenter.setVisibility(View.VISIBLE);
                    btnStart.setVisibility(View.GONE);
                    liScan.setVisibility(View.VISIBLE);
                    liRfid.setVisibility(View.VISIBLE);
                    // Turning scan mode on restores whichever source is still checked. The camera
                    // is rebuilt only when btnCamera is checked and no preview exists, so
                    // switching back and forth never attaches two previews.
                    if (btnCamera.isChecked()) {
                        mSurfaceView.setVisibility(View.VISIBLE);
                        if (layout == null) {
                            intcarmar();
                        }
                    } else {
                        mSurfaceView.setVisibility(View.GONE);
                        liRfid.setVisibility(View.VISIBLE);
                        if (layout != null) {
                            captureContainer.removeView(layout);
                            layout = null;
                            zxingHelper.closeCamera();
                        }
                    }
                    topHegit = topLayout.getHeight();
                    UiUtils.loge("topHegit高度===" + topHegit);
                    break;
                case R.id.btn_camera:

                    mSurfaceView.setVisibility(View.VISIBLE);
                    liRfid.setVisibility(View.VISIBLE);
                    tvScanHint.setVisibility(View.VISIBLE);
                    reInput.setVisibility(View.GONE);

                    if (layout == null) {
                        intcarmar();
                    }
                    topHegit = topLayout.getHeight();
                    UiUtils.loge("topHegit高度===" + topHegit);
                    break;
                case R.id.btn_input:
                    liRfid.setVisibility(View.VISIBLE);
                    mSurfaceView.setVisibility(View.GONE);

                    mSurfaceView.setVisibility(View.GONE);
                    tvScanHint.setVisibility(View.GONE);
                    reInput.setVisibility(View.VISIBLE);
                    if (layout != null) {
                        captureContainer.removeView(layout);
                        layout = null;
                        zxingHelper.closeCamera();
                    }
                    topHegit = topLayout.getHeight();
                    UiUtils.loge("topHegit高度===" + topHegit);
                    break;
            }
        }

    }

    /**
     * 检查相机权限
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // 已有权限
            zxingHelper.imageData();
        } else {
            // 申请授权
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                    CAMERA_REQUEST_CODE);
        }
    }

    @SuppressWarnings("Override")
    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Only the first result is checked, which is the camera permission in openCamera's
            // request; READ_PHONE_STATE does not affect whether the camera starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zxingHelper.imageData();
            } else {
                showTip();
            }
        }
    }


    @Override
    protected void onPause() {
        // Removing the preview here releases the camera while the screen is hidden, and onResume
        // rebuilds it. isFront is cleared only inside this branch, when a preview was attached.
        super.onPause();
        if (layout != null) {
            isFront = false;
            captureContainer.removeView(layout);
            layout = null;
            zxingHelper.closeCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any error vibration still running when the screen is no longer visible.
        mVibrator.cancel();
    }

    @Override
    protected void onDestroy() {
        // The helper lives on the Application, so its tags are cleared and NO_CALLBACK is
        // installed to stop reads reaching this destroyed activity. The player that play replaced
        // last is released here.
        if (appRequestInfo.helper != null) {
            appRequestInfo.helper.readerClear();
            appRequestInfo.helper.setCallBack(CSReaderHelper.NO_CALLBACK);
        }
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With rows present, the back key saves through the presenter instead of closing, using
        // the same rules as the relativeBack click; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (9527004 == action || 9527006 == action) {
                if (adapter.getListdata().size() > 0) {
                    mvpPresenter.addStorageData(cacheId, adapter.getListdata());
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else if (9527002 == action) {
                if (adapter.getListdata().size() > 0) {
                    mvpPresenter.inventorySubmission(2,adapter.getListdata(), cacheId, 0);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else if (9527005 == action) {
                if (adapter.getListdata().size() > 0) {
                    mvpPresenter.inventorySubmission(1,adapter.getListdata(), cacheId, 0);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 100 is the reader picker. A result code of 200 carries the chosen address. A
        // reader is created from the configured reader name only if none exists yet, then the
        // helper connects, the callback is reinstalled, and the progress dialog is hidden after
        // 4500 ms.
        if (requestCode == 100) {
            appRequestInfo.helper.isSelectBluetooth =false;
            if (resultCode == 200) {
                try {
                    appRequestInfo.helper.readerAddress = data.getStringExtra("address");
                    if (appRequestInfo.helper.reader == null) {
                        appRequestInfo.helper.reader = CSReaderFactory.createReader(this, AppRequestInfo.getmSetting().getReaderName());
                    }
                    appRequestInfo.helper.connectReaderWithProgress();
                    rfidBack();
                    showConnectionProgress();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideConnectionProgress();
                        }
                    }, 4500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Any child screen can close this one by returning 3255, whatever the request code.
        if (resultCode == 3255) {
            finish();
        }

        if (requestCode ==REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                UiUtils.loge("打开蓝牙成功！");
            }

            if (resultCode == Activity.RESULT_CANCELED) {

                UiUtils.loge("放弃打开蓝牙！");
                toastShow("请手动打开蓝牙");
                finish();
            }

        }

    }

    /**
     * Explains in a dialog that the camera could not start for lack of permission; it is shown
     * when the camera permission is refused.
     */
    public void showTip() {

        new AlertDialog.Builder(this)
                .setTitle("打开相机异常")
                .setIcon(null)
                .setMessage("请检查应用是否具有开启相机的权限。\n" +
                        "如果应用提示申请相机权限，请设置允许！然后重试。")
                .show();
    }

/**************动画******************************/

    /**
     * 播放错误提示音、振动并让异常View闪烁
     */
    private void play() {
        // Setting isplay first means errors that arrive during the next 900 ms do not restart the
        // alert. Errors at 0 ms and 500 ms give one sound, and a third at 1000 ms gives a new one.
        isplay = true;
        try {

            // The current player is released and then replaced with a new one. The last one is
            // released in onDestroy.
            mp.release();
            mp = MediaPlayer.create(this, R.raw.error);
            mp.setVolume(1, 1);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Vibrates for 300 ms and starts the error label flashing; the delayed task below stops
        // the flashing and clears isplay on the UI thread after 900 ms.
        mVibrator.vibrate(300);
        startFlick(tverror);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopFlick(tverror);
                        isplay = false;
                    }
                });

            }
        }, 900);

    }


    private void startFlick(View view) {
        if (null == view) {
            return;
        }
        // Fades the view from opaque to clear over 300 ms and back, repeating until stopFlick
        // clears it. Together with this, the view grows from 1.0 to 1.5 times its size about its
        // centre over 300 ms.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f,
                1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);
    }

    /**
     * 关闭动画
     *
     * @param view 关闭view的渐变动画
     */
    private void stopFlick(View view) {
        // Clearing the animation leaves the view at its normal alpha and scale.
        if (null == view) {
            return;
        }
        view.clearAnimation();
    }

}
