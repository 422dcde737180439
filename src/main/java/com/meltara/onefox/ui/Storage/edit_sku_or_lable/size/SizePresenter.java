/*
 * Fetches size data for the size-editing screen and hands the results to a SizeView. Each public
 * method shows the loading indicator, starts one apiStores request through addSubscription and
 * reacts in its subscriber. Code 0 passes the content to the matching view setter, code 2 is
 * reported as a login token failure, and any other code shows the server's message. A request
 * error shows a fixed error message, and both the answer path and the error path hide the loading
 * indicator.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SizePresenter extends BasePresenter<SizeView> {


    /**
     * The view is attached at construction, so mvpView is set before any request method runs.
     */
    public SizePresenter(SizeView mvpView) {
        attachView(mvpView);
    }

    /**
     * sizeType and clothesTotalId are passed to getSizeList unchanged, and the list of CSize from
     * a successful answer goes to setNorms.
     */
    public void getNorms(int sizeType, String clothesTotalId) {
        mvpView.showLoading();
        addSubscription(apiStores.getSizeList(sizeType, clothesTotalId), new Subscriber<BaseData<List<CSize>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            // onComplete does nothing, so the loading indicator has to be hidden here and in
            // onNext; otherwise a failed request would leave it on screen.
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("尺码标准出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<CSize>> baseData) {
                UiUtils.loge("尺码标准结果----" + baseData.getCode());
                // Only code 0 carries usable content, and code 2 is passed on as a login token
                // failure rather than shown as a message.
                if (baseData.getCode() == 0) {
                    mvpView.setNorms(baseData.getContent());
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                // Runs after every branch, so the indicator clears whatever code came back.
                mvpView.hideLoading();
            }
        });
    }

    /**
     * getBodilys, getHeights and getWaistlines send the same getSize request with the same
     * arguments and differ only in which view setter receives the BaseSize content.
     */
    public void getBodilys(int sizeId, int definitionId, String clothesTotalId, int sizeType) {
        mvpView.showLoading();
        addSubscription(apiStores.getSize(sizeId, definitionId, clothesTotalId, sizeType), new Subscriber<BaseData<BaseSize>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            // No setter is called on error; the view only gets the message.
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("尺码子级出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<BaseSize> baseData) {
                UiUtils.loge("尺码子级结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    mvpView.setBodilys(baseData.getContent());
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
     * Same request as getBodilys, but a successful result goes to setHeights.
     */
    public void getHeights(int sizeId, int definitionId, String clothesTotalId, int sizeType) {
        mvpView.showLoading();
        addSubscription(apiStores.getSize(sizeId, definitionId, clothesTotalId, sizeType), new Subscriber<BaseData<BaseSize>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("尺码子级出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<BaseSize> baseData) {
                UiUtils.loge("尺码子级结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    mvpView.setHeights(baseData.getContent());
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
     * Same request again, but a successful result goes to setWaistlines.
     */
    public void getWaistlines(int sizeId, int definitionId, String clothesTotalId, int sizeType) {
        mvpView.showLoading();
        addSubscription(apiStores.getSize(sizeId, definitionId, clothesTotalId, sizeType), new Subscriber<BaseData<BaseSize>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("尺码子级出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<BaseSize> baseData) {
                UiUtils.loge("尺码子级结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    mvpView.setWaistlines(baseData.getContent());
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
     * Sends name together with the given ids to getCustomerAddSize. Success calls
     * setCustomerAddSize with no arguments, because no content from the answer is passed on.
     */
    public void getCustomerAdd(int clothesCategoryId, int statisticsCategoryId, int definitionId, int parentId, int dataTypeId, String name) {
        mvpView.showLoading();
        // The shop id sent to the server comes from AppRequestInfo.shopId, after the dataTypeId
        // argument; the 0 is sent as it is.
        addSubscription(apiStores.getCustomerAddSize(clothesCategoryId, statisticsCategoryId, definitionId, parentId, dataTypeId, AppRequestInfo.shopId, 0, name), new Subscriber<BaseData   >() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("自定义尺码目出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData   baseData) {
                // The raw BaseData is read only for its code and message.
                UiUtils.loge("自定义尺码目结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    mvpView.setCustomerAddSize();
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                // As in the other requests, the indicator is hidden whatever code the answer
                // carries.
                mvpView.hideLoading();
            }
        });
    }
}
