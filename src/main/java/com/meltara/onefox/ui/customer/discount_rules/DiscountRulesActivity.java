/*
 * Shows the shop's discount-rule items in a pull-to-refresh, load-more list. The user can sort the
 * list by price or by count, and can switch into a selection mode to delete one row or many rows.
 * Each fetch goes through the presenter with the current orderType and orderMode, and the
 * presenter answers through the DiscountRulesView callbacks at the bottom of the class. The fields
 * num and deleteId are shared across methods: num mirrors how many rows have disState 1, and
 * deleteId keeps the ids sent for deletion so the delete callback can drop those same rows
 * locally. Selection mode is not held in a field; it is read back from the right title text.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.customer.discount_rules.add_discount_rules.AddDiscountRulesActivity;
import com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules.EditDiscountRulesActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//优惠规则
public class DiscountRulesActivity extends MvpActivity<DiscountRulesPresenter> implements DiscountRulesView, DiscountRulesAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.sort_by_price)
    TextView sortByPrice;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rulesAdd)
    ImageView rulesAdd;
    @BindView(R.id.rulesAllNum)
    TextView rulesAllNum;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.chooseImage)
    ImageView chooseImage;     //勾选
    @BindView(R.id.allChoiceText)
    TextView allChoiceText;   //全选文本
    @BindView(R.id.chooseLayout)
    RelativeLayout chooseLayout;   //全选布局
    @BindView(R.id.delChoiceLayout)
    RelativeLayout delChoiceLayout;  //删除
    @BindView(R.id.allDeteleLayout)
    RelativeLayout allDeteleLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    /**
     * Created once in onCreate, so every callback below works on the same adapter list through
     * getList().
     */
    private DiscountRulesAdapter discountRulesAdapter;
    //类型1价格,2数量
    private int orderType = 0;      //排序的类型
    /**
     * 0 leaves the list unsorted, 1 sorts descending and 2 sorts ascending. orderType stays at the
     * last field tapped even after the mode cycles back to 0, and both values are passed together
     * on every fetch.
     */
    private int orderMode = 0;  //排序方式
    /**
     * Filled just before a delete request and read in getDeleteDiscountRulesData, which removes
     * the matching rows from the adapter. It is cleared at the start of each new delete, so it
     * only ever holds the latest request.
     */
    private List<Integer> deleteId = new ArrayList<>();
    private List<Integer> integers = new ArrayList<>();

    /**
     * The number of rows currently marked with disState 1. It drives the select-all icon and the
     * count shown in its label, and every path that changes the flags must keep it in step.
     */
    private int num = 0;

    @Override
    protected DiscountRulesPresenter createPresenter() {
        return new DiscountRulesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_rules);
        // Binding must come before any of the annotated view fields are touched below, or they are
        // still null.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.pro_discount_rules);
        tvRight.setText(R.string.edit);               //编辑
        imgEmpty.setImageResource(R.mipmap.ic_empty1);    //空白页占位图
        tvEmpty.setText(R.string.no_discount_rules);

        //设置适配器
        swipeTarget.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // The swipe touch listener lets rows slide open to reveal their delete action, which ends
        // in onDeleteItemClick.
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setNestedScrollingEnabled(false);

        //刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //设置中间分割限
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        swipeTarget.addItemDecoration(itemDecoration);
        // The activity registers itself as the item listener, so row taps, deletes and checkbox
        // toggles all arrive in the three callbacks below.
        discountRulesAdapter = new DiscountRulesAdapter(this);
        swipeTarget.setAdapter(discountRulesAdapter);
        discountRulesAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on return from the add or edit screens, so the first page
        // is always refetched with the current sort.
        mvpPresenter.getDiscountRulesData(orderType, orderMode);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }


    /**
     * A row tap opens the editor only while the right title still shows the literal edit label,
     * that is, outside selection mode; taps in selection mode do nothing here.
     */
    @Override
    public void onItemClick(DiscountRules data) {
        //修改
        if (tvRight.getText().toString().equals("编辑")) {
            Intent intent = new Intent(this, EditDiscountRulesActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }

    /**
     * Deletes a single row: deleteId is reset to just this id, so the delete callback removes only
     * this row.
     */
    @Override
    public void onDeleteItemClick(DiscountRules data) {
        if (deleteId.size() > 0) {
            deleteId.clear();
        }
        // The sku id must parse as an int, otherwise parseInt throws before the request is sent.
        deleteId.add(Integer.parseInt(data.getSkuId()));
        String id = data.getSkuId();
        mvpPresenter.getDeleteDiscountRulesData(id);
    }

    /**
     * Flips the row's flag. A value of 1 becomes 0; any other value becomes 1. num is adjusted by
     * one, and the guard keeps it from going below zero.
     */
    @Override
    public void onChooseItemClick(DiscountRules data, int position) {
        if (discountRulesAdapter.getList().get(position).getDisState() == 1) {
            discountRulesAdapter.getList().get(position).setDisState(0);
            if (num != 0)
                num--;
        } else {
            discountRulesAdapter.getList().get(position).setDisState(1);
            num++;
        }
        //刷新数据源
        discountRulesAdapter.upData(position, discountRulesAdapter.getList().get(position));
        // When every row is selected the label shows the list size, otherwise it shows num. With 3
        // rows and 2 ticked, the label reads 全选(2) with the unchecked icon.
        if (discountRulesAdapter.getList().size() > 0) {
            if (num == discountRulesAdapter.getList().size()) {
                chooseImage.setImageResource(R.mipmap.ic_sku_checked);
                allChoiceText.setText("全选(" + discountRulesAdapter.getList().size() + ")");
            } else {
                chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
                allChoiceText.setText("全选(" + num + ")");
            }
        }
    }

    @OnClick({R.id.chooseLayout, R.id.delChoiceLayout, R.id.relativeBack, R.id.relactiveRegistered, R.id.rulesAdd, R.id.sort_by_count, R.id.sort_by_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_by_price:       //按价格排序
                // Each sort button cycles 0 -> 1 (descending) -> 2 (ascending) -> 0. Coming from
                // the other field, the cycle starts again at 0 and the other button is reset.
                if (1 != orderType) {
                    orderMode = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                if (orderMode == 0) {
                    orderMode = 1;  //降序
                    sortByPrice.setTextColor(getResources().getColor(R.color.red));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (orderMode == 1) {
                    if (1 == orderType) {
                        orderMode = 2;   //升序
                        sortByPrice.setTextColor(getResources().getColor(R.color.red));
                        sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    } else {
                        orderMode = 0;
                        sortByPrice.setTextColor(getResources().getColor(R.color.black));
                        sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    }
                } else if (orderMode == 2) {
                    orderMode = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // orderType is written only after the branches, so the reset test above still sees
                // the previously sorted field. Example starting from type 0, mode 0: price goes to
                // mode 1 (down icon), then 2 (up icon), then 0 (default icon). A following tap on
                // count resets the price icon and moves to type 2, mode 1.
                orderType = 1;
                mvpPresenter.getDiscountRulesData(orderType, orderMode);
                break;

            case R.id.sort_by_count:       //按数量排序
                // Same cycle as the price button, keyed on count (type 2).
                if (2 != orderType) {
                    orderMode = 0;
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                if (orderMode == 0) {
                    orderMode = 1;  //降序
                    sortByCount.setTextColor(getResources().getColor(R.color.red));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_down, 0);
                } else if (orderMode == 1) {
                    if (2 == orderType) {
                        orderMode = 2;   //升序
                        sortByCount.setTextColor(getResources().getColor(R.color.red));
                        sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_up, 0);
                    } else {
                        orderMode = 0;
                        sortByCount.setTextColor(getResources().getColor(R.color.black));
                        sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                    }
                } else if (orderMode == 2) {
                    orderMode = 0;
                    sortByCount.setTextColor(getResources().getColor(R.color.black));
                    sortByCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.sort_icon_def, 0);
                }
                // Count sorting uses type 2, and the fetch is repeated with the new pair just as
                // for price.
                orderType = 2;
                mvpPresenter.getDiscountRulesData(orderType, orderMode);
                break;
            case R.id.rulesAdd:            //添加
                startActivity(new Intent(DiscountRulesActivity.this, AddDiscountRulesActivity.class));
                break;
            case R.id.relactiveRegistered:   //编辑或完成
                // Both directions start with zero rows selected. Entering selection mode marks
                // every row with proType 1 and turns off pull-to-refresh while keeping load-more
                // on. Leaving it sets proType and disState back to 0 and hides the delete bar.
                num = 0;
                if (tvRight.getText().toString().equals("编辑")) {
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    tvRight.setText(R.string.done);
                    allDeteleLayout.setVisibility(View.VISIBLE);
                    allChoiceText.setText("全选(0)");
                    for (int i = 0; i < discountRulesAdapter.getList().size(); i++) {
                        discountRulesAdapter.getList().get(i).setProType(1);
                    }
                } else {
                    tvRight.setText(R.string.edit);
                    swipeToLoadLayout.setRefreshEnabled(true);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    allDeteleLayout.setVisibility(View.GONE);
                    allChoiceText.setText("");
                    for (int i = 0; i < discountRulesAdapter.getList().size(); i++) {
                        discountRulesAdapter.getList().get(i).setProType(0);
                        discountRulesAdapter.getList().get(i).setDisState(0);
                    }
                    num = 0;
                }
                // The flag changes above only touch the data objects, so a full redraw is needed
                // for the rows to show or hide their checkboxes.
                discountRulesAdapter.notifyDataSetChanged();
                break;
            case R.id.delChoiceLayout:     //删除
                deleDicount();
                break;
            case R.id.chooseLayout:       //全选
                // With an empty list this does nothing. If every row is already selected, the tap
                // clears all of them; otherwise it selects all rows and sets num to the list size.
                if (discountRulesAdapter.getList().size() > 0) {
                    if (num == discountRulesAdapter.getList().size()) {     //取消选中
                        for (int i = 0; i < discountRulesAdapter.getList().size(); i++) {
                            discountRulesAdapter.getList().get(i).setDisState(0);
                        }
                        num = 0;
                        chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
                    } else {       //全选
                        for (int i = 0; i < discountRulesAdapter.getList().size(); i++) {
                            discountRulesAdapter.getList().get(i).setDisState(1);
                            num = discountRulesAdapter.getList().size();
                        }
                        chooseImage.setImageResource(R.mipmap.ic_sku_checked);
                    }
                    allChoiceText.setText("全选(" + num + ")");
                    discountRulesAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.relativeBack://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Collects every row with disState 1 into deleteId and into a comma-joined id string, then
     * sends that string in a single request.
     */
    private void deleDicount() {
        if (deleteId.size() > 0) {
            deleteId.clear();
        }
        String skuId = "";
        for (int i = 0; i < discountRulesAdapter.getList().size(); i++) {
            if (1 == discountRulesAdapter.getList().get(i).getDisState()) {    //如果是选中
                deleteId.add(Integer.parseInt(discountRulesAdapter.getList().get(i).getSkuId()));
                // Each id is prefixed with a comma. Rows with ids 5 and 9 give ",5,9", and the log
                // line below strips the first character to print "5,9".
                skuId = skuId + "," + discountRulesAdapter.getList().get(i).getSkuId();

            }
        }
        if (!StringUtils.isEmpty(skuId)) {
            UiUtils.loge("删除优惠规则的Id===   " + skuId.substring(1, skuId.length()));
            // The presenter receives the string exactly as it was built. If no row is selected the
            // string stays empty and a toast asks the user to choose items first.
            mvpPresenter.getDeleteDiscountRulesData(skuId);
        } else {
            toastShow("请先选择需要优惠的商品");
        }

    }

    @Override
    public void onLoadMore() {                     //加载更多
        // Requests the next page with the same sort pair, so appended rows follow the order of the
        // first page.
        mvpPresenter.getMoreDiscountRulesData(orderType, orderMode);
    }

    @Override
    public void onRefresh() {                      //刷新
        mvpPresenter.getDiscountRulesData(orderType, orderMode);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and the load-more spinners, whichever one was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void getDiscountRulesData(DiscountRulesBean data) {     //获取商品列表
        swipeToLoadLayout.setRefreshing(false);
        // A fresh first page resets the selection count and the select-all label, because the rows
        // behind the old count have been replaced.
        num = 0;
        chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
        allChoiceText.setText("全选(" + num + ")");
        // Shows the total count reported by the server, which can be larger than the number of
        // rows loaded so far.
        rulesAllNum.setText("优惠商品：" + data.getCount());
        // An empty first page hides the list, empties the adapter and shows the placeholder.
        if (data.getSkuList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            // The second argument is false here and true in the load-more callback.
            discountRulesAdapter.setData(data.getSkuList(), false);
        } else {
            //如果没有列表中无数据
            discountRulesAdapter.setData(data.getSkuList(), false);
            liEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMoreDiscountRulesData(DiscountRulesBean data) { //加载更多
        swipeToLoadLayout.setLoadingMore(false);
        // An empty page only stops the footer spinner and leaves the current rows in place.
        if (data.getSkuList().size() > 0)
            discountRulesAdapter.setData(data.getSkuList(), true);
    }

    /**
     * Called after the server accepts a delete. It removes the deleted rows from the adapter
     * instead of refetching, as long as some rows remain.
     */
    @Override
    public void getDeleteDiscountRulesData() {    //删除优惠规则
        //排序
        Collections.sort(deleteId, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.compareTo(o1); //降序
            }
        });
        // After the descending sort, ids [3, 12, 7] are handled as 12, 7, 3. For each id the first
        // row whose skuId string matches is removed, and the inner loop stops, so at most one row
        // goes per id.
        for (int i = 0; i < deleteId.size(); i++) {
            for (int j = 0; j < discountRulesAdapter.getList().size(); j++) {
                // Matching is done on strings, so the int taken from deleteId is turned back into
                // text before it is compared with the row's skuId.
                if (discountRulesAdapter.getList().get(j).getSkuId().equals("" + String.valueOf(deleteId.get(i)))) {
                    discountRulesAdapter.removeData(j);
                    break;
                }
            }
        }
        if (discountRulesAdapter.getList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            num = 0;
            // num is rebuilt from the remaining flags, not by subtraction, so it matches the rows
            // that are still selected.
            for (int i = 0; i < discountRulesAdapter.getList().size(); i++) {
                if (1 == discountRulesAdapter.getList().get(i).getDisState()) {
                    num++;
                }
            }
            // Shows the checked icon only when every remaining row is still selected.
            chooseImage.setImageResource(num == discountRulesAdapter.getList().size() ? R.mipmap.ic_sku_checked : R.mipmap.ic_sku_unchecked);
            allChoiceText.setText("全选(" + num + ")");
        } else {
            //如果没有列表中无数据
            tvRight.setText(R.string.edit);
            // When nothing is left, the screen leaves selection mode and refetches the first page
            // with the current sort. That refetch shows the empty placeholder if the server also
            // returns no rows.
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
            allDeteleLayout.setVisibility(View.GONE);
            allChoiceText.setText("");
            mvpPresenter.getDiscountRulesData(orderType, orderMode);
        }
    }
}
