/*
 * Fetches the shop record through apiStores and routes the reply to the attached MyView by its
 * code. Code 0 fills the view, code 2 asks for a new login, and any other code or a request error
 * shows a message.
 */
package com.meltara.onefox.ui.my;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.ShopInfo.ShopInfo;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MyPresenter extends BasePresenter<MyView> {

    private String userId = "";

    public MyPresenter(MyView myView) {
        // The view is attached at construction, so mvpView is set before any load starts.
        attachView(myView);
    }

    public void loadShopInfo(String userId, String shopId) {
        addSubscription(apiStores.loadShopInfo(userId, shopId), new Subscriber<BaseData<ShopInfo>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                // Logs the error detail but shows the user only a generic network message.
                UiUtils.loge("店铺信息出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<ShopInfo> baseData) {
                UiUtils.log("店铺信息结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    mvpView.setShopInfo(baseData);
                } else if (baseData.getCode() == 2) {//登录信息过期,重新登录？
                    mvpView.loginTokenFailure();//未登入
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
            }
        });
    }

}
