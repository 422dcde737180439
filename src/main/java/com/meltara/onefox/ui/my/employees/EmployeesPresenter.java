/*
 * Requests the employee list for the current shop and routes the reply to the attached view.
 * getEmployeesList builds a subscriber and registers it through addSubscription with the perList
 * request for AppRequestInfo.shopId. onNext dispatches on the response code. onError logs the
 * failure, hides loading and shows a generic network message.
 */
package com.meltara.onefox.ui.my.employees;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.empAccount.empList.Emp;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 我的-员工-presenter
 */
public class EmployeesPresenter extends BasePresenter<EmployeesView> {


    public EmployeesPresenter(EmployeesView mvpView) {
        // The view is attached at construction, so mvpView is set before any request can call
        // back.
        attachView(mvpView);
    }

    public void getEmployeesList() {
        Subscriber<BaseData<List<Emp>>> subscriber = new Subscriber<BaseData<List<Emp>>>() {
            @Override
            public void onSubscribe(Subscription s) {
            }

            @Override
            public void onError(Throwable t) {
                // A transport or parsing failure lands here rather than in onNext, so the
                // response-code branches never run for it.
                UiUtils.loge("我的-员工列表出错了   " + t.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseData<List<Emp>> baseData) {
                UiUtils.loge("我的员工列表 " + baseData.getCode());
                // Code 0 delivers the list to the view, code 2 triggers re-login, and any other
                // code shows the server's message; a reply with code 5, for example, only shows
                // its msg text.
                if (baseData.getCode() == 0) {
                    mvpView.getEmployeesList(baseData);
                } else if (baseData.getCode() == 2) {
                    // login token expired
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
            }
        };
        // The shop id is turned into a string by concatenation; shop 15 becomes "15".
        addSubscription(apiStores.perList("" + AppRequestInfo.shopId), subscriber);
    }
}
