/*
 * Loads a shop's storage history list in pages for RFIDPutStorageView and deletes single entries,
 * passing each result to the view. getData starts over at page 0, and getMoreData asks for the
 * page held in pageNum; each successful page advances pageNum by one, so each load-more builds on
 * the last refresh. A refresh also bumps refreshGeneration, and a load-more still in flight checks
 * this to drop a page that is now stale. Every reply is handled the same way: code 0 is success,
 * code 2 calls loginTokenFailure, and any other code shows the server's message. hideLoading then
 * runs, on errors too.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStock;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class RFIDPutStoragePresenter extends BasePresenter<RFIDPutStorageView> {
    /**
     * Index of the next page to request: 0 after a refresh, then one more for each successful
     * page. For example, a refresh fetches page 0 and leaves 1, so the next load-more fetches page
     * 1 and leaves 2.
     */
    private int pageNum;
    /**
     * Counts refreshes, so a load-more reply can tell whether a refresh began after its request
     * was sent.
     */
    private int refreshGeneration = 0;

    public RFIDPutStoragePresenter(RFIDPutStorageView view) {
        attachView(view);
    }

    public void getData(int status, int sortType) {
        mvpView.showLoading();
        // Bumped before the request is sent, so any load-more still pending sees a different
        // generation when its reply arrives.
        refreshGeneration++;
        pageNum = 0;
        // Paging parameters: Constant.pageSize items per page, with pageNum as the zero-based page
        // index.
        addSubscription(apiStores.getStorageHistory(AppRequestInfo.shopId, status, sortType, Constant.pageSize, pageNum),
                new Subscriber<BaseData<List<TakeStock>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("仓库历史或暂存列表出错了   " + e.toString());

                        // An error shows a fixed message and stops the spinners, and pageNum keeps
                        // its value.
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<List<TakeStock>> loginData) {
                        UiUtils.loge("仓库历史或暂存列表结果----" + loginData.getCode());
                        if (loginData.getCode() == 0) {
                            // Advanced only on success, so after a failed refresh pageNum stays 0
                            // and the next load-more asks for the first page again.
                            pageNum++;
                            mvpView.setCache(loginData.getContent());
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

    public void getMoreData(int status, int sortType) {
        mvpView.showLoading();
        // Captured when the request is sent. For example, a request sent at generation 3 is
        // followed by a pull-to-refresh that moves the field to 4; the reply's page is then
        // discarded and pageNum is not changed.
        final int generation = refreshGeneration;
        addSubscription(apiStores.getStorageHistory(AppRequestInfo.shopId, status, sortType, Constant.pageSize, pageNum),
                new Subscriber<BaseData<List<TakeStock>>>() {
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
                    public void onNext(BaseData<List<TakeStock>> loginData) {
                        UiUtils.loge("仓库历史或暂存列表结果----" + loginData.getCode());
                        if (loginData.getCode() == 0) {
                            if (generation == refreshGeneration) {
                                pageNum++;
                            } else {
                                // A refresh started since: the page is handed on empty, which
                                // only ends the load-more spinner.
                                loginData.getContent().clear();
                            }
                            mvpView.setMoreCache(loginData.getContent());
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


    public void getDeleteStorageHistory(int id, final TakeStock bean) {
        mvpView.showLoading();
        // Resets paging to the first page without bumping refreshGeneration, so getMoreData asks
        // for page 0 until another page arrives.
        pageNum = 0;
        addSubscription(apiStores.getDeleteStorageHistory(id),
                new Subscriber<BaseData>() {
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
                    public void onNext(BaseData totalData) {
                        UiUtils.loge("仓库历史或暂存列表结果----" + totalData.getCode());
                        if (totalData.getCode() == 0) {
                            // On success the view gets back the bean passed in, not data from the
                            // reply; only the reply's code and msg are read.
                            mvpView.getDeleteStorageHistory(bean);
                        } else if (totalData.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(totalData.getMsg());
                        }
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                    }


                });
    }
}
