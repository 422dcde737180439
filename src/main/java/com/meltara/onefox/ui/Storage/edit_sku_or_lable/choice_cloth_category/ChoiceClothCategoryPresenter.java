/*
 * Requests clothing categories and creates custom ones through apiStores, and reports the results
 * to the attached ChoiceClothCategoryView. Each request method shows loading, then subscribes with
 * a callback that hides loading in both onNext and onError. onNext branches on the result code: 0
 * passes the content or a success signal to the view, 2 calls loginTokenFailure, and any other
 * code shows the server's message. onComplete and onSubscribe do nothing.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ChoiceClothCategoryPresenter extends BasePresenter<ChoiceClothCategoryView> {

    public ChoiceClothCategoryPresenter(ChoiceClothCategoryView view) {
        // The view is attached in the constructor, so the callbacks below have a view to report to
        // from the first request onward.
        attachView(view);
    }

    //获取服装类目
    public void getCategorys() {
        mvpView.showLoading();
        addSubscription(apiStores.getCategorys(), new Subscriber<BaseData<List<Category>>>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("类别出错了   " + e.toString());
                // Any Throwable from the request stream lands here and shows a fixed network error
                // text instead of a server message.
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<Category>> result) {
                UiUtils.loge("类别结果----" + result.getCode());
                if (result.getCode() == 0) {
                    mvpView.setCategorys(result.getContent());
                } else if (result.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(result.getMsg());
                }
                // Loading is hidden after every branch of the code check, including token failure,
                // so none of them leaves the indicator showing.
                mvpView.hideLoading();

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });
    }

    //获取服装类目
    public void getCategory(int parentId) {
        mvpView.showLoading();
        addSubscription(apiStores.getCategory(parentId), new Subscriber<BaseData<List<Category>>>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("类别出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<Category>> result) {
                UiUtils.loge("类别结果----" + result.getCode());
                if (result.getCode() == 0) {
                    mvpView.setCategorys(result.getContent());
                } else if (result.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(result.getMsg());
                }
                mvpView.hideLoading();

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });
    }

    //新增自定义品类
    public void getCustomerAdd(int parentId, String title) {
        mvpView.showLoading();
        // Sends the shop id from AppRequestInfo, the literal 0, the parent id and the title; this
        // presenter reads only the code and message from the response.
        addSubscription(apiStores.getCustomerAdd(AppRequestInfo.shopId, 0, parentId, title), new Subscriber<BaseData>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("自定义服装类目出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData result) {
                UiUtils.loge("自定义服装类目结果----" + result.getCode());
                if (result.getCode() == 0) {
                    // Success only signals the view; no data from the response is passed on.
                    mvpView.setCustomerAdd();
                } else if (result.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(result.getMsg());
                }
                mvpView.hideLoading();

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });
    }

}
