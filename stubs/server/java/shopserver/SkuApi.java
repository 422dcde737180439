// Stand-in for the shop's server (stubs/server): SKUs and their catalogue. Stock counts by statistics category, SKU
// lists and search (rows as the app's Lable reads them), create, edit and delete a SKU, and the reference lists the
// SKU screen picks from: statistics categories, clothing categories, colours and sizes, with the shop's own
// additions. A list the app can add to ends in an "add" entry (typeState / colorType 1) that the screens offer as
// "自定义".
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SkuApi {

    /** Name of the "all" entry of the statistics categories, which the app looks for. */
    static final String ALL = "全部";
    /** Title of the entry that asks for a custom category, colour or size. */
    static final String CUSTOM = "自定义";
    /** Clothing categories go at most this deep (the picker has five levels). */
    static final int CATEGORY_LEVELS = 5;
    /** timeType 1 ("最近新增") lists the SKUs created within this many days. */
    static final int RECENT_DAYS = 30;

    private final Store store;

    public SkuApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-stock/goods/searchSkuCount", this::searchSkuCount);
        r.add("talmenex-shop-stock/statisticsCategory/queryStatisticsType", this::getallclasses);
        r.add("talmenex-shop-stock/skuSearch/searchSkuList/v1.0.0", this::searchSkuList);
        r.add("talmenex-shop-stock/skuSearch/categorySearch", this::skuSearch);
        r.add("talmenex-shop-stock/skuInfo/deleteSku/v1.0.0", this::setDeleteSku);
        r.add("talmenex-shop-stock/skuInfo/addSkuInfo", this::addSkuInfo);
        r.add("talmenex-shop-stock/skuInfo/updateSkuInfo", this::updateSkuInfo);
        r.add("talmenex-shop-stock/clothesCategory/queryCategoriesList", this::getCategorys);
        r.add("talmenex-shop-stock/clothesCategory/queryFatherLevel", this::getCategory);
        r.add("talmenex-shop-stock/clothesCategory/addOrEditClothesCategory", this::getCustomerAdd);
        r.add("talmenex-shop-stock/color/queryFatherColor/v1.0.0", this::getcolors);
        r.add("talmenex-shop-stock/color/addOrEditColor", this::getCustomerAddColor);
        r.add("talmenex-shop-stock/sizeDefinition/querySizeList", this::getSizeList);
        r.add("talmenex-shop-stock/size/querySizeInfoList", this::getSize);
        r.add("talmenex-shop-stock/size/addOrEditsSize", this::getCustomerAddSize);
    }

    // ---- statistics categories and stock counts ----

    /** StatisticsClasses: "全部" (id 0) with the shop's units in stock, then each statistics category with its own. */
    Object searchSkuCount(Req req) throws ApiError {
        return classes();
    }

    /** The same list: the category strips select "全部" (id 0, all SKUs) first; the SKU screen drops it. */
    Object getallclasses(Req req) throws ApiError {
        return classes();
    }

    private JSONArray classes() {
        JSONArray out = new JSONArray();
        int all = 0;
        for (Store.Sku sku : skus()) {
            all += store.stock(sku.id);
        }
        out.add(statClass(0, ALL, all));
        for (Object o : store.ref("statisticsCategories")) {
            JSONObject c = (JSONObject) o;
            int n = 0;
            for (Store.Sku sku : skus()) {
                if (sku.statisticsCategoryId == c.getIntValue("id")) {
                    n += store.stock(sku.id);
                }
            }
            out.add(statClass(c.getIntValue("id"), c.getString("name"), n));
        }
        return out;
    }

    private static JSONObject statClass(int id, String name, int goodCount) {
        JSONObject j = Views.obj();
        j.put("id", id);
        j.put("name", name);
        j.put("goodCount", goodCount);
        return j;
    }

    // ---- SKU lists ----

    /**
     * SKUManager: one page of the SKUs of a statistics category (categoryId 0: all) with the number of SKUs and the
     * units in stock of all pages. inventoryType 0 lists only SKUs in stock, 1 all of them; timeType 1 only those
     * created within RECENT_DAYS. orderType 1 sorts by today's price, 2 by stock; orderMode 1 high to low, 2 low to
     * high; otherwise the newest first.
     */
    Object searchSkuList(Req req) throws ApiError {
        int categoryId = req.intv("categoryId", 0);
        boolean inStockOnly = req.intv("inventoryType", 0) == 0;
        boolean recent = req.intv("timeType", 0) == 1;
        LocalDateTime since = store.now().minusDays(RECENT_DAYS);
        List<Store.Sku> found = new ArrayList<>();
        int goods = 0;
        for (Store.Sku sku : skus()) {
            if (categoryId != 0 && sku.statisticsCategoryId != categoryId) {
                continue;
            }
            int stock = store.stock(sku.id);
            if (inStockOnly && stock <= 0) {
                continue;
            }
            if (recent && created(sku).isBefore(since)) {
                continue;
            }
            found.add(sku);
            goods += stock;
        }
        sort(found, req.intv("orderType", 0), req.intv("orderMode", 0));
        JSONArray rows = new JSONArray();
        for (Store.Sku sku : Views.page(found, req.intv("pageSize", 0), req.intv("pageNumber", 0))) {
            rows.add(lable(store, sku));
        }
        JSONObject c = Views.obj();
        c.put("skuList", rows);
        c.put("skuCount", found.size());
        c.put("goodCount", goods);
        return c;
    }

    /**
     * Lable rows of the SKUs (in stock or not) of a statistics category (0: all) whose name, style, serial number,
     * colour, size or clothing category contains the keyword; the newest first.
     */
    Object skuSearch(Req req) throws ApiError {
        String word = req.str("keyword") == null ? "" : req.str("keyword").trim().toLowerCase();
        int categoryId = req.intv("setStatisticsCategoryId", 0);
        List<Store.Sku> found = new ArrayList<>();
        for (Store.Sku sku : skus()) {
            if (categoryId != 0 && sku.statisticsCategoryId != categoryId) {
                continue;
            }
            JSONObject cc = store.refById("clothesCategories", sku.clothesCategoryId);
            String text = (sku.name + "\n" + sku.style + "\n" + sku.serial + "\n" + sku.color + "\n" + sku.size + "\n"
                    + (cc == null ? "" : cc.getString("title"))).toLowerCase();
            if (word.isEmpty() || text.contains(word)) {
                found.add(sku);
            }
        }
        sort(found, 0, 0);
        JSONArray rows = new JSONArray();
        for (Store.Sku sku : Views.page(found, req.intv("pageSize", 0), req.intv("pageNumber", 0))) {
            rows.add(lable(store, sku));
        }
        return rows;
    }

    private void sort(List<Store.Sku> list, final int orderType, final int orderMode) {
        Collections.sort(list, new Comparator<Store.Sku>() {
            @Override
            public int compare(Store.Sku a, Store.Sku b) {
                int c = 0;
                if (orderType == 1 && orderMode != 0) {
                    c = Long.compare(store.priceCents(a), store.priceCents(b));
                } else if (orderType == 2 && orderMode != 0) {
                    c = Integer.compare(store.stock(a.id), store.stock(b.id));
                }
                if (c != 0) {
                    return orderMode == 2 ? c : -c;
                }
                c = created(b).compareTo(created(a));
                return c != 0 ? c : Integer.compare(b.id, a.id);
            }
        });
    }

    private static LocalDateTime created(Store.Sku sku) {
        try {
            return LocalDateTime.parse(sku.createTime, Store.TIME);
        } catch (RuntimeException e) {
            LocalDateTime t = Dates.startTime(sku.createTime);
            return t == null ? LocalDateTime.MIN : t;
        }
    }

    /** The shop's SKUs that are not deleted. */
    private List<Store.Sku> skus() {
        List<Store.Sku> list = new ArrayList<>();
        for (Store.Sku sku : store.skus) {
            if (!sku.deleted && sku.shopId == store.shop.id) {
                list.add(sku);
            }
        }
        return list;
    }

    /**
     * A SKU as the lists' Lable rows read it: Product_SKU's fields, its serial number as code, its stock as num and
     * total_count, the codes in stock in goodCodeList, the last label number printed, and its categories.
     */
    static JSONObject lable(Store s, Store.Sku sku) {
        JSONObject j = Views.sku(s, sku);
        List<String> codes = s.stockCodes(sku.id);
        JSONArray list = new JSONArray();
        for (String code : codes) {
            list.add(Views.code(s, code));
        }
        j.put("goodCodeList", list);
        j.put("goods_id", Views.goodsIds(s, codes));
        j.put("code", sku.serial);
        j.put("num", codes.size());
        j.put("maxNum", sku.maxNum);
        JSONObject sc = s.refById("statisticsCategories", sku.statisticsCategoryId);
        JSONObject cc = s.refById("clothesCategories", sku.clothesCategoryId);
        j.put("statistics_category_id", sku.statisticsCategoryId);
        j.put("statistics_category", sc == null ? "" : sc.getString("name"));
        j.put("clothes_category_id", sku.clothesCategoryId);
        j.put("clothesCategoryName", cc == null ? "" : cc.getString("title"));
        return j;
    }

    // ---- create, edit, delete ----

    /** Deletes a SKU that has no stock; it no longer lists. Its sold units keep their history. */
    Object setDeleteSku(Req req) throws ApiError {
        Store.Sku sku = ownSku(req.needInt("skuId"));
        if (store.stock(sku.id) > 0) {
            throw new ApiError("该SKU下存在库存数，不能删除");
        }
        sku.deleted = true;
        sku.updateTime = Store.time(store.now());
        return new Router.Reply(null, "删除成功");
    }

    /** A new SKU from the SKU screen's JSON body; it gets the next serial number. */
    Object addSkuInfo(Req req) throws ApiError {
        Store.Sku sku = new Store.Sku();
        fill(sku, req.body(), true);
        store.addSku(sku);
        JSONObject c = Views.obj();
        c.put("skuId", sku.id);
        c.put("sku_serial_number", sku.serial);
        return new Router.Reply(c, "保存成功");
    }

    /** Changes a SKU: the same fields as addSkuInfo, with skuId. */
    Object updateSkuInfo(Req req) throws ApiError {
        JSONObject b = req.body();
        Store.Sku sku = ownSku(b.getIntValue("skuId"));
        Store.Sku edited = new Store.Sku();
        edited.clothesTotalId = sku.clothesTotalId;
        fill(edited, b, false);
        sku.name = edited.name;
        sku.style = edited.style;
        sku.sellingCents = edited.sellingCents;
        sku.purchaseCents = edited.purchaseCents;
        sku.statisticsCategoryId = edited.statisticsCategoryId;
        sku.clothesCategoryId = edited.clothesCategoryId;
        sku.clothesTotalId = edited.clothesTotalId;
        sku.colorId = edited.colorId;
        sku.color = edited.color;
        sku.sizeId = edited.sizeId;
        sku.size = edited.size;
        sku.images = edited.images;
        sku.updateTime = Store.time(store.now());
        return new Router.Reply(null, "修改成功");
    }

    private Store.Sku ownSku(int id) throws ApiError {
        Store.Sku sku = store.sku(id);
        if (sku == null || sku.deleted || sku.shopId != store.shop.id) {
            throw new ApiError("SKU不存在");
        }
        return sku;
    }

    /** Reads the body the SKU screen sends into a SKU; a name and a known statistics category are required. */
    private void fill(Store.Sku sku, JSONObject b, boolean create) throws ApiError {
        String name = text(b, "name");
        if (name.isEmpty()) {
            throw new ApiError("请输入SKU品名或品牌名称");
        }
        int statId = b.getIntValue("statistics_category_id");
        if (statId == 0 || store.refById("statisticsCategories", statId) == null) {
            throw new ApiError("请选择统计类别");
        }
        int clothesId = b.getIntValue("clothes_category_id");
        if (clothesId != 0 && store.refById("clothesCategories", clothesId) == null) {
            throw new ApiError("服装类目不存在");
        }
        int colorId = b.getIntValue("color_id");
        if (colorId != 0 && color(colorId) == null) {
            throw new ApiError("颜色不存在");
        }
        BigDecimal selling = price(b, "selling_price");
        BigDecimal purchase = price(b, "purchase_price");
        sku.name = name;
        sku.style = text(b, "style");
        sku.sellingCents = Store.cents(selling);
        sku.purchaseCents = Store.cents(purchase);
        sku.statisticsCategoryId = statId;
        sku.clothesCategoryId = clothesId;
        if (b.containsKey("clothesTotalId") || create) {
            sku.clothesTotalId = text(b, "clothesTotalId");
        }
        sku.colorId = colorId;
        sku.color = text(b, "colorName");
        if (sku.color.isEmpty() && colorId != 0) {
            sku.color = color(colorId).getString("name");
        }
        sku.sizeId = b.getIntValue("size_id");
        sku.size = text(b, "size_name");
        List<String> images = new ArrayList<>();
        JSONArray imgs = b.getJSONArray("imgPathList");
        for (Object o : imgs == null ? new JSONArray() : imgs) {
            String url = o instanceof JSONObject ? ((JSONObject) o).getString("imgPath") : String.valueOf(o);
            if (url != null && !url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        sku.images = images;
    }

    private static String text(JSONObject b, String key) {
        String v = b.getString(key);
        return v == null ? "" : v.replace("\r", "").replace("\n", "").trim();
    }

    private static BigDecimal price(JSONObject b, String key) throws ApiError {
        BigDecimal v;
        try {
            v = b.getBigDecimal(key);
        } catch (RuntimeException e) {
            throw new ApiError("价格格式错误");
        }
        if (v == null) {
            return BigDecimal.ZERO;
        }
        if (v.signum() < 0) {
            throw new ApiError("价格不能为负数");
        }
        return v;
    }

    // ---- clothing categories ----

    /** Category: the top clothing categories. */
    Object getCategorys(Req req) throws ApiError {
        return categories(0, false);
    }

    /** Category: the clothing categories under pid, then the entry to add one there (typeState 1). */
    Object getCategory(Req req) throws ApiError {
        int pid = req.intv("pid", 0);
        if (pid != 0 && store.refById("clothesCategories", pid) == null) {
            throw new ApiError("服装类目不存在");
        }
        return categories(pid, true);
    }

    private JSONArray categories(int parentId, boolean withAdd) {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("clothesCategories")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("parentId") == parentId && visible(c)) {
                out.add(category(c.getIntValue("id"), c.getString("title"), 0));
            }
        }
        if (withAdd) {
            out.add(category(0, CUSTOM, 1));
        }
        return out;
    }

    private static JSONObject category(int id, String title, int typeState) {
        JSONObject j = Views.obj();
        j.put("id", id);
        j.put("title", title);
        j.put("typeState", typeState);
        return j;
    }

    /** Adds a clothing category of the shop under parentId (id 0), or renames one the shop added (id given). */
    Object getCustomerAdd(Req req) throws ApiError {
        String name = req.need("name");
        int id = req.intv("id", 0);
        JSONArray list = store.ref("clothesCategories");
        if (id != 0) {
            JSONObject c = store.refById("clothesCategories", id);
            if (c == null || c.getIntValue("shopId") != req.shopId()) {
                throw new ApiError("只能修改自定义的品类");
            }
            checkUnique(list, c.getIntValue("parentId"), name, id);
            c.put("title", name);
            return new Router.Reply(category(id, name, 0), "修改成功");
        }
        int parentId = req.intv("parentId", 0);
        int level = 1;
        for (JSONObject p = store.refById("clothesCategories", parentId); p != null;
                p = store.refById("clothesCategories", p.getIntValue("parentId"))) {
            level++;
        }
        if (parentId != 0 && level == 1) {
            throw new ApiError("上级品类不存在");
        }
        if (level > CATEGORY_LEVELS) {
            throw new ApiError("品类最多" + CATEGORY_LEVELS + "级");
        }
        checkUnique(list, parentId, name, 0);
        JSONObject c = Views.obj();
        c.put("id", store.newId());
        c.put("parentId", parentId);
        c.put("title", name);
        c.put("shopId", req.shopId());
        list.add(c);
        return new Router.Reply(category(c.getIntValue("id"), name, 0), "添加成功");
    }

    private void checkUnique(JSONArray list, int parentId, String name, int except) throws ApiError {
        for (Object o : list) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("parentId") == parentId && c.getIntValue("id") != except && visible(c)
                    && name.equals(c.getString("title"))) {
                throw new ApiError("该品类已存在");
            }
        }
    }

    /** Seed entries (no shopId) and the shop's own additions. */
    private boolean visible(JSONObject entry) {
        int shopId = entry.getIntValue("shopId");
        return shopId == 0 || shopId == store.shop.id;
    }

    // ---- colours ----

    /** ColorType groups, each with its colours (vals: RRGGBB, no "#") and then the entry to add one (colorType 1). */
    Object getcolors(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("colors")) {
            JSONObject g = (JSONObject) o;
            JSONArray colors = new JSONArray();
            for (Object c : g.getJSONArray("colorTowList")) {
                JSONObject color = (JSONObject) c;
                if (visible(color)) {
                    colors.add(colorView(color.getIntValue("id"), color.getString("name"), color.getString("vals"), 0));
                }
            }
            colors.add(colorView(0, CUSTOM, "FFFFFF", 1));
            JSONObject group = colorView(g.getIntValue("id"), g.getString("name"), "", 0);
            group.put("colorTowList", colors);
            out.add(group);
        }
        return out;
    }

    private static JSONObject colorView(int id, String name, String vals, int colorType) {
        JSONObject j = Views.obj();
        j.put("id", id);
        j.put("name", name);
        j.put("vals", vals);
        j.put("colorType", colorType);
        return j;
    }

    /** Adds a colour of the shop to the group parentId (id 0) or changes one it added; answers the colour. */
    Object getCustomerAddColor(Req req) throws ApiError {
        String name = req.need("name");
        String vals = req.need("colorValue").replace("#", "").toUpperCase();
        if (vals.matches("[0-9A-F]{8}")) {
            vals = vals.substring(2);
        }
        if (!vals.matches("[0-9A-F]{6}")) {
            throw new ApiError("颜色值格式错误");
        }
        int id = req.intv("id", 0);
        JSONObject group = null;
        JSONObject color = null;
        for (Object o : store.ref("colors")) {
            JSONObject g = (JSONObject) o;
            if (id == 0 && g.getIntValue("id") == req.intv("parentId", 0)) {
                group = g;
            }
            for (Object c : g.getJSONArray("colorTowList")) {
                if (id != 0 && ((JSONObject) c).getIntValue("id") == id) {
                    group = g;
                    color = (JSONObject) c;
                }
            }
        }
        if (group == null) {
            throw new ApiError(id == 0 ? "颜色分组不存在" : "颜色不存在");
        }
        if (color != null && color.getIntValue("shopId") != req.shopId()) {
            throw new ApiError("只能修改自定义的颜色");
        }
        for (Object c : group.getJSONArray("colorTowList")) {
            JSONObject other = (JSONObject) c;
            if (other != color && visible(other) && name.equals(other.getString("name"))) {
                throw new ApiError("该颜色已存在");
            }
        }
        if (color == null) {
            color = Views.obj();
            color.put("id", store.newId());
            color.put("shopId", req.shopId());
            group.getJSONArray("colorTowList").add(color);
        }
        color.put("name", name);
        color.put("vals", vals);
        return new Router.Reply(colorView(color.getIntValue("id"), name, vals, 0), "添加成功");
    }

    /** A colour of the seed or of the shop by its id, or null. */
    JSONObject color(int id) {
        for (Object o : store.ref("colors")) {
            for (Object c : ((JSONObject) o).getJSONArray("colorTowList")) {
                JSONObject color = (JSONObject) c;
                if (color.getIntValue("id") == id && visible(color)) {
                    return color;
                }
            }
        }
        return null;
    }

    // ---- sizes ----

    /** CSize: the sizes (level 1) for a statistics category (sizeType), size_definition_id their size chart. */
    Object getSizeList(Req req) throws ApiError {
        int statId = req.intv("sizeType", 0);
        JSONArray out = new JSONArray();
        for (Object o : store.ref("sizes")) {
            JSONObject def = (JSONObject) o;
            JSONArray cats = def.getJSONArray("statisticsCategoryIds");
            if (cats != null && !cats.contains(statId)) {
                continue;
            }
            for (Object s : def.getJSONArray("sizeList")) {
                JSONObject size = (JSONObject) s;
                out.add(size(size.getIntValue("id"), size.getString("title"), def.getIntValue("id"), 0));
            }
        }
        return out;
    }

    /**
     * BaseSize: the finer sizes one level below an entry. sizeId 0: the body types (level 2) under the size
     * definitionId (a level-1 size id); else the level below entry sizeId. Each entry's size_definition_id is that
     * level-1 size, so the next request carries it on; the list ends in the entry to add one (typeState 1).
     */
    Object getSize(Req req) throws ApiError {
        int sizeId = req.intv("sizeId", 0);
        int definitionId = req.intv("definitionId", 0);
        if (levelOneSize(definitionId) == null) {
            throw new ApiError("尺码不存在");
        }
        int level = 2;
        if (sizeId != 0) {
            JSONObject parent = sizeDetail(sizeId);
            if (parent == null) {
                throw new ApiError("尺码不存在");
            }
            level = parent.getIntValue("dataTypeId") + 1;
        }
        if (level > 4) {
            throw new ApiError("没有下一级尺码");
        }
        JSONArray list = new JSONArray();
        for (JSONObject d : sizeDetails(level, definitionId, sizeId)) {
            list.add(size(d.getIntValue("id"), d.getString("title"), definitionId, 0));
        }
        list.add(size(0, CUSTOM, definitionId, 1));
        JSONObject c = Views.obj();
        c.put("dataName", store.refObject("sizeLevels").getString(String.valueOf(level)));
        c.put("sizeList", list);
        return c;
    }

    /**
     * Adds a finer size of the shop (dataTypeId 2 body type, 3 height, 4 chest) under the level-1 size definitionId
     * and, for levels 3 and 4, under the entry parentId of the level above; id given: renames one the shop added.
     */
    Object getCustomerAddSize(Req req) throws ApiError {
        String name = req.need("name");
        int id = req.intv("id", 0);
        if (id != 0) {
            JSONObject d = sizeDetail(id);
            if (d == null || d.getIntValue("shopId") != req.shopId()) {
                throw new ApiError("只能修改自定义的尺码");
            }
            checkUniqueSize(d.getIntValue("dataTypeId"), d.getIntValue("definitionId"), d.getIntValue("parentId"), name);
            d.put("title", name);
            return new Router.Reply(null, "修改成功");
        }
        int level = req.intv("dataTypeId", 0);
        int definitionId = req.intv("definitionId", 0);
        int parentId = req.intv("parentId", 0);
        if (level < 2 || level > 4) {
            throw new ApiError("尺码类型错误");
        }
        if (levelOneSize(definitionId) == null) {
            throw new ApiError("尺码不存在");
        }
        if (level > 2) {
            JSONObject parent = sizeDetail(parentId);
            if (parent == null || parent.getIntValue("dataTypeId") != level - 1) {
                throw new ApiError("上级尺码不存在");
            }
        } else {
            parentId = 0;
        }
        checkUniqueSize(level, definitionId, parentId, name);
        JSONObject d = Views.obj();
        d.put("id", store.newId());
        d.put("dataTypeId", level);
        d.put("title", name);
        d.put("definitionId", definitionId);
        d.put("parentId", parentId);
        d.put("shopId", req.shopId());
        d.put("clothesCategoryId", req.intv("clothesCategoryId", 0));
        d.put("statisticsCategoryId", req.intv("statisticsCategoryId", 0));
        store.ref("sizeDetails").add(d);
        return new Router.Reply(null, "添加成功");
    }

    private void checkUniqueSize(int level, int definitionId, int parentId, String name) throws ApiError {
        for (JSONObject d : sizeDetails(level, definitionId, parentId)) {
            if (name.equals(d.getString("title"))) {
                throw new ApiError("该尺码已存在");
            }
        }
    }

    /** The finer sizes of a level shown under a level-1 size and a parent entry: the seed's and the shop's own. */
    private List<JSONObject> sizeDetails(int level, int definitionId, int parentId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.ref("sizeDetails")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("dataTypeId") != level || !visible(d)) {
                continue;
            }
            boolean general = !d.containsKey("definitionId");
            if (general || (d.getIntValue("definitionId") == definitionId && d.getIntValue("parentId") == parentId)) {
                list.add(d);
            }
        }
        return list;
    }

    private JSONObject sizeDetail(int id) {
        for (Object o : store.ref("sizeDetails")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("id") == id && visible(d)) {
                return d;
            }
        }
        return null;
    }

    private JSONObject levelOneSize(int id) {
        for (Object o : store.ref("sizes")) {
            for (Object s : ((JSONObject) o).getJSONArray("sizeList")) {
                if (((JSONObject) s).getIntValue("id") == id) {
                    return (JSONObject) s;
                }
            }
        }
        return null;
    }

    private static JSONObject size(int id, String title, int definitionId, int typeState) {
        JSONObject j = Views.obj();
        j.put("id", id);
        j.put("title", title);
        j.put("size_definition_id", definitionId);
        j.put("typeState", typeState);
        return j;
    }
}
