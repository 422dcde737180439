/*
 * Fetches the province tree and saves the shop's new region and address through apiStores. Each
 * reply is routed by its code: 0 goes to the view's success method, 2 to loginTokenFailure, and
 * any other code shows the server message. Only the save shows and hides the loading indicator.
 */
package com.meltara.onefox.ui.ShopInfo.editLoaction;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.my.address.editaddress.ProvinceBean;

import java.util.ArrayList;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EditLoactionPresenter extends BasePresenter<EditLoactionView> {

    public EditLoactionPresenter(EditLoactionView view) {
        attachView(view);
    }

    /**
     * 获取地址省市区
     */
    public void getProvinces() {
        Subscriber subscriber = new Subscriber<BaseData<ArrayList<ProvinceBean>>>() {
            @Override
            public void onSubscribe(Subscription s) {
            }

            @Override
            public void onNext(BaseData<ArrayList<ProvinceBean>> info) {
                if (info.getCode() == 0) {
                    mvpView.getProvinces(info.getContent());
                } else if (info.getCode() == 2) {//Token已过期
                    mvpView.loginTokenFailure();
                } else {
                    // Appending "" turns a null message into the text "null" instead of passing
                    // null to the view.
                    mvpView.showMgs(info.getMsg() + "");
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors here are only logged; the view gets no callback, so isLoaded keeps
                // whatever value it had.
                UiUtils.loge("获取省市区出错了   " + t.toString());
            }

            @Override
            public void onComplete() {
            }
        };
        addSubscription(apiStores.getProvinces(), subscriber);
    }


    public void setShopAddress(String provinceId, String cityId, String areaId, String address) {
        // Loading is shown before subscribing and hidden in both onNext and onError, so either
        // outcome clears it.
        mvpView.showLoading();
        Subscriber subscriber = new Subscriber<BaseData>() {
            @Override
            public void onSubscribe(Subscription s) {
            }

            @Override
            public void onNext(BaseData info) {
                UiUtils.loge("修改名字结果----" + info.getCode());
                if (info.getCode() == 0) {
                    mvpView.setShopAddressOK(info);
                } else if (info.getCode() == 2) {//Token已过期
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(info.getMsg() + "");
                }
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                UiUtils.loge("修改名字出错了   " + t.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onComplete() {
            }
        };
        // The shop id comes from the static AppRequestInfo.shopId, turned into a string by
        // appending "".
        addSubscription(apiStores.setShopAddress(AppRequestInfo.shopId + "", provinceId, cityId, areaId, address), subscriber);
    }
}
