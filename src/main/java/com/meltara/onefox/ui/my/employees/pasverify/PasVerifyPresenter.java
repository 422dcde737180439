/*
 * Runs the two-step request chain behind PasVerifyActivity. getEmployeesCancel verifies a password
 * and, on success, either asks the view to open the new-password screen or calls accountWriteOff.
 * Both handlers treat code 0 as success and code 2 as an expired login. Any other code is an error
 * whose message is shown.
 */
package com.meltara.onefox.ui.my.employees.pasverify;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PasVerifyPresenter extends BasePresenter<PasVerifyView> {

    public PasVerifyPresenter(PasVerifyView mMvpView) {
        attachView(mMvpView);
    }

    /**
     * 验证密码
     */
    public void getEmployeesCancel(String userId, final String psw, final String empId, final String actionName){
        // userId identifies who is verified, while empId and actionName are only kept for the
        // follow-up step.
        addSubscription(apiStores.getEmployeesCancel(userId,psw), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onSubscribe(Subscription subscription) {


            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("验证密码出错了   "+e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData data) {
                UiUtils.loge("验证密码  "+data.getCode());
                if (data.getCode()==0){
                    // This is an exact match on the action string set by the caller, so an empty
                    // action falls through to write-off.
                    if (actionName.equals("修改密码")){
                        mvpView.setNewPsw();
                    }else{
                        // The verified password is sent again with the write-off request.
                        accountWriteOff(empId,psw);
                    }
                }else if (data.getCode()==2){
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(data.getMsg());
                }
            }
        });
    }

    /**
     *注销
     */
    public void accountWriteOff(String empId,String pass){
        // apiStores takes the password first and the employee id second, the reverse of this
        // method's parameters.
        addSubscription(apiStores.accountWriteOff(pass,empId), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onSubscribe(Subscription subscription) {


            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("注销出错了   "+e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData data) {
                UiUtils.log("我的--员工注销  "+data.getCode());
                if (data.getCode()==0){
                    // This point is reached only after both requests returned code 0.
                    mvpView.getEmployeesCancel(data);
                }else if (data.getCode()==2){
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(data.getMsg());
                }
            }
        });
    }
}
