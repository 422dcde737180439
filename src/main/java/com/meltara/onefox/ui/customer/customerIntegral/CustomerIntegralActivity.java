/*
 * Shows the member grades as a vertical list with the point rules for each grade, and asks the
 * presenter for the list each time the screen resumes. The presenter calls getIntegralList with
 * the grades, and these replace the adapter's rows. Tapping a row's edit area opens
 * EditIntegralActivity with that grade. A token failure calls againLogin.
 */
package com.meltara.onefox.ui.customer.customerIntegral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.customer.MemberGrade;
import com.meltara.onefox.ui.customer.customerIntegral.editIntegral.EditIntegralActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerIntegralActivity extends MvpActivity<CustomerIntegralPresenter> implements CustomerIntegralView,
        CustomerIntegralAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRecyList)
    RecyclerView mRecyList;

    private CustomerIntegralAdapter customerIntegralAdapter;

    private List<CustomerIntegral> data = new ArrayList<>();

    @Override
    protected CustomerIntegralPresenter createPresenter() {
        return new CustomerIntegralPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_integral);
        // Binding must come before the lines below because they use tvTitle and mRecyList, which
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);

        tvTitle.setText(R.string.point_management);
        mRecyList.setLayoutManager(new LinearLayoutManager(this));
        customerIntegralAdapter = new CustomerIntegralAdapter(this);
        mRecyList.setAdapter(customerIntegralAdapter);
        customerIntegralAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate loads the list again each time the screen comes
        // back into view, including after the edit screen closes.
        mvpPresenter.getIntegralList();
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(MemberGrade itemDatas) {

    }

    @Override
    public void onItemEditClick(MemberGrade itemDatas) {
        Intent intent = new Intent(this, EditIntegralActivity.class);
        // The grade travels under the key "MemberGrade", so the edit screen must read that same
        // key, and MemberGrade must be a type that putExtra accepts.
        intent.putExtra("MemberGrade", itemDatas);
        startActivity(intent);
    }

    @Override
    public void getIntegralList(List<MemberGrade> memberGrades) {
        // Passing false makes setData clear the old rows first, so each load replaces the list
        // instead of adding to it.
        customerIntegralAdapter.setData(memberGrades, false);
    }
}
