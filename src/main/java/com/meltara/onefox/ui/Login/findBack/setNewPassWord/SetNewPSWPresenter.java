/*
 * Sends a new password for a user id through updateUserPassword and routes the reply back to the
 * attached SetNewPSWView. Loading is shown before the call and hidden once onNext or onError runs.
 * A reply code of 0 calls the view's revisePas, 2 calls loginTokenFailure, and any other code
 * shows the server message.
 */
package com.meltara.onefox.ui.Login.findBack.setNewPassWord;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SetNewPSWPresenter extends BasePresenter<SetNewPSWView> {
    public SetNewPSWPresenter(SetNewPSWView mvpView) {
        attachView(mvpView);
    }

    public void revisePas(String userId, String newPas) {
        mvpView.showLoading();
        addSubscription(apiStores.updateUserPassword(userId, newPas), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("修改密码出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                // onComplete does nothing, so this is the only place a failed request clears the
                // loading state.
                mvpView.hideLoading();

            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("修改密码结果" + "----" + baseData.getCode());
                if (0 == baseData.getCode()) {
                    mvpView.revisePas(baseData);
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
