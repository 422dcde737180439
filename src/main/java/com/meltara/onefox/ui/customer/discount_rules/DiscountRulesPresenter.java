/*
 * Loads discount rules from the API page by page, deletes them, and passes the results to a
 * DiscountRulesView. getDiscountRulesData restarts at page 0, while getMoreDiscountRulesData
 * requests the current pageNum; both advance pageNum only when the reply has code 0. Code 2 is
 * reported to the view as a login token failure, and any other code shows the server's message. A
 * refresh counter lets a late load-more reply be recognized once a refresh has started.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class DiscountRulesPresenter extends BasePresenter<DiscountRulesView> {
    /**
     * Index of the next page to request. After a refresh and one load-more both succeed, it is 2.
     */
    private int pageNum = 0;
    /**
     * Counts refreshes, so a load-more reply that comes back after a refresh started is not taken
     * as the next page.
     */
    private int refreshGeneration = 0;

    public DiscountRulesPresenter(DiscountRulesView discountRulesView) {
        attachView(discountRulesView);
    }


    /**
     * 获取优惠规则列表
     */
    public void getDiscountRulesData(int proType, int disState) {

        mvpView.showLoading();
        // Incremented before the request, so any load-more still in flight sees a different
        // generation when it returns.
        refreshGeneration++;
        pageNum = 0;// 重置页码
        // The request asks for page pageNum, just reset to 0, with Constant.pageSize items.
        addSubscription(apiStores.getDiscountRulesData(AppRequestInfo.shopId, "", proType, disState, 0, Constant.pageSize, pageNum, 1), new Subscriber<BaseData<DiscountRulesBean>>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("优惠规则列表出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<DiscountRulesBean> liveBaseData) {
                UiUtils.loge("优惠规则列表结果----" + liveBaseData.getCode());
                if (liveBaseData.getCode() == 0) {
                    // Advances only on success, so a failed refresh leaves pageNum at 0 and the
                    // next load-more asks for page 0 again.
                    pageNum++;
                    mvpView.getDiscountRulesData(liveBaseData.getContent());

                } else if (liveBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(liveBaseData.getMsg());
                }
                // hideLoading runs for every reply code, and onError also calls it, so the loading
                // indicator ends on every outcome.
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }

    /**
     * 加载下一页
     */
    public void getMoreDiscountRulesData(int proType, int disState) {

        mvpView.showLoading();
        // Captures the generation at request time, to compare with the current one when the reply
        // arrives.
        final int generation = refreshGeneration;
        // Sends the current pageNum, the page after the last one that succeeded.
        addSubscription(apiStores.getDiscountRulesData(AppRequestInfo.shopId, "", proType, disState, 0, Constant.pageSize, pageNum, 1), new Subscriber<BaseData<DiscountRulesBean>>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("优惠规则列表出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<DiscountRulesBean> liveBaseData) {
                UiUtils.loge("优惠规则列表结果----" + liveBaseData.getCode());
                if (liveBaseData.getCode() == 0) {
                    // For example, a load-more starts at generation 3, a refresh moves it to 4,
                    // and then the old reply arrives: pageNum stays as the refresh set it, and the
                    // stale items are dropped.
                    if (generation == refreshGeneration) {
                        pageNum++;
                    } else {
                        // A refresh started since: the page is handed on empty, which only ends
                        // the load-more spinner.
                        liveBaseData.getContent().getSkuList().clear();
                    }
                    mvpView.getMoreDiscountRulesData(liveBaseData.getContent());

                } else if (liveBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(liveBaseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }


    /**
     * 删除优惠规则
     */
    public void getDeleteDiscountRulesData(String ids) {

        mvpView.showLoading();
        // On success the view is only told that the delete finished; this method does not reload
        // the list itself.
        addSubscription(apiStores.getDeleteDiscountRulesData(ids), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("删除优惠规则列表出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData liveBaseData) {
                UiUtils.loge("删除优惠规则列表结果----" + liveBaseData.getCode());
                if (liveBaseData.getCode() == 0) {
                    pageNum++;
                    mvpView.getDeleteDiscountRulesData();

                } else if (liveBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(liveBaseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }
}
