/*
 * Requests sales chart data for the shop in AppRequestInfo.shopId over the given range and type
 * through apiStores. It routes each reply to StatementView: code 0 goes to setChartDatas, code 2
 * to loginTokenFailure, and any other code to showMgs with the server message. A transport error
 * is logged and shown as a network message. hideLoading follows both a reply and an error.
 */
package com.meltara.onefox.ui.HomePage.statement;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.statement.dataReport.SaleChartBean;

import java.util.ArrayList;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class StatementPresenter extends BasePresenter<StatementView>{

    public StatementPresenter(StatementView mvpView) {
        attachView(mvpView);
    }

    public void getChartDatas(){
        new ArrayList<>();
    }

    public void geteSalerChartList(String startTime,String endTime,int type){
        // addSubscription comes from BasePresenter and takes the request together with its
        // subscriber.
        addSubscription(apiStores.getSalerChartData(AppRequestInfo.shopId,
                startTime, endTime,type),
                new Subscriber<BaseData<SaleChartBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("数据报表列表出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<SaleChartBean> dataBaseData) {
                UiUtils.loge("数据报表结果----" + dataBaseData.getCode() );
                if (dataBaseData.getCode() == 0) {
                    mvpView.setChartDatas(dataBaseData.getContent());
                } else if (dataBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(dataBaseData.getMsg());
                }
                // Called after every reply code, not only on success.
                mvpView.hideLoading();
            }
        });
    }
}
