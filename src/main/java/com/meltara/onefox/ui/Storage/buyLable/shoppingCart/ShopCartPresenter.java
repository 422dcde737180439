/*
 * Loads the shop's default label style and pricing rule for the cart screen and hands the result
 * to the attached ShopCartView. getData shows a loading indicator and subscribes to the style
 * request for the current shop id. It then routes the response by its code to setTagStyle, to a
 * re-login, or to an error message.
 */
package com.meltara.onefox.ui.Storage.buyLable.shoppingCart;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ShopCartPresenter extends BasePresenter<ShopCartView> {
    public ShopCartPresenter(ShopCartView shopCartView) {
        attachView(shopCartView);
    }

    public void getData() {
        mvpView.showLoading();
        addSubscription(apiStores.defaultTagStyle(AppRequestInfo.shopId), new Subscriber<BaseData<TagStyle>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge( "已选标签样式及收费规则出错了   "+e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();

            }

            @Override
            public void onNext(BaseData<TagStyle> baseBean) {
                UiUtils.loge( "已选标签样式及收费规则 结果----"+baseBean.getCode());
                // Code 0 carries the style, 2 means the login token has expired, and any other
                // code shows the server's message. Loading is hidden after every branch, and
                // onError hides it too.
                if (baseBean.getCode() == 0) {
                    //登录用户已选标签样式及收费规则
                    mvpView.setTagStyle(baseBean.getContent());
                } else if (baseBean.getCode() == 2) {
                    //登录token失效.甩到登录界面。。。
                    mvpView.loginTokenFailure();
                } else {
                    //服务异常！
                    mvpView.showMgs(baseBean.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }


}
