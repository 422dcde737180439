/*
 * Runs the two colour requests for the screen and turns each response into calls on
 * ChoiceClothColorView. getcolors loads the colour groups for the current shop. getCustomerAdd
 * sends a new custom colour with a group id. Both show loading first and hide it in onNext and
 * onError. In onNext, code 0 passes the content on, code 2 reports a login failure, and any other
 * code passes on the server message.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ChoiceClothColorPresenter extends BasePresenter<ChoiceClothColorView> {


    public ChoiceClothColorPresenter(ChoiceClothColorView mvpView) {
        // attachView runs in the constructor, before any request can be made.
        attachView(mvpView);
    }

    public void getcolors() {
        mvpView.showLoading();
        // The shop id is read from AppRequestInfo.shopId each time the request starts.
        addSubscription(apiStores.getcolors(AppRequestInfo.shopId), new Subscriber<BaseData<List<ColorType>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("颜色出错了   "+e.toString());
                // The view gets a fixed network-error message. The exception text goes only to the
                // log.
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<ColorType>> money) {
                UiUtils.loge("颜色结果----" + money.getCode());
                if (money.getCode() == 0) {
                    mvpView.setcolors(money.getContent());
                } else if (money.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(money.getMsg());
                }
                // Runs after every branch, so a login failure or an error code also ends loading.
                mvpView.hideLoading();

            }
        });

    }
    public void getCustomerAdd(int id,String colorName,String colorValue) {
        mvpView.showLoading();
        // The second argument is always 0 here. id, colorName and colorValue are passed through
        // unchanged.
        addSubscription(apiStores.getCustomerAddColor(AppRequestInfo.shopId,0,id,colorName,colorValue), new Subscriber<BaseData<ColorType>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("自定义颜色出错了   "+e.toString());
                // As with getcolors, the view gets a fixed message on failure.
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<ColorType> money) {
                UiUtils.loge("自定义颜色结果----" + money.getCode());
                if (money.getCode() == 0) {
                    mvpView.setCustomerAddColor(money.getContent());
                } else if (money.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(money.getMsg());
                }
                mvpView.hideLoading();

            }
        });

    }
}
