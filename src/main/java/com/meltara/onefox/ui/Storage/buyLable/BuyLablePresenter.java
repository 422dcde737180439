/*
 * Loads data for a BuyLableView: the list of statistic classes, pages of in-stock SKUs filtered by
 * class and by style, colour and size ids, and SKU deletion. Each request shows loading, then
 * routes the reply by its code. Code 0 passes the content to the view, code 2 calls
 * loginTokenFailure, and any other code shows the server message. Network errors show a fixed
 * message, and every path through onNext or onError hides loading. The page index num links the
 * first-page and next-page calls.
 */
package com.meltara.onefox.ui.Storage.buyLable;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Storage.SKUManage.SKUManager;
import com.meltara.onefox.ui.Storage.StatisticsClasses;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BuyLablePresenter extends BasePresenter<BuyLableView> {
    /**
     * Next page index to request. getClothesList resets it to 0 and each successful page reply
     * adds one. So after the first page it is 1, and the next getClothesListMore asks for page 1.
     */
    private int num = 0;

    public BuyLablePresenter(BuyLableView view) {
        // Attaching the view here sets mvpView before any request method runs.
        attachView(view);
    }


    //获取所有统计类别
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
            public void onNext(BaseData<List<StatisticsClasses>> response) {
                UiUtils.loge("统计类别结果----" + response.getCode());
                if (response.getCode() == 0) {
                    mvpView.setAllClasses(response.getContent());
                } else if (response.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(response.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }


    //按统计类别查询在库商品
    public void getClothesList(int type, int styId, int colId, int sizeId) {
        // Reset before the request so the first load always asks for page 0, whatever was loaded
        // before.
        num = 0;
        mvpView.showLoading();
        addSubscription(apiStores.searchSkuList(AppRequestInfo.shopId, type, styId, colId, Constant.pageSize, num, sizeId, 1),
                new Subscriber<BaseData<SKUManager>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.log("按统计类别查询在库商品 出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<SKUManager> response) {
                        if (response.getCode() == 0) {
                            // Only a code 0 reply moves the index on; a failed first load leaves
                            // it at 0.
                            num++;
                            mvpView.setSKUList(response.getContent());
                        } else if (response.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            UiUtils.log("按统计类别查询在库商品出错----" + response.getMsg());
                            mvpView.showMgs(response.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }


    //按统计类别查询在库商品，加载下一页
    public void getClothesListMore(int type, int styId, int colId, int sizeId) {
        // Sends the current num without changing it first. A failed reply leaves num unchanged, so
        // calling again asks for the same page.
        mvpView.showLoading();
        addSubscription(apiStores.searchSkuList(AppRequestInfo.shopId, type, styId, colId, Constant.pageSize, num, sizeId, 1),
                new Subscriber<BaseData<SKUManager>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.log("按统计类别查询在库商品 出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");

                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<SKUManager> response) {
                        if (response.getCode() == 0) {
                            num++;
                            // Unlike the first load, only the SKU list from the reply is passed
                            // on, for appending to what is shown.
                            mvpView.setSKUListMore(response.getContent().getSkuList());
                        } else if (response.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(response.getMsg());
                            UiUtils.log("按统计类别查询在库商品出错----" + response.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }


    //删除SKU
    public void setDeleteSku(String skuId) {
        mvpView.showLoading();
        // The reply body is not read on success. The view is only told that the deletion worked,
        // and refreshing its list is up to it.
        addSubscription(apiStores.setDeleteSku(skuId), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("删除SKU 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData response) {
                if (response.getCode() == 0) {
                    mvpView.setDeleteSku();
                } else if (response.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(response.getMsg());
                    UiUtils.log("删除SKU出错----" + response.getMsg());

                }
                mvpView.hideLoading();
            }
        });
    }


}
