/*
 * Loads the return reasons for the reason screen and routes the outcome to its view. getBackType
 * shows loading and subscribes to queryReturnReason through addSubscription; any reply or error
 * first hides loading and then acts on the result.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail.return_saler_reason;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.my.customerService.opinion.OptionBackType;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ReturnSalerReasonPresenter extends BasePresenter<ReturnSalerReasonView> {
    public ReturnSalerReasonPresenter(ReturnSalerReasonView mvpView) {
        this.attachView(mvpView);
    }

    public void getBackType() {
        mvpView.showLoading();
        Subscriber<BaseData<List<OptionBackType>>> sc = new Subscriber<BaseData<List<OptionBackType>>>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取退换货原因出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<List<OptionBackType>> bean) {
                UiUtils.loge("获取退换货原因" + bean.getCode());
                mvpView.hideLoading();
                // Code 0 delivers the list to the view, code 2 makes the view log in again, and
                // any other code shows the server's message.
                if (bean.getCode() == 0) {
                    mvpView.getBackType(bean);
                } else if (bean.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else
                    mvpView.showMgs(bean.getMsg());
            }
        };
        addSubscription(apiStores.queryReturnReason(), sc);
    }
}
