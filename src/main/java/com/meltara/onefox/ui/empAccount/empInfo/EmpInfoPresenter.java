/*
 * Drives the employee detail screen against the backend: it loads one employee, saves an image URL
 * and status for a user, and uploads an image file. Each public method passes an API call to
 * addSubscription with a Subscriber that reports back through the attached EmpInfoView. Replies
 * are routed by code: 0 goes to the view's success callback, 2 to loginTokenFailure, and anything
 * else shows the reply's message. Transport errors are logged, hide the loading indicator and show
 * a fixed network-error text. The view is attached in the constructor, so mvpView is set before
 * any request method can run.
 */
package com.meltara.onefox.ui.empAccount.empInfo;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.empAccount.empList.Emp;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EmpInfoPresenter extends BasePresenter<EmpInfoView> {

    public EmpInfoPresenter(EmpInfoView mvpView) {
        attachView(mvpView);
    }

    /**
     * 加载员工详情信息
     */
    public void loadPerInfo(String empId) {
        // The indicator shown here is hidden either in onError or at the start of onNext, before
        // the reply code is checked.
        mvpView.showLoading();
        addSubscription(apiStores.loadPerInfo(empId),
                new Subscriber<BaseData<Emp>>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    // Any failure to get a reply ends here; the view gets a fixed message, and the
                    // exception text goes only to the log.
                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("员工详情出错了   " + e.toString());
                        mvpView.hideLoading();
                        mvpView.showMgs("网络出错或服务异常！");
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onNext(BaseData<Emp> retun) {
                        UiUtils.loge("员工详情成功----" + retun.getCode());
                        mvpView.hideLoading();
                        // Example: a reply with code 2 calls loginTokenFailure and shows no
                        // message, while a reply with code 5 shows its msg.
                        if (retun.getCode() == 0) {
                            mvpView.LoadEmpOK(retun);
                        } else if (retun.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            // Concatenating with an empty string turns a null msg into the text
                            // null, so showMgs never receives null from this branch.
                            mvpView.showMgs("" + retun.getMsg());
                        }
                    }
                }
        );

    }


    /**
     * 员工信息完善
     */
    public void setPerInfo(String userId, String imgUrl, int status) {
        // Sends imgUrl and status together, so each call sets both the image and the status.
        mvpView.showLoading();
        // Uses the same endpoint as setLoadImage; the two differ in whether the loading indicator
        // is shown and in which view callback runs on success.
        addSubscription(apiStores.setPerInfo(userId, imgUrl, status),
                new Subscriber<BaseData>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("员工信息完善出错了   " + e.toString());
                        mvpView.hideLoading();
                        mvpView.showMgs("网络出错或服务异常！");
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onNext(BaseData retun) {
                        UiUtils.loge("员工信息完善结果----" + retun.getCode());
                        mvpView.hideLoading();
                        if (retun.getCode() == 0) {
                            // The whole reply object goes to the view, not just its content.
                            mvpView.UpdataEmpInfoOK(retun);
                        } else if (retun.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs("" + retun.getMsg());
                        }
                    }
                }
        );

    }


    /**
     * 员工图像上传
     */
    public void uploadImage(MultipartBody.Part body) {
        mvpView.showLoading();
        // The upload goes through apiStoresLong, while every other request in this presenter uses
        // apiStores.
        addSubscription(apiStoresLong.uploadImage(body),
                new Subscriber<BaseData<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("上传员工图像出错了   " + e.toString());
                        mvpView.hideLoading();
                        mvpView.showMgs("网络出错或服务异常！");
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onNext(BaseData<String> retun) {
                        UiUtils.loge("上传员工图像结果----" + retun.getCode());
                        mvpView.hideLoading();
                        if (retun.getCode() == 0) {
                            // On code 0 the view receives only the reply's content string, as the
                            // image URL argument.
                            mvpView.uploadImage(retun.getContent());
                        } else if (retun.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs("" + retun.getMsg());
                        }
                    }
                }
        );

    }


    /**
     * 上传图像完成之后将图像与员工id方便，更新数据库值
     */
    public void setLoadImage(String userId, String imgUrl, int status) {

        // Unlike setPerInfo, this request does not show the loading indicator, and its onNext
        // leaves the indicator unchanged.
        addSubscription(apiStores.setPerInfo(userId, imgUrl, status),
                new Subscriber<BaseData>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("员工信息完善出错了   " + e.toString());
                        mvpView.hideLoading();
                        mvpView.showMgs("网络出错或服务异常！");
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onNext(BaseData retun) {
                        UiUtils.loge("员工信息完善结果----" + retun.getCode());
                        if (retun.getCode() == 0) {
                            // Success calls lodeImage, which takes no arguments, so the view gets
                            // no data from the reply.
                            mvpView.lodeImage();
                        } else if (retun.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs("" + retun.getMsg());
                        }
                    }
                }
        );

    }


}
