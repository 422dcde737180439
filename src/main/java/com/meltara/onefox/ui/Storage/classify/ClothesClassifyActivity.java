/*
 * Shows the in-stock goods of the category given in the intent, with price and count sort buttons,
 * pull to refresh and pull up for more. User actions call ClassifyPresenter, which answers through
 * the ClassifyView methods here: setClothesList for a first page, setMoreClothesList for a further
 * one, plus the loading, message and login callbacks. orderType, orderMode, CategoryId and
 * timeType are sent with every request, load-more included, so further pages follow the ordering
 * of the rows on screen. onResume reloads the first page, so coming back from search or detail
 * shows fresh data.
 */
package com.meltara.onefox.ui.Storage.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.SKUManage.SKUManager;
import com.meltara.onefox.ui.Storage.SearchSKU.SKUsearchActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;

/**
 * 按统计类别查询在库商品
 */

public class ClothesClassifyActivity extends MvpActivity<ClassifyPresenter> implements ClassifyView, OnRefreshListener, OnLoadMoreListener, SKUClassifyListAdapter.OnItemClickListener {

    /**
     * Filled when ButterKnife.bind runs in onCreate and set back to null by the binding's unbind,
     * so these views are null outside that span.
     */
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
    @BindView(R.id.tv_storage_count)
    TextView tvStorageCount;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.swipe_target)
    RecyclerView listview;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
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
    @BindView(R.id.include)
    LinearLayout include;

    //搜索页面跳转
    Intent intent;

    /**
     * Fed by setClothesList and setMoreClothesList, which differ only in the second setData
     * argument: false for a first page and true for a further one.
     */
    private SKUClassifyListAdapter adapter;

    //商品类别
    int CategoryId = 0;
    //排序方式
    private int orderType = 0;
    //排序规则
    private int orderMode = 0;
    /**
     * Sent with every request; nothing in this class changes it, so it stays 0.
     */
    private int timeType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clothes_classify);
        // Must follow setContentView and come before any bound field is used below, since those
        // fields are null until then.
        ButterKnife.bind(this);

        tvEmpty.setText(R.string.empty);
        // Shows the clear button only while the box has text; clearing the box through that button
        // runs this watcher again and hides it.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnSearchCleanInput.setVisibility(View.VISIBLE);
                } else {
                    btnSearchCleanInput.setVisibility(View.INVISIBLE);
                }
            }
        });

        tvTitle.setText(getIntent().getStringExtra("title"));
        // Shows 0 until setClothesList puts in the server's count.
        tvStorageCount.setText(String.format(getResources().getString(R.string.storage_count), 0));

        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SKUClassifyListAdapter(this);
        listview.setAdapter(adapter);
        // Item taps and code-list taps from rows come back to onItemClickListener and
        // onLookClickListener below.
        adapter.setOnItemClickListener(this);

        // Falls back to 1 when the extra is absent; it is read here because onCreate runs before
        // onResume, where the first request uses it.
        CategoryId = getIntent().getIntExtra("CategoryId", 1);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen, fetching the first page again with
        // the sort last chosen.
        mvpPresenter.getClothesList(orderType, orderMode, CategoryId, timeType);
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter(this);
    }

    @OnClick({R.id.btn_search_clean_input, R.id.edit_search, R.id.relativeBack, R.id.search_bar, R.id.sort_by_price, R.id.sort_by_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_clean_input:
                editSearch.setText("");
                break;
            case R.id.edit_search:
                // Tapping the box or the bar opens the search screen for the same category; the
                // two cases do the same thing.
                intent = new Intent(this, SKUsearchActivity.class);
                intent.putExtra("CategoryId", CategoryId);
                startActivity(intent);
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.search_bar:
                intent = new Intent(this, SKUsearchActivity.class);
                intent.putExtra("CategoryId", CategoryId);
                startActivity(intent);
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.relativeBack:
                finish();
                break;
            // Price sort has three states. Mode 0 means unsorted, 1 shows the down icon and 2
            // shows the up icon. Coming from the count button, the cycle starts again at 0 and
            // the count button is reset.
            case R.id.sort_by_price:
                // Starting from the defaults orderType 0 and orderMode 0, price taps send (1,1),
                // (1,2), (1,0), then (1,1) again; a count tap after (1,2) resets the price button
                // and sends (2,1).
                if (1 != orderType) {
                    orderMode = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                if (orderMode == 0) {
                    orderMode = 1;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (orderMode == 1) {
                    if (1 != orderType) {
                        orderMode = 0;
                        sortByPrice.setTextColor(getResources().getColor(R.color.black));
                        sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    } else {
                        orderMode = 2;
                        sortByPrice.setTextColor(getResources().getColor(R.color.red));
                        sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    }
                } else if (orderMode == 2) {
                    orderMode = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // Assigned after the mode checks, because those checks compare against the type of
                // the previous tap.
                orderType = 1;
                orderType = 1;
                // Each tap reloads from the first page, since getClothesList resets the
                // presenter's page counter.
                mvpPresenter.getClothesList(orderType, orderMode, CategoryId, timeType);
                break;
            // This mirrors the price cycle with orderType 2.
            case R.id.sort_by_count:
                if (2 != orderType) {
                    orderMode = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                if (orderMode == 0) {
                    orderMode = 1;
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (orderMode == 1) {
                    if (2 != orderType) {
                        orderMode = 0;
                        sortByCount.setTextColor(getResources().getColor(R.color.black));
                        sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    } else {
                        orderMode = 2;
                        sortByCount.setTextColor(getResources().getColor(R.color.red));
                        sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    }
                } else if (orderMode == 2) {
                    orderMode = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // Assigned last for the same reason as in the price branch.
                orderType = 2;
                mvpPresenter.getClothesList(orderType, orderMode, CategoryId, timeType);
                break;
        }
    }

    @Override
    public void setClothesList(SKUManager skuManager) {
        // Ends the pull-to-refresh animation as soon as data arrives; hideLoading, which the
        // presenter calls right after, clears it again.
        swipeToLoadLayout.setRefreshing(false);
        // false marks this as a first page; setMoreClothesList passes true for the same adapter
        // call.
        adapter.setData(skuManager.getSkuList(),false);
        // The count comes from getGoodCount, not from the number of rows in this page.
        tvStorageCount.setText(String.format(getResources().getString(R.string.storage_count), skuManager.getGoodCount()));
        // An empty first page shows the empty view and turns off both swipe gestures, so only
        // onResume or a sort button can reload it; a non-empty page turns them back on.
        if (skuManager.getSkuList().size() == 0) {
            liEmpty.setVisibility(View.VISIBLE);
            include.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            swipeToLoadLayout.setRefreshEnabled(false);
        } else {
            liEmpty.setVisibility(View.GONE);
            include.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(true);
            swipeToLoadLayout.setRefreshEnabled(true);
        }
    }

    @Override
    public void setMoreClothesList(SKUManager skuManager) {
        // Leaves the count and the empty view as the last first page set them.
        swipeToLoadLayout.setLoadingMore(false);
        adapter.setData(skuManager.getSkuList(),true);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Also clears both swipe states, so an error or a non-zero code does not leave the refresh
        // header or the load-more footer running.
        hideProgress();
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

    @Override
    public void onRefresh() { //下拉刷新
        // The refreshing state is cleared in setClothesList.
        swipeToLoadLayout.setRefreshing(true);
        mvpPresenter.getClothesList(orderType, orderMode, CategoryId, timeType);
    }

    @Override
    public void onLoadMore() {//上拉加载
        swipeToLoadLayout.setLoadingMore(true);
        // Sends the current sort and category unchanged so the next page continues the same
        // ordering.
        mvpPresenter.getMoreClothesList(orderType, orderMode, CategoryId, timeType);
    }

    @Override
    public void onItemClickListener(Lable item) {
        Intent intent = new Intent(this, LableInfoActivity.class);
        // This putExtra overload needs Lable to be Serializable or Parcelable.
        intent.putExtra("lable", item);
        intent.setAction("SKU详情");
        startActivity(intent);
    }

    @Override
    public void onLookClickListener(Lable item) {
        // Opens the code popup only when the item has at least one code.
        if (item.getGoodCodeList().size() > 0) {
            showPopupWindowCodes(this, item.getGoodCodeList());
        }
    }
}
