/*
 * Searches a shop's members by keyword, then either returns the chosen member to the calling
 * screen or opens that member's detail page. Each edit that leaves text in the field calls the
 * presenter's seachCustomer. Accepted results come back through seachCustomer(result) and replace
 * the adapter's list, and a tap on a row arrives in onMemberGradeItemClick. The intent action
 * decides what a tap does: in pick mode the Customer is returned as a result and the screen
 * closes; otherwise CustomerDetailAcitivity is started with the member's id. The clear button
 * empties the field, and the cancel button closes the screen.
 */
package com.meltara.onefox.ui.customer.SeachCustomer;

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

import com.meltara.onefox.R;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.CustomerDetail.CustomerDetailAcitivity;

import java.util.ArrayList;
import java.util.List;

public class SeachCustomerActivity extends MvpActivity<SeachCustomerPresenter> implements SeachCustomerAdapter.OnItemClickListener, SeachCustomerView {


    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recyList)
    RecyclerView recyList;
    /**
     * Holds whichever Intent was built last: the pick result, the detail page launch, or the
     * result set in onDestroy.
     */
    private Intent intent;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.searchLay)
    RelativeLayout searchLay;
    private List<Customer> mDatas = new ArrayList<>();
    private SeachCustomerAdapter adapter;

    @Override
    protected SeachCustomerPresenter createPresenter() {
        return new SeachCustomerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_customer);
        ButterKnife.bind(this);
        // Lets the search field take focus, including from a touch, so typing can start in it.
        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);
        btnCancel.setVisibility(View.VISIBLE);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text sends a new search, so typing "ab" fires requests
                // for "a" and then "ab". The presenter drops any response that does not belong to
                // the latest request.
                if (s.length() > 0) {
                    btnSearchCleanInput.setVisibility(View.VISIBLE);
                    mvpPresenter.seachCustomer(s.toString());
                } else {
                    // Emptying the field only hides the clear button; no request is sent, and the
                    // last results stay in the list.
                    btnSearchCleanInput.setVisibility(View.GONE);
                }
            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity both as its context and as its click listener, so row
        // taps arrive in onMemberGradeItemClick.
        adapter = new SeachCustomerAdapter(this);
        recyList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    /**
     * Left empty, so the presenter's hideLoading calls have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void seachCustomer(BaseData<List<Customer>> result) {
        // Passing false replaces the previous results instead of appending to them, so the list
        // shows only the latest accepted search.
        adapter.setData(result.getContent(), false);

    }


    @Override
    public void onMemberGradeItemClick(Customer customer) {
        // The action "选择会员" marks pick mode. The chosen member goes back to the caller with result
        // code 0xFFFD. Without an action, getAction() returns null and the detail page opens.
        if ("选择会员".equals(getIntent().getAction())) {
            intent = new Intent();
            // The whole Customer goes into the "data" extra, so Customer must be a type that
            // putExtra accepts.
            intent.putExtra("data", customer);
            setResult(0xFFFD, intent);
            finish();

        } else {
            intent = new Intent(this, CustomerDetailAcitivity.class);
            // Only the member id is passed, under the key "vipId".
            intent.putExtra("vipId", customer.getId());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        intent = new Intent();
        setResult(0xfffd, intent);
        super.onDestroy();
    }


    @OnClick({R.id.btn_cancel, R.id.btn_search_clean_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_search_clean_input:
                // Setting empty text fires afterTextChanged, which hides this button again without
                // sending a search.
                editSearch.setText("");

                break;
        }
    }
}
