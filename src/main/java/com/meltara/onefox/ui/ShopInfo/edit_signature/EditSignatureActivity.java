/*
 * Lets the user edit the shop's signature. A counter under the input follows the text length, and
 * tapping save sends the text with the shop id from AppRequestInfo through EditSignaturePresenter.
 * The presenter answers through the EditSignatureView callbacks: on success the screen shows a
 * toast and closes, a code-2 reply sends the user back to log in, and any other reply is shown as
 * a toast.
 */
package com.meltara.onefox.ui.ShopInfo.edit_signature;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.meltara.onefox.widget.NOEmojiEditText;

public class EditSignatureActivity extends MvpActivity<EditSignaturePresenter> implements EditSignatureView {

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
    @BindView(R.id.input_hint)
    TextView inputHint;
    @BindView(R.id.signature)
    NOEmojiEditText signature;
    @BindView(R.id.size)
    TextView size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout; until it runs every annotated field is null.
        ButterKnife.bind(this);

        tvTitle.setText(R.string.signature);
        tvRight.setText(R.string.save);

        signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the counter from the current length after each edit, so typing 12
                // characters shows "12/100".
                size.setText(s.length() + "/100");
            }
        });

    }

    @Override
    protected EditSignaturePresenter createPresenter() {
        return new EditSignaturePresenter(this);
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

    @Override
    public void setPSOK(BaseData data) {
        // Reached only when the presenter gets result code 0; finish() then closes the editor and
        // returns to the previous screen.
        toastShow(R.string.updataOK);
        finish();
    }

    @OnClick({R.id.relactiveRegistered,R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                String sign = signature.getText().toString();
                // Text that StringUtils.isEmpty reports as empty only shows a toast and breaks
                // out, so no request is sent.
                if(StringUtils.isEmpty(sign)){
                    toastShow(R.string.must_not_null);
                    break;
                }
                // The shop id is read from the static AppRequestInfo.shopId at tap time; the
                // presenter, not this class, shows the loading indicator.
                mvpPresenter.setPS(AppRequestInfo.shopId,sign);
                break;
            case R.id.relativeBack:
                finish();
                break;

        }
    }
}
