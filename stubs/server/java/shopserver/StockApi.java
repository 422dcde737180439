// Stand-in for the shop's server (stubs/server): stock-in (drafts and records) and stock-taking. Putting goods in
// ties each code to its SKU (first 16 characters) and adds a movement; a submitted stock-take sets each counted SKU's
// stock to what was counted and keeps the discrepancy.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StockApi {

    private final Store store;

    public StockApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-stock/stockInOutRecord/queryHistoryList", this::queryHistoryList);
        r.add("talmenex-shop-stock/stockInOutRecord/deleteHistoryInfo", this::deleteHistoryInfo);
        r.add("talmenex-shop-stock/stockInOutRecord/queryHistoryInfoList", this::queryHistoryInfoList);
        r.add("talmenex-shop-stock/stockInOutRecord/addWarehousing", this::addWarehousing);
        r.add("talmenex-shop-stock/stockInOutRecord/addStorageData", this::addStorageData);
        r.add("talmenex-shop-stock/goodsCheck/queryInventoryHistory", this::queryInventoryHistory);
        r.add("talmenex-shop-stock/goodsCheck/deleteInventory", this::deleteInventory);
        r.add("talmenex-shop-stock/goodsCheck/queryInventoryById", this::queryInventoryById);
        r.add("talmenex-shop-stock/skuInfo/queryInventoryInfo", this::queryInventoryInfo);
        r.add("talmenex-shop-stock/goodsCheck/inventorySubmission", this::inventorySubmission);
    }

    // ---- stock-in ----

    /**
     * The stock records (TakeStock rows: id, code, create_time, num, in_out_category_id): status 0 the stock-in
     * drafts, 2 the done records (stock-in, sales out, returns in). sortType 2 oldest first, else latest first.
     */
    Object queryHistoryList(Req req) throws ApiError {
        int status = req.intv("status", 0);
        final int sort = req.intv("sortType", 1);
        List<Store.StockRecord> found = new ArrayList<>();
        for (Store.StockRecord r : store.records) {
            if (r.status == status && r.category <= Store.RETURN_IN) {
                found.add(r);
            }
        }
        Collections.sort(found, new Comparator<Store.StockRecord>() {
            @Override
            public int compare(Store.StockRecord a, Store.StockRecord b) {
                int c = a.updateTime.compareTo(b.updateTime);
                c = c != 0 ? c : Integer.compare(a.id, b.id);
                return sort == 2 ? c : -c;
            }
        });
        JSONArray out = new JSONArray();
        for (Store.StockRecord r : Views.page(found, req.intv("pageSize", 0), req.intv("pageNumber", 0))) {
            JSONObject j = Views.obj();
            j.put("id", r.id);
            j.put("code", r.code);
            j.put("create_time", Store.time(r.updateTime));
            j.put("num", r.codes.size());
            j.put("in_out_category_id", r.category);
            out.add(j);
        }
        return out;
    }

    /** Deletes a stock record (the document; goods already moved stay where they are). */
    Object deleteHistoryInfo(Req req) throws ApiError {
        Store.StockRecord r = store.record(req.needInt("id"));
        if (r == null) {
            throw new ApiError("记录不存在");
        }
        store.records.remove(r);
        return new Router.Reply(null, "删除成功");
    }

    /** The goods of one stock record, a Product_SKU row per SKU with its codes. */
    Object queryHistoryInfoList(Req req) throws ApiError {
        Store.StockRecord r = store.record(req.needInt("id"));
        if (r == null) {
            throw new ApiError("记录不存在");
        }
        List<JSONObject> rows = Views.groupBySku(store, r.codes);
        return Views.array(Views.page(rows, req.intv("pageSize", 0), req.intv("pageNumber", 0)));
    }

    /** Puts goods codes into stock; with the id of a draft, that draft becomes the record. */
    Object addWarehousing(Req req) throws ApiError {
        List<String> codes = codes(req);
        if (codes.isEmpty()) {
            throw new ApiError("请先扫描商品");
        }
        for (String code : codes) {
            if (store.inStock(code)) {
                throw new ApiError("商品已在库存中：" + code);
            }
            if (store.soldLine(code) != null) {
                throw new ApiError("商品已售出，不能入库：" + code);
            }
        }
        Store.StockRecord r = draft(req.body().getIntValue("id"));
        if (r == null) {
            r = store.newRecord(req.user.id, Store.PURCHASE_IN, 2);
        }
        r.status = 2;
        r.updateTime = store.now();
        r.codes.clear();
        for (String code : codes) {
            Store.Sku sku = store.skuForCode(code);
            store.item(code, sku.id);
            store.move(code, sku.id, +1, Store.PURCHASE_IN, "record", r.id);
            r.codes.add(code);
        }
        return new Router.Reply(null, "入库成功");
    }

    /** Saves scanned codes as a stock-in draft (a new one, or the draft with that id). */
    Object addStorageData(Req req) throws ApiError {
        List<String> codes = codes(req);
        Store.StockRecord r = draft(req.body().getIntValue("id"));
        if (r == null) {
            r = store.newRecord(req.user.id, Store.PURCHASE_IN, 0);
        }
        r.updateTime = store.now();
        r.codes.clear();
        r.codes.addAll(codes);
        return new Router.Reply(null, "暂存成功");
    }

    /** The goods codes of a stock-in body, each naming a SKU. */
    private List<String> codes(Req req) throws ApiError {
        List<String> codes = new ArrayList<>();
        for (Object o : req.array("goodsCode")) {
            String code = o instanceof JSONObject ? ((JSONObject) o).getString("goods_code") : String.valueOf(o);
            code = code == null ? "" : code.trim();
            if (code.isEmpty() || codes.contains(code)) {
                continue;
            }
            if (store.skuForCode(code) == null) {
                throw new ApiError("未找到该商品：" + code);
            }
            codes.add(code);
        }
        return codes;
    }

    private Store.StockRecord draft(int id) throws ApiError {
        if (id == 0) {
            return null;
        }
        Store.StockRecord r = store.record(id);
        if (r == null || r.status != 0) {
            throw new ApiError("暂存记录不存在");
        }
        return r;
    }

    // ---- stock-taking ----

    /**
     * TakeStockBean of the stock-takes in a date range: status 1 the drafts, 0 the submitted ones; type 2 oldest
     * first, else latest first. total_check_count and total_check_goods_count cover the whole range.
     */
    Object queryInventoryHistory(Req req) throws ApiError {
        int status = req.intv("status", 0);
        final int sort = req.intv("type", 1);
        LocalDateTime from = Dates.startTime(req.str("startTime"));
        LocalDateTime to = Dates.endTime(req.str("endTime"));
        List<Store.StockTake> found = new ArrayList<>();
        int goods = 0;
        for (Store.StockTake t : store.takes) {
            if (t.status != status || (from != null && t.updateTime.isBefore(from))
                    || (to != null && t.updateTime.isAfter(to))) {
                continue;
            }
            found.add(t);
            goods += counted(t);
        }
        Collections.sort(found, new Comparator<Store.StockTake>() {
            @Override
            public int compare(Store.StockTake a, Store.StockTake b) {
                int c = a.updateTime.compareTo(b.updateTime);
                c = c != 0 ? c : Integer.compare(a.id, b.id);
                return sort == 2 ? c : -c;
            }
        });
        JSONArray list = new JSONArray();
        for (Store.StockTake t : Views.page(found, req.intv("pageSize", 0), req.intv("pageNumber", 0))) {
            JSONObject j = Views.obj();
            j.put("id", t.id);
            j.put("code", t.code);
            j.put("create_time", Store.time(t.updateTime));
            j.put("check_category_id", t.category);
            j.put("num", counted(t));
            list.add(j);
        }
        JSONObject c = Views.obj();
        c.put("total_check_count", found.size());
        c.put("total_check_goods_count", goods);
        c.put("goods_check_list", list);
        return c;
    }

    private static int counted(Store.StockTake t) {
        int n = 0;
        for (Store.TakeLine l : t.lines) {
            n += l.codes.size();
        }
        return n;
    }

    /** Deletes stock-takes (ids joined by commas). A submitted one's stock changes stay. */
    Object deleteInventory(Req req) throws ApiError {
        List<Store.StockTake> gone = new ArrayList<>();
        for (String id : req.need("inventoryId").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Store.StockTake t = store.take(Req.toInt(id, "inventoryId", 0));
            if (t == null) {
                throw new ApiError("盘点记录不存在");
            }
            gone.add(t);
        }
        store.takes.removeAll(gone);
        return new Router.Reply(null, "删除成功");
    }

    /**
     * TaskStockDetail of one stock-take: per SKU the expected and counted numbers and the counted codes. A draft's
     * expected numbers are the stock now; a submitted one's are those at submission.
     */
    Object queryInventoryById(Req req) throws ApiError {
        Store.StockTake t = store.take(req.needInt("inventoryId"));
        if (t == null) {
            throw new ApiError("盘点记录不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        int expects = 0, discrepancys = 0;
        for (Store.TakeLine l : t.lines) {
            Store.Sku sku = store.sku(l.skuId);
            if (sku == null) {
                continue;
            }
            int expected = t.status == 1 ? store.stock(sku.id) : l.expected;
            int discrepancy = expected - l.codes.size();
            expects += expected;
            discrepancys += discrepancy;
            JSONObject row = Views.sku(store, sku);
            JSONArray codes = new JSONArray();
            for (String code : l.codes) {
                codes.add(Views.code(store, code));
            }
            row.put("goodCodeList", codes);
            row.put("goods_id", Views.goodsIds(store, l.codes));
            row.put("total_count", expected);
            row.put("expect", expected);
            row.put("actual", l.codes.size());
            row.put("discrepancy", discrepancy);
            row.put("num", l.codes.size());
            rows.add(row);
        }
        JSONObject c = Views.obj();
        c.put("expects", expects);
        c.put("discrepancys", discrepancys);
        c.put("resultList", Views.array(Views.page(rows, req.intv("pageSize", 0), req.intv("pageNumber", 0))));
        return c;
    }

    /**
     * SKUs in stock to choose for a stock-take, with their codes in takeList; search in name, serial number, style,
     * colour and size; daySort orders by price and numSort by stock (1 low to high, 2 high to low). Each row's
     * totalNum is the shop's whole stock, which the screen shows above the list.
     */
    Object queryInventoryInfo(Req req) throws ApiError {
        String search = req.str("search") == null ? "" : req.str("search").trim();
        final int priceSort = req.intv("daySort", 0);
        final int numSort = req.intv("numSort", 0);
        List<JSONObject> rows = new ArrayList<>();
        int total = 0;
        for (Store.Sku sku : store.skus) {
            if (sku.deleted) {
                continue;
            }
            List<String> codes = store.stockCodes(sku.id);
            if (codes.isEmpty()) {
                continue;
            }
            total += codes.size();
            if (!search.isEmpty() && !(contains(sku.name, search) || contains(sku.serial, search)
                    || contains(sku.style, search) || contains(sku.color, search) || contains(sku.size, search))) {
                continue;
            }
            JSONObject row = Views.sku(store, sku);
            JSONArray take = new JSONArray();
            for (String code : codes) {
                take.add(Views.code(store, code));
            }
            row.put("takeList", take);
            row.put("goods_id", Views.goodsIds(store, codes));
            row.put("expect", codes.size());
            row.put("price", Store.yuan(store.priceCents(sku)));
            rows.add(row);
        }
        for (JSONObject row : rows) {
            row.put("totalNum", total);
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if (priceSort != 0) {
                    int c = Double.compare(a.getDoubleValue("price"), b.getDoubleValue("price"));
                    return priceSort == 1 ? c : -c;
                }
                if (numSort != 0) {
                    int c = Integer.compare(a.getIntValue("total_count"), b.getIntValue("total_count"));
                    return numSort == 1 ? c : -c;
                }
                return Integer.compare(a.getIntValue("skuId"), b.getIntValue("skuId"));
            }
        });
        return Views.array(Views.page(rows, req.intv("pageSize", 0), req.intv("pageNumber", 0)));
    }

    private static boolean contains(String s, String word) {
        return s != null && s.contains(word);
    }

    /**
     * Saves (checkStatus 1) or submits (checkStatus 0) a stock-take; checkId names a draft to update. Submitting
     * sets each listed SKU's stock to its counted codes: codes in stock but not counted go out, counted codes not in
     * stock come in; expected, counted and discrepancy are kept as they were at that moment.
     */
    Object inventorySubmission(Req req) throws ApiError {
        JSONObject b = req.body();
        int checkStatus = b.getIntValue("checkStatus");
        int checkId = b.getIntValue("checkId");
        Store.StockTake t = null;
        if (checkId != 0) {
            t = store.take(checkId);
            if (t == null || t.status != 1) {
                throw new ApiError("盘点暂存记录不存在");
            }
        }
        List<Store.TakeLine> lines = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (Object o : req.array("inventoryList")) {
            if (!(o instanceof JSONObject)) {
                throw new ApiError("参数inventoryList格式错误");
            }
            JSONObject row = (JSONObject) o;
            Store.Sku sku = store.skuBySerial(row.getString("skuCode"));
            if (sku == null) {
                throw new ApiError("商品不存在：" + row.getString("skuCode"));
            }
            Store.TakeLine line = null;
            for (Store.TakeLine l : lines) {
                if (l.skuId == sku.id) {
                    line = l;
                }
            }
            if (line == null) {
                line = new Store.TakeLine();
                line.skuId = sku.id;
                lines.add(line);
            }
            JSONArray goods = row.getJSONArray("goodsList");
            for (Object g : goods == null ? new JSONArray() : goods) {
                String code = g instanceof JSONObject ? ((JSONObject) g).getString("code") : String.valueOf(g);
                code = code == null ? "" : code.trim();
                if (code.isEmpty() || all.contains(code)) {
                    continue;
                }
                Store.Sku of = store.skuForCode(code);
                if (of == null || of.id != sku.id) {
                    throw new ApiError("商品编码与商品不符：" + code);
                }
                if (!store.inStock(code) && store.soldLine(code) != null) {
                    throw new ApiError("商品已售出：" + code);
                }
                line.codes.add(code);
                all.add(code);
            }
        }
        if (t == null) {
            t = new Store.StockTake();
            t.id = store.newId();
            t.shopId = req.shopId();
            t.userId = req.user.id;
            t.code = store.docCode("PD");
            t.createTime = store.now();
            store.takes.add(t);
        }
        t.category = b.getIntValue("checkCategoryId");
        t.updateTime = store.now();
        t.lines = lines;
        if (checkStatus == 1) {
            t.status = 1;
            return new Router.Reply(null, "暂存成功");
        }
        for (Store.TakeLine l : lines) {
            List<String> before = store.stockCodes(l.skuId);
            l.expected = before.size();
            l.actual = l.codes.size();
            l.discrepancy = l.expected - l.actual;
            for (String code : before) {
                if (!l.codes.contains(code)) {
                    store.move(code, l.skuId, -1, Store.TAKE_LOSS, "take", t.id);
                }
            }
            for (String code : l.codes) {
                if (!before.contains(code)) {
                    store.item(code, l.skuId);
                    store.move(code, l.skuId, +1, Store.TAKE_GAIN, "take", t.id);
                }
            }
        }
        t.status = 0;
        return new Router.Reply(null, "盘点提交成功");
    }
}
