/*
 * Shows the current shop's employees in a list and routes taps to the add and detail screens.
 * onResume asks the presenter for the list each time the screen becomes visible, and the presenter
 * calls back getEmployeesList. That callback switches between the list and an empty placeholder
 * and passes the items to the adapter. Tapping a row opens EmpInfoActivity with that employee's
 * id. The add button in the header opens EmpCreateActivity only when AppRequestInfo.userType is
 * not 2.
 */
package com.meltara.onefox.ui.my.employees;

import android.content.Intent;
import android.os.Bundle;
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

import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.empAccount.empCreate.EmpCreateActivity;
import com.meltara.onefox.ui.empAccount.empInfo.EmpInfoActivity;
import com.meltara.onefox.ui.empAccount.empList.Emp;
import com.meltara.onefox.ui.empAccount.empList.EmpListAdapter;

import java.util.List;

/**
 * 我的-员工列表
 */
public class EmployeesActivity extends MvpActivity<EmployeesPresenter> implements EmployeesView, EmpListAdapter.OnItemClickListener {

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
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.head_top)
    RelativeLayout headTop;

    /**
     * Reused for each navigation; it is rebuilt before every startActivity call.
     */
    private Intent intent;
    /**
     * Created in onCreate and given this activity as its row-click listener, so it must exist
     * before the first getEmployeesList callback.
     */
    EmpListAdapter adapter;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;

    @Override
    protected EmployeesPresenter createPresenter() {
        return new EmployeesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_list);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set; the @BindView fields used below are null until then.
        ButterKnife.bind(this);

        tvTitle.setText(R.string.emp_title);
        tvEmpty.setText(getResources().getString(R.string.tv_empty));
        imgEmpty.setImageResource(R.mipmap.ic_empty1);
        // This layout's submit button plays no part in the list screen.
        SubmitButton.setVisibility(View.GONE);
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EmpListAdapter(this);
        listview.setAdapter(adapter);
        // Row taps come back to onItemClick with the tapped Emp.
        adapter.setOnItemClickListener(this);
        // user type 2 may not add employees
        if (2 != AppRequestInfo.userType) {
            tvRight.setBackgroundResource(R.mipmap.add_customer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the list after the create or detail screens
        // close.
        mvpPresenter.getEmployeesList();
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
    public void loginTokenFailure() {
        // Hands an expired-login response to the inherited againLogin.
        againLogin();
    }

    @Override
    public void getEmployeesList(BaseData<List<Emp>> baseData) {
        // One or more items show the RecyclerView; zero items hide it and show the empty image and
        // text instead.
        if(baseData.getContent().size()>0){
            liEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }else {
            liEmpty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
        // The adapter gets the content in both branches, so it always matches the latest reply.
        adapter.setData(baseData.getContent(), false);
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered:
                // The header button stays clickable for user type 2, but the tap does nothing.
                if (2 != AppRequestInfo.userType) {
                    intent = new Intent(this, EmpCreateActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(Emp emp) {
        intent = new Intent(this, EmpInfoActivity.class);
        // The intent carries an action string as well as the employee id from the tapped row.
        intent.setAction("注销");
        intent.putExtra("empId",emp.getId());
        startActivity(intent);
    }
}
