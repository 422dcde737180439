/*
 * Drives the password-recovery screen's server calls: asking for a verification code for an
 * account, and checking a code the user typed. Each request shows the view's loading state, hands
 * an apiStores call and an anonymous Subscriber to addSubscription, and reports back through the
 * FindBackView attached in the constructor. Both callbacks read the reply code the same way: 0
 * goes to the view's success method, 2 goes to loginTokenFailure, and any other code shows the
 * server's message.
 */
package com.meltara.onefox.ui.Login.findBack;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class FindBackPresenter extends BasePresenter<FindBackView> {
    /**
     * Attaches the view at construction, because every request method below calls mvpView straight
     * away.
     */
    public FindBackPresenter(FindBackView mvpView) {
        attachView(mvpView);
    }

    public void getTestPhone(String stampt, String sendObject) {


        UiUtils.loge("开始调接口了===" + stampt);

    }

    public void getSendCode(final String account) {
        mvpView.showLoading();
        addSubscription(apiStores.phoneVerification(account), new Subscriber<BaseData<Integer>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("发送验证码出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                // onComplete does nothing here, so both onError and onNext must call hideLoading
                // themselves to end the loading state.
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<Integer> baseData) {
                UiUtils.loge("发送验证码结果" + "----" + baseData.getCode());
                // For example, a reply with code 5 is neither 0 nor 2, so it falls to the else
                // branch and shows its msg text.
                if (0 == baseData.getCode()) {
                    mvpView.getSendCodeSuccess(baseData);
                } else if (2 == baseData.getCode()) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }
        });

    }

    /**
     * Checks mCode for mEmpId through confirmCode, with the same 0/2/other reply handling as
     * getSendCode.
     */
    public void verifyCode(int mEmpId, String mCode) {
        mvpView.showLoading();
        addSubscription(apiStores.confirmCode(mEmpId, mCode), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("验证 验证码出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("验证 验证码结果" + "----" + baseData.getCode());
                if (0 == baseData.getCode()) {
                    mvpView.verifyCodeOK(baseData);
                } else if (2 == baseData.getCode()) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }
        });

    }
}
