package com.meltara.onefox.returns;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.application.AppRequestInfo;


import shopserver.Store;

/**
 * What happened at the shop counter before a test's screen opens: goods put on the shelf in the server stand-in's
 * store, and sales and returns made through the stand-in's endpoints with the logged-in session's token.
 */
final class Counter {


    private Counter() {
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

    /** Sells goods codes for cash at their price; the sale order's id and code. */
    static JSONObject sell(String... codes) {
        JSONObject create = new JSONObject();
        JSONArray list = new JSONArray();
        JSONArray paid = new JSONArray();
        for (String code : codes) {
            list.add(new JSONObject().fluentPut("goods_sn", code));
            paid.add(new JSONObject().fluentPut("goods_code", code));
        }
        create.put("goods_sn_list", list);
        JSONObject order = AppDriver.post("talmenex-shop-business/businessSaleOrder/createSaleOrder", create);
        JSONObject pay = new JSONObject();
        pay.put("order_id", order.getIntValue("order_id"));
        pay.put("payment_type", 4);
        pay.put("goods_list", paid);
        AppDriver.post("talmenex-shop-business/businessSaleOrder/paySaleOrder", pay);
        return new JSONObject().fluentPut("id", order.getIntValue("order_id"))
                .fluentPut("code", order.getString("sale_order_code"));
    }

    /** Takes sold codes back for a cash refund with a reason from the list; the return order's id. */
    static int returnForCash(int reasonId, String... codes) {
        JSONArray list = new JSONArray();
        for (String code : codes) {
            list.add(new JSONObject().fluentPut("goods_sn", code).fluentPut("goods_type", 0));
        }
        JSONObject created = AppDriver.post("talmenex-shop-business/businessReturnExchangeOrder/createReturnOrder",
                new JSONObject().fluentPut("trade_type", 0).fluentPut("goods_sn_list", list));
        int id = created.getJSONObject("return_detail").getIntValue("return_order_id");
        AppDriver.post("talmenex-shop-business/businessReturnExchangeOrder/payReturnOrder", new JSONObject()
                .fluentPut("return_order_id", id).fluentPut("reason_id", reasonId).fluentPut("reason_str", "")
                .fluentPut("payment_type", 6).fluentPut("goods_sn_list", list));
        return id;
    }
}
