/*
 * Loads the member and sales reports for AppRequestInfo.shopId and hands each reply to the
 * attached DataReportView. The two reports page independently. A refresh call resets its report's
 * page counter to 0 and bumps that report's generation counter. A load-more call asks for the
 * current page and moves the counter on only if no refresh began in between. Code 0 is success, 2
 * calls loginTokenFailure, and any other code shows the server message; hideLoading follows every
 * reply and every error.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class DataReportPresenter extends BasePresenter<DataReportView> {
  /**
   * Page index the next member request asks for, set to 0 by a refresh and raised by 1 for each
   * counted success. Trace: a refresh asks for page 0 and its reply makes the counter 1; a
   * load-more then asks for page 1 and its reply makes it 2.
   */
  private int pageNum = 0;
  /**
   * Counts member refreshes, so a member load-more reply that comes back after a refresh started
   * is not taken as the next page.
   */
  private int refreshGeneration = 0;
  private int salePageNum = 0;
  /**
   * Counts sales refreshes, in the same way as refreshGeneration for the member report.
   */
  private int saleRefreshGeneration = 0;

  /**
   * Attaches the view right away; the callbacks below report to it through mvpView.
   */
  public DataReportPresenter(DataReportView dataReportView){
    attachView(dataReportView);
  }
  /**
   * Refresh of the member report: starts a new generation and asks for page 0 with the given
   * dates, chart type and sorting.
   */
  public void getCustomerChart(String startDate, String endDate, int chartType, int sorting) {

    // Bumped before the request is sent, so a load-more still in flight sees a different
    // generation when it replies and is not counted.
    refreshGeneration++;
    pageNum = 0;
    // Requests Constant.pageSize (10) rows per page; a page of 2 means rows 20 to 29 if the server counts from zero.
    addSubscription(apiStores.getCustomerChart(AppRequestInfo.shopId, startDate, endDate, Constant.pageSize, pageNum, chartType, sorting), new Subscriber<BaseData<MembersBean>>() {
          // The page counter stays at 0 here, so a later load-more asks for the first page.
          @Override
          public void onError(Throwable e) {
            UiUtils.loge("会员分析报表列表出错了   " + e.toString());
            mvpView.showMgs("网络出错或服务异常！");
            mvpView.hideLoading();
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(Subscription s) {

          }

          @Override
          public void onNext(BaseData<MembersBean> mbaseData) {
            UiUtils.loge("会员分析报表结果----" + mbaseData.getCode());
            // Only a success moves the page counter; code 2 and other codes leave it unchanged.
            if (mbaseData.getCode() == 0) {
              pageNum++;
              mvpView.getCustomerChart(mbaseData.getContent());
            } else if (mbaseData.getCode() == 2) {
              mvpView.loginTokenFailure();
            } else {
              mvpView.showMgs(mbaseData.getMsg());
            }
            // Runs after every code, so the loading indicator ends whatever the server answered.
            mvpView.hideLoading();

          }
        }
    );
  }
  /**
   * Next member page: sends pageNum as it stands and leaves it unchanged until the reply arrives.
   */
  public void getMoreCustomerChart(String startDate, String endDate, int chartType, int sorting) {


    // Generation at request time, compared in onNext to detect a refresh that started while this
    // request was out.
    final int generation = refreshGeneration;
    addSubscription(apiStores.getCustomerChart(AppRequestInfo.shopId, startDate, endDate, Constant.pageSize, pageNum, chartType, sorting), new Subscriber<BaseData<MembersBean>>() {
          @Override
          public void onError(Throwable e) {
            UiUtils.loge("会员分析报表列表出错了   " + e.toString());
            mvpView.showMgs("网络出错或服务异常！");
            mvpView.hideLoading();
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(Subscription s) {

          }

          @Override
          public void onNext(BaseData<MembersBean> mbaseData) {
            UiUtils.loge("会员分析报表列表结果----" + mbaseData.getCode());
            if (mbaseData.getCode() == 0) {
              // Example: snapshot 3 while generation is still 3 moves pageNum from 2 to 3; if a
              // refresh made it 4, the reply is stale and pageNum stays at the refresh's value.
              if (generation == refreshGeneration) {
                pageNum++;
              } else {
                // A refresh started since: the page is handed on empty, which only ends the
                // load-more spinner.
                mbaseData.getContent().getVipList().clear();
              }
              mvpView.getMoreCustomerChart(mbaseData.getContent());
            } else if (mbaseData.getCode() == 2) {
              mvpView.loginTokenFailure();
            } else {
              mvpView.showMgs(mbaseData.getMsg());
            }
            mvpView.hideLoading();

          }
        }
    );
  }
  /**
   * Refresh of the sales report, with counters separate from the member report; queryType,
   * sortOrder and orderType are passed to the API unchanged.
   */
  public void getSalerChart(String startDate, String endDate, int queryType,int sortOrder,int orderType) {

    // Same order as the member refresh: new generation and page 0 before the request goes out.
    saleRefreshGeneration++;
    salePageNum = 0;
    addSubscription(apiStores.getSalerChart(AppRequestInfo.shopId, startDate, endDate, Constant.pageSize, salePageNum, queryType,sortOrder,orderType), new Subscriber<BaseData<SaleChartBean>>() {
          @Override
          public void onError(Throwable e) {
            UiUtils.loge("会员分析报表列表出错了   " + e.toString());
            mvpView.showMgs("网络出错或服务异常！");
            mvpView.hideLoading();
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(Subscription s) {

          }

          @Override
          public void onNext(BaseData<SaleChartBean> mbaseData) {
            UiUtils.loge("会员分析报表结果----" + mbaseData.getCode());
            if (mbaseData.getCode() == 0) {
              // Advanced only on success, as for the member report.
              salePageNum++;
              mvpView.getSalerChart(mbaseData.getContent());
            } else if (mbaseData.getCode() == 2) {
              mvpView.loginTokenFailure();
            } else {
              mvpView.showMgs(mbaseData.getMsg());
            }
            mvpView.hideLoading();
          }
        }
    );
  }
  /**
   * Next sales page, sending salePageNum as it stands when the call is made.
   */
  public void getMoreSalerChart(String startDate, String endDate, int queryType,int sortOrder,int orderType) {

    // Checked against saleRefreshGeneration when the reply arrives; a sales refresh in between
    // makes the reply stale.
    final int generation = saleRefreshGeneration;
    addSubscription(apiStores.getSalerChart(AppRequestInfo.shopId, startDate, endDate, Constant.pageSize, salePageNum, queryType,sortOrder,orderType), new Subscriber<BaseData<SaleChartBean>>() {
          @Override
          public void onError(Throwable e) {
            UiUtils.loge("会员分析报表列表出错了   " + e.toString());
            mvpView.showMgs("网络出错或服务异常！");
            mvpView.hideLoading();
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(Subscription s) {

          }

          @Override
          public void onNext(BaseData<SaleChartBean> mbaseData) {
            UiUtils.loge("会员分析报表结果----" + mbaseData.getCode());
            if (mbaseData.getCode() == 0) {
              if (generation == saleRefreshGeneration) {
                salePageNum++;
              } else {
                // A refresh started since: the page is handed on empty, which only ends the
                // load-more spinner.
                mbaseData.getContent().getSku_list().clear();
              }
              mvpView.getMoreSalerChart(mbaseData.getContent());
            } else if (mbaseData.getCode() == 2) {
              mvpView.loginTokenFailure();
            } else {
              mvpView.showMgs(mbaseData.getMsg());
            }
            mvpView.hideLoading();

          }
        }
    );
  }
}
