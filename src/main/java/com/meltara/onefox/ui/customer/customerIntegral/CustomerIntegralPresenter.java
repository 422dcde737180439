/*
 * Fetches the member grade list through apiStores.getIntegralList and passes the result to the
 * attached CustomerIntegralView. The response code picks the path: 0 delivers the content, 2
 * reports a token failure, and any other code shows the server's message. A request error logs the
 * exception and shows a fixed network message instead.
 */
package com.meltara.onefox.ui.customer.customerIntegral;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class CustomerIntegralPresenter extends BasePresenter<CustomerIntegralView> {

    public CustomerIntegralPresenter(CustomerIntegralView view) {
        // The view is attached in the constructor, so mvpView is already set when any response
        // comes back.
        attachView(view);
    }

    public void getIntegralList() {
        addSubscription(apiStores.getIntegralList(), new Subscriber<BaseData<List<MemberGrade>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("会员积分列表出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<MemberGrade>> integral) {
                UiUtils.loge("会员积分列表结果----" + integral.getCode());
                // hideLoading runs after every branch here and also in onError, so no result path
                // leaves a loading indicator on screen.
                if (integral.getCode() == 0) {
                    mvpView.getIntegralList(integral.getContent());
                } else if (integral.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(integral.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {
            }
        });
    }
}
