/*
 * Search screen for bill history or return history, picked by the int extra action: 9527001 calls
 * the bill methods of OrderHistoryPresenter and 9527003 the return methods, and any other value
 * sends no request and opens nothing. Each edit of the search text asks for a fresh first page,
 * pull-to-refresh repeats it and load-more asks for the next, always with empty start and end
 * times. The presenter answers through the OrderHistoryView methods here, which fill one
 * OrderHistoryAdapter; tapping a row opens the detail screen for the same action.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

import android.annotation.SuppressLint;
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
import com.meltara.onefox.ui.HomePage.BillOrder.orderInfo.OrderInfoActivity;
import com.meltara.onefox.ui.HomePage.pay.Order;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.ReturnDetailActivity;

//首页-开单历史搜索界面
public class OrderHistorySearchActivity extends MvpActivity<OrderHistoryPresenter> implements OrderHistoryView, OrderHistoryAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.re_top)
    RelativeLayout reTop;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.activity_order_history_search)
    RelativeLayout activityOrderHistorySearch;
    //搜索内容
    private String seach = "";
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
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;

    private Intent intent;
    private OrderHistoryAdapter adapter;

    private int action;//开单历史、退换货历史

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_search);
        ButterKnife.bind(this);

        imgEmpty.setImageResource(R.mipmap.ic_empty1);
        // Defaults to 0 when the extra is missing, which matches no case in the switches below, so
        // the screen then neither searches nor navigates.
        action = getIntent().getIntExtra("action", 0);

        //设置输入框可获取焦点
        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);

        // Registered before the adapter is created below; the watcher only uses it on later edits,
        // after onCreate has finished.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //清理输入框的图片
                if (s.length() > 0) {
                    btnSearchCleanInput.setVisibility(View.VISIBLE);
                    seach = s.toString();

                    // A request goes out on every keystroke; the presenter drops replies to all
                    // but the latest first-page request, so typing fast still ends with results
                    // for the final text.
                    switch (action) {
                        case 9527001:  //开单历史
                            mvpPresenter.getorderList("", "", seach);
                            break;
                        case 9527003: //退货历史
                            mvpPresenter.getReturnOrderList("", "", seach);
                            break;
                    }

                } else {
                    // Clearing the text empties the list and seach but sends no request, so
                    // refresh and load-more then search with an empty string.
                    btnSearchCleanInput.setVisibility(View.INVISIBLE);
                    adapter.clean();
                    seach = "";
                }
            }
        });
        btnCancel.setVisibility(View.VISIBLE);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderHistoryAdapter(this);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        tvEmpty.setText("暂无相关数据");
    }

    @Override
    protected OrderHistoryPresenter createPresenter() {
        return new OrderHistoryPresenter(this);
    }


    @OnClick({R.id.btn_cancel, R.id.btn_search_clean_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.btn_search_clean_input:
                // setText with an empty string already runs the watcher's empty branch, which
                // cleans the adapter and resets seach; the clean on the next line repeats that.
                editSearch.setText("");
                adapter.clean();
                break;
        }
    }

    @Override
    public void onItemClickListener(Order order) {
        switch (action) {
            case 9527001:
                intent = new Intent(this, OrderInfoActivity.class);
                // Both detail screens receive only the order id, under the key order_id.
                intent.putExtra("order_id", order.getId());
                startActivity(intent);
                break;
            case 9527003:
                intent = new Intent(this, ReturnDetailActivity.class);
                intent.putExtra("order_id", order.getId());
                startActivity(intent);
                break;
        }

        // Runs for any action, even when no activity was started.
        overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
    }


    @Override
    public void setOrders(HIstoryBean hIstoryBean) {
        swipeToLoadLayout.setRefreshing(false);
        // A non-empty first page replaces the list; an empty one clears the old rows and
        // shows the empty prompt.
        if (hIstoryBean.getSalesTotalList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            // Replaces rather than appends, since this is a fresh first page.
            adapter.setData(hIstoryBean.getSalesTotalList(), false);
        } else {
            adapter.clean();
            liEmpty.setVisibility(View.VISIBLE);

            switch (action) {
                case 9527001:
                    // The prompt depends on action and replaces the generic text set in onCreate.
                    tvEmpty.setText(getResources().getString(R.string.history_Billing_prompt));
                    break;
                case 9527003:
                    tvEmpty.setText(getResources().getString(R.string.history_return_prompt));
                    break;
            }
        }
    }

    @Override
    public void setMoreOrders(HIstoryBean hIstoryBean) {
        // An empty follow-up page leaves the list as it is and only stops the load-more footer.
        swipeToLoadLayout.setLoadingMore(false);
        if (hIstoryBean.getSalesTotalList().size() > 0) {
            adapter.setData(hIstoryBean.getSalesTotalList(), true);
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void getReturnOrderList(HIstoryBean hIstoryBean) {
        swipeToLoadLayout.setRefreshing(false);
        // Unlike setOrders, an empty result keeps the text tvEmpty already holds, which on a
        // return history screen is the generic one from onCreate.
        if (hIstoryBean.getSalesTotalList().size() > 0) {
            liEmpty.setVisibility(View.GONE);
            adapter.setData(hIstoryBean.getSalesTotalList(), false);
        } else {
            adapter.clean();
            liEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMoreReturnOrderList(HIstoryBean hIstoryBean) {
        swipeToLoadLayout.setLoadingMore(false);
        if (hIstoryBean.getSalesTotalList().size() > 0) {
            adapter.setData(hIstoryBean.getSalesTotalList(), true);
        }
    }


    /**
     * Loading is left empty here; progress is shown only through the swipe layout, which hiding
     * stops.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops both spinners because the same callback ends refresh and load-more requests alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void showMgs(String msg) {
        // Stops both spinners before the toast, since the message may end either kind of request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        toastShow(msg);
    }

    @Override
    public void onLoadMore() {
        // Follow-up requests use the last non-empty search text, or an empty one after the text
        // was cleared.
        switch (action) {
            case 9527001:
                mvpPresenter.getMoreOrderList("", "", seach);
                break;
            case 9527003:
                mvpPresenter.getMoreReturnOrderList("", "", seach);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh re-runs the first-page request for the current text, which also resets the
        // presenter's mum.
        switch (action) {
            case 9527001:
                mvpPresenter.getorderList("", "", seach);
                break;
            case 9527003:
                mvpPresenter.getReturnOrderList("", "", seach);
                break;
        }
    }


}
