/*
 * Loads the member grade list for the grade picker screen and reports the reply through LevelView.
 * getvipLevelList subscribes to apiStores.getvipLevelList. On code 0 the list goes to
 * setvipLevelList, code 2 triggers loginTokenFailure, and any other code shows the server message;
 * hideLoading runs after every reply or error.
 */
package com.meltara.onefox.ui.customer.addCustomer.level;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LevelPresenter extends BasePresenter<LevelView> {
    public LevelPresenter(LevelView levelView) {
        attachView(levelView);
    }

    /**
     * 获取会员等级列表
     */
    public void getvipLevelList() {
        // Uses the same request and branching as AddCustomerPresenter.getvipLevelList, except that
        // a missing list becomes an empty one before it reaches the adapter.
        Subscriber<BaseData<List<MemberGrade>>> subscriber = new Subscriber<BaseData<List<MemberGrade>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("会员等级列表出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }


            @Override
            public void onNext(BaseData<List<MemberGrade>> listBaseData) {
                UiUtils.loge("会员等级列表结果----" + listBaseData.getCode());
                if (listBaseData.getCode() == 0) {
                   // A reply without content is passed on as an empty list.
                   mvpView.setvipLevelList(listBaseData.getContent() == null ? new ArrayList<MemberGrade>() : listBaseData.getContent());
                } else if (listBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(listBaseData.getMsg());
                }
                mvpView.hideLoading();
            }


        };
        addSubscription(apiStores.getvipLevelList(),
                subscriber);

    }
}
