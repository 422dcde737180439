/*
 * Shows the list of membership grades. onCreate binds the views, sets the title and gives the
 * RecyclerView a linear layout and a MemberGradeManagementAdapter. Each onResume asks the
 * presenter for the grade list. The presenter answers through setvipLevelList, which replaces the
 * adapter's rows, or through loginTokenFailure, which sends the user to log in again. The loading
 * and message callbacks are empty on this screen.
 */
package com.meltara.onefox.ui.customer.memberGrade;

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

import java.util.List;

public class MemberGradeActivity extends MvpActivity<MemberGradelPresenter> implements MemberGradeView {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRecyList)
    RecyclerView mRecyList;


    private MemberGradeManagementAdapter adapter;


    @Override
    protected MemberGradelPresenter createPresenter() {
        return new MemberGradelPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_integral);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.membership_grade_management);
        mRecyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberGradeManagementAdapter(this);
        mRecyList.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen returns to the foreground, not only on first start, so
        // the list is fetched again each time.
        mvpPresenter.getvipLevelList();
    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String string) {

    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void setvipLevelList(List<MemberGrade> data) {
        // Passing false clears the old rows before adding the new ones, so repeated onResume
        // fetches replace the list instead of appending duplicates.
        adapter.setData(data, false);

    }
}
