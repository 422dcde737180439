/*
 * Account screen that shows the stored user name and offers a password change. onCreate reads the
 * name from the app's private preferences file. A tap on the change row opens PasVerifyActivity
 * with the current employee id.
 */
package com.meltara.onefox.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.my.employees.pasverify.PasVerifyActivity;

/**
 * 账号
 *
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.shopId)
    TextView shopId;
    @BindView(R.id.userId)
    TextView userId;
    /**
     * Opened once in onCreate using the app's shared file name.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.setting_account);
        preferences = getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
        if (preferences != null) {
            // If the "uname" key is missing, the default empty string is used, so the field shows
            // blank rather than null.
            String mobile = preferences.getString("uname", "");
            userId.setText(StringUtils.isEmpty(mobile) ? "" : mobile);
        }
    }

    @OnClick({R.id.relativeBack, R.id.ChangePas})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack: //返回
                finish();
                break;
            case R.id.ChangePas: //修改密码
                Intent intent = new Intent(AccountActivity.this, PasVerifyActivity.class);
                // PasVerifyActivity receives type 0, empId taken from AppRequestInfo.empid at
                // click time, and the action label.
                intent.putExtra("type", 0);
                intent.putExtra("empId", AppRequestInfo.empid);
                intent.setAction("修改密码");
                startActivity(intent);
                break;
        }
    }
}
