/*
 * Lets a signed-in user enter a new password twice and sends it through ResetPasswordPresenter
 * once both entries are non-empty and equal. Eye icons switch each field between masked and plain
 * text. The presenter reports back through the ResetPasswordView callbacks: resetOK opens the next
 * screen chosen by AppRequestInfo.userType, and loginTokenFailure sends the user back to log in.
 * Each eye icon keeps its visibility state in its view tag, which onCreate must set before any
 * click is handled.
 */
package com.meltara.onefox.ui.Login.ChangePSW;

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
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.ShopInfo.ShopInfoActivity;

public class ResetPasswordActivity extends MvpActivity<ResetPasswordPresenter> implements ResetPasswordView {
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
    @BindView(R.id.new_psw)
    EditText newPsw;
    @BindView(R.id.lookPas_new)
    ImageView lookPasNew;
    @BindView(R.id.new_psw_again)
    EditText newPswAgain;
    @BindView(R.id.lookPas_again)
    ImageView lookPasAgain;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.reset_psw);
        // Sets both tags to 0 (masked). The click handler casts getTag() to int, so a missing tag
        // would throw a NullPointerException on unboxing at the first tap.
        lookPasNew.setTag(0);
        lookPasAgain.setTag(0);
    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @OnClick({R.id.SubmitButton, R.id.relativeBack, R.id.lookPas_new, R.id.lookPas_again, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.lookPas_new:
                // Tag 0 means the text is masked, so this switches to plain TYPE_CLASS_TEXT and
                // stores 1. Any other value restores the password variation and stores 0 again, so
                // repeated taps alternate.
                if ((int) lookPasNew.getTag() == 0) {
                    lookPasNew.setTag(1);
                    lookPasNew.setImageResource(R.mipmap.visible_pas);
                    newPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    lookPasNew.setImageResource(R.mipmap.invisible_pas);
                    newPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    lookPasNew.setTag(0);
                }
                break;
            case R.id.lookPas_again:
                // Same toggle as for the first field, tracked separately so each field can be
                // shown or hidden on its own.
                if ((int) lookPasAgain.getTag() == 0) {
                    lookPasAgain.setTag(1);
                    lookPasAgain.setImageResource(R.mipmap.visible_pas);
                    newPswAgain.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    lookPasAgain.setImageResource(R.mipmap.invisible_pas);
                    newPswAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    lookPasAgain.setTag(0);
                }
                break;
            case R.id.SubmitButton:
                String psw = newPsw.getText().toString();
                String again = newPswAgain.getText().toString();
                // Checks run in order and stop at the first failure, so an empty first field is
                // reported even when the second is also empty. For "abc" and "abd", both fields
                // are filled and the mismatch toast is shown.
                if (StringUtils.isEmpty(psw)) {
                    toastShow(R.string.toast_notinput);
                    return;
                } else if (StringUtils.isEmpty(again)) {
                    toastShow(R.string.toast_notinput2);
                    return;
                } else if (!psw.equals(again)) {
                    toastShow(R.string.toast_notinput3);
                    return;
                }
                // The numeric employee id becomes a string by concatenation. Both entries are
                // sent, although they are already known to match here.
                mvpPresenter.resetpassword(AppRequestInfo.empid+"", psw, again);
                break;
        }
    }

    /**
     * 登录验证失败
     */
    @Override
    public void loginTokenFailure() {
        // Called by the presenter when the server answers with code 2.
        againLogin();

    }

    @Override
    public void resetOK(BaseData data) {
        // Any userType other than 2 goes to ShopInfoActivity with shopType 0, and userType 2 goes
        // straight to MainActivity. This screen is not finished, so it stays on the back stack.
        if(AppRequestInfo.userType!=2){
            intent = new Intent(ResetPasswordActivity.this, ShopInfoActivity.class);
            intent.putExtra("shopType",0);
            startActivity(intent);
        }else{
            intent = new Intent(ResetPasswordActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The loading and message callbacks are empty, so the presenter's calls to them, including
     * server error text, produce nothing visible on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMgs(String mgs) {
    }


}
