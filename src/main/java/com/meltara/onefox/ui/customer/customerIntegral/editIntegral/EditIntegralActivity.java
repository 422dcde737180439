/*
 * Shows and edits the two point-rule values of a member grade. On create it reads the serialized
 * MemberGrade extra and fills interToMoney with getDecrease() and MoneyToIntegral with
 * getExchange() behind a "¥" prefix. Tapping either row opens the inherited editRulesPriceDialog
 * preset with the current text, and its callback writes the entered value back into that TextView.
 * The presenter is only attached, and token failures go to againLogin().
 */
package com.meltara.onefox.ui.customer.customerIntegral.editIntegral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.customer.MemberGrade;

public class EditIntegralActivity extends MvpActivity<EditIntegralPresenter> implements EditIntegralView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.customerGrade)
    TextView customerGrade;
    @BindView(R.id.interToMoney)
    TextView interToMoney;
    @BindView(R.id.MoneyToIntegral)
    TextView MoneyToIntegral;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_integral);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.edit_integral);
        // The extra may be absent, so the null check leaves both fields showing their layout
        // defaults instead of failing.
        MemberGrade memberGrade= (MemberGrade) getIntent().getSerializableExtra("MemberGrade");
        if(memberGrade!= null){
            interToMoney.setText(memberGrade.getDecrease()+"");
            // The "¥" prefix is part of the shown text, so the editMoneyLayout branch has to strip
            // it before editing.
            MoneyToIntegral.setText("¥"+memberGrade.getExchange());
        }
    }

    @Override
    protected EditIntegralPresenter createPresenter() {
        return new EditIntegralPresenter(this);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String message) {

    }

    @OnClick({R.id.editIntegralLayout, R.id.editMoneyLayout, R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editIntegralLayout:
                String str = interToMoney.getText().toString();
                // Only the second callback argument, price, is used; cartCode is ignored here.
                editRulesPriceDialog(getResources().getString(R.string.edit_integral_number), str,new InputStrCallBack() {
                    @Override
                    public void backStr(String cartCode, String price) {
                        interToMoney.setText(price);
                    }
                });

                break;
            case R.id.editMoneyLayout:
                str = MoneyToIntegral.getText().toString();
                // The dialog gets a bare number, e.g. "¥12.5" becomes "12.5", and the callback
                // adds the prefix back. Without the strip the prefix would double on each edit.
                if (str.indexOf("¥")!=-1){
                    str = str.replace("¥","");
                }
                editRulesPriceDialog(getResources().getString(R.string.edit_integral_money), str,new InputStrCallBack() {
                    @Override
                    public void backStr(String cartCode, String price) {
                        MoneyToIntegral.setText("¥"+price);
                    }
                });

                break;
            case R.id.relactiveRegistered:

                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }
}
