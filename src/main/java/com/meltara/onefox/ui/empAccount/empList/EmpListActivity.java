/*
 * Shows the current shop's employees in a vertical RecyclerView and opens the detail or creation
 * screens from it. onCreate binds the views and installs EmpListAdapter with this activity as its
 * item click listener. onResume asks EmpListPresenter for the list, and the presenter's success
 * callback hands the rows to the adapter. Tapping a row opens EmpInfoActivity with that employee's
 * id, and the submit button opens EmpCreateActivity.
 */
package com.meltara.onefox.ui.empAccount.empList;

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
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.empAccount.empCreate.EmpCreateActivity;
import com.meltara.onefox.ui.empAccount.empInfo.EmpInfoActivity;

import java.util.List;

/**
 * 员工账号列表
 */
public class EmpListActivity extends MvpActivity<EmpListPresenter> implements EmpListView, EmpListAdapter.OnItemClickListener {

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
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;

    EmpListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_list);
        // Binding must come after setContentView so the annotated fields find their views; a
        // required id missing from the layout makes binding throw.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.emp_list_title);

        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EmpListAdapter(this);
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // Requesting the list in onResume rather than onCreate reloads it each time the screen
        // comes back to the front, for example after returning from creating an employee.
        super.onResume();
        //读取该商铺员工列表
        mvpPresenter.perList(AppRequestInfo.shopId + "");
    }


    @Override
    protected EmpListPresenter createPresenter() {
        return new EmpListPresenter(this);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.SubmitButton})
    public void onViewClicked(View view) {
        // Only the back and submit ids have cases; a click on relactiveRegistered, which is also
        // bound to this method, matches neither case and does nothing.
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;

            case R.id.SubmitButton:
                //跳转至员工信息创建
                startActivity(new Intent(this, EmpCreateActivity.class));
                break;
        }
    }

    @Override
    public void perListOK(BaseData<List<Emp>> retun) {
        // An empty list clears the adapter's previous rows.
        adapter.setData(retun.getContent(), false);
    }


    @Override
    public void onItemClick(Emp emp) {
        // getIntent returns the intent that started this screen, so its existing extras are passed
        // on to EmpInfoActivity along with empId.
        Intent intent = getIntent();
        intent.setClass(this, EmpInfoActivity.class);
        intent.putExtra("empId", emp.getId());
        startActivity(intent);
    }

    /**
     * The loading and message callbacks are empty here, so this screen shows no progress indicator
     * or error text.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String s) {

    }
}
