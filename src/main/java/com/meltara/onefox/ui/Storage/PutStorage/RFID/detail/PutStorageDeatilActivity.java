/*
 * Shows the product lines of one storage history record, fetched page by page through
 * PutStorageDeatilPresenter and drawn by PutStorageDetailAdapter in a RecyclerView. The orderCode,
 * status and type extras are read once in onCreate and reused for every request. Resuming the
 * screen and pulling to refresh both reload from the first page, and pulling up loads the next
 * page. The presenter hands results back through getHistoryData or getMoreHistoryData. Tapping a
 * line opens ProductInfoActivity, and its look click shows the line's code list in a popup.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.Product_SKU;

import java.util.ArrayList;
import java.util.List;

public class PutStorageDeatilActivity extends MvpActivity<PutStorageDeatilPresenter> implements PutStorageDeatilView, PutStorageDetailAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.expectNum)
    TextView expectNum;
    @BindView(R.id.differencesNum)
    TextView differencesNum;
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
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private PutStorageDetailAdapter adapter;
    private List<Product_SKU> data = new ArrayList<>();
    private int orderCode = 0;
    private int status = 0;
    private int type = 0;

    @Override
    protected PutStorageDeatilPresenter createPresenter() {
        return new PutStorageDeatilPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_history_detail);
        ButterKnife.bind(this);
        // Each extra falls back to 0 when the Intent lacks it.
        orderCode = getIntent().getIntExtra("orderCode", 0);
        status = getIntent().getIntExtra("status", 0);
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(R.string.history_detail);
        // A type of 0 hides topLayout, and the same type is passed to the adapter below.
        if (type == 0) {
            topLayout.setVisibility(View.GONE);
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setNestedScrollingEnabled(false);

        // The activity is both the refresh listener and the load-more listener, so onRefresh and
        // onLoadMore below drive the paging.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        adapter = new PutStorageDetailAdapter(this, type);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ProductInfoActivity, so the list reloads
        // from page 0 each time the screen comes back.
        this.mvpPresenter.getHistoryData(orderCode,status);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    /**
     * showLoading does nothing here; hideLoading stops the swipe layout's spinners and showMgs
     * shows the message.
     */
    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        PutStorageDeatilActivity.this.finish();
    }

    @Override
    public void onItemClick(Product_SKU bean) {
        Intent intent = new Intent(PutStorageDeatilActivity.this, ProductInfoActivity.class);
        // The SKU serial number goes out under the key "id", alongside goods_id.
        intent.putExtra("id", bean.getSku_serial_number());
        intent.putExtra("goods_id", bean.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onLookItemClick(Product_SKU bean) {
        showPopupWindowCodes(PutStorageDeatilActivity.this, bean.getGoodCodeList());
    }

    @Override
    public void onLoadMore() {
        this.mvpPresenter.getMoreHistoryData(orderCode, status);
    }

    @Override
    public void onRefresh() {
        this.mvpPresenter.getHistoryData(orderCode, status);
    }

    @Override
    public void getHistoryData(List<Product_SKU> data) {
        // Stops only the refresh spinner here; the presenter's hideLoading call, which follows,
        // then stops both spinners.
        swipeToLoadLayout.setRefreshing(false);
        // The second argument is false for a first page and true for a further page. Apart from
        // the spinner each one stops, this is the only difference between the two callbacks.
        this.adapter.setData(data, false);
    }

    @Override
    public void getMoreHistoryData(List<Product_SKU> data) {
        swipeToLoadLayout.setLoadingMore(false);
        this.adapter.setData(data, true);
    }
}
