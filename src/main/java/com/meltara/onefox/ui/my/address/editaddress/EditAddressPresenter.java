/*
 * Sends the screen's address requests and the region lookup through apiStores and maps each reply
 * onto EditAddressView. Every call hands its request and a Subscriber to addSubscription from the
 * base class. Every onNext applies the same rule: code 0 is success, code 2 means the login token
 * failed, and anything else shows the server's message. Errors only go to the log, so the view
 * gets no callback and the screen stays as it was.
 */
package com.meltara.onefox.ui.my.address.editaddress;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.my.address.Address;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EditAddressPresenter extends BasePresenter<EditAddressView> {
    /**
     * The view is attached at construction, so mvpView is set before any request can start.
     */
    public EditAddressPresenter(EditAddressView view) {
        attachView(view);
    }

    //添加地址的请求
    public void addAddress(RequestBody info) {
        // The body arrives already serialized from the activity; this method only posts it.
        addSubscription(apiStores.addAddress(info), new Subscriber<BaseData<Address>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("添加地址出错了   " + e.toString());
            }

            @Override
            public void onNext(BaseData bean) {
                // Add, edit and delete all call successAddress on code 0, so the view cannot tell
                // them apart from the callback alone.
                if (bean.getCode() == 0) {
                    mvpView.successAddress(bean);
                } else if (bean.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(bean.getMsg());
                }
            }
        });
    }


    //编辑地址的请求
    public void editAddress(RequestBody info) {
        addSubscription(apiStores.editAddress(info), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("编辑地址出错了   " + e.toString());
            }

            @Override
            public void onNext(BaseData bean) {
                if (bean.getCode() == 0) {
                    mvpView.successAddress(bean);
                } else if (bean.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(bean.getMsg());
                }
            }
        });
    }

    //删除地址
    public void deleteAddress(String addressId) {
        // The id travels as a string; in add mode the activity passes "0".
        addSubscription(apiStores.deleteAddress(addressId), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("删除地址出错了   " + e.toString());
            }

            @Override
            public void onNext(BaseData bean) {
                if (bean.getCode() == 0) {
                    mvpView.successAddress(bean);
                } else if (bean.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(bean.getMsg());
                }
            }
        });
    }


    //获取省市区信息
    public void getProvinces() {
        addSubscription(apiStores.getProvinces(), new Subscriber<BaseData<ArrayList<ProvinceBean>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取省市区出错了   " + e.toString());
            }

            @Override
            public void onNext(BaseData<ArrayList<ProvinceBean>> bean) {
                // On success only the content list is passed on, and the view builds the picker
                // lists from it.
                if (bean.getCode() == 0) {
                    mvpView.getProvinces(bean.getContent());
                } else if (bean.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    // Appending an empty string means a null message reaches the view as the text
                    // "null" instead of null.
                    mvpView.showMgs(bean.getMsg() + "");
                }
            }
        });
    }

}
