/*
 * Fetches shop details, uploads an image and updates a shop's logo over inherited API clients,
 * reporting each outcome to the attached ShopInfoView. Each call shows a loading indicator and
 * subscribes through addSubscription. On a response it branches on the code: 0 passes the data to
 * the view's success method, 2 calls loginTokenFailure, and any other code shows the server's
 * message. A network or service error instead hides loading and shows a fixed error text.
 */
package com.meltara.onefox.ui.ShopInfo;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ShopInfoPresenter extends BasePresenter<ShopInfoView> {


    /**
     * Attaches the view at construction, so mvpView is set before any load method runs.
     */
    public ShopInfoPresenter(ShopInfoView view) {
        attachView(view);
    }

    public void loadShopInfo(String userId, String shopId) {


        mvpView.showLoading();
        // hideLoading runs after whichever branch was taken, so the indicator closes for every
        // response code, including a token failure.
        addSubscription(apiStores.loadShopInfo(userId, shopId), new Subscriber<BaseData<ShopInfo>>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("店铺信息出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");

            }

            @Override
            public void onNext(BaseData<ShopInfo> mBaseData) {
                UiUtils.log("店铺信息结果----" + mBaseData.getCode());
                if (mBaseData.getCode() == 0) {
                    mvpView.setShopInfo(mBaseData);

                } else if (mBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(mBaseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });
    }

    //修改店铺图像接口
    public void updataShopLogo(String shopId, String logo) {


        mvpView.showLoading();
        // The logo string is sent as given; on code 0 the view receives the whole BaseData rather
        // than extracted content.
        addSubscription(apiStores.updatShopLogo(shopId, logo), new Subscriber<BaseData>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("修改店铺图像出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");

            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("修改店铺图像结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    mvpView.upataShopLogoOK(baseData);

                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });
    }


    public void uploadImage(MultipartBody.Part body) {
        mvpView.showLoading();
        // The multipart upload goes through apiStoresLong, a second client inherited from
        // BasePresenter, instead of apiStores.
        addSubscription(apiStoresLong.uploadImage(body), new Subscriber<BaseData<String>>() {
            @Override
            public void onError(Throwable e) {

                UiUtils.loge("上传店铺图像出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<String> baseData) {
                UiUtils.loge("上传店铺图像结果----" + baseData.getCode());
                // Unlike the other two methods, loading is hidden before the branches run; on code
                // 0 the view receives the response's content string.
                mvpView.hideLoading();
                if (baseData.getCode() == 0) {
                    mvpView.uploadImage(baseData.getContent());

                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs("" +baseData.getMsg());
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });

    }
}
