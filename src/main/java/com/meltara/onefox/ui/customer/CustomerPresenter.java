/*
 * Fetches the member grade list and a shop's member list for CustomerView through apiStores, and
 * routes each reply by its code. Code 0 hands the content to the view, code 2 reports a token
 * failure, and any other code shows the server's message; a transport error shows a fixed message
 * instead. In every case hideLoading follows. The fragment requests getvipLevelList first, and its
 * setvipLevelList then calls getvipList for the selected grade.
 */
package com.meltara.onefox.ui.customer;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class CustomerPresenter extends BasePresenter<CustomerView> {

    /**
     * Attaches the view that receives every result below.
     */
    public CustomerPresenter(CustomerView view) {
        attachView(view);
    }

    public void getvipLevelList(){
        // addSubscription receives the request together with this subscriber, which acts only in
        // onNext and onError.
        addSubscription(apiStores.getvipLevelList(), new Subscriber<BaseData<List<MemberGrade>>>() {
            @Override
            public void onSubscribe(Subscription s) {}
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("会员等级列表出错了   "+e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }
            @Override
            public void onNext(BaseData<List<MemberGrade>> baseData) {
                UiUtils.loge("会员等级列表结果----"+baseData.getCode());
                switch (baseData.getCode()){
                    case 0:
                        // A reply without content is passed on as an empty list.
                        mvpView.setvipLevelList(baseData.getContent() == null ? new ArrayList<MemberGrade>() : baseData.getContent());
                        break;
                    case 2:
                        mvpView.loginTokenFailure();
                        break;
                    default:
                        mvpView.showMgs(baseData.getMsg());
                        break;
                }
                mvpView.hideLoading();
            }
            @Override
            public void onComplete() {}
        });
    }

    /**
     * userRank receives the grade id chosen in the fragment, 0 for the all-members entry.
     */
    public void getvipList(String  shopId,int userRank){
        UiUtils.loge("获取会员列表参数："+shopId+" -- "+userRank);
        addSubscription(apiStores.getvipList(shopId,userRank), new Subscriber<BaseData<List<Customer>>>() {
            @Override
            public void onSubscribe(Subscription s) {}
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("会员列表出错了   "+e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }
            @Override
            public void onNext(BaseData<List<Customer>> baseData) {
                UiUtils.loge("会员列表结果----"+baseData.getCode());
                switch (baseData.getCode()){
                    case 0:
                        mvpView.setvipList(baseData.getContent());
                        break;
                    case 2:
                        mvpView.loginTokenFailure();
                        break;
                    default:
                        mvpView.showMgs(baseData.getMsg());
                        break;
                }
                mvpView.hideLoading();
            }
            @Override
            public void onComplete() {}
        });
    }
}
