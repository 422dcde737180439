/*
 * Sends the payment, payment-status and shop-lookup requests for the order payment screen and
 * reports each result to an OrderPayView. Every call goes through addSubscription with a
 * Subscriber whose onNext branches on the response code: 0 passes the content to the view, 2 calls
 * loginTokenFailure, and any other code shows the server message. paySaleOrder and getShopBuyOrder
 * show a loading indicator and hide it when their request ends; getPaySuecces shows none.
 */
package com.meltara.onefox.ui.HomePage.pay;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.ShopBuyInfor;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The view must be attached before any request, because every callback writes to mvpView.
 */
public class OrderPayPresenter extends BasePresenter<OrderPayView> {
    public OrderPayPresenter(OrderPayView orderView) {
        // Attaching in the constructor sets mvpView, which all three callbacks use.
        attachView(orderView);
    }


    /**
     * Builds a JSON body with the order, member, payment type, discount, points and paid amount,
     * plus a flat goods_list holding one {"goods_code": code} entry per product code of each SKU.
     * For example, SKUs with two codes and one code give three entries.
     */
    public void paySaleOrder(int vip_id, int order_id, int payment_type, float discount, float point, double actually_paid, List<Product_SKU> goodsSkuList) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("vip_id", vip_id);
            jsonObject.put("payment_type", payment_type);
            jsonObject.put("discount", discount);
            jsonObject.put("point", point);
            jsonObject.put("actually_paid", actually_paid);
            for (Product_SKU sku : goodsSkuList) {
                for (ProductCode productCode : sku.getGoodCodeList()) {
                    JSONObject goodsSkuJson = new JSONObject();
                    goodsSkuJson.put("goods_code", productCode.getCode());
                    jsonArray.put(goodsSkuJson);
                }
            }
            jsonObject.put("goods_list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.log("订单支付确认-json:" + jsonObject.toString());
        // The loader shown here is hidden in both onError and onNext, so every outcome of this
        // request clears it.
        mvpView.showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscription(apiStores.paySaleOrder(body), new Subscriber<BaseData<PaySuccess>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("保存开单出错了   " + e.toString());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<PaySuccess> booleanBaseData) {
                // Code 0 hands only the PaySuccess content to the view.
                if (booleanBaseData.getCode() == 0) {
                    mvpView.saveOrderOK(booleanBaseData.getContent());
                } else if (booleanBaseData.getCode()== 2){
                    mvpView.loginTokenFailure();
                }else {
                    UiUtils.log("订单支付确认出错----" + booleanBaseData.getMsg());
                    mvpView.showMgs(booleanBaseData.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Asks the server for the payment state of one order. It shows no loader, and on error it only
     * logs, so the view gets no callback when the request fails.
     */
    public void getPaySuecces(String order_id) {
        addSubscription(apiStores.getPaySuecces(order_id), new Subscriber<BaseData<PaySuecces>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("轮询支付结果出错了   " + e.toString());

            }

            @Override
            public void onNext(BaseData<PaySuecces> paySueccesBaseData) {
                UiUtils.log("轮询支付结果----" + paySueccesBaseData.getCode());
                // On success the whole BaseData wrapper is passed on, not only its content.
                if (paySueccesBaseData.getCode() == 0) {
                    mvpView.PaySuecces(paySueccesBaseData);
                } else if (paySueccesBaseData.getCode()== 2){
                    mvpView.loginTokenFailure();
                }else {
                    mvpView.showMgs(paySueccesBaseData.getMsg());
                }

            }
        });

    }


    /**
     * 获取商户id
     */
    public void getShopBuyOrder() {
        // Requests the shop's purchase info for the shop id stored in AppRequestInfo.
        mvpView.showLoading();
        addSubscription(apiStores.getShopBuyOrder(AppRequestInfo.shopId), new Subscriber<BaseData<ShopBuyInfor>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("订单支付获取商户id 出错了   " + e.toString());
                // Network and server errors show a fixed message instead of the exception text.
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<ShopBuyInfor> shopBuyInforBaseData) {
                if (shopBuyInforBaseData.getCode() == 0) {
                    UiUtils.loge("订单支付获取商户id 成功 ----");
                    mvpView.getShopBuyOrder(shopBuyInforBaseData.getContent());
                } else if (shopBuyInforBaseData.getCode() == 2){
                    mvpView.loginTokenFailure();
                }else {
                    UiUtils.loge("订单支付获取商户id 失败 ----" + shopBuyInforBaseData.getMsg());
                    mvpView.showMgs(shopBuyInforBaseData.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }
}
