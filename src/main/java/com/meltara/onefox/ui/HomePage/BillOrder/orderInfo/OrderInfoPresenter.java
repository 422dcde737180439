/*
 * Loads one order's detail for an OrderInfoView. getOrderInfo shows loading and requests
 * querySkuInfo with AppRequestInfo.shopId and the order id. On a reply it hides loading and
 * branches on the code: 0 passes the content to setOrderInfo, 2 reports a token failure, and any
 * other code shows the server's message. Failed requests hide loading and show a fixed network
 * error text.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.orderInfo;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class OrderInfoPresenter extends BasePresenter<OrderInfoView> {
    public OrderInfoPresenter(OrderInfoView view) {
        // Attaching in the constructor means mvpView is set before any getOrderInfo call uses it.
        attachView(view);
    }

    public void getOrderInfo(int id) {
        mvpView.showLoading();
        addSubscription(apiStores.querySkuInfo(AppRequestInfo.shopId, id), new Subscriber<BaseData<OrderInfo>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("开单详情 出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<OrderInfo> baseData) {
                UiUtils.loge("开单详情 ---- code=" + baseData.getCode());
                mvpView.hideLoading();
                // Content is read only for code 0, so a failed response never reaches
                // setOrderInfo.
                if (baseData.getCode() == 0) {
                    OrderInfo info = baseData.getContent();
                    mvpView.setOrderInfo(info);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
            }
        });
    }
}
