package com.meltara.onefox.members;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.application.AppRequestInfo;

import java.util.concurrent.atomic.AtomicInteger;

import shopserver.Store;

/**
 * What the shop holds before a test's screen opens: members kept in the server stand-in's store, goods put on the
 * shelf, and sales and returns made through the stand-in's endpoints with the logged-in session's token.
 */
final class Shop {

    private static final AtomicInteger PHONES = new AtomicInteger();

    private Shop() {
    }

    /** A phone number no other member of this run has. */
    static String phone() {
        return String.format("1770%07d", PHONES.incrementAndGet());
    }

    /** A member of the shop with a grade (1 普通, 2 银卡 95%, 3 金卡 90%). */
    static Store.Vip member(String name, int gradeId) {
        Store store = AppDriver.server().store();
        synchronized (store) {
            Store.Vip v = new Store.Vip();
            v.id = store.newId();
            v.shopId = store.shop.id;
            v.name = name;
            v.phone = phone();
            v.email = "";
            v.avatar = "";
            v.levelId = gradeId;
            v.createTime = store.now();
            store.vips.add(v);
            return v;
        }
    }

    /** A new unit of a SKU on the shelf; its goods code. */
    static String stockIn(int skuId) {
        Store store = AppDriver.server().store();
        synchronized (store) {
            String code = store.nextCodes(skuId, 1).get(0);
            store.item(code, skuId);
            Store.StockRecord in = store.newRecord(0, Store.PURCHASE_IN, 2);
            in.codes.add(code);
            store.move(code, skuId, +1, Store.PURCHASE_IN, "record", in.id);
            return code;
        }
    }

    /** Sells one goods code to a member for cash; the sale order's code. */
    static String sell(int vipId, String code) {
        JSONArray list = new JSONArray();
        list.add(new JSONObject().fluentPut("goods_sn", code));
        JSONObject order = AppDriver.post("talmenex-shop-business/businessSaleOrder/createSaleOrder",
                new JSONObject().fluentPut("goods_sn_list", list));
        JSONArray paid = new JSONArray();
        paid.add(new JSONObject().fluentPut("goods_code", code));
        AppDriver.post("talmenex-shop-business/businessSaleOrder/paySaleOrder", new JSONObject()
                .fluentPut("order_id", order.getIntValue("order_id")).fluentPut("vip_id", vipId)
                .fluentPut("payment_type", 4).fluentPut("goods_list", paid));
        return order.getString("sale_order_code");
    }

    /** Takes a sold code back for a cash refund with the first return reason; the return order's code. */
    static String returnForCash(String code) {
        JSONArray list = new JSONArray();
        list.add(new JSONObject().fluentPut("goods_sn", code).fluentPut("goods_type", 0));
        JSONObject created = AppDriver.post("talmenex-shop-business/businessReturnExchangeOrder/createReturnOrder",
                new JSONObject().fluentPut("trade_type", 0).fluentPut("goods_sn_list", list));
        int id = created.getJSONObject("return_detail").getIntValue("return_order_id");
        int reason = AppDriver.server().store().ref("returnReasons").getJSONObject(0).getIntValue("id");
        AppDriver.post("talmenex-shop-business/businessReturnExchangeOrder/payReturnOrder", new JSONObject()
                .fluentPut("return_order_id", id).fluentPut("reason_id", reason).fluentPut("reason_str", "")
                .fluentPut("payment_type", 6).fluentPut("goods_sn_list", list));
        return AppDriver.server().store().returnOrder(id).code;
    }
}
