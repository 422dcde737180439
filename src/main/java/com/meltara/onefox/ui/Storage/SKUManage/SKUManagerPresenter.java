/*
 * Loads statistics categories and paged SKU lists for an SKUManagerView and reports each outcome
 * back through it. Each request shows the loading indicator and subscribes through
 * addSubscription. A response branches on the server code: 0 delivers content, 2 signals a failed
 * login token, and any other code shows the server message. Every path, errors included, ends with
 * hideLoading. The num field carries the next page index between getClothesList, which restarts
 * it, and getClothesListMore, which continues from it.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Storage.StatisticsClasses;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SKUManagerPresenter extends BasePresenter<SKUManagerView> {
    /**
     * Index of the next page to request; it advances only after a successful page, so a failed
     * request leaves it unchanged and a retry asks for the same page.
     */
    private int num = 0;

    public SKUManagerPresenter(SKUManagerView view) {
        attachView(view);
    }

    /**
     * 查询所有统计类别
     */
    public void getAllClasses() {
        mvpView.showLoading();
        addSubscription(apiStores.getallclasses(), new Subscriber<BaseData<List<StatisticsClasses>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures land here: the error is logged, a fixed message is
                // shown and the indicator is hidden, with no retry.
                UiUtils.loge("\u7edf\u8ba1\u7c7b\u522b\u51fa\u9519\u4e86   " + e.toString());
                mvpView.showMgs("\u7f51\u7edc\u51fa\u9519\u6216\u670d\u52a1\u5f02\u5e38\uff01");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<StatisticsClasses>> listBaseData) {
                UiUtils.loge("\u7edf\u8ba1\u7c7b\u522b\u7ed3\u679c----" + listBaseData.getCode());
                if (listBaseData.getCode() == 0) {
                    mvpView.setAllClasses(listBaseData.getContent());
                } else if (listBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(listBaseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }

    /**
     * 按统计类别查询在库商品（第一页）
     */
    public void getClothesList(int addClassesType, int clothesClassesType, int clothesStyle, int sortType) {
        // Resetting before the request makes this always fetch page 0; e.g. after three loaded
        // pages num is 3, and a new filter or sort starts again at 0.
        num = 0;
        mvpView.showLoading();
        // The filter and sort arguments pass through unchanged, together with Constant.pageSize
        // and num as the paging values.
        addSubscription(apiStores.searchSkuList(AppRequestInfo.shopId, addClassesType, clothesClassesType, clothesStyle, Constant.pageSize, num, sortType, 0), new Subscriber<BaseData<SKUManager>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("\u6309\u7edf\u8ba1\u7c7b\u522b\u67e5\u8be2\u5728\u5e93\u5546\u54c1 \u51fa\u9519\u4e86   " + e.toString());
                mvpView.showMgs("\u7f51\u7edc\u51fa\u9519\u6216\u670d\u52a1\u5f02\u5e38\uff01");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<SKUManager> baseData) {
                if (baseData.getCode() == 0) {
                    // The first page succeeded, so num moves from 0 to 1 and the next
                    // getClothesListMore asks for page 1.
                    num++;
                    // The whole SKUManager content goes to setSKUList, whereas the load-more path
                    // passes only its sku list to setSKUListMore.
                    mvpView.setSKUList(baseData.getContent());
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.log("\u6309\u7edf\u8ba1\u7c7b\u522b\u67e5\u8be2\u5728\u5e93\u5546\u54c1\u51fa\u9519----" + baseData.getMsg());
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }

    /**
     * 按统计类别查询在库商品（加载下一页）
     */
    public void getClothesListMore(int addClassesType, int clothesClassesType, int clothesStyle, int sortType) {
        // Does not reset num, so it requests the page after the last successful one;
        // getClothesList must have succeeded first for paging to continue from 1.
        mvpView.showLoading();
        addSubscription(apiStores.searchSkuList(AppRequestInfo.shopId, addClassesType, clothesClassesType, clothesStyle, Constant.pageSize, num, sortType, 0), new Subscriber<BaseData<SKUManager>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("\u6309\u7edf\u8ba1\u7c7b\u522b\u67e5\u8be2\u5728\u5e93\u5546\u54c1 \u51fa\u9519\u4e86   " + e.toString());
                mvpView.showMgs("\u7f51\u7edc\u51fa\u9519\u6216\u670d\u52a1\u5f02\u5e38\uff01");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<SKUManager> baseData) {
                if (baseData.getCode() == 0) {
                    // Each appended page advances num by one; e.g. page 1 succeeding makes the
                    // next request ask for page 2.
                    num++;
                    mvpView.setSKUListMore(baseData.getContent().getSkuList());
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                    UiUtils.log("\u6309\u7edf\u8ba1\u7c7b\u522b\u67e5\u8be2\u5728\u5e93\u5546\u54c1\u51fa\u9519----" + baseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }


}
