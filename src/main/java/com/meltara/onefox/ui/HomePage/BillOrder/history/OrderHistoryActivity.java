/*
 * Shows either past sales orders or past returns for a month or a date range, chosen by the int
 * extra "action", in a list with pull-to-refresh and load-more. startTime, endTime and monthTime
 * are shared state: onCreate sets them to the current month, the calendar picker result replaces
 * them, and every presenter request sends them. onResume, onRefresh and the picker result ask
 * OrderHistoryPresenter for a first page, while onLoadMore asks for a further one. The presenter
 * answers through the OrderHistoryView callbacks, which update the totals line, fill the adapter
 * and toggle the empty view. Tapping a row opens the order or return detail screen that matches
 * the action.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.BillOrder.orderInfo.OrderInfoActivity;
import com.meltara.onefox.ui.HomePage.pay.Order;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.ReturnDetailActivity;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;

/**
 * Acts as the presenter's view, the adapter's row listener, and the swipe layout's refresh and
 * load-more listener, so every list event is routed through this class.
 */
public class OrderHistoryActivity extends MvpActivity<OrderHistoryPresenter> implements OrderHistoryView, OrderHistoryAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.btn_history_by_order)
    RadioButton btnHistoryByOrder;
    @BindView(R.id.btn_history_by_pro)
    RadioButton btnHistoryByPro;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    private OrderHistoryAdapter adapter;
    Intent intent;
    private int type = 1;
    /**
     * Read once from the launching intent. 9527001 drives the order-list calls and 9527003 the
     * return-list calls; any other value loads nothing and leaves the title unchanged.
     */
    private int action;
    /**
     * Start and end of the date range sent with every list request. The picker result in
     * onActivityResult replaces them.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Month as returned by the picker. It is used for the heading, and in month mode start and end
     * are rebuilt from it.
     */
    private String monthTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Binding must run before any bound view below is touched, or those fields are still null.
        ButterKnife.bind(this);
        imgEmpty.setImageResource(R.mipmap.ic_empty1);
        // Defaults to 0 when the extra is absent, which matches neither switch case in this class.
        action = getIntent().getIntExtra("action", 0);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderHistoryAdapter(OrderHistoryActivity.this);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(OrderHistoryActivity.this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Zero totals are shown until the first response replaces them.
        tvStatistics.setText(String.format(getResources().getString(R.string.history_order_statistics), "0", "0.00"));

        //获取当前时间
        startTime = TimeUtil.getMonthFirstDay();
        endTime = TimeUtil.getMonthLastDay();
        monthTime = TimeUtil.getStringNowMoth();
        tvTime.setText(TimeUtil.strToMothFormat(monthTime));
        // Only the title and the empty-state prompt change here; the first load waits for
        // onResume, which follows onCreate.
        switch (action) {
            case 9527001:
                tvTitle.setText(getResources().getString(R.string.order_history));
                tvEmpty.setText(getResources().getString(R.string.history_Billing_prompt));
                break;
            case 9527003:
                tvTitle.setText(getResources().getString(R.string.returns_history));
                tvEmpty.setText(getResources().getString(R.string.history_return_prompt));
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        switch (action) {
            case 9527001:
                mvpPresenter.getorderList(startTime, endTime, "");
                break;
            case 9527003:
                mvpPresenter.getReturnOrderList(startTime, endTime, "");
                break;
        }
    }

    @Override
    protected OrderHistoryPresenter createPresenter() {
        return new OrderHistoryPresenter(this);
    }

    @OnClick({R.id.btn_search_clean_input, R.id.relativeBack, R.id.search_bar, R.id.calendar,R.id.edit_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                //返回
                finish();
                break;
            case R.id.search_bar:
            case R.id.edit_search:
                //搜索
                intent = getIntent();
                intent.setClass(this, OrderHistorySearchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.btn_search_clean_input:
                //清除搜索条件
                editSearch.setText("");
                break;
            case R.id.calendar:
                //选择时间
                intent = new Intent(this, ChooseTimeActivity.class);
                intent.putExtra("activityType", 0);
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    public void setOrders(HIstoryBean addCartShoppingsBean) {
        swipeToLoadLayout.setRefreshing(false);
        //设置第一页
        tvStatistics.setText(String.format(getResources().getString(R.string.history_order_statistics), "" + addCartShoppingsBean.getTotalMap().getNum(), "" + UiUtils.getTwoDecimal(addCartShoppingsBean.getTotalMap().getPrice())));
        // false marks a first page, in contrast to the true passed for a further page in
        // setMoreOrders.
        adapter.setData(addCartShoppingsBean.getSalesTotalList(), false);
        //判断是否显示空列表
        if (addCartShoppingsBean.getSalesTotalList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setMoreOrders(HIstoryBean addCartShoppingsBean) {
        swipeToLoadLayout.setLoadingMore(false);
        // An empty further page leaves both the list and the empty view as they are; only the
        // load-more spinner is stopped.
        if (addCartShoppingsBean.getSalesTotalList().size() > 0) {
            adapter.setData(addCartShoppingsBean.getSalesTotalList(), true);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showMgs(String data) {
        toastShow(data);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void onItemClickListener(final Order order) {
        switch (action) {
            case 9527001:
                intent = new Intent(this, OrderInfoActivity.class);
                intent.putExtra("order_id", order.getId());
                startActivity(intent);
                break;
            case 9527003:
                intent = new Intent(this, ReturnDetailActivity.class);
                intent.putExtra("order_id", order.getId());
                startActivity(intent);
                break;
        }
        // Runs after either branch, so both detail screens open with the same transition.
        overridePendingTransition(R.anim.ac_out, R.anim.ac_in);

    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void getReturnOrderList(HIstoryBean bean) {
        swipeToLoadLayout.setRefreshing(false);
        tvStatistics.setText(String.format(getResources().getString(R.string.history_order_return), "" + bean.getTotalMap().getNum()));
        adapter.setData(bean.getSalesTotalList(), false);
        //判断是否显示空列表
        if (bean.getSalesTotalList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMoreReturnOrderList(HIstoryBean bean) {
        swipeToLoadLayout.setLoadingMore(false);
        if (bean.getSalesTotalList().size() > 0) {
            adapter.setData(bean.getSalesTotalList(), true);
        }
    }

    @Override
    public void onLoadMore() {
        switch (action) {
            case 9527001:
                mvpPresenter.getMoreOrderList(startTime, endTime, "");
                break;
            case 9527003:
                mvpPresenter.getMoreReturnOrderList(startTime, endTime, "");
                break;
        }
    }

    @Override
    public void onRefresh() {
        switch (action) {
            case 9527001:
                mvpPresenter.getorderList(startTime, endTime, "");
                break;
            case 9527003:
                mvpPresenter.getReturnOrderList(startTime, endTime, "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results for request 10 that return code 11 are handled. Any other result,
        // such as a cancelled picker, leaves the range unchanged.
        if (requestCode == 10 && 11 == resultCode) {
            // type 1 means a whole month was picked; any other value means a start and an end date
            // were picked.
            int type = data.getIntExtra("type", 1);
            if (1 == type) {
                //按月搜索
                monthTime = data.getStringExtra("monthTime");
                // Month mode always starts on day 01 of monthTime.
                startTime = monthTime + "-01";
                int month = 0;
                int year = 0;
                if (!StringUtils.isEmpty(monthTime)) {
                    year = Integer.parseInt(monthTime.substring(0, monthTime.indexOf("-")));
                    // Before parsing, the text after the dash has its zeros stripped if it begins
                    // with 0. For example, "05" becomes "5", while "10" is kept as is.
                    month = Integer.parseInt(monthTime.substring(monthTime.indexOf("-") + 1, monthTime.length()).startsWith("0") ? monthTime.substring(monthTime.indexOf("-") + 1, monthTime.length()).replace("0", "") : monthTime.substring(monthTime.indexOf("-") + 1, monthTime.length()));
                    tvTime.setText(TimeUtil.strToMothFormat(monthTime));
                }
                //计算最大天数
                endTime = monthTime + "-" + TimeUtil.getLastDateOfMonth(year, month);
            } else {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    // If the start parses later than the end, the two are swapped, so a reversed
                    // pick still yields an ordered range and heading.
                    if (TimeUtil.strToDateTimeFormat(startTime) > TimeUtil.strToDateTimeFormat(endTime)) {
                        startTime = data.getStringExtra("endTime");
                        endTime = data.getStringExtra("startTime");
                    }
                    tvTime.setText(TimeUtil.strToDateFormat(startTime) + "-" + TimeUtil.strToDateFormat(endTime));
                }
            }
            // The empty view is shown until the reload's callback hides it for a non-empty list.
            liEmpty.setVisibility(View.VISIBLE);
            switch (action) {
                case 9527001:
                    mvpPresenter.getorderList(startTime, endTime, "");
                    break;
                case 9527003:
                    mvpPresenter.getReturnOrderList(startTime, endTime, "");
                    break;
            }
        }
    }
}
