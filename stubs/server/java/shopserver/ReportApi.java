// Stand-in for the shop's server (stubs/server): the detailed reports of a period, computed from the units sold and
// not returned (Store.sold) and the members: the sales report (totals, sales by statistics category, the curve by
// day, and a page of the SKUs sold) and the member report (members old and new, members buying by day, and a page of
// the members who bought, with what they spent).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportApi {

    private final Store store;

    public ReportApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-business/businessSaleOrder/querySalesReport", this::salesReport);
        r.add("talmenex-shop-member/vip/queryCakeChart", this::memberReport);
    }

    /** The days a report covers: startTime to endTime (a month names its days); this month when missing. */
    private LocalDate[] period(Req req) throws ApiError {
        LocalDate today = store.today();
        LocalDate start = Dates.start(req.str("startTime"));
        LocalDate end = Dates.end(req.str("endTime"));
        if (start == null) {
            start = today.withDayOfMonth(1);
        }
        if (end == null) {
            end = today.withDayOfMonth(today.lengthOfMonth());
        }
        if (end.isBefore(start)) {
            throw new ApiError("结束时间不能早于开始时间");
        }
        return new LocalDate[]{start, end};
    }

    /** The days from the start to the end or today, whichever comes first. */
    private List<LocalDate> days(LocalDate[] p) {
        LocalDate last = p[1].isAfter(store.today()) ? store.today() : p[1];
        List<LocalDate> list = new ArrayList<>();
        for (LocalDate d = p[0]; !d.isAfter(last); d = d.plusDays(1)) {
            list.add(d);
        }
        return list;
    }

    // ---- sales ----

    /**
     * SaleChartBean of a period: total_map (orders, new members, units, selling and paid amounts), category_list,
     * curve_list (valueX the day of the period from 1, valueY the amount paid, count the units) and one page of
     * sku_list, a row per SKU sold with its units (num), amounts and last sale time. orderType 1 sorts by amount
     * paid, 2 by units, 3 by last sale time; sortOrder 1 low to high, 2 high to low, 0 the order first sold.
     */
    Object salesReport(Req req) throws ApiError {
        ShopApi.ownShop(req);
        LocalDate[] p = period(req);
        LocalDateTime from = p[0].atStartOfDay(), to = p[1].atTime(LocalTime.MAX);
        List<Store.Line> lines = store.sold(0, from, to);
        JSONObject c = Views.obj();

        Set<Integer> docs = new HashSet<>();
        long origin = 0, paid = 0;
        for (Store.Line l : lines) {
            docs.add(l.exchange ? -l.docId : l.docId);
            origin += l.originCents;
            paid += l.paidCents;
        }
        JSONObject total = Views.obj();
        total.put("num", docs.size());
        total.put("newNum", newMembers(from, to).size());
        total.put("count", String.valueOf(lines.size()));
        total.put("sale_price", Store.yuan(origin));
        total.put("actually_paid", Store.yuan(paid));
        c.put("total_map", total);

        Map<Integer, List<Store.Line>> byCategory = new LinkedHashMap<>();
        Map<Integer, List<Store.Line>> bySku = new LinkedHashMap<>();
        for (Store.Line l : lines) {
            Store.Sku sku = store.sku(l.skuId);
            group(byCategory, sku == null ? 0 : sku.statisticsCategoryId, l);
            group(bySku, l.skuId, l);
        }
        JSONArray categories = new JSONArray();
        for (Map.Entry<Integer, List<Store.Line>> e : byCategory.entrySet()) {
            JSONObject sc = store.refById("statisticsCategories", e.getKey());
            JSONObject j = Views.obj();
            j.put("name", sc == null ? "" : sc.getString("name"));
            j.put("count", e.getValue().size());
            j.put("sale_price", Store.yuan(sum(e.getValue(), false)));
            j.put("actually_paid", Store.yuan(sum(e.getValue(), true)));
            categories.add(j);
        }
        c.put("category_list", categories);

        JSONArray curve = new JSONArray();
        if (!lines.isEmpty()) {
            int x = 1;
            for (LocalDate d : days(p)) {
                long dayPaid = 0;
                int n = 0;
                for (Store.Line l : lines) {
                    if (l.time.toLocalDate().equals(d)) {
                        dayPaid += l.paidCents;
                        n++;
                    }
                }
                JSONObject j = Views.obj();
                j.put("count", n);
                j.put("valueX", (float) x++);
                j.put("valueY", (float) Store.yuan(dayPaid));
                curve.add(j);
            }
        }
        c.put("curve_list", curve);

        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<Store.Line>> e : bySku.entrySet()) {
            Store.Sku sku = store.sku(e.getKey());
            if (sku != null) {
                rows.add(skuRow(sku, e.getValue()));
            }
        }
        final int orderType = req.intv("orderType", 0);
        final int sortOrder = req.intv("sortOrder", 0);
        if (sortOrder == 1 || sortOrder == 2) {
            Collections.sort(rows, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int c;
                    if (orderType == 1) {
                        c = Double.compare(a.getDoubleValue("actually_paid"), b.getDoubleValue("actually_paid"));
                    } else if (orderType == 2) {
                        c = Integer.compare(a.getIntValue("num"), b.getIntValue("num"));
                    } else if (orderType == 3) {
                        c = a.getString("time").compareTo(b.getString("time"));
                    } else {
                        c = 0;
                    }
                    return sortOrder == 1 ? c : -c;
                }
            });
        }
        c.put("sku_list", Views.array(Views.page(rows, req.intv("pageSize", 0), req.intv("pageNumber", 0))));
        return c;
    }

    /** A SKU sold in the period as Product_SKU reads it: its units then, their amounts, codes and last sale time. */
    private JSONObject skuRow(Store.Sku sku, List<Store.Line> lines) {
        JSONObject j = Views.sku(store, sku);
        List<String> codes = new ArrayList<>();
        JSONArray list = new JSONArray();
        LocalDateTime last = null;
        for (Store.Line l : lines) {
            codes.add(l.code);
            list.add(Views.code(store, l.code));
            if (last == null || l.time.isAfter(last)) {
                last = l.time;
            }
        }
        long paid = sum(lines, true);
        long recv = 0;
        for (Store.Line l : lines) {
            recv += l.recvCents;
        }
        j.put("code", sku.serial);
        j.put("num", lines.size());
        j.put("sale_count", lines.size());
        j.put("sale_price", Store.yuan(paid));
        j.put("actually_paid", Store.yuan(paid));
        j.put("actual_amount", Store.yuan(recv));
        j.put("time", Store.time(last));
        j.put("goods_id", Views.goodsIds(store, codes));
        j.put("goodCodeList", list);
        return j;
    }

    private static void group(Map<Integer, List<Store.Line>> m, int key, Store.Line l) {
        List<Store.Line> list = m.get(key);
        if (list == null) {
            list = new ArrayList<>();
            m.put(key, list);
        }
        list.add(l);
    }

    private static long sum(List<Store.Line> lines, boolean paid) {
        long s = 0;
        for (Store.Line l : lines) {
            s += paid ? l.paidCents : l.originCents;
        }
        return s;
    }

    private List<Store.Vip> newMembers(LocalDateTime from, LocalDateTime to) {
        List<Store.Vip> list = new ArrayList<>();
        for (Store.Vip v : store.vips) {
            if (v.createTime != null && !v.createTime.isBefore(from) && !v.createTime.isAfter(to)) {
                list.add(v);
            }
        }
        return list;
    }

    // ---- members ----

    /**
     * MembersBean of a period: cakeMap (num the members there are by its end, newNum those who joined in it),
     * lineList (valueX the day from 1, valueY the members who bought that day, count the units they bought) and one
     * page of vipList, the members who bought in the period with their units (num), orders (KDCount) and amount paid
     * (KDAmount). sorting 2 puts the most spent first, otherwise the least.
     */
    Object memberReport(Req req) throws ApiError {
        ShopApi.ownShop(req);
        LocalDate[] p = period(req);
        LocalDateTime from = p[0].atStartOfDay(), to = p[1].atTime(LocalTime.MAX);
        List<Store.Line> lines = new ArrayList<>();
        for (Store.Line l : store.sold(0, from, to)) {
            if (l.vipId > 0 && store.vip(l.vipId) != null) {
                lines.add(l);
            }
        }
        JSONObject c = Views.obj();

        int members = 0;
        for (Store.Vip v : store.vips) {
            if (v.shopId == req.shopId() && (v.createTime == null || !v.createTime.isAfter(to))) {
                members++;
            }
        }
        JSONObject cake = Views.obj();
        cake.put("num", members);
        cake.put("newNum", newMembers(from, to).size());
        c.put("cakeMap", cake);

        JSONArray curve = new JSONArray();
        if (!lines.isEmpty()) {
            int x = 1;
            for (LocalDate d : days(p)) {
                Set<Integer> buyers = new HashSet<>();
                int n = 0;
                for (Store.Line l : lines) {
                    if (l.time.toLocalDate().equals(d)) {
                        buyers.add(l.vipId);
                        n++;
                    }
                }
                JSONObject j = Views.obj();
                j.put("count", n);
                j.put("valueX", (float) x++);
                j.put("valueY", (float) buyers.size());
                curve.add(j);
            }
        }
        c.put("lineList", curve);

        Map<Integer, List<Store.Line>> byVip = new LinkedHashMap<>();
        for (Store.Line l : lines) {
            group(byVip, l.vipId, l);
        }
        List<JSONObject> rows = new ArrayList<>();
        MemberApi memberApi = new MemberApi(store);
        for (Map.Entry<Integer, List<Store.Line>> e : byVip.entrySet()) {
            Set<Integer> docs = new HashSet<>();
            for (Store.Line l : e.getValue()) {
                docs.add(l.exchange ? -l.docId : l.docId);
            }
            double spent = Store.yuan(sum(e.getValue(), true));
            JSONObject j = memberApi.customer(store.vip(e.getKey()));
            j.put("num", e.getValue().size());
            j.put("kdcount", docs.size());
            j.put("KDCount", docs.size());
            j.put("kdamount", spent);
            j.put("KDAmount", spent);
            rows.add(j);
        }
        final boolean most = req.intv("sorting", 1) == 2;
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(a.getDoubleValue("KDAmount"), b.getDoubleValue("KDAmount"));
                if (c == 0) {
                    c = Integer.compare(a.getIntValue("id"), b.getIntValue("id"));
                }
                return most ? -c : c;
            }
        });
        c.put("vipList", Views.array(Views.page(rows, req.intv("pageSize", 0), req.intv("pageNumber", 0))));
        return c;
    }
}
