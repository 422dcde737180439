/*
 * Fetches today's sales list, one page at a time, and the sales chart data for the current shop,
 * then hands each result to the attached HomePageView. getTodayData starts from the first page by
 * resetting the shared counter num, and getmoreTodayData requests whatever page num currently
 * points at. num advances only when a response reports success, so a failed load-more retries the
 * same page. All three calls treat code 0 as success, code 2 as a login failure and any other code
 * as a server message to show. Every onNext and onError path ends by hiding the loading indicator.
 */
package com.meltara.onefox.ui.HomePage;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.statement.dataReport.SaleChartBean;
import com.meltara.onefox.ui.Product_SKU;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class HomePagePresenter extends BasePresenter<HomePageView> {
    /**
     * Index of the next page to request. Example: a refresh requests page 0 and leaves num at 1,
     * then two successful load-mores request pages 1 and 2 and leave num at 3.
     */
    int num=0;
    public HomePagePresenter(HomePageView mvpView) {
        // Attaches the view immediately, because the request methods below call mvpView without
        // checking it.
        attachView(mvpView);

    }

    public void getTodayData(int priceSort,int numSort,int daySort){
        // Resetting before the request makes a refresh always ask for the first page, however far
        // earlier load-mores went.
        num=0;
        mvpView.showLoading();
        UiUtils.loge("今日销售列表参数：  priceSort="+priceSort+"  numSort="+numSort+" daySort="+daySort);
        // num is sent together with Constant.pageSize to select the page, and the three sort flags
        // pass through unchanged from the caller.
        addSubscription(apiStores.queryTodaySaleList(AppRequestInfo.shopId, priceSort, numSort,daySort,num,Constant.pageSize)
                , new Subscriber<BaseData<List<Product_SKU>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.log("今日销售列表出错了   "+e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<List<Product_SKU>> listBaseData) {
                        UiUtils.loge("今日销售列表结果----" + listBaseData.getCode());
                        if(listBaseData.getCode()==0){
                            // Only a success advances num, so a non-zero code leaves the next
                            // request on the same page.
                            num++;
                            mvpView.setTodayData(listBaseData.getContent());
                        }else if(listBaseData.getCode()==2){
                            // Code 2 goes to loginTokenFailure instead of showing the server's
                            // message.
                            mvpView.loginTokenFailure();
                        }else {
                            mvpView.showMgs(listBaseData.getMsg());
                        }
                        // Runs for every code, so the indicator shown at the start is taken down
                        // after any response.
                        mvpView.hideLoading();

                    }
                }

        );
    }
    public void getmoreTodayData(int priceSort,int numSort,int daySort){
        mvpView.showLoading();
        UiUtils.loge("更多 今日销售列表参数：  priceSort="+priceSort+"  numSort="+numSort+" daySort="+daySort);
        // num is not reset here, so this continues after the last successful page. Without a prior
        // successful getTodayData, num is 0 and this fetches the first page.
        addSubscription(apiStores.queryTodaySaleList(AppRequestInfo.shopId, priceSort, numSort,daySort,num,Constant.pageSize)
                , new Subscriber<BaseData<List<Product_SKU>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.log("更多  今日销售列表出错了   "+e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<List<Product_SKU>> listBaseData) {
                        UiUtils.loge("更多  今日销售列表结果----" + listBaseData.getCode());
                        if(listBaseData.getCode()==0){
                            num++;
                            // A separate view callback lets the screen distinguish a further page
                            // from a first page.
                            mvpView.setmoreTodayData(listBaseData.getContent());
                        }else if(listBaseData.getCode()==2){
                            mvpView.loginTokenFailure();
                        }else {
                            mvpView.showMgs(listBaseData.getMsg());
                        }
                        mvpView.hideLoading();

                    }
                }

        );
    }
    public void getChartDatas(String startTime, String endTime){
        // The request covers startTime to endTime for the current shop, and the last argument is
        // always -1. num plays no part in chart requests.
        addSubscription(apiStores.getSalerChartData(AppRequestInfo.shopId,startTime,endTime,-1 )
                , new Subscriber<BaseData<SaleChartBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("数据报表列表出错了   "+e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<SaleChartBean> listBaseData) {
                        UiUtils.loge("数据报表结果----" + listBaseData.getCode());
                        if(listBaseData.getCode()==0){
                            mvpView.setChartDatas(listBaseData.getContent());
                        }else if(listBaseData.getCode()==2){
                            mvpView.loginTokenFailure();
                        }else {
                            mvpView.showMgs(listBaseData.getMsg());
                        }
                        mvpView.hideLoading();

                    }
                }

        );
    }

}
