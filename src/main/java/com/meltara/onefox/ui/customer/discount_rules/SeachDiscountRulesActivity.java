/*
 * Runs a search over discount rules: every edit of the search box queries the presenter with the
 * typed keyword, and the results fill a refreshable, swipeable list that has an empty-state view.
 * Sort type, sort mode and category stay at their initial zeros here, so keyWord is the only
 * filter that ever changes. The presenter answers through the AddDiscountRulesView callbacks,
 * where first-page results replace the list and load-more results are handed over separately.
 * Tapping a row opens the edit screen, and a matching result code on return re-runs the current
 * search.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.customer.discount_rules.add_discount_rules.AddDiscountRulesAdapter;
import com.meltara.onefox.ui.customer.discount_rules.add_discount_rules.AddDiscountRulesPresenter;
import com.meltara.onefox.ui.customer.discount_rules.add_discount_rules.AddDiscountRulesView;
import com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules.EditDiscountRulesActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.List;

public class SeachDiscountRulesActivity extends MvpActivity<AddDiscountRulesPresenter> implements AddDiscountRulesView,
        AddDiscountRulesAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.edit_search)
    EditText editSearch;
    private AddDiscountRulesAdapter addDiscountRulesAdapter;

    /**
     * These four values go, in this order, into every presenter query made from this screen, and
     * only keyWord is ever reassigned.
     */
    private int orderType = 0;//排序类型
    private int orderMode = 0;//排序模式， 0=默认顺序 1=正数 2=倒序
    private String keyWord = "";//搜索关键词
    private int categoryId = 0;//品类id

    private List<StatisticsClasses> categorylistdata;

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
        setContentView(R.layout.activity_seach_discount_rules);
        ButterKnife.bind(this);
        imgEmpty.setImageResource(R.mipmap.ic_empty2);
        tvEmpty.setText(R.string.no_discount_rules_shop);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setItemAnimator(null);
        swipeTarget.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        swipeTarget.addItemDecoration(decoration);
        addDiscountRulesAdapter = new AddDiscountRulesAdapter(this);
        swipeTarget.setAdapter(addDiscountRulesAdapter);
        addDiscountRulesAdapter.setOnItemClickListener(this);
        swipeTarget.setHasFixedSize(true);

        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);
        btnCancel.setVisibility(View.VISIBLE);

        // Queries on every text change, including when the box becomes empty, so clearing the
        // search reloads the list with an empty keyword.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyWord is stored before the query so that later refresh and load-more calls
                // reuse the same text.
                keyWord = s.toString();
                if (s.length() > 0) {
                    btnSearchCleanInput.setVisibility(View.VISIBLE);
                    onFocusChange(false, editSearch);
                } else {
                    onFocusChange(false, editSearch);
                    btnSearchCleanInput.setVisibility(View.GONE);
                }
                mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, keyWord);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void showLoading() {

    }

    /**
     * Stops both the pull-to-refresh and the load-more indicators, so whichever request was
     * running ends its spinner; showLoading shows nothing on this screen.
     */
    @Override
    public void hideLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }


    /**
     * Left empty because this screen never asks the presenter for categories, so categoryId stays
     * 0.
     */
    @Override
    public void setAllClasses(List<StatisticsClasses> msg) {
    }

    @OnClick({R.id.btn_cancel, R.id.btn_search_clean_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Setting empty text fires afterTextChanged, which hides this button and re-queries
            // with an empty keyword.
            case R.id.btn_search_clean_input:
                editSearch.setText("");
                break;

            case R.id.btn_cancel:
                this.finish();
                break;
        }
    }

    /**
     * onActivityResult checks request code 15 again to decide whether to reload.
     */
    @Override
    public void onItemClick(DiscountRules discountRules) {
        Intent intent = new Intent(this, EditDiscountRulesActivity.class);
        intent.putExtra("data", discountRules);
        startActivityForResult(intent, 15);
    }

    @Override
    public void onLookItemClick(DiscountRules discountRules) {
        showPopupWindowCodes(this, discountRules.getGoodCodeList());
    }

    /**
     * Receives a first page of results. An empty page is still handed to the adapter so the old
     * rows are replaced, and the empty-state view is shown in their place.
     */
    @Override
    public void getDiscountRulesData(DiscountRulesBean discountRulesBean) {
        swipeToLoadLayout.setRefreshing(false);
        if (discountRulesBean.getSkuList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            addDiscountRulesAdapter.setData(discountRulesBean.getSkuList(), false);
        } else {
            addDiscountRulesAdapter.setData(discountRulesBean.getSkuList(), false);
            liEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty follow-up page leaves the list unchanged; the true flag is what separates this from
     * the first-page call, which passes false.
     */
    @Override
    public void getMoreDiscountRulesData(DiscountRulesBean discountRulesBean) {
        swipeToLoadLayout.setLoadingMore(false);
        if (discountRulesBean.getSkuList().size() > 0) {
            addDiscountRulesAdapter.setData(discountRulesBean.getSkuList(), true);
        }
    }

    @Override
    public void onLoadMore() {
        mvpPresenter.getMoreDiscountRulesData(orderType, orderMode, categoryId, keyWord);
    }

    /**
     * Pull-to-refresh repeats the current search through the first-page path with the same
     * keyword.
     */
    @Override
    public void onRefresh() {
        mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, keyWord);
    }

    /**
     * Reloads only for request 15 with result code 16; a cancelled edit screen or any other result
     * keeps the current list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && 16 == resultCode) {
            mvpPresenter.getDiscountRulesData(orderType, orderMode, categoryId, keyWord);
        }
    }
}
