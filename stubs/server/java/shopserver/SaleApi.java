// Stand-in for the shop's server (stubs/server): goods lookup, selling and paying, the sales figures, order history.
// Cash settles a sale here; WeChat/Alipay go through the xxpay stand-in, which never pays, so they stay unpaid.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SaleApi {

    /** payment_type values the app sends: Alipay 0, WeChat 1, cash 4. */
    public static final int PAY_ALIPAY = 0, PAY_WECHAT = 1, PAY_CASH = 4;

    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private final Store store;

    public SaleApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-stock/goods/searchByGoodsCodes", this::searchByGoodsCodes);
        r.add("talmenex-shop-business/businessOrderDetail/querySkuGood", this::querySkuGood);
        r.add("talmenex-shop-business/businessSaleOrder/createSaleOrder", this::createSaleOrder);
        r.add("talmenex-shop-business/businessSaleOrder/paySaleOrder", this::paySaleOrder);
        r.add("talmenex-shop-base/shopinfo/queryShopTag", this::queryShopTag);
        r.add("talmenex-shop-business/paymentrecord/query", this::paymentQuery);
        r.add("talmenex-shop-business/businessSaleOrder/queryTodaySaleList", this::queryTodaySaleList);
        r.add("talmenex-shop-business/businessSaleOrder/dataReport", this::dataReport);
        r.add("talmenex-shop-business/businessSaleOrder/querySalesTotal", this::querySalesTotal);
        r.add("talmenex-shop-business/businessSaleOrder/querySkuInfo", this::querySkuInfo);
    }

    // ---- goods ----

    /**
     * One Product_SKU per code asked, in the order asked, each with that code alone in goodCodeList. A code that
     * names no SKU comes back with skuId 0, which the app puts in its error list.
     */
    Object searchByGoodsCodes(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : req.array("goods_code_list")) {
            String code = o instanceof JSONObject ? ((JSONObject) o).getString("code") : String.valueOf(o);
            code = code == null ? "" : code.trim();
            Store.Sku sku = store.skuForCode(code);
            if (sku == null) {
                JSONObject row = Views.obj();
                row.put("skuId", 0);
                row.put("name", "");
                JSONObject c = Views.obj();
                c.put("id", 0);
                c.put("code", code);
                c.put("goods_serial_number", code);
                c.put("status", 0);
                c.put("sale_order_type", -1);
                c.put("message", "未找到该商品");
                JSONArray list = new JSONArray();
                list.add(c);
                row.put("goodCodeList", list);
                out.add(row);
                continue;
            }
            JSONObject row = Views.sku(store, sku);
            JSONArray list = new JSONArray();
            list.add(Views.code(store, code));
            row.put("goodCodeList", list);
            Store.Item it = store.items.get(code);
            row.put("goods_id", it == null ? "" : String.valueOf(it.id));
            Store.Line sold = store.inStock(code) ? null : store.soldLine(code);
            if (sold != null) {
                row.put("actually_paid", Store.yuan(sold.paidCents));
                row.put("actual_amount", Store.yuan(sold.recvCents));
                row.put("order_id", sold.docId);
                row.put("vip_id", sold.vipId);
            }
            out.add(row);
        }
        return out;
    }

    /**
     * SKUInfo (and Lable, through querySkuGood2) of the SKU whose serial number is "code" (a goods code also finds
     * its SKU): prices, photos, stock and the codes in stock, sales so far and this month's sales by day.
     */
    Object querySkuGood(Req req) throws ApiError {
        String code = req.need("code");
        Store.Sku sku = store.skuBySerial(code);
        if (sku == null) {
            sku = store.skuForCode(code);
        }
        if (sku == null) {
            throw new ApiError("商品不存在");
        }
        JSONObject j = SkuApi.lable(store, sku);
        LocalDate today = store.today();
        LocalDate first = today.withDayOfMonth(1);
        List<Store.Line> month = store.sold(sku.id, first.atStartOfDay(), today.atTime(LocalTime.MAX));
        JSONArray curve = new JSONArray();
        if (!month.isEmpty()) {
            for (LocalDate d = first; !d.isAfter(today); d = d.plusDays(1)) {
                int n = 0;
                for (Store.Line l : month) {
                    if (l.time.toLocalDate().equals(d)) {
                        n++;
                    }
                }
                JSONObject p = Views.obj();
                p.put("count", n);
                p.put("valueX", (float) d.getDayOfMonth());
                p.put("valueY", (float) n);
                curve.add(p);
            }
        }
        j.put("totalSku", curve);
        JSONArray imgs = new JSONArray();
        for (String url : sku.images) {
            JSONObject p = Views.obj();
            p.put("url", url);
            imgs.add(p);
        }
        j.put("imgList", imgs);
        JSONObject cc = store.refById("clothesCategories", sku.clothesCategoryId);
        JSONObject sc = store.refById("statisticsCategories", sku.statisticsCategoryId);
        j.put("clothesCategoryName", cc == null ? "" : cc.getString("title"));
        j.put("statisticsCategoryName", sc == null ? "" : sc.getString("name"));
        j.put("clothes_category_id", sku.clothesCategoryId);
        j.put("statistics_category_id", sku.statisticsCategoryId);
        // the same answer read as Lable (querySkuGood2)
        j.put("code", sku.serial);
        j.put("style", sku.style);
        j.put("color", sku.color);
        j.put("colorId", sku.colorId);
        j.put("size", sku.size);
        j.put("sizeid", sku.sizeId);
        j.put("in_prive", Store.yuan(sku.purchaseCents));
        j.put("maxNum", sku.maxNum);
        return j;
    }

    // ---- selling ----

    /** CreateOrder: an unpaid order for goods codes in stock, priced by the SKUs today (discount prices count). */
    Object createSaleOrder(Req req) throws ApiError {
        List<String> codes = new ArrayList<>();
        for (Object o : req.array("goods_sn_list")) {
            String code = o instanceof JSONObject ? ((JSONObject) o).getString("goods_sn") : String.valueOf(o);
            if (code == null || code.trim().isEmpty()) {
                throw new ApiError("商品编码为空");
            }
            if (codes.contains(code.trim())) {
                throw new ApiError("商品重复：" + code.trim());
            }
            codes.add(code.trim());
        }
        if (codes.isEmpty()) {
            throw new ApiError("请先扫描商品");
        }
        Store.SaleOrder o = new Store.SaleOrder();
        for (String code : codes) {
            Store.Sku sku = inStockSku(code);
            Store.Line l = new Store.Line();
            l.code = code;
            l.skuId = sku.id;
            l.originCents = sku.sellingCents;
            l.con = store.concessional(sku, store.today());
            l.priceCents = store.priceCents(sku);
            o.lines.add(l);
            o.originCents += l.originCents;
            if (l.con) {
                o.conCents += l.priceCents;
            } else {
                o.nonConCents += l.priceCents;
            }
        }
        o.id = store.newId();
        o.shopId = req.shopId();
        o.userId = req.user.id;
        o.code = store.docCode("XS");
        o.createTime = store.now();
        store.orders.add(o);
        JSONObject c = Views.obj();
        c.put("sale_order_code", o.code);
        c.put("order_id", o.id);
        c.put("create_time", Store.time(o.createTime));
        c.put("origin_price", Store.yuan(o.originCents));
        c.put("user_name", req.user.name);
        c.put("account", req.user.account);
        c.put("non_concessional_price", Store.yuan(o.nonConCents));
        c.put("concessional_price", Store.yuan(o.conCents));
        return c;
    }

    /**
     * Settles an order paid in cash (payment_type 4): the goods leave stock, the member's discount and points apply,
     * the paid amount is shared out over the units. Wallet payments are refused: nothing has been received.
     */
    Object paySaleOrder(Req req) throws ApiError {
        JSONObject b = req.body();
        Store.SaleOrder o = store.order(b.getIntValue("order_id"));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        if (o.status == 2) {
            throw new ApiError("订单已支付");
        }
        if (!b.containsKey("payment_type")) {
            throw new ApiError("缺少参数payment_type");
        }
        int paymentType = b.getIntValue("payment_type");
        if (paymentType != PAY_CASH) {
            throw new ApiError("未收到支付结果，订单未支付");
        }
        Set<String> listed = new HashSet<>();
        for (Object g : req.array("goods_list")) {
            listed.add(g instanceof JSONObject ? ((JSONObject) g).getString("goods_code") : String.valueOf(g));
        }
        Set<String> ordered = new HashSet<>();
        for (Store.Line l : o.lines) {
            ordered.add(l.code);
        }
        if (!listed.isEmpty() && !listed.equals(ordered)) {
            throw new ApiError("支付商品与订单商品不一致");
        }
        for (Store.Line l : o.lines) {
            inStockSku(l.code);
        }
        int vipId = b.getIntValue("vip_id");
        Store.Vip vip = vipId > 0 ? store.vip(vipId) : null;
        if (vipId > 0 && vip == null) {
            throw new ApiError("会员不存在");
        }
        int discount = store.discountOf(vip);
        int point = (int) b.getDoubleValue("point");
        if (point < 0 || (point > 0 && (vip == null || point > vip.contribution))) {
            throw new ApiError("积分不足");
        }
        long deduction = vip == null ? 0 : Math.round(point * 100.0 / store.pointsPerYuan(vip));
        int n = o.lines.size();
        long[] w = new long[n];
        long[] nonConW = new long[n];
        long nonConTotal = 0;
        long dis = 0;
        for (int i = 0; i < n; i++) {
            Store.Line l = o.lines.get(i);
            w[i] = l.con ? l.priceCents : Math.round(l.priceCents * discount / 100.0);
            if (!l.con) {
                nonConW[i] = w[i];
                nonConTotal += w[i];
                dis += l.priceCents - w[i];
            }
        }
        if (deduction > nonConTotal) {
            throw new ApiError(nonConTotal == 0 ? "商品已优惠，无法使用积分优惠" : "积分抵扣不能大于商品价格");
        }
        long[] ded = share(deduction, nonConW);
        long[] recv = new long[n];
        long recvTotal = 0;
        for (int i = 0; i < n; i++) {
            recv[i] = w[i] - ded[i];
            recvTotal += recv[i];
        }
        double finalPrice = b.getDoubleValue("actually_paid");
        long paid = finalPrice > 0 ? Store.cents(finalPrice) : recvTotal;
        long[] paidShare = share(paid, recv);
        o.status = 2;
        o.payTime = store.now();
        o.paymentType = paymentType;
        o.vipId = vip == null ? 0 : vip.id;
        o.discount = discount;
        o.point = point;
        o.deductionCents = deduction;
        o.recvCents = recvTotal;
        o.paidCents = paid;
        Store.StockRecord out = store.newRecord(req.user.id, Store.SALE_OUT, 2);
        for (int i = 0; i < n; i++) {
            Store.Line l = o.lines.get(i);
            l.docId = o.id;
            l.docCode = o.code;
            l.vipId = o.vipId;
            l.userId = o.userId;
            l.discount = discount;
            l.recvCents = recv[i];
            l.deductionCents = ded[i];
            l.paidCents = paidShare[i];
            l.time = o.payTime;
            store.soldLines.add(l);
            store.move(l.code, l.skuId, -1, Store.SALE_OUT, "sale", o.id);
            out.codes.add(l.code);
        }
        if (vip != null) {
            o.changePoint = (int) (paid / 100);
            vip.contribution += o.changePoint - point;
        }
        JSONObject c = receipt(o.paidCents, o.paymentType, o.vipId, o.userId, o.payTime, o.code);
        c.put("origin_price", Store.yuan(o.originCents));
        c.put("already_con", Store.yuan(o.originCents - o.conCents - o.nonConCents));
        c.put("already_dis", Store.yuan(dis + deduction));
        c.put("actual_amount", Store.yuan(o.recvCents));
        c.put("change_point", o.changePoint);
        c.put("trade_type", 2);
        JSONArray tickets = new JSONArray();
        for (Store.Line l : o.lines) {
            tickets.add(ticket(l, l.paidCents));
        }
        c.put("ticket_list", tickets);
        return new Router.Reply(c, "支付成功");
    }

    /** ShopBuyInfor: the shop's merchant keys for the xxpay stand-in. */
    Object queryShopTag(Req req) throws ApiError {
        JSONObject c = Views.obj();
        c.put("mchId", store.shop.mchId);
        c.put("reqKey", store.shop.reqKey);
        c.put("resKey", store.shop.resKey);
        return c;
    }

    /** PaySuecces of an order's payment: status 2 once paid; -1 while no payment has come in. */
    Object paymentQuery(Req req) throws ApiError {
        String no = req.need("mchOrderNo");
        long paid;
        boolean done;
        Store.SaleOrder o = store.orderByCode(no);
        Store.ReturnOrder r = o == null ? store.returnByCode(no) : null;
        if (o != null) {
            done = o.status == 2;
            paid = o.paidCents;
        } else if (r != null) {
            done = r.status == 2;
            paid = Math.max(0, r.differenceCents());
        } else {
            throw new ApiError("支付记录不存在");
        }
        JSONObject c = Views.obj();
        c.put("status", done ? 2 : -1);
        c.put("amount", done ? paid : 0);
        c.put("mchId", store.shop.mchId);
        c.put("mchOrderNo", no);
        c.put("revertAmount", "0");
        return c;
    }

    // ---- figures ----

    /**
     * Today's sales, one row per order and SKU (units not returned): num, paid and receivable amounts, time.
     * Sort flags: 1 high to low, 2 low to high; with none set, the latest first.
     */
    Object queryTodaySaleList(Req req) throws ApiError {
        final int priceSort = req.intv("priceSort", 0);
        final int numSort = req.intv("numSort", 0);
        final int daySort = req.intv("daySort", 0);
        LocalDate today = store.today();
        List<Store.Line> lines = store.sold(0, today.atStartOfDay(), today.atTime(LocalTime.MAX));
        Map<String, List<Store.Line>> groups = new LinkedHashMap<>();
        for (Store.Line l : lines) {
            String key = (l.exchange ? "X" : "S") + l.docId + "/" + l.skuId;
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<Store.Line>());
            }
            groups.get(key).add(l);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (List<Store.Line> g : groups.values()) {
            Store.Line first = g.get(0);
            long paid = 0, recv = 0;
            List<String> codes = new ArrayList<>();
            JSONArray list = new JSONArray();
            for (Store.Line l : g) {
                paid += l.paidCents;
                recv += l.recvCents;
                codes.add(l.code);
                list.add(Views.code(store, l.code));
            }
            JSONObject row = Views.sku(store, store.sku(first.skuId));
            row.put("num", g.size());
            row.put("actually_paid", Store.yuan(paid));
            row.put("actual_amount", Store.yuan(recv));
            row.put("time", first.time.format(HM));
            row.put("createTime", Store.time(first.time));
            row.put("order_id", first.docId);
            row.put("vip_id", first.vipId);
            row.put("goods_id", Views.goodsIds(store, codes));
            row.put("goodCodeList", list);
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if (priceSort != 0) {
                    int c = Double.compare(a.getDoubleValue("actually_paid"), b.getDoubleValue("actually_paid"));
                    return priceSort == 2 ? c : -c;
                }
                if (numSort != 0) {
                    int c = Integer.compare(a.getIntValue("num"), b.getIntValue("num"));
                    return numSort == 2 ? c : -c;
                }
                int c = a.getString("createTime").compareTo(b.getString("createTime"));
                return daySort == 2 ? c : -c;
            }
        });
        return Views.array(Views.page(rows, req.intv("pageSize", 0), req.intv("pageNumber", 0)));
    }

    /**
     * SaleChartBean for a date range: the curve by day (valueX = day of the range from 1, valueY = amount paid),
     * the totals (type -1: today's, else the range's), sales by statistics category and by SKU.
     */
    Object dataReport(Req req) throws ApiError {
        LocalDate today = store.today();
        LocalDate start = Dates.start(req.str("startTime"));
        LocalDate end = Dates.end(req.str("endTime"));
        if (start == null) {
            start = today.withDayOfMonth(1);
        }
        if (end == null) {
            end = today.withDayOfMonth(today.lengthOfMonth());
        }
        List<Store.Line> range = store.sold(0, start.atStartOfDay(), end.atTime(LocalTime.MAX));
        LocalDateTime from = req.intv("type", 0) == -1 ? today.atStartOfDay() : start.atStartOfDay();
        LocalDateTime to = req.intv("type", 0) == -1 ? today.atTime(LocalTime.MAX) : end.atTime(LocalTime.MAX);
        List<Store.Line> totals = store.sold(0, from, to);
        JSONObject c = Views.obj();
        JSONArray curve = new JSONArray();
        if (!range.isEmpty()) {
            LocalDate last = end.isAfter(today) ? today : end;
            int x = 1;
            for (LocalDate d = start; !d.isAfter(last); d = d.plusDays(1), x++) {
                long paid = 0;
                int n = 0;
                for (Store.Line l : range) {
                    if (l.time.toLocalDate().equals(d)) {
                        paid += l.paidCents;
                        n++;
                    }
                }
                JSONObject p = Views.obj();
                p.put("count", n);
                p.put("valueX", (float) x);
                p.put("valueY", (float) Store.yuan(paid));
                curve.add(p);
            }
        }
        c.put("curve_list", curve);
        Set<Integer> docs = new HashSet<>();
        long origin = 0, paid = 0;
        for (Store.Line l : totals) {
            docs.add(l.exchange ? -l.docId : l.docId);
            origin += l.originCents;
            paid += l.paidCents;
        }
        int newVips = 0;
        for (Store.Vip v : store.vips) {
            if (v.createTime != null && !v.createTime.isBefore(from) && !v.createTime.isAfter(to)) {
                newVips++;
            }
        }
        JSONObject total = Views.obj();
        total.put("num", docs.size());
        total.put("newNum", newVips);
        total.put("count", String.valueOf(totals.size()));
        total.put("sale_price", Store.yuan(origin));
        total.put("actually_paid", Store.yuan(paid));
        c.put("total_map", total);
        Map<Integer, long[]> cats = new LinkedHashMap<>();
        Map<Integer, long[]> bySku = new LinkedHashMap<>();
        for (Store.Line l : totals) {
            Store.Sku sku = store.sku(l.skuId);
            add(cats, sku == null ? 0 : sku.statisticsCategoryId, l);
            add(bySku, l.skuId, l);
        }
        JSONArray catList = new JSONArray();
        for (Map.Entry<Integer, long[]> e : cats.entrySet()) {
            JSONObject sc = store.refById("statisticsCategories", e.getKey());
            JSONObject p = Views.obj();
            p.put("name", sc == null ? "" : sc.getString("name"));
            p.put("count", e.getValue()[0]);
            p.put("sale_price", Store.yuan(e.getValue()[1]));
            p.put("actually_paid", Store.yuan(e.getValue()[2]));
            catList.add(p);
        }
        c.put("category_list", catList);
        JSONArray skuList = new JSONArray();
        for (Map.Entry<Integer, long[]> e : bySku.entrySet()) {
            JSONObject p = Views.sku(store, store.sku(e.getKey()));
            p.put("num", e.getValue()[0]);
            p.put("sale_count", e.getValue()[0]);
            p.put("sale_price", Store.yuan(e.getValue()[2]));
            p.put("actually_paid", Store.yuan(e.getValue()[2]));
            skuList.add(p);
        }
        c.put("sku_list", skuList);
        return c;
    }

    private static void add(Map<Integer, long[]> m, int key, Store.Line l) {
        long[] v = m.get(key);
        if (v == null) {
            v = new long[3];
            m.put(key, v);
        }
        v[0]++;
        v[1] += l.originCents;
        v[2] += l.paidCents;
    }

    // ---- order history ----

    /** HIstoryBean of the paid orders in a date range (or all, with a search word), latest first. */
    Object querySalesTotal(Req req) throws ApiError {
        LocalDateTime from = Dates.startTime(req.str("startTime"));
        LocalDateTime to = Dates.endTime(req.str("endTime"));
        String search = req.str("search") == null ? "" : req.str("search").trim();
        List<Store.SaleOrder> found = new ArrayList<>();
        for (Store.SaleOrder o : store.orders) {
            if (o.status != 2 || (from != null && o.payTime.isBefore(from)) || (to != null && o.payTime.isAfter(to))) {
                continue;
            }
            if (!search.isEmpty() && !matches(o, search)) {
                continue;
            }
            found.add(o);
        }
        Collections.reverse(found);
        long total = 0;
        for (Store.SaleOrder o : found) {
            total += o.paidCents;
        }
        JSONArray list = new JSONArray();
        for (Store.SaleOrder o : Views.page(found, req.intv("pageSize", 0), req.intv("pageNumber", 0))) {
            JSONObject j = Views.obj();
            j.put("id", o.id);
            j.put("sale_order_code", o.code);
            j.put("name", store.vipDetail(o.vipId));
            j.put("create_time", Store.time(o.payTime));
            j.put("num", o.lines.size());
            j.put("actually_paid", Store.yuan(o.paidCents));
            j.put("actual_amount", Store.yuan(o.recvCents));
            j.put("trade_type", 2);
            list.add(j);
        }
        JSONObject top = Views.obj();
        top.put("num", found.size());
        top.put("price", Store.yuan(total));
        JSONObject c = Views.obj();
        c.put("salesTotalList", list);
        c.put("totalMap", top);
        return c;
    }

    private boolean matches(Store.SaleOrder o, String word) {
        if (o.code.contains(word) || store.vipDetail(o.vipId).contains(word)) {
            return true;
        }
        for (Store.Line l : o.lines) {
            Store.Sku sku = store.sku(l.skuId);
            if (l.code.contains(word) || (sku != null && (sku.name.contains(word) || sku.serial.contains(word)))) {
                return true;
            }
        }
        return false;
    }

    /** OrderInfo of one order: its amounts, member, seller, and its goods by SKU with unit prices. */
    Object querySkuInfo(Req req) throws ApiError {
        Store.SaleOrder o = store.order(req.needInt("ordId"));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        JSONObject c = Views.obj();
        c.put("id", o.id);
        c.put("sale_order_code", o.code);
        c.put("create_time", Store.time(o.createTime));
        c.put("payment_time", Store.time(o.payTime));
        c.put("origin_price", Store.yuan(o.originCents));
        c.put("actual_amount", Store.yuan(o.recvCents));
        c.put("actually_paid", Store.yuan(o.paidCents));
        c.put("discount", o.discount);
        c.put("deduction", Store.yuan(o.deductionCents));
        Store.Vip v = store.vip(o.vipId);
        c.put("name", v == null ? "" : v.name);
        c.put("phone", v == null ? "" : v.phone);
        c.put("create_name", store.userName(o.userId));
        List<String> codes = new ArrayList<>();
        for (Store.Line l : o.lines) {
            codes.add(l.code);
        }
        JSONArray rows = new JSONArray();
        for (JSONObject row : Views.groupBySku(store, codes)) {
            long recv = 0, paid = 0;
            int n = 0;
            for (Store.Line l : o.lines) {
                if (l.skuId == row.getIntValue("skuId")) {
                    recv += o.status == 2 ? l.recvCents : l.priceCents;
                    paid += l.paidCents;
                    n++;
                }
            }
            row.put("num", n);
            row.put("selling_price", 0.0);
            row.put("actual_amount", Store.yuan(recv / n));
            row.put("actually_paid", Store.yuan(paid / n));
            rows.add(row);
        }
        c.put("skuInfoList", rows);
        return c;
    }

    // ---- shared ----

    /** The SKU of a goods code that is in stock now; refuses one that is not. */
    Store.Sku inStockSku(String code) throws ApiError {
        Store.Sku sku = store.skuForCode(code);
        if (sku == null) {
            throw new ApiError("商品不存在：" + code);
        }
        if (!store.inStock(code)) {
            throw new ApiError(store.soldLine(code) != null ? "商品已售出：" + code : "商品未入库：" + code);
        }
        return sku;
    }

    /** Shares a total out in proportion to weights (equally when they are all 0); the rest goes to the last. */
    static long[] share(long total, long[] weights) {
        long[] out = new long[weights.length];
        if (weights.length == 0) {
            return out;
        }
        long sum = 0;
        for (long w : weights) {
            sum += w;
        }
        long given = 0;
        int last = weights.length - 1;
        if (sum == 0) {
            for (int i = 0; i < weights.length; i++) {
                out[i] = total / weights.length;
                given += out[i];
            }
        } else {
            for (int i = 0; i < weights.length; i++) {
                out[i] = total * weights[i] / sum;
                given += out[i];
                if (weights[i] > 0) {
                    last = i;
                }
            }
        }
        out[last] += total - given;
        return out;
    }

    /** The part of PaySuccess that sales and returns share. */
    JSONObject receipt(long paidCents, int paymentType, int vipId, int userId, LocalDateTime time, String code) {
        JSONObject c = Views.obj();
        c.put("shop_logo", store.shop.shopLogo);
        c.put("shop_name", store.shop.shopName);
        c.put("shop_phone", store.shop.phone);
        c.put("shop_signature", store.shop.ps);
        c.put("shop_welcoming", store.shop.welcoming);
        c.put("trade_time", Store.time(time));
        c.put("sale_order_code", code);
        c.put("actual_paid", Store.yuan(Math.abs(paidCents)));
        c.put("payment_type", paymentType);
        c.put("pay_status", 2);
        c.put("user_name", store.userName(userId));
        c.put("vip_detail", store.vipDetail(vipId));
        Store.Vip v = store.vip(vipId);
        c.put("vip_point", v == null ? 0 : v.contribution);
        return c;
    }

    /** A receipt line (SoldCood) of one unit: code, name, selling price, amount, and amount minus selling price. */
    JSONObject ticket(Store.Line l, long amountCents) {
        Store.Sku sku = store.sku(l.skuId);
        JSONObject t = Views.obj();
        t.put("goods_name", sku == null ? "" : sku.name);
        t.put("goods_code", l.code);
        t.put("unit_origin", Store.yuan(l.originCents));
        t.put("unit_price", Store.yuan(amountCents));
        t.put("unit_amount", Store.yuan(amountCents));
        t.put("unit_con", Store.yuan(amountCents - l.originCents));
        t.put("num", 1);
        return t;
    }
}
