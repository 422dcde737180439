/*
 * Loads and sends consultation messages for the view attached in the constructor. Both requests
 * show loading and register a subscriber through addSubscription for an apiStores call keyed by
 * AppRequestInfo.empid. The reply is sorted by code: 0 goes to the view's success callback, 2 to
 * loginTokenFailure, and any other code shows the server's message. Loading is hidden after onNext
 * and after onError, so each finished request clears the indicator.
 */
package com.meltara.onefox.ui.my.customerService.asksevice;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AskSevicePresenter extends BasePresenter<AskSeviceView> {

    public AskSevicePresenter(AskSeviceView view){
        // Attaching here sets mvpView before either request method can be called.
        attachView(view);
    }


    public void getHistoryask() {
        mvpView.showLoading();
        addSubscription(apiStores.loadChatInfot(AppRequestInfo.empid), new Subscriber<BaseData<List<AskChat>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取提问历史 出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<List<AskChat>> result) {
                // Example: a reply with code 2 never reaches setHistoryask and sends the user to
                // log in again, yet loading is still hidden below.
                if (result.getCode() == 0) {
                   mvpView.setHistoryask(result);
                } else if (result.getCode() ==2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(result.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    public void sendASK(String content) {
        UiUtils.log("发送提问："+content);
        mvpView.showLoading();
        addSubscription(apiStores.sendChatInfo(AppRequestInfo.empid,content), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("发送提问  出错了   " + e.toString());
                mvpView.hideLoading();
                 // Network and server errors share one fixed message; the exception text only
                 // reaches the log.
                 mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData result) {
                if (result.getCode() == 0) {
                   mvpView.sendOk(result);
                } else if (result.getCode() ==2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(result.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }
}
