/*
 * Handles the server calls behind the add and edit customer screen and reports each result to the
 * view attached in the constructor. Each public method builds a subscriber and passes it, together
 * with a request from apiStores or apiStoresLong, to addSubscription. The subscriber's onNext then
 * routes the reply by its code: 0 hands the result to a matching AddCustomerView callback, 2 calls
 * loginTokenFailure, and any other code shows the server message. Only getCustomerDeatail and
 * uploadImage call showLoading, and both hide it again on the reply path and on the error path.
 */
package com.meltara.onefox.ui.customer.addCustomer;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

//管理新增 编辑的人信息
public class AddCustomerPresenter extends BasePresenter<AddCustomerView> {

    /**
     * Registers the view with the base presenter when the presenter is built, so the screen is
     * attached before any request method below can be called.
     */
    public AddCustomerPresenter(AddCustomerView view) {
        attachView(view);

    }

    //添加
    public void newOneCustomer() {
        // Creates a member; on success the reply is read as a NewCustomer, whose only mapped field
        // is vipId.
        Subscriber<BaseData<NewCustomer>> subscriber = new Subscriber<BaseData<NewCustomer>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and a message is shown to the user when the request fails.
                UiUtils.loge("新增一个会员 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
            }


            @Override
            public void onNext(BaseData<NewCustomer> objectBaseData) {
                if (objectBaseData.getCode() == 0) {
                    mvpView.saveCistomer(objectBaseData.getContent());
                } else if (objectBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(objectBaseData.getMsg());
                }
            }


        };
        // The request is built from AppRequestInfo.shopId alone; nothing about the customer itself
        // is sent with it.
        addSubscription(apiStores.addVIP(AppRequestInfo.shopId),
                subscriber);

    }


    //删除
    public void deleteCustomer(int vipId) {
        // The raw BaseData type is used because only the code and message of the reply are read,
        // never its content.
        Subscriber<BaseData> subscriber = new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("删除一个会员 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
            }


            @Override
            public void onNext(BaseData objectBaseData) {
                if (objectBaseData.getCode() == 0) {
                    // deleteVIP takes no arguments, so the view is not told which id was removed.
                    mvpView.deleteVIP();
                } else if (objectBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(objectBaseData.getMsg() + "");
                }
            }


        };
        addSubscription(apiStores.deleteVIP(vipId),
                subscriber);

    }

    //获取用户详情
    public void getCustomerDeatail(int CustomerDeatail) {
        // Loading is shown before the request and hidden on every path below, so a failed or
        // rejected lookup does not leave the indicator up.
        mvpView.showLoading();
        Subscriber<BaseData<Customer>> subscriber = new Subscriber<BaseData<Customer>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("用户信息出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }


            @Override
            public void onNext(BaseData<Customer> objectBaseData) {
                UiUtils.loge("用户信息结果----" + objectBaseData.getCode());
                if (objectBaseData.getCode() == 0) {
                    // Unlike the other success branches, this one hands on the whole BaseData
                    // wrapper rather than just getContent.
                    mvpView.customerDeatail(objectBaseData);
                } else if (objectBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(objectBaseData.getMsg());
                }
                mvpView.hideLoading();
            }


        };
        // The int argument goes unchanged into the customerDeatail request.
        addSubscription(apiStores.customerDeatail(CustomerDeatail),
                subscriber);

    }

    //保存用户信息  编辑
    public void saveCustomer(String json) {
        // The caller builds the JSON, which is logged in full and sent to saveCustomer unchanged;
        // this presenter does not inspect it.
        UiUtils.log("编辑会员json=" + json);
        Subscriber<BaseData> subscriber = new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("编辑会员出错了   " + e.toString());
                // Unlike the other error handlers, this one shows the exception's own message
                // instead of the fixed network-error text.
                mvpView.showMgs(e.getMessage());
            }


            @Override
            public void onNext(BaseData objectBaseData) {
                // As in the other calls, code 2 is treated as a token failure.
                if (objectBaseData.getCode() == 0) {
                    // The whole reply is passed to updataOK, and its content is not read here.
                    mvpView.updataOK(objectBaseData);
                } else if (objectBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.loge("编辑会员出错了   " + objectBaseData.getMsg());
                    mvpView.showMgs(objectBaseData.getMsg());
                }
            }


        };
        addSubscription(apiStores.saveCustomer(json),
                subscriber);

    }

    /**
     * Sends one multipart image part through apiStoresLong rather than apiStores, with loading
     * shown while the request runs.
     */
    public void uploadImage(MultipartBody.Part file) {
        mvpView.showLoading();
        Subscriber<BaseData<String>> subscriber = new Subscriber<BaseData<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("上传客户图像出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");


            }

            @Override
            public void onNext(BaseData<String> result) {
                UiUtils.loge("上传客户图像结果----" + result.getCode());
                // hideLoading runs before the code check, so the indicator is cleared whichever
                // branch follows, just as it is in onError.
                mvpView.hideLoading();
                if (result.getCode() == 0) {
                    // On code 0 the String content goes to the view's uploadImage, whose parameter
                    // is named path.
                    mvpView.uploadImage(result.getContent());
                } else if (result.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs("" + result.getMsg());

                }
            }
        };
        addSubscription(apiStoresLong.uploadImage(file),
                subscriber);
    }

    /**
     * 获取会员等级列表
     */
    public void getvipLevelList() {
        // Fetches the member grade list with the same code branching as the other calls;
        // hideLoading runs on both the reply path and the error path.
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
                    // Unlike LevelPresenter.getvipLevelList, this passes the content to
                    // setvipLevelList without replacing null with an empty list.
                    mvpView.setvipLevelList(listBaseData.getContent());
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
