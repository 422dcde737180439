/*
 * Loads the in-stock goods of one category for the shop in AppRequestInfo.shopId, page by page,
 * and hands each result to a ClassifyView. getClothesList starts again from the first page and
 * getMoreClothesList asks for the next one. Both share the page counter num, which moves only on a
 * response with code 0. Each request shows the loading indicator first and hides it after any
 * response or error, and code 2 calls loginTokenFailure.
 */
package com.meltara.onefox.ui.Storage.classify;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Storage.SKUManage.SKUManager;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ClassifyPresenter extends BasePresenter<ClassifyView> {

    /**
     * Page value sent after Constant.pageSize; it counts the pages loaded with code 0 since the
     * last getClothesList.
     */
    private int num = 0;

    public ClassifyPresenter(ClassifyView view) {
        attachView(view);
    }


    /**
     * 获取门店商品
     */
    public void getClothesList(int orderType, int orderMode, int categoryId, int timeType) {
        // Reset first so a refresh asks for the start again; after three loaded pages num is 3,
        // and this sends 0.
        num = 0;
        mvpView.showLoading();
        addSubscription(apiStores.searchSkuList(AppRequestInfo.shopId, orderType, orderMode, categoryId, Constant.pageSize, num, timeType, 0),
                new Subscriber<BaseData<SKUManager>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("按统计类别查询在库商品 出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<SKUManager> data) {
                        UiUtils.loge("按统计类别查询在库商品结果----" + data.getCode());
                        if (data.getCode() == 0) {
                            // Advancing only on success means a failed page is asked for again on
                            // the next load-more; after the first page num is 1, and
                            // getMoreClothesList sends 1.
                            num++;
                            mvpView.setClothesList(data.getContent());
                        } else if (data.getCode() == 2) {//登录失效
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(data.getMsg());
                        }
                        // Runs for every code, so no branch leaves the indicator showing.
                        mvpView.hideLoading();
                    }
                });
    }


    /**
     * 加载更多
     */
    public void getMoreClothesList(int orderType, int orderMode, int categoryId, int timeType) {
        mvpView.showLoading();
        // num is not reset here, so the sort, category and time values must match those of the
        // last getClothesList call for the pages to line up.
        addSubscription(apiStores.searchSkuList(AppRequestInfo.shopId, orderType, orderMode, categoryId, Constant.pageSize, num, timeType, 0),
                new Subscriber<BaseData<SKUManager>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("按统计类别查询在库商品 出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<SKUManager> data) {
                        UiUtils.loge("按统计类别查询在库商品结果----" + data.getCode());
                        if (data.getCode() == 0) {
                            num++;
                            mvpView.setMoreClothesList(data.getContent());
                        } else if (data.getCode() == 2) {//登录失效
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(data.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }

}
