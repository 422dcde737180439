/*
 * Asks for a password before either changing the password or writing off an employee account.
 * Submitting sends the typed password to PasVerifyPresenter, which verifies it. When the intent
 * action is "修改密码" the presenter then calls back setNewPsw; otherwise it runs the write-off and
 * calls back getEmployeesCancel. The "empId" and "type" extras read in onCreate set the title and
 * button text and choose which account is written off.
 */
package com.meltara.onefox.ui.my.employees.pasverify;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Login.findBack.FindBackActivity;
import com.meltara.onefox.ui.Login.findBack.setNewPassWord.SetNewPassWordActivity;

public class PasVerifyActivity extends MvpActivity<PasVerifyPresenter> implements PasVerifyView{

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
    @BindView(R.id.shopId)
    TextView shopId;
    @BindView(R.id.userId)
    TextView userId;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.txtPas)
    EditText txtPas;
    @BindView(R.id.lookPas)
    ImageView lookPas;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.findBack)
    TextView findBack;

    /**
     * Employee id from the "empId" extra, forwarded to the write-off request and to
     * SetNewPassWordActivity.
     */
    private String empId="";
    /**
     * 0 shows the old-password title with a next button; any other value shows the verify title
     * with a submit button.
     */
    private int type = 0;

    @Override
    protected PasVerifyPresenter createPresenter() {
        return new PasVerifyPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pas_verify);
        ButterKnife.bind(this);
        // Tag 0 means the password is masked and 1 means it is visible; it must be set here
        // because the click handler unboxes the tag as an Integer.
        lookPas.setTag(0);

        empId = getIntent().getStringExtra("empId");
        type = getIntent().getIntExtra("type",0);
        if (type==0){
            tvTitle.setText(R.string.old_pasVerify);
            submitButton.setText(getResources().getString(R.string.next));
        }else {
            tvTitle.setText(R.string.pasVerify);
            submitButton.setText(getResources().getString(R.string.submit));
        }

        //给TextView加下划线
        TextPaint findBackPaint = findBack.getPaint();
        findBackPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String mgs) {
        toastShow(mgs);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void getEmployeesCancel(BaseData baseData) {
        showMgs("注销成功");
        // Result code 3 reports to the starting activity that the account was written off.
        setResult(3);
        finish();
    }

    @Override
    public void setNewPsw() {
        Intent intent = new Intent(this, SetNewPassWordActivity.class);
        intent.putExtra("empId",empId);
        // This is the same action string the presenter checks, so the next screen receives it as
        // its action.
        intent.setAction("修改密码");
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.findBack, R.id.lookPas, R.id.relativeBack, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //忘记密码
            case R.id.findBack:
                Intent intent = new Intent(this, FindBackActivity.class);
                startActivity(intent);
                break;
            //查看密码
            case R.id.lookPas:
                if ((Integer) lookPas.getTag() == 0){
                    lookPas.setTag(1);
                    lookPas.setImageResource(R.mipmap.visible_pas);
                    // The plain text class without the password variation makes the characters
                    // readable.
                    txtPas.setInputType(InputType.TYPE_CLASS_TEXT);
                }else {
                    lookPas.setImageResource(R.mipmap.invisible_pas);
                    // Adding the password variation masks the input again.
                    txtPas.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    lookPas.setTag(0);
                }
                break;
            //返回
            case R.id.relativeBack:
                finish();
                break;
            //提交
            case R.id.submitButton:
                String psw = txtPas.getText().toString();
                if (StringUtils.isEmpty(psw)){
                    toastShow("请输入密码");
                }else {
                    // The action chooses the flow in the presenter. Null becomes an empty string
                    // so the presenter's equals call cannot fail, and anything but "修改密码" leads to
                    // account write-off.
                    String actionName = getIntent().getAction();
                    if (StringUtils.isEmpty(actionName)){
                        actionName = "";
                    }
                    // Verification uses the static AppRequestInfo.empid with the typed password,
                    // while empId from the extra is only used for a later write-off.
                    mvpPresenter.getEmployeesCancel(AppRequestInfo.empid,psw,empId,actionName);
                }
                break;
        }
    }
}
