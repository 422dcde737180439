/*
 * Runs one scanning screen whose behaviour is picked by the integer "action" extra. Goods codes
 * come from an RFID reader callback, a camera barcode decoder or a typed entry, and each is sent
 * to the presenter's getProductInfo. The presenter answers through setProduct, which applies the
 * acceptance rules for the current action. An accepted code goes to isOk, which adds a row to the
 * adapter and records the serial in oldCodes. A rejected code goes to isError, which stores it in
 * listError and plays a sound, a vibration and a flash. After each change, updataCount rebuilds
 * the header counters and the button states, and submit, back and the back key pass the adapter's
 * rows to a presenter call chosen by action.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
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
import android.widget.ScrollView;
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

public class BillActivity extends MvpActivity<BillPresenter>
                implements BillView, ScanProductListAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for the camera permission prompt in openCamera; onRequestPermissionsResult only
     * reacts when the returned code equals this value.
     */
    public static int CAMERA_REQUEST_CODE=1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_scan_hint)
    TextView tvScanHint;
    @BindView(R.id.lable_count)
    TextView lableCount;//标签数量
    @BindView(R.id.sku_count)  TextView skuCount;//sku数量
    @BindView(R.id.expectNum)     TextView expectNum;//预期数量
    @BindView(R.id.differencesNum)     TextView differencesNum;//差异数量
    @BindView(R.id.head_top)     RelativeLayout headTop;//扫描头部信息
    @BindView(R.id.line_center)     TextView lineCenter;//扫描头部中间分割线
    @BindView(R.id.li_scan)     RelativeLayout liScan;//条码扫描布局
    @BindView(R.id.take_layout)     RelativeLayout takeLayout;//盘点布局
    @BindView(R.id.time_layout)     RelativeLayout timeLayout;//时间布局
    @BindView(R.id.re_input)     RelativeLayout reInput;//输入布局
    @BindView(R.id.time)     TextView time;//单据生成时间
    @BindView(R.id.order_code)     TextView orderCode;//单据编号
    @BindView(R.id.tv_num)     TextView tvNum;//单据数量
    @BindView(R.id.li_rfid)     LinearLayout liRfid;//扫描布局
    @BindView(R.id.btn_start)     Button btnStart;//开始按钮
    @BindView(R.id.listview)     RecyclerView listview;//列表
    @BindView(R.id.btn_clean)    Button btnClean;//清空按钮
    @BindView(R.id.imageView1)    ImageView imageView1;
    @BindView(R.id.scroll_view)    ScrollView scrollView;
    @BindView(R.id.btn_scan)     RadioButton btnScan;//条形码扫描
    @BindView(R.id.btn_camera)     RadioButton btnCamera;//摄像头扫描
    @BindView(R.id.tvRight)     TextView tvRight;//历史标签
    @BindView(R.id.tv_empty)     TextView tvEmpty;
    @BindView(R.id.img_empty)     ImageView imgEmpty;
    @BindView(R.id.li_empty)     LinearLayout liEmpty;//空状态布局
    @BindView(R.id.group)     RadioGroup group;
    @BindView(R.id.btn_proceeds)     Button btnProceeds;//提交按钮
    @BindView(R.id.relactiveRegistered)     RelativeLayout relactiveRegistered;//历史布局
    @BindView(R.id.btn_rfid)     RadioButton btnRfid;//rfid
    @BindView(R.id.btn_input)     RadioButton btnInput;//手动输入
    @BindView(R.id.edit_bar_code)     EditText editBarCode;//手动输入的编辑框
    @BindView(R.id.camera_preview)     SurfaceView mSurfaceView;
    @BindView(R.id.capture_container)    LinearLayout captureContainer;
    @BindView(R.id.error)     TextView tverror;//错误提示
    private ScanProductListAdapter adapter;
    private AppRequestInfo appRequestInfo;
    /**
     * Read from the "action" extra, with 0 as the default. It chooses the layout in initViews, the
     * acceptance rules in setProduct and the presenter call made on submit and back. A value that
     * no switch case matches leaves the default layout.
     */
    private int action;//操作类型
    private LayoutInflater mLayountInflater;
    /**
     * Camera layout inflated by intcarmar. Null means no camera view is attached, and onResume,
     * onCheckedChanged, initViews and onPause test it so the layout is never inflated twice or
     * closed twice.
     */
    private LinearLayout layout;
    private RelativeLayout captureCropView;
    private FrameLayout capturePreview;
    private ImageView captureScanLine;
    /**
     * Created only in intcarmar. Each closeCamera call sits behind a layout != null check, so the
     * helper exists whenever it is closed.
     */
    private ZxingHelper zxingHelper;
    /**
     * Codes rejected by setProduct, newest first, with no goods serial number repeated.
     * ErrorScanActivity receives it, and the clear button empties it.
     */
    private ArrayList<ProductCode> listError=new ArrayList<>();//报错list
    /**
     * Set in onResume and cleared in onPause, but onPause clears it only when a camera layout was
     * attached. The connectBuletooth callback opens the reader picker only while this is true.
     */
    private boolean isFront = false;
    /**
     * From the "cacheId" extra. A non-zero value makes onCreate reload saved data. It is also
     * passed to adapter.addOne and to every save or submit call.
     */
    private int cacheId = 0;
    /**
     * Request code that onActivityResult matches for the result of a Bluetooth enable request.
     */
    private final int REQUEST_ENABLE_BT = 0x0A01;//打开蓝牙
    private BluetoothAdapter mBluetoothAdapter;//蓝牙
    /**
     * Keyed by every code in the static stock-choice list, and each value is its own deep clone of
     * the owning SKU. For example, a SKU whose take list holds three codes gives three keys with
     * three separate copies. The presenter receives the map through setMap.
     */
    private Map<String, Product_SKU> map = new HashMap<>();
    /**
     * Built when the activity object is constructed on the main thread, so posted runnables run on
     * that thread. Reader callbacks use it to hide the progress dialog, and the clear button uses
     * it for its delayed reset.
     */
    Handler handler = new Handler();
    private Vibrator mVibrator;
    private MediaPlayer mp;
    /**
     * Serials already accepted on this screen; each key is stored as its own value. Its size is
     * the label count shown in the header, and isOk uses it to refuse a serial scanned a second
     * time.
     */
    Map<String, String> oldCodes =new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        // The player is created here so that onDestroy always has one to stop and release; play
        // swaps in a fresh instance for each alert.
        mp =MediaPlayer.create(this, R.raw.error);
        appRequestInfo = ((AppRequestInfo) getApplication());
        mLayountInflater = LayoutInflater.from(this);
        action = getIntent().getIntExtra("action", 0);
        // btnStart's tag holds 0 while the reader is stopped and 1 while it is reading. The
        // start-button handler casts the tag to int, so it must be set before any click.
        btnStart.setTag(0);
        cacheId = getIntent().getIntExtra("cacheId", 0);
        // initViews runs before init, so mBluetoothAdapter is still unset while the views are
        // built; init then sets the adapter that the lines below use.
        initViews();
        init();
        // BluetoothAdapter.enable() starts switching Bluetooth on in the background. The isEnabled
        // check below can therefore still see it off, and then the tag callback is not registered
        // here. It is registered instead when the start button is tapped.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        // Every action other than 9527006 uses the RFID reader, so the action is handed to the
        // shared helper and the tag callback is registered. For 9527006, checking btnScan fires
        // onCheckedChanged, which sets up the scan layout.
        if (action != 9527006) {
            appRequestInfo.helper.setAction(action);
            if(mBluetoothAdapter.isEnabled()){
                rfidBack();
            }else {
                mBluetoothAdapter.enable();
            }
        }else {
            btnScan.setChecked(true);
        }
        // Run once at startup so the counters and the submit and clear buttons match whatever
        // initViews put into the adapter.
        updataCount();
        // A non-zero cacheId reopens saved work. Actions 9527004 and 9527006 reload by the
        // orderCode and status extras, and their codes come back through getHistoryData. Actions
        // 9527005 and 9527002 call getTaskHistoryData with type 1 or 2, the same first argument
        // those actions pass to inventorySubmission.
        if (cacheId != 0) {
            if (action == 9527004 || action == 9527006) {
                mvpPresenter.getHistoryData(getIntent().getIntExtra("orderCode", 0),
                                getIntent().getIntExtra("status", 0));
            } else if (action == 9527005) {
                mvpPresenter.getTaskHistoryData( cacheId,1);
            }  else if (action == 9527002) {
                mvpPresenter.getTaskHistoryData(cacheId,2);
            }
        }
        mVibrator = (Vibrator)getApplication().getSystemService(Service.VIBRATOR_SERVICE);
    }

    @Override
    protected void onResume() {
        try{
            super.onResume();
            isFront = true;
            // The camera is reattached only when both the barcode and camera options are checked
            // and the layout is null, as it is after onPause removes it. Any exception is caught
            // and printed.
            if (btnScan.isChecked() && btnCamera.isChecked()) {
                mSurfaceView.setVisibility(View.VISIBLE);
                liRfid.setVisibility(View.VISIBLE);
                if (layout == null) {
                    intcarmar();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            e.fillInStackTrace();
        }
    }

    /**
     * 读取标签回调
     */
    private void rfidBack() {
        // Registers a new anonymous callback on the shared helper in place of the current one. It
        // is called from onCreate, from the start button and after a reader is picked in
        // onActivityResult. onDestroy swaps it for NO_CALLBACK so the helper stops calling into
        // this activity.
        appRequestInfo.helper.setCallBack(new CSReaderHelper.HelperCallBack() {

            @Override
            public void show() {
                showConnectionProgress();
            }

            @Override
            public void hind() {
                UiUtils.loge("activity扫描到连接1");
                // Dismissal goes through handler, which runs on the main thread, so the dialog is
                // closed there whichever thread invokes the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideConnectionProgress();
                    }
                });
                // If the helper still reports no connection, RFIDScanActivity opens with request
                // code 100 so the user can pick a reader; onActivityResult handles the chosen
                // address.
                if(!appRequestInfo.helper.getStauts()){
                    Intent intent = new Intent(BillActivity.this, RFIDScanActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 100);
                }
            }
            @Override
            public void connectBuletooth() {
                // The picker is launched only while this screen is in front, so a callback that
                // arrives while another screen is showing starts nothing.
                if (isFront) {
                    UiUtils.loge("activity扫描到连接  ：");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideConnectionProgress();
                        }
                    });
                    Intent intent = new Intent(BillActivity.this, RFIDScanActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 100);
                }
            }
            @Override
            public void TagReceived(CSReader.TagInfo data) {
                addToEpcList(data);
            }

            // An RFID tag's EPC takes the same getProductInfo path as camera and typed codes, and
            // the presenter's answer comes back through setProduct.
            protected void addToEpcList(CSReader.TagInfo data) {
                UiUtils.loge("扫描到  ："+data.getEpc());
                mvpPresenter.getProductInfo(data.getEpc());
            }
        });
    }

    private void init() {
        // getDefaultAdapter returns null on a device without Bluetooth; in that case a toast is
        // shown and the screen finishes.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            UiUtils.loge("设备不支持蓝牙");
            toastShow("您的设备不支持蓝牙功能，请更换设备");
            finish();
            return;
        }
    }

    private void intcarmar() {
        // Inflates the camera layout and attaches it to captureContainer. It then builds
        // ZxingHelper on that layout's preview, crop and scan-line views, and each decoded string
        // is passed to getProductInfo. openCamera is called last, so the helper already exists
        // when imageData runs.
        layout = (LinearLayout) mLayountInflater.inflate(R.layout.carmar_layout, null);
        capturePreview = (FrameLayout) layout.findViewById(R.id.capture_preview);
        captureCropView = (RelativeLayout) layout.findViewById(R.id.capture_crop_view);
        captureScanLine = (ImageView) layout.findViewById(R.id.capture_scan_line);
        captureContainer.addView(layout);
        zxingHelper = new ZxingHelper(BillActivity.this, captureCropView, capturePreview, captureScanLine);
        zxingHelper.setOnbackLisenter(new ZxingHelper.ResultCallback() {
            @Override
            public void backCode(String resultString) {
                UiUtils.loge("条形码扫描结果：" + resultString);
                mvpPresenter.getProductInfo(resultString);
            }
        });
        openCamera();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        adapter = new ScanProductListAdapter(this);
        time.setText(TimeUtil.getStringDateShort());
        // The piece count starts at 0; updataCount later sets it to the size of oldCodes.
        tvNum.setText(String.format(getResources().getString(R.string.piece), 0));
        btnRfid.setOnCheckedChangeListener(this);
        btnScan.setOnCheckedChangeListener(this);
        btnCamera.setOnCheckedChangeListener(this);
        btnInput.setOnCheckedChangeListener(this);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(adapter);
        listview.setHasFixedSize(true);
        listview.setNestedScrollingEnabled(false);
        // The list sits inside scrollView, so its own nested scrolling is switched off and no
        // off-screen item views are cached.
        listview.setItemViewCacheSize(0);
        adapter.setOnItemClickListener(this);

        // Submit and clear start disabled. updataCount and getTaskHistoryData enable them once the
        // adapter has rows.
        btnProceeds.setEnabled(false);
        btnProceeds.setFocusable(false);
        btnClean.setEnabled(false);
        btnClean.setFocusable(false);
        tverror.setVisibility(View.INVISIBLE);

        // The adapter is given the action before any rows are set, so each row is drawn for the
        // current mode.
        adapter.setTake(action);
        switch (action) {
            case 9527001:
                /**
                 * 开单
                 */
                tvTitle.setText(R.string.open_order);
                btnProceeds.setText(R.string.proceeds);
                tvRight.setText(R.string.history);
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                break;
            case 9527003:
                /**
                 * 退换货
                 */
                tvTitle.setText(R.string.sales_return_and_barter);
                btnProceeds.setText(R.string.sales_return_and_barter);
                tvRight.setText(R.string.history);
                btnRfid.setText( getResources().getString(R.string.bill_return_rfid) );
                btnScan.setText( getResources().getString(R.string.bill_return_scan) );
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.mipmap.ic_empty);
                tvEmpty.setText(getResources().getString(R.string.return_no_show));
                break;
            case 9527002:
                /**
                 * 盘点
                 */
                tverror.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.take_stock);
                tvRight.setText("");
                btnProceeds.setText(R.string.submit_);
                takeLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
                btnRfid.setText( getResources().getString(R.string.bill_stockTask_rfid) );
                btnScan.setText( getResources().getString(R.string.bill_stockTask_scan) );
                tvEmpty.setText(getResources().getString(R.string.inventory_show));
                // A stock take with no saved cache starts from the static stock-choice list, so
                // the expected SKUs are listed before anything is scanned. cleanTake is the same
                // call the clear button makes for this action.
                if (cacheId == 0) {
                    adapter.setData(AppRequestInfo.savaTakeStockChoiceList,false);
                }
                adapter.cleanTake();
                break;
            case 9527005:
                /**
                 * 盘点任务
                 */
                tvTitle.setText(R.string.take_stock);
                tvRight.setText("");
                btnProceeds.setText(R.string.submit_);
                btnRfid.setText( getResources().getString(R.string.bill_stockTask_rfid) );
                btnScan.setText( getResources().getString(R.string.bill_stockTask_scan) );
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.mipmap.ic_empty2);
                tvEmpty.setText(getResources().getString(R.string.inventory_show));
                break;
            case 9527004:
                /**
                 * RFID入库
                 */
                tvTitle.setText(R.string.put_in_storage_by_rfid);
                tvRight.setText("");
                btnProceeds.setText(R.string.submit_);
                group.setVisibility(View.GONE);
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                if (layout != null) {
                    captureContainer.removeView(layout);
                    layout = null;
                    zxingHelper.closeCamera();
                }
                tvEmpty.setText(getResources().getString(R.string.tv_empty2));
                break;
            case 9527006:
                /**
                 * 扫码入库
                 */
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
                // This mode hides the option group, so the camera is attached at once and the user
                // cannot switch to another input.
                if (layout == null) {
                    intcarmar();
                }
                break;
        }
        editBarCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup is sent whenever the typed text is exactly 20 or 24 characters long.
                // Typing 24 characters one at a time therefore sends one lookup at 20 characters
                // and another at 24.
                if (s.length() == 20||s.length()==24) {
                    UiUtils.loge("输入:：" + s.toString());
                    mvpPresenter.getProductInfo(s.toString());
                }
            }
        });
        // Fills map from the static stock-choice list, one deep clone per code. If cloning throws
        // for a code, the error is printed and that code is skipped; the other codes are still
        // added. The presenter then receives the map together with the action.
        for (Product_SKU skuList : AppRequestInfo.savaTakeStockChoiceList) {
            for (ProductCode code : skuList.getTakeList()) {
                try {
                    map.put(code.getCode(), (Product_SKU) skuList.deepClone());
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

    @OnClick({ R.id.relactiveRegistered,R.id.relativeBack, R.id.btn_proceeds, R.id.btn_start, R.id.btn_clean,R.id.error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error:
                /**
                 * 错误标签
                 */
                if(listError.size()==0){
                    toastShow("没有错误标签");
                }else {
                    if (appRequestInfo.helper != null) {
                        btnStart.setTag(0);
                        btnStart.setText("开始");
                        appRequestInfo.helper.stopReader();
                    }
                    Intent intent = new Intent(this, ErrorScanActivity.class);
                    intent.putExtra("list",listError);
                    startActivity(intent);
                }
                break;
            case R.id.btn_clean:
                /**
                 * 清空
                 */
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
                        // A stock take keeps its expected rows and only clears the taken counts
                        // through cleanTake. Every other mode empties the adapter and shows the
                        // empty state again.
                        if(9527002 != action){
                            liEmpty.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            adapter.clean();
                            listError.clear();
                            tverror.setVisibility(View.INVISIBLE);
                            if(9527003 == action){
                                imgEmpty.setImageResource(R.mipmap.ic_empty);
                            }
                            updataCount();
                        }else {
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
            case R.id.relactiveRegistered:
                /**
                 * 历史记录
                 */
                btnStart.setTag(0);
                btnStart.setText("开始");
                appRequestInfo.helper.stopReader();
                if (action == 9527001) {
                    Intent intent = getIntent();
                    intent.setClass(this, OrderHistoryActivity.class);
                    startActivity(intent);
                } else if (action == 9527003) {
                    Intent intent = getIntent();
                    intent.setClass(this, OrderHistoryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_proceeds:
                /**
                 * 提交
                 */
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
                        // A stock take needs at least one scanned code across all rows. For
                        // example, rows holding 0 and 2 codes give num = 2, which may be
                        // submitted. Submit passes 1 as the last argument, while the back paths
                        // pass 0.
                        int num = 0;
                        for(Product_SKU sku:adapter.getListdata()){
                            num += sku.getGoodCodeList().size();
                        }
                        if(num == 0){
                            toastShow("没有扫描标签，无法提交");
                            return;
                        }
                        mvpPresenter.inventorySubmission(2, adapter.getListdata(), cacheId,1 );
                        break;
                    case 9527005:
                        mvpPresenter.inventorySubmission(1,adapter.getListdata(), cacheId ,1);
                        break;
                    case 9527004:
                        mvpPresenter.addWarehousing(cacheId, adapter.getListdata());
                        break;
                    case 9527006:
                        mvpPresenter.addWarehousing(cacheId, adapter.getListdata());
                        break;
                }
                break;
            case R.id.btn_start:
                /**
                 * 扫描按钮
                 */
                int status = (int) btnStart.getTag();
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
                } else {
                    if (mBluetoothAdapter.isEnabled()) {
                        rfidBack();
                        appRequestInfo.helper.initReader();
                    }else {
                        mBluetoothAdapter.enable();
                    }
                }
                break;
            case R.id.relativeBack:
                /**
                 * 返回按钮
                 */
                if (9527004 == action || 9527006 == action) {
                    if (adapter.getListdata().size() > 0) {
                        mvpPresenter.addStorageData(cacheId, adapter.getListdata());
                    } else {
                        finish();
                    }
                }else if (9527002 == action){
                    if (adapter.getListdata().size() > 0) {
                        mvpPresenter.inventorySubmission(2,adapter.getListdata(), cacheId ,0);
                    } else {
                        finish();
                    }

                }else if (9527005 == action){
                    if (adapter.getListdata().size() > 0) {
                        mvpPresenter.inventorySubmission(1,adapter.getListdata(), cacheId ,0);
                    } else {
                        finish();
                    }
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClickListener(Product_SKU sku) {
        Intent intent = new Intent(this, ProductInfoActivity.class);
        intent.putExtra("id", sku.getSku_serial_number());
        // Joins the ids of the SKU's codes with commas. For example, ids 5 and 7 give "5,7", with
        // the trailing comma cut off by substring, and an empty code list sends "".
        StringBuffer sb = new StringBuffer();
        for (ProductCode code : sku.getGoodCodeList()) {
            sb.append(code.getId() + ",");
        }
        intent.putExtra("goods_id", sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
        startActivity(intent);
    }

    @Override
    public void onLookClickListener(Product_SKU sku) {
        // The codes popup opens only when the SKU holds at least one code.
        if (sku.getGoodCodeList().size() > 0) {
            showPopupWindowCodes(this, sku.getGoodCodeList());
        }
    }

    @Override
    public void setProduct(Product_SKU sku) {
        List<ProductCode> codeList = sku.getGoodCodeList();
        // A SKU with id 0 or no codes is always rejected. For every other SKU, only the first
        // code's sale_order_type and status are checked.
        if (sku.getSkuId() == 0 || codeList.size() == 0) {
            isError(sku);
        } else {
            /**
             * 是否扫描的非单据商品
             */
            ProductCode code = codeList.get(0);
            // A code outside the order (sale_order_type -1) is accepted only in the two store
            // modes; every other action rejects it. The return skips the per-action switch below.
            if(code.getSale_order_type() == -1){
                /**
                 * 非单据中的商品,只有入库时接收
                 */
                if(9527006 == action || 9527004 ==action){
                    isOk(sku);
                }else {
                    isError(sku);
                }
                return;
            }

            switch (action) {
                case 9527001://开单 <单据中提货的可以开单>
                    if (code.getStatus() == 0) {
                        isOk(sku);
                    } else {
                        /**
                         * 你扫描的商品不是已提货
                         */
                        isError(sku);
                    }
                    break;
                case 9527003://退换货 <无条件>
                    isOk(sku);
                    break;
                case 9527002://盘点 <给定范围的可以盘点>
                    if (code.getStatus() == 0) {
                        // A stock-take scan is accepted only when its skuId matches a row already
                        // in the adapter. If no row matches, neither isOk nor isError is called
                        // and the scan is dropped.
                        for(Product_SKU skus:adapter.getListdata()){
                            if(skus.getSkuId() == sku.getSkuId()){
                                UiUtils.loge("库存盘点 扫到需要的sku   epc=="+sku.getGoodCodeList().get(0).getGoods_serial_number());
                                isOk(sku);
                            }
                        }
                    }else {
                        /**
                         * 你扫描的商品不是已提货
                         */
                        isError(sku);
                    }
                    break;
                case 9527005://盘点任务 <给定范围的可以盘点>
                    if (code.getStatus() == 0) {
                        isOk(sku);
                    }else {
                        /**
                         * 你扫描的商品不是已提货
                         */
                        isError(sku);
                    }
                    break;
                // Both store modes reject any code that does belong to an order; they accept only
                // the -1 codes handled above.
                case 9527004://RFID入库
                    isError(sku);
                    break;
                case 9527006://扫码入库
                    isError(sku);
                    break;

            }
        }
    }

    private void isOk(Product_SKU sku) {

        // In the return mode, a new SKU with a positive order id is refused when any existing row
        // with a non-zero order id has a different vip id. For example, an existing row with order
        // 12 and vip 3 blocks a new SKU with order 40 and vip 4.
        boolean show =false;
        for(Product_SKU s:adapter.getListdata()){
            if(action == 9527003){
                //退换货时判断客户
                if(s.getOrder_id()!=0 && sku.getOrder_id()>0){
                    if(s.getVip_id() != sku.getVip_id()){
                        show=true;
                        toastShow("非同一客户开单，请分开进行退换货");
                        break;
                    }
                }

            }
        }
        if(show)return;


        // Duplicates are judged by the first code's goods serial. An empty serial is only logged
        // and the code is still added.
        String epc = sku.getGoodCodeList().get(0).getGoods_serial_number();
        if(StringUtils.isEmpty(epc)){
            UiUtils.loge("……………………………………扫描异常————————————————————————");
        }
        if (oldCodes.containsKey(epc)) {
            UiUtils.loge("……………………………………已经扫过的码："+epc);
            toastShow("请勿重复扫描！");
            return;
        }
        listview.setVisibility(View.VISIBLE);
        liEmpty.setVisibility(View.GONE);
        // Shows the list, adds the row with the cache id, records the serial, then refreshes the
        // counters.
        adapter.addOne(sku,cacheId);
        oldCodes.put(epc,epc);
        UiUtils.loge(oldCodes.size()+"   ……………………………………新扫到的码："+epc);
        updataCount();
    }

    private void isError(Product_SKU sku) {
        // isplay stays true for about 900 ms after an alert starts, so a second rejection in that
        // time is still recorded but does not replay the sound, vibration and flash.
        if(!isplay){
            play();
        }
        tverror.setVisibility(View.VISIBLE);
        // Removes earlier entries that have the same goods serial as one of the new codes, then
        // puts the new codes at the front, so the newest rejection comes first.
        for (int i = 0; i < listError.size(); i++) {
            for(ProductCode code:sku.getGoodCodeList()){
                if (code.getGoods_serial_number().equals(listError.get(i).getGoods_serial_number())) {
                    listError.remove(i);
                }
            }
        }
        listError.addAll(0, sku.getGoodCodeList());
    }

    @Override
    public void createOrderOK(BaseData<CreateOrder> baseData) {
        /**
         *  提交成功,跳转
         */
        ArrayList<Product_SKU> listdata = adapter.getListdata();
        // Opens the payment screen with the adapter's rows and the server content, using request
        // code 3263. Result code 3255 from that screen finishes this one in onActivityResult.
        Intent intent=new Intent(this,OrderPayActivity.class);
        intent.putExtra("list",listdata);
        intent.putExtra("data",baseData.getContent());
        startActivityForResult(intent,3263);
    }

    @Override
    public void saveCacherOK(BaseData baseData) {
        finish();
    }

    @Override
    public void savestarageOK(BaseData baseData) {
        toastShow(getResources().getString(R.string.OK));
        finish();
    }

    @Override
    public void inventorySubmissionOK(BaseData baseData) {
        // Empties the scanned codes of every SKU in the static stock-choice list, so the next
        // stock take starts with nothing scanned.
        for (Product_SKU skuList:AppRequestInfo.savaTakeStockChoiceList){
                skuList.getGoodCodeList().clear();
                }
        toastShow(getResources().getString(R.string.OK));
        finish();
    }

    @Override
    public void createReturnOrderOK(BaseData<ReturnBaseBean> baseData) {
        // The server's return order is given the adapter's new and old lists as its barter and
        // return lists before the detail screen opens.
        ReturnBaseBean order = baseData.getContent();
        order.setBarterList(adapter.getnewList());
        order.setReturnList(adapter.getOldList());
        Intent intent=new Intent(this,ReturnDetailActivity.class);
        intent.putExtra("orderInfo", order);
        startActivityForResult(intent,3263);
    }

    @Override
    public void getHistoryData(List<Product_SKU> list) {
        // Rows are not added here. Each saved serial goes back through getProductInfo, so it
        // passes the setProduct rules and the duplicate check as if it were scanned again.
        for (Product_SKU sku : list) {
            for (ProductCode code : sku.getGoodCodeList()) {
                mvpPresenter.getProductInfo(code.getGoods_serial_number());
            }
        }
    }

    @Override
    public void getTaskHistoryData(List<Product_SKU> list) {
        // Saved task rows go straight into the adapter, and their serials go into oldCodes, so
        // scanning one of them again is refused as a duplicate.
        if (cacheId != 0) {
            if(list.size()>0){
                liEmpty.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }else {
                liEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
            for (Product_SKU sku : list) {
                for (ProductCode code : sku.getGoodCodeList()) {
                    oldCodes.put(code.getGoods_serial_number(),code.getGoods_serial_number());
                }
            }
            adapter.setData(list,false);
            btnProceeds.setTextColor(getResources().getColor(R.color.fox_333));
            btnClean.setTextColor(getResources().getColor(R.color.fox_333));
            btnProceeds.setEnabled(true);
            btnProceeds.setFocusable(true);
            btnClean.setEnabled(true);
            btnClean.setFocusable(true);
            updataCount();
        }

    }


    private void updataCount() {
        ArrayList<Product_SKU> list = adapter.getListdata();
        // Submit and clear are enabled, with dark text, only while the adapter holds at least one
        // row.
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

        // Expected total: a row with an empty take list adds its getExpects value, and any other
        // row adds its take list size. For example, a row expecting 5 with an empty take list plus
        // a row with 3 taken codes gives 8.
        int nums = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTakeList().size() == 0) {
                nums = nums + list.get(i).getExpects();
            } else {
                nums = nums + list.get(i).getTakeList().size();
            }
        }
        // The label count is the number of seen serials, not the number of rows.
        tvNum.setText(String.format(getResources().getString(R.string.piece), oldCodes.size()));
        lableCount.setText(""+oldCodes.size());
        ArrayList<Product_SKU> newList = new ArrayList<>();
        newList.addAll(list);
        //去除相同sku
        for (int i = 0; i < newList.size(); i++) {
            for (int j = 0; j < newList.size(); j++) {
                if (i != j) {
                    if (newList.get(i).getSkuId() == newList.get(j).getSkuId()) {
                        newList.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }


        skuCount.setText(""+newList.size());
        expectNum.setText(""+nums);
        // Difference is expected minus labels; for example, 8 expected and 6 labels shows 2.
        differencesNum.setText(""+(nums-oldCodes.size()));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked is handled; the unchecked event is ignored.
        // onFocusChange(false, editBarCode) runs first on every selection.
        if (isChecked) {
            onFocusChange(false,editBarCode);
            switch (buttonView.getId()) {
                // Barcode mode hides the start button and shows the scan area. The camera is
                // attached only when the camera sub-option is checked; otherwise it is detached.
                case R.id.btn_scan:
                    lineCenter.setVisibility(View.VISIBLE);
                    btnStart.setVisibility(View.GONE);
                    liScan.setVisibility(View.VISIBLE);
                    liRfid.setVisibility(View.VISIBLE);
                    if(btnCamera.isChecked()){
                        mSurfaceView.setVisibility(View.VISIBLE);
                        liRfid.setVisibility(View.VISIBLE);
                        if (layout == null) {
                            intcarmar();
                        }
                    }else {
                        mSurfaceView.setVisibility(View.GONE);
                        liRfid.setVisibility(View.VISIBLE);
                        if (layout != null) {
                            captureContainer.removeView(layout);
                            layout = null;
                            zxingHelper.closeCamera();
                        }
                    }
                    break;
                // RFID mode shows the start button, hides the scan area and detaches the camera,
                // if one is attached.
                case R.id.btn_rfid:
                    lineCenter.setVisibility(View.GONE);
                    btnStart.setVisibility(View.VISIBLE);
                    liScan.setVisibility(View.GONE);
                    liRfid.setVisibility(View.VISIBLE);
                    mSurfaceView.setVisibility(View.GONE);
                    if (layout != null) {
                        captureContainer.removeView(layout);
                        layout = null;
                        zxingHelper.closeCamera();
                    }
                    break;
                case R.id.btn_camera:
                    mSurfaceView.setVisibility(View.VISIBLE);
                    liRfid.setVisibility(View.VISIBLE);
                    tvScanHint.setVisibility(View.VISIBLE);
                    reInput.setVisibility(View.GONE);
                    if (layout == null) {
                        intcarmar();
                    }
                    break;
                // Typed input replaces the camera: the input row is shown and any camera layout is
                // detached and closed.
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
                    break;
            }
        }
    }


    private void openCamera() {
        // With the camera permission already granted, decoding starts at once. Otherwise the
        // camera and phone-state permissions are requested together, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            zxingHelper.imageData();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE},
                    CAMERA_REQUEST_CODE);
        }
    }
    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Only the first result, which is the camera entry from the array above, decides the
            // outcome; a refused phone-state permission does not block scanning. A refused camera
            // permission shows showTip.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zxingHelper.imageData();
            } else {
                showTip();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every time the screen leaves the foreground, the camera layout is detached and the
        // camera closed; onResume attaches it again if the scan options still call for it.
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
        // Stops any vibration still running from play.
        mVibrator.cancel();
    }

    @Override
    protected void onDestroy() {
        // The reader is cleared and its callback replaced, so the helper no longer calls into this
        // activity. The player is stopped if it is playing, then released.
        if (appRequestInfo.helper != null) {
            appRequestInfo.helper.readerClear();
            appRequestInfo.helper.setCallBack(CSReaderHelper.NO_CALLBACK);
        }
        if(mp.isPlaying()){
            mp.stop();
        }
        mp.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Keys other than back go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        } else {
            return super.onKeyDown(keyCode, event);
        }

        // Same rules as the on-screen back button. In the store and stock modes with rows, the
        // data is saved and true consumes the key; otherwise the key goes to the default handling.
        if(9527004 == action || 9527006 == action){
            if (adapter.getListdata().size() > 0) {
                mvpPresenter.addStorageData(cacheId, adapter.getListdata());
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }else if (9527002 == action){
            if (adapter.getListdata().size() > 0) {
                mvpPresenter.inventorySubmission(2,adapter.getListdata(), cacheId ,0);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }else if (9527005 == action){
            if (adapter.getListdata().size() > 0) {
                mvpPresenter.inventorySubmission(1,adapter.getListdata(), cacheId ,0);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /*
    * 返回的数据处理
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the reader picker. Result 200 carries the reader address; the reader is
        // created only if none exists yet, using the configured reader name. The helper then
        // connects, the callback is registered again, and the progress dialog is hidden after 4500
        // ms whatever the outcome. Any exception, such as a null data intent, is caught and
        // printed.
        if (requestCode == 100) {
            appRequestInfo.helper.isSelectBluetooth = false;
            if (resultCode == 200) {
                String address = null;
                try {
                    address = data.getStringExtra("address");
                    appRequestInfo.helper.readerAddress = address;
                    if(appRequestInfo.helper.reader == null){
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
                    },4500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Result code 3255 finishes the screen for any request code, including the 3263 requests
        // made to the payment and return detail screens.
        if (resultCode == 3255) {
            finish();
        }
        /**
         * 打开蓝牙返回回调
         */
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                UiUtils.loge("打开蓝牙成功！");
            }
            // If the user refuses to turn Bluetooth on, the screen closes after a toast.
            if (resultCode == RESULT_CANCELED) {
                UiUtils.loge("放弃打开蓝牙！");
                toastShow("请手动打开蓝牙");
                finish();
            }
        }
    }

    public void showTip() {
        // Shown when the camera permission is refused; the dialog has a title and a message only.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("打开相机异常").setIcon(null).setMessage("请检查应用是否具有开启相机的权限。\n如果应用提示申请相机权限，请设置允许！然后重试。").show();
    }


    /**
     * Guards play against overlapping alerts. It is set at the start of an alert and cleared when
     * the flash stops.
     */
    private boolean isplay =false;//是否正在播放错误提示
    private void play() {
        isplay=true;
        try {
            // Each alert releases the old player and creates a new one. An error here is only
            // logged, so vibration and the flash still run.
            mp.release();
            mp = MediaPlayer.create(this, R.raw.error);
            mp.setVolume(1f, 1f);
            mp.start();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The vibration lasts 300 ms, the same length as one pass of the flash animation.
        mVibrator.vibrate(300);
        startFlick(tverror);
        // After 900 ms, three 300 ms passes of the alpha animation, the flash is stopped and
        // isplay is cleared; runOnUiThread keeps both steps on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //闪烁时间结束之后，会来到这里
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopFlick(tverror);
                        isplay=false;
                    }
                });
            }
        }, 900);
    }

    /**
     * 添加闪烁效果
     *
     * @param view 执行闪烁效果的View
     */
    private void startFlick(View view) {
        if (null == view) {
            return;
        }
        // Fades from fully visible to invisible over 300 ms and reverses without end, so the view
        // keeps pulsing until stopFlick clears it.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        // Grows from 1x to 1.5x around the view's centre over 300 ms. Unlike the fade, this
        // animation does not repeat.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);

    }

    /**
     * 取消闪烁效果
     *
     * @param view 执行闪烁的View
     */
    private void stopFlick(View view) {
        if (null == view) {
            return;
        }
        // Clearing the animation ends the endless fade repeat and puts the view back to its normal
        // state.
        view.clearAnimation();
    }


}
