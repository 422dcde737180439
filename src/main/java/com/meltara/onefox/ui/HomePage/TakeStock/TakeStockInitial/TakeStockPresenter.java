/*
 * Loads the first page of initial stock-take products for the current shop and passes the result
 * to the attached view. Each load shows a loading indicator and resets the page counter to 0.
 * Result code 0 delivers the content and advances the page counter, code 2 reports a login token
 * failure, and any other code shows the server's message. The loading indicator is hidden after
 * onNext and after onError.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Product_SKU;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class TakeStockPresenter extends BasePresenter<TakeStockView> {
    /**
     * Index of the next page to request: 0 before a load succeeds, then 1 after the first
     * successful page.
     */
    private int pageNum = 0;

    public TakeStockPresenter(TakeStockView view) {
        attachView(view);
    }

    public void initialTakeStock(String search, int daySort, int numSort) {
        mvpView.showLoading();

        pageNum = 0;

        addSubscription(apiStores.initialTakeStock(AppRequestInfo.shopId,
                search, daySort, numSort, Constant.pageSize, pageNum), new Subscriber<BaseData<List<Product_SKU>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("盘点初始数据列表出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<Product_SKU>> results) {
                UiUtils.loge("盘点初始数据列表结果----" + results.getCode());
                if (results.getCode() == 0) {
                    // The counter is advanced before the content is delivered, so after a first
                    // successful page it reads 1.
                    pageNum++;
                    mvpView.initialTakeStock(results.getContent());
                } else if (results.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(results.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }


}
