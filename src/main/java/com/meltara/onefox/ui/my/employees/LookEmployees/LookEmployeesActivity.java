/*
 * Employee detail screen whose header right button reads as cancellation. The back button finishes
 * the screen. The header button opens CancleEmployeesActivity with request code 1 and passes on
 * the empId this screen received. When that screen returns result 4, this screen finishes as well,
 * so the user drops back past both screens. The presenter is created through createPresenter.
 */
package com.meltara.onefox.ui.my.employees.LookEmployees;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.my.employees.Employees;

/**
 * 我的-员工 - 已存在的员工
 */
public class LookEmployeesActivity extends MvpActivity<LookEmployeesPresenter> implements LookEmployeesView {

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
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.userNum)
    TextView userNum;
    @BindView(R.id.userNumLay)
    TextView userNumLay;
    @BindView(R.id.userLayout)
    RelativeLayout userLayout;
    @BindView(R.id.t_canLookPrice)
    TextView tCanLookPrice;
    @BindView(R.id.canLookPrice)
    CheckBox canLookPrice;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.emil)
    TextView emil;
    @BindView(R.id.edit_emil)
    TextView editEmil;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;
    /**
     * Reused for the cancel navigation and rebuilt on each tap.
     */
    private Intent intent;

    @Override
    protected LookEmployeesPresenter createPresenter() {
        return new LookEmployeesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_info);
        ButterKnife.bind(this);
        // initView relies on the views bound by the call just above.
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.employee_information);
        tvRight.setText(R.string.cancellation);
        // This shared detail layout's submit button is not used on this screen.
        SubmitButton.setVisibility(View.GONE);
        // Makes the price-visibility checkbox able to take focus.
        canLookPrice.setFocusable(true);
    }


    @OnClick({R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();

                break;
            case R.id.relactiveRegistered:
                intent = new Intent(this, CancleEmployeesActivity.class);
                // Hands on the id this screen was opened with; 0, the cancel screen's default, when
                // none was given.
                intent.putExtra("empId", getIntent().getIntExtra("empId", 0));
                // Request code 1 is the value onActivityResult checks before closing this screen.
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4 is set by CancleEmployeesActivity only after its own verification step returned
        // result 3, so this screen closes only on a completed cancellation.
        if ((1 == requestCode) && (4 == resultCode)) {
            this.finish();
        }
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

    }

    @Override
    public void getEmployees(BaseData<Employees> baseData) {

    }


}
