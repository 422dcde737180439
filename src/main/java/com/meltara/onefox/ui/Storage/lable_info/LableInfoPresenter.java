/*
 * Loads one SKU's details for the label screen. getSKUinfo shows a loading state, subscribes to
 * apiStores.querySkuGood and routes the reply by its code to the view, hiding loading after each
 * reply or error.
 */
package com.meltara.onefox.ui.Storage.lable_info;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.productInfo.SKUInfo;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LableInfoPresenter extends BasePresenter<LableInfoView> {

    /**
     * Attaches the view at construction, so mvpView is set before getSKUinfo can be called.
     */
    public LableInfoPresenter(LableInfoView mvpView) {
        attachView(mvpView);
    }

    public void getSKUinfo(String goods_id,String id) {
        mvpView.showLoading();

        addSubscription(apiStores.querySkuGood(goods_id,id),
                new Subscriber<BaseData<SKUInfo>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.log("首页 SKU详情出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<SKUInfo> data) {
                        // Code 0 carries content, code 2 means the login token is no longer valid,
                        // and any other code shows the server's message.
                        if (data.getCode() == 0) {
                            mvpView.setSKUinfo(data.getContent());
                        }else if (data.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        }else {
                            UiUtils.log("首页 SKU详情出错----"+data.getMsg());
                            mvpView.showMgs(data.getMsg());
                        }
                        // Runs for every code, since onComplete does nothing.
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }
                });

    }
}
