/*
 * Runs member searches for the current shop and delivers only the newest response to
 * SeachCustomerView. Each call takes a number from searchRequest, and onNext drops any response
 * whose number is no longer the latest, so a slower, older query cannot overwrite a newer result.
 * Accepted responses branch on their code: 0 delivers the list, 2 triggers re-login, and any other
 * code shows the server's message.
 */
package com.meltara.onefox.ui.customer.SeachCustomer;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.customer.Customer;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SeachCustomerPresenter extends BasePresenter<SeachCustomerView> {
    /** Number of the latest search; responses to older searches are ignored. */
    private int searchRequest = 0;

    public SeachCustomerPresenter(SeachCustomerView mvpView) {
        attachView(mvpView);
    }

    /**
     * 会员搜索
     *
     * @param keyworks
     */
    public void seachCustomer( String keyworks) {
        // Example: searches for "a" and "ab" get numbers 1 and 2. If the response for 1 arrives
        // after request 2 was issued, 1 != 2 and that response is discarded.
        final int request = ++searchRequest;
        // The shop id is read from AppRequestInfo.shopId at the moment the request is built.
        addSubscription(apiStores.seachCustomer(AppRequestInfo.shopId, keyworks), new Subscriber<BaseData<List<Customer>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("会员搜索出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();

            }

            @Override
            public void onNext(BaseData<List<Customer>> memberGradeList) {
                // A stale response returns here, before hideLoading and before any other view
                // call.
                if (request != searchRequest) {
                    return;
                }
                UiUtils.loge("会员搜索结果----" + memberGradeList.getCode());
                if (memberGradeList.getCode() == 0) {
                    mvpView.seachCustomer(memberGradeList);
                } else if (memberGradeList.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(memberGradeList.getMsg());
                    UiUtils.loge("会员搜索结果----" + memberGradeList.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }
}
