/*
 * Requests version data for the running app version and routes the reply to the main view. The
 * request is registered through addSubscription. onNext branches on the response code and onError
 * reports a network failure, and both end by hiding the loading state.
 */
package com.meltara.onefox.ui.Main;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MainPresenter extends BasePresenter<MainActivtyView> {

    public MainPresenter(MainActivtyView mvpView) {
        attachView(mvpView);
    }

    /**
     * 获取版本
     */
    public void getTopData() {

        addSubscription(apiStores.getUpVesion(AppRequestInfo.app_version), new Subscriber<BaseData<UpVesion>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取版本出错了   "+e.toString());
                mvpView.showMgs("获取版本网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<UpVesion> data) {
                UiUtils.loge("获取版本数据结果----" + data.getCode());
                // Code 0 delivers the content. Code 2 means the login or token has expired. Any
                // other code shows the server's message.
                if (data.getCode() == 0) {
                    mvpView.getUpVesion(data.getContent());
                } else if (data.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(data.getMsg());
                }
                mvpView.hideLoading();
            }


            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });
    }
}
