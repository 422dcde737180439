/*
 * Lets the user enter a phone number with a numeric keyboard and save it. The "type" and "id"
 * intent extras decide where the number goes. Types 0 and 1 use the presenter's setPhone, and type
 * 2 posts a JSON customer record through saveCustomer. The number must be non-empty and accepted
 * by ConfigureUtil.isPhoneNumber before any request. Results come back through setPhoneOK or
 * updataOK, and updataOK returns the number to the calling activity.
 */
package com.meltara.onefox.ui.ShopInfo.edit_phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.widget.NOEmojiEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPhoneActivity extends MvpActivity<EditPhonePresenter> implements EditPhoneView {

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
    @BindView(R.id.name)
    NOEmojiEditText name;
    //0修改个人电话  1 修改员工电话 2 会员信息修改
    private int type=0;
    /**
     * Record id from the "id" extra, 0 when absent; sent as text for type 1 and as the JSON "id"
     * for type 2, and not used for type 0.
     */
    private int id=0;
    /**
     * Text submitted by the last save click, kept so updataOK can put it into the result intent
     * after the asynchronous reply.
     */
    private String  phone="";
    @BindView(R.id.clean_input)
    ImageView cleanInput;
    @BindView(R.id.input_hint)
    TextView inputHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_edit_shopname layout; initViews relabels it for phone entry.
        setContentView(R.layout.activity_edit_shopname);
        // Binding must come before initViews, because initViews touches the bound views.
        ButterKnife.bind(EditPhoneActivity.this);
        type=getIntent().getIntExtra("type",0);
        // For a type other than 0, 1 or 2, a valid number triggers no request.
        id=getIntent().getIntExtra("id",0);
        initViews();

    }

    private void initViews() {
        inputHint.setVisibility(View.VISIBLE);
        // Unlike the email screen, the hint row here shows the input_hint_2 text.
        inputHint.setText(R.string.input_hint_2);
        tvTitle.setText(R.string.shop_phone);
        tvRight.setText(R.string.save);
        cleanInput.setVisibility(View.INVISIBLE);
        name.setHint(R.string.phone_input);
        // Sets the field to a number input type, which brings up a numeric keyboard.
        name.setInputType(InputType.TYPE_CLASS_NUMBER);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field holds at least one character.
                cleanInput.setVisibility( editable.length()==0?View.INVISIBLE:View.VISIBLE);
            }
        });
    }

    @Override
    protected EditPhonePresenter createPresenter() {
        return new EditPhonePresenter(this);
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

    /**
     * Dispatches on the clicked view's id for the back area, the save area and the clear icon.
     */
    @OnClick({R.id.relativeBack, R.id.relactiveRegistered,R.id.clean_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_input:
                name.setText("");
                break;
            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered:
                // Reads the current text at click time; this same string is validated, sent and
                // later returned.
                phone= name.getText().toString();
                // Empty input is rejected before the format check, so it gets must_not_null
                // instead of phone_num_error.
                if (StringUtils.isEmpty(phone)) {
                    toastShow(R.string.must_not_null);
                    break;
                }
                // A number passes only if ConfigureUtil.isPhoneNumber accepts it.
                if (!ConfigureUtil.isPhoneNumber(phone)){
                    toastShow(R.string.phone_num_error);
                    break;
                }
                // setPhone calls showLoading again itself; the type 2 path depends on this call
                // alone.
                showLoading();
                if (type==0) {
                    // Type 0 uses AppRequestInfo.empid as the user id instead of the intent id.
                    mvpPresenter.setPhone(AppRequestInfo.empid, phone, type);
                } else if (type==1) {
                    // Type 1 sends the intent id as text; for example, 7 becomes "7".
                    mvpPresenter.setPhone(id + "", phone, type);
                }else if (type==2) {
                    // Builds an object like {"id":7,"phone":<typed digits>} for saveCustomer.
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("id",id);
                        jsonObject.put("phone",phone);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mvpPresenter.saveCustomer(jsonObject.toString());
                    // Logged after the request is started, so the log line follows the
                    // saveCustomer call.
                    UiUtils.log("修改会员电话："+id);
                }
                break;
        }
    }

    @Override
    public void setPhoneOK(BaseData data) {
        if (data.getCode()==0) {
            toastShow(R.string.updataOK);
            finish();
        }else{
            toastShow(data.getMsg());
        }
    }

    @Override
    public void updataOK(BaseData data) {
        Intent intent=new Intent();
        intent.putExtra("phone",phone);
        setResult(0X0f,intent);
        toastShow(R.string.updataOK);
        finish();
    }
}
