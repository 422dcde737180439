/*
 * Runs paged SKU searches for the current shop and reports results to the view. searchSKU starts a
 * new search at page 0, and searchSKUMOre requests the next page. Both share pageNumber and
 * searchRequest. Each new search raises searchRequest, so late responses from an earlier search
 * can be detected and discarded. Response code 0 means success and 2 means a token failure; any
 * other code shows the server's message.
 */
package com.meltara.onefox.ui.Storage.SearchSKU;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Lable;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SKUsearchPresenter extends BasePresenter<SKUsearchView> {
    /**
     * Index of the next page to request. It is reset to 0 by searchSKU, set to 1 when the first
     * page arrives, and advanced after each current load-more page.
     */
    int pageNumber = 0;
    /** Number of the latest search; responses to older searches are ignored. */
    private int searchRequest = 0;

    public SKUsearchPresenter(SKUsearchView mvpView) {
        attachView(mvpView);
    }

    /**
     * 搜索SKU加载更多
     */
    public void searchSKUMOre(String searchTxt, int type) {

        mvpView.showLoading();
        // Load-more does not bump the counter, so it belongs to the latest search. If searchSKU
        // runs before this response, the numbers no longer match.
        final int request = searchRequest;
        // The search text and type are not stored here, so the caller must pass the same values it
        // gave the last searchSKU call for the pages to line up.
        addSubscription(apiStores.skuSearch(AppRequestInfo.shopId, searchTxt, type, Constant.pageSize, pageNumber), new Subscriber<BaseData<List<Lable>>>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("SKU搜索第 " + pageNumber + " 页出错了   " + e.toString());
                mvpView.hideLoading();

                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<List<Lable>> loginBaseData) {
                UiUtils.loge("SKU搜索----第" + pageNumber + "页 code=" + loginBaseData.getCode());
                mvpView.hideLoading();
                //请求成功，code=0
                if (loginBaseData.getCode() == 0) {
                    if (request != searchRequest) {
                        // A new search started since: the page is handed on empty, which only
                        // ends the load-more spinner.
                        loginBaseData.getContent().clear();
                    }
                    mvpView.setMoreOK(loginBaseData.getContent());
                    // Only a page from the current search advances paging. For example, page 1
                    // arriving moves pageNumber to 2.
                    if (request == searchRequest) {
                        pageNumber++;
                    }
                } else if (loginBaseData.getCode() == 2) {
                    // Code 2 means the login token was refused, so the view handles re-login
                    // instead of showing results.
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(loginBaseData.getMsg());
                }
            }

            @Override
            public void onSubscribe(Subscription s) {
            }

        });
    }

    /**
     * 搜索SKU
     */
    public void searchSKU(String searchTxt, int type) {

        mvpView.showLoading();
        // Reset before the request is built, so a new search always asks for page 0.
        pageNumber = 0;
        // The pre-increment numbers searches 1, 2, 3 and so on, so each new search makes every
        // earlier in-flight response stale.
        final int request = ++searchRequest;
        addSubscription(apiStores.skuSearch(AppRequestInfo.shopId, searchTxt, type, Constant.pageSize, pageNumber), new Subscriber<BaseData<List<Lable>>>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("SKU搜索出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<List<Lable>> loginBaseData) {
                // A stale response returns before hideLoading, which leaves the loading state to
                // the newer search's callbacks.
                if (request != searchRequest) {
                    return;
                }
                UiUtils.loge("SKU搜索----第" + pageNumber + "页 code=" + loginBaseData.getCode());
                mvpView.hideLoading();
                //请求成功，code=0
                if (loginBaseData.getCode() == 0) {
                    mvpView.searchOK(loginBaseData.getContent());
                    // The first page was page 0, so the next load-more requests page 1.
                    pageNumber = 1;
                } else if (loginBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(loginBaseData.getMsg());
                }
            }

            @Override
            public void onSubscribe(Subscription s) {
            }

        });
    }
}
