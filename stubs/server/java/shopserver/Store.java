// Stand-in for the shop's server (stubs/server): the data it holds in memory, loaded from seed.json, and the
// queries a test uses to read it. Stock is never stored as a number: it is the sum of the movements of each goods
// code. A goods code is the SKU's 16-character serial number followed by a 4-digit item number.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DOC = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** Kinds of stock movement; the first three are the in_out_category_id values the app shows. */
    public static final int PURCHASE_IN = 1, SALE_OUT = 2, RETURN_IN = 3, TAKE_LOSS = 5, TAKE_GAIN = 6;

    public static class Shop {
        public int id;
        public String shopName, shopLogo, phone, email, provinceId, cityId, areaId, area, address, ps, welcoming,
                yiFoxAccount, mchId, reqKey, resKey;
        /** The shop's label style (0 until its first label order is placed), its free labels and those used. */
        public int tagStyleId, freeLabels, freeLabelsUsed;
    }

    public static class User {
        public int id, shopId, userTypeId;
        public String account, password, name, phone, email, pic, isFristLogin;
        public boolean writtenOff;
    }

    public static class Sku {
        public int id, shopId, colorId, sizeId, statisticsCategoryId, clothesCategoryId, maxNum;
        public String serial, name, style, color, size, createTime, updateTime;
        /** The ids of the clothing category path, joined by commas ("1,11"). */
        public String clothesTotalId;
        public String concessionBeginDate, concessionEndDate;
        public long sellingCents, purchaseCents;
        /** -1 when the SKU has no discount price. */
        public long concessionalCents = -1;
        public List<String> images = new ArrayList<>();
        public boolean deleted;
    }

    public static class Item {
        public int id, skuId;
        public String code;
    }

    public static class Movement {
        public int id, skuId, delta, kind, docId;
        public String code, docType;
        public LocalDateTime time;
    }

    /** One sold goods unit: a line of a paid sale order, or an exchanged-out unit of a settled return. */
    public static class Line {
        public String code, docCode;
        public int skuId, docId, vipId, userId, discount = 100;
        public boolean exchange, con;
        /** selling price, price charged before member discount, receivable, paid, points deduction (cents) */
        public long originCents, priceCents, recvCents, paidCents, deductionCents;
        public LocalDateTime time;
        /** id of the return order that took this unit back; 0 while sold */
        public int returnOrderId;
    }

    public static class SaleOrder {
        public int id, shopId, userId, vipId, point, changePoint;
        public int status;           // 0 unpaid, 2 paid
        public int paymentType = -1;
        public int discount = 100;
        public String code;
        public LocalDateTime createTime, payTime;
        public long originCents, nonConCents, conCents, deductionCents, recvCents, paidCents;
        public List<Line> lines = new ArrayList<>();
    }

    public static class ReturnOrder {
        public int id, shopId, userId, vipId, tradeType, reasonId, changePoint;
        public int status;           // 0 created, 2 settled
        public int paymentType = -1;
        public String code, reason;
        public LocalDateTime createTime, settleTime;
        public List<Line> returned = new ArrayList<>();
        public List<Line> barter = new ArrayList<>();
        public long refundCents, barterCents;

        public long differenceCents() {
            return barterCents - refundCents;
        }
    }

    /** A stock document: a stock-in (draft or done), or the record of goods leaving or coming back. */
    public static class StockRecord {
        public int id, shopId, userId, category;
        public int status;           // 0 draft, 2 done
        public String code;
        public LocalDateTime createTime, updateTime;
        public List<String> codes = new ArrayList<>();
    }

    public static class StockTake {
        public int id, shopId, userId, category;
        public int status;           // 1 draft, 0 submitted
        public String code;
        public LocalDateTime createTime, updateTime;
        public List<TakeLine> lines = new ArrayList<>();
    }

    public static class TakeLine {
        public int skuId, expected, actual, discrepancy;
        public List<String> codes = new ArrayList<>();
    }

    public static class Vip {
        public int id, shopId, levelId, contribution;
        public String name, phone, email, avatar;
        public LocalDateTime createTime;
    }

    public static class Upload {
        public String id, name, contentType;
        public byte[] data;
    }

    /** A delivery address of the shop for label orders; isDefault 1 marks the one label orders go to. */
    public static class Address {
        public int id, shopId, provinceId, cityId, areaId, isDefault;
        public String userName, phone, address;
    }

    /** An order for label stock: labels per SKU of one style, with its freight; paid only through the pay stand-ins. */
    public static class TagOrder {
        public int id, shopId, userId, styleId, payRule, addressId, count, freeCount;
        public int status;           // 0 unpaid, 2 done (nothing was due)
        public int payType = -1;
        public String code;
        public long unitCents, labelCents, freightCents;
        public LocalDateTime createTime, submitTime;
        /** label count per SKU id, in the order asked */
        public Map<Integer, Integer> skuCounts = new LinkedHashMap<>();

        public long dueCents() {
            return labelCents + freightCents;
        }
    }

    // ---- state ----

    public Clock clock = Clock.systemDefaultZone();
    public Shop shop = new Shop();
    public final List<User> users = new ArrayList<>();
    public final List<Sku> skus = new ArrayList<>();
    public final Map<String, Item> items = new LinkedHashMap<>();
    public final List<Movement> movements = new ArrayList<>();
    public final List<SaleOrder> orders = new ArrayList<>();
    public final List<ReturnOrder> returns = new ArrayList<>();
    public final List<Line> soldLines = new ArrayList<>();
    public final List<StockRecord> records = new ArrayList<>();
    public final List<StockTake> takes = new ArrayList<>();
    public final List<Vip> vips = new ArrayList<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<TagOrder> tagOrders = new ArrayList<>();
    public String latestVersion = "", minimumVersion = "", versionContent = "", versionLink = "";

    private JSONObject seed = new JSONObject();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, String> codes = new HashMap<>();
    private final Map<Integer, LocalDateTime> codeTimes = new HashMap<>();
    private final Map<Integer, Boolean> confirmed = new HashMap<>();
    private final Map<String, Integer> docSeq = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100000;

    // ---- loading ----

    public static Store fromClassPath() {
        InputStream in = Store.class.getResourceAsStream("/shopserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("shopserver/seed.json is not on the class path");
        }
        try {
            Store s = new Store();
            s.load(in);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void load(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        seed = JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        JSONObject s = seed.getJSONObject("shop");
        shop.id = s.getIntValue("id");
        shop.shopName = s.getString("shopName");
        shop.shopLogo = s.getString("shopLogo");
        shop.phone = s.getString("phone");
        shop.email = s.getString("email");
        shop.provinceId = s.getString("provinceId");
        shop.cityId = s.getString("cityId");
        shop.areaId = s.getString("areaId");
        shop.area = s.getString("area");
        shop.address = s.getString("address");
        shop.ps = s.getString("ps");
        shop.welcoming = s.getString("welcoming");
        shop.yiFoxAccount = s.getString("yiFoxAccount");
        shop.tagStyleId = s.getIntValue("tagStyleId");
        shop.freeLabels = s.getIntValue("freeLabels");
        JSONObject pay = s.getJSONObject("pay");
        if (pay != null) {
            shop.mchId = pay.getString("mchId");
            shop.reqKey = pay.getString("reqKey");
            shop.resKey = pay.getString("resKey");
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            User user = new User();
            user.id = u.getIntValue("id");
            user.shopId = shop.id;
            user.account = u.getString("account");
            user.password = u.getString("password");
            user.name = u.getString("name");
            user.phone = u.getString("phone");
            user.email = u.getString("email");
            user.pic = u.getString("pic");
            user.userTypeId = u.getIntValue("userTypeId");
            user.isFristLogin = u.getString("isFristLogin");
            users.add(user);
            nextId = Math.max(nextId, user.id + 1);
        }
        JSONArray seedVips = seed.getJSONArray("vips");
        for (Object o : seedVips == null ? new JSONArray() : seedVips) {
            JSONObject j = (JSONObject) o;
            Vip vip = new Vip();
            vip.id = j.getIntValue("id");
            vip.shopId = shop.id;
            vip.name = j.getString("name");
            vip.phone = j.getString("phone");
            vip.email = j.getString("email");
            vip.avatar = j.getString("avatar");
            vip.levelId = j.getIntValue("levelId");
            vip.contribution = j.getIntValue("contribution");
            vip.createTime = now();
            vips.add(vip);
            nextId = Math.max(nextId, vip.id + 1);
        }
        JSONObject v = seed.getJSONObject("version");
        latestVersion = v.getString("latest");
        minimumVersion = v.getString("minimum");
        versionContent = v.getString("content");
        versionLink = v.getString("android_link");
        StockRecord seedIn = null;
        for (Object o : seed.getJSONArray("skus")) {
            JSONObject j = (JSONObject) o;
            Sku sku = new Sku();
            sku.id = j.getIntValue("id");
            sku.shopId = shop.id;
            sku.serial = j.getString("serial");
            sku.name = j.getString("name");
            sku.style = j.getString("style");
            sku.colorId = j.getIntValue("colorId");
            sku.color = j.getString("color");
            sku.sizeId = j.getIntValue("sizeId");
            sku.size = j.getString("size");
            sku.statisticsCategoryId = j.getIntValue("statisticsCategoryId");
            sku.clothesCategoryId = j.getIntValue("clothesCategoryId");
            sku.clothesTotalId = j.getString("clothesTotalId");
            sku.sellingCents = cents(j.getBigDecimal("sellingPrice"));
            sku.purchaseCents = cents(j.getBigDecimal("purchasePrice"));
            if (j.containsKey("concessionalPrice")) {
                sku.concessionalCents = cents(j.getBigDecimal("concessionalPrice"));
                sku.concessionBeginDate = j.getString("concessionBeginDate");
                sku.concessionEndDate = j.getString("concessionEndDate");
            }
            sku.createTime = j.getString("createTime");
            sku.updateTime = sku.createTime;
            skus.add(sku);
            int stock = j.getIntValue("stock");
            if (stock > 0) {
                if (seedIn == null) {
                    seedIn = newRecord(0, PURCHASE_IN, 2);
                }
                for (String code : nextCodes(sku.id, stock)) {
                    seedIn.codes.add(code);
                    item(code, sku.id);
                    move(code, sku.id, +1, PURCHASE_IN, "record", seedIn.id);
                }
            }
        }
    }

    // ---- ids, codes, times ----

    public synchronized int newId() {
        return nextId++;
    }

    public LocalDateTime now() {
        return LocalDateTime.now(clock).withNano(0);
    }

    public LocalDate today() {
        return now().toLocalDate();
    }

    /** A document number: prefix, day, and a running number of that day, e.g. XS202405010001. */
    public synchronized String docCode(String prefix) {
        String day = now().format(DOC);
        String key = prefix + day;
        int seq = docSeq.containsKey(key) ? docSeq.get(key) + 1 : 1;
        docSeq.put(key, seq);
        return key + String.format("%04d", seq);
    }

    public static long cents(BigDecimal yuan) {
        return yuan == null ? 0 : yuan.setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
    }

    public static long cents(double yuan) {
        return cents(BigDecimal.valueOf(yuan));
    }

    public static double yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).doubleValue();
    }

    public static String time(LocalDateTime t) {
        return t == null ? "" : t.format(TIME);
    }

    // ---- users and tokens ----

    public synchronized User user(String accountPhoneOrEmail) {
        if (accountPhoneOrEmail == null) {
            return null;
        }
        String a = accountPhoneOrEmail.trim();
        for (User u : users) {
            if (a.equals(u.account) || a.equals(u.phone) || a.equalsIgnoreCase(u.email == null ? "" : u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userById(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public synchronized String issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String token = sb.toString();
        tokens.put(token, u.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        User u = id == null ? null : userById(id);
        return u == null || u.writtenOff ? null : u;
    }

    /** Makes every issued token invalid, so the next call answers code 2. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** Makes the tokens of one user invalid, but the one given. */
    public synchronized void expireTokens(int userId, String keep) {
        Iterator<Map.Entry<String, Integer>> it = tokens.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> e = it.next();
            if (e.getValue() == userId && !e.getKey().equals(keep)) {
                it.remove();
            }
        }
    }

    /** Issues a new 6-digit verification code for the user. */
    public synchronized String issueCode(User u) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(u.id, code);
        codeTimes.put(u.id, now());
        confirmed.remove(u.id);
        return code;
    }

    /** The last verification code issued for an account (account, phone or email) or a user id. */
    public synchronized String verificationCode(String accountOrUserId) {
        User u = user(accountOrUserId);
        if (u == null && accountOrUserId != null && accountOrUserId.matches("\\d+")) {
            u = userById(Integer.parseInt(accountOrUserId));
        }
        return u == null ? null : codes.get(u.id);
    }

    /** Checks a code against the last one issued (valid 10 minutes, once). */
    public synchronized boolean confirmCode(int userId, String code) {
        String want = codes.get(userId);
        LocalDateTime at = codeTimes.get(userId);
        if (want == null || code == null || !want.equals(code.trim()) || at == null
                || at.plusMinutes(10).isBefore(now())) {
            return false;
        }
        codes.remove(userId);
        confirmed.put(userId, true);
        return true;
    }

    /** True once after a confirmed code: the user may set a new password without logging in. */
    public synchronized boolean takeConfirmed(int userId) {
        return confirmed.remove(userId) != null;
    }

    public synchronized void setAppVersion(String latest, String minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    // ---- reference lists of the seed ----

    /** A reference list of the seed by its name in seed.json (live: changes stay). */
    public synchronized JSONArray ref(String name) {
        JSONArray a = seed.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            seed.put(name, a);
        }
        return a;
    }

    public synchronized JSONObject refObject(String name) {
        JSONObject o = seed.getJSONObject(name);
        return o == null ? new JSONObject() : o;
    }

    /** The entry of a reference list with that id, or null. */
    public synchronized JSONObject refById(String list, int id) {
        for (Object o : ref(list)) {
            JSONObject j = (JSONObject) o;
            if (j.getIntValue("id") == id) {
                return j;
            }
        }
        return null;
    }

    // ---- SKUs, goods codes and stock ----

    public synchronized Sku sku(int id) {
        for (Sku s : skus) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public synchronized Sku skuBySerial(String serial) {
        for (Sku s : skus) {
            if (!s.deleted && s.serial.equals(serial)) {
                return s;
            }
        }
        return null;
    }

    /** Adds a SKU with the next id and its serial number ("0" and the id in 15 digits: a goods code fits a long). */
    public synchronized Sku addSku(Sku sku) {
        int max = 0;
        for (Sku s : skus) {
            max = Math.max(max, s.id);
        }
        sku.id = max + 1;
        sku.shopId = shop.id;
        sku.serial = String.format("0%015d", sku.id);
        sku.createTime = time(now());
        sku.updateTime = sku.createTime;
        skus.add(sku);
        return sku;
    }

    /** The SKU a goods code belongs to: a known code, or a 20-character code whose first 16 are a SKU serial. */
    public synchronized Sku skuForCode(String code) {
        if (code == null) {
            return null;
        }
        Item it = items.get(code);
        if (it != null) {
            return sku(it.skuId);
        }
        if (code.length() == 20 && code.substring(16).matches("\\d{4}")) {
            return skuBySerial(code.substring(0, 16));
        }
        return null;
    }

    /** New goods codes for a SKU, as label printing gives them (its serial, then maxNum+1, +2, ...). */
    public synchronized List<String> nextCodes(int skuId, int n) {
        Sku sku = sku(skuId);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            sku.maxNum++;
            list.add(sku.serial + String.format("%04d", sku.maxNum));
        }
        return list;
    }

    public synchronized Item item(String code, int skuId) {
        Item it = items.get(code);
        if (it == null) {
            it = new Item();
            it.id = newId();
            it.code = code;
            it.skuId = skuId;
            items.put(code, it);
        }
        return it;
    }

    public synchronized Movement move(String code, int skuId, int delta, int kind, String docType, int docId) {
        Movement m = new Movement();
        m.id = newId();
        m.code = code;
        m.skuId = skuId;
        m.delta = delta;
        m.kind = kind;
        m.docType = docType;
        m.docId = docId;
        m.time = now();
        movements.add(m);
        return m;
    }

    /** Whether a goods code is on the shelf: the sum of its movements. */
    public synchronized boolean inStock(String code) {
        int sum = 0;
        for (Movement m : movements) {
            if (m.code.equals(code)) {
                sum += m.delta;
            }
        }
        return sum > 0;
    }

    /** The goods codes of a SKU that are in stock, in code order. */
    public synchronized List<String> stockCodes(int skuId) {
        Map<String, Integer> sum = new HashMap<>();
        for (Movement m : movements) {
            if (m.skuId == skuId) {
                Integer v = sum.get(m.code);
                sum.put(m.code, (v == null ? 0 : v) + m.delta);
            }
        }
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sum.entrySet()) {
            if (e.getValue() > 0) {
                list.add(e.getKey());
            }
        }
        Collections.sort(list);
        return list;
    }

    public synchronized int stock(int skuId) {
        return stockCodes(skuId).size();
    }

    /** The unit a goods code was last sold as, while it is not returned; null otherwise. */
    public synchronized Line soldLine(String code) {
        Line found = null;
        for (Line l : soldLines) {
            if (l.code.equals(code) && l.returnOrderId == 0) {
                found = l;
            }
        }
        return found;
    }

    /** Whether a SKU's discount price applies on that day. */
    public synchronized boolean concessional(Sku sku, LocalDate day) {
        if (sku.concessionalCents < 0) {
            return false;
        }
        LocalDate begin = Dates.start(sku.concessionBeginDate);
        LocalDate end = Dates.end(sku.concessionEndDate);
        return (begin == null || !day.isBefore(begin)) && (end == null || !day.isAfter(end));
    }

    /** What a unit of the SKU costs today, before any member discount. */
    public synchronized long priceCents(Sku sku) {
        return concessional(sku, today()) ? sku.concessionalCents : sku.sellingCents;
    }

    // ---- documents ----

    public synchronized StockRecord newRecord(int userId, int category, int status) {
        StockRecord r = new StockRecord();
        r.id = newId();
        r.shopId = shop.id;
        r.userId = userId;
        r.category = category;
        r.status = status;
        r.code = docCode(category == SALE_OUT ? "CK" : "RK");
        r.createTime = now();
        r.updateTime = r.createTime;
        records.add(r);
        return r;
    }

    public synchronized StockRecord record(int id) {
        for (StockRecord r : records) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    public synchronized SaleOrder order(int id) {
        for (SaleOrder o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    public synchronized SaleOrder orderByCode(String code) {
        for (SaleOrder o : orders) {
            if (o.code.equals(code)) {
                return o;
            }
        }
        return null;
    }

    public synchronized ReturnOrder returnOrder(int id) {
        for (ReturnOrder r : returns) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    public synchronized ReturnOrder returnByCode(String code) {
        for (ReturnOrder r : returns) {
            if (r.code.equals(code)) {
                return r;
            }
        }
        return null;
    }

    public synchronized StockTake take(int id) {
        for (StockTake t : takes) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public synchronized Address address(int id) {
        for (Address a : addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    public synchronized TagOrder tagOrder(int id) {
        for (TagOrder o : tagOrders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    public synchronized Vip vip(int id) {
        for (Vip v : vips) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    /** A member's grade from the seed's memberGrades, or null. */
    public synchronized JSONObject grade(Vip v) {
        return v == null ? null : refById("memberGrades", v.levelId);
    }

    /** A member's discount in percent (100 = none). */
    public synchronized int discountOf(Vip v) {
        JSONObject g = grade(v);
        return g == null || !g.containsKey("discount") ? 100 : g.getIntValue("discount");
    }

    /** How many points make one yuan for a member. */
    public synchronized int pointsPerYuan(Vip v) {
        JSONObject g = grade(v);
        int r = g == null ? 0 : g.getIntValue("integralRules");
        return r > 0 ? r : 100;
    }

    /** "name phone" of a member, or "" for none. */
    public synchronized String vipDetail(int vipId) {
        Vip v = vip(vipId);
        if (v == null) {
            return "";
        }
        return ((v.name == null ? "" : v.name) + " " + (v.phone == null ? "" : v.phone)).trim();
    }

    public synchronized String userName(int userId) {
        User u = userById(userId);
        return u == null ? "" : u.name;
    }

    /** Units sold and not returned, of one SKU or of all (skuId 0), whose sale time lies in [from, to]. */
    public synchronized List<Line> sold(int skuId, LocalDateTime from, LocalDateTime to) {
        List<Line> list = new ArrayList<>();
        for (Line l : soldLines) {
            if (l.returnOrderId == 0 && (skuId == 0 || l.skuId == skuId)
                    && (from == null || !l.time.isBefore(from)) && (to == null || !l.time.isAfter(to))) {
                list.add(l);
            }
        }
        return list;
    }
}
