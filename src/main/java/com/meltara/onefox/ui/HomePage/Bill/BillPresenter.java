/*
 * Sends scanned product codes to the server for lookup and for several kinds of submission, and
 * reports each result to a BillView. Each submit method builds one JSON body from a list of
 * Product_SKU and their ProductCode entries, calls showLoading, subscribes to the matching
 * apiStores call and handles the reply. A reply code of 0 goes to that method's success callback,
 * 2 goes to loginTokenFailure and any other code is shown as a message. Scans enter through
 * getProductInfo, which sets the code's length, drops repeats using oldCodes and answers from the
 * shared map where it can. Other codes are queued for getProductInfoByServer, which sends at most
 * five per request and keeps one lookup in flight through isGetCodeInfo. It calls itself after
 * each reply until the queue is empty.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import com.meltara.onefox.Utils.EpcUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.TakeStock.detail.TaskStockDetail;
import com.meltara.onefox.ui.HomePage.returns_goods.ReturnBaseBean;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Product_SKU;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BillPresenter extends BasePresenter<BillView> {

    /**
     * The view is attached before anything else, so mvpView is already set when any request method
     * runs.
     */
    public BillPresenter(BillView mvpview) {
        attachView(mvpview);
    }

    /**
     * Codes with no local match wait here in FIFO order; getProductInfo adds them and
     * getProductInfoByServer takes up to five per batch.
     */
    Queue<String> unknowEpcQueue = new ArrayDeque<>();
    /**
     * True while a batch lookup is waiting for a reply; onNext and onError both reset it, so the
     * next batch can start.
     */
    Boolean isGetCodeInfo = false;
    private int action;

    /**
     * The presenter keeps the caller's map object, so products found later by the server are added
     * to that same map. Its keys are compared with the 20-character codes built in getProductInfo.
     */
    public void setMap(Map<String, Product_SKU> map, int action) {
        this.map = map;
        this.action = action;
    }

    //去重 EPC编码。 查看本地-》查看服务器
    private int cc = 0;
    /**
     * Counts scans answered from the local map; it is only written to the log.
     */
    private int loca = 0;
    private int cacheId = 0;
    /**
     * Keyed by product code and filled by setMap and by server results; a key found here is
     * answered with no request.
     */
    private Map<String, Product_SKU> map = new HashMap<>();

    /**
     * Used as a set of codes already handled, with the same string as key and value; cleanMap
     * clears it.
     */
    Map<String, String> oldCodes = new HashMap<>();

    /**
     * 开单
     */
    public void createOrder(List<Product_SKU> dataList) {

        // Each scanned code becomes one goods_sn entry, so a SKU with three codes adds three
        // entries.
        JSONObject paramsObject = new JSONObject();
        JSONArray goodsJsonArray = new JSONArray();
        try {
            double origin_price = 0;
            for (Product_SKU good : dataList) {
                for (ProductCode epc : good.getGoodCodeList()) {
                    JSONObject os = new JSONObject();
                    os.put("goods_sn", epc.getGoods_serial_number());//扫描到的商品序列号
                    goodsJsonArray.put(os);
                }
                // The total is the selling price times the number of scanned codes, summed over
                // SKUs, e.g. 59.5 × 2 + 20 × 1 = 139.0.
                origin_price = origin_price + (good.getSelling_price() * good.getGoodCodeList().size());
            }
            paramsObject.put("origin_price", origin_price);//总额
            paramsObject.put("goods_sn_list", goodsJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.log("生成开单-json:" + paramsObject.toString());
        // The body is posted as a UTF-8 JSON string.
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());

        mvpView.showLoading();
        addSubscription(apiStores.createSaleOrder(paramsBody), new Subscriber<BaseData<CreateOrder>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("开单出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<CreateOrder> s) {
                if (s.getCode() == 0) {
                    mvpView.createOrderOK(s);
                } else if (s.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    UiUtils.log("开单出错----" + s.getMsg());
                    mvpView.showMgs(s.getMsg());
                }
                // Loading is hidden after every server reply, whatever its code; onError hides it
                // too.
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Sends one goods_code entry per scanned code, taken from the serial number, together with the
     * record id and the shop id.
     */
    public void addStorageData(int id, List<Product_SKU> dataList) {

        JSONObject paramsObject = new JSONObject();
        JSONArray goodsJsonArray = new JSONArray();
        try {
            paramsObject.put("id", id);
            paramsObject.put("shopId", AppRequestInfo.shopId);
            for (Product_SKU good : dataList) {
                for (ProductCode epc : good.getGoodCodeList()) {
                    JSONObject os = new JSONObject();
                    os.put("goods_code", epc.getGoods_serial_number());
                    goodsJsonArray.put(os);
                }
            }
            paramsObject.put("goodsCode", goodsJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.log("存“入库暂存”-json:" + paramsObject.toString());
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());

        mvpView.showLoading();
        addSubscription(apiStores.addStorageData(paramsBody), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("存“入库暂存”出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData s) {
                // Here loading is hidden before the reply is handled, not after as in the other
                // methods.
                mvpView.hideLoading();
                if (s.getCode() == 0) {
                    mvpView.saveCacherOK(s);
                } else if (s.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(s.getMsg());
                }
            }
        });
    }

    /**
     * 提交入库
     */
    public void addWarehousing(int id, List<Product_SKU> dataList) {

        JSONObject paramsObject = new JSONObject();
        JSONArray goodsJsonArray = new JSONArray();
        try {
            paramsObject.put("id", id);
            paramsObject.put("shopId", AppRequestInfo.shopId);

            for (Product_SKU good : dataList) {
                for (ProductCode epc : good.getGoodCodeList()) {
                    JSONObject os = new JSONObject();
                    // Unlike addStorageData, which fills goods_code from the serial number, this
                    // fills it from getCode.
                    os.put("goods_code", epc.getCode());
                    goodsJsonArray.put(os);
                }
            }
            paramsObject.put("goodsCode", goodsJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.log("提交入库-json:" + paramsObject.toString());
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());

        mvpView.showLoading();
        addSubscription(apiStores.addWarehousing(paramsBody), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("提交入库 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData s) {
                if (s.getCode() == 0) {
                    mvpView.savestarageOK(s);
                } else if (s.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(s.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 提交 盘点任务 暂存 结果
     *
     * @param checkId 暂存的盘点任务是否存在web，不存在为 0
     */
    public void inventorySubmission(int categoryId, List<Product_SKU> dataList, int checkId, int status) {

        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("checkCategoryId", categoryId);
            paramsObject.put("shopId", AppRequestInfo.shopId);

            // Status 0 gives checkStatus 1 and any other status gives 0; checkId is sent as given.
            // Example: checkId 15 and status 0 give checkStatus 1 and checkId 15, while checkId 0
            // and status 3 give checkStatus 0 and checkId 0.
            if (checkId != 0) {
                if (status == 0) {
                    paramsObject.put("checkStatus", 1);
                    paramsObject.put("checkId", checkId);
                } else {
                    paramsObject.put("checkStatus", 0);
                    paramsObject.put("checkId", checkId);
                }

            } else {
                if (status == 0) {
                    paramsObject.put("checkStatus", 1);
                } else {
                    paramsObject.put("checkStatus", 0);
                }

                paramsObject.put("checkId", 0);
            }

            JSONArray inventoryListArray = new JSONArray();
            // One entry per SKU: actual is the number of scanned codes and discrepancy is expected
            // minus actual. With total_count 10 and 7 codes, actual is 7 and discrepancy is 3, and
            // scanning extra items makes discrepancy negative.
            for (Product_SKU good : dataList) {
                JSONObject os = new JSONObject();
                JSONArray goodsJsonArray = new JSONArray();
                for (ProductCode epc : good.getGoodCodeList()) {
                    JSONObject os2 = new JSONObject();
                    os2.put("code", epc.getCode());
                    goodsJsonArray.put(os2);
                }

                os.put("goodsList", goodsJsonArray);//盘点到的商品集合
                os.put("skuCode", good.getCode());//sku
                os.put("total_count", good.getTotal_count());//应到数量
                os.put("actual", good.getGoodCodeList().size());//实到数量
                os.put("discrepancy", (good.getTotal_count() - good.getGoodCodeList().size()));//差异

                inventoryListArray.put(os);
            }

            paramsObject.put("inventoryList", inventoryListArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.log("提交盘点-json:" + paramsObject.toString());
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());

        mvpView.showLoading();
        addSubscription(apiStores.inventorySubmission(paramsBody), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log("提交盘点 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData s) {
                if (s.getCode() == 0) {
                    // On success a non-zero checkId goes to saveCacherOK, the same callback
                    // addStorageData uses, and a zero checkId goes to inventorySubmissionOK.
                    if (checkId != 0) {
                        mvpView.saveCacherOK(s);
                    } else {
                        mvpView.inventorySubmissionOK(s);
                    }
                } else if (s.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(s.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 退换货 生成订单
     */
    public void createReturnOrder(List<Product_SKU> dataList) {

        JSONObject paramsObject = new JSONObject();
        JSONArray goodsJsonArray = new JSONArray();
        try {
            //未扫描到已售商品，无法进行退换货
            //不同客户开单的商品不能一起退换
            boolean is0exists = false;
            boolean is1exists = false;
            boolean is2 = true;

            // The first scan sets is0exists if any code has status 0, and the second sets
            // is1exists if any code has status 1; each scan stops at the first match.
            for (Product_SKU item : dataList) {
                for (ProductCode epcItem : item.getGoodCodeList()) {
                    if (epcItem.getStatus() == 0) {
                        is0exists = true;
                        break;
                    }
                }
                if (is0exists)
                    break;
            }
            for (Product_SKU item : dataList) {
                for (ProductCode epcItem : item.getGoodCodeList()) {
                    if (epcItem.getStatus() == 1) {
                        is1exists = true;
                        break;
                    }
                }
                if (is1exists)
                    break;
            }

            // Every pair of status-1 codes is compared, so the cost grows with the square of the
            // code count. The first pair with different getVipId values ends the scan.
            for (Product_SKU item : dataList) {
                for (ProductCode epcItem : item.getGoodCodeList()) {
                    for (Product_SKU item02 : dataList) {
                        for (ProductCode epcItem02 : item02.getGoodCodeList()) {
                            if (epcItem.getStatus() == 1 && epcItem02.getStatus() == 1)
                                if (epcItem.getVipId() != epcItem02.getVipId()) {
                                    is2 = false;
                                    break;
                                }
                        }
                        if (!is2)
                            break;
                    }
                    if (!is2)
                        break;
                }
                if (!is2)
                    break;
            }

            // Both early returns happen before showLoading, so no request is sent and there is no
            // loading to hide.
            if (!is2) {
                mvpView.showMgs("您要退换的商品是不同客户开单\n\r请确认一次退换同一客户订单！");
                return;
            }

            // Status 0 together with status 1 gives trade_type 1, status 0 without any status 1
            // stops with a message, and no status 0 gives trade_type 0. Example: one status-0 code
            // plus two status-1 codes with the same vipId give trade_type 1. An empty list gives
            // trade_type 0 with an empty goods_sn_list.
            if (is0exists) {
                paramsObject.put("trade_type", 1);//交易类型（0正常1退换货）
                if (is1exists) {
                } else {
                    mvpView.showMgs("未扫描到已售商品，无法进行退换货操作！");
                    return;
                }
            } else {
                paramsObject.put("trade_type", 0);//正常
            }

            for (Product_SKU good : dataList) {
                for (ProductCode epc : good.getGoodCodeList()) {
                    JSONObject os = new JSONObject();
                    os.put("goods_sn", epc.getGoods_serial_number());//扫描到的商品序列号
                    // Each code carries its SKU's selling price. Status 1 is sent as goods_type 0
                    // and every other status as goods_type 1.
                    os.put("original_price", good.getSelling_price());

                    if (epc.getStatus() == 1)
                        os.put("goods_type", 0);//正常交易
                    else
                        os.put("goods_type", 1);//退换货
                    goodsJsonArray.put(os);
                }
            }
            paramsObject.put("goods_sn_list", goodsJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiUtils.log(" 生成 退换货 订单-json:" + paramsObject.toString());
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());

        mvpView.showLoading();
        addSubscription(apiStores.createReturnOrder(paramsBody), new Subscriber<BaseData<ReturnBaseBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Subscription subscription) {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.log(" 生成 退换货 订单 出错了   " + e.toString());
                mvpView.showMgs("网络出错或服务异常！");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<ReturnBaseBean> s) {
                if (s.getCode() == 0) {
                    mvpView.createReturnOrderOK(s);
                } else if (s.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(s.getMsg());
                }
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 仓库历史 或 入库暂存 列表
     */
    public void getHistoryData(int orderCode, int status) {
        mvpView.showLoading();

        // Uses the shop id from AppRequestInfo, with status and orderCode passed through and two
        // fixed trailing arguments.
        addSubscription(apiStores.getHistoryData(AppRequestInfo.shopId, status, orderCode, 100, 0),
                new Subscriber<BaseData<List<Product_SKU>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("仓库历史或暂存列表出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<List<Product_SKU>> s) {
                        UiUtils.loge("仓库历史或暂存列表结果----" + s.getCode());

                        if (s.getCode() == 0) {
                            mvpView.getHistoryData(s.getContent());
                        } else if (s.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(s.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }

    //盘点暂存历史一览
    public void getTaskHistoryData(int inventoryId, int inventoryType) {

        mvpView.showLoading();
        // Uses a fixed status of 1 and a page size of 10.
        addSubscription(apiStores.getTaskHistory(inventoryId, 1, inventoryType, 10, 0),
                new Subscriber<BaseData<TaskStockDetail>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.loge("盘点暂存详情出错了   " + e.toString());
                        mvpView.showMgs("网络出错或服务异常！");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<TaskStockDetail> s) {
                        UiUtils.loge("盘点暂存详情结果----" + s.getCode());

                        if (s.getCode() == 0) {
                            // Only the result list inside the returned content is passed to the
                            // view.
                            mvpView.getTaskHistoryData(s.getContent().getResultList());
                        } else if (s.getCode() == 2) {
                            mvpView.loginTokenFailure();
                        } else {
                            mvpView.showMgs(s.getMsg());
                        }
                        mvpView.hideLoading();
                    }
                });
    }

    /**
     * 获取EPC的商品信息：先查本地，再查服务器
     */
    public void getProductInfo(String epc) {

        // Any code that is not exactly 20 characters goes through EpcUtil.decodeEpc, and the
        // result is cut to its first 20 characters. A shorter result is kept as it is, and a
        // 20-character input is used unchanged.
        if (epc.length() != 20) {
            epc = EpcUtil.decodeEpc(epc);
            if (epc.length() > 20) {
                epc = epc.substring(0, 20);
            }
        }

        // The code is marked as seen before any lookup; a code whose server request fails is
        // unmarked again, so rescanning it retries the lookup.
        if (oldCodes.containsKey(epc)) {
            // A repeated code triggers no view callback at all. It is handled again only after
            // cleanMap or after a failed lookup unmarks it.
            return;
        } else {
            oldCodes.put(epc, epc);
        }

        // On a local hit the product's goodCodeList is replaced by the takeList entries whose code
        // equals the scan. If takeList holds A, B and C, scanning B leaves goodCodeList as [B].
        // The same Product_SKU object goes to the view on every hit.
        if (map.containsKey(epc)) {
            Product_SKU product = map.get(epc);
            List<ProductCode> takeList = new ArrayList<>();
            for (ProductCode eP : product.getTakeList()) {
                if (eP.getCode().equals(epc))
                    takeList.add(eP);
            }
            // The old list is emptied before being replaced, so anything still holding that list
            // object sees it empty.
            product.getGoodCodeList().clear();
            product.setGoodCodeList(takeList);

            mvpView.setProduct(product);

            loca++;
            UiUtils.loge(epc + "*************本地订单解析--   " + loca);

            return;
        }

        // If a batch is already in flight, the call below returns at once. This code is then sent
        // when the current reply starts the next batch.
        unknowEpcQueue.add(epc);
        getProductInfoByServer();
    }

    /**
     * 一次扫描多个：请求网络 解析 EPC编码 显示结果
     */
    void getProductInfoByServer() {

        // While a batch is outstanding, new calls only leave their codes in the queue.
        if (isGetCodeInfo)
            return;

        // An empty queue ends the chain of self-calls that follows each reply.
        if (unknowEpcQueue.size() == 0) {
            isGetCodeInfo = false;
            return;
        }

        isGetCodeInfo = true;
        final List<String> codeList = new ArrayList<>();
        // 每次最多请求 5 个编码
        for (int i = 0; i < 5; i++) {
            if (unknowEpcQueue.size() > 0) {
                String code = unknowEpcQueue.poll();
                codeList.add(code);
            } else {
                break;
            }
        }

        JSONObject object = new JSONObject();
        JSONArray childArray = null;
        try {
            childArray = new JSONArray();
            for (String epc : codeList) {
                JSONObject o2 = new JSONObject();
                o2.put("code", epc);
                childArray.put(o2);
            }

            object.put("goods_code_list", childArray);
        } catch (Exception e) {
        }

        RequestBody bodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        UiUtils.loge("多条一次请求：" + object.toString());
        // This lookup calls no showLoading, yet its reply calls hideLoading.
        addSubscription(apiStores.searchByGoodsCodes(bodyJson),
                new Subscriber<BaseData<List<Product_SKU>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the codes of this batch are unmarked so a rescan retries them,
                        // the flag is reset and the remaining queued codes are still sent.
                        UiUtils.loge(codeList.toString() + "  网络 解析--结果 出错了   " + e.toString());
                        // mvpView is checked for null in these callbacks because replies may
                        // arrive after the view is gone.
                        if (mvpView != null)
                            mvpView.showMgs("网络出错或服务异常！");
                        for (String code : codeList)
                            oldCodes.remove(code);
                        isGetCodeInfo = false;
                        getProductInfoByServer();
                    }

                    @Override
                    public void onNext(BaseData<List<Product_SKU>> s) {
                        // Codes whose batch got a reply, even a non-zero one, stay in oldCodes;
                        // only onError removes them.
                        cc = cc + codeList.size();

                        if (s.getCode() == 0) {
                            for (Product_SKU product : s.getContent()) {
                                UiUtils.loge("网络服务解析数据的----" + product.toString());

                                if (mvpView != null)
                                    mvpView.setProduct(product);

                                // A returned product is cached under its own code, and an existing
                                // entry is not replaced, so the first result for a key is kept.
                                // Later scans of that key are then answered from the map.
                                if (!map.containsKey(product.getCode()))
                                    map.put(product.getCode(), product);
                            }
                        } else if (s.getCode() == 2) {
                            if (mvpView != null)
                                mvpView.loginTokenFailure();
                        } else {
                            UiUtils.log("网络解析 唯一码出错----" + s.getMsg());
                            if (mvpView != null)
                                mvpView.showMgs(s.getMsg());
                        }

                        if (mvpView != null)
                            mvpView.hideLoading();

                        // The flag is reset before the self-call, or that call would return at the
                        // guard and the queue would stall.
                        isGetCodeInfo = false;
                        getProductInfoByServer();
                    }
                });
    }

    /**
     * Clears the cached products and the seen codes but leaves the queue and the in-flight flag
     * alone. A batch still in flight will put its products back into the map. Loading stays
     * visible until cleanMapOK is called.
     */
    public void cleanMap() {
        mvpView.showLoading();
        map.clear();
        oldCodes.clear();
    }

    public void cleanMapOK() {
        mvpView.hideLoading();
    }
}
