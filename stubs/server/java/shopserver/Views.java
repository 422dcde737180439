// Stand-in for the shop's server (stubs/server): JSON shapes several endpoints share, under the wire names of the
// app's beans (Product_SKU, ProductCode, ...).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Views {

    private Views() {
    }

    /** A JSON object that keeps the order its keys were put in. */
    public static JSONObject obj() {
        return new JSONObject(true);
    }

    /** One page of a list; pageNumber counts from 0 as the app's presenters send it; size 0 or less: all. */
    public static <T> List<T> page(List<T> all, int pageSize, int pageNumber) {
        if (pageSize <= 0) {
            return all;
        }
        long from = (long) Math.max(0, pageNumber) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    public static JSONArray array(Collection<?> list) {
        JSONArray a = new JSONArray();
        a.addAll(list);
        return a;
    }

    /** A SKU as Product_SKU reads it, with its stock and its sales so far (units not returned). */
    public static JSONObject sku(Store s, Store.Sku sku) {
        JSONObject j = obj();
        boolean con = s.concessional(sku, s.today());
        long soldCents = 0;
        List<Store.Line> sold = s.sold(sku.id, null, null);
        for (Store.Line l : sold) {
            soldCents += l.paidCents;
        }
        j.put("skuId", sku.id);
        j.put("name", sku.name);
        j.put("main_img", sku.images.isEmpty() ? "" : sku.images.get(0));
        j.put("sku_code", sku.serial);
        j.put("sku_serial_number", sku.serial);
        j.put("sku_style", sku.style);
        j.put("sku_color", sku.color);
        j.put("sku_size", sku.size);
        j.put("selling_price", Store.yuan(sku.sellingCents));
        j.put("is_concessional", con);
        j.put("concessional_price", con ? Store.yuan(sku.concessionalCents) : 0.0);
        j.put("total_count", s.stock(sku.id));
        j.put("sale_count", sold.size());
        j.put("sale_price", Store.yuan(soldCents));
        j.put("createTime", sku.createTime);
        j.put("updateTime", sku.updateTime);
        j.put("goods_id", "");
        j.put("goodCodeList", new JSONArray());
        j.put("takeList", new JSONArray());
        return j;
    }

    /**
     * A goods code as ProductCode reads it, in its state now: in stock (status 0, sale_order_type 0), sold and not
     * returned (status 1, with its order), or not in stock and not sold (sale_order_type -1: only a stock-in takes it).
     */
    public static JSONObject code(Store s, String code) {
        JSONObject c = obj();
        Store.Item it = s.items.get(code);
        c.put("id", it == null ? 0 : it.id);
        c.put("code", code);
        c.put("goods_serial_number", code);
        Store.Line l = s.soldLine(code);
        if (s.inStock(code)) {
            c.put("status", 0);
            c.put("sale_order_type", 0);
        } else if (l != null) {
            c.put("status", 1);
            c.put("sale_order_type", 1);
            c.put("orderId", l.docId);
            c.put("sale_order_code", l.docCode);
            c.put("create_time", Store.time(l.time));
            c.put("vipId", l.vipId);
        } else {
            c.put("status", 0);
            c.put("sale_order_type", -1);
        }
        return c;
    }

    /** Item ids of some codes joined by commas, as the app passes goods_id on. */
    public static String goodsIds(Store s, List<String> codes) {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            Store.Item it = s.items.get(code);
            if (it != null) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(it.id);
            }
        }
        return sb.toString();
    }

    /** Rows of Product_SKU, one per SKU in first-seen order, each with its codes in goodCodeList. */
    public static List<JSONObject> groupBySku(Store s, List<String> codes) {
        List<JSONObject> rows = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        List<List<String>> groups = new ArrayList<>();
        for (String code : codes) {
            Store.Sku sku = s.skuForCode(code);
            int id = sku == null ? 0 : sku.id;
            int i = ids.indexOf(id);
            if (i < 0) {
                ids.add(id);
                groups.add(new ArrayList<String>());
                i = ids.size() - 1;
            }
            groups.get(i).add(code);
        }
        for (int i = 0; i < ids.size(); i++) {
            Store.Sku sku = s.sku(ids.get(i));
            if (sku == null) {
                continue;
            }
            JSONObject row = sku(s, sku);
            JSONArray list = new JSONArray();
            for (String code : groups.get(i)) {
                list.add(code(s, code));
            }
            row.put("goodCodeList", list);
            row.put("num", list.size());
            row.put("goods_id", goodsIds(s, groups.get(i)));
            rows.add(row);
        }
        return rows;
    }
}
