/*
 * Sends the login request through apiStores and relays the outcome to the attached LoginView.
 * Loading is shown before the call and hidden on either a reply or an error. Any reply goes to
 * loginSuc, which judges the code, while an error shows one generic message.
 */
package com.meltara.onefox.ui.Login;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LoginPresenter extends BasePresenter<LoginView>{

    public LoginPresenter(LoginView loginActivity) {
        attachView(loginActivity);
    }
    public void loginData(String uaccount, String password) {
        mvpView.showLoading();

       addSubscription(apiStores.Login(uaccount,password), new Subscriber<BaseData<LoginBean>>() {
           @Override
           public void onSubscribe(Subscription s) {

           }

           @Override
           public void onNext(BaseData<LoginBean> t) {
               // Passes on every reply, including non-zero codes, since loginSuc decides what
               // counts as success.
               UiUtils.loge("登录成功----"+t.getCode());
               mvpView.hideLoading();
               mvpView.loginSuc(t);
           }

           @Override
           public void onError(Throwable t) {
               UiUtils.loge("登录出错了   "+t.toString());
               mvpView.hideLoading();
               mvpView.showMgs("网络出错或服务异常！");
           }

           @Override
           public void onComplete() {

           }
       });

    }


}
