// Stand-in for the shop's server (stubs/server): members and discounts. Member grades and points rules, members by
// grade (with the index letter the list is grouped by), search, detail, a member's purchases and returns, create and
// edit; the SKUs on discount, the SKUs to choose from, set and remove a SKU's discount price and period (the sale
// prices a discounted SKU by Store.priceCents while its period lasts).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemberApi {

    /** Points a member earns per yuan paid (paySaleOrder adds one point per whole yuan). */
    static final int POINTS_PER_YUAN_PAID = 1;

    /** First GB2312 code of each pinyin initial among the level-1 characters, which GB2312 orders by pinyin. */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Store store;

    public MemberApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-member/vip/vipLevelList", this::vipLevelList);
        r.add("talmenex-shop-member/vip/contributionList", this::vipLevelList);
        r.add("talmenex-shop-member/vip/vipList", this::vipList);
        r.add("talmenex-shop-member/vip/searchVip", this::searchVip);
        r.add("talmenex-shop-member/vip/loadVIPInfo", this::loadVIPInfo);
        r.add("talmenex-shop-business/businessSaleOrder/vipConsumehistory", this::vipConsumehistory);
        r.add("talmenex-shop-business/businessReturnExchangeOrder/vipRefundable", this::vipRefundable);
        r.add("talmenex-shop-member/vip/addOReditVIPInfos/v1.0.0", this::saveVip);
        r.add("talmenex-shop-stock/skuSearch/discountSkuList", this::discountSkuList);
        r.add("talmenex-shop-stock/skuInfo/updatePreferentialGoods", this::updatePreferentialGoods);
        r.add("talmenex-shop-stock/skuInfo/delPreferentialGoods", this::delPreferentialGoods);
    }

    // ---- grades ----

    /** MemberGrade rows: discount in percent, decrease = points that make one yuan, exchange = points per yuan paid. */
    Object vipLevelList(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("memberGrades")) {
            JSONObject g = (JSONObject) o;
            JSONObject j = Views.obj();
            j.put("id", g.getIntValue("id"));
            j.put("name", g.getString("name"));
            j.put("discount", g.containsKey("discount") ? g.getIntValue("discount") : 100);
            j.put("rechargePrice", g.getDoubleValue("rechargePrice"));
            j.put("vipDesc", g.getString("vipDesc"));
            j.put("vipLevelAvatar", g.getString("vipLevelAvatar"));
            j.put("backImg", g.getString("backImg"));
            int rule = g.getIntValue("integralRules");
            j.put("decrease", rule > 0 ? rule : 100);
            j.put("exchange", POINTS_PER_YUAN_PAID);
            out.add(j);
        }
        return out;
    }

    // ---- members ----

    /** The shop's members of a grade (lvId 0: all), grouped by index letter A-Z then "#", by name within. */
    Object vipList(Req req) throws ApiError {
        ShopApi.ownShop(req);
        int level = req.intv("lvId", 0);
        List<Store.Vip> found = new ArrayList<>();
        for (Store.Vip v : store.vips) {
            if (v.shopId == req.shopId() && (level == 0 || v.levelId == level)) {
                found.add(v);
            }
        }
        return customers(found);
    }

    /** Members whose name, phone or email contains the keyword; none for an empty keyword. */
    Object searchVip(Req req) throws ApiError {
        ShopApi.ownShop(req);
        String word = req.str("keyword") == null ? "" : req.str("keyword").trim().toLowerCase();
        List<Store.Vip> found = new ArrayList<>();
        if (!word.isEmpty()) {
            for (Store.Vip v : store.vips) {
                if (v.shopId == req.shopId() && (has(v.name, word) || has(v.phone, word) || has(v.email, word))) {
                    found.add(v);
                }
            }
        }
        return customers(found);
    }

    /** Customer: the member with grade, discount, points, purchases so far and returns. */
    Object loadVIPInfo(Req req) throws ApiError {
        return customer(vip(req, "vipId"));
    }

    /** Order rows of the member's paid sales, the latest first. */
    Object vipConsumehistory(Req req) throws ApiError {
        Store.Vip v = vip(req, "vipid");
        JSONArray out = new JSONArray();
        for (Store.SaleOrder o : paidOrders(v)) {
            JSONObject j = Views.obj();
            j.put("id", o.id);
            j.put("sale_order_code", o.code);
            j.put("name", store.vipDetail(o.vipId));
            j.put("create_time", Store.time(o.payTime));
            j.put("num", o.lines.size());
            j.put("actually_paid", Store.yuan(o.paidCents));
            j.put("actual_amount", Store.yuan(o.recvCents));
            j.put("trade_type", 2);
            out.add(j);
        }
        return out;
    }

    /** Order rows of the member's settled returns and exchanges (the app opens them as return orders), latest first. */
    Object vipRefundable(Req req) throws ApiError {
        Store.Vip v = vip(req, "vipid");
        JSONArray out = new JSONArray();
        for (Store.ReturnOrder r : returns(v)) {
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
            out.add(j);
        }
        return out;
    }

    /**
     * Creates a member (id 0 or missing: name needed, grade defaults to the first) or changes the fields the
     * jsonData names of an existing one (the edit screens send {id, name}, {id, phone} or {id, email}).
     */
    Object saveVip(Req req) throws ApiError {
        JSONObject j;
        try {
            j = JSON.parseObject(req.need("jsonData"));
        } catch (RuntimeException e) {
            throw new ApiError("会员数据格式错误");
        }
        if (j.containsKey("shopId") && !String.valueOf(req.shopId()).equals(j.getString("shopId"))) {
            throw new ApiError("无权访问该店铺");
        }
        int id = Req.toInt(j.getString("id"), "id", 0);
        Store.Vip v;
        if (id > 0) {
            v = store.vip(id);
            if (v == null || v.shopId != req.shopId()) {
                throw new ApiError("会员不存在");
            }
        } else {
            v = new Store.Vip();
            v.shopId = req.shopId();
        }
        String name = j.containsKey("name") ? trim(j.getString("name")) : v.name;
        String phone = j.containsKey("phone") ? trim(j.getString("phone")) : v.phone;
        String email = j.containsKey("email") ? trim(j.getString("email")) : v.email;
        if (blank(name)) {
            throw new ApiError("会员姓名不能为空");
        }
        if (!blank(phone)) {
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("手机号格式不正确");
            }
            for (Store.Vip other : store.vips) {
                if (other != v && other.shopId == v.shopId && phone.equals(other.phone)) {
                    throw new ApiError("该手机号已是会员");
                }
            }
        }
        if (!blank(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("邮箱格式不正确");
        }
        int level = v.levelId;
        if (!blank(j.getString("vipLevelId"))) {
            level = Req.toInt(j.getString("vipLevelId"), "vipLevelId", 0);
            if (store.refById("memberGrades", level) == null) {
                throw new ApiError("会员等级不存在");
            }
        } else if (id == 0) {
            JSONArray grades = store.ref("memberGrades");
            level = grades.isEmpty() ? 0 : grades.getJSONObject(0).getIntValue("id");
        }
        v.name = name;
        v.phone = phone;
        v.email = email;
        v.levelId = level;
        if (j.containsKey("vipAvatar")) {
            v.avatar = trim(j.getString("vipAvatar"));
        }
        if (id == 0) {
            v.id = store.newId();
            v.createTime = store.now();
            store.vips.add(v);
        }
        JSONObject c = Views.obj();
        c.put("id", v.id);
        c.put("vipId", v.id);
        return new Router.Reply(c, "保存成功");
    }

    private Store.Vip vip(Req req, String param) throws ApiError {
        Store.Vip v = store.vip(req.needInt(param));
        if (v == null || v.shopId != req.shopId()) {
            throw new ApiError("会员不存在");
        }
        return v;
    }

    private JSONArray customers(List<Store.Vip> vips) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Vip v : vips) {
            rows.add(customer(v));
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String x = a.getString("charactor"), y = b.getString("charactor");
                if (!x.equals(y)) {
                    return "#".equals(x) ? 1 : "#".equals(y) ? -1 : x.compareTo(y);
                }
                int c = String.valueOf(a.getString("name")).compareTo(String.valueOf(b.getString("name")));
                return c != 0 ? c : Integer.compare(a.getIntValue("id"), b.getIntValue("id"));
            }
        });
        return Views.array(rows);
    }

    /** A member as Customer reads it; KDCount/KDAmount go under both their Jackson and their field names. */
    JSONObject customer(Store.Vip v) {
        JSONObject grade = store.grade(v);
        long spent = 0;
        List<Store.SaleOrder> orders = paidOrders(v);
        for (Store.SaleOrder o : orders) {
            spent += o.paidCents;
        }
        JSONObject j = Views.obj();
        j.put("id", v.id);
        j.put("name", v.name);
        j.put("phone", v.phone == null ? "" : v.phone);
        j.put("email", v.email == null ? "" : v.email);
        j.put("vipAvatar", v.avatar == null ? "" : v.avatar);
        j.put("vipLevelId", v.levelId);
        j.put("levelName", grade == null ? "" : grade.getString("name"));
        j.put("vipLevelAvatar", grade == null ? "" : grade.getString("vipLevelAvatar"));
        j.put("charactor", initial(v.name));
        j.put("contribution", v.contribution);
        j.put("discount", store.discountOf(v));
        j.put("integralRules", store.pointsPerYuan(v));
        j.put("kdcount", orders.size());
        j.put("KDCount", orders.size());
        j.put("kdamount", Store.yuan(spent));
        j.put("KDAmount", Store.yuan(spent));
        j.put("refundableCount", returns(v).size());
        j.put("num", 0);
        return j;
    }

    private List<Store.SaleOrder> paidOrders(Store.Vip v) {
        List<Store.SaleOrder> list = new ArrayList<>();
        for (Store.SaleOrder o : store.orders) {
            if (o.status == 2 && o.vipId == v.id) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private List<Store.ReturnOrder> returns(Store.Vip v) {
        List<Store.ReturnOrder> list = new ArrayList<>();
        for (Store.ReturnOrder r : store.returns) {
            if (r.status == 2 && r.vipId == v.id) {
                list.add(r);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The index letter of a name: its first Latin letter, or the pinyin initial of a common Chinese character; else "#". */
    static String initial(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char ch = name.trim().charAt(0);
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return String.valueOf(Character.toUpperCase(ch));
        }
        byte[] b = Charset.isSupported("GB2312") ? String.valueOf(ch).getBytes(Charset.forName("GB2312")) : new byte[0];
        if (b.length == 2) {
            int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    // ---- discounts ----

    /**
     * DiscountRulesBean: type 1 the SKUs with a discount price (whether or not its period is on now), type 0 the SKUs
     * without one to choose from; filtered by statistics category (0: all) and keyword. orderType 1 sorts by price
     * (the discount price for type 1), 2 by stock; orderMode 1 high to low, 2 low to high; otherwise the latest
     * changed first. count is the number of all pages' SKUs.
     */
    Object discountSkuList(Req req) throws ApiError {
        ShopApi.ownShop(req);
        final boolean discounted = req.intv("type", 1) == 1;
        int categoryId = req.intv("categoryId", 0);
        String word = req.str("keyword") == null ? "" : req.str("keyword").trim().toLowerCase();
        List<Store.Sku> found = new ArrayList<>();
        for (Store.Sku sku : store.skus) {
            if (sku.deleted || sku.shopId != req.shopId() || (sku.concessionalCents >= 0) != discounted) {
                continue;
            }
            if (categoryId != 0 && sku.statisticsCategoryId != categoryId) {
                continue;
            }
            if (!word.isEmpty() && !(has(sku.name, word) || has(sku.style, word) || has(sku.serial, word)
                    || has(sku.color, word) || has(sku.size, word))) {
                continue;
            }
            found.add(sku);
        }
        final int orderType = req.intv("orderType", 0);
        final int orderMode = req.intv("orderMode", 0);
        Collections.sort(found, new Comparator<Store.Sku>() {
            @Override
            public int compare(Store.Sku a, Store.Sku b) {
                if (orderMode == 1 || orderMode == 2) {
                    int c = 0;
                    if (orderType == 1) {
                        c = Long.compare(discounted ? a.concessionalCents : a.sellingCents,
                                discounted ? b.concessionalCents : b.sellingCents);
                    } else if (orderType == 2) {
                        c = Integer.compare(store.stock(a.id), store.stock(b.id));
                    }
                    if (c != 0) {
                        return orderMode == 2 ? c : -c;
                    }
                }
                int c = String.valueOf(b.updateTime).compareTo(String.valueOf(a.updateTime));
                return c != 0 ? c : Integer.compare(b.id, a.id);
            }
        });
        JSONArray rows = new JSONArray();
        for (Store.Sku sku : Views.page(found, req.intv("pageSize", 0), req.intv("pageNumber", 0))) {
            rows.add(discountRow(sku));
        }
        JSONObject c = Views.obj();
        c.put("count", found.size());
        c.put("skuList", rows);
        return c;
    }

    /** A SKU as DiscountRules reads it, with its codes in stock. */
    private JSONObject discountRow(Store.Sku sku) {
        JSONObject j = Views.obj();
        j.put("skuId", String.valueOf(sku.id));
        j.put("skuCode", sku.serial);
        j.put("name", sku.name);
        j.put("mainImg", sku.images.isEmpty() ? "" : sku.images.get(0));
        j.put("sellingPrice", Store.yuan(sku.sellingCents));
        j.put("concessionalPrice", sku.concessionalCents < 0 ? 0.0 : Store.yuan(sku.concessionalCents));
        j.put("concessionBeginDate", sku.concessionalCents < 0 ? "" : nz(sku.concessionBeginDate));
        j.put("concessionEndDate", sku.concessionalCents < 0 ? "" : nz(sku.concessionEndDate));
        j.put("skuStyle", sku.style);
        j.put("skuColor", sku.color);
        j.put("skuSize", sku.size);
        List<String> codes = store.stockCodes(sku.id);
        j.put("num", codes.size());
        JSONArray list = new JSONArray();
        for (String code : codes) {
            list.add(Views.code(store, code));
        }
        j.put("goodsList", list);
        return j;
    }

    /** Sets a SKU's discount price (above 0, not above the selling price) and its period (days, inclusive). */
    Object updatePreferentialGoods(Req req) throws ApiError {
        Store.Sku sku = ownSku(req, req.need("id"));
        BigDecimal price;
        try {
            price = new BigDecimal(req.need("concessionalPrice"));
        } catch (NumberFormatException e) {
            throw new ApiError("优惠价格格式错误");
        }
        long cents = Store.cents(price);
        if (cents <= 0) {
            throw new ApiError("请先填写优惠价格");
        }
        if (cents > sku.sellingCents) {
            throw new ApiError("优惠价格要小于原价");
        }
        LocalDate begin = Dates.start(req.str("concessionBeginDate"));
        LocalDate end = Dates.end(req.str("concessionEndDate"));
        if (begin == null || end == null) {
            throw new ApiError("请先填写优惠时间");
        }
        if (end.isBefore(begin)) {
            throw new ApiError("优惠结束时间不能早于开始时间");
        }
        sku.concessionalCents = cents;
        sku.concessionBeginDate = begin.format(Store.DAY);
        sku.concessionEndDate = end.format(Store.DAY);
        sku.updateTime = Store.time(store.now());
        return new Router.Reply(null, "保存成功");
    }

    /** Removes the discount of the SKUs whose ids are given, joined by commas (a leading comma is allowed). */
    Object delPreferentialGoods(Req req) throws ApiError {
        List<Store.Sku> list = new ArrayList<>();
        for (String id : req.need("skuIds").split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(ownSku(req, id.trim()));
            }
        }
        if (list.isEmpty()) {
            throw new ApiError("请先选择需要删除的优惠商品");
        }
        for (Store.Sku sku : list) {
            sku.concessionalCents = -1;
            sku.concessionBeginDate = null;
            sku.concessionEndDate = null;
            sku.updateTime = Store.time(store.now());
        }
        return new Router.Reply(null, "删除成功");
    }

    private Store.Sku ownSku(Req req, String id) throws ApiError {
        Store.Sku sku = store.sku(Req.toInt(id, "skuId", 0));
        if (sku == null || sku.deleted || sku.shopId != req.shopId()) {
            throw new ApiError("商品不存在");
        }
        return sku;
    }

    // ---- text ----

    private static boolean has(String s, String lowerWord) {
        return s != null && s.toLowerCase().contains(lowerWord);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
