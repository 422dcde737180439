/*
 * Runs the SKU management screen: a vertical swipeable list of labels with pull-to-refresh and
 * load-more, a horizontal category strip, and price, count and time sort controls. onCreate wires
 * the views and asks the presenter for categories once. onResume and each sort, category or
 * refresh action call getClothesList with the same four fields: orderType, orderMode, categoryId
 * and timeType. The presenter answers through setSKUList for a fresh list or setSKUListMore for a
 * further page. Taps open the create, buy, print, search and detail screens.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.SearchSKU.SKUsearchActivity;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.EditSKUorLableActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.List;

public class SKUManagerActivity extends MvpActivity<SKUManagerPresenter> implements SKUManagerView, SKUAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, SKUClassfyAdapter.OnItemClickListener {

    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.swipe_target)
    RecyclerView listview;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_storage_count)
    TextView tvStorageCount;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.sort_by_day)
    TextView sortByDay;
    @BindView(R.id.grideList)
    RecyclerView grideList;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.btn_buy_lable)
    TextView btnBuyLable;
    @BindView(R.id.btn_print_qr)
    TextView btnPrintQr;
    /**
     * Shared by the click cases; each case assigns a new Intent before starting it.
     */
    private Intent intent;
    private AppRequestInfo appRequestInfo;
    /**
     * Starts at 0, becomes 1 after a price tap and 2 after a count tap, and is never set back to
     * 0.
     */
    private int orderType = 0;
    /**
     * Cycles 0, 1, 2, 0 on repeated taps of the same column, shown by the default, down and up
     * icons.
     */
    private int orderMode = 0;
    private SKUAdapter adapter;
    private SKUClassfyAdapter categoryadapter;
    /**
     * Stays 0 until a category is tapped, then holds that category's id.
     */
    private int categoryId = 0;
    /**
     * Screen width in pixels, read once in onCreate and passed to the category adapter on every
     * setData.
     */
    private int width = 0;
    /**
     * Toggled between 0 and 1 by the time control.
     */
    private int timeType = 0;
    /**
     * Null until setAllClasses runs; onItemClick loops over it.
     */
    private List<StatisticsClasses> categorylistdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_manager);
        ButterKnife.bind(this);
        appRequestInfo = (AppRequestInfo) getApplicationContext();
        tvTitle.setText(R.string.sku_manage);
        tvRight.setText(R.string.creat_sku);
        // Shows 0 with the sku_count format until the first result arrives; setSKUList then
        // switches to the sku_count1 format.
        tvStorageCount.setText(String.format(getResources().getString(R.string.sku_count), 0));
        adapter = new SKUAdapter(this);
        listview.setLayoutManager(new LinearLayoutManager(this));
        // Lets list rows slide sideways through SwipeItemLayout.
        listview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider_line));
        listview.addItemDecoration(dividerItemDecoration);
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // Width is captured once here, so it is not updated if the screen size changes while this
        // instance lives.
        width = metrics.widthPixels;
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        // The category strip scrolls as one horizontal row.
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grideList.setLayoutManager(gridLayoutManager);
        categoryadapter = new SKUClassfyAdapter(this);
        grideList.setAdapter(categoryadapter);
        categoryadapter.setOnItemClickListener(this);
        tvEmpty.setText(R.string.tv_empty);
        imgEmpty.setImageResource(R.mipmap.ic_empty1);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // The buy button is hidden only when userType is 2; every other type sees it.
        if (2 != AppRequestInfo.userType) {
            btnBuyLable.setVisibility(View.VISIBLE);
        } else {
            btnBuyLable.setVisibility(View.GONE);
        }
        // Categories load only on creation, while the SKU list loads in onResume.
        mvpPresenter.getAllClasses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from another screen, so the list is fetched again
        // with the current filters, for example after a new SKU is created.
        mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
    }

    @Override
    protected SKUManagerPresenter createPresenter() {
        return new SKUManagerPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Clears both the refresh and the load-more indicators, whichever one was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showMgs(String mgs) {
        toastShow(mgs);
    }

    @Override
    public void loginTokenFailure() {
        // A rejected login token sends the user to log in again.
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.btn_buy_lable, R.id.btn_print_qr, R.id.search_bar, R.id.sort_by_price, R.id.sort_by_count, R.id.sort_by_day, R.id.edit_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered:
                Lable lable = new Lable();
                intent = new Intent(this, EditSKUorLableActivity.class);

                // The "from" extra tells the edit screen which mode to open in.
                intent.putExtra("from", "新建sku");
                startActivity(intent);
                break;
            case R.id.btn_buy_lable:
                intent = new Intent(SKUManagerActivity.this, ChooseBuyLableActivity.class);
                // Buy and print open the same chooser screen; only the intent action differs.
                intent.setAction("标签购买意图");
                startActivity(intent);
                break;
            case R.id.btn_print_qr:
                intent = new Intent(SKUManagerActivity.this, ChooseBuyLableActivity.class);
                intent.setAction("标签打印意图");
                startActivity(intent);
                break;
            case R.id.search_bar:
                intent = new Intent(SKUManagerActivity.this, SKUsearchActivity.class);
                // Search always starts with CategoryId 0, whatever category is selected here.
                intent.putExtra("CategoryId", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.edit_search:
                intent = new Intent(SKUManagerActivity.this, SKUsearchActivity.class);
                intent.putExtra("CategoryId", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            // Coming from another column, the cycle starts again at 0 and that column's icon is
            // reset, so the first tap here sorts down.
            case R.id.sort_by_price:
                if (1 != orderType) {
                    orderMode = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // For repeated price taps: mode 0 becomes 1 with the down icon, 1 becomes 2 with
                // the up icon, and 2 returns to 0 with the default icon.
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
                        // Second price tap in a row: the mode goes to 2 and the icon shows up.
                        orderMode = 2;
                        sortByPrice.setTextColor(getResources().getColor(R.color.red));
                        sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    }
                } else if (orderMode == 2) {
                    orderMode = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // Set only after the checks above, so they compare against the column used before
                // this tap.
                orderType = 1;
                // Example from a fresh screen: three price taps send orderMode 1, 2, then 0, each
                // with orderType 1.
                mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
                break;
            case R.id.sort_by_count:
                // Mirror of the price case: a tap arriving from the price column resets the price
                // icon and restarts the cycle at 0.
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
                        sortByCount.setTextColor(getResources().getColor(R.color.black));
                        sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                        orderMode = 0;
                    } else {
                        sortByCount.setTextColor(getResources().getColor(R.color.red));
                        sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                        orderMode = 2;
                    }
                } else if (orderMode == 2) {
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    orderMode = 0;
                }
                // Assigned after the checks, as in the price case.
                orderType = 2;
                mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
                break;
            case R.id.sort_by_day:
                // The time filter works on its own and does not touch orderType or orderMode.
                if (timeType == 0) {
                    // The label switches between the new_time and all_time strings to show the
                    // current time filter.
                    sortByDay.setText("" + getResources().getString(R.string.new_time));
                    sortByDay.setTextColor(getResources().getColor(R.color.red));
                    sortByDay.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    timeType = 1;
                } else {
                    sortByDay.setText("" + getResources().getString(R.string.all_time));
                    sortByDay.setTextColor(getResources().getColor(R.color.black));
                    sortByDay.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    timeType = 0;
                }
                // Sends the updated timeType together with the current sort and category.
                mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
                break;
            default:
                break;
        }
    }

    @Override
    public void setSKUList(SKUManager skuManager) {
        // A fresh result replaces what was shown: clean empties the adapter before the new list is
        // set.
        swipeToLoadLayout.setRefreshing(false);
        adapter.clean();
        // An empty result shows the empty view and turns load-more off, so no page can be pulled
        // under an empty list.
        if (skuManager.getSkuList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            adapter.setData(skuManager.getSkuList(), false);
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // The count comes from the response's skuCount, not from the size of the list received.
        tvStorageCount.setText(String.format(getResources().getString(R.string.sku_count1), skuManager.getSkuCount()));
    }

    @Override
    public void setSKUListMore(List<Lable> skuList) {
        // Handles a further page: items are added through setData with true, while setSKUList
        // passes false after clean.
        swipeToLoadLayout.setLoadingMore(false);
        if (skuList.size() > 0) {
            adapter.setData(skuList, true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onItemClickListener(Lable lable) {
        // A local intent is used here, separate from the shared field.
        Intent intent = new Intent(this, LableInfoActivity.class);
        intent.setAction("SKU详情");
        // The tapped label is passed as the "lable" extra for the detail screen.
        intent.putExtra("lable", lable);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Keeps the refresh indicator on; hideLoading or setSKUList later clears it.
        swipeToLoadLayout.setRefreshing(true);
        mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
    }

    @Override
    public void onLoadMore() {
        // Uses the same four filters as a refresh; no page number is passed from here.
        mvpPresenter.getClothesListMore(orderType, orderMode, categoryId, timeType);
    }

    @Override
    public void setAllClasses(List<StatisticsClasses> categorylistdata) {
        // The first category is shown as selected on load, while categoryId stays unchanged until
        // a tap.
        if (categorylistdata.size() > 0)
            categorylistdata.get(0).setSelected(true);
        // The list is kept so onItemClick can change the selection flags on these same objects.
        this.categorylistdata = categorylistdata;
        categoryadapter.setData(this.categorylistdata, false, width);
    }

    @Override
    public void onItemClick(StatisticsClasses classes) {
        // Marks every entry whose id matches the tapped one and clears all others, so the strip
        // shows one selection when ids are unique.
        for (int i = 0; i < categorylistdata.size(); i++) {
            if (classes.getId() == categorylistdata.get(i).getId()) {
                categorylistdata.get(i).setSelected(true);
            } else {
                categorylistdata.get(i).setSelected(false);
            }
        }
        // The whole strip is handed to the adapter again so the changed flags are drawn.
        categoryadapter.setData(categorylistdata, false, width);
        // The new category is applied together with the current sort and time filter.
        categoryId = classes.getId();
        mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
    }
}
