/*
 * Sends phone updates for EditPhoneActivity through apiStores and maps each BaseData reply to a
 * view callback. Code 0 is success, code 2 calls loginTokenFailure, and any other code shows the
 * server message. setPhone serves the set/modify path, and saveCustomer posts a JSON customer
 * record. Both register a subscriber with BasePresenter's addSubscription and call the view
 * attached in the constructor.
 */
package com.meltara.onefox.ui.ShopInfo.edit_phone;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EditPhonePresenter extends BasePresenter<EditPhoneView> {

    public EditPhonePresenter(EditPhoneView view) {
        // The attached view becomes mvpView, which each callback below uses.
        attachView(view);
    }

    public void setPhone(String userId,String phone,int type) {
        mvpView.showLoading();
        // userId is joined with "" so the API receives a string; type is passed through unchanged.
        addSubscription(apiStores.setPhone(""+userId, phone,type), new Subscriber<BaseData>() {
            @Override
            public void onSubscribe(Subscription s) {

            }

            @Override
            public void onNext(BaseData data) {
                UiUtils.loge(  "修改电话结果----" + data.getCode());
                // For example, code 0 calls setPhoneOK, code 2 asks for a new login, and code 3
                // shows data.getMsg().
                if (data.getCode() == 0) {
                    mvpView.setPhoneOK(data);
                } else if (data.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(data.getMsg());
                }
                // Loading is hidden after each reply, whatever the code.
                mvpView.hideLoading();
            }
            @Override
            public void onError(Throwable e) {
                UiUtils.loge( "修改电话出错了   " + e.toString());
                mvpView.hideLoading();
                // The user sees a fixed message; the exception text goes only to the log.
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void saveCustomer(String json) {
        UiUtils.log("编辑会员json="+json);
        addSubscription(apiStores.saveCustomer(json), new Subscriber<BaseData>() {
            @Override
            public void onSubscribe(Subscription s) {

            }

            @Override
            public void onNext(BaseData data) {
                // Loading is hidden before dispatching, so it is already gone when updataOK closes
                // the screen.
                mvpView.hideLoading();
                if (data.getCode() == 0) {
                    mvpView.updataOK(data);
                } else if (data.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.loge( "编辑会员出错了   " + data.getMsg());
                    mvpView.showMgs(data.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                UiUtils.loge( "编辑会员出错了   " + e.toString());
                mvpView.hideLoading();
                // Shows the exception's own message, unlike setPhone's fixed text.
                mvpView.showMgs(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
