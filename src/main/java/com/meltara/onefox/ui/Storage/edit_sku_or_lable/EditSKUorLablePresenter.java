/*
 * Sends the SKU screen's network requests and routes each reply back to the attached
 * EditSKUorLableView. Each method posts one call from apiStores through addSubscription. All reply
 * handlers branch the same way: code 0 hands the result to a view callback, code 2 calls
 * loginTokenFailure, any other code shows the server's message, and a network error shows a fixed
 * message. save and edit build a JSON body from a Lable plus the photo list, and uploadImage
 * carries a slot position through to its callback.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable;

import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.StatisticsClasses;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EditSKUorLablePresenter extends BasePresenter<EditSKUorLableView> {

    public EditSKUorLablePresenter(EditSKUorLableView mvpView) {
        // The view is attached once here, and every request method below reports through mvpView.
        attachView(mvpView);
    }


    /**
     * Loads the statistics categories and passes the list to setAllClasses on code 0. onComplete
     * is empty, so hideLoading runs only from onNext or onError.
     */
    public void getAllClasses() {
        mvpView.showLoading();
        addSubscription(apiStores.getallclasses(), new Subscriber<BaseData<List<StatisticsClasses>>>() {
            @Override
            public void onComplete() {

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

            @Override
            public void onSubscribe(Subscription s) {

            }
        });
    }

    /**
     * Only the name is checked: an empty name shows a prompt and returns false, and any other
     * Lable passes. Neither save nor edit runs this check itself.
     */
    public boolean CheckData(Lable lable) {

        if (StringUtils.isEmpty(lable.getName())) {
            mvpView.showMgs("请输入SKU品名或品牌名称");
            return false;
        }

        return true;
    }

    /**
     * 保存SKU
     */
    public void save(Lable lable, List<PhotoBean> datas) {
        // Builds the add-SKU body. Each PhotoBean adds one {"imgPath": url} object to imgPathList,
        // so an empty photo list sends an empty array.
        mvpView.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shop_id", AppRequestInfo.shopId);
            // Name, style and clothing type have every \n and \r removed, so "Red\r\nShirt" is
            // sent as "RedShirt". The other fields go out exactly as the Lable returns them.
            jsonObject.put("name", lable.getName().replaceAll("\n", "").replaceAll("\r", ""));
            jsonObject.put("selling_price", lable.getPrice());

            jsonObject.put("purchase_price", lable.getIn_prive());
            jsonObject.put("statistics_category_id", lable.getStatistics_category_id());

            jsonObject.put("style", lable.getStyle().replaceAll("\n", "").replaceAll("\r", ""));
            jsonObject.put("color_id", lable.getColorId());
            jsonObject.put("colorName", lable.getColor());

            jsonObject.put("size_id", lable.getSizeid());
            jsonObject.put("size_name", lable.getSize());
            jsonObject.put("clothes_category_id", lable.getTypeId());
            jsonObject.put("clothesName", lable.getType().replaceAll("\n", "").replaceAll("\r", ""));

            jsonObject.put("clothesTotalId", lable.getTypeids());
            JSONArray jsonArray = new JSONArray();
            for (PhotoBean item : datas) {
                JSONObject arrayItem = new JSONObject();
                arrayItem.put("imgPath", item.getUrl());
                jsonArray.put(arrayItem);
            }
            jsonObject.put("imgPathList", jsonArray);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.loge("新增  jsonObject=" + jsonObject);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscription(apiStores.addSkuInfo(body), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("保存sku出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("保存sku结果----" + baseData.getCode());
                // On code 0 the whole response object goes to saveOK, not just its content.
                if (baseData.getCode() == 0) {
                    mvpView.saveOK(baseData);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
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
     * 编辑
     */
    public void edit(Lable lable, List<PhotoBean> datas) {
        // Sends the same fields as save plus skuId, to updateSkuInfo. Unlike save, name, style and
        // type are sent as-is, with their line breaks kept.
        mvpView.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuId", lable.getSkuId());
            jsonObject.put("selling_price", lable.getPrice());
            jsonObject.put("purchase_price", lable.getIn_prive());
            jsonObject.put("shop_id", AppRequestInfo.shopId);
            jsonObject.put("name", lable.getName());
            jsonObject.put("statistics_category_id", lable.getStatistics_category_id());

            jsonObject.put("style", lable.getStyle());
            jsonObject.put("color_id", lable.getColorId());
            jsonObject.put("colorName", lable.getColor());
            jsonObject.put("size_id", lable.getSizeid());
            jsonObject.put("size_name", lable.getSize());
            jsonObject.put("clothes_category_id", lable.getTypeId());
            jsonObject.put("clothesName", lable.getType());
            jsonObject.put("clothesTotalId", lable.getTypeids());
            JSONArray jsonArray = new JSONArray();
            for (PhotoBean item : datas) {
                JSONObject arrayItem = new JSONObject();
                arrayItem.put("imgPath", item.getUrl());
                jsonArray.put(arrayItem);
            }
            jsonObject.put("imgPathList", jsonArray);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.loge("编辑  jsonObject=" + jsonObject);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscription(apiStores.updateSkuInfo(body), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("编辑 sku出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData baseData) {
                UiUtils.loge("编辑 sku结果----" + baseData.getCode());
                if (baseData.getCode() == 0) {

                    mvpView.editOK(baseData);
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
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
     * 上传图片
     */
    public void uploadImage(MultipartBody.Part imgParts, final int pos) {
        // Uploads one image part. pos is passed unchanged to the view's uploadImage together with
        // the returned string, so each result lands in the slot it came from. This method never
        // calls showLoading, and onNext does not call hideLoading, although onError does.
        addSubscription(apiStores.uploadImage(imgParts), new Subscriber<BaseData<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("上传sku图像出错了   " + e.toString());
                mvpView.hideLoading();
                mvpView.showMgs("网络出错或服务异常！");
            }

            @Override
            public void onNext(BaseData<String> stringBaseData) {

                UiUtils.loge("上传sku图像结果----" + stringBaseData.getContent());
                if (stringBaseData.getCode() == 0) {
                    mvpView.uploadImage(stringBaseData.getContent(), pos);
                } else if (stringBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    // Appending "" turns a null message into the text "null" instead of passing
                    // null to showMgs.
                    mvpView.showMgs(stringBaseData.getMsg() + "");
                }
            }

            @Override
            public void onSubscribe(Subscription s) {

            }

        });
    }

    /**
     * 加载SKU详情
     */
    public void getSKUinfo(String skuId, String code) {
        mvpView.showLoading();
        // Fetches one SKU by skuId and code through querySkuGood2, and on code 0 hands the Lable
        // content to setSKUinfo.
        addSubscription(apiStores.querySkuGood2(skuId, code), new Subscriber<BaseData<Lable>>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("首页 SKU详情出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<Lable> baseData) {
                if (baseData.getCode() == 0) {
                    mvpView.setSKUinfo(baseData.getContent());
                } else if (baseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.log("首页 SKU详情出错----" + baseData.getMsg());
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
     * Only shows the loading state. cleanMapOK is the call that hides it again, so the two are
     * used as a pair.
     */
    public void cleanMap() {
        mvpView.showLoading();

    }

    public void cleanMapOK() {

        mvpView.hideLoading();
    }

}
