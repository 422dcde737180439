/*
 * Loads the list of label styles from the server for ChooseLableStyleView and routes the reply to
 * the right view callback. getstyles shows loading, subscribes to apiStores.queryList, and
 * branches on the response code. Both the response path and the error path end by hiding loading.
 */
package com.meltara.onefox.ui.Storage.buyLable.chooseStyle;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ChooseLableStylePresenter extends BasePresenter<ChooseLableStyleView> {

    public ChooseLableStylePresenter(ChooseLableStyleView view) {

        attachView(view);
    }

    public void getstyles() {
        mvpView.showLoading();
        addSubscription(apiStores.queryList(), new Subscriber<BaseData<List<Style>>>() {
            @Override
            public void onSubscribe(Subscription s) {
            }

            @Override
            public void onNext(BaseData<List<Style>> data) {

                // Code 0 delivers the content list, code 2 signals an expired login token, and any
                // other code is logged and shown as the server's message.
                if (data.getCode() == 0) {
                    mvpView.setStyles(data.getContent());

                } else if (data.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.log("标签样式列表出错----" + data.getMsg());
                    mvpView.showMgs(data.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                UiUtils.log("标签样式列表 出错了   " + t.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
