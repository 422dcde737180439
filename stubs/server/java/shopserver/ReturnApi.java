// Stand-in for the shop's server (stubs/server): returns and exchanges. A return order takes back sold units (refund =
// what was paid for each) and may hand out new goods from stock (exchange); settling it in cash moves the stock.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ReturnApi {

    /** payment_type of a return: 4 the customer pays the difference in cash, 5 nothing to pay, 6 cash refund. */
    public static final int PAY_EVEN = 5, PAY_REFUND = 6;

    private final Store store;
    private final SaleApi sales;

    public ReturnApi(Store store) {
        this.store = store;
        this.sales = new SaleApi(store);
    }

    public void register(Router r) {
        r.add("talmenex-shop-business/businessReturnExchangeOrder/createReturnOrder", this::createReturnOrder);
        r.add("talmenex-shop-business/businessReturnExchangeOrder/querySalesReturnInfo", this::querySalesReturnInfo);
        r.add("talmenex-shop-business/businessReturnExchangeOrder/payReturnOrder", this::payReturnOrder);
        r.add("talmenex-shop-business/businessReturnExchangeOrder/queryReturnReason", this::queryReturnReason);
        r.add("talmenex-shop-business/businessReturnExchangeOrder/querySalesReturnList", this::querySalesReturnList);
    }

    /**
     * ReturnBaseBean of a new return order: goods_type 0 = a sold unit coming back, 1 = a unit from stock going out
     * in exchange. Trade type 1 (exchange) when anything goes out, else 0 (return).
     */
    Object createReturnOrder(Req req) throws ApiError {
        List<String> seen = new ArrayList<>();
        Store.ReturnOrder r = new Store.ReturnOrder();
        Integer vipId = null;
        for (Object o : req.array("goods_sn_list")) {
            if (!(o instanceof JSONObject)) {
                throw new ApiError("参数goods_sn_list格式错误");
            }
            JSONObject g = (JSONObject) o;
            String code = g.getString("goods_sn") == null ? "" : g.getString("goods_sn").trim();
            if (code.isEmpty()) {
                throw new ApiError("商品编码为空");
            }
            if (seen.contains(code)) {
                throw new ApiError("商品重复：" + code);
            }
            seen.add(code);
            if (g.getIntValue("goods_type") == 0) {
                Store.Line l = store.soldLine(code);
                if (l == null || store.inStock(code)) {
                    throw new ApiError("商品未售出，无法退货：" + code);
                }
                if (vipId != null && vipId != l.vipId) {
                    throw new ApiError("您要退换的商品是不同客户开单\n\r请确认一次退换同一客户订单！");
                }
                vipId = l.vipId;
                r.returned.add(l);
                r.refundCents += l.paidCents;
            } else {
                Store.Sku sku = sales.inStockSku(code);
                Store.Line l = new Store.Line();
                l.code = code;
                l.skuId = sku.id;
                l.originCents = sku.sellingCents;
                l.con = store.concessional(sku, store.today());
                l.priceCents = store.priceCents(sku);
                l.recvCents = l.priceCents;
                l.paidCents = l.priceCents;
                l.exchange = true;
                r.barter.add(l);
                r.barterCents += l.priceCents;
            }
        }
        if (r.returned.isEmpty()) {
            throw new ApiError("未扫描到已售商品，无法进行退换货操作！");
        }
        r.id = store.newId();
        r.shopId = req.shopId();
        r.userId = req.user.id;
        r.vipId = vipId;
        r.tradeType = r.barter.isEmpty() ? 0 : 1;
        r.code = store.docCode("TH");
        r.createTime = store.now();
        store.returns.add(r);
        return bean(r);
    }

    Object querySalesReturnInfo(Req req) throws ApiError {
        Store.ReturnOrder r = store.returnOrder(req.needInt("orderId"));
        if (r == null) {
            throw new ApiError("退换货单不存在");
        }
        return bean(r);
    }

    /**
     * Settles a return order with its reason: returned units go back into stock and leave the sales figures,
     * exchanged units leave stock and count as sold. Cash only; wallet payments have not been received.
     */
    Object payReturnOrder(Req req) throws ApiError {
        JSONObject b = req.body();
        Store.ReturnOrder r = store.returnOrder(b.getIntValue("return_order_id"));
        if (r == null) {
            throw new ApiError("退换货单不存在");
        }
        if (r.status == 2) {
            throw new ApiError("该退换货单已完成");
        }
        int reasonId = b.getIntValue("reason_id");
        String reason = b.getString("reason_str");
        if (reason == null || "null".equals(reason)) {
            reason = "";
        }
        if (reason.trim().isEmpty() && reasonId > 0) {
            JSONObject known = store.refById("returnReasons", reasonId);
            reason = known == null ? "" : known.getString("name");
        }
        if (reasonId == 0 && reason.trim().isEmpty()) {
            throw new ApiError("退换货理由必须填写！");
        }
        if (!b.containsKey("payment_type")) {
            throw new ApiError("缺少参数payment_type");
        }
        int pt = b.getIntValue("payment_type");
        long diff = r.differenceCents();
        if (pt == SaleApi.PAY_ALIPAY || pt == SaleApi.PAY_WECHAT) {
            throw new ApiError("未收到支付结果，订单未支付");
        }
        if ((pt == SaleApi.PAY_CASH && diff < 0) || (pt == PAY_REFUND && diff > 0) || (pt == PAY_EVEN && diff != 0)
                || (pt != SaleApi.PAY_CASH && pt != PAY_REFUND && pt != PAY_EVEN)) {
            throw new ApiError("支付方式与应付金额不符");
        }
        Set<String> listed = new HashSet<>();
        for (Object o : req.array("goods_sn_list")) {
            if (o instanceof JSONObject) {
                listed.add(((JSONObject) o).getString("goods_sn"));
            }
        }
        Set<String> held = new HashSet<>();
        for (Store.Line l : r.returned) {
            held.add(l.code);
            if (l.returnOrderId != 0 || store.inStock(l.code)) {
                throw new ApiError("商品已退回：" + l.code);
            }
        }
        for (Store.Line l : r.barter) {
            held.add(l.code);
            sales.inStockSku(l.code);
        }
        if (!listed.isEmpty() && !listed.equals(held)) {
            throw new ApiError("退换商品与退换货单不一致");
        }
        LocalDateTime now = store.now();
        r.status = 2;
        r.settleTime = now;
        r.paymentType = pt;
        r.reasonId = reasonId;
        r.reason = reason;
        Store.StockRecord in = store.newRecord(req.user.id, Store.RETURN_IN, 2);
        for (Store.Line l : r.returned) {
            l.returnOrderId = r.id;
            store.move(l.code, l.skuId, +1, Store.RETURN_IN, "return", r.id);
            in.codes.add(l.code);
        }
        if (!r.barter.isEmpty()) {
            Store.StockRecord out = store.newRecord(req.user.id, Store.SALE_OUT, 2);
            for (Store.Line l : r.barter) {
                l.docId = r.id;
                l.docCode = r.code;
                l.vipId = r.vipId;
                l.userId = req.user.id;
                l.time = now;
                store.soldLines.add(l);
                store.move(l.code, l.skuId, -1, Store.SALE_OUT, "return", r.id);
                out.codes.add(l.code);
            }
        }
        Store.Vip vip = store.vip(r.vipId);
        if (vip != null && diff > 0) {
            r.changePoint = (int) (diff / 100);
            vip.contribution += r.changePoint;
        }
        JSONObject c = sales.receipt(diff, pt, r.vipId, req.user.id, now, r.code);
        c.put("trade_type", r.tradeType);
        c.put("return_order_id", r.id);
        c.put("return_change_reason", reason);
        c.put("change_reason_id", reasonId);
        c.put("difference_amount", Store.yuan(diff));
        c.put("change_point", r.changePoint);
        long origin = 0, price = 0;
        JSONArray tickets = new JSONArray();
        for (Store.Line l : r.barter) {
            origin += l.originCents;
            price += l.priceCents;
            tickets.add(sales.ticket(l, l.priceCents));
        }
        c.put("origin_price", Store.yuan(origin));
        c.put("already_con", Store.yuan(origin - price));
        c.put("already_dis", 0.0);
        c.put("actual_amount", Store.yuan(diff));
        c.put("ticket_list", tickets);
        JSONArray back = new JSONArray();
        for (Store.Line l : r.returned) {
            back.add(sales.ticket(l, l.paidCents));
        }
        c.put("return_list", back);
        c.put("or_sale_no", originals(r));
        return new Router.Reply(c, "退换货成功");
    }

    /** The return reasons (OptionBackType: id, name). */
    Object queryReturnReason(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("returnReasons")) {
            JSONObject j = (JSONObject) o;
            JSONObject p = Views.obj();
            p.put("id", j.getIntValue("id"));
            p.put("name", j.getString("name"));
            out.add(p);
        }
        return out;
    }

    /** HIstoryBean of the settled returns in a date range (or all, with a search word), latest first. */
    Object querySalesReturnList(Req req) throws ApiError {
        LocalDateTime from = Dates.startTime(req.str("startTime"));
        LocalDateTime to = Dates.endTime(req.str("endTime"));
        String search = req.str("search") == null ? "" : req.str("search").trim();
        List<Store.ReturnOrder> found = new ArrayList<>();
        for (Store.ReturnOrder r : store.returns) {
            if (r.status != 2 || (from != null && r.settleTime.isBefore(from))
                    || (to != null && r.settleTime.isAfter(to))) {
                continue;
            }
            if (!search.isEmpty() && !matches(r, search)) {
                continue;
            }
            found.add(r);
        }
        Collections.reverse(found);
        long total = 0;
        for (Store.ReturnOrder r : found) {
            total += r.differenceCents();
        }
        JSONArray list = new JSONArray();
        for (Store.ReturnOrder r : Views.page(found, req.intv("pageSize", 0), req.intv("pageNumber", 0))) {
            long diff = r.differenceCents();
            JSONObject j = Views.obj();
            j.put("id", r.id);
            j.put("sale_order_code", r.code);
            j.put("name", store.vipDetail(r.vipId));
            j.put("create_time", Store.time(r.settleTime));
            j.put("num", r.returned.size() + r.barter.size());
            j.put("actually_paid", Store.yuan(Math.max(0, diff)));
            j.put("actual_amount", Store.yuan(diff));
            j.put("trade_type", r.tradeType);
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

    private boolean matches(Store.ReturnOrder r, String word) {
        if (r.code.contains(word) || store.vipDetail(r.vipId).contains(word) || originals(r).contains(word)) {
            return true;
        }
        for (Store.Line l : r.returned) {
            if (l.code.contains(word)) {
                return true;
            }
        }
        for (Store.Line l : r.barter) {
            if (l.code.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** The sale orders the returned units came from, joined by commas. */
    private String originals(Store.ReturnOrder r) {
        Set<String> codes = new LinkedHashSet<>();
        for (Store.Line l : r.returned) {
            codes.add(l.docCode);
        }
        StringBuilder sb = new StringBuilder();
        for (String c : codes) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** ReturnBaseBean: return_detail, the sales the units came from, the returned and the exchanged goods. */
    private JSONObject bean(Store.ReturnOrder r) {
        long diff = r.differenceCents();
        JSONObject d = Views.obj();
        d.put("return_order_id", r.id);
        d.put("return_order_code", r.code);
        d.put("saleOrder_code", r.code);
        d.put("trade_type", r.tradeType);
        d.put("trade_time", Store.time(r.createTime));
        d.put("return_time", Store.time(r.settleTime == null ? r.createTime : r.settleTime));
        d.put("actual_amount", Store.yuan(diff));
        d.put("difference_amount", Store.yuan(diff));
        d.put("total_return_price", Store.yuan(r.refundCents));
        d.put("vip_detail", store.vipDetail(r.vipId));
        d.put("user_name", store.userName(r.userId));
        d.put("change_reason_id", r.reasonId);
        d.put("return_change_reason", r.reason == null ? "" : r.reason);
        d.put("payment_type", r.paymentType);
        JSONArray originals = new JSONArray();
        JSONArray back = new JSONArray();
        for (Store.Line l : r.returned) {
            JSONObject o = Views.obj();
            o.put("sale_order_code", l.docCode);
            o.put("vip_detail", store.vipDetail(l.vipId));
            o.put("goods_code", l.code);
            o.put("unit_decrease_price", Store.yuan(l.deductionCents));
            o.put("original_price", Store.yuan(l.originCents));
            o.put("return_price", Store.yuan(l.paidCents));
            o.put("actual_amount", Store.yuan(l.recvCents));
            o.put("actually_paid", Store.yuan(l.paidCents));
            o.put("user_detail", store.userName(l.userId));
            o.put("vip_discount", l.discount);
            o.put("sale_time", Store.time(l.time));
            originals.add(o);
            back.add(unit(l, l.paidCents));
        }
        JSONArray out = new JSONArray();
        for (Store.Line l : r.barter) {
            out.add(unit(l, 0));
        }
        JSONObject c = Views.obj();
        c.put("return_detail", d);
        c.put("sale_order_list", originals);
        c.put("returnList", back);
        c.put("barterList", out);
        return c;
    }

    /** One unit as a Product_SKU row with its code; a returned unit carries what was paid for it. */
    private JSONObject unit(Store.Line l, long paidCents) {
        JSONObject row = Views.sku(store, store.sku(l.skuId));
        JSONArray codes = new JSONArray();
        codes.add(Views.code(store, l.code));
        row.put("goodCodeList", codes);
        row.put("num", 1);
        Store.Item it = store.items.get(l.code);
        row.put("goods_id", it == null ? "" : String.valueOf(it.id));
        if (paidCents > 0) {
            row.put("actually_paid", Store.yuan(paidCents));
            row.put("order_id", l.docId);
            row.put("vip_id", l.vipId);
        }
        return row;
    }
}
