/*
 * Lists stock-in records for one intake mode in two tabs: staging (status 0) and history (status
 * 2), with a time-sort toggle, pull-to-refresh and load-more. The intent action picks the mode:
 * "rfid" gives the RFID title and action code, and any other action gives the scan variants. Loads
 * go through RFIDPutStoragePresenter.getData or getMoreData with the current status and sortType.
 * The presenter answers through setCache, setMoreCache and getDeleteStorageHistory, which fill or
 * trim the PutStorageAdapter. Row taps open a bill screen for staging records and a detail screen
 * for history records.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStock;
import com.meltara.onefox.ui.Storage.PutStorage.RFID.detail.PutStorageDeatilActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.List;

public class RFIDPutStorageActivity extends MvpActivity<RFIDPutStoragePresenter> implements RFIDPutStorageView,
        PutStorageAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.stagingTitle)
    TextView stagingTitle;
    @BindView(R.id.stagingLine)
    TextView stagingLine;
    @BindView(R.id.historyTitle)
    TextView historyTitle;
    @BindView(R.id.historyLine)
    TextView historyLine;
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
    @BindView(R.id.stagingLayout)
    RelativeLayout stagingLayout;
    @BindView(R.id.historyLayout)
    RelativeLayout historyLayout;

    @BindView(R.id.tabLayout)
    RelativeLayout tabLayout;

    @BindView(R.id.sort_by_time)
    TextView sortByTime;
    @BindView(R.id.sort_by_Layout)
    RelativeLayout sortByLayout;
    @BindView(R.id.timeLayout)
    RelativeLayout timeLayout;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.exchangeButton)
    TextView exchangeButton;

    @BindView(R.id.exchangeButtonLayout)
    LinearLayout exchangeButtonLayout;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    /**
     * Shared by every navigation path; each click builds a fresh Intent before starting it.
     */
    private Intent intent;

    private PutStorageAdapter putStorageAdapter;

    /**
     * The tab shown: 0 for staging, 2 for history. It is sent with every load and passed to the
     * adapter as its row type.
     */
    private int status = 0;
    /**
     * Time sort order sent to the presenter. The sort tap cycles it 1, 2, 0 and back to 1, and
     * switching tabs resets it to 1.
     */
    private int sortType = 1;

    private String action;

    @Override
    protected RFIDPutStoragePresenter createPresenter() {
        return new RFIDPutStoragePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_storage);
        ButterKnife.bind(this);
        imgEmpty.setImageResource(R.mipmap.ic_empty1);
        // Read once here and checked again whenever a bill screen is opened, so the mode stays
        // fixed for this activity's life.
        action = getIntent().getAction();
        if (action.equals("rfid")) {
            tvTitle.setText(R.string.put_in_storage_by_rfid);
        } else {
            tvTitle.setText(R.string.put_in_storage_by_scan);
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, removals from removeData and full rebinds appear without
        // animation.
        swipeTarget.setItemAnimator(null);

        swipeTarget.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        putStorageAdapter = new PutStorageAdapter(this);
        swipeTarget.setAdapter(putStorageAdapter);

        // The activity is the adapter's single listener and receives both row taps and delete
        // taps.
        putStorageAdapter.setOnItemClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here rather than in onCreate, so the list is fetched on first display
        // and again each time the user returns from a bill or detail screen.
        mvpPresenter.getData(status, sortType);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Stopping both swipe indicators ends whichever gesture started the load, refresh or
        // load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }


    @OnClick({R.id.relativeBack, R.id.stagingLayout, R.id.historyLayout, R.id.sort_by_Layout, R.id.exchangeButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.stagingLayout:
                // Tapping the tab that is already active returns early, so nothing is restyled or
                // reloaded.
                if (status == 0) {
                    return;
                }

                status = 0;
                sortType = 1;
                sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                stagingTitle.setTextColor(getResources().getColor(R.color.fox_333));
                stagingLine.setVisibility(View.VISIBLE);
                historyTitle.setTextColor(getResources().getColor(R.color.fox_666));
                historyLine.setVisibility(View.GONE);
                mvpPresenter.getData(status, sortType);
                break;
            case R.id.historyLayout:

                if (status == 2) {
                    return;
                }

                status = 2;
                sortType = 1;
                sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                stagingTitle.setTextColor(getResources().getColor(R.color.fox_666));
                stagingLine.setVisibility(View.GONE);
                historyTitle.setTextColor(getResources().getColor(R.color.fox_333));
                historyLine.setVisibility(View.VISIBLE);
                mvpPresenter.getData(status, sortType);
                break;
            case R.id.sort_by_Layout:
                // Traced from 1: a tap sets 2 with the up arrow in red, the next tap sets 0 with
                // the default icon in black, and the next sets 1 with the down arrow in red.
                if (1 == sortType) {
                    sortType = 2;
                    sortByTime.setTextColor(getResources().getColor(R.color.red));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                } else if (2 == sortType) {
                    sortType = 0;
                    sortByTime.setTextColor(getResources().getColor(R.color.black));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                } else {
                    sortType = 1;
                    sortByTime.setTextColor(getResources().getColor(R.color.red));
                    sortByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                }
                mvpPresenter.getData(status, sortType);

                break;
            case R.id.exchangeButton:
                intent = new Intent(this, BillActivity.class);
                // cacheId is 0 here, whereas a tap on a staging row passes that row's id.
                intent.putExtra("cacheId", 0);
                if (action.equals("rfid")) {
                    intent.putExtra("action", 9527004);
                } else {
                    intent.putExtra("action", 9527006);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(TakeStock item) {
        // Staging rows open BillActivity with the row id as cacheId and the same mode-based action
        // code as the exchange button. History rows open PutStorageDeatilActivity with the id as
        // orderCode.
        if (status == 0) {
            //暂存页面
            intent = new Intent(this, BillActivity.class);
            intent.putExtra("cacheId", item.getId());

            if (action.equals("rfid")) {
                intent.putExtra("action", 9527004);
            } else {
                intent.putExtra("action", 9527006);
            }
            intent.putExtra("orderCode", item.getId());
            intent.putExtra("status", status);
            startActivity(intent);
        } else {
            //记录页面
            intent = new Intent(this, PutStorageDeatilActivity.class);
            intent.putExtra("orderCode", item.getId());
            intent.putExtra("status", status);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteItemClick(TakeStock item) {
        // Nothing is removed here; the row leaves the list only when getDeleteStorageHistory is
        // called back with the record.
        mvpPresenter.getDeleteStorageHistory(item.getId(), item);
    }

    @Override
    public void onRefresh() {
        mvpPresenter.getData(status, sortType);
    }

    @Override
    public void onLoadMore() {
        // Uses the same status and sortType as the current list, so the appended page follows the
        // same tab and order.
        mvpPresenter.getMoreData(status, sortType);
    }

    @Override
    public void setCache(List<TakeStock> caches) {
        swipeToLoadLayout.setRefreshing(false);
        // A non-empty result replaces the whole list and passes status as the adapter type, which
        // shows the back icon on history rows and hides it on staging rows. A null or empty result
        // hides the list and shows the empty view with a message chosen by tab.
        if (null != caches && caches.size() > 0) {
            liEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            putStorageAdapter.setData(caches, false, status);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            if (2 == status) {
                tvEmpty.setText(R.string.no_histoyr);
            } else {
                tvEmpty.setText(R.string.no_cache);
            }
        }
    }

    @Override
    public void setMoreCache(List<TakeStock> caches) {
        // Records are appended, and unlike setCache there is no empty-view switch, so an empty
        // page leaves the current rows as they are.
        swipeToLoadLayout.setLoadingMore(false);
        putStorageAdapter.setData(caches, true, status);
    }

    @Override
    public void getDeleteStorageHistory(TakeStock takeStock) {
        // The row disappears at once, before the reload for the current tab and sort order
        // completes.
        putStorageAdapter.removeData(takeStock);
        // The presenter restarted paging at page 0, so the list is reloaded from that page too.
        mvpPresenter.getData(status, sortType);
    }
}
