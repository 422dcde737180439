/*
 * Loads one member's detail, purchase history and refund/exchange history from the API and hands
 * each result to the attached CustomerDetailView. Each of the three methods shows the loading
 * indicator, subscribes to one apiStores request through addSubscription, and then branches on the
 * response's code field. Code 0 passes the data to the view, code 2 triggers loginTokenFailure,
 * and any other code shows the server's message. Network or service errors show a fixed message
 * instead. Both onNext and onError end with hideLoading, which turns off the indicator switched on
 * at the start.
 */
package com.meltara.onefox.ui.customer.CustomerDetail;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.pay.Order;
import com.meltara.onefox.ui.customer.Customer;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class CustomerDetailPresenter extends BasePresenter<CustomerDetailView> {

    /**
     * The view is attached here, and the request methods below expect mvpView to be attached when
     * they are called.
     */
    public CustomerDetailPresenter(CustomerDetailView mvpView) {
        attachView(mvpView);
    }

    /**
     * 获取会员详情
     *
     * @param vipId
     */
    public void getCustomerDeatail(int vipId) {
        mvpView.showLoading();
        // Only onNext and onError act; completion and subscription need no extra step in this
        // presenter.
        addSubscription(apiStores.customerDeatail(vipId), new Subscriber<BaseData<Customer>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                // The exception text is only logged; the user sees a fixed network/service message
                // instead.
                UiUtils.log("用户信息出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();

            }

            @Override
            public void onNext(BaseData<Customer> memberGradeList) {
                UiUtils.loge("用户信息结果----" + memberGradeList.getCode());
                // Code 0 passes the whole BaseData wrapper to the view, unlike the two history
                // methods, which pass only getContent().
                if (memberGradeList.getCode() == 0) {
                    mvpView.customerDeatail(memberGradeList);
                } else if (memberGradeList.getCode() == 2) {
                    // Code 2 hands control to the view's re-login handling, and no data is shown.
                    mvpView.loginTokenFailure();
                } else {
                    // Any other code, for example 1, shows whatever text getMsg() carries.
                    mvpView.showMgs(memberGradeList.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 获取消费历史
     *
     * @param vipId
     */
    public void getvipConsumehistory(int vipId) {
        // Follows the same flow as getCustomerDeatail, but fetches this member's past orders.
        mvpView.showLoading();
        addSubscription(apiStores.vipConsumehistory( vipId), new Subscriber<BaseData<List<Order>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("消费历史出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();

            }

            @Override
            public void onNext(BaseData<List<Order>> memberGradeList) {
                UiUtils.loge("消费历史结果----" + memberGradeList.getCode());
                if (memberGradeList.getCode() == 0) {
                    // Only the order list from getContent() reaches the view, not the code or
                    // message.
                    mvpView.setVipConsumeHis(memberGradeList.getContent());
                } else if (memberGradeList.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(memberGradeList.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 获取退换货历史
     *
     * @param vipId
     */
    public void getvipRefundable(int vipId) {
        mvpView.showLoading();
        // Refund/exchange records use the same Order type as the purchase history, so the view
        // receives both as order lists.
        addSubscription(apiStores.vipRefundable( vipId), new Subscriber<BaseData<List<Order>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("退换货历史出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();

            }

            @Override
            public void onNext(BaseData<List<Order>> memberGradeList) {
                UiUtils.loge("退换货历史结果----" + memberGradeList.getCode());
                if (memberGradeList.getCode() == 0) {
                    mvpView.setvipRefundable(memberGradeList.getContent());
                } else if (memberGradeList.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(memberGradeList.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

}
