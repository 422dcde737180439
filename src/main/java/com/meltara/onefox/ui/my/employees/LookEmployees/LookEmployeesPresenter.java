/*
 * Fetches employee details through apiStores and hands the result to a LookEmployeesView. The
 * constructor attaches the view, so mvpView is set before getEmployees runs, and addSubscription
 * registers the request with BasePresenter. On failure the error is logged, loading is hidden and
 * a network error message is shown.
 */
package com.meltara.onefox.ui.my.employees.LookEmployees;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.my.employees.Employees;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LookEmployeesPresenter extends BasePresenter<LookEmployeesView> {

    public LookEmployeesPresenter(LookEmployeesView mMvpView) {
        attachView(mMvpView);
    }

    /**
     * 获取员工详情
     */
    public void getEmployees(){
        addSubscription(apiStores.getEmployees(""), new Subscriber<BaseData<Employees>>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onSubscribe(Subscription subscription) {


            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("我的--员工详情出错了   "+e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<Employees> data) {
                UiUtils.loge("我的--员工详情  "+data.getCode());
                // Every response is passed on whatever its code, so checking the code is left to
                // the view.
                mvpView.getEmployees(data);
            }
        });
    }

}
