/*
 * Runs the three address requests for an AddressView: fetching the list, setting a default and
 * deleting an address. Each method shows the loading indicator and subscribes to the matching
 * apiStores call through addSubscription. The reply is routed by its code: 0 goes to the view's
 * success callback, 2 to loginTokenFailure, and any other code to showMgs with the server message.
 */
package com.meltara.onefox.ui.my.address;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AddressPresenter extends BasePresenter<AddressView> {

    public AddressPresenter(AddressView view) {
        // Attaches the view at construction, so mvpView is set before any request method runs.
        attachView(view);
    }

    public void getAddressData() {

        // The loading indicator is hidden in onNext, and in onError before the error is shown.
        mvpView.showLoading();
        addSubscription(apiStores.getAddress(), new Subscriber<BaseData<List<Address>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                // The throwable is only logged; the user sees a fixed failure message.
                UiUtils.loge("获取收货地址出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("获取收货地址失败");
            }

            @Override
            public void onNext(BaseData<List<Address>> homeBean) {
                mvpView.hideLoading();
                UiUtils.loge("获取收货地址列表成功" + homeBean.getCode());
                // For example, code 2 calls loginTokenFailure and no list is delivered, while any
                // code other than 0 or 2 shows the server's msg.
                if (homeBean.getCode() == 0) {
                    mvpView.getAddressSuccess(homeBean.getContent());
                } else if (homeBean.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(homeBean.getMsg() + "");
                }
            }
        });
    }

    public void setDefAddressData(String id) {
        mvpView.showLoading();
        addSubscription(apiStores.setDefAddress(id), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.showMgs("设置默认地址失败");
            }

            @Override
            public void onNext(BaseData info) {
                // onError hides the loading indicator and shows a message on a network failure.
                if (info.getCode() == 0) {
                    // On code 0 the activity either finishes or reloads the list, depending on its
                    // type.
                    mvpView.getDefAddressData(info);
                } else if (info.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(info.getMsg() + "");
                }
                // Unlike getAddressData, this hides the indicator after the callback, so it is
                // hidden whatever code came back.
                mvpView.hideLoading();

            }
        });
    }

    public void deleteAddress(String id) {
        mvpView.showLoading();
        addSubscription(apiStores.deleteAddress(id), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.showMgs("删除地址失败");
            }

            @Override
            public void onNext(BaseData info) {
                if (info.getCode() == 0) {
                    // Success hands control back to the activity, which starts a fresh
                    // getAddressData call.
                    mvpView.getDeleteAddress(info);
                } else if (info.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(info.getMsg() + "");
                }
                mvpView.hideLoading();
            }
        });
    }
}
