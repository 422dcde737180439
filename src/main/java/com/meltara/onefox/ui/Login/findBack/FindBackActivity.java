/*
 * Runs password recovery in two steps: request a verification code for a phone number or email,
 * then submit that code. On success it opens SetNewPassWordActivity and closes itself when that
 * screen reports success. The send-code reply supplies empId, which is the only link between the
 * steps, because verifyCode and the next screen receive it rather than the account text. Sending
 * disables the send button and starts a once-a-second countdown on it, which re-enables the button
 * when it runs out; a failed send shortens that countdown.
 */
package com.meltara.onefox.ui.Login.findBack;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Login.findBack.setNewPassWord.SetNewPassWordActivity;

public class FindBackActivity extends MvpActivity<FindBackPresenter> implements FindBackView{
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.u_phone_emil)
    EditText uPhoneEmil;
    @BindView(R.id.u_code)
    EditText uCode;
    @BindView(R.id.btn_send_verification)
    TextView btnSendVerification;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;
    /** 手机号*/
    private String mobile="";
    /**
     * Verification code text, read when the user submits.
     */
    private String yanzheng="";
    private static final int WAIT_VERIFICATION_TIME = 60;
    /**
     * Seconds left in the send button's countdown, reset to 60 each time a countdown completes.
     */
    private int mWaitTimeout = WAIT_VERIFICATION_TIME;
    /** Pending countdown tick, or null when no countdown is running. */
    private Runnable mHintRunnable;
    /**获取验证码时返回的用户id*/
    private int empId=0;
    @Override
    protected FindBackPresenter createPresenter() {
        return new FindBackPresenter(this);
    }

    @Override
    public void loginTokenFailure() {
        /**登录过期  请重新登录*/
        againLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findback);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.findback);
    }

    @Override
    protected void onDestroy() {
        if (mHintRunnable != null) {
            btnSendVerification.removeCallbacks(mHintRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String mgs) {

    }

    @Override
    public void getSendCodeSuccess(BaseData<Integer> baseData) {
        // Code 0 carries the employee id in its content, which is stored for verifyCode. Any other
        // code sets the countdown to 1 so the button comes back soon: the next tick shows "0s",
        // and the one after resets the count to 60 and re-enables the button.
        if(baseData.getCode()==0){
            UiUtils.loge("获取验证码 得到的用户id："+String.valueOf(baseData.getContent()));
            empId=baseData.getContent();
        }else {
            mWaitTimeout=1;
        }
    }

    @Override
    public void verifyCodeOK(BaseData baseData) {
        // 验证通过
        Intent intent=new Intent(FindBackActivity.this,SetNewPassWordActivity.class);
        // Passes the stored empId, which is still 0 if no send-code reply with code 0 has arrived.
        intent.putExtra("empId",String.valueOf(empId));
        startActivityForResult(intent,1005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the request code used in verifyCodeOK and the result code
        // 2223 from the next screen both match.
        if(resultCode==2223&&requestCode==1005){
            /**修改成功*/
            finish();
        }
    }

    /** 定时器*/
    private void updateHintText() {
        btnSendVerification.setBackgroundResource(R.mipmap.addbill_user);
        // Shows the current count, then schedules a tick one second later. Each tick either
        // repaints with one less or ends the countdown.
        btnSendVerification.setText(String.format("%1$ds 后重新发送", mWaitTimeout));
        btnSendVerification.postDelayed(mHintRunnable = new Runnable() {

            @Override
            public void run() {
                // The post-decrement compares the old value. Starting from 60, the button reads
                // 60s down to 0s; the next tick sees 0, resets the field and re-enables the
                // button, about 61 seconds in all.
                if (mWaitTimeout-- > 0) {
                    updateHintText();
                } else {
                    mWaitTimeout = WAIT_VERIFICATION_TIME;
                    mHintRunnable = null;
                    btnSendVerification.setBackgroundResource(R.mipmap.addbill_user);
                    // 倒计时结束 重新发送
                    btnSendVerification.setText("获取验证码");
                    btnSendVerification.setEnabled(true);

                }
            }
        }, 1000);
    }
    @OnClick({R.id.SubmitButton, R.id.relativeBack,R.id.btn_send_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.btn_send_verification:
                mobile = uPhoneEmil.getText().toString();
                // An account without "@" must pass ConfigureUtil.isPhoneNumber, and one with
                // "@" must pass ConfigureUtil.isEmail. The first failing check shows its toast
                // and nothing is sent.
                if (TextUtils.isEmpty(mobile)) {
                    toastShow("帐号不能为空");
                    return;
                } else if (!mobile.contains("@") && !ConfigureUtil.isPhoneNumber(mobile)) {
                    toastShow("手机号码格式不正确");
                    return;
                } else if (mobile.contains("@") && !ConfigureUtil.isEmail(mobile)) {
                    toastShow("邮箱格式不正确");
                    return;
                }
                // The button is disabled before the countdown starts, so a second tap cannot start
                // another timer chain while this one runs.
                btnSendVerification.setEnabled(false);
                updateHintText();
                mvpPresenter.getSendCode(mobile);
                break;
            case R.id.SubmitButton:
                // 验证验证码
                mobile = uPhoneEmil.getText().toString();
                yanzheng = uCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    toastShow("帐号不能为空");
                    return;
                } else if (!mobile.contains("@") && !ConfigureUtil.isPhoneNumber(mobile)) {
                    toastShow("手机号码格式不正确");
                    return;
                } else if (mobile.contains("@") && !ConfigureUtil.isEmail(mobile)) {
                    toastShow("邮箱格式不正确");
                    return;
                } else if (TextUtils.isEmpty(yanzheng)) {
                    toastShow("验证码不能为空");
                    return;
                }
                btnSendVerification.setEnabled(mHintRunnable == null);
                // The code is checked against empId from the send-code reply, not against the
                // account text entered above.
                mvpPresenter.verifyCode(empId,yanzheng);
                break;
        }
    }


}
