/*
 * Fetches the customer service data for the view: the common problem list, one problem's detail
 * HTML, the service phone number and the two guide URLs. Every request first shows the loading
 * indicator. A response is then routed by its code: 0 hands the data to the matching view
 * callback, 2 reports a login token failure, and any other code shows the server's message. The
 * indicator is hidden after any response and on error; onComplete and onSubscribe do nothing.
 */
package com.meltara.onefox.ui.my.customerService;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class CustomerServicePresenter extends BasePresenter<CustomerServiceView> {

    public CustomerServicePresenter(CustomerServiceView view) {
        // The view is attached at construction, so mvpView is set before any request method runs.
        attachView(view);
    }

    /**
     * 我的 常见问题
     */
    public void getCommonProblems() {
        mvpView.showLoading();
        // Errors are only logged and end the loading state, so the view keeps whatever data it
        // showed before.
        addSubscription(apiStores.FAQList(),  new Subscriber<BaseData<List<Problems>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("我的 常见问题 出错了   "+e.toString());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<Problems>> newBeanBase) {
                UiUtils.loge("我的常见问题"+newBeanBase.getCode());
                if (newBeanBase.getCode() == 0) {
                    mvpView.getCommonProblems(newBeanBase);
                }else if (newBeanBase.getCode() == 2) {
                    // Code 2 goes to the view's loginTokenFailure, which in the activity calls
                    // againLogin, instead of showing a message.
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(newBeanBase.getMsg());
                }
                // Runs after every branch, so the indicator is hidden even when the code is not 0.
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 我的 常见问题 详情
     */
    public void getDetile(int id) {
        mvpView.showLoading();
        // id is the Problems id passed from onItemClick; on code 0 setDetile receives the detail
        // HTML as a string.
        addSubscription(apiStores.FAQDetails(id),  new Subscriber<BaseData<String>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("我的 问题详情 出错了   "+e.toString());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<String> newBeanBase) {
                UiUtils.loge("我的问题详情"+newBeanBase.getCode());
                if (newBeanBase.getCode() == 0) {
                    mvpView.setDetile(newBeanBase);
                }else if (newBeanBase.getCode() == 2) {
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(newBeanBase.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 我的 客服电话
     */
    public void getservicePhone() {
        mvpView.showLoading();
        // Queried with the fixed argument "phone"; on code 0 getPhone stores the returned paramVal
        // as the number to dial.
        addSubscription(apiStores.getservicePhone("phone"),  new Subscriber<BaseData<ServicePhone>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("我的 客服电话 出错了   "+e.toString());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<ServicePhone> newBeanBase) {
                UiUtils.loge("客服电话问题"+newBeanBase.getCode());
                if (newBeanBase.getCode() == 0) {
                    mvpView.getPhone(newBeanBase);
                }else if (newBeanBase.getCode() == 2) {
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(newBeanBase.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 我的 介绍地址
     */
    public void equipmentList() {
        mvpView.showLoading();
        // On code 0 setIintroduce takes the first two answers as the RFID and scan guide URLs.
        addSubscription(apiStores.equipmentList(),  new Subscriber<BaseData<List<Iintroduce>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("我的 介绍地址  出错了   "+e.toString());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<Iintroduce>> newBeanBase) {
                UiUtils.loge("我的介绍地址 详情"+newBeanBase.getCode());
                if (newBeanBase.getCode() == 0) {
                    mvpView.setIintroduce(newBeanBase);
                }else if (newBeanBase.getCode() == 2) {
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(newBeanBase.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

}
