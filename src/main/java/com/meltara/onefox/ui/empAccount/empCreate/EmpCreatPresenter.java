/*
 * Sends a new staff account (shop id, account name, password) through apiStores.addPeracc and
 * shows the loading indicator first. Response code 0 passes the whole BaseData, including the
 * created Emp, to creatOK. Code 2 reports an expired login. Any other code shows the server's
 * message. The indicator shown at the start is hidden on both the error path and the onNext path.
 */
package com.meltara.onefox.ui.empAccount.empCreate;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.empAccount.empList.Emp;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EmpCreatPresenter extends BasePresenter<EmpCreateView> {

    public EmpCreatPresenter(EmpCreateView view) {
        attachView(view);
    }

    public void addPeracc(String shopId,String account,String pas) {
        mvpView.showLoading();
        addSubscription(apiStores.addPeracc(shopId,account,pas), new Subscriber<BaseData<Emp>>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge(  "员工开通出错了   "+e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");

            }

            @Override
            public void onNext(BaseData<Emp> data) {
                UiUtils.loge(  "员工开通成功----"+data.getCode());


                if (data.getCode()==0) {
                    // creatOK runs before hideLoading. EmpCreateActivity's creatOK starts the next
                    // screen and finishes this one, so the indicator is hidden after that
                    // navigation has begun.
                    mvpView.creatOK(data);
                }else if(data.getCode()==2){
                    mvpView.loginTokenFailure();

                }else{
                    mvpView.showMgs(data.getMsg());
                }

                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }

        });

    }
}
