/*
 * Lets the user edit a product's discount price and the period it applies to. onCreate reads a
 * DiscountRules from the "data" extra and fills the product views plus any existing discount. The
 * price is changed through an input dialog, and the period through ChooseTimeActivity, whose
 * result arrives in onActivityResult. Submit checks the values and hands them to
 * EditDiscountRulesPresenter, which calls geteditDiscountRulesData on success.
 */
package com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRules;

/**
 * 功    能: 编辑优惠规则
 */
public class EditDiscountRulesActivity extends MvpActivity<EditDiscountRulesPresenter> implements EditDiscountRulesView {

    @BindView(com.meltara.onefox.R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.meltara.onefox.R.id.tvRight)
    TextView tvRight;
    @BindView(com.meltara.onefox.R.id.proImager)
    ImageView proImager;
    @BindView(com.meltara.onefox.R.id.pro_now_price)
    TextView proNowPrice;
    @BindView(com.meltara.onefox.R.id.pro_title)
    TextView proTitle;
    @BindView(com.meltara.onefox.R.id.pro_num)
    TextView proNum;
    @BindView(com.meltara.onefox.R.id.pro_detail)
    TextView proDetail;
    @BindView(com.meltara.onefox.R.id.name)
    TextView name;
    @BindView(com.meltara.onefox.R.id.edit_money)
    TextView editMoney;
    @BindView(com.meltara.onefox.R.id.edit_time)
    TextView editTime;
    @BindView(com.meltara.onefox.R.id.pro_code)
    TextView proCode;
    /**
     * Period bounds kept in the form the time picker returns them and sent unchanged on submit;
     * empty until a period is loaded or chosen.
     */
    private String startTime = "", endTime = "";
    /**
     * Set from an existing nonzero discount in onCreate or from the price dialog; otherwise stays
     * 0.
     */
    private float price = 0;
    private DiscountRules data;
    private int type = 0;

    @Override
    protected EditDiscountRulesPresenter createPresenter() {
        return new EditDiscountRulesPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.meltara.onefox.R.layout.activity_edit_discount_rules);
        ButterKnife.bind(this);

        tvTitle.setText(com.meltara.onefox.R.string.edit_pro_discount_rules);

        data = (DiscountRules) getIntent().getSerializableExtra("data");
        if (data != null) {
            ImageLoadUtil.loadImageError(this, data.getMainImg(), proImager, com.meltara.onefox.R.mipmap.foxcode_default);
            // A concessional price of 0 counts as no discount, leaving the label and price as they
            // are.
            if (data.getConcessionalPrice() != 0) {
                editMoney.setText("¥" + data.getConcessionalPrice());
                price = data.getConcessionalPrice();
            }
            proNowPrice.setText("" + data.getSellingPrice());
            proTitle.setText("" + data.getName());
            proCode.setText("" + data.getSkuCode());
            proNum.setText("x" + data.getNum());
            // Style, colour and size fill the string resource's format in that order, each
            // replaced by "" when StringUtils.isEmpty reports it empty.
            proDetail.setText(String.format((getResources().getString(com.meltara.onefox.R.string.home_sku_age_text1)), StringUtils.isEmpty(data.getSkuStyle()) ? "" : data.getSkuStyle(), StringUtils.isEmpty(data.getSkuColor()) ? "" : data.getSkuColor(), StringUtils.isEmpty(data.getSkuSize()) ? "" : data.getSkuSize()));

            // Only the begin date is tested; when it is present, the end date is loaded too and
            // the label shows both, formatted and joined by "-".
            if (!StringUtils.isEmpty(data.getConcessionBeginDate())) {
                startTime = data.getConcessionBeginDate();
                endTime = data.getConcessionEndDate();
                editTime.setText(TimeUtil.strToDateFormat(startTime) + "-" + TimeUtil.strToDateFormat(endTime));
            }
        }
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.edit_money, R.id.edit_time, R.id.SubmitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered:
                break;
            case R.id.edit_money:
                // The dialog opens with the current price as text, so an unset price shows as
                // "0.0".
                editRulesPriceDialog("优惠价格", "" + price, new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String title, String str) {
                        // An empty entry leaves both price and the label as they were. Text that
                        // is not a number throws NumberFormatException.
                        if (!StringUtils.isEmpty(str)) {
                            price = Float.parseFloat(str);
                            editMoney.setText("¥" + str);
                        }
                    }
                });
                break;
            case R.id.edit_time:
                // The picker gets activityType 1 and request code 10, the only request code
                // onActivityResult acts on.
                Intent intent = new Intent(this, ChooseTimeActivity.class);
                intent.putExtra("activityType", 1);
                startActivityForResult(intent, 10);
                break;
            case R.id.SubmitButton:
                // The checks run in this order, so a price above the selling price is reported
                // before a missing period or price; a price equal to the selling price passes.
                if (price > data.getSellingPrice()) {
                    toastShow("优惠价格要小于原价");
                    return;
                }

                // The period is judged by the label text, not by startTime and endTime.
                if (StringUtils.isEmpty(editTime.getText().toString())) {
                    toastShow("请先填写优惠时间");
                    return;
                }

                // Price starts at 0 and is only changed by parsing, so 0 means no price was set.
                if (price <= 0) {
                    toastShow("请先填写优惠价格");
                    return;
                }

                // The float is sent as text, so 12.5 becomes "12.5" and 12 becomes "12.0".
                mvpPresenter.getEditDiscountRulesData(data.getSkuId(), price + "", startTime, endTime);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here data is the result Intent, which hides the DiscountRules field of the same name.
        // Only result code 11 with a "type" extra of 2 is used; a missing "type" counts as 1.
        if (10 == requestCode && 11 == resultCode) {
            if (2 == data.getIntExtra("type", 1)) {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");

                // If either bound is empty, the fields already hold the new values but the label
                // is left unchanged.
                if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime))
                    return;

                // A start later than the end is swapped by reading the extras again, so the stored
                // range runs from earlier to later.
                if (TimeUtil.strToDateTimeFormat(startTime) > TimeUtil.strToDateTimeFormat(endTime)) {
                    startTime = data.getStringExtra("endTime");
                    endTime = data.getStringExtra("startTime");
                }
                UiUtils.loge("选择时间----" + TimeUtil.strToDateFormat(startTime) + "===========" + TimeUtil.strToDateFormat(endTime));
                editTime.setText(TimeUtil.strToDateFormat(startTime) + "-" + TimeUtil.strToDateFormat(endTime));
            }
        }
    }

    @Override
    public void geteditDiscountRulesData() {
        // Called by the presenter once the server accepts the edit; the screen closes with result
        // code 16.
        setResult(16);
        finish();
    }

}
