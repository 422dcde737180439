/*
 * Loads one SKU's details for the product screen. getSKUinfo shows loading, subscribes to the
 * querySkuGood request through addSubscription, and routes the reply to the attached view. Code 0
 * delivers the content, code 2 reports an expired login, and any other code shows the server
 * message. A request failure shows a generic network message.
 */
package com.meltara.onefox.ui.HomePage.productInfo;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ProductInfoPresenter extends BasePresenter<ProductInfoInterface> {
    /**
     * The view is attached at construction, so mvpView is set before any request.
     */
    public ProductInfoPresenter(ProductInfoInterface mvpView) {
        attachView(mvpView);
    }

    public void getSKUinfo(String skuId, String goodsId) {
        mvpView.showLoading();
        addSubscription(apiStores.querySkuGood(skuId, goodsId), new Subscriber<BaseData<SKUInfo>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("首页 SKU详情出错了   "+e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<SKUInfo> skuInfoBaseData) {
                if (skuInfoBaseData.getCode() == 0) {
                    mvpView.setSKUinfo(skuInfoBaseData.getContent());
                } else {
                    // 2：登录凭证失效
                    if (skuInfoBaseData.getCode() == 2) {

                        mvpView.loginTokenFailure();

                    } else {
                        UiUtils.log("首页 SKU详情出错----"+skuInfoBaseData.getMsg());
                        mvpView.showMgs(skuInfoBaseData.getMsg());
                    }
                }
                // Loading is hidden after every code branch, as it is in onError.
                mvpView.hideLoading();
            }
        });
    }
}
