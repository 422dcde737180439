/*
 * Fetches bill history and return history lists for the current shop and hands each result to
 * OrderHistoryView. A first-page call resets mum to 0, numbers itself through orderRequest and
 * drops its reply if a newer first-page call has started since. A follow-up call sends the current
 * mum and increments it on success. All four callbacks treat result codes alike: 0 delivers
 * content, 2 calls loginTokenFailure, anything else shows the message. Both onNext and onError end
 * by hiding loading, except for a dropped reply. The bill and return calls share mum.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class OrderHistoryPresenter extends BasePresenter<OrderHistoryView> {

    /**
     * Value sent next to Constant.pageSize on every request: 0 for a first page, 1 after that
     * succeeds, then one more after each successful follow-up. Example: a first page and two
     * follow-ups send 0, 1, 2 and leave it at 3.
     */
    int mum = 0;

    /** Number of the latest first-page bill or return history request; older responses are ignored. */
    private int orderRequest = 0;

    /**
     * The view is attached here, so mvpView is set before any request method can run.
     */
    public OrderHistoryPresenter(OrderHistoryView mvpView) {
        attachView(mvpView);
    }

    /* 开单历史*/
    public void getorderList(String time_start, String time_end, String msearch) {
        // Reset before the request is built so a new search starts from 0, whatever earlier
        // follow-ups left behind.
        mum = 0;
        // Copied into a final local so the subscriber can compare it with orderRequest when the
        // reply arrives. Example: searching a then ab numbers the requests 1 and 2; a reply to 1
        // that arrives after request 2 was sent is dropped.
        final int request = ++orderRequest;
        mvpView.showLoading();
        addSubscription(apiStores.orderHistory(AppRequestInfo.shopId,
                mum, Constant.pageSize, time_start, time_end, msearch),
                new Subscriber<BaseData<HIstoryBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError has no request check, so a failure of an outdated request is
                        // still shown.
                        UiUtils.loge("首页-开单历史出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<HIstoryBean> result) {
                        if (request != orderRequest) {
                            // Returns before hideLoading; the newer request's own reply or error
                            // hides it.
                            return;
                        }
                        if (result.getCode() == 0) {
                            // Set to 1, not incremented, so the next follow-up sends 1 however
                            // many follow-ups came before.
                            mum = 1;
                            mvpView.setOrders(result.getContent());
                        } else if (result.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(result.getMsg());
                            UiUtils.log("首页-开单历史 出错----" + result.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }

    /* 开单历史*/
    public void getMoreOrderList(String time_start, String time_end, String msearch) {
        // Not numbered, so its reply is always delivered, even after a new first-page call has
        // reset mum.
        mvpView.showLoading();
        addSubscription(apiStores.orderHistory(AppRequestInfo.shopId,
                mum, Constant.pageSize, time_start, time_end, msearch),
                new Subscriber<BaseData<HIstoryBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("首页-开单历史出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<HIstoryBean> result) {
                        if (result.getCode() == 0) {
                            // Incremented only on code 0, so after a failed follow-up the next one
                            // sends the same value again.
                            mum++;
                            mvpView.setMoreOrders(result.getContent());
                        } else if (result.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(result.getMsg());
                            UiUtils.log("首页-开单历史 出错----" + result.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }

    /* 退换货历史*/
    public void getReturnOrderList(String time_start, String time_end, String msearch) {
        // Same reset and request numbering as getorderList, sharing both mum and orderRequest with
        // it.
        mum = 0;
        final int request = ++orderRequest;
        mvpView.showLoading();
        addSubscription(apiStores.getReturnOrderList(AppRequestInfo.shopId,
                mum, Constant.pageSize, time_start, time_end, msearch),
                new Subscriber<BaseData<HIstoryBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("首页-退换货历史出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<HIstoryBean> result) {
                        if (request != orderRequest) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            // Set to 1 as in getorderList, so the next follow-up sends 1.
                            mum = 1;
                            mvpView.getReturnOrderList(result.getContent());
                        } else if (result.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(result.getMsg());
                            UiUtils.log("首页-退换货历史 出错----" + result.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }

    /* 退换货历史*/
    public void getMoreReturnOrderList(String time_start, String time_end, String msearch) {
        // Sends mum as it stands, which the bill history calls also change.
        mvpView.showLoading();
        addSubscription(apiStores.getReturnOrderList(AppRequestInfo.shopId,
                mum, Constant.pageSize, time_start, time_end, msearch),
                new Subscriber<BaseData<HIstoryBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("首页-退换货历史出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<HIstoryBean> result) {
                        if (result.getCode() == 0) {
                            // Only success advances mum, as in getMoreOrderList.
                            mum++;
                            mvpView.getMoreReturnOrderList(result.getContent());
                        } else if (result.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(result.getMsg());
                            UiUtils.log("首页-退换货历史 出错----" + result.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }
}
