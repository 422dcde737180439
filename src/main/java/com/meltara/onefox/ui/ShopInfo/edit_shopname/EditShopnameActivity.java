/*
 * Screen for editing a single name: a shop's, an employee's or a member's, chosen by the "type"
 * intent extra. onCreate reads type and id, then initViews sets the title, the hint and the
 * clear-button toggle. Tapping save validates the text and calls the matching presenter method.
 * The presenter answers through setShopNameOK or updataOK, which both toast and finish; the member
 * path also hands the new name back to the caller.
 */
package com.meltara.onefox.ui.ShopInfo.edit_shopname;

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
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.widget.NOEmojiEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置店铺、员工或会员名字
 */
public class EditShopnameActivity extends MvpActivity<EditShopNamePresenter> implements EditShopNameView {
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
    /**
     * Read once in onCreate. Any value other than 0 gets the generic name title, and only 0, 1 and
     * 2 send a request.
     */
    private int type = 0;//0表示修改店铺名字，1表示修改员工名字，2表示修改会员名字
    /**
     * Employee or member id from the intent, defaulting to 0. Shop renames ignore it and send
     * AppRequestInfo.shopId instead.
     */
    private int id = 0;
    /**
     * Kept as a field so that updataOK, which runs after the asynchronous reply, can return the
     * text that was submitted.
     */
    private String namestr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shopname);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        initViews();
    }

    private void initViews() {
        inputHint.setVisibility(View.VISIBLE);
        inputHint.setText(R.string.input_hint_1);
        if (type == 0) {
            tvTitle.setText(R.string.club_name);
        } else {
            tvTitle.setText(R.string.name);
            name.setHint(R.string.user_name_input_hint);
        }
        tvRight.setText(R.string.save);
        // Starts hidden because the field starts empty; the watcher below shows it whenever there
        // is text.
        cleanInput.setVisibility(View.INVISIBLE);

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final length matters, so clearing the text through the clean_input
                // button also hides that button again.
                if (s.length() == 0) {
                    cleanInput.setVisibility(View.INVISIBLE);
                } else {
                    cleanInput.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected EditShopNamePresenter createPresenter() {
        return new EditShopNamePresenter(this);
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
    public void showMgs(String mgs) {
        toastShow(mgs);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.clean_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered:
                namestr = name.getText().toString();
                // Checks run in order: empty, then the shop minimum of 4, then the general minimum
                // of 2, with length counted in UTF-16 units. For example, "abc" is rejected for a
                // shop (3 < 4) but accepted for an employee or member, while "a" is rejected for
                // every type.
                if (StringUtils.isEmpty(namestr)) {
                    toastShow(R.string.must_not_null);
                    return;
                } else if (type == 0 && namestr.length() < 4) {
                    toastShow("输入长度有误，请重新输入");
                    return;
                } else if (namestr.length() < 2) {
                    toastShow("输入长度有误，请重新输入");
                    return;
                } else {
                    // Loading is shown before dispatch; saveCustomer depends on this because it
                    // never shows loading itself.
                    showLoading();
                    if (type == 0) {//0表示修改店铺名字，其他表示修改店员或会员名字
                        mvpPresenter.setShopName(AppRequestInfo.shopId, namestr);
                    } else if (type == 1) {
                        mvpPresenter.setEmpName(id, namestr);
                    } else if (type == 2) {
                        // The member is sent as a JSON string holding only id and name. put throws
                        // only for a null key or a non-finite number, and neither can occur here.
                        JSONObject customer = new JSONObject();
                        try {
                            customer.put("id", id);
                            customer.put("name", namestr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mvpPresenter.saveCustomer(customer.toString());
                        UiUtils.log("修改会员名：" + id);
                    }
                }
                break;
            case R.id.clean_input:
                // Setting empty text fires the watcher, which hides this button.
                name.setText("");
                break;
        }
    }

    @Override
    public void setShopNameOK(BaseData baseData) {
        // No result is set, so after a shop or employee rename the caller receives RESULT_CANCELED
        // and no data.
        toastShow(R.string.updataOK);
        finish();
    }

    @Override
    public void updataOK(BaseData result) {
        toastShow(R.string.updataOK);
        Intent it = new Intent();
        it.putExtra("name", namestr);
        // The caller gets result code 11 and, under "name", the text that was validated when save
        // was tapped, not whatever the field holds now.
        setResult(11, it);
        finish();
    }
}
