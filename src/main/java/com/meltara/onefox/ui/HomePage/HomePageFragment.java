/*
 * Drives the home screen: a shop header, a list of today's product SKUs that can be sorted by
 * price, count or time, and a line chart of this month's sales. onResume, pull-to-refresh and two
 * broadcast actions ask the presenter for today's list and for chart data over the current month's
 * first-to-last-day range. The presenter answers through setTodayData, setmoreTodayData and
 * setChartDatas. The fields sortPrice, sortNum and sortTime are shared by the click handler,
 * refresh, load-more and the receiver, so every list request carries the current ordering. Taps on
 * the header, the quick-action buttons, the popup, list rows and the chart open the billing,
 * stock-take, storage, customer, product and statement screens.
 */
package com.meltara.onefox.ui.HomePage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.gprinter.io.PortParameters;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ChartManager;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpFragment;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TakeStockStagingActivity;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.HomePage.statement.StatementActivity;
import com.meltara.onefox.ui.HomePage.statement.dataReport.SaleChartBean;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.Storage.PutStorage.RFID.RFIDPutStorageActivity;
import com.meltara.onefox.ui.customer.addCustomer.AddCustomerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends MvpFragment<HomePagePresenter> implements HomePageView, ProductSKUListAdapter.OnItemClickListener
        , OnChartGestureListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Created in onCreateView; onDestroyView releases it only after unregistering the receiver.
     */
    Unbinder unbinder;
    //    数据集合
    List<Entry> entries = new ArrayList<>();
    /**
     * The Application object, cast in onCreate; its printHelper is used from a background thread
     * in onActivityResult, and its static shopName and shopImg fill the header.
     */
    private AppRequestInfo appRequestInfo;
    /**
     * Bundle keys written by newInstance and read back in onCreate; if a key is absent, getString
     * returns null and overwrites the "" default.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1 = "";
    private String mParam2 = "";
    @BindView(R.id.open_order)
    TextView openOrder;
    @BindView(R.id.sales_return_and_barter)
    TextView salesReturnAndBarter;
    @BindView(R.id.take_stock)
    TextView takeStock;
    @BindView(R.id.today_count)
    TextView todayCount;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.sort_by_time)
    TextView sortByTime;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.to_top)
    Button toTop;
    @BindView(R.id.swipe_target)
    ScrollView scrollView;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * Built in initView; its click and "look" callbacks come back to this fragment through
     * onItemClickListener and onLookClickListener.
     */
    private ProductSKUListAdapter adapter;
    /**
     * Shared by all navigation handlers; each one assigns a new Intent before calling
     * startActivity, so no extras carry over between taps.
     */
    private Intent intent;
    /**
     * Assigned in onCreate and again in onActivityCreated from the same file; onActivityResult
     * writes the "printMac" key through it.
     */
    private SharedPreferences preferences;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.icon)
    ImageView icon;

    // 排序 价格排序sortPrice 数量排序sortNum 时间排序sortTime
    //默认降序
    private int sortPrice = 0;
    private int sortNum = 0;
    /**
     * Each code is 0 when unused, 1 after the first tap (down icon) and 2 after the second (up
     * icon); after any sort tap, at most one of the three is non-zero. Time starts at 1, so the
     * first load is ordered by time.
     */
    private int sortTime = 1;
    /**
     * Filled with three actions in onCreate and used by onCreateView, which the fragment lifecycle
     * always runs after onCreate.
     */
    private IntentFilter intentFilter;

    /**
     * Stores both strings in the arguments Bundle so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static HomePageFragment newInstance(String param1, String param2) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Preferences and the application object are fetched here because getActivity() is
        // available once onCreate runs.
        preferences = getActivity().getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
        appRequestInfo = (AppRequestInfo) getActivity().getApplication();

        preferences.getString("printMac", "");
        /**本地广播接收
         */
        intentFilter = new IntentFilter();
        // These three action strings are the only ones the receiver reacts to; any new action must
        // be added here and handled in onReceive.
        intentFilter.addAction("com.foxcoat.shopnameorimage");
        intentFilter.addAction("com.foxcoat.updata");
        intentFilter.addAction("com.foxcoat.updatacustomer");
    }

    /**
     * Only the request/result pair 15202/2001 is handled. The "address" extra is read on the main
     * thread before a worker thread saves it and connects.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据蓝牙地址 链接打印机
        if (requestCode == 15202 && resultCode == 2001) {
            String mac = data.getStringExtra("address");
            // Saving the address, storing the port parameters and connecting all run on a new
            // thread, off the main thread. An address that StringUtils.isEmpty reports as empty
            // skips all three steps.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (!StringUtils.isEmpty(mac)) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("printMac", mac);
                        // commit writes synchronously, which is acceptable here because this runs
                        // on the worker thread.
                        edit.commit();
                        // 保存参数
                        PortParameters para = new PortParameters();
                        // The port type and the Bluetooth address are stored through printHelper
                        // before connection is attempted with the same address.
                        para.setPortType(4);//保存端口类别及相关参数
                        para.setBluetoothAddr(mac);
                        appRequestInfo.printHelper.savePortParam(para);
                        appRequestInfo.printHelper.connection(mac);
                    }
                }
            }.start();
        }
    }

    /**
     * Both stay "" until the first onResume sets them; refresh and the receiver reuse whatever
     * range the most recent resume computed.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Runs on every resume, so coming back from any screen reloads the header, today's list with
     * the current sort codes, and the month's chart.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvTitle.setText("" + AppRequestInfo.shopName);
        shopIamge.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImageSetDEFULT(getActivity(), AppRequestInfo.shopImg, shopIamge, R.mipmap.foxcode_default);
        mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
        // The month range is computed before getChartDatas, so the chart request always uses the
        // month in which the fragment last resumed.
        startTime = TimeUtil.getMonthFirstDay();
        endTime = TimeUtil.getMonthLastDay();
        mvpPresenter.getChartDatas(startTime, endTime);
    }

    /**
     * Re-reads the same preferences file as onCreate before delegating to the superclass.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        preferences = getActivity().getSharedPreferences(Constant.FILE_NAME,Context.MODE_PRIVATE);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets up the header's add button, the SKU list, the swipe listeners and the chart once the
     * views are bound.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        tvRight.setBackgroundResource(R.mipmap.home_add);
        // The cast requires tvRight's parent to be a RelativeLayout; the size is switched to
        // wrap_content so the home_add background shows at its own size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvRight.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tvRight.setLayoutParams(params);
        imageView1.setVisibility(View.GONE);

        tvEmpty.setText(R.string.tv_empty1);

        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProductSKUListAdapter(getActivity());
        listview.setAdapter(adapter);
        listview.setHasFixedSize(true);
        // With nested scrolling off, the RecyclerView scrolls with the enclosing ScrollView
        // (swipe_target) instead of on its own, and to_top scrolls that ScrollView.
        listview.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(this);

        // The swipe layout calls onLoadMore and onRefresh below, which pass the current sort codes
        // and month range to the presenter.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        initChartView();
        toTop.setVisibility(View.GONE);
    }

    /**
     * Registering the receiver here pairs with unregistering it in onDestroyView, so broadcasts
     * are handled only while the view exists.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The presenter reports an expired login token through this callback, which sends the user to
     * log in again.
     */
    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter(this);
    }

    /**
     * The receiver is unregistered before views are unbound, so a late broadcast cannot reach
     * tvTitle or shopIamge after unbind.
     */
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
        unbinder.unbind();
    }
    //    监听者
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        // Reacts only to the actions added in onCreate; any other action falls through the switch
        // and does nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Both data-change actions fall through to the same reload, using the current sort
                // codes and the stored month range.
                case "com.foxcoat.updata":
                case "com.foxcoat.updatacustomer":
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                    mvpPresenter.getChartDatas(startTime, endTime);
                    break;
                // Repaints only the header from the static shopName and shopImg, without touching
                // the list or the chart.
                case "com.foxcoat.shopnameorimage":
                    tvTitle.setText("" + AppRequestInfo.shopName);
                    shopIamge.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadImageSetDEFULT(getActivity(), AppRequestInfo.shopImg, shopIamge, R.mipmap.foxcode_default);
                    break;
            }
        }
    };

    /**
     * One handler for the header tap, the quick-action buttons, scroll-to-top and the three sort
     * buttons.
     */
    @OnClick({R.id.to_top, R.id.open_order, R.id.sales_return_and_barter, R.id.take_stock,
            R.id.sort_by_price, R.id.sort_by_count, R.id.sort_by_time, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                showMorePopuWindow();
                break;
            case R.id.open_order:
                // The number is passed unchanged as the "action" extra to BillActivity; the
                // popup's open-order item sends the same value.
                toBill(9527001);
                break;
            case R.id.sales_return_and_barter:
                toBill(9527003);
                break;
            case R.id.take_stock:
                intent = new Intent(getActivity(), TakeStockStagingActivity.class);
                startActivity(intent);
                break;
            case R.id.to_top:
                scrollView.scrollTo(0, 0);
                break;
            // sort() first resets all three buttons and paints this one red; the other two codes
            // are zeroed. Price then cycles 0 to 1 to 2 to 0, reloading after each step. From the
            // initial state (0,0,1), three taps send (1,0,0), then (2,0,0), then (0,0,0).
            case R.id.sort_by_price:
                sort(sortByPrice);
                sortNum = 0;
                sortTime = 0;
                if (sortPrice == 0) {
                    sortPrice = 1;
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                } else if (sortPrice == 1) {
                    sortPrice = 2;
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                } else if (sortPrice == 2) {
                    sortPrice = 0;
                    sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                }
                break;
            // Same cycle as price, applied to sortNum. From (0,0,1), the first tap sends (0,1,0),
            // the second (0,2,0) and the third (0,0,0) with black text and the default icon.
            case R.id.sort_by_count:
                sort(sortByCount);
                sortPrice = 0;
                sortTime = 0;
                if (sortNum == 0) {
                    sortNum = 1;
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                } else if (sortNum == 1) {
                    sortNum = 2;
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                } else if (sortNum == 2) {
                    sortNum = 0;
                    sortByCount.setTextColor(getActivity().getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                }
                break;

            // Time cycles 0 to 1, 1 to 2 and 2 back to 1. From the initial (0,0,1), the first tap
            // sends (0,0,2) with the up icon; the next sends (0,0,1), shown with the default icon
            // and black text.
            case R.id.sort_by_time:
                sort(sortByTime);
                sortPrice = 0;
                sortNum = 0;
                if (sortTime == 0) {
                    sortTime = 1;
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                } else if (sortTime == 1) {
                    sortTime = 2;
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                } else if (sortTime == 2) {
                    sortTime = 1;
                    sortByTime.setTextColor(getActivity().getResources().getColor(R.color.black));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
                }
                break;
        }
    }

    /**
     * 去订单界面
     */
    private void toBill(int action) {
        // Opens the billing screen with the given code in the "action" extra; the same method
        // serves the header button and the popup.
        intent = new Intent(getActivity(), BillActivity.class);
        intent.putExtra("action", action);
        startActivity(intent);

    }

    /**
     * 弹出更多操作
     */
    private void showMorePopuWindow() {
        // Inflated without a parent, then wrapped in a PopupWindow. All four items share
        // myclickListenter, whose cases match these view ids.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_home, null);
        LinearLayout openOrder = (LinearLayout) contentView.findViewById(R.id.open_order);//开单
        LinearLayout newMember = (LinearLayout) contentView.findViewById(R.id.new_member);//会员添加
        LinearLayout putInStorage = (LinearLayout) contentView.findViewById(R.id.put_in_storage);
        LinearLayout takeStock = (LinearLayout) contentView.findViewById(R.id.take_stock);

        openOrder.setOnClickListener(myclickListenter);
        newMember.setOnClickListener(myclickListenter);
        putInStorage.setOnClickListener(myclickListenter);
        takeStock.setOnClickListener(myclickListenter);

        // 创建PopupWindow对象，指定宽度和高度
        PopupWindow window = new PopupWindow(contentView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // The size set in the constructor is replaced with full width and content height.
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the window respond to outside touches on platforms where
        // PopupWindow requires one to dismiss.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // 设置可以获取焦点
        window.setFocusable(true);
        // 设置可以触摸
        window.setTouchable(true);
        // 设置可以触摸弹出框以外的区域
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // 以下拉的方式显示，并且可以设置显示的位置
        window.showAsDropDown(headTop, 0, -20);
    }

    /**
     * Handles the popup's items. Open-order and stock-take go to the same screens as the header
     * buttons; new member passes type 0, and storage sets the "rfid" action on the intent.
     */
    View.OnClickListener myclickListenter = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.open_order:
                    toBill(9527001);

                    break;
                case R.id.new_member:
                    intent = new Intent(getActivity(), AddCustomerActivity.class);
                    intent.putExtra("type", 0);

                    startActivity(intent);

                    break;
                case R.id.put_in_storage:
                    intent = new Intent(getActivity(), RFIDPutStorageActivity.class);
                    intent.setAction("rfid");

                    startActivity(intent);
                    break;
                case R.id.take_stock:
                    intent = new Intent(getActivity(), TakeStockStagingActivity.class);
                    startActivity(intent);

                    break;
            }

        }
    };

    /**
     * 重置排序按钮样式并高亮选中项
     *
     * @param tv 选中的排序按钮
     */
    private void sort(TextView tv) {
        // All three buttons go back to black, then only the tapped one turns red.
        sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
        sortByCount.setTextColor(getActivity().getResources().getColor(R.color.black));
        sortByTime.setTextColor(getActivity().getResources().getColor(R.color.black));

        tv.setTextColor(getActivity().getResources().getColor(R.color.red));

        // Every icon is reset to the default, so the caller must set the down or up icon
        // afterwards, as each sort case does.
        sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
        sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
        sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);

    }

    /**
     * A first page from the presenter stops the refresh spinner and replaces the list (second
     * argument false). An empty list shows the empty view and disables load-more, so onLoadMore
     * cannot fire until a refresh returns items.
     */
    @Override
    public void setTodayData(List<Product_SKU> list) {
        swipeToLoadLayout.setRefreshing(false);
        if (list.size() > 0) {
            liEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        adapter.setData(list, false);
    }

    /**
     * ChartManager receives the same entries list that setChartDatas later clears and refills.
     */
    private void initChartView() {
        /**配置曲线图
         *
         */
        ChartManager.initDataStyle(chart, entries, getActivity());
        //监听
        chart.setOnChartGestureListener(this);
    }

    /**
     * Rebuilds the chart from the bean's curve list; each Entry takes x and y from a MyData and
     * keeps that object as its data. For example, points (1,120) and (2,80) become two entries,
     * and the total count shows as, say, "35件".
     */
    @SuppressLint("WrongConstant")
    @Override
    public void setChartDatas(SaleChartBean bean) {
        // Clearing first is required because entries is shared with the chart; without it, points
        // from earlier loads would remain in the line.
        entries.clear();
        List<MyData> list = bean.getCurve_list();
        for (MyData data : list) {
            entries.add(new Entry(data.getValueX(), data.getValueY(), data));
        }
        LineData lineData = ChartManager.initSingleLineChart(getActivity(), chart, entries, "本月销售线", 0);
        chart.setData(lineData);
        chart.invalidate();

        todayCount.setText(bean.getTotal_map().getCount() + "件");
    }

    /**
     * Page results stop the load-more spinner and go to the adapter with true, whereas
     * setTodayData passes false.
     */
    @Override
    public void setmoreTodayData(List<Product_SKU> list) {
        swipeToLoadLayout.setLoadingMore(false);
        adapter.setData(list, true);
    }

    /**
     * Opens the product detail screen with the SKU serial number as "id" and the goods id as
     * "goods_id".
     */
    @Override
    public void onItemClickListener(Product_SKU bean) {
        Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
        intent.putExtra("id", bean.getSku_serial_number());
        intent.putExtra("goods_id", bean.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    /**
     * Of the gesture callbacks, only a single tap acts: it opens the statement screen. The rest
     * are intentionally empty.
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        startActivity(new Intent(getActivity(), StatementActivity.class));
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops both spinners at once, so whichever of refresh or load-more is running ends.
     */
    @Override
    public void hideLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    /**
     * Asks for the next page with the same three sort codes that produced the current list; the
     * result arrives in setmoreTodayData.
     */
    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        mvpPresenter.getmoreTodayData(sortPrice, sortNum, sortTime);
    }

    /**
     * Reloads both the list and the chart; the chart uses the month range stored by the last
     * onResume rather than recomputing it.
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        mvpPresenter.getTodayData(sortPrice, sortNum, sortTime);
        mvpPresenter.getChartDatas(startTime, endTime);
    }

    /**
     * Shows the tapped SKU's code list in a popup through the inherited showPopupWindowCodes.
     */
    @Override
    public void onLookClickListener(Product_SKU bean) {
        showPopupWindowCodes(getActivity(),bean.getGoodCodeList());
    }
}
