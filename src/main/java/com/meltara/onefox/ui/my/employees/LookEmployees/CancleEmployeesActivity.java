/*
 * Confirmation screen for cancelling one employee account. It reads empId from the intent that
 * started it. The submit button passes control to PasVerifyActivity with request code 2. When that
 * screen returns result 3, this one sets result 4 and finishes. LookEmployeesActivity waits for
 * result 4 on its own request and then closes too.
 */
package com.meltara.onefox.ui.my.employees.LookEmployees;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.my.employees.pasverify.PasVerifyActivity;

/**
 * 我的-员工信息-注销员工
 */
public class CancleEmployeesActivity extends BaseActivity {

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
    @BindView(R.id.submitButton)
    TextView submitButton;

    /**
     * Stays 0 when the starting intent carries no empId extra.
     */
    private int empId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_cancel_emp);
        ButterKnife.bind(this);
        // Read as an int here but forwarded as a String below, so the verify screen receives text
        // such as "42".
        empId = getIntent().getIntExtra("empId", 0);
        tvTitle.setText("注销账号");
    }

    @OnClick({R.id.relativeBack, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.submitButton:
                // Reusing the incoming intent keeps any extras it already held. The type and empId
                // extras are added, and setClass retargets the same intent to the verify screen.
                Intent intent = getIntent();
                intent.putExtra("type", 1);
                intent.putExtra("empId", empId + "");
                intent.setClass(this, PasVerifyActivity.class);
                // Request code 2 is what onActivityResult matches when the verify screen returns.
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair request 2 and result 3 closes this screen; any other result, such as
        // backing out of verification, leaves it open.
        if ((2 == requestCode) && (3 == resultCode)) {
            // Result 4 is the value LookEmployeesActivity checks before closing itself.
            setResult(4);
            this.finish();
        }
    }
}
