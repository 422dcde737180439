/*
 * Shows the member grades as a list and returns the grade the user picks. The list is fetched
 * through LevelPresenter each time the screen resumes and replaces the adapter's rows. Tapping a
 * row puts that grade's id under levelId with result code 111 and closes the screen. Back closes
 * it without calling setResult, so the caller gets the default cancelled result.
 */
package com.meltara.onefox.ui.customer.addCustomer.level;

import android.content.Intent;
import android.os.Bundle;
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
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

public class CustomerLevelActivity extends MvpActivity<LevelPresenter> implements LevelView, CustomerLevelAdapter.OnItemClickListener {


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
    @BindView(R.id.listview)
    RecyclerView listview;
    CustomerLevelAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks up each
        // required view in the window and fails if any one is missing.
        setContentView(R.layout.activity_customer_level);
        ButterKnife.bind(this);
        tvTitle.setText("会员等级");
        adapter = new CustomerLevelAdapter(this);
        // The listener is registered before the adapter holds any rows, because each row's click
        // calls it directly.
        adapter.setOnItemClickListener(this);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the grades each time the screen
        // returns to the front.
        mvpPresenter.getvipLevelList();
    }

    @Override
    protected LevelPresenter createPresenter() {
        return new LevelPresenter(this);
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

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    @Override
    public void setvipLevelList(List<MemberGrade> list) {
        // more is false, so each load replaces the list instead of appending to it.
        adapter.setData(list, false);
    }

    @Override
    public void onMemberGradeItemClick(MemberGrade gl) {
        Intent intent = new Intent();
        intent.putExtra("levelId",gl.getId());
        setResult(111,intent);
        finish();
    }
}
