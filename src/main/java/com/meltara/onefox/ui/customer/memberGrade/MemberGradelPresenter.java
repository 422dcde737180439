/*
 * Fetches the membership grade list through apiStores and passes the reply to the attached
 * MemberGradeView. Response code 0 sends the content to setvipLevelList. Code 2 triggers
 * loginTokenFailure. Any other code shows the server's message. A failed request logs the error
 * and shows a fixed network-error message. hideLoading is called on both the success and error
 * paths.
 */
package com.meltara.onefox.ui.customer.memberGrade;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MemberGradelPresenter  extends BasePresenter<MemberGradeView> {

    public MemberGradelPresenter (MemberGradeView view) {
        attachView(view);
    }


    public void getvipLevelList(){
        addSubscription(apiStores.getvipLevelList(), new Subscriber<BaseData<List<MemberGrade>>>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge(  "会员等级列表出错了   "+e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<MemberGrade>> data) {
                UiUtils.loge(  "会员等级列表结果----"+data.getCode());


                // Codes are checked in order, 0 then 2. For example, code 5 falls through to
                // showMgs with data.getMsg().
                if (data.getCode()==0) {
                    mvpView.setvipLevelList(data.getContent());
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
