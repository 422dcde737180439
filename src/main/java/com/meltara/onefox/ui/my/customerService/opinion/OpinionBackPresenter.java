/*
 * Runs three network calls for the feedback screen: fetching the types, saving the feedback and
 * uploading one image. Each response is mapped onto OpinionBackView: code 0 is success, code 2
 * reports an expired login, and any other code shows the server message. Errors are logged,
 * loading is hidden and a generic message is shown.
 */
package com.meltara.onefox.ui.my.customerService.opinion;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 意见反馈 presenter
 */

public class OpinionBackPresenter extends BasePresenter<OpinionBackView> {


    public OpinionBackPresenter(OpinionBackView view) {
        // Stores the view as mvpView, which every callback below uses.
        attachView(view);
    }



    /**
     * Shows no loading dialog, and its success path does not hide one.
     */
    public void getBackType(){
        addSubscription(apiStores.getBackType(), new Subscriber<BaseData<List<OptionBackType>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("我的  获取反馈类型出错了   " + e.toString());
                mvpView.hideLoading();//关闭网络请求框
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<List<OptionBackType>> bean) {
                UiUtils.loge("我的获取反馈类型" + bean.getCode());
                if (bean.getCode() == 0) {//正确
                    mvpView.getBackType(bean);
                } else if (bean.getCode() == 2){
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(bean.getMsg());
                }
            }
        });
    }

    public void sendBackType(String feedback,String pics){
        UiUtils.log("提交反馈json："+feedback);
        // Loading is shown before the request and hidden in both onNext and onError.
        mvpView.showLoading();
        addSubscription(apiStores.saveFeedback(feedback,pics), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("我的  提交反馈出错了   " + e.toString());
                mvpView.hideLoading();//关闭网络请求框
                mvpView.showMgs("网络出错或服务异常！");
            }
            @Override
            public void onNext(BaseData bean) {
                if (bean.getCode() == 0) {//正确
                    mvpView.saveOk(bean);
                } else if (bean.getCode() == 2){
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(bean.getMsg());
                }
                // Runs for every code, after saveOk has already finished the activity on success.
                mvpView.hideLoading();//关闭网络请求框
            }
        });
    }


    /**
     * 上传反馈图片
     * @param partMap
     */
    public void uploadImage(MultipartBody.Part partMap, final int pos) {
        // Uses apiStoresLong, while the other two calls use apiStores.
        addSubscription(apiStoresLong.uploadImage(partMap), new Subscriber<BaseData<String>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("上传图像出错了   " + e.toString());
                // No callback reaches the activity for pos, so that photo's url stays empty and
                // the feedback is sent only after a new submit uploads again.
                mvpView.hideLoading();//关闭网络请求框
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<String> bean) {
                UiUtils.loge("上传图像结果----" + bean.getContent());
                if (bean.getCode() == 0) {//正确
                    // pos is passed back unchanged so that the activity fills the matching slot.
                    mvpView.uploadImage(bean.getContent(),pos);
                } else if (bean.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(bean.getMsg() + "");
                }
            }
        });
    }

}
