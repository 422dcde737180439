/*
 * Loads the storage statistics for the current shop and reports the result to the attached
 * StorageView. searchSkuCount shows a loading state, then subscribes through addSubscription to
 * apiStores.searchSkuCount using AppRequestInfo.shopId. The onNext and onError callbacks both hide
 * the loading state again.
 */
package com.meltara.onefox.ui.Storage;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class StoragePresenter extends BasePresenter<StorageView> {
    public StoragePresenter(StorageView mvpView) {
        // The view is attached here so that mvpView is set before searchSkuCount uses it.
        attachView(mvpView);
    }

    public void searchSkuCount() {
        mvpView.showLoading();
        addSubscription(apiStores.searchSkuCount(AppRequestInfo.shopId),new Subscriber<BaseData<List<StatisticsClasses>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only logs the error and shows a generic network message. The
                // view receives no data.
                UiUtils.loge("仓库首页数据出错了   "+e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<StatisticsClasses>> data) {
                UiUtils.loge("仓库首页数据结果----"+data.getCode());
                // The result code decides the outcome. 0 passes the content list to
                // setstorageData, 2 calls loginTokenFailure, and any other code, such as 5, shows
                // the server's message.
                if (data.getCode() == 0){
                    mvpView.setstorageData(data.getContent());
                }else if (data.getCode() ==2){
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(data.getMsg());
                }
                // Loading is hidden after every code path in onNext, not only on success.
                mvpView.hideLoading();
            }
        });
    }
}
