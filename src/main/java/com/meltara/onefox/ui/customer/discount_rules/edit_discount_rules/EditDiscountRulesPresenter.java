/*
 * Sends an edited discount for a SKU to the server and reports the outcome to the view.
 * getEditDiscountRulesData shows loading and subscribes to the request. onNext maps the response
 * code: 0 to success, 2 to an expired login, and anything else to the server's message. Loading is
 * hidden after each response or error.
 */
package com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 功    能: 编辑优惠规则
 */
public class EditDiscountRulesPresenter extends BasePresenter<EditDiscountRulesView> {
    public EditDiscountRulesPresenter(EditDiscountRulesView mvpView) {
        attachView(mvpView);
    }

    public void getEditDiscountRulesData(String skuId, String price, String startTime, String endTime) {
        mvpView.showLoading();
        addSubscription(apiStores.editDiscountRulesData(skuId, price, startTime, endTime), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("编辑优惠规则列表出错了   " + e.toString());
                // A network or service failure shows a fixed message, and the error text is only
                // logged.
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData data) {
                UiUtils.loge("编辑优惠规则列表结果----" + data.getCode());
                if (data.getCode() == 0) {
                    mvpView.geteditDiscountRulesData();
                } else if (data.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(data.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }

}
