/*
 * Lists stock-take records in two tabs, cached drafts with status 1 and finished history with
 * status 0, over a chosen date range. Every load goes through the presenter with the current
 * status, sort order, startTime and endTime. The presenter answers through getTakeHistoryData,
 * getMoreTakeHistoryData or getDeleteTakeHistoryData. These four fields are the shared state: tab
 * taps, the sort button, the date picker result, pull-to-refresh and onResume all read or change
 * them and then reload the first page. Tapping a record opens a detail or bill screen chosen by
 * tab and check category.
 */
package com.meltara.onefox.ui.HomePage.TakeStock;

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
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial.TakeStockActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TaskBill.TaskStockBillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.detail.TaskStockDeatilActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStock;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStockBean;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStockHistoryAdapter;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;
import com.meltara.onefox.widget.SwipeItemLayout;
import com.meltara.onefox.widget.sticky.StickyItemDecoration;

import java.util.Calendar;

public class TakeStockStagingActivity extends MvpActivity<TakeStockStagingPresenter> implements
        TakeStockStagingView, TakeStockHistoryAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.sort_by_time)
    TextView sortByTime;
    @BindView(R.id.sort_by_Layout)
    RelativeLayout sortByLayout;
    @BindView(R.id.historyLayout)
    RelativeLayout historyLayout;
    @BindView(R.id.timeLayout)
    RelativeLayout timeLayout;
    @BindView(R.id.history_time)
    TextView historyTime;
    @BindView(R.id.history_num)
    TextView historyNum;
    @BindView(R.id.calendar)
    RelativeLayout calendar;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.stagingTitle)
    TextView stagingTitle;
    @BindView(R.id.stagingLine)
    TextView stagingLine;
    @BindView(R.id.stagingLayout)
    RelativeLayout stagingLayout;
    @BindView(R.id.historyTitle)
    TextView historyTitle;
    @BindView(R.id.historyLine)
    TextView historyLine;
    @BindView(R.id.historyAllLayout)
    LinearLayout historyAllLayout;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.topLay)
    RelativeLayout topLay;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tabLayout)
    RelativeLayout tabLayout;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    /**
     * Owns the list rows; its setData also receives the current status along with each page.
     */
    private TakeStockHistoryAdapter takeStockHistoryAdapter;
    /**
     * Reused for every screen this activity starts; only the most recent intent is kept.
     */
    private Intent intent;

    /**
     * Both bounds are day strings built as year-month-day and passed unchanged to the presenter;
     * onCreate sets them to the current month.
     */
    private String startTime = "";
    private String endTime = "";
    private int status = 1;//1暂存列表，0历史列表
    private int sortType = 1;//排序（0默认、1降序、2正序）

    @Override
    protected TakeStockStagingPresenter createPresenter() {
        return new TakeStockStagingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_history);
        ButterKnife.bind(this);
        imgEmpty.setImageResource(R.mipmap.ic_empty1);
        tvTitle.setText(getResources().getString(R.string.take_stock));
        historyAllLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setItemAnimator(null);
        swipeTarget.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        swipeTarget.addItemDecoration(new StickyItemDecoration());
        takeStockHistoryAdapter = new TakeStockHistoryAdapter(this);
        swipeTarget.setAdapter(takeStockHistoryAdapter);
        takeStockHistoryAdapter.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The default range is the whole current month. Calendar.MONTH counts from 0, so 1 is
        // added, and months below 10 get a leading zero. Example: Calendar.MONTH 2 gives month
        // text 03, a startTime ending in -03-01, and an endTime ending in -03- plus the last day
        // TimeUtil returns for that month.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int Year = c.get(Calendar.YEAR);   //获取年
        int Month = c.get(Calendar.MONTH);   //获取月份，0表示1月份
        if (Month + 1 < 10) {
            startTime = "" + Year + "-0" + (Month+1) + "-01";
            endTime = Year + "-0" + (Month+1) + "-" + TimeUtil.getLastDateOfMonth(Year,Month+1);
            historyTime.setText(Year + "-0" + (Month+1));
        } else {
            startTime = "" + Year + "-" + (Month+1) + "-01";
            endTime = Year + "-" + (Month+1) + "-" + TimeUtil.getLastDateOfMonth(Year,Month+1);
            historyTime.setText(Year + "-" + (Month+1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen comes back, so records changed or saved in
        // screens opened from here show up on return.
        mvpPresenter.getTakeHistoryData(status,sortType,startTime,endTime);
    }

    @Override
    public void showMgs(String msg) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        toastShow(msg);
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
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.stagingLayout, R.id.historyLayout, R.id.sort_by_Layout, R.id.calendar,
            R.id.exchangeButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                this.finish();
                break;
            case R.id.stagingLayout:
                // Visibility is switched before the early return, so tapping the tab already open
                // still shows the right header row.
                historyAllLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
                if (status == 1){
                    return;
                }
                status = 1;
                // Switching to drafts resets the sort to 0 and switching to history resets it to
                // 1, while the arrow icon returns to the default in both cases.
                sortType = 0;
                sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                stagingTitle.setTextColor(getResources().getColor(R.color.fox_333));
                stagingLine.setVisibility(View.VISIBLE);
                historyTitle.setTextColor(getResources().getColor(R.color.fox_666));
                historyLine.setVisibility(View.GONE);
                mvpPresenter.getTakeHistoryData(status,sortType,startTime,endTime);
                break;
            case R.id.historyLayout:
                historyAllLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
                if (status == 0){
                    return;
                }
                status = 0;
                sortType = 1;
                sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                stagingTitle.setTextColor(getResources().getColor(R.color.fox_666));
                stagingLine.setVisibility(View.GONE);
                historyTitle.setTextColor(getResources().getColor(R.color.fox_333));
                historyLine.setVisibility(View.VISIBLE);
                mvpPresenter.getTakeHistoryData(status,sortType,startTime,endTime);
                break;
            case R.id.sort_by_Layout:
                // Each tap moves the order through 1, 2, 0 and back to 1: red text with a down
                // arrow for 1, red with an up arrow for 2, and black with the default icon for 0.
                if (1 == sortType){
                    sortType = 2;
                    sortByTime.setTextColor(getResources().getColor(R.color.red));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                }else {
                    if (2 == sortType){
                        sortType = 0;
                        sortByTime.setTextColor(getResources().getColor(R.color.black));
                        sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    }else {
                        sortType = 1;
                        sortByTime.setTextColor(getResources().getColor(R.color.red));
                        sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                    }
                }
                mvpPresenter.getTakeHistoryData(status,sortType,startTime,endTime);
                break;
            case R.id.calendar:
                intent = new Intent(this, ChooseTimeActivity.class);
                intent.putExtra("activityType",0);
                // Request code 10 is matched in onActivityResult, which also needs result code 11
                // before it reads the chosen time.
                startActivityForResult(intent,10);
                break;
            case R.id.exchangeButton: //盘点
                intent = new Intent(this,TakeStockActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Fetches the next page with the same filters; the reply is appended in
        // getMoreTakeHistoryData.
        mvpPresenter.getMoreTakeHistoryData(status,sortType,startTime,endTime);
    }

    /**
     * 顶部刷新
     */
    @Override
    public void onRefresh() {
        mvpPresenter.getTakeHistoryData(status,sortType,startTime,endTime);
    }

     /**
     * 条目点击监听
     */
    @Override
    public void onItemClick(TakeStock takeStock) {
        // History records open the detail screen with their check category and id. Draft records
        // open a bill screen, BillActivity for category 1 and TaskStockBillActivity otherwise,
        // each with its own action value.
        if (status == 0){
            intent = new Intent(this, TaskStockDeatilActivity.class);
            intent.putExtra("inventoryType",takeStock.getCheck_category_id());
            intent.putExtra("inventoryId",takeStock.getId());
            startActivity(intent);
        }else {
            if (1 == takeStock.getCheck_category_id()){
                intent = new Intent(this, BillActivity.class);
                intent.putExtra("action",9527005);
            }else {
                intent = new Intent(this, TaskStockBillActivity.class);
                intent.putExtra("action",9527002);
            }
            // The record id is passed both as cacheId and as orderCode, along with the current
            // status.
            intent.putExtra("cacheId",takeStock.getId());
            intent.putExtra("orderCode",takeStock.getId());
            intent.putExtra("status",status);
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteItemClick(TakeStock takeStock) {
        // The id is sent as a string; after deletion the presenter calls getDeleteTakeHistoryData,
        // which reloads the list.
        mvpPresenter.getDeleteTakeHistoryData(""+takeStock.getId());
    }

    /**
     * 回调接口
     * @param takeStockBean
     */
    @Override
    public void getTakeHistoryData(TakeStockBean takeStockBean) {
        // Stops the pull-to-refresh spinner whether or not any rows came back.
        swipeToLoadLayout.setRefreshing(false);
        historyNum.setText("盘点次数  " + takeStockBean.getTotal_check_count() + "    盘点数量 "
                + takeStockBean.getTotal_check_goods_count());
        // Passing false replaces the rows, because this callback always carries the first page.
        takeStockHistoryAdapter.setData(takeStockBean.getGoods_check_list(),false,status);
        // With no rows the list is hidden, and the empty panel shows a message that depends on the
        // current tab.
        if (takeStockBean != null && takeStockBean.getGoods_check_list().size() > 0){
            liEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }else {
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            if (status == 0){
                tvEmpty.setText(R.string.no_histoyr);
            }else {
                tvEmpty.setText(R.string.no_cache);
            }
        }
    }

    @Override
    public void getMoreTakeHistoryData(TakeStockBean takeStockBean) {
        swipeToLoadLayout.setLoadingMore(false);
        // An empty page leaves the current rows untouched, so reaching the end only stops the
        // loading footer.
        if (takeStockBean.getGoods_check_list().size() > 0) {
            takeStockHistoryAdapter.setData(takeStockBean.getGoods_check_list(),true,status);
        }
    }

    @Override
    public void getDeleteTakeHistoryData() {
        // Reloads the first page with unchanged filters so the deleted record disappears.
        mvpPresenter.getTakeHistoryData(status,sortType,startTime,endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10 == requestCode && 11 == resultCode){
            // A type of 1, or no type extra at all, means a single month was picked; any other
            // value means a start and end day.
            if (1 == data.getIntExtra("type",1)){
                String time = data.getStringExtra("monthTime");
                historyTime.setText(time);
                startTime = time + "-01";
                int year = 0;
                int month = 0;
                // monthTime is the year and the month joined by a hyphen; the year is the part
                // before the hyphen and the month the part after it. Example: a month part of 07
                // loses its zero and parses to 7. An empty time leaves year and month at 0 for the
                // last-day lookup.
                if (!StringUtils.isEmpty(time)) {
                    year = Integer.parseInt(time.substring(0, time.indexOf("-")));
                    String monthText = time.substring(time.indexOf("-") + 1, time.length());
                    month = Integer.parseInt(monthText.startsWith("0") ? monthText.replace("0", "") : monthText);
                }
                endTime = time + "-" + TimeUtil.getLastDateOfMonth(year,month);
            }else {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)){
                    // The two days are compared through TimeUtil.strToDateTimeFormat; when the
                    // start is later, both are read again from the extras in swapped order so the
                    // range always runs forward.
                    boolean c = TimeUtil.strToDateTimeFormat(startTime) > TimeUtil.strToDateTimeFormat(endTime);
                    if (c){
                        //startTime大于endTime交换反过来
                        startTime = data.getStringExtra("endTime");
                        endTime = data.getStringExtra("startTime");
                    }
                    // Only when both days are present, the header shows the range as both days
                    // passed through TimeUtil.strToDateFormat, joined by a hyphen.
                    historyTime.setText(TimeUtil.strToDateFormat(startTime)
                            + "-" + TimeUtil.strToDateFormat(endTime));
                }
            }
            // Reloads the first page with the new range, keeping the current tab and sort order.
            mvpPresenter.getTakeHistoryData(status,sortType,startTime,endTime);

        }
    }

}
