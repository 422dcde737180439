/*
 * Shows a paged, category-filtered list of SKU labels that the user can check, then sends the
 * checked ones to a print screen or adds them to the shopping cart held on the application object.
 * onResume resets the counters and asks the presenter for all categories. Its callback
 * setAllClasses selects the first category and requests the first page, which comes back through
 * setSKUList. Sorting, the time filter, category taps, pull-to-refresh and load-more all call
 * getClothesList or getClothesListMore with orderType, an order mode, categoryId and timeType. The
 * checked-count labels are always recomputed from the adapter rather than tracked here.
 */
package com.meltara.onefox.ui.Storage.buyLable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.SKUManage.SKUClassfyAdapter;
import com.meltara.onefox.ui.Storage.SKUManage.SKUManager;
import com.meltara.onefox.ui.Storage.SearchSKU.SKUsearchActivity;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.Storage.buyLable.shoppingCart.ShoppingCartActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.EditSKUorLableActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.Storage.nowPrint.NowPrintActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//挑选标签界面
public class ChooseBuyLableActivity extends MvpActivity<BuyLablePresenter> implements BuyLableView, BuyLableAdapter.OnItemClickListener,
        SKUClassfyAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_storage_count)
    TextView tvStorageCount;
    private BuyLableAdapter adapter;
    private SKUClassfyAdapter categoryadapter;
    @BindView(R.id.swipe_target)
    RecyclerView listview;
    @BindView(R.id.tv_price_count)
    TextView tvPriceCount;
    @BindView(R.id.tv_check_all_count)
    TextView tvCheckAllCount;
    @BindView(R.id.re_bottom)
    RelativeLayout reBottom;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.btn_add_to_cart)
    TextView btnAddToCart;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.grideList)
    RecyclerView grideList;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.re_shop_cart)
    RelativeLayout reShopCart;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.img_shop_cart)
    ImageView imgShopCart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sort_by_day)
    TextView sortByDay;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.tv_shop_cart_num)
    TextView tvShopCartNum;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    /**
     * Screen width in pixels, read once in initViews and passed to the category adapter on every
     * setData call.
     */
    private int width;//屏幕宽度
    /**
     * Set to 1 or 2 by the sort buttons and never reset to 0 once a sort button is tapped; it also
     * decides which button's tag onItemClick, onRefresh and onLoadMore read as the order mode.
     */
    private int orderType = 0;//0默认 1价格 2数量排序
    private int num_orderMode = 0;
    /**
     * Stays 0 until setAllClasses picks the first category; it goes with every list request and is
     * passed to the search screen.
     */
    private int categoryId = 0;
    /**
     * Toggled between 0 and 1 by the sort_by_day button and sent with every list request.
     */
    private int timeType = 0;
    /**
     * Cycled 0 → 1 → 2 → 0 by repeated taps on the same sort button, and reset to 0 when the user
     * switches between the price and count sorts.
     */
    int orderMode = 2;//0默认 1升序 2降序
    /**
     * Holds the row between the delete prompt and the presenter's setDeleteSku callback, which
     * removes this exact object from the list and the cart.
     */
    private Lable deleteBean;
    /**
     * The same list instance handed to the category adapter, so selection flags changed here are
     * what the adapter draws after the next setData.
     */
    List<StatisticsClasses> categorylistdata;
    private Intent intent;
    /**
     * Shared with the cart screens: holds the shopping labels and the cart count shown on the
     * badge.
     */
    private AppRequestInfo appRequestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_buy_lable);
        ButterKnife.bind(this);
        // The cast requires the application class to be AppRequestInfo; any other application
        // class throws ClassCastException here.
        appRequestInfo = (AppRequestInfo) getApplicationContext();
        tvRight.setText(R.string.creat_sku);
        tvEmpty.setText("暂无数据");
        // Any shopping labels already held by the application object are cleared each time this
        // screen is created.
        if (appRequestInfo.getShoppinglables().size() > 0) {
            appRequestInfo.setClearShoppinglables();
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tags are the order modes that onItemClick, onRefresh and onLoadMore read. Setting
        // both to 0 on every resume means those paths request mode 0, whatever orderMode holds.
        sortByCount.setTag(0);
        sortByPrice.setTag(0);
        tvShopCartNum.setText("" + appRequestInfo.getShopCartCountNUm());
        tvPriceCount.setText("数量：0个");
        tvCheckAllCount.setText("全选 (0)");
        checkboxAll.setChecked(false);
        // Reloading the categories also reloads the first page through setAllClasses, so returning
        // from the detail, edit or cart screens shows fresh data.
        mvpPresenter.getAllClasses();

    }

    private void initViews() {
        tvTitle.setText(getResources().getText(R.string.sku_manage));
        tvShopCartNum.setText("" + appRequestInfo.getShopCartCountNUm());
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider_line));
        listview.addItemDecoration(itemDecoration);
        adapter = new BuyLableAdapter(this, true);
        adapter.setOnItemClickListener(this);
        listview.setAdapter(adapter);
        // With a cache of 0, a row scrolling back into view is rebound from the adapter's data
        // instead of being taken from RecyclerView's off-screen cache.
        listview.setItemViewCacheSize(0);

        DisplayMetrics dmDensity = getResources().getDisplayMetrics();
        float density = dmDensity.density;
        width = dmDensity.widthPixels;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The category strip scrolls horizontally using its own layout manager, separate from the
        // vertical label list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grideList.setLayoutManager(manager);
        categoryadapter = new SKUClassfyAdapter(this);
        grideList.setAdapter(categoryadapter);
        categoryadapter.setOnItemClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        // CompoundButton calls this only when the state actually changes, but that includes
        // setChecked calls made elsewhere in this class. Checking pushes the state to every row
        // through setAllCheck; unchecking clears the rows only when all of them were checked.
        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (adapter.getCheckedNum() == adapter.getListdata().size()) {
                        adapter.setAllCheck(false);
                    }
                } else {
                    adapter.setAllCheck(true);
                }
                tvCheckAllCount.setText("全选 (" + adapter.getCheckedNumcount() + ")");
                tvPriceCount.setText("数量： " + adapter.getCheckedNumcount() + "个");
            }
        });
    }

    @Override
    protected BuyLablePresenter createPresenter() {
        return new BuyLablePresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Also stops the refresh header and the load-more footer, so a finished or failed request
        // never leaves them spinning.
        swipeToLoadLayout.setLoadingMore(false);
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

    @Override
    public void onItemClickListener(Lable lable) {
        // Reuses the intent this activity was started with, so any extras it arrived with are also
        // sent to LableInfoActivity, together with the label and the action string.
        intent = getIntent();
        intent.setClass(this, LableInfoActivity.class);
        intent.putExtra("lable", lable);
        intent.setAction("标签打印购买意图");
        startActivity(intent);
    }

    @Override
    public void onDeleteClickListener(final Lable lableBean) {
        // Kept in a field because the dialog's click handler runs later, and setDeleteSku needs
        // the same object after the server replies.
        deleteBean = lableBean;
        showWarning(this, "是否删除该SKU的信息？", getResources().getString(R.string.submit),
                getResources().getString(R.string.cancel), new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.queding:
                                // A SKU whose total_count is above 0 is refused here, and no
                                // request is sent. Only a count of 0 sends the skuId, as a string,
                                // to the presenter. Any button other than the confirm button falls
                                // through to default and does nothing.
                                if (deleteBean.getTotal_count() > 0) {
                                    toastShow("该SKU下存在库存数，不能删除");
                                } else {
                                    mvpPresenter.setDeleteSku(deleteBean.getSkuId() + "");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onItemCheckChanged(Lable lableBean, boolean isChecked) {
        tvCheckAllCount.setText("全选 (" + adapter.getCheckedNumcount() + ")");
        // The header checkbox tracks whether the number of checked rows equals the row count. For
        // example, with 3 rows all checked it becomes checked, and unchecking one sets it to
        // false. The text labels use getCheckedNumcount, which onNumberChange also refreshes when
        // an entered number changes.
        if (adapter.getCheckedNum() == adapter.getListdata().size()) {
            checkboxAll.setChecked(true);
        } else {
            checkboxAll.setChecked(false);
        }
        tvPriceCount.setText("数量： " + adapter.getCheckedNumcount() + "个");
    }

    @Override
    public void onNumberChange() {
        UiUtils.log("输入 数量变化了");
        tvPriceCount.setText("数量： " + adapter.getCheckedNumcount() + "个");
        tvCheckAllCount.setText("全选 (" + adapter.getCheckedNumcount() + ")");
    }

    @Override
    public void setSKUList(SKUManager skuManager) {
        // A first page replaces everything: the adapter is emptied and the header and counters are
        // reset before the new rows arrive.
        adapter.clean();
        checkboxAll.setChecked(false);
        tvCheckAllCount.setText("全选 (" + adapter.getCheckedNumcount() + ")");
        tvPriceCount.setText("数量： " + adapter.getCheckedNumcount() + "个");
        if (skuManager.getSkuList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            // Passes false to replace the rows; setSKUListMore passes true to append a further
            // page.
            adapter.setData(skuManager.getSkuList(), false);
            // Load-more is enabled only when the first page has rows. An empty result shows the
            // empty view and turns paging off.
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // Stops the pull-to-refresh spinner in both the empty and non-empty branches.
        swipeToLoadLayout.setRefreshing(false);
        // The total shown comes from the server's skuCount, not from the number of rows loaded so
        // far.
        tvStorageCount.setText(String.format(getResources().getString(R.string.sku_count1), skuManager.getSkuCount()));
    }

    @Override
    public void setAllClasses(List<StatisticsClasses> list) {
        // The first category is marked selected, and its id becomes the filter. An empty list
        // leaves categoryId at its previous value.
        if (list.size() > 0) {
            list.get(0).setSelected(true);
            categoryId = list.get(0).getId();
        }
        categorylistdata = list;
        categoryadapter.setData(categorylistdata, false, width);
        // The first page after loading categories is always requested with order mode 0, using the
        // current orderType and timeType.
        mvpPresenter.getClothesList(orderType, 0, categoryId, timeType);
    }

    @Override
    public void setSKUListMore(List<Lable> lablelist) {
        // An empty page leaves the list and the header unchanged. A non-empty page is appended and
        // the header is unchecked, since the new rows start outside the selection.
        if (lablelist.size() > 0) {
            adapter.setData(lablelist, true);
            checkboxAll.setChecked(false);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void setDeleteSku() {
        // Removes the object kept in deleteBean directly from the adapter's backing list, then
        // redraws.
        adapter.getListdata().remove(deleteBean);
        adapter.notifyDataSetChanged();
        tvCheckAllCount.setText("全选 (" + adapter.getCheckedNumcount() + ")");
        tvPriceCount.setText("数量： " + adapter.getCheckedNumcount() + "个");
        if (appRequestInfo.getShoppinglables().size() > 0) {
            // Drops every cart entry whose skuId matches the deleted SKU, then refreshes the cart
            // badge from the application's count.
            for (int i = 0; i < appRequestInfo.getShoppinglables().size(); i++) {
                if (deleteBean.getSkuId() == appRequestInfo.getShoppinglables().get(i).getSkuId()) {
                    appRequestInfo.getShoppinglables().remove(i);
                }
            }
            tvShopCartNum.setText("" + appRequestInfo.getShopCartCountNUm());
        }

        // Deleting the only unchecked row can leave every remaining row checked. For example, with
        // 2 of 3 rows checked, deleting the third makes the header checked and applies
        // setAllCheck(true).
        if (adapter.getCheckedNum() == adapter.getListdata().size()) {
            if (!checkboxAll.isChecked()) {
                checkboxAll.setChecked(true);
                adapter.setAllCheck(true);
            }
        }
        tvCheckAllCount.setText("全选 (" + adapter.getCheckedNumcount() + ")");
        tvPriceCount.setText("数量： " + adapter.getCheckedNumcount() + "个");
    }

    @OnClick({R.id.btn_print_to_cart, R.id.btn_add_to_cart, R.id.re_check_all, R.id.sort_by_count, R.id.sort_by_price,
            R.id.relativeBack, R.id.re_shop_cart, R.id.relactiveRegistered, R.id.edit_search,
            R.id.search_bar, R.id.btn_search_clean_input, R.id.sort_by_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_bar:
            case R.id.edit_search:
                // The search screen gets the current categoryId, so the search can stay within the
                // selected category.
                intent = new Intent(this, SKUsearchActivity.class);
                intent.putExtra("CategoryId", categoryId);
                startActivity(intent);
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.btn_search_clean_input:
                editSearch.setText("");
                break;
            case R.id.btn_print_to_cart:
                // Like onItemClickListener, this reuses the launching intent, so its extras are
                // also sent to NowPrintActivity.
                intent = getIntent();
                List<Lable> list = new ArrayList<>();
                for (Lable lableBean : adapter.getListdata()) {
                    if (lableBean.isCheck()) {
                        list.add(lableBean);
                    }
                }
                // With nothing checked, a toast is shown and the method returns before any screen
                // is started.
                if (list.size() == 0) {
                    toastShow("请选择要打印的条码");
                    return;
                }
                intent.setClass(this, NowPrintActivity.class);
                // ArrayList is Serializable, which lets the checked rows go into the intent as one
                // extra.
                intent.putExtra("list", (Serializable) list);
                intent.setAction("标签打印意图");
                startActivity(intent);
                break;
            case R.id.btn_add_to_cart:
                // userType 2 is refused with a toast before the cart is touched.
                if (2 == AppRequestInfo.userType) {
                    toastShow("店员不可以购买标签");
                    return;
                }
                List<Lable> list2 = adapter.getListdata();
                // Every checked row is added to the cart before the check for an empty selection.
                // With nothing checked the cart is unchanged, the badge still refreshes, and the
                // toast is shown.
                for (Lable lable : list2) {
                    if (lable.isCheck()) {
                        appRequestInfo.shopCartAddOne(lable);
                    }
                }
                tvShopCartNum.setText("" + appRequestInfo.getShopCartCountNUm());
                boolean isCheckOne = false;
                for (Lable lable : list2) {
                    if (lable.isCheck()) {
                        isCheckOne = true;
                        break;
                    }
                }
                if (!isCheckOne) {
                    toastShow("没有选择任何标签");
                    return;
                }
                intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            // The row around the checkbox toggles it by hand. The checkbox listener also fires on
            // this change, so setAllCheck runs for the new state.
            case R.id.re_check_all:
                if (checkboxAll.isChecked()) {
                    checkboxAll.setChecked(false);
                    adapter.setAllCheck(false);
                } else {
                    checkboxAll.setChecked(true);
                    adapter.setAllCheck(true);
                }
                tvCheckAllCount.setText("全选 (" + adapter.getCheckedNumcount() + ")");
                tvPriceCount.setText("数量： " + adapter.getCheckedNumcount() + "个");
                break;
            case R.id.sort_by_price:
                // Resets the count button to its default colour and icon, so only one sort shows
                // as active.
                sortByCount.setTextColor(getResources().getColor(R.color.black));
                sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                // Switching from the default or count sort restarts the cycle, so the first tap on
                // price always gives ascending (mode 1).
                if (2 == orderType || orderType == 0) {
                    orderMode = 0;
                }

                // Each tap moves one step: mode 0 → 1 (red, up icon), 1 → 2 (red, down icon), 2 →
                // 0 (black, default icon). Three taps after coming from the count sort send modes
                // 1, 2, 0, while orderType stays 1.
                if (orderMode == 0) {
                    orderMode = 1;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                } else if (orderMode == 1) {
                    orderMode = 2;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (orderMode == 2) {
                    orderMode = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                orderType = 1;
                sortByPrice.setTag(orderMode);
                mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
                break;
            case R.id.sort_by_count:
                // Mirror of the price branch: the price button is reset, and switching from the
                // default or price sort restarts the cycle at ascending.
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                if (1 == orderType || orderType == 0) {
                    orderMode = 0;
                }
                if (orderMode == 0) {
                    orderMode = 1;
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                } else if (orderMode == 1) {
                    orderMode = 2;
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (orderMode == 2) {
                    orderMode = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // orderType becomes 2 even when the cycle has returned to mode 0, so later
                // category taps and refreshes read sortByCount's tag.
                orderType = 2;
                sortByCount.setTag(orderMode);
                mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
                break;
            case R.id.sort_by_day:
                // Toggles between the two time filters and swaps the label text between the
                // new_time and all_time strings. The current orderType and orderMode are sent
                // unchanged.
                if (timeType == 0) {
                    sortByDay.setText("" + getResources().getString(R.string.new_time));
                    timeType = 1;
                } else {
                    sortByDay.setText("" + getResources().getString(R.string.all_time));
                    timeType = 0;
                }
                mvpPresenter.getClothesList(orderType, orderMode, categoryId, timeType);
                break;
            case R.id.re_shop_cart:
                // The cart screen opens only when the application's cart count is above 0;
                // otherwise a toast is shown.
                if (appRequestInfo.getShopCartCountNUm() > 0) {
                    intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    toastShow("没有选择任何标签");
                }
                break;
            case R.id.relactiveRegistered:
                new Lable();
                intent = new Intent(this, EditSKUorLableActivity.class);
                // The "from" extra carries the create-SKU string to the edit screen, and no label
                // is passed.
                intent.putExtra("from", "新建sku");
                startActivity(intent);
                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(StatisticsClasses statisticsClasses) {
        // Marks only the category with the tapped id as selected, then gives the same list back to
        // the adapter so it redraws.
        for (int i = 0; i < categorylistdata.size(); i++) {
            if (statisticsClasses.getId() == categorylistdata.get(i).getId()) {
                categorylistdata.get(i).setSelected(true);
            } else {
                categorylistdata.get(i).setSelected(false);
            }
        }
        categoryadapter.setData(categorylistdata, false, width);
        categoryId = statisticsClasses.getId();
        // For a price or count sort, the order mode comes from that button's tag, not from
        // orderMode. onResume sets both tags to 0.
        if (orderType == 0) {
            mvpPresenter.getClothesList(orderType, 0, categoryId, timeType);
        } else if (orderType == 1) {
            int ordermode = (int) sortByPrice.getTag();
            mvpPresenter.getClothesList(orderType, ordermode, categoryId, timeType);
        } else if (orderType == 2) {
            int ordermode = (int) sortByCount.getTag();
            mvpPresenter.getClothesList(orderType, ordermode, categoryId, timeType);
        }
    }

    @Override
    public void onRefresh() {
        // Keeps the header in its refreshing state during the request; the first-page result
        // clears it.
        swipeToLoadLayout.setRefreshing(true);
        if (orderType == 0) {
            mvpPresenter.getClothesList(orderType, 0, categoryId, timeType);
        } else if (orderType == 1) {
            int ordermode = (int) sortByPrice.getTag();
            mvpPresenter.getClothesList(orderType, ordermode, categoryId, timeType);
        } else if (orderType == 2) {
            int ordermode = (int) sortByCount.getTag();
            mvpPresenter.getClothesList(orderType, ordermode, categoryId, timeType);
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the same order-mode selection as onRefresh but asks for the next page. No page
        // position is passed from this activity.
        if (orderType == 0) {
            mvpPresenter.getClothesListMore(orderType, 0, categoryId, timeType);
        } else if (orderType == 1) {
            int ordermode = (int) sortByPrice.getTag();
            mvpPresenter.getClothesListMore(orderType, ordermode, categoryId, timeType);
        } else if (orderType == 2) {
            int ordermode = (int) sortByCount.getTag();
            mvpPresenter.getClothesListMore(orderType, ordermode, categoryId, timeType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
