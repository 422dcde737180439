/*
 * Shows one of two reports, a customer report when the launching intent's "type" extra is 1 and a
 * sales report otherwise, each as a chart (pie or line, switched by the checkbox) above a list.
 * Every user action (picking a period, tapping a sort header, flipping the chart style, pulling to
 * refresh) reads the shared period, chart-style and sort fields and sends them to the presenter.
 * The presenter answers through the DataReportView callbacks, which fill the chart and either
 * replace the list or add to it. initViews must run before the first request, because it fills in
 * the period fields.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ChartManager;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.MyData;
import com.meltara.onefox.ui.HomePage.ProductSKUListAdapter;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.CustomerDetail.CustomerDetailAcitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户报表 / 销售报表
 */
public class DataReportActivity extends MvpActivity<DataReportPresenter> implements DataReportView,
        CompoundButton.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener, ProductSKUListAdapter.OnItemClickListener
        , CustomerChatAdapter.OnItemClickListener {

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_tit)
    TextView tvTit;
    @BindView(R.id.btn_time)
    RelativeLayout btnTime;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.chart_empty)
    RelativeLayout chartEmpty;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.re_chart)
    RelativeLayout reChart;
    @BindView(R.id.re_pieChart)
    RelativeLayout rePieChart;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.sort_customer_list)
    TextView sortCustomerList;
    @BindView(R.id.customerReports)
    RelativeLayout customerReports;
    @BindView(R.id.sort_by_time)
    TextView sortByTime;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.salesReports)
    LinearLayout salesReports;
    @BindView(R.id.totalNum)
    TextView totalNum;

    /**
     * Point list handed to ChartManager.initDataStyle once in initViews, then cleared and refilled
     * by each line-chart callback. Each Entry carries its MyData as the entry's data object.
     */
    List<Entry> entries = new ArrayList<>();
    private CustomerChatAdapter customerChatAdapter;
    private ProductSKUListAdapter productSKUListAdapter;
    /**
     * Read once in onCreate and never changed. Every branch tests only for 1, so any other value,
     * including the default 0 for a missing extra, selects the sales report.
     */
    private int type = 0; // 传过来的是客户统计还是销售统计
    private int chatType = 1; // 1:饼图；2：曲线
    private int customerSorting = 1; // 客户排序规则，默认1
    private int sortOrder = 2;  //排序：0:不排序;1上升;2下降
    private int orderType = 3; //排序类型: 0:不排序,1:销售金额排序,2:销售件数排序 ,3:默认按照时间排序
    private Intent intent;
    /**
     * Start with the current month's name, first day and last day (set in initViews). They are
     * replaced by whatever ChooseTimeActivity returns, and every presenter request reads startTime
     * and endTime from here.
     */
    String monthTime = "";
    String startTime = "";
    String endTime = "";

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report);
        ButterKnife.bind(this);
        // A missing or unexpected "type" extra falls back to 0, which the checks below treat as
        // the sales report.
        type = getIntent().getIntExtra("type", 0);
        // Must come before the request at the end of onCreate, since startTime and endTime are
        // still empty strings until initViews sets them to the current month.
        initViews();
        imgEmpty.setImageResource(R.mipmap.ic_empty1);
        if (1 == type) {
            tvTitle.setText(R.string.customer_statement);
            tvTit.setText(getResources().getString(R.string.customer_data));
            tvEmpty.setText(getResources().getString(R.string.empty_customer_staement));

            //客户报表
            customerReports.setVisibility(View.VISIBLE);
            salesReports.setVisibility(View.GONE);

            // Only one adapter is ever created, matching the report type. The other stays null, so
            // each list callback depends on only that type's requests being sent.
            customerChatAdapter = new CustomerChatAdapter(this);
            listview.setAdapter(customerChatAdapter);
            customerChatAdapter.setOnItemClickListener(this);

        } else {
            tvTitle.setText(R.string.sale_statement);
            tvTit.setText(getResources().getString(R.string.sale_data));
            tvEmpty.setText(getResources().getString(R.string.empty_sale_staement));

            //销售报表
            customerReports.setVisibility(View.GONE);
            salesReports.setVisibility(View.VISIBLE);

            productSKUListAdapter = new ProductSKUListAdapter(this);
            productSKUListAdapter.setOnItemClickListener(this);
            listview.setAdapter(productSKUListAdapter);
        }

        // Initial load, using the default chart style (1) and the default sort fields declared
        // above.
        if (1 == type) {
            // 客户统计要传客户排序规则
            mvpPresenter.getCustomerChart(startTime, endTime, chatType, customerSorting);
        } else {
            // 销售统计要传两个排序字段
            mvpPresenter.getSalerChart(startTime, endTime, chatType, sortOrder, orderType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected DataReportPresenter createPresenter() {
        return new DataReportPresenter(this);
    }

    private void initViews() {

        // Placeholder only: onCreate replaces this empty-state text with the customer or sales
        // message right after initViews returns.
        tvEmpty.setText(R.string.empty_sale_staement);
        checkbox.setOnCheckedChangeListener(this);
        listview.setLayoutManager(new LinearLayoutManager(this));
        // Turned off because the RecyclerView sits inside the ScrollView that SwipeToLoadLayout
        // drives, so the outer view does the scrolling.
        listview.setNestedScrollingEnabled(false);
        ChartManager.initDataStyle(chart, entries, this);

        // The label shows only the month, while the request uses the full span from the first day
        // to the last day of that month.
        monthTime = TimeUtil.getStringNowMoth();
        startTime = TimeUtil.getMonthFirstDay();
        endTime = TimeUtil.getMonthLastDay();

        tvTime.setText(TimeUtil.strToMothFormat(monthTime));

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * One handler for the back button, the period picker and all sort headers. Every sort branch
     * updates its header and then immediately sends a fresh request with the new fields.
     */
    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.sort_by_time, R.id.sort_by_price, R.id.sort_by_count, R.id.btn_time, R.id.sort_customer_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            // The picker is opened with request code 10, and onActivityResult acts only on that
            // code paired with result code 11, so cancelling the picker leaves the period
            // unchanged.
            case R.id.btn_time:
                intent = new Intent(this, ChooseTimeActivity.class);
                intent.putExtra("activityType", 0);
                startActivityForResult(intent, 10);
                break;
            // customerSorting alternates between 1 and 2: from 1 it goes to 2 with a red down
            // icon, and from 2 it falls to the else branch and returns to 1 with the default icon.
            // The branch for 0 is reached only if the field was set to 0, which the shown code
            // never does.
            case R.id.sort_customer_list:
                //客户报表的排序按钮
                if (1 == customerSorting) {
                    customerSorting = 2;
                    sortCustomerList.setTextColor(getResources().getColor(R.color.red));
                    sortCustomerList.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_down, 0);

                } else if (customerSorting == 0) {
                    customerSorting = 1;
                    sortCustomerList.setTextColor(getResources().getColor(R.color.red));
                    sortCustomerList.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_up, 0);

                } else {
                    customerSorting = 1;
                    sortCustomerList.setTextColor(getResources().getColor(R.color.black));
                    sortCustomerList.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_def, 0);

                }
                mvpPresenter.getCustomerChart(startTime, endTime, chatType, customerSorting);

                break;
            // The three sales headers share orderType (3 time, 2 count, 1 price) and sortOrder (0
            // none, 1 up, 2 down). This branch first puts the other two headers back to their
            // default look.
            case R.id.sort_by_time:
                //销售报表的时间排序
                sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);
                sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);
                sortByCount.setTextColor(getResources().getColor(R.color.black));
                sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);

                // Switching to time from another column forces sortOrder to 0, so the cycle below
                // always begins at descending for a newly chosen column.
                if (3 != orderType) { // 不是时间排序
                    sortOrder = 0;
                    sortByTime.setTextColor(getResources().getColor(R.color.black));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_def, 0);

                }

                orderType = 3;

                // Cycle for the active column: 0 becomes 2 (red down), 2 becomes 1 (red up), and 1
                // becomes 0 (black default). With the defaults (orderType 3, sortOrder 2), the
                // first tap on time gives ascending, the next gives unsorted, and the third gives
                // descending again.
                if (sortOrder == 0) {
                    sortByTime.setTextColor(getResources().getColor(R.color.red));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_down, 0);
                    sortOrder = 2;

                } else if (2 == sortOrder) {
                    sortOrder = 1;
                    sortByTime.setTextColor(getResources().getColor(R.color.red));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_up, 0);

                } else {
                    sortOrder = 0;
                    sortByTime.setTextColor(getResources().getColor(R.color.black));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_def, 0);

                }
                mvpPresenter.getSalerChart(startTime, endTime, chatType, sortOrder, orderType);
                break;
            // Same cycle as the time header, keyed on orderType 2. Tapping count while time is
            // active resets sortOrder to 0, then sets it to 2, so the first request sends (2, 2).
            case R.id.sort_by_count:

                //销售报表件数排序
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);
                sortByTime.setTextColor(getResources().getColor(R.color.black));
                sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);

                // The time and price headers are reset above. This block resets
                // the count header itself when it was not the active column.
                if (2 != orderType) { // 也就是说不是数量排序
                    sortOrder = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_def, 0);

                }

                orderType = 2;

                if (0 == sortOrder) {
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_down, 0);
                    sortOrder = 2;

                } else if (2 == sortOrder) {
                    sortOrder = 1;
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_up, 0);

                } else {
                    sortOrder = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_def, 0);

                }
                mvpPresenter.getSalerChart(startTime, endTime, chatType, sortOrder, orderType);
                break;
            // Same pattern, keyed on orderType 1. For example, from orderType 2 with sortOrder 1,
            // one tap here gives orderType 1 and sortOrder 2, shown as a red down icon.
            case R.id.sort_by_price:
                //销售报表金额排序
                sortByCount.setTextColor(getResources().getColor(R.color.black));
                sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);
                sortByTime.setTextColor(getResources().getColor(R.color.black));
                sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.sort_icon_def, 0);

                if (1 != orderType) { // 也就是说不是金额排序
                    sortOrder = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_def, 0);

                }

                orderType = 1;

                if (0 == sortOrder) {
                    sortOrder = 2;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_down, 0);

                } else if (2 == sortOrder) {
                    sortOrder = 1;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_up, 0);

                } else {
                    sortOrder = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.sort_icon_def, 0);

                }
                mvpPresenter.getSalerChart(startTime, endTime, chatType, sortOrder, orderType);
                break;
        }
    }


    /**
     * Checked means pie (chatType 1) and unchecked means line (chatType 2). Only one chart
     * container is shown, and the data is requested again because the callbacks build just the
     * chart style that matches chatType.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) { //饼图
            chatType = 1;
            reChart.setVisibility(View.GONE);
            rePieChart.setVisibility(View.VISIBLE);


        } else { // 曲线
            reChart.setVisibility(View.VISIBLE);
            rePieChart.setVisibility(View.GONE);
            chatType = 2;
        }

        if (1 == type) {
            // 客户统计要传客户排序规则
            mvpPresenter.getCustomerChart(startTime, endTime, chatType, customerSorting);
        } else {
            // 销售统计要传两个排序字段
            mvpPresenter.getSalerChart(startTime, endTime, chatType, sortOrder, orderType);
        }
    }

    /**
     * Rebuilds startTime, endTime and the period label from the picker's result, then reloads with
     * the current chart style and sort fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 再根据对应的resultCode处理相应的逻辑
        if (10 == requestCode && 11 == resultCode) {
            // A missing "type" extra counts as a month choice. Any other value is read as a
            // start/end range.
            int activityType = intent.getIntExtra("type", 1); // 默认是1也就是月份，否则是时间段
            String dayTime = "";
            int year = 0;
            int month = 0;

            if (1 == activityType) { // 选择的是月份

                monthTime = intent.getStringExtra("monthTime");
                dayTime = monthTime;
                // The month string is expected as year, '-', month. startTime becomes that string
                // plus "-01", and endTime keeps the bare month until the last-day number from
                // TimeUtil.getLastDateOfMonth is appended below.
                startTime = dayTime + "-01";
                endTime = dayTime;
                if (!StringUtils.isEmpty(dayTime)) {
                    // Year is taken from before the first '-' and month from after it. A leading
                    // zero is removed before parsing, and the label is updated only when a month
                    // string was returned.
                    year = Integer.parseInt(dayTime.substring(0, dayTime.indexOf("-")));
                    String monthStr = dayTime.substring(dayTime.indexOf("-") + 1, dayTime.length()); //截取出月份
                    if (monthStr.startsWith("0")) {
                        monthStr = monthStr.replace("0", "");
                    }
                    month = Integer.parseInt(monthStr);
                    tvTime.setText(TimeUtil.strToMothFormat(dayTime));
                }

                //根据所得的月份得到这个月的最后一天
                endTime = endTime + "-" + TimeUtil.getLastDateOfMonth(year, month);

            } else { //选择的是时间段
                startTime = intent.getStringExtra("startTime");
                endTime = intent.getStringExtra("endTime");

                // If either bound is empty, the label is left as it was, but the request below
                // still sends these values.
                if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {

                } else {
                    //保证startTime不晚于endTime
                    if (TimeUtil.strToDateTimeFormat(startTime) > TimeUtil.strToDateTimeFormat(endTime)) {
                        // Swapping is done by reading the two extras again in reverse, so the
                        // request always has the earlier bound first.
                        startTime = intent.getStringExtra("endTime");
                        endTime = intent.getStringExtra("startTime");
                    }
                    tvTime.setText(TimeUtil.strToDateFormat(startTime) + "-" + TimeUtil.strToDateFormat(endTime));
                }
            }

            if (1 == type) {
                // 客户统计要传客户排序规则
                mvpPresenter.getCustomerChart(startTime, endTime, chatType, customerSorting);
            } else {
                // 销售统计要传两个排序字段
                mvpPresenter.getSalerChart(startTime, endTime, chatType, sortOrder, orderType);
            }

        }

    }

    @Override
    public void showMgs(String mgs) {
        toastShow(mgs);
    }

    /**
     * Presenter callback for a customer refresh: it stops the refresh spinner, draws the chart
     * matching chatType, then replaces the member list.
     */
    @Override
    public void getCustomerChart(MembersBean membersBean) { //客户的查询
        swipeToLoadLayout.setRefreshing(false);

        List<PieEntry> pieEntries = new ArrayList<>();
        if (1 == chatType) {
            PieData pieData = null;
            String moreStr = "";
            // Centre text of the pie: the total count, then the new count, each followed by a unit
            // suffix.
            moreStr = membersBean.getCakeMap().getNum() + "人\n新增" + membersBean.getCakeMap().getNewNum() + "人";

            // The pie has two slices, new members and existing members (total minus new). For
            // example, with a total of 10 and 3 new, the slices are 3 and 7.
            pieEntries.add(new PieEntry((float) (membersBean.getCakeMap().getNewNum()),
                    "新增" + membersBean.getCakeMap().getNewNum() + "人"));
            pieEntries.add(new PieEntry((float) (membersBean.getCakeMap().getNum() - membersBean.getCakeMap().getNewNum()),
                    "原有" + (membersBean.getCakeMap().getNum() - membersBean.getCakeMap().getNewNum()) + "人"));

            // When both counts are 0, or every member is new (so the existing slice is 0), the
            // chart goes through initNoDataPieChart. Otherwise it goes through initSinglePieChart.
            if (0 == membersBean.getCakeMap().getNewNum() && 0 == membersBean.getCakeMap().getNum()) {
                pieData = ChartManager.initNoDataPieChart(this, pieChart, pieEntries, moreStr);
            } else if (membersBean.getCakeMap().getNewNum() == membersBean.getCakeMap().getNum()) {
                pieData = ChartManager.initNoDataPieChart(this, pieChart, pieEntries, moreStr);
            } else {
                pieData = ChartManager.initSinglePieChart(this, pieChart, pieEntries, moreStr);
            }
            pieChart.setData(pieData);
            pieChart.invalidate();
        } else {
            // An empty curve hides the line chart and shows the empty view. A non-empty curve
            // rebuilds the shared entries list from the server points.
            if (membersBean.getLineList().size() == 0) {
                liEmpty.setVisibility(View.VISIBLE);
                chart.setVisibility(View.GONE);
            } else {
                liEmpty.setVisibility(View.GONE);
                chart.setVisibility(View.VISIBLE);
                entries.clear();

                for (MyData myData : membersBean.getLineList()) {
                    entries.add(new Entry(myData.getValueX(), myData.getValueY(), myData));
                }

                LineData chartData = ChartManager.initSingleLineChart(this, chart, entries, "今日曲线", 1);
                chart.setData(chartData);
                chart.invalidate();
            }
        }

        // Runs after the chart block, so the member list alone decides the final visibility of
        // liEmpty, overriding whatever the line branch set.
        if (membersBean.getVipList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            chartEmpty.setVisibility(View.GONE);

        } else {
            liEmpty.setVisibility(View.VISIBLE);
            chartEmpty.setVisibility(View.VISIBLE);
        }

        // Called even for an empty list, with false, so a refresh always replaces the earlier
        // rows.
        customerChatAdapter.setData(membersBean.getVipList(), false);

    }

    /**
     * Presenter callback for a customer load-more. The spinner is always stopped, but an empty
     * page leaves the adapter untouched.
     */
    @Override
    public void getMoreCustomerChart(MembersBean membersBean) { //客户的加载更多
        swipeToLoadLayout.setLoadingMore(false);

        if (membersBean.getVipList().size() > 0) {
            // Passes true, unlike the refresh path's false.
            customerChatAdapter.setData(membersBean.getVipList(), true);
        }
    }

    /**
     * Presenter callback for a sales refresh, following the same order as getCustomerChart: stop
     * the spinner, draw the chart for chatType, then replace the SKU list.
     */
    @Override
    public void getSalerChart(SaleChartBean saleChartBean) { // 销售的查询
        swipeToLoadLayout.setRefreshing(false);

        List<PieEntry> pieEntries = new ArrayList<>();
        if (1 == chatType) { //饼图显示的
            PieData pieData = null;
            String moreStr = "";

            // Centre text: the total item count, then the total actually paid.
            moreStr = saleChartBean.getTotal_map().getCount() + "件\n¥" + saleChartBean.getTotal_map().getActually_paid();

            if (saleChartBean.getCategory_list().size() > 0) {
                for (int i = 0; i < saleChartBean.getCategory_list().size(); i++) {
                    // Category list elements are cast to CategoryPieChat. Each becomes one slice
                    // weighted by its item count, labelled with its name (or a fallback word when
                    // the name is empty), its count and its amount paid.
                    CategoryPieChat category = saleChartBean.getCategory_list().get(i);
                    pieEntries.add(new PieEntry(category.getCount(), ((StringUtils.isEmpty(category.getName()) ? "其他" : category.getName())+"\n\r"+"" + category.getCount() + "件\n\r¥" + category.getActually_paid())));
                }

                pieData = ChartManager.initSinglePieChart(this, pieChart, pieEntries, moreStr);

            } else {
                // With no categories, a single slice of weight 1 and an empty label is added, so
                // initNoDataPieChart still has one entry to draw.
                pieEntries.add(new PieEntry((float) (1), ""));
                pieData = ChartManager.initNoDataPieChart(this, pieChart, pieEntries, moreStr);
            }

            pieChart.setData(pieData);
            pieChart.invalidate();
        } else {
            if (saleChartBean.getCurve_list().size() == 0) {
                liEmpty.setVisibility(View.VISIBLE);
                chart.setVisibility(View.GONE);
            } else {
                liEmpty.setVisibility(View.GONE);
                chart.setVisibility(View.VISIBLE);
                entries.clear();

                for (MyData myData : saleChartBean.getCurve_list()) {
                    entries.add(new Entry(myData.getValueX(), myData.getValueY(), myData));
                }

                LineData chartData = ChartManager.initSingleLineChart(this, chart, entries, "今日曲线", 0);
                chart.setData(chartData);
                chart.invalidate();
            }
        }

        // As in the customer callback, the SKU list has the last word on liEmpty, after the
        // line-chart branch.
        if (saleChartBean.getSku_list().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            chartEmpty.setVisibility(View.GONE);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
            chartEmpty.setVisibility(View.VISIBLE);
        }

        productSKUListAdapter.setData(saleChartBean.getSku_list(), false);

    }

    /**
     * Sales load-more: always stops the spinner, and adds rows only when the page has SKUs.
     */
    @Override
    public void getMoreSalerChart(SaleChartBean saleChartBean) { // 销售的加载更多
        swipeToLoadLayout.setLoadingMore(false);

        if (saleChartBean.getSku_list().size() > 0) {
            productSKUListAdapter.setData(saleChartBean.getSku_list(), true);
        }
    }

    /**
     * Pull-to-refresh sends the same request as the initial load, using the current period, chart
     * style and sort fields.
     */
    @Override
    public void onRefresh() {
        if (1 == type) {
            // 客户统计要传客户排序规则
            mvpPresenter.getCustomerChart(startTime, endTime, chatType, customerSorting);
        } else {
            // 销售统计要传两个排序字段
            mvpPresenter.getSalerChart(startTime, endTime, chatType, sortOrder, orderType);
        }
    }

    /**
     * Uses the presenter's getMore variants with the same fields. No page number is passed from
     * this class.
     */
    @Override
    public void onLoadMore() {
        if (1 == type) {
            // 客户统计要传客户排序规则
            mvpPresenter.getMoreCustomerChart(startTime, endTime, chatType, customerSorting);
        } else {
            // 销售统计要传两个排序字段
            mvpPresenter.getMoreSalerChart(startTime, endTime, chatType, sortOrder, orderType);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Delegates to the base activity's againLogin.
     */
    @Override
    public void loginTokenFailure() {
        againLogin();
    }


    /**
     * Opens the product page for the tapped SKU, passing its serial number as "id" and its goods
     * id as "goods_id".
     */
    @Override // sku的点击事件
    public void onItemClickListener(Product_SKU product_sku) {

        Intent intent = new Intent(this, ProductInfoActivity.class);

        intent.putExtra("id", product_sku.getSku_serial_number());
        intent.putExtra("goods_id", product_sku.getGoods_id());

        startActivity(intent);

    }

    @Override
    public void onLookClickListener(Product_SKU sku) {

        // The code popup opens only when the SKU has at least one code. Otherwise the tap does
        // nothing.
        if (sku.getGoodCodeList().size() > 0) {
            showPopupWindowCodes(this, sku.getGoodCodeList());
        }
    }

    /**
     * Reuses the shared intent field to open the tapped member's detail page, keyed by the "vipId"
     * extra.
     */
    @Override // 客户的点击事件
    public void onMemberItemClick(Customer customer) {
        intent = new Intent(this, CustomerDetailAcitivity.class);
        intent.putExtra("vipId", customer.getId());
        startActivity(intent);
    }
}
