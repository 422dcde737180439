/*
 * Sends email updates for EditEmailActivity through apiStores and turns each BaseData reply into a
 * view callback. Code 0 means success, code 2 calls loginTokenFailure, and any other code shows
 * the server message. setEmil handles the set/modify path, and saveCustomer posts a JSON customer
 * record. Both register their subscriber with BasePresenter's addSubscription and rely on the view
 * attached in the constructor.
 */
package com.meltara.onefox.ui.ShopInfo.edit_email;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EditEmailPresenter extends BasePresenter<EditEmailView> {

    public EditEmailPresenter(EditEmailView view) {
        // The attached view becomes mvpView, which every callback below calls into.
        attachView(view);
    }

    public void setEmil(String userId,String email,int type) {
        mvpView.showLoading();
        // userId is joined with "" so the call always receives a string; type is forwarded to the
        // server unchanged.
        addSubscription(apiStores.setMail(""+userId, email,type), new Subscriber<BaseData>() {
            @Override
            public void onSubscribe(Subscription s) {

            }

            @Override
            public void onNext(BaseData data) {
                UiUtils.loge(  "修改Emil结果----" + data.getCode());
                // For example, code 0 calls setEmilOK, code 2 asks for a new login, and code 5
                // shows data.getMsg().
                if (data.getCode() == 0) {
                    mvpView.setEmilOK(data);
                } else if (data.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(data.getMsg());
                }
                // Loading is hidden after every reply, whatever code came back.
                mvpView.hideLoading();
            }
            @Override
            public void onError(Throwable e) {
                UiUtils.loge( "修改Emil出错了   " + e.toString());
                mvpView.hideLoading();
                // Failures show a fixed message rather than the exception text; the exception goes
                // only to the log.
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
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
                // Loading is hidden before the dispatch here, so it is already gone when updataOK
                // closes the screen.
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
                // Unlike setEmil, the exception's own message is shown to the user.
                mvpView.showMgs(e.getMessage());
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }

}
