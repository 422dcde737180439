/*
 * Shows the stock-take detail for one inventory record: an expected count, a discrepancy count and
 * a paged list of Product_SKU items, loaded through TaskStockDeatilPresenter. The record id and
 * type come from the starting intent. The first page is requested in onResume and again on
 * pull-to-refresh, while load-more asks for the next page. The presenter reports back through
 * getHistoryData, which replaces the list, and getMoreHistoryData, which passes a further page;
 * hideLoading stops every progress indicator whatever the outcome.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.detail;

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

public class TaskStockDeatilActivity extends MvpActivity<TaskStockDeatilPresenter> implements TaskStockDeatilView ,TaskStockDetailAdapter.OnItemClickListener,OnRefreshListener, OnLoadMoreListener {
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
    private List<Product_SKU> data=new ArrayList<>();
    private TaskStockDetailAdapter adapter;
    /**
     * Both values are overwritten from the intent in onCreate; the defaults here match the
     * fallbacks used there.
     */
    private int inventoryId=0;
    private int inventoryType=1;
    @Override
    protected TaskStockDeatilPresenter createPresenter() {
        return new TaskStockDeatilPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_history_detail);
        ButterKnife.bind(this);
        inventoryId=getIntent().getIntExtra("inventoryId",0);
        inventoryType=getIntent().getIntExtra("inventoryType",1);
        tvTitle.setText(R.string.history_detail);
        // For inventoryType 1 the topLayout row is hidden; any other type leaves it visible.
        if(1==inventoryType){
            topLayout.setVisibility(View.GONE);
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on the list, so its scroll gestures are not dispatched up
        // to a nested-scrolling parent.
        swipeTarget.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter=new TaskStockDetailAdapter(this,inventoryType);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate reloads the list from the first page every time
        // the screen returns to the front, such as after ProductInfoActivity closes, discarding
        // any further pages already shown.
        mvpPresenter.getHistoryData(inventoryId,inventoryType);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Both swipe states are cleared here because the presenter calls hideLoading after every
        // reply and every error, which makes this the one place that ends a refresh or load-more
        // that failed.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showMgs(String err) {
        toastShow(err);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(Product_SKU moudle) {
        Intent intent=new Intent(TaskStockDeatilActivity.this,ProductInfoActivity.class);
        // ProductInfoActivity gets the SKU serial number under the key id and the goods id under
        // goods_id.
        intent.putExtra("id",moudle.getSku_serial_number());
        intent.putExtra("goods_id",moudle.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onLookItemClick(Product_SKU moudle) {
        showPopupWindowCodes(this,moudle.getGoodCodeList());
    }


    @Override
    public void onLoadMore() {
        mvpPresenter.getMoreHistoryData(inventoryId,inventoryType);
    }

    @Override
    public void onRefresh() {
        mvpPresenter.getHistoryData(inventoryId,inventoryType);
    }

    @Override
    public void getHistoryData(TaskStockDetail go) {
        swipeToLoadLayout.setRefreshing(false);
        // Appending an empty string turns the count into a String, so the CharSequence overload of
        // setText is used instead of setText(int), which would treat a number as a resource id.
        expectNum.setText(go.getExpects()+"");
        differencesNum.setText(go.getDiscrepancys()+"");
        // An empty first page still replaces the adapter contents with an empty list, so a refresh
        // that returns nothing clears rows left from before.
        if(go.getResultList().size()>0){
            adapter.setData(go.getResultList(),false);
        }else{
            adapter.setData(new ArrayList<Product_SKU>(),false);
        }
    }

    @Override
    public void getMoreHistoryData(TaskStockDetail go) {
        swipeToLoadLayout.setLoadingMore(false);
        // An empty page is ignored; this is also how a stale page, blanked by the presenter after
        // an intervening refresh, is dropped.
        if(go.getResultList().size()>0){
            adapter.setData(go.getResultList(),true);
        }
    }
}
