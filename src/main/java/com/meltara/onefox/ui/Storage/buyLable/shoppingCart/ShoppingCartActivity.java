/*
 * Shows the cart of labels held by the application object, with a check state per item, a
 * select-all toggle, an edit mode for deleting checked items, and a checkout button. On create
 * every stored label is checked and the presenter loads the style and pricing rule, which
 * setTagStyle stores. refreshUI recomputes the counts and the payable price from the adapter's
 * list. Tags on tvRight (1 normal, 0 editing) and checkboxAll (1 unchecked, 2 checked) hold the
 * mode state that onViewClicked and refreshUI read. Style choice and checkout go through other
 * screens with request code 789, and their result codes decide what happens on return.
 */
package com.meltara.onefox.ui.Storage.buyLable.shoppingCart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.buyLable.LableAdapter;
import com.meltara.onefox.ui.Storage.buyLable.chooseStyle.ChooseLableStyleActivity;
import com.meltara.onefox.ui.Storage.buyLable.confirm.ConfirmBuyLableActivity;
import com.meltara.onefox.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingCartActivity extends MvpActivity<ShopCartPresenter> implements ShopCartView, LableAdapter.OnItemClickListener {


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
    @BindView(R.id.tv_lable_count)
    TextView tvLableCount;
    @BindView(R.id.sort_by_count)
    TextView sortByCount;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_price_test)
    TextView tvPriceTest;
    @BindView(R.id.re_bottom1)
    RelativeLayout reBottom1;
    @BindView(R.id.checkbox_all)
    ImageView checkboxAll;
    @BindView(R.id.tv_check_all_count)
    TextView tvCheckAllCount;
    @BindView(R.id.tv_price_count)
    TextView tvPriceCount;
    @BindView(R.id.btn_bill)
    TextView btnBill;
    @BindView(R.id.re_bottom)
    RelativeLayout reBottom;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.tv_lable_style)
    TextView tvLableStyle;
    @BindView(R.id.re_lable_style)
    RelativeLayout reLableStyle;
    private LableAdapter adapter;
    private List<Lable> lables;
    private Intent intent;
    private AppRequestInfo appRequestInfo;
    /**
     * Style and pricing rule from the server; it stays null until setTagStyle runs, and refreshUI
     * skips the price while it is null.
     */
    private TagStyle content;
    /**
     * Chosen style id, where 0 means none and blocks checkout. It is set from the server's style
     * or from the style chooser's result.
     */
    private int lableStyleId = 0;
    private int sortNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        appRequestInfo = (AppRequestInfo) getApplicationContext();
        tvTitle.setText(getResources().getText(R.string.shop_cart));
        tvRight.setText(getResources().getText(R.string.edit));
        // Tag 1 marks normal mode with the Edit label; onViewClicked flips it to 0 for edit mode.
        tvRight.setTag(1);
        checkboxAll.setTag(1);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(ShoppingCartActivity.this, R.drawable.recyclerview_divider_line));
        listview.addItemDecoration(divider);
        adapter = new LableAdapter(this, true);
        adapter.setOnItemClickListener(this);
        listview.setAdapter(adapter);
        // Every cart item starts checked, so refreshUI below shows select-all as checked and
        // counts the whole cart.
        lables = appRequestInfo.getShoppinglables();
        for (int i = 0; i < lables.size(); i++) {
            lables.get(i).setCheck(true);
        }
        adapter.setData(lables, false);
        refreshUI();
        //获取购物车标签样式及收费规则
        mvpPresenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected ShopCartPresenter createPresenter() {
        return new ShopCartPresenter(this);
    }

    @Override
    public void onDeleteClickListener(int pos) {
        // Removes the item at pos from the application's cart list, reloads the adapter from that
        // list and stores it back with setDeleteShoppinglables before recomputing totals. Nothing
        // happens when the list is empty.
        List<Lable> lables = appRequestInfo.getShoppinglables();
            if (lables.size() > 0) {
                lables.remove(pos);
                adapter.setData(lables, false);
                appRequestInfo.setDeleteShoppinglables(lables);
                refreshUI();
        }
    }

    @Override
    public void onItemClickListener(Lable lable) {

    }

    @Override
    public void onItemCheckChanged(Lable lable, boolean isCheck) {
        refreshUI();
    }

    @Override
    public void onNumberChange() {
        refreshUI();
    }

    @OnClick({R.id.relactiveRegistered, R.id.sort_by_count, R.id.re_check_all, R.id.relativeBack, R.id.btn_bill, R.id.re_lable_style})
    public void onViewClicked(View view) {
        // The mode is read once before the switch: 1 is normal and 0 is edit mode. btn_bill uses
        // it to choose between delete and checkout.
        int tag = (int) tvRight.getTag();
        switch (view.getId()) {
            // Toggles edit mode. Entering it hides the price and the bottom pricing row and
            // relabels the bill button as delete; leaving it restores them, and refreshUI resets
            // the button text to the bill count.
            case R.id.relactiveRegistered:
                //编辑完成 切换
                if (tag == 1) {
                    tvRight.setText(getResources().getText(R.string.done));
                    tvRight.setTag(0);
                    tvPriceCount.setVisibility(View.GONE);
                    reBottom1.setVisibility(View.GONE);
                    btnBill.setText(getResources().getString(R.string.delete_choose));
                } else {
                    tvRight.setText(getResources().getText(R.string.edit));
                    tvRight.setTag(1);
                    tvPriceCount.setVisibility(View.VISIBLE);
                    reBottom1.setVisibility(View.VISIBLE);
                    refreshUI();
                }
                break;

            case R.id.sort_by_count:
                break;
            case R.id.re_check_all:
                // Select-all flips on its own tag and applies the new state to every adapter item.
                // refreshUI then recomputes the tag from the items, so the tag and the items
                // agree.
                if ((int) checkboxAll.getTag() == 1) {
                    adapter.setAllCheck(true);
                    checkboxAll.setTag(2);
                    checkboxAll.setImageResource(R.mipmap.ic_sku_checked);
                } else {
                    adapter.setAllCheck(false);
                    checkboxAll.setTag(1);
                    checkboxAll.setImageResource(R.mipmap.ic_sku_unchecked);
                }
                refreshUI();
                break;
            case R.id.relativeBack:
                finish();
                break;
            case R.id.btn_bill:
                // In edit mode the button deletes every checked item through the iterator, which
                // avoids the ConcurrentModificationException that removing inside a for-each would
                // raise. It then stores the remaining list and reloads the adapter from the
                // application object.
                if (tag == 0) {
                    //删除标签
                    List<Lable> shoppinglables = adapter.getListdata();
                    Iterator<Lable> itr = shoppinglables.iterator();
                    while (itr.hasNext()) {
                        if (itr.next().isCheck()) {
                            itr.remove();
                        }
                    }
                    appRequestInfo.setShoppinglables(shoppinglables, false);
                    adapter.setData(appRequestInfo.getShoppinglables(), false);
                    refreshUI();
                } else {
                    //购物车 结算  下单购买 未选择标签样式
                    if (lableStyleId == 0) {
                        // Checkout needs a style id first, whether it came from the server or from
                        // the chooser screen; without one, the method returns before building the
                        // order.
                        toastShow("下单前请先选择标签样式奥~");
                        return;
                    }
                    //已选中的标签
                    if (adapter.getCheckedNum() > 0) {
                        // Copies the checked items into a new list kept as the purchase list, then
                        // opens the confirm screen with the style object. A result of 9898 from
                        // that screen closes this one.
                        List<Lable> shoppinglablesbuy = new ArrayList<>();
                        for (Lable l : adapter.getListdata()) {
                            if (l.isCheck()) {
                                shoppinglablesbuy.add(l);
                            }
                        }
                        appRequestInfo.setShoppinglablesbuy(shoppinglablesbuy, false);
                        intent = new Intent(this, ConfirmBuyLableActivity.class);
                        intent.putExtra("tagStyle", content);
                        startActivityForResult(intent, 789);
                    } else {
                        toastShow("下单前请先选择标签奥~");
                    }
                }
                break;
            case R.id.re_lable_style:
                //购物车下单 选择标签样式
                intent = new Intent(this, ChooseLableStyleActivity.class);
                // Both child screens share request code 789, so onActivityResult tells them apart
                // only by result code.
                startActivityForResult(intent, 789);
                break;
        }
    }

    /**
     * Recomputes everything derived from the adapter's list: the number of checked kinds (num),
     * their total quantity (allnum), the select-all state, the count texts, the bill button label
     * and the payable price. Every handler that changes items or mode calls it afterwards.
     */
    private void refreshUI() {
        //刷新选中数量 和价格
        List list = adapter.getListdata();
        int num = 0;//选中的标签种类
        int allnum = 0;//选中的标签数量
        for (int i = 0; i < list.size(); i++) {
            if (((Lable) list.get(i)).isCheck()) {
                num++;
                allnum += ((Lable) list.get(i)).getChooseNum();
            }
        }
        // Starts true and drops to false at the first unchecked item, so an empty cart shows
        // select-all as checked.
        boolean isCheckAll = true;
        //判断当前选中状态
        for (int i = 0; i < list.size(); i++) {
            if (((Lable) list.get(i)).isCheck() == false) {
                isCheckAll = false;
                break;
            }
        }
        if (isCheckAll) {
            UiUtils.loge("当前状态---全选");
            checkboxAll.setTag(2);
            checkboxAll.setImageResource(R.mipmap.ic_sku_checked);
        } else {
            UiUtils.loge("当前状态---非  全选");
            checkboxAll.setTag(1);
            checkboxAll.setImageResource(R.mipmap.ic_sku_unchecked);
        }
        //刷新标签种类数以及数量
        tvLableCount.setText(String.format(getResources().getString(R.string.shop_cart_str), num, allnum));
        //刷新全选按钮处的选中计数
        tvCheckAllCount.setText(String.format(getResources().getString(R.string.shop_cart_choose_count), num));
        // In edit mode the button keeps its delete label instead of the bill count.
        if ((int) tvRight.getTag() == 0) {
            btnBill.setText(getResources().getString(R.string.delete_choose));
        } else {
            btnBill.setText(String.format(getResources().getString(R.string.bill_num), allnum));
        }
        //按标签数量计算
        if (content != null) {
            //刷新结算处的应付价格
            if (content.getPayRule() == 1) {
                //满赠标签数
                if (allnum > content.getNum()) {
                    allnum = allnum - content.getNum();
                } else {
                    allnum = 0;
                }
            }
            // With pay rule 1, getNum() items are free. For 12 checked items, 10 free and a price
            // of 2.5, the payable amount is 2 × 2.5 = 5.00; with 8 items it drops to 0 and shows
            // 0.00. Other rules charge allnum × price. allnum is reduced only after the button
            // text is set, so the label still shows the full count.
            double aDouble = allnum * content.getPrice();
            tvPriceCount.setText("￥" + UiUtils.getTwoDecimal(aDouble));
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    /**
     * Result 787 comes from the style chooser and carries styleId and name. The id is also written
     * into content, so the style passed to the confirm screen matches the choice. Result 9898
     * comes back from the confirm screen after ordering; this screen then passes 9899 to its own
     * caller and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //标签样式选择页面返回
        if (resultCode == 787) {
            //标签选择返回数据。
            lableStyleId = data.getIntExtra("styleId", 0);
            UiUtils.log("返回标签样式结果：" + lableStyleId);
            tvLableStyle.setText(data.getStringExtra("name"));
            if (content != null) {
                content.setId(lableStyleId);
            }
        }
        if (resultCode == 9898) {
            //标签下单、充值页面
            setResult(9899);
            finish();
        }

    }

    @Override
    public void setTagStyle(TagStyle content) {
        // A non-zero id means the server already has a style for this user, so the style row is
        // hidden and that id replaces lableStyleId. With id 0 the row stays visible for the user
        // to pick a style.
        if (content.getId() != 0) {
            //已经选择标签样式  要覆盖当前lableStyleId
            reLableStyle.setVisibility(View.GONE);
            lableStyleId=content.getId();
        }
        this.content = content;
        tvUnitPrice.setText(String.format(getResources().getString(R.string.lable_unit_price), UiUtils.getTwoDecimal(content.getPrice())));
        // Pay rule 1 shows the free-label offer text built from getCount() and getNum(); other
        // rules clear it.
        if (content.getPayRule() == 1) {
            tvPriceTest.setText(String.format(getResources().getString(R.string.lable_free_count), content.getCount(), content.getNum()));
        } else {
            tvPriceTest.setText("");
        }
        // Prices stay blank until this point, because refreshUI computes them only once content is
        // set.
        refreshUI();
    }
}
