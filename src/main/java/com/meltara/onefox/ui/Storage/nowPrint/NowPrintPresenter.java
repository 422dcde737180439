/*
 * Sends each label's new maximum serial number for its SKU to the server and relays the outcome to
 * NowPrintView. updataMaxNum builds a JSON body, shows loading, and subscribes to
 * apiStores.updateMaxNum through BasePresenter's addSubscription. Loading is hidden in both onNext
 * and onError.
 */
package com.meltara.onefox.ui.Storage.nowPrint;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Lable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class NowPrintPresenter extends BasePresenter<NowPrintView> {

    public NowPrintPresenter(NowPrintView view) {
        attachView(view);
    }

    public void updataMaxNum(ArrayList<Lable> lables){

        JSONObject jo2=new JSONObject();
        try {
            JSONArray ja3 = new JSONArray();
            for(Lable lable:lables){
                JSONObject jo3 = new JSONObject();
                jo3.put("sku_id", lable.getSkuId());
                // The new maximum is the stored maximum plus the count chosen now, zero-padded to
                // four digits, for example 12 plus 5 gives "0017". Values above 9999 keep all
                // their digits, so 12345 stays "12345".
                jo3.put("max_num", String.format("%04d",lable.getMaxNum()+lable.getChooseNum()));
                ja3.put(jo3);
            }
            jo2.put("sku_list",ja3);
        }catch (Exception e){}
        String json=jo2.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        mvpView.showLoading();
        addSubscription(apiStores.updateMaxNum(body), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("更新商品最大序号出错了   "+e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("更新商品最大序号 结果----" + baseData.getCode());
                // Code 0 means success and code 2 means the login token is no longer valid; any
                // other code shows the server's message.
                if (baseData.getCode() == 0) {
                    mvpView.updataOK(baseData);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(baseData.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }
}
