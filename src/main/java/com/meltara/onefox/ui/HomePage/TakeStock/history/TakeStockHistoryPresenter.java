package com.meltara.onefox.ui.HomePage.TakeStock.history;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Loads the finished stock-takes (status 0, newest first) of a date range ten per page and
 * deletes single records. Code 0 is success, 2 a failed login token, any other code is shown.
 */
public class TakeStockHistoryPresenter extends BasePresenter<TakeStockHistoryView> {
    /**
     * The page index of the next request; reset on each first load, raised after each success.
     */
    private int pageNum;
    /**
     * Counts first loads, so a more-load reply that comes back after one started is not taken as
     * the next page.
     */
    private int refreshGeneration = 0;

    public TakeStockHistoryPresenter(TakeStockHistoryView view) {
        attachView(view);
    }

    //获取盘点历史数据
    public void getTakeHistoryData(String startTime, String endTime) {
        refreshGeneration++;
        pageNum = 0;
        addSubscription(apiStores.getTakeHistoryData("0", "1", startTime, endTime, Constant.pageSize, pageNum), new Subscriber<BaseData<TakeStockBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取盘点历史出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<TakeStockBean> baseData) {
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
    public void getMoreTakeHistoryData(String startTime, String endTime) {
        final int generation = refreshGeneration;
        addSubscription(apiStores.getTakeHistoryData("0", "1", startTime, endTime, Constant.pageSize, pageNum), new Subscriber<BaseData<TakeStockBean>>() {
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
                if (baseData.getCode() == 0) {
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
