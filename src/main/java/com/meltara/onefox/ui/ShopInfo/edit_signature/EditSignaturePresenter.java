/*
 * Sends the new signature to the server through apiStores.setPS and turns the reply into
 * EditSignatureView calls. Loading is shown before the request and hidden after either the reply
 * or an error.
 */
package com.meltara.onefox.ui.ShopInfo.edit_signature;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EditSignaturePresenter extends BasePresenter<EditSignatureView> {

    public EditSignaturePresenter(EditSignatureView view) {
        attachView(view);
    }

    /**
     *修改个性签名
     */
    public void setPS(String id,String ps){
        mvpView.showLoading();
        addSubscription(apiStores.setPS(id+"",ps), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                // A failure logs the exception, hides loading and shows a fixed network-or-service
                // error text rather than the exception message.
                UiUtils.loge("修改个性签名出错了   "+e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData data) {
                UiUtils.loge("修改个性签名结果----"+data.getCode());
               // Code 0 means saved, code 2 means the login token failed, and any other code shows
               // the server's message. hideLoading runs after all three, so on success it runs
               // after setPSOK has already called finish.
               if(data.getCode()==0){
                   mvpView.setPSOK(data);
               }else if(data.getCode()==2){ //登录直接请求token失败！
                   mvpView.loginTokenFailure();
               } else {
                   mvpView.showMgs(data.getMsg());
               }
                mvpView.hideLoading();
            }
        });
    }

}
