/*
 * Sends the label-purchase confirmation requests through the inherited apiStores and
 * addSubscription, and reports results to the ConfirmBuyLableView passed to attachView in the
 * constructor. Each of the three calls shows loading first, then sorts the response by code. Code
 * 0 hands the content to a view callback, code 2 calls loginTokenFailure, and any other code shows
 * the server's message. A transport error shows a fixed network message instead. hideLoading runs
 * at the end of onNext and of onError, but not in onComplete.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.ShopBuyInfor;
import com.meltara.onefox.ui.Storage.buyLable.shoppingCart.TagStyle;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ConfirmBuyLablePresenter extends BasePresenter<ConfirmBuyLableView> {

    public ConfirmBuyLablePresenter(ConfirmBuyLableView view) {
        attachView(view);
    }

    /**
     * 取默认收货地址和物流费用信息
     * @param tagStyleBean  标签样式实体类
     * @param list  标签数据
     * @param tagNum    总数量
     */
    public void queryAddressAndCost(TagStyle tagStyleBean, List<Lable> list, int tagNum){
        // For example, two labels chosen 3 and 2 times with tagNum 5 give sku_tag_list
        // [{"sku_id":…,"count":3},{"sku_id":…,"count":2}] and tag_total_num 5. tagNum is taken as
        // passed in and is not summed from the list here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rule_type", tagStyleBean.getPayRule());//规则类型
            jsonObject.put("tag_style", tagStyleBean.getId());//标签id
            jsonObject.put("tag_total_num", tagNum);//数量
            jsonObject.put("tag_remainder_num", tagStyleBean.getNum()); //剩余套数
            JSONArray  skuJson = new JSONArray();
            // An empty list sends an empty sku_tag_list array. A null list throws
            // NullPointerException, which the JSONException catch below does not handle.
            for (Lable lable : list){
                JSONObject object = new JSONObject();
                object.put("sku_id", lable.getSkuId());//sku
                object.put("count", lable.getChooseNum());//数量
                skuJson.put(object);
            }
            jsonObject.put("sku_tag_list", skuJson); //sku标签列表
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent as a UTF-8 JSON body, because the fields are built as a JSONObject rather than form
        // parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        mvpView .showLoading();
        addSubscription(apiStores.queryAddressAndCost(body), new Subscriber<BaseData<BuyLableAboutInfo>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("取默认收货地址和物流费用信息出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView .hideLoading();
            }

            @Override
            public void onNext(BaseData<BuyLableAboutInfo> buyLableAboutInfo) {
                if (buyLableAboutInfo.getCode() == 0) {
                    mvpView.setAddressAndCost(buyLableAboutInfo.getContent());
                }else if(buyLableAboutInfo.getCode() == 2){
                    mvpView.loginTokenFailure();
                }else {
                    UiUtils.loge("取默认收货地址和物流费用信息----" + buyLableAboutInfo.getMsg());
                    mvpView.showMgs(buyLableAboutInfo.getMsg());
                }
                // Runs after every response code, so the loading indicator clears on success,
                // token failure and server rejection alike.
                mvpView .hideLoading();
            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });

    }

    /**
     *购买标签-提交订单
     * @param params 订单JSON参数
     */
    public void insertTagOrder(String params){
        mvpView .showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        // The response type is raw BaseData and its content is not read here; the whole response
        // object goes to insertTagOrderOK.
        addSubscription(apiStores.insertTagOrder(body), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("购买标签-提交订单--支付成功 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView .hideLoading();
            }

            @Override
            public void onNext(BaseData data) {
                if (data.getCode() == 0) {
                    UiUtils.loge("购买标签-提交订单--支付成功 ----");
                    mvpView.insertTagOrderOK(data);
                }else if(data.getCode() == 2){
                    // Token failure is left to the view to handle, and no message is shown from
                    // here.
                    mvpView.loginTokenFailure();
                }else {
                    UiUtils.loge("购买标签-提交订单--支付失败 ----" + data.getMsg());
                    mvpView.showMgs(data.getMsg());
                }
                mvpView .hideLoading();
            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }
        });
    }


    /**
     * 购买标签获取商户id
     */
    public void getShopBuyLabel(){
        // This request takes no body, unlike the other two.
        mvpView .showLoading();
        addSubscription(apiStores.getShopBuyLabel(), new Subscriber<BaseData<ShopBuyInfor>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("购买标签获取商户id 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView .hideLoading();
            }

            @Override
            public void onNext(BaseData<ShopBuyInfor> shopBuyInforBaseData) {
                if (shopBuyInforBaseData.getCode() == 0) {
                    UiUtils.loge("购买标签获取商户id 成功 ----");
                    // On success only the content part of the response reaches the view; the code
                    // and message stay here.
                    mvpView.getShopBuyLabel(shopBuyInforBaseData.getContent());
                }else if(shopBuyInforBaseData.getCode() == 2){
                    mvpView.loginTokenFailure();
                }else {
                    UiUtils.loge("购买标签获取商户id 失败 ----" + shopBuyInforBaseData.getMsg());
                    mvpView.showMgs(shopBuyInforBaseData.getMsg());
                }
                mvpView .hideLoading();
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }
        });
    }

}
