/*
 * Sends the four server requests of the return/exchange detail screen and turns each response into
 * a call on the attached view. Each request goes through addSubscription with a subscriber whose
 * onNext branches on the response code: 0 passes the result to the matching view method, 2 calls
 * loginTokenFailure, and any other code shows the server's message. A transport error is logged
 * and shown as a generic network message. mvpView is the state every callback reports to.
 * getReturnOrderInfo, payOK and getShopBuyOrder show loading first and hide it on a response or an
 * error.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.pay.PaySuccess;
import com.meltara.onefox.ui.HomePage.pay.PaySuecces;
import com.meltara.onefox.ui.HomePage.returns_goods.ReturnBaseBean;
import com.meltara.onefox.ui.HomePage.returns_goods.Returnoeder;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.ShopBuyInfor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ReturnDetailPresenter extends BasePresenter<ReturnDetailView> {
    /**
     * The view is attached at construction, so it is in place before any request method runs.
     */
    public ReturnDetailPresenter(ReturnDetailView baseView) {
        attachView(baseView);
    }


    /**
     * 退换货详情
     */
    public void getReturnOrderInfo(int Orderid) {
        // On code 0 the content goes to setInfo; loading is hidden after every response, whatever
        // its code, and also in onError.
        mvpView.showLoading();
        addSubscription(apiStores.SalesReturnInfo(Orderid), new Subscriber<BaseData<ReturnBaseBean>>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.log(" 退换货详情出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseData<ReturnBaseBean> baseData) {
                if (baseData.getCode() == 0) {
                    mvpView.setInfo(baseData.getContent());
                }else if (baseData.getCode() ==2) {
                    mvpView.loginTokenFailure();
                }else {
                    // Logs the order id together with the server message, so a failure can be tied
                    // to its request.
                    UiUtils.log(Orderid+" 退换货详情出错----" + baseData.getMsg());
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
     * 退换货订单支付确认
     */
    public void payOK(final int type, ReturnBaseBean bean) {

        // bean.getReturnMap(), getBarterList(), getReturnList() and each SKU's getGoodCodeList()
        // are read without null checks. All must be non-null, or a NullPointerException escapes
        // this method.
        JSONObject root = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever keys were
        // put before it.
        try {
            Returnoeder returnoeder = bean.getReturnMap();
            root.put("return_order_id", returnoeder.getReturn_order_id());
            root.put("reason_id", returnoeder.getChange_reason_id());
            // Concatenating with an empty string sends a null reason as the text "null" rather
            // than leaving the key out.
            root.put("reason_str", "" + returnoeder.getReturn_change_reason());
            root.put("payment_type", type);
            JSONArray goods_sn_list = new JSONArray();
            JSONObject code;
            // one entry per serial number
            for (Product_SKU sku : bean.getBarterList()) {
                // Items from getBarterList are tagged goods_type 1, and each carries its SKU's
                // selling price. For example, one SKU with two codes priced 50 adds two entries,
                // both with goods_type 1 and origin_price 50.
                for (ProductCode goodCode : sku.getGoodCodeList()) {
                    code = new JSONObject();
                    code.put("goods_type", 1);
                    code.put("goods_sn", goodCode.getGoods_serial_number());
                    code.put("origin_price", sku.getSelling_price());
                    goods_sn_list.put(code);
                }
            }


            // Items from getReturnList are tagged goods_type 0. With the example above plus one
            // return SKU holding one code, goods_sn_list ends with three entries: two of type 1,
            // then one of type 0.
            for (Product_SKU sku : bean.getReturnList()) {
                for (ProductCode goodCode : sku.getGoodCodeList()) {
                    code = new JSONObject();
                    code.put("goods_type", 0);
                    code.put("goods_sn", goodCode.getGoods_serial_number());
                    code.put("origin_price", sku.getSelling_price());
                    goods_sn_list.put(code);
                }
            }
            root.put("goods_sn_list", goods_sn_list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                root.toString());
        UiUtils.log("退换货订单支付确认json：" + root.toString());
        // Loading is shown only after the body is built, so an exception while building it never
        // leaves loading visible.
        mvpView.showLoading();
        addSubscription(apiStores.payReturnOrder(body), new Subscriber<BaseData<PaySuccess>>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.log(" 退换货订单支付确认出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseData<PaySuccess> baseData) {
                if (baseData.getCode() == 0) {
                    // On code 0 the PaySuccess content goes to the view's payOK callback, which
                    // shares this method's name.
                    mvpView.payOK(baseData.getContent());
                }else if (baseData.getCode() ==2) {
                    mvpView.loginTokenFailure();
                }else {
                    UiUtils.log(" 退换货订单支付确认出错----" + baseData.getMsg());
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
     * 轮询支付结果
     */
    public void getPaySuecces(String pay_order_id) {
        // Unlike the other requests, this one never shows loading, and its onNext leaves loading
        // untouched; only onError hides it.
        addSubscription(apiStores.getPaySuecces(pay_order_id), new Subscriber<BaseData<PaySuecces>>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.log("轮询支付结果出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseData<PaySuecces> baseData) {
                UiUtils.log("轮询支付结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {
                    // For code 0 the whole BaseData is passed on, not just its content.
                    mvpView.PaySuecces(baseData);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
            }

            @Override
            public void onSubscribe(Subscription s) {
            }
        });
    }

    /**
     * 获取订单支付商户id
     */
    public void getShopBuyOrder() {
        mvpView.showLoading();
        // The shop id is read from the static AppRequestInfo.shopId at call time, so it must be
        // set before this runs.
        addSubscription(apiStores.getShopBuyOrder(AppRequestInfo.shopId), new Subscriber<BaseData<ShopBuyInfor>>() {
            @Override
            public void onError(Throwable e) {
                UiUtils.loge("订单支付获取商户id 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseData<ShopBuyInfor> baseData) {
                if (baseData.getCode() == 0) {
                    UiUtils.loge("订单支付获取商户id 成功 ----");
                    mvpView.getShopBuyOrder(baseData.getContent());
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.loge("订单支付获取商户id 失败 ----" + baseData.getMsg());
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }

}
