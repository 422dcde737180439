/*
 * Lists discount rules in a pull-to-refresh list that can be narrowed by a category picked from a
 * horizontal strip and sorted by price or by count, each with a three-state toggle. Each user
 * action updates orderType, orderMode or categoryId and then asks the presenter for the first page
 * with those values and an empty keyword. The presenter's answers arrive through the
 * AddDiscountRulesView callbacks, which fill the rule list and the category strip. Tapping the
 * search box opens the separate search screen instead of filtering here.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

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
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.Storage.SKUManage.SKUClassfyAdapter;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRules;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRulesBean;
import com.meltara.onefox.ui.customer.discount_rules.SeachDiscountRulesActivity;
import com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules.EditDiscountRulesActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class AddDiscountRulesActivity extends MvpActivity<AddDiscountRulesPresenter> implements AddDiscountRulesView, SKUClassfyAdapter.OnItemClickListener,
        AddDiscountRulesAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rulesAllNum)
    TextView rulesAllNum;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.typeList)
    RecyclerView typeList;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView listview;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.imageView1)
    ImageView imageView1;

    private AddDiscountRulesAdapter addDiscountRulesAdapter;
    private SKUClassfyAdapter categoryadapter;
    private List<DiscountRules> mdata = new ArrayList<>();

    /**
     * Holds 0 until a sort button is pressed, then 1 for price or 2 for count, and it keeps that
     * value even when its mode cycles back to 0.
     */
    private int orderType = 0;//排序类型
    /**
     * orderMode is shared between both sort buttons; switching buttons resets it and the other
     * button's state so the new button starts fresh.
     */
    private int orderMode = 0;//排序模式， 0=默认顺序 1=正数 2=倒序
    /**
     * Stays 0 until a category is tapped; setAllClasses highlights a category from this id but
     * never changes it.
     */
    private int categoryId = 0;//品类id


    /**
     * Assigned only in setAllClasses, then changed in place by category taps, which send it to the
     * adapter again.
     */
    private List<StatisticsClasses> categorylistdata;
    /**
     * Screen width in pixels, read once in onCreate and passed to the category adapter on every
     * setData call.
     */
    private int width;

    @Override
    protected AddDiscountRulesPresenter createPresenter() {
        return new AddDiscountRulesPresenter(this);
    }

    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_discount_rules);
        // Views must be bound before the title, image and text set below, because the fields stay
        // null until then.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.add_pro_discount_rules);
        imgEmpty.setImageResource(R.mipmap.ic_empty2);
        tvEmpty.setText(R.string.no_discount_rules_shop);

        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        float density = dm2.density;// 屏幕密度
        width = dm2.widthPixels;// 屏幕宽度（像素）
        //品类数据
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeList.setLayoutManager(gridLayoutManager);
        //列表数据
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setItemAnimator(null);
        listview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // Both listeners point back to this activity, so pulls and scrolls to the bottom reach
        // onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        listview.addItemDecoration(decoration);
        addDiscountRulesAdapter = new AddDiscountRulesAdapter(this);
        listview.setAdapter(addDiscountRulesAdapter);
        addDiscountRulesAdapter.setOnItemClickListener(this);
        listview.setHasFixedSize(true);

        categoryadapter = new SKUClassfyAdapter(this);
        typeList.setAdapter(categoryadapter);

        categoryadapter.setOnItemClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the edit screen reloads both the categories
        // and the list. setAllClasses then marks the category matching categoryId selected again.
        mvpPresenter.getAllClasses();
        // Queries the first page with the last sort and category, so the filters survive a trip to
        // another screen and back.
        mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, "");
    }


    @Override
    public void showLoading() {
        // Uses the base activity's progress indicator; hideLoading clears it together with both
        // swipe indicators.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }


    @OnClick({R.id.relativeBack, R.id.sort_by_price, R.id.sort_by_count, R.id.edit_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                this.finish();
                break;
            case R.id.sort_by_price:
                // Cycle for price: 0 goes to 1 (down icon), 1 goes to 2 (up icon), 2 goes to 0.
                // Coming from count, the cycle starts again at 0.
                if (1 != orderType) {
                    orderMode = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // Example: if count was left at mode 2, a price tap first resets mode to 0 above,
                // then this branch makes it 1, so the query sends type 1 and mode 1 with the price
                // button red and its icon pointing down.
                if (orderMode == 0) {
                    orderMode = 1;
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (orderMode == 1) {
                    // orderType is still the previous type here, because it is updated after this
                    // block. Switching from count resets orderMode to 0 before this check.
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
                // A third price tap returns mode to 0 while type stays 1, so that query asks for
                // type 1 with the default order.
                orderType = 1;
                mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, "");
                break;
            // Mirrors the price branch with type 2 and the roles of the two buttons swapped; the
            // two branches must change together to keep the shared orderMode consistent.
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
                orderType = 2;
                // Sorting keeps the current categoryId, so a sort applies within the selected
                // category.
                mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, "");
                break;
            // The search box here only leads to the search screen; its keyword is never read back,
            // and queries on this screen always pass an empty keyword.
            case R.id.edit_search:
                startActivity(new Intent(this, SeachDiscountRulesActivity.class));
                break;

        }
    }

    /**
     * Opened with startActivity, not for a result, so no result code is checked on return. The
     * rule travels as the "data" extra, which requires DiscountRules to be Serializable or
     * Parcelable.
     */
    @Override
    public void onItemClick(DiscountRules discountRules) {
        Intent intent = new Intent(this, EditDiscountRulesActivity.class);
        intent.putExtra("data", discountRules);
        startActivity(intent);
    }

    /**
     * Shows the tapped rule's getGoodCodeList in the base activity's popup.
     */
    @Override
    public void onLookItemClick(DiscountRules discountRules) {
        showPopupWindowCodes(this, discountRules.getGoodCodeList());
    }

    @Override
    public void setAllClasses(List<StatisticsClasses> msg) {
        // The category matching categoryId is preselected; if none matches, the first one is.
        boolean found = false;
        // Flags are only set here, never cleared, so an item that arrives already selected stays
        // selected, and every item whose id equals categoryId is selected. Example: with ids [3,
        // 8] and categoryId 8 the second is selected; with categoryId 0 the first is selected, but
        // categoryId stays 0.
        for (int i = 0; i < msg.size(); i++) {
            if (msg.get(i).getId() == categoryId) {
                msg.get(i).setSelected(true);
                found = true;
            }
        }
        if (!found && msg.size() > 0) {
            msg.get(0).setSelected(true);
        }
        categorylistdata = msg;
        categoryadapter.setData(categorylistdata, false, width);
    }

    /**
     * An empty result hides the whole swipe layout and shows the empty view without resetting the
     * adapter, so earlier rows stay in the adapter, out of sight. While the layout is hidden it
     * takes no pulls, so only a sort, a category tap or a resume can bring rows back.
     */
    @Override
    public void getDiscountRulesData(DiscountRulesBean discountRulesBean) {
        swipeToLoadLayout.setRefreshing(false);
        if (discountRulesBean.getSkuList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            addDiscountRulesAdapter.setData(discountRulesBean.getSkuList(), false);
        } else {
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Load-more results are handed over with true, unlike the false of a first page; an empty page
     * changes nothing but still stops the loading indicator.
     */
    @Override
    public void getMoreDiscountRulesData(DiscountRulesBean discountRulesBean) {
        swipeToLoadLayout.setLoadingMore(false);
        if (discountRulesBean.getSkuList().size() > 0) {
            addDiscountRulesAdapter.setData(discountRulesBean.getSkuList(), true);
        }
    }

    /**
     * Makes the tapped category the only selected one by id, then reloads with the current sort.
     * Example: with ids [0, 5, 7], tapping 5 selects only the middle item, sets categoryId to 5
     * and queries with that id. This depends on setAllClasses having run first, since
     * categorylistdata is set only there.
     */
    @Override
    public void onItemClick(StatisticsClasses statisticsClasses) {
        for (int i = 0; i < categorylistdata.size(); i++) {
            if (statisticsClasses.getId() == categorylistdata.get(i).getId()) {
                categorylistdata.get(i).setSelected(true);
            } else {
                categorylistdata.get(i).setSelected(false);
            }
        }
        categoryadapter.setData(categorylistdata, false, width);
        categoryId = statisticsClasses.getId();
        mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, "");
    }

    /**
     * Load-more and refresh reuse the current sort and category with an empty keyword, so paging
     * follows whatever filter was set last.
     */
    @Override
    public void onLoadMore() {
        mvpPresenter.getMoreDiscountRulesData(orderType, orderMode, categoryId, "");
    }

    @Override
    public void onRefresh() {
        mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, "");
    }
}
