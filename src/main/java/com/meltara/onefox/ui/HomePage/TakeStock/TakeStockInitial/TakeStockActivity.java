/*
 * Shows a refreshable list of stock items for a stock-take, lets the user sort it by price or
 * quantity and tick rows, then opens a bill screen with the chosen items. Every load goes through
 * the presenter's initialTakeStock with the current search text and the two sort keys, and the
 * presenter answers through the TakeStockView callbacks. Row ticks live in each item's disState (1
 * ticked, 0 not), while num counts them for the "select all" label. The selection is copied into
 * the static AppRequestInfo.savaTakeStockChoiceList right before the next activity starts.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial;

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
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TaskBill.TaskStockBillActivity;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the swipe layout's refresh and load-more listener, and the
 * adapter's row click listener, so all list events come back here.
 */
public class TakeStockActivity extends MvpActivity<TakeStockPresenter> implements TakeStockView, OnRefreshListener, OnLoadMoreListener, TakeStockAdapter.OnItemClickListener {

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
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.tv_storage_count)
    TextView tvStorageCount;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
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
    @BindView(R.id.chooseImage)
    ImageView chooseImage;
    @BindView(R.id.chooseLayout)
    RelativeLayout chooseLayout;
    @BindView(R.id.allChoiceText)
    TextView allChoiceText;
    @BindView(R.id.delChoiceLayout)
    RelativeLayout delChoiceLayout;
    @BindView(R.id.allDeteleLayout)
    RelativeLayout allDeteleLayout;
    /**
     * Query text sent with every load; nothing in this class changes it.
     */
    private String search = "";
    private TakeStockAdapter takeStockAdapter;
    /**
     * Price sort state: 0 none, 1 up arrow, 2 down arrow; it is sent as the second query argument.
     */
    private int daySort = 0;
    /**
     * Quantity sort state, using the same 0/1/2 meaning as daySort; at most one of the two is
     * non-zero after a sort click.
     */
    private int numSort = 0;
    private List<Product_SKU> data = new ArrayList<>();
    /**
     * Number of rows whose disState is 1; each selection path must keep it in step with the
     * adapter's list.
     */
    private int num = 0;
    /**
     * Reused for every navigation; each path assigns it just before startActivity.
     */
    private Intent intent;

    @Override
    protected TakeStockPresenter createPresenter() {
        return new TakeStockPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_takestock);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.take_stock));
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, rows refreshed through upData or notifyDataSetChanged redraw in
        // place without a change animation.
        swipeTarget.setItemAnimator(null);
        // Lets SwipeItemLayout rows react to horizontal swipes inside the RecyclerView.
        swipeTarget.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        takeStockAdapter = new TakeStockAdapter(this);
        takeStockAdapter.setOnItemClickListener(this);
        swipeTarget.setAdapter(takeStockAdapter);
        // With load-more off, only pull-to-refresh and onResume reload the list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
        // The list is reloaded every time the screen comes back, for example after returning from
        // a bill screen, so ticks made before leaving are dropped.
        mvpPresenter.initialTakeStock(search, daySort, numSort);
    }

    @Override
    public void initialTakeStock(List<Product_SKU> product_SKUS) {
        swipeToLoadLayout.setRefreshing(false);
        num = 0;
        chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
        allChoiceText.setText("全选(" + num + ")");
        // An empty result clears the adapter and the storage count label and shows the empty view.
        if (product_SKUS.size() > 0) {
            liEmpty.setVisibility(View.GONE);
            // The total stock figure is read from the first row and formatted into the
            // storage_count string.
            tvStorageCount.setText(String.format(getResources().getString(R.string.storage_count), product_SKUS.get(0).getTotalNum()));
            takeStockAdapter.setData(product_SKUS, false);
        } else {
            tvStorageCount.setText("");
            takeStockAdapter.setData(product_SKUS, false);
            liEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initialTakeStockMore(List<Product_SKU> product_SKUS) {
        swipeToLoadLayout.setLoadingMore(false);
        if (product_SKUS.size() > 0) {
            chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
            takeStockAdapter.setData(product_SKUS, true);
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
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.btn_search_clean_input, R.id.sort_by_price, R.id.sort_by_count, R.id.chooseLayout, R.id.delChoiceLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:  //返回按钮
                finish();
                break;
            case R.id.sort_by_price:  //按价格排序
                // Each click moves daySort 0 -> 1 -> 2 -> 0, shown as up arrow, down arrow, then
                // default icon in black.
                if (daySort == 0) {
                    daySort = 1;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                } else if (1 == daySort) {
                    daySort = 2;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else {
                    daySort = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // Choosing a price order clears the quantity order, so the query never carries
                // both; the count button's text and icon return to the default look.
                numSort = 0;
                sortByCount.setTextColor(getResources().getColor(R.color.black));
                sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                mvpPresenter.initialTakeStock(search, daySort, numSort);
                break;
            case R.id.sort_by_count:  //按订货量
                // Same three-step cycle as price: 0 -> 1 (up) -> 2 (down) -> 0.
                if (1 == numSort) {
                    numSort = 2;
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (numSort == 0) {
                    numSort = 1;
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                } else {
                    numSort = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                daySort = 0;
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                mvpPresenter.initialTakeStock(search, daySort, numSort);
                break;
            // Bound for clicks but has no action.
            case R.id.btn_search_clean_input:  //搜索栏右侧按钮
                break;
            case R.id.chooseLayout:
                // Select-all toggle: if every row is ticked, all are unticked; otherwise all are
                // ticked. With 5 rows and 3 ticked, num becomes 5; a second click brings it back
                // to 0.
                if (takeStockAdapter.getListdata().size() > 0) {
                    if (num == takeStockAdapter.getListdata().size()) {
                        for (int i = 0; i < takeStockAdapter.getListdata().size(); i++) {
                            takeStockAdapter.getListdata().get(i).setDisState(0);
                        }
                        num = 0;
                        chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
                    } else {
                        for (int i = 0; i < takeStockAdapter.getListdata().size(); i++) {
                            takeStockAdapter.getListdata().get(i).setDisState(1);
                            num = takeStockAdapter.getListdata().size();
                        }
                        chooseImage.setImageResource(R.mipmap.ic_sku_checked);
                    }
                    allChoiceText.setText("全选(" + num + ")");
                    takeStockAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.delChoiceLayout:
                // The static list may still hold a previous selection, so it is emptied before
                // being rebuilt.
                if (AppRequestInfo.savaTakeStockChoiceList.size() > 0) {
                    AppRequestInfo.savaTakeStockChoiceList.clear();
                }
                for (int i = 0; i < takeStockAdapter.getListdata().size(); i++) {
                    if (1 == takeStockAdapter.getListdata().get(i).getDisState()) {
                        AppRequestInfo.savaTakeStockChoiceList.add(takeStockAdapter.getListdata().get(i));
                    }
                }
                // With at least one ticked row, only those rows go to TaskStockBillActivity; with
                // none ticked, the else branch hands every loaded row to BillActivity. Each target
                // gets its own "action" extra.
                if (AppRequestInfo.savaTakeStockChoiceList.size() > 0) {
                   intent = new Intent(this, TaskStockBillActivity.class);
                   intent.putExtra("action",9527002);
                } else {
                    // With no ticked rows the list is already empty here; it is filled with every
                    // row in the adapter.
                    AppRequestInfo.savaTakeStockChoiceList.clear();
                    for (int i = 0; i < takeStockAdapter.getListdata().size(); i++) {
                        AppRequestInfo.savaTakeStockChoiceList.add(takeStockAdapter.getListdata().get(i));
                    }
                    intent = new Intent(this, BillActivity.class);
                    intent.putExtra("action",9527005);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        mvpPresenter.initialTakeStock(search, daySort, numSort);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClickListener(Product_SKU sku) {
        intent = new Intent(this, ProductInfoActivity.class);
        // The SKU serial number is sent under the key "id", and goods_id under "goods_id".
        intent.putExtra("id", sku.getSku_serial_number());
        intent.putExtra("goods_id", sku.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onLookClickListener(Product_SKU sku) {
        // The popup opens only when the row has a non-empty take list; a null or empty list does
        // nothing.
        if (sku.getTakeList() != null && sku.getTakeList().size() > 0)
            showPopupWindowCodes(this, sku.getTakeList());
    }

    @Override
    public void onChooseItemClick(Product_SKU sku, int position) {
        if (1 == takeStockAdapter.getListdata().get(position).getDisState()) {
            takeStockAdapter.getListdata().get(position).setDisState(0);
            if (num != 0) {
                num--;
            }
        } else {
            takeStockAdapter.getListdata().get(position).setDisState(1);
            num++;
        }
        // Redraws just this row instead of the whole list.
        takeStockAdapter.upData(position, takeStockAdapter.getListdata().get(position));
        if (takeStockAdapter.getListdata().size() > 0) {
            // The header shows checked only when every row is ticked: with 4 rows, ticking the
            // fourth gives num 4 and "全选(4)" with the checked icon, and unticking one gives 3 and
            // the unchecked icon.
            if (num == takeStockAdapter.getListdata().size()) {
                chooseImage.setImageResource(R.mipmap.ic_sku_checked);
                allChoiceText.setText("全选(" + takeStockAdapter.getListdata().size() + ")");
            } else {
                chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
                allChoiceText.setText("全选(" + num + ")");
            }
        }
    }

}
