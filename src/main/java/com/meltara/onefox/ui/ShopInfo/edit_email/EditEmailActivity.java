/*
 * Lets the user type an email address into one text field and save it. The "type" and "id" intent
 * extras are read in onCreate and decide what the save button does. Types 0 and 1 go through the
 * presenter's setEmil call, and type 2 goes through saveCustomer as a JSON record. Input must be
 * non-empty and accepted by ConfigureUtil.isEmail before any request starts. The presenter answers
 * through setEmilOK or updataOK, and only updataOK hands the typed address back to the calling
 * activity.
 */
package com.meltara.onefox.ui.ShopInfo.edit_email;

import android.content.Intent;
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
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.widget.NOEmojiEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class EditEmailActivity extends MvpActivity<EditEmailPresenter> implements EditEmailView {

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
    @BindView(R.id.clean_input)
    ImageView cleanInput;
    @BindView(R.id.input_hint)
    TextView inputHint;
    //0设置邮箱  1 修改 2 会员信息修改
    private int type=0;
    /**
     * Record id from the "id" extra, 0 when the extra is absent; sent as a string for type 1 and
     * as the JSON "id" for type 2, and not used for type 0.
     */
    private int id=0;
    /**
     * Holds the text submitted by the last save click, so that updataOK can still read it when the
     * reply arrives later.
     */
    private String email="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared activity_edit_shopname layout; initViews then sets the title, hint and
        // button text for email.
        setContentView(R.layout.activity_edit_shopname);
        // Binding must happen before initViews, because initViews reads the bound fields.
        ButterKnife.bind(EditEmailActivity.this);
        // For a type other than 0, 1 or 2, the save button passes validation but sends no request.
        type=getIntent().getIntExtra("type",0);
        id=getIntent().getIntExtra("id",0);
        initViews();

    }

    private void initViews() {
        inputHint.setVisibility(View.VISIBLE);
        // The hint row is made visible but left with no text on this screen.
        inputHint.setText("");
        tvTitle.setText(R.string.emial);
        tvRight.setText(R.string.save);
        name.setHint(R.string.email_input);
        // The clear icon starts hidden because the field starts empty; the watcher below keeps it
        // in step with the text.
        cleanInput.setVisibility(View.INVISIBLE);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any length above zero shows the icon: typing one character makes it visible, and
                // deleting that character hides it again.
                cleanInput.setVisibility( editable.length()==0?View.INVISIBLE:View.VISIBLE);
            }
        });
    }

    @Override
    protected EditEmailPresenter createPresenter() {
        return new EditEmailPresenter(this);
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
     * One handler serves the back area, the save area and the clear icon, and switches on the
     * clicked view's id.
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
                // Reads the field at click time, so the value checked and sent is exactly what is
                // on screen.
                email= name.getText().toString();
                // The empty check runs first, so blank input gets must_not_null instead of
                // email_error.
                if (StringUtils.isEmpty(email)) {
                    toastShow(R.string.must_not_null);
                    break;
                }
                // The address is checked with ConfigureUtil.isEmail. Whatever that method
                // accepts is what passes here.
                if (!ConfigureUtil.isEmail(email)){
                    toastShow(R.string.email_error);
                    break;
                }
                // setEmil also calls showLoading itself, while the type 2 path through
                // saveCustomer relies only on this call.
                showLoading();
                if (type==0) {
                    // Type 0 sends AppRequestInfo.empid as the user id and ignores the intent id.
                    mvpPresenter.setEmil(AppRequestInfo.empid, email, type);
                } else if (type==1) {
                    // Type 1 sends the intent id as text; for example, id 42 becomes "42".
                    mvpPresenter.setEmil(id + "", email, type);
                } else if (type==2){
                    UiUtils.log("修改会员邮箱："+id);
                    // Builds an object like {"id":42,"email":<typed text>} and posts it as a
                    // string through saveCustomer.
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("id",id);
                        jsonObject.put("email",email);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mvpPresenter.saveCustomer(jsonObject.toString());
                }
                break;
        }
    }

    @Override
    public void setEmilOK(BaseData data) {
        toastShow(R.string.updataOK);
        finish();
    }

    @Override
    public void updataOK(BaseData data) {
        toastShow(R.string.updataOK);
        Intent intent=new Intent();
        intent.putExtra("email",email);
        setResult(0x11,intent);
        finish();
    }
}
