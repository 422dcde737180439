/*
 * Loads the stock-take detail for a record page by page and reports each reply to a
 * TaskStockDeatilView. pageNum is the next page to request: getHistoryData resets it to 0 and
 * bumps refreshGeneration, and each successful reply moves it forward by one. getMoreHistoryData
 * requests the current pageNum and checks, when the reply arrives, that no refresh has started in
 * between.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.detail;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class TaskStockDeatilPresenter extends BasePresenter<TaskStockDeatilView>{

    /**
     * Zero-based; it only advances on a reply with code 0, so a failed load-more leaves it
     * unchanged and the next attempt asks for the same page again.
     */
    private int pageNum=0;
    /**
     * Counts refreshes, so a load-more reply that comes back after a refresh started is not taken
     * as the next page.
     */
    private int refreshGeneration=0;
    public TaskStockDeatilPresenter(TaskStockDeatilView m) {
        attachView(m);
    }
    public void getHistoryData(int inventoryId,int inventoryType) {
        mvpView.showLoading();
        refreshGeneration++;
        // pageNum is reset when the request is sent, not when it returns; if this refresh fails,
        // it stays 0 and a following load-more asks for page 0 again.
        pageNum=0;
        addSubscription(apiStores.getTaskHistory(inventoryId,0,inventoryType,Constant.pageSize,pageNum), new Subscriber<BaseData<TaskStockDetail>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("盘点历史或暂存详情出错了   "+e.toString()+"");
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<TaskStockDetail> data) {
                UiUtils.loge("盘点历史或暂存详情结果----"+data.getCode());
                // Code 0 is success, code 2 sends the view to log in again, and any other code
                // shows the server's message; hideLoading runs after all three.
                if(data.getCode()==0){
                    pageNum++;
                    mvpView.getHistoryData(data.getContent());
                } else if(data.getCode()==2){
                    mvpView.loginTokenFailure();
                }else{
                    mvpView.showMgs(data.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    public void getMoreHistoryData(int inventoryId,int inventoryType) {
        mvpView.showLoading();
        // Worked case: a refresh succeeds, so pageNum is 1 and the generation is 1; load-more
        // captures 1 and asks for page 1; the user then refreshes, making the generation 2 and
        // pageNum 0; when the page-1 reply arrives, 1 differs from 2, so pageNum is not advanced.
        final int generation=refreshGeneration;
        addSubscription(apiStores.getTaskHistory(inventoryId,0,inventoryType,Constant.pageSize,pageNum), new Subscriber<BaseData<TaskStockDetail>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("盘点历史或暂存详情出错了   "+e.toString()+"");
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<TaskStockDetail> data) {
                UiUtils.loge("盘点历史或暂存详情结果----"+data.getCode());
                if(data.getCode()==0){
                    if(generation==refreshGeneration){
                        pageNum++;
                    }else{
                        // A refresh started since: the page is handed on empty, which only ends
                        // the load-more spinner.
                        data.getContent().getResultList().clear();
                    }
                    mvpView.getMoreHistoryData(data.getContent());
                } else if(data.getCode()==2){
                    mvpView.loginTokenFailure();
                }else{
                    mvpView.showMgs(data.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }
}
