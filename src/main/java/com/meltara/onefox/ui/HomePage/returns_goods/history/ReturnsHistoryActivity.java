/*
 * Shows the returns-history screen: it inflates its layout and supplies a ReturnsHistoryPresenter
 * attached to itself through createPresenter. The BaseView callbacks it implements do nothing
 * here.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.history;

import android.os.Bundle;

import com.meltara.onefox.R;
import com.meltara.onefox.base.MvpActivity;

public class ReturnsHistoryActivity extends MvpActivity<ReturnsHistoryPresenter>implements ReturnsHistoryView{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_history);

        
    }

    @Override
    protected ReturnsHistoryPresenter createPresenter() {
        // The presenter attaches this activity as its view in its constructor.
        return new ReturnsHistoryPresenter(this);
    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loginTokenFailure() {

    }
}
