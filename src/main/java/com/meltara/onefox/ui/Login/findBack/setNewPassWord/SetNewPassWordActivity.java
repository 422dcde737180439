/*
 * Lets the user type and submit a new password for the empId passed in the launching Intent.
 * Clicks on back, the eye icon and submit all arrive in onViewClicked. The eye icon flips the
 * field between masked and plain text, and submit checks the text before asking SetNewPSWPresenter
 * to save it. On success, revisePas either opens LoginActivity or returns result 2223 to the
 * caller, depending on whether the Intent carried an action.
 */
package com.meltara.onefox.ui.Login.findBack.setNewPassWord;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Login.LoginActivity;

public class SetNewPassWordActivity extends MvpActivity<SetNewPSWPresenter> implements SetNewPSWView {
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
    @BindView(R.id.new_psw)
    EditText newPsw;
    @BindView(R.id.lookPas_new)
    ImageView lookPasNew;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;
    private String empId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pass_word);
        ButterKnife.bind(this);
        // tag 0 = password hidden, 1 = password shown
        lookPasNew.setTag(0);
        tvTitle.setText("重设密码");
        // getStringExtra yields null when the Intent has no empId extra, and that null then
        // reaches the presenter as the user id.
        empId = getIntent().getStringExtra("empId");

    }

    @OnClick({R.id.relativeBack, R.id.lookPas_new, R.id.SubmitButton})
    public void onViewClicked(View view) {
        int tag;
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.lookPas_new:
                // Reads the state stored on the icon itself; the cast relies on the Integer tag
                // set in onCreate.
                tag = (int) lookPasNew.getTag();
                if (tag == 0) {
                    lookPasNew.setTag(1);
                    lookPasNew.setImageResource(R.mipmap.visible_pas);
                    newPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    lookPasNew.setImageResource(R.mipmap.invisible_pas);
                    // Adding the password variation masks the text again, while TYPE_CLASS_TEXT
                    // alone shows it.
                    newPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    lookPasNew.setTag(0);
                }
                break;
            case R.id.SubmitButton:

                // The raw text is used without trimming, so spaces count toward the length; for
                // example, five letters plus a space pass the 6-character check.
                String trim = newPsw.getText().toString();
                if (StringUtils.isEmpty(trim)) {
                    toastShow("输入新密码");
                } else if (trim.length() < 6) {
                    toastShow("输入至少6位数密码");
                } else {
                    mvpPresenter.revisePas(empId, trim);
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override protected SetNewPSWPresenter createPresenter() {
        return new SetNewPSWPresenter(this);
    }

    @Override public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void showMgs(String s) {

    }

    @Override
    public void revisePas(BaseData baseData) {
        // A non-empty action sends the user to a new login screen. With no action, the screen
        // instead finishes with result code 2223 for the caller that started it.
        String action = getIntent().getAction();
        if (!StringUtils.isEmpty(action)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Intent intent = new Intent();
            toastShow(R.string.updataOK);
            setResult(2223, intent);
            finish();

        }
    }

    @Override
    public void hideLoading() {

    }
}
