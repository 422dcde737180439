/*
 * Shows the stock-check history for a date range and lets the user change the range, refresh, load
 * more pages, open a record or delete one. onCreate sets the range to the current month and asks
 * the presenter for the first page. The presenter answers through getTakeHistoryData, which
 * replaces the list, or through getMoreTakeHistoryData, which appends to it. startTime and endTime
 * are the shared state: every refresh, load-more, delete and range change reuses them, so they
 * must always hold the range that is on screen.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.TakeStock.detail.TaskStockDeatilActivity;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;
import com.meltara.onefox.widget.SwipeItemLayout;
import com.meltara.onefox.widget.sticky.StickyItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TakeStockHistoryActivity extends MvpActivity<TakeStockHistoryPresenter> implements TakeStockHistoryView, TakeStockHistoryAdapter.OnItemClickListener
        , OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.history_num)
    TextView historyNum;
    @BindView(R.id.history_time)
    TextView historyTime;
    @BindView(R.id.calendar)
    RelativeLayout calendar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;

    /**
     * Not read by the methods shown; the adapter keeps its own rows.
     */
    List<TakeStock> data = new ArrayList<>();
    private TakeStockHistoryAdapter takeStockHistoryAdapter;
    private Intent intent;
    /**
     * startTime and endTime form the range sent with every presenter request. In month mode they
     * run from the first day of the month to its last day.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    protected TakeStockHistoryPresenter createPresenter() {
        return new TakeStockHistoryPresenter(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_history);
        ButterKnife.bind(this);//加入绑定

        tvTitle.setText(R.string.inventory_history);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // Without an item animator, the full redraws from setData happen without change
        // animations.
        swipeTarget.setItemAnimator(null);
        swipeTarget.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        swipeTarget.addItemDecoration(new StickyItemDecoration());
        takeStockHistoryAdapter = new TakeStockHistoryAdapter(this);
        swipeTarget.setAdapter(takeStockHistoryAdapter);
        takeStockHistoryAdapter.setOnItemClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based; pad single-digit months with a leading zero
        if (month + 1 < 10) {
            // E.g. month index 2 gives startTime Y-03-01, an endTime of Y-03 followed by the last
            // day from TimeUtil, and the header text Y-03.
            startTime = year + "-0" + (month + 1) + "-01";
            endTime = year + "-0" + (month + 1) + "-" + TimeUtil.getLastDateOfMonth(year, (month + 1));
            historyTime.setText(year + "-0" + (month + 1));
        } else {
            // Months 10 to 12 need no padding: index 9 gives Y-10-01.
            startTime = year + "-" + (month + 1) + "-01";
            endTime = year + "-" + (month + 1) + "-" + TimeUtil.getLastDateOfMonth(year, (month + 1));
            historyTime.setText(year + "-" + (month + 1));
        }
        // Starts the first load; the answer comes back through getTakeHistoryData.
        mvpPresenter.getTakeHistoryData(startTime, endTime);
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
        // Stops both swipe indicators, so a failed refresh or load-more leaves no spinner running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.btn_cancel,R.id.calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                this.finish();
                break;
            case R.id.calendar:
                intent = new Intent(this, ChooseTimeActivity.class);
                intent.putExtra("activityType",0);
                // Request code 10 is the one matched in onActivityResult.
                startActivityForResult(intent,10);
                break;
            case R.id.btn_cancel:
                break;
        }
    }

    @Override
    public void onItemClick(TakeStock stock) {
        intent = new Intent(this, TaskStockDeatilActivity.class);
        // The detail screen receives the record's category id and its id under these extra keys.
        intent.putExtra("inventoryType",stock.getCheck_category_id());
        intent.putExtra("inventoryId",stock.getId());
        startActivity(intent);
    }

    @Override
    public void onDeleteItemClick(TakeStock stock) {
        // The id is sent as a string; once deleted, getDeleteTakeHistoryData reloads the list.
        mvpPresenter.getDeleteTakeHistoryData(""+stock.getId());
    }

    /**
     * 程序回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the picker, leaves the range
        // unchanged.
        if (10 == requestCode && 11 == resultCode) {
            // type 1, also used when the extra is missing, means a whole month; any other value
            // means a custom start and end.
            int type = data.getIntExtra("type", 1);
            if(1 == type) {
                // E.g. for Y-05, the year is parsed from before the dash and the 0 is dropped to
                // give month 5, so endTime becomes Y-05 followed by the last day of that month.
                String monthTime = data.getStringExtra("monthTime");
                historyTime.setText(monthTime);
                startTime = monthTime + "-01";
                // When monthTime is empty, both stay 0 and are passed to getLastDateOfMonth
                // unchanged.
                int year = 0;
                int month = 0;
                if (!StringUtils.isEmpty(monthTime)) {
                    String y = monthTime.substring(0, monthTime.indexOf("-"));
                    year = Integer.parseInt(y);
                    String m = monthTime.substring(monthTime.indexOf("-") + 1, monthTime.length());
                    if (m.startsWith("0")) {
                        m = m.replace("0", "");
                    }
                    month = Integer.parseInt(m);
                }
                endTime = monthTime + "-" + TimeUtil.getLastDateOfMonth(year, month);
            }else{
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                // If either value is empty, the header keeps its old text, but the request below
                // still uses these values.
                if(!StringUtils.isEmpty(startTime)&&!StringUtils.isEmpty(endTime)){
                    // Swaps the two values when the picker returns them in reverse, so the request
                    // always runs from the earlier time to the later one.
                    if(TimeUtil.strToDateTimeFormat(startTime)>TimeUtil.strToDateTimeFormat(endTime)){
                        startTime = data.getStringExtra("endTime");
                        endTime = data.getStringExtra("startTime");
                    }
                    historyTime.setText(TimeUtil.strToDateFormat(startTime)+"-"+TimeUtil.strToDateFormat(endTime));
                }
            }
            // Both modes end here, loading the first page of the new range.
            mvpPresenter.getTakeHistoryData(startTime,endTime);
        }
    }


    @Override
    public void getTakeHistoryData(TakeStockBean takeStockBean) {
        swipeToLoadLayout.setRefreshing(false);
        // The header shows the total check count and the total goods count from this response, not
        // just this page.
        historyNum.setText("盘点次数  "+takeStockBean.getTotal_check_count()+"    盘点数量 "+takeStockBean.getTotal_check_goods_count());
        // The first page replaces the rows; with none the empty panel shows instead of the list.
        takeStockHistoryAdapter.setData(takeStockBean.getGoods_check_list(),false,0);
        if (takeStockBean.getGoods_check_list().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            tvEmpty.setText(R.string.no_histoyr);
        }
    }

    @Override
    public void getMoreTakeHistoryData(TakeStockBean takeStockBean) {
        // Stops the footer spinner before the next page is appended.
        swipeToLoadLayout.setLoadingMore(false);
        takeStockHistoryAdapter.setData(takeStockBean.getGoods_check_list(),true,0);
    }

    @Override
    public void getDeleteTakeHistoryData() {
        // After a delete, reloads the first page of the same range, so the removed record
        // disappears and the totals are updated.
        mvpPresenter.getTakeHistoryData(startTime,endTime);
    }

    @Override
    public void onLoadMore() {
        // Uses the same range as the list on screen; the answer arrives in getMoreTakeHistoryData,
        // which appends it.
        mvpPresenter.getMoreTakeHistoryData(startTime,endTime);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page; getTakeHistoryData then stops the header
        // spinner.
        mvpPresenter.getTakeHistoryData(startTime,endTime);
    }
}
