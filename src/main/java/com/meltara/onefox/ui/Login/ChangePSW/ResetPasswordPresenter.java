/*
 * Sends a password change for an employee id through apiStores.rebuildPass and turns the reply
 * into ResetPasswordView calls. It calls showLoading first, then resetOK, loginTokenFailure or
 * showMgs depending on the result code, and hideLoading on every reply or error.
 */
package com.meltara.onefox.ui.Login.ChangePSW;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ResetPasswordPresenter extends BasePresenter <ResetPasswordView>{

    public ResetPasswordPresenter(ResetPasswordView view){
        attachView(view);
    }
    // 修改密码
    public void resetpassword(String empId,String psw, String repassword){
        mvpView.showLoading();
        // addSubscription receives the request and the subscriber that handles its reply together.
        addSubscription(apiStores.rebuildPass(empId,psw,repassword),new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows a fixed network-or-service error message; the exception
                // text goes only to the log.
                UiUtils.loge("修改出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("修改结果----"+baseData.getCode());
                // Code 0 means success and code 2 a failed login check. Any other code passes the
                // server's message to showMgs.
                if (baseData.getCode()==0){
                  mvpView.resetOK(baseData);

                }else if(baseData.getCode()==2){
                    /** 登录验证失败*/
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(baseData.getMsg());

                }
                mvpView.hideLoading();
            }
        });
    }


}
