/*
 * Fetches the product lines of one storage history record in pages and hands them to
 * PutStorageDeatilView. getHistoryData restarts at page 0 and bumps refreshGeneration.
 * getMoreHistoryData asks for the page in pageNum and throws its result away if a refresh has
 * begun since the request was sent. A successful page advances pageNum by one, code 2 calls
 * loginTokenFailure, and other codes show the server's message; hideLoading follows every reply
 * and every error.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID.detail;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Product_SKU;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PutStorageDeatilPresenter extends BasePresenter<PutStorageDeatilView> {
    /**
     * Next page to fetch. For example, it is 1 after a successful refresh and 3 after two more
     * load-mores.
     */
    private int pageNum = 0;
    /**
     * Counts refreshes; a load-more compares the value it captured with this one when its reply
     * arrives.
     */
    private int refreshGeneration = 0;

    public PutStorageDeatilPresenter(PutStorageDeatilView view) {
        attachView(view);
    }

    public void getHistoryData(int orderCode, int status) {
        mvpView.showLoading();
        refreshGeneration++;
        pageNum = 0;
        // The API takes status before orderCode, the reverse of this method's parameter order.
        addSubscription(apiStores.getHistoryData(AppRequestInfo.shopId, status, orderCode, Constant.pageSize, pageNum),
                new Subscriber<BaseData<List<Product_SKU>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("仓库历史或暂存列表出错了   " + e.toString());

                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<List<Product_SKU>> loginData) {
                        UiUtils.loge("仓库历史或暂存列表结果----" + loginData.getCode());
                        if (loginData.getCode() == 0) {
                            // pageNum advances only when the first page succeeds, so after a
                            // failure the next load-more still asks for page 0.
                            pageNum++;
                            mvpView.getHistoryData(loginData.getContent());
                        } else if (loginData.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(loginData.getMsg());
                        }
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                    }
                });
    }

    public void getMoreHistoryData(int orderCode, int status) {
        mvpView.showLoading();
        // Value at send time. For example, a request is sent at 2 and a refresh moves the field to
        // 3 before the reply; the reply's lines are then cleared and pageNum stays the same.
        final int generation = refreshGeneration;
        addSubscription(apiStores.getHistoryData(AppRequestInfo.shopId, status, orderCode, Constant.pageSize, pageNum),
                new Subscriber<BaseData<List<Product_SKU>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("仓库历史或暂存列表出错了   " + e.toString());

                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<List<Product_SKU>> loginData) {
                        UiUtils.loge("仓库历史或暂存列表结果----" + loginData.getCode());
                        if (loginData.getCode() == 0) {
                            if (generation == refreshGeneration) {
                                pageNum++;
                            } else {
                                // A refresh started since: the page is handed on empty, which
                                // only ends the load-more spinner.
                                loginData.getContent().clear();
                            }
                            mvpView.getMoreHistoryData(loginData.getContent());
                        } else if (loginData.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(loginData.getMsg());
                        }
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                    }
                });
    }


}
