/*
 * Lets a user create a staff account by entering a name and a password. Two text watchers keep
 * canSubmit up to date: submitting is allowed only when the name is non-empty and the password has
 * at least six characters, and the submit button's colour shows which state applies. Tapping
 * submit sends shopId, the name and the password to EmpCreatPresenter. On success, creatOK opens
 * EmpInfoActivity with the new employee's id and closes this screen. The eye icon shows or hides
 * the password, using its view tag to hold the current state.
 */
package com.meltara.onefox.ui.empAccount.empCreate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.empAccount.empInfo.EmpInfoActivity;
import com.meltara.onefox.ui.empAccount.empList.Emp;

public class EmpCreateActivity extends MvpActivity<EmpCreatPresenter> implements EmpCreateView {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.create_emp_name)
    EditText createEmpName;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.lookPas)
    ImageView lookPas;
    @BindView(R.id.li_create)
    LinearLayout liCreate;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;

    /**
     * Only the two text watchers change this flag. The submit click reads it and does nothing
     * while it is false, so the button stays on screen but has no effect.
     */
    private boolean  canSubmit=false;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_create);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.create_staff);
        createEmpName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher checks both fields, because editing either one can change the
                // result. For example, a one-letter name with a 5-character password stays
                // disabled until a sixth character is typed into psw.
                if (editable.length() > 0 && psw .getText().length()>=6) {
                    canSubmit=true;
                    SubmitButton.setBackgroundColor(getResources().getColor(R.color.fox_333));
                }else{
                    canSubmit=false;
                    SubmitButton.setBackgroundColor(getResources().getColor(R.color.fox_bbb));
                }
            }
        });
        psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the name watcher, checked from the password side so that typing the
                // fields in either order ends in the same state.
                if (editable.length() >= 6 && createEmpName.getText().length()>0) {
                    canSubmit=true;
                    SubmitButton.setBackgroundColor(getResources().getColor(R.color.fox_333));
                }else{
                    canSubmit=false;
                    SubmitButton.setBackgroundColor(getResources().getColor(R.color.fox_bbb));
                }

            }
        });

        // With the tag starting at 1, the first tap takes the else branch, which sets the tag to 0
        // and switches psw to the password input type.
        lookPas.setTag(1);

    }

    @Override
    protected EmpCreatPresenter createPresenter() {
        return new EmpCreatPresenter(this);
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
    public void showMgs(String string) {
        toastShow(string);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void creatOK(BaseData<Emp> data) {
        // The new employee's id is read from the response content. A null content here would throw
        // before the next screen starts.
        intent=new Intent(EmpCreateActivity.this,EmpInfoActivity.class);
        intent.putExtra("empId",data.getContent().getId());
        startActivity(intent);
        // Finishing after startActivity removes this form from the back stack, so pressing back in
        // EmpInfoActivity does not return to it.
        finish();
    }


    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.lookPas, R.id.SubmitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;


            case R.id.lookPas:
                // The tag is cast to Integer, so it must already hold an int before any tap;
                // onCreate sets it. A tag of 0 makes this tap switch to plain text input with the
                // visible icon.
                if ((Integer) lookPas.getTag() == 0) {
                    lookPas.setTag(1);
                    lookPas.setImageResource(R.mipmap.visible_pas);
                    psw.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    lookPas.setTag(0);
                    lookPas.setImageResource(R.mipmap.invisible_pas);
                    // The password variation only masks the characters when combined with
                    // TYPE_CLASS_TEXT, as it is here.
                    psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

            case R.id.SubmitButton:
                // Prevents a request unless the watchers last saw a non-empty name and a password
                // of at least six characters.
                if (canSubmit) {
                    // shopId is turned into a string by concatenating it with an empty string.
                    mvpPresenter.addPeracc(AppRequestInfo.shopId+"",createEmpName.getText().toString(),psw.getText().toString());

                }
                break;

        }
    }
}
