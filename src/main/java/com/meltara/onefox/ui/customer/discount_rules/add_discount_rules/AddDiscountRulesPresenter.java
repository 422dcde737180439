/*
 * Fetches the class list and paged discount-rule lists for the shop and passes the results to the
 * attached view. Each request shows loading first and hides it on every outcome. A response code
 * of 0 delivers the content, 2 reports a token failure, and any other code shows the server
 * message. A refresh restarts paging at page 0, and a load-more asks for the current page.
 * refreshGeneration lets a late load-more detect that a refresh started after it.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRulesBean;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AddDiscountRulesPresenter extends BasePresenter<AddDiscountRulesView> {

  public AddDiscountRulesPresenter(AddDiscountRulesView mainView) {
    attachView(mainView);
  }

  public void getAllClasses() {
    mvpView.showLoading();
    addSubscription(apiStores.getallclasses(), new Subscriber<BaseData<List<StatisticsClasses>>>() {
      @Override
      public void onComplete() {

      }

      @Override
      public void onSubscribe(Subscription subscription) {

      }

      @Override
      public void onError(Throwable e) {
        UiUtils.loge("统计类别出错了   " + e.toString());
        mvpView.showMgs("网络出错或服务异常！");
        mvpView.hideLoading();
      }

      @Override
      public void onNext(BaseData<List<StatisticsClasses>> data) {
        UiUtils.loge("统计类别结果----" + data.getCode());
        if (data.getCode() == 0) {
          mvpView.setAllClasses(data.getContent());
        } else if (data.getCode() == 2) {
          mvpView.loginTokenFailure();
        } else {
          mvpView.showMgs(data.getMsg());
        }
        mvpView.hideLoading();
      }
    });
  }

  public void getDiscountRulesData(int orderType, int orderMode,
                                   int categoryId, String keyword) {
    mvpView.showLoading();
    // Reset before the request is made; a load-more still in flight sees the new generation and
    // drops its rows, so it neither advances pageNum nor appends rows.
    refreshGeneration++;
    // Example: the refresh asks for page 0, and success moves pageNum to 1. The next load-more
    // asks for page 1, and success moves pageNum to 2.
    pageNum = 0;
    addSubscription(apiStores.getDiscountRulesData(AppRequestInfo.shopId,
        keyword, orderType, orderMode, categoryId, Constant.pageSize, pageNum, 0),
        new Subscriber<BaseData<DiscountRulesBean>>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Subscription subscription) {

          }

          @Override
          public void onError(Throwable e) {
            UiUtils.loge("优惠规则列表出错了   " + e.toString());
            mvpView.showMgs("网络出错或服务异常！");
            mvpView.hideLoading();
          }

          @Override
          public void onNext(BaseData<DiscountRulesBean> data) {
            UiUtils.loge("优惠规则列表结果----" + data.getCode());
            if (data.getCode() == 0) {
              // pageNum advances only on success, so after an error the next load-more asks for
              // the same page again.
              pageNum++;
              mvpView.getDiscountRulesData(data.getContent());
            } else if (data.getCode() == 2) {
              mvpView.loginTokenFailure();
            } else {
              mvpView.showMgs(data.getMsg());
            }
            mvpView.hideLoading();
          }
        });
  }

  public void getMoreDiscountRulesData(int orderType, int orderMode,
                                       int categoryId, String keyword) {
    mvpView.showLoading();
    // The generation is captured when the request is made and compared when the response arrives.
    final int generation = refreshGeneration;
    addSubscription(apiStores.getDiscountRulesData(AppRequestInfo.shopId,
        keyword, orderType, orderMode, categoryId, Constant.pageSize, pageNum, 0),
        new Subscriber<BaseData<DiscountRulesBean>>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Subscription subscription) {

          }

          @Override
          public void onError(Throwable e) {
            UiUtils.loge("优惠规则列表出错了   " + e.toString());
            mvpView.showMgs("网络出错或服务异常！");
            mvpView.hideLoading();
          }

          @Override
          public void onNext(BaseData<DiscountRulesBean> data) {
            UiUtils.loge("优惠规则列表结果----" + data.getCode());
            if (data.getCode() == 0) {
              if (generation == refreshGeneration) {
                pageNum++;
              } else {
                // A refresh started since: the page is handed on empty, which only ends the
                // load-more spinner.
                data.getContent().getSkuList().clear();
              }
              // The view gets this call even for a stale or emptied page, so its load-more state
              // can always be finished.
              mvpView.getMoreDiscountRulesData(data.getContent());
            } else if (data.getCode() == 2) {
              mvpView.loginTokenFailure();
            } else {
              mvpView.showMgs(data.getMsg());
            }
            mvpView.hideLoading();
          }
        });
  }

  /**
   * The index of the next page to request. It is reset by a refresh and advanced by each
   * successful, current response.
   */
  private int pageNum = 0;

  /**
   * This counter only ever goes up, by one for each refresh.
   */
  private int refreshGeneration = 0;
}
