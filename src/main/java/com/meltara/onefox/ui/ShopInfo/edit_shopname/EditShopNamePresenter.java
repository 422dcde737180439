/*
 * Sends rename and member-edit requests for the edit screen and routes each server reply back to
 * the attached EditShopNameView. Each public method passes an apiStores call and an anonymous
 * Subscriber to addSubscription. That Subscriber maps result code 0 to a success callback, code 2
 * to loginTokenFailure and any other code to a toast of the server message. A stream error becomes
 * an error toast. The constructor attaches the view, and every callback reaches the screen through
 * mvpView.
 */
package com.meltara.onefox.ui.ShopInfo.edit_shopname;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EditShopNamePresenter extends BasePresenter<EditShopNameView> {

    public EditShopNamePresenter(EditShopNameView mvpView) {
        this.attachView(mvpView);
    }

    /**
     * shopId + "" turns a null id into the text "null" rather than failing here. The spinner is
     * shown here as well as by the activity before it calls this method.
     */
    public void setShopName(String shopId, String name) {
        mvpView.showLoading();
        addSubscription(apiStores.setShopName(shopId + "", name), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("修改名字出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("修改名字结果----" + baseData.getCode());
                // Code 0 is success and code 2 means the login token was rejected. hideLoading
                // runs after whichever branch is taken, so the spinner closes on every reply.
                if (baseData.getCode() == 0) {
                    mvpView.setShopNameOK(baseData);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Follows the same flow as setShopName but for an employee. Success reuses setShopNameOK, so
     * the view cannot tell the two renames apart. The int id becomes its decimal text, e.g. 42
     * becomes "42".
     */
    public void setEmpName(int userId, String name) {
        mvpView.showLoading();
        addSubscription(apiStores.setEmpName(userId + "", name), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("修改员工名字出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("修改员工名字结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    mvpView.setShopNameOK(baseData);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Unlike the two rename calls, this one does not show loading itself and relies on the caller
     * having done so. Errors toast the exception's own message instead of a fixed text.
     */
    public void saveCustomer(String customer) {
        UiUtils.log("编辑会员json=" + customer);
        addSubscription(apiStores.saveCustomer(customer), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("编辑会员出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs(e.getMessage());
            }

            @Override
            public void onNext(BaseData baseData) {
                // Loading is hidden before dispatch here, so by the time updataOK finishes the
                // activity the spinner is already closed.
                mvpView.hideLoading();
                if (baseData.getCode() == 0) {
                    mvpView.updataOK(baseData);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.loge("编辑会员出错了   " + baseData.getMsg());
                    mvpView.showMgs(baseData.getMsg());
                }
            }
        });
    }
}
