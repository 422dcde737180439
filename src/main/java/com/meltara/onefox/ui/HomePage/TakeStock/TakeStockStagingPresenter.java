/*
 * Loads the stock-take history page by page and deletes records, passing each server reply to the
 * attached view. A first load resets the page counter and bumps a generation count. A more-load
 * reads the counter and captures the generation, then on reply checks that no first load began in
 * between before advancing the page. In every reply, code 0 is success, 2 means the login token
 * failed, and any other code shows the server's message.
 */
package com.meltara.onefox.ui.HomePage.TakeStock;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStockBean;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class TakeStockStagingPresenter extends BasePresenter<TakeStockStagingView> {
    /**
     * Index of the next page to request; it starts at 0 and rises by one only on a successful
     * reply that is still current. Example: a first load asks for page 0 and sets this to 1, and
     * the next more-load asks for page 1 and sets it to 2.
     */
    private int pageNum;
    /**
     * Counts first loads, so a more-load reply that comes back after one started is not taken as
     * the next page.
     */
    private int refreshGeneration = 0;
    /**
     * The view is attached at construction, so mvpView is set before any request is made.
     */
    public TakeStockStagingPresenter(TakeStockStagingView view) {
        attachView(view);
    }

    //获取盘点历史数据
    public void getTakeHistoryData(int status, int sortType, String startTime, String endTime) {
        refreshGeneration++;
        pageNum = 0;
        // status and sortType are sent as strings, and Constant.pageSize is the page size. The
        // call must read pageNum after the reset on the line above.
        addSubscription(apiStores.getTakeHistoryData("" + status, "" + sortType, startTime, endTime, Constant.pageSize, pageNum), new Subscriber<BaseData<TakeStockBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取盘点历史出错了   " + e.toString());
                // A transport error shows a generic message and leaves pageNum unchanged, so the
                // next attempt asks for the same page.
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<TakeStockBean> baseData) {
                UiUtils.loge("获取盘点历史成功" + baseData.getCode());
                // pageNum moves only on success, so a failed first load leaves it at 0 and a later
                // more-load asks for page 0 again.
                if (baseData.getCode() == 0) {
                    pageNum++;
                    mvpView.getTakeHistoryData(baseData.getContent());
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg() + "");
                }

            }
        });
    }

    //获取盘点历史更多数据
    public void getMoreTakeHistoryData(int status, int sortType, String startTime, String endTime) {
        // Captured before the request; the reply compares it with the field to learn whether a
        // first load started meanwhile. Example: generation 1 is captured, a first load then makes
        // the field 2, and the reply is treated as stale.
        final int generation = refreshGeneration;
        // Sends the current pageNum without changing it; the increment waits for the reply, so two
        // more-loads started before any reply both ask for the same page.
        addSubscription(apiStores.getTakeHistoryData("" + status, "" + sortType, startTime, endTime, Constant.pageSize, pageNum), new Subscriber<BaseData<TakeStockBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取更多盘点历史出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<TakeStockBean> baseData) {
                UiUtils.loge("获取更多盘点历史成功" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    if (generation == refreshGeneration) {
                        pageNum++;
                    } else {
                        // A first load started since: the page is handed on empty, which only
                        // ends the load-more spinner.
                        baseData.getContent().getGoods_check_list().clear();
                    }
                    mvpView.getMoreTakeHistoryData(baseData.getContent());
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg() + "");
                }

            }
        });
    }

    //删除盘点历史数据
    public void getDeleteTakeHistoryData(String record_id) {
        // The loading indicator shown here is hidden in both onError and onNext, whatever code the
        // reply carries.
        mvpView.showLoading();
        addSubscription(apiStores.getDeleteTakeHistoryData(record_id), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("删除盘点历史出错了   " + e.toString());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("删除盘点历史成功" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    // Success only notifies the view; no list reload is requested here.
                    mvpView.getDeleteTakeHistoryData();
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg() + "");
                }
                mvpView.hideLoading();
            }
        });
    }


}
