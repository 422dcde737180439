// Stand-in for the shop's server (stubs/server): labels and the shop's delivery addresses. Printed label numbers
// (updateMaxNum), the label styles and how label stock is charged (seed "labelRule": a price per label, the shop's
// free labels first, freight per box by the delivery province), label orders and the addresses they go to. A label
// order is made when the confirm screen asks for the freight (queryAddressAndCost) and stays unpaid: payment goes
// through the Alipay and xxpay stand-ins, which never pay, so insertTagOrder settles only an order with nothing due.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class LabelApi {

    /** userTypeId of a staff account, which may not buy labels (as the app says). */
    static final int STAFF = 2;

    private final Store store;

    public LabelApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-stock/skuInfo/updateMaxNum", this::updateMaxNum);
        r.add("talmenex-shop-business/tagStyle/defaultTagStyle", this::defaultTagStyle);
        r.add("talmenex-shop-business/tagStyle/queryList", this::queryList);
        r.add("talmenex-shop-business/receivingAddress/queryAddressAndCost", this::queryAddressAndCost);
        r.add("talmenex-shop-base/sysparam/selectSysparam", this::getShopBuyLabel);
        r.add("talmenex-shop-business/tagOrder/insertTagOrder", this::insertTagOrder);
        r.add("talmenex-shop-business/receivingAddress/queryList", this::getAddress);
        r.add("talmenex-shop-business/receivingAddress/defaultAddress", this::setDefAddress);
        r.add("talmenex-shop-business/receivingAddress/deleteAddress", this::deleteAddress);
        r.add("talmenex-shop-base/areas/areasSearch", this::getProvinces);
        r.add("talmenex-shop-business/receivingAddress/addAddress", this::addAddress);
        r.add("talmenex-shop-business/receivingAddress/updateAddress", this::editAddress);
    }

    // ---- printing ----

    /** Records the last label number printed per SKU ("0017"); a number below the one recorded is kept out. */
    Object updateMaxNum(Req req) throws ApiError {
        JSONArray list = req.array("sku_list");
        Map<Store.Sku, Integer> nums = new LinkedHashMap<>();
        for (Object o : list) {
            JSONObject j = (JSONObject) o;
            Store.Sku sku = store.sku(j.getIntValue("sku_id"));
            if (sku == null || sku.deleted || sku.shopId != store.shop.id) {
                throw new ApiError("SKU不存在");
            }
            int n = Req.toInt(j.getString("max_num"), "max_num", -1);
            if (n < 0) {
                throw new ApiError("参数max_num格式错误");
            }
            nums.put(sku, n);
        }
        for (Map.Entry<Store.Sku, Integer> e : nums.entrySet()) {
            e.getKey().maxNum = Math.max(e.getKey().maxNum, e.getValue());
        }
        return new Router.Reply(null, "更新成功");
    }

    // ---- label styles and orders ----

    /** TagStyle: the shop's style (id 0 before its first order), the price per label, its free labels and those left. */
    Object defaultTagStyle(Req req) throws ApiError {
        JSONObject rule = store.refObject("labelRule");
        JSONObject c = Views.obj();
        c.put("id", store.shop.tagStyleId);
        c.put("payRule", rule.getIntValue("payRule"));
        c.put("count", store.shop.freeLabels);
        c.put("num", freeLeft());
        c.put("price", rule.getDoubleValue("price"));
        return c;
    }

    /** Style: the label styles (tagId, name, picture). */
    Object queryList(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("tagStyles")) {
            JSONObject s = (JSONObject) o;
            JSONObject j = Views.obj();
            j.put("tagId", s.getIntValue("tagId"));
            j.put("name", s.getString("name"));
            j.put("path", s.getString("path"));
            out.add(j);
        }
        return out;
    }

    /**
     * BuyLableAboutInfo: makes the unpaid label order for the labels asked (or takes the user's unpaid one with the
     * same style and labels) and answers it with the shop's default address (status 0; 1 with none) and the freight
     * to it. Labels the free ones do not cover cost labelRule.price each; freight is a box rate per boxSize labels,
     * the lower one inside the warehouse's province, and nothing when every label is free.
     */
    Object queryAddressAndCost(Req req) throws ApiError {
        refuseStaff(req);
        JSONObject b = req.body();
        int styleId = b.getIntValue("tag_style");
        if (style(styleId) == null) {
            throw new ApiError("请先选择标签样式");
        }
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (Object o : req.array("sku_tag_list")) {
            JSONObject j = (JSONObject) o;
            Store.Sku sku = store.sku(j.getIntValue("sku_id"));
            if (sku == null || sku.deleted || sku.shopId != store.shop.id) {
                throw new ApiError("SKU不存在");
            }
            int n = j.getIntValue("count");
            if (n < 0) {
                throw new ApiError("标签数量错误");
            }
            if (n > 0) {
                Integer had = counts.get(sku.id);
                counts.put(sku.id, (had == null ? 0 : had) + n);
                total += n;
            }
        }
        if (total == 0) {
            throw new ApiError("请选择标签数量");
        }
        Store.TagOrder order = null;
        for (Store.TagOrder o : store.tagOrders) {
            if (o.status == 0 && o.userId == req.user.id && o.styleId == styleId && o.skuCounts.equals(counts)) {
                order = o;
            }
        }
        if (order == null) {
            order = new Store.TagOrder();
            order.id = store.newId();
            order.shopId = req.shopId();
            order.userId = req.user.id;
            order.styleId = styleId;
            order.code = store.docCode("BQ");
            order.createTime = store.now();
            order.skuCounts = counts;
            order.count = total;
            store.tagOrders.add(order);
        }
        Store.Address a = defaultAddress();
        price(order, a);
        JSONObject c = Views.obj();
        c.put("orderId", order.id);
        c.put("orderCode", order.code);
        c.put("status", a == null ? 1 : 0);
        putAddress(c, a);
        c.put("expressCostPrice", Store.yuan(order.freightCents));
        c.put("tagPrice", Store.yuan(order.labelCents));
        c.put("totalPrice", Store.yuan(order.dueCents()));
        return c;
    }

    /** ShopBuyInfor: the merchant that sells label stock (seed labelMerchant), for the pay stand-ins. */
    Object getShopBuyLabel(Req req) throws ApiError {
        JSONObject m = store.refObject("labelMerchant");
        JSONObject c = Views.obj();
        c.put("mchId", m.getString("mchId"));
        c.put("reqKey", m.getString("reqKey"));
        c.put("resKey", m.getString("resKey"));
        return c;
    }

    /**
     * Submits a label order to an address of the shop. With nothing due (every label free) it is done: the free
     * labels are used and its style becomes the shop's. Anything due must be paid first, and no payment ever comes
     * in here, so such an order is refused and stays unpaid.
     */
    Object insertTagOrder(Req req) throws ApiError {
        refuseStaff(req);
        JSONObject b = req.body();
        Store.TagOrder order = store.tagOrder(b.getIntValue("order_id"));
        if (order == null || order.shopId != req.shopId()) {
            throw new ApiError("订单不存在");
        }
        if (order.status == 2) {
            throw new ApiError("订单已完成");
        }
        Store.Address a = ownAddress(b.getIntValue("receiving_address_id"));
        if (a == null) {
            throw new ApiError("请选择收货地址！");
        }
        order.payType = b.getIntValue("pay_type");
        price(order, a);
        if (order.dueCents() > 0) {
            throw new ApiError("订单未支付，请先完成支付");
        }
        order.status = 2;
        order.submitTime = store.now();
        store.shop.freeLabelsUsed += order.freeCount;
        store.shop.tagStyleId = order.styleId;
        return new Router.Reply(null, "下单成功");
    }

    /** Prices an unpaid order now: free labels left first, then labelRule.price each, and the freight to a. */
    private void price(Store.TagOrder order, Store.Address a) {
        JSONObject rule = store.refObject("labelRule");
        order.payRule = rule.getIntValue("payRule");
        order.unitCents = Store.cents(rule.getBigDecimal("price"));
        order.freeCount = order.payRule == 1 ? Math.min(order.count, freeLeft()) : 0;
        order.labelCents = (order.count - order.freeCount) * order.unitCents;
        order.addressId = a == null ? 0 : a.id;
        order.freightCents = 0;
        if (a != null && order.count > order.freeCount) {
            int box = Math.max(1, rule.getIntValue("boxSize"));
            long boxes = (order.count + box - 1) / box;
            boolean near = a.provinceId == rule.getIntValue("warehouseProvinceId");
            order.freightCents = boxes * Store.cents(rule.getBigDecimal(near ? "freightSameProvince" : "freightOther"));
        }
    }

    private int freeLeft() {
        return Math.max(0, store.shop.freeLabels - store.shop.freeLabelsUsed);
    }

    private JSONObject style(int tagId) {
        for (Object o : store.ref("tagStyles")) {
            if (((JSONObject) o).getIntValue("tagId") == tagId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static void refuseStaff(Req req) throws ApiError {
        if (req.user.userTypeId == STAFF) {
            throw new ApiError("店员不可以购买标签");
        }
    }

    // ---- delivery addresses ----

    /** Address: the shop's delivery addresses, in the order they were added. */
    Object getAddress(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Store.Address a : store.addresses) {
            if (a.shopId == req.shopId()) {
                JSONObject j = Views.obj();
                putAddress(j, a);
                j.put("isDefault", a.isDefault);
                out.add(j);
            }
        }
        return out;
    }

    /** Makes an address the shop's default (the one label orders go to). */
    Object setDefAddress(Req req) throws ApiError {
        Store.Address a = needAddress(req);
        for (Store.Address other : store.addresses) {
            if (other.shopId == a.shopId) {
                other.isDefault = other == a ? 1 : 0;
            }
        }
        return new Router.Reply(null, "设置成功");
    }

    /** Deletes an address; when it was the default, the first one left becomes the default. */
    Object deleteAddress(Req req) throws ApiError {
        Store.Address a = needAddress(req);
        store.addresses.remove(a);
        if (a.isDefault == 1) {
            for (Store.Address other : store.addresses) {
                if (other.shopId == a.shopId) {
                    other.isDefault = 1;
                    break;
                }
            }
        }
        return new Router.Reply(null, "删除成功");
    }

    /** ProvinceBean: the regions, each province with its cities and each city with its areas. */
    Object getProvinces(Req req) throws ApiError {
        return store.ref("regions");
    }

    /** A new address (isDefault 1: it becomes the default; the shop's first one always does). */
    Object addAddress(Req req) throws ApiError {
        JSONObject b = req.body();
        Store.Address a = new Store.Address();
        fill(a, b);
        a.id = store.newId();
        a.shopId = req.shopId();
        boolean hasDefault = defaultAddress() != null;
        a.isDefault = b.getIntValue("isDefault") == 1 || !hasDefault ? 1 : 0;
        if (a.isDefault == 1) {
            for (Store.Address other : store.addresses) {
                if (other.shopId == a.shopId) {
                    other.isDefault = 0;
                }
            }
        }
        store.addresses.add(a);
        JSONObject c = Views.obj();
        putAddress(c, a);
        c.put("isDefault", a.isDefault);
        return new Router.Reply(c, "添加成功");
    }

    /** Changes an address (addressId); whether it is the default stays as it was. */
    Object editAddress(Req req) throws ApiError {
        JSONObject b = req.body();
        Store.Address a = ownAddress(b.getIntValue("addressId"));
        if (a == null) {
            throw new ApiError("地址不存在");
        }
        Store.Address edited = new Store.Address();
        fill(edited, b);
        a.userName = edited.userName;
        a.phone = edited.phone;
        a.provinceId = edited.provinceId;
        a.cityId = edited.cityId;
        a.areaId = edited.areaId;
        a.address = edited.address;
        return new Router.Reply(null, "修改成功");
    }

    private void fill(Store.Address a, JSONObject b) throws ApiError {
        a.userName = text(b, "userName");
        if (a.userName.isEmpty()) {
            throw new ApiError("请填写收货人 姓名");
        }
        a.phone = text(b, "phone");
        if (a.phone.isEmpty()) {
            throw new ApiError("请填写收货人联系电话");
        }
        a.provinceId = b.getIntValue("provinceId");
        a.cityId = b.getIntValue("cityId");
        a.areaId = b.getIntValue("areaId");
        JSONObject city = city(a.provinceId, a.cityId);
        JSONArray areas = city == null ? null : city.getJSONArray("area");
        boolean areaOk = areas == null || areas.isEmpty() ? a.areaId == 0 : child(areas, a.areaId) != null;
        if (city == null || !areaOk) {
            throw new ApiError("请选择收货人所在地区");
        }
        a.address = text(b, "address");
        if (a.address.isEmpty()) {
            throw new ApiError("请填写收货人详细地址");
        }
    }

    private static String text(JSONObject b, String key) {
        String v = b.getString(key);
        return v == null ? "" : v.trim();
    }

    private Store.Address needAddress(Req req) throws ApiError {
        Store.Address a = ownAddress(req.needInt("addressId"));
        if (a == null) {
            throw new ApiError("地址不存在");
        }
        return a;
    }

    private Store.Address ownAddress(int id) {
        Store.Address a = store.address(id);
        return a != null && a.shopId == store.shop.id ? a : null;
    }

    private Store.Address defaultAddress() {
        for (Store.Address a : store.addresses) {
            if (a.shopId == store.shop.id && a.isDefault == 1) {
                return a;
            }
        }
        return null;
    }

    /** The address fields of Address and BuyLableAboutInfo, with the region names; none for a null address. */
    private void putAddress(JSONObject j, Store.Address a) {
        JSONObject province = a == null ? null : child(store.ref("regions"), a.provinceId);
        JSONObject city = a == null ? null : city(a.provinceId, a.cityId);
        JSONObject area = city == null || city.getJSONArray("area") == null ? null
                : child(city.getJSONArray("area"), a.areaId);
        j.put("addressId", a == null ? 0 : a.id);
        j.put("userName", a == null ? "" : a.userName);
        j.put("phone", a == null ? "" : a.phone);
        j.put("provinceId", a == null ? 0 : a.provinceId);
        j.put("provinceName", province == null ? "" : province.getString("name"));
        j.put("cityId", a == null ? 0 : a.cityId);
        j.put("cityName", city == null ? "" : city.getString("name"));
        j.put("areaId", a == null ? 0 : a.areaId);
        j.put("areaName", area == null ? "" : area.getString("name"));
        j.put("address", a == null ? "" : a.address);
    }

    private JSONObject city(int provinceId, int cityId) {
        JSONObject province = child(store.ref("regions"), provinceId);
        return province == null ? null : child(province.getJSONArray("cityList"), cityId);
    }

    private static JSONObject child(JSONArray list, int id) {
        for (Object o : list == null ? new JSONArray() : list) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
