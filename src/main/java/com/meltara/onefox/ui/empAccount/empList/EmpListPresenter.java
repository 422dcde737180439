/*
 * Fetches a shop's employee list and reports it to EmpListView. Code 0 passes the reply to
 * perListOK, code 2 signals a failed login token, and other codes show the reply's message.
 * Network errors show a fixed text instead.
 */
package com.meltara.onefox.ui.empAccount.empList;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EmpListPresenter extends BasePresenter<EmpListView> {

    public EmpListPresenter(EmpListView mvpView) {
        attachView(mvpView);
    }

    /**
     * 获取员工列表
     */
    public void perList(String shopId) {
        mvpView.showLoading();
        addSubscription(apiStores.perList(shopId),
                new Subscriber<BaseData<List<Emp>>>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("员工列表出错了   " + e.toString());
                        mvpView.hideLoading();
                        mvpView.showMgs("网络出错或服务异常！");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseData<List<Emp>> retun) {
                        UiUtils.loge("员工列表成功----" + retun.getCode());
                        if (retun.getCode() == 0) {
                            mvpView.perListOK(retun);
                        } else if (retun.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            // The message goes to the view unchanged, so a null msg arrives as
                            // null.
                            mvpView.showMgs(retun.getMsg());
                        }
                        // The loading indicator is hidden only after the view has handled the
                        // reply, whatever the code was.
                        mvpView.hideLoading();
                    }
                }
        );

    }
}
