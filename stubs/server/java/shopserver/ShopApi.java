// Stand-in for the shop's server (stubs/server): the shop profile (logo, name, phone, email, address, signature),
// staff accounts (list, create, view and edit, password check, write-off) and help: FAQ, supported hardware, the
// service phone, a service chat that keeps the conversation and answers from the FAQ, and feedback.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShopApi {

    private final Store store;

    public ShopApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-base/shopinfo/loadShopInfo", this::loadShopInfo);
        r.add("talmenex-shop-base/shopinfo/setPhoto", this::setPhoto);
        r.add("talmenex-shop-base/shopinfo/setShopName", this::setShopName);
        r.add("talmenex-shop-base/shopinfo/address", this::setAddress);
        r.add("talmenex-shop-base/shopinfo/setPS", this::setPS);
        r.add("talmenex-shop-base/userinfo/perList", this::perList);
        r.add("talmenex-shop-base/userinfo/addPeracc", this::addPeracc);
        r.add("talmenex-shop-base/userinfo/loadPerInfo", this::loadPerInfo);
        r.add("talmenex-shop-base/userinfo/setPerInfo", this::setPerInfo);
        r.add("talmenex-shop-base/userinfo/setUserName", this::setUserName);
        r.add("talmenex-shop-base/userinfo/setPhone", this::setPhone);
        r.add("talmenex-shop-base/userinfo/setMail", this::setMail);
        r.add("talmenex-shop-base/userinfo/checkOldPass", this::checkOldPass);
        r.add("talmenex-shop-base/userinfo/accountWriteOff", this::accountWriteOff);
        r.add("talmenex-shop-base/sysparam/query", this::sysparam);
        r.add("talmenex-shop-base/FAQ/FAQList", this::faqList);
        r.add("talmenex-shop-base/FAQ/FAQDetails", this::faqDetails);
        r.add("talmenex-shop-base/FAQ/equipmentList", this::equipmentList);
        r.add("talmenex-shop-base/FAQ/loadChatInfo", this::loadChatInfo);
        r.add("talmenex-shop-base/FAQ/sendChatInfo", this::sendChatInfo);
        r.add("talmenex-shop-base/FAQ/loadFeedback", this::loadFeedback);
        r.add("talmenex-shop-base/FAQ/saveFeedback", this::saveFeedback);
    }

    /** Refuses a shopId parameter that is not the logged-in user's shop (a missing one is the user's). */
    static void ownShop(Req req) throws ApiError {
        String id = req.str("shopId");
        if (id != null && !id.trim().isEmpty() && Req.toInt(id, "shopId", 0) != req.shopId()) {
            throw new ApiError("无权访问该店铺");
        }
    }

    // ---- shop profile ----

    /** ShopInfo of the shop, with the calling account and the number of staff accounts. */
    Object loadShopInfo(Req req) throws ApiError {
        ownShop(req);
        Store.Shop s = store.shop;
        JSONObject j = Views.obj();
        j.put("shopName", s.shopName);
        j.put("shopLogo", s.shopLogo == null ? "" : s.shopLogo);
        j.put("phone", s.phone);
        j.put("email", s.email);
        j.put("area", s.area);
        j.put("address", s.address);
        j.put("provinceId", s.provinceId);
        j.put("cityId", s.cityId);
        j.put("areaId", s.areaId);
        j.put("ps", s.ps);
        j.put("userAccount", req.user.account);
        j.put("yiFoxAccount", s.yiFoxAccount);
        j.put("staffCount", staff(req.shopId()).size());
        return j;
    }

    Object setPhoto(Req req) throws ApiError {
        owner(req);
        store.shop.shopLogo = req.need("imgUrl");
        return new Router.Reply(null, "店铺头像已更新");
    }

    Object setShopName(Req req) throws ApiError {
        owner(req);
        String name = req.need("shopName");
        if (name.length() > 30) {
            throw new ApiError("店铺名称不能超过30个字");
        }
        store.shop.shopName = name;
        return new Router.Reply(null, "修改成功");
    }

    /** Province, city and area from the region list (the area text is made from their names), and the street. */
    Object setAddress(Req req) throws ApiError {
        owner(req);
        int p = req.needInt("provinceId"), c = req.needInt("cityId"), a = req.needInt("areaId");
        String street = req.need("address");
        JSONObject province = find(store.ref("regions"), p);
        JSONObject city = province == null ? null : find(province.getJSONArray("cityList"), c);
        JSONObject area = city == null ? null : find(city.getJSONArray("area"), a);
        if (area == null) {
            throw new ApiError("所选地区不存在");
        }
        Store.Shop s = store.shop;
        s.provinceId = String.valueOf(p);
        s.cityId = String.valueOf(c);
        s.areaId = String.valueOf(a);
        s.area = province.getString("name") + " " + city.getString("name") + " " + area.getString("name");
        s.address = street;
        return new Router.Reply(null, "修改成功");
    }

    Object setPS(Req req) throws ApiError {
        owner(req);
        String ps = req.str("ps") == null ? "" : req.str("ps").trim();
        if (ps.length() > 100) {
            throw new ApiError("店铺签名不能超过100个字");
        }
        store.shop.ps = ps;
        return new Router.Reply(null, "修改成功");
    }

    private static JSONObject find(JSONArray list, int id) {
        if (list == null) {
            return null;
        }
        for (Object o : list) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- staff ----

    /** Emp rows of the shop's staff accounts that are not written off. */
    Object perList(Req req) throws ApiError {
        ownShop(req);
        JSONArray out = new JSONArray();
        for (Store.User u : staff(req.shopId())) {
            out.add(emp(u));
        }
        return out;
    }

    /** A staff account (type 2) that must set its own password on first login; content the new Emp. */
    Object addPeracc(Req req) throws ApiError {
        owner(req);
        String account = req.need("account");
        String pass = req.str("pass");
        if (!account.matches("\\S{1,30}")) {
            throw new ApiError("账号不能含空格，最多30个字");
        }
        if (store.user(account) != null) {
            throw new ApiError("该账号已存在");
        }
        if (pass == null || pass.trim().length() < 6) {
            throw new ApiError("密码至少6位");
        }
        Store.User u = new Store.User();
        u.id = store.newId();
        u.shopId = req.shopId();
        u.userTypeId = 2;
        u.account = account;
        u.password = pass;
        u.name = account;
        u.phone = account.matches("1\\d{10}") ? account : "";
        u.email = account.contains("@") ? account : "";
        u.pic = "";
        u.isFristLogin = "0";
        store.users.add(u);
        return new Router.Reply(emp(u), "创建成功");
    }

    Object loadPerInfo(Req req) throws ApiError {
        return emp(shopUser(req, req.need("userId")));
    }

    /** A new picture (when imgUrl is given) and whether the account may see prices (status 1) or not (0). */
    Object setPerInfo(Req req) throws ApiError {
        Store.User u = changeable(req, req.need("userId"));
        String img = req.str("imgUrl");
        if (img != null && !img.trim().isEmpty() && !"null".equals(img.trim())) {
            u.pic = img.trim();
        }
        if (req.str("status") != null) {
            MoreState.of(store).canLook.put(u.id, req.intv("status", 1) == 0 ? 0 : 1);
        }
        return new Router.Reply(null, "修改成功");
    }

    Object setUserName(Req req) throws ApiError {
        Store.User u = changeable(req, req.need("userId"));
        String name = req.need("name");
        if (name.length() > 20) {
            throw new ApiError("姓名不能超过20个字");
        }
        u.name = name;
        return new Router.Reply(null, "修改成功");
    }

    /** type 0: the shop's phone (owner); type 1: the phone of an account, which it can also log in with. */
    Object setPhone(Req req) throws ApiError {
        String phone = req.need("phone");
        if (req.intv("type", 0) == 0) {
            owner(req);
            if (!phone.matches("[0-9-]{7,20}")) {
                throw new ApiError("电话号码格式不正确");
            }
            store.shop.phone = phone;
        } else {
            Store.User u = changeable(req, req.need("userId"));
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("手机号格式不正确");
            }
            Store.User other = store.user(phone);
            if (other != null && other != u) {
                throw new ApiError("该手机号已被其他账号使用");
            }
            u.phone = phone;
        }
        return new Router.Reply(null, "修改成功");
    }

    /** type 0: the shop's email (owner); type 1: the email of an account, which it can also log in with. */
    Object setMail(Req req) throws ApiError {
        String mail = req.need("mail");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("邮箱格式不正确");
        }
        if (req.intv("type", 0) == 0) {
            owner(req);
            store.shop.email = mail;
        } else {
            Store.User u = changeable(req, req.need("userId"));
            Store.User other = store.user(mail);
            if (other != null && other != u) {
                throw new ApiError("该邮箱已被其他账号使用");
            }
            u.email = mail;
        }
        return new Router.Reply(null, "修改成功");
    }

    /** Checks the logged-in user's own password. */
    Object checkOldPass(Req req) throws ApiError {
        Store.User u = shopUser(req, req.need("userId"));
        if (u.id != req.user.id) {
            throw new ApiError("只能验证自己的密码");
        }
        String pass = req.str("oldPass");
        if (pass == null || !pass.equals(u.password)) {
            throw new ApiError("密码错误");
        }
        return new Router.Reply(null, "验证成功");
    }

    /** The owner, with their own password, writes off a staff account: it can no longer log in or call. */
    Object accountWriteOff(Req req) throws ApiError {
        owner(req);
        String pass = req.str("pass_str");
        if (pass == null || !pass.equals(req.user.password)) {
            throw new ApiError("密码错误");
        }
        Store.User u = shopUser(req, req.need("staff_id"));
        if (u.userTypeId != 2) {
            throw new ApiError("只能注销店员账号");
        }
        if (u.writtenOff) {
            throw new ApiError("该账号已注销");
        }
        u.writtenOff = true;
        store.expireTokens(u.id, null);
        return new Router.Reply(null, "注销成功");
    }

    private List<Store.User> staff(int shopId) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users) {
            if (u.shopId == shopId && u.userTypeId == 2 && !u.writtenOff) {
                list.add(u);
            }
        }
        return list;
    }

    private JSONObject emp(Store.User u) {
        JSONObject j = Views.obj();
        j.put("id", u.id);
        j.put("name", u.name == null ? "" : u.name);
        j.put("phone", u.phone == null ? "" : u.phone);
        j.put("email", u.email == null ? "" : u.email);
        j.put("pic", u.pic == null ? "" : u.pic);
        j.put("canLook", MoreState.of(store).canLook(u.id));
        j.put("account", u.account);
        return j;
    }

    /** An account of the caller's shop that is not written off. */
    private Store.User shopUser(Req req, String id) throws ApiError {
        Store.User u = store.userById(Req.toInt(id, "userId", 0));
        if (u == null || u.shopId != req.shopId() || u.writtenOff) {
            throw new ApiError("用户不存在");
        }
        return u;
    }

    /** An account the caller may change: their own, or (the owner) one of the shop's. */
    private Store.User changeable(Req req, String id) throws ApiError {
        Store.User u = shopUser(req, id);
        if (!AuthApi.mayChange(req.user, u)) {
            throw new ApiError("无权修改该账号");
        }
        return u;
    }

    private void owner(Req req) throws ApiError {
        ownShop(req);
        if (req.user.userTypeId == 2) {
            throw new ApiError("店员账号无此权限");
        }
    }

    // ---- help ----

    /** ServicePhone: the system parameter asked for (paramKey, e.g. "phone"). */
    Object sysparam(Req req) throws ApiError {
        String key = req.need("paramKey");
        String val = store.refObject("sysparams").getString(key);
        if (val == null) {
            throw new ApiError("参数不存在");
        }
        JSONObject j = Views.obj();
        j.put("paramKey", key);
        j.put("paramVal", val);
        return j;
    }

    /** Problems: the FAQ questions. */
    Object faqList(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("faq")) {
            JSONObject f = (JSONObject) o;
            JSONObject j = Views.obj();
            j.put("id", f.getIntValue("id"));
            j.put("name", f.getString("name"));
            out.add(j);
        }
        return out;
    }

    /** The answer to one FAQ question as an HTML body (the app shows it in a web view). */
    Object faqDetails(Req req) throws ApiError {
        JSONObject f = store.refById("faq", req.needInt("FAQId"));
        if (f == null) {
            throw new ApiError("问题不存在");
        }
        return "<p>" + html(f.getString("answer")) + "</p>";
    }

    /** Iintroduce rows of the supported hardware. */
    Object equipmentList(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("equipment")) {
            JSONObject e = (JSONObject) o;
            JSONObject j = Views.obj();
            j.put("id", e.getIntValue("id"));
            j.put("name", e.getString("name"));
            j.put("answer", e.getString("answer"));
            out.add(j);
        }
        return out;
    }

    /** AskChat rows of the user's conversation, oldest first. */
    Object loadChatInfo(Req req) throws ApiError {
        Store.User u = self(req);
        JSONArray out = new JSONArray();
        for (MoreState.Chat c : MoreState.of(store).chat(u.id)) {
            JSONObject j = Views.obj();
            j.put("message", c.message);
            j.put("type", c.type);
            j.put("create_time", Store.time(c.time));
            out.add(j);
        }
        return out;
    }

    /** Keeps the user's question and the answer: the FAQ answer whose question shares most with it, or a note. */
    Object sendChatInfo(Req req) throws ApiError {
        Store.User u = self(req);
        String message = req.need("message");
        List<MoreState.Chat> chat = MoreState.of(store).chat(u.id);
        MoreState.Chat q = new MoreState.Chat();
        q.type = 0;
        q.message = message;
        q.time = store.now();
        chat.add(q);
        MoreState.Chat a = new MoreState.Chat();
        a.type = 1;
        a.message = answer(message);
        a.time = store.now();
        chat.add(a);
        return new Router.Reply(null, "发送成功");
    }

    private String answer(String message) {
        JSONObject best = null;
        int bestScore = 0;
        for (Object o : store.ref("faq")) {
            JSONObject f = (JSONObject) o;
            int score = shared(message, f.getString("name"));
            if (score > bestScore) {
                best = f;
                bestScore = score;
            }
        }
        if (best != null && bestScore >= 2) {
            return best.getString("answer");
        }
        String phone = store.refObject("sysparams").getString("phone");
        return "您好，您的问题已收到，客服人员会尽快回复您。" + (phone == null ? "" : "如需帮助请拨打客服热线" + phone + "。");
    }

    /** How many two-character pieces of the question (punctuation left out) the message contains. */
    private static int shared(String message, String question) {
        String q = question == null ? "" : question.replaceAll("[\\p{P}\\s]", "");
        int n = 0;
        for (int i = 0; i + 2 <= q.length(); i++) {
            if (message.contains(q.substring(i, i + 2))) {
                n++;
            }
        }
        return n;
    }

    /** OptionBackType rows: the feedback types. */
    Object loadFeedback(Req req) throws ApiError {
        JSONArray out = new JSONArray();
        for (Object o : store.ref("feedbackTypes")) {
            JSONObject t = (JSONObject) o;
            JSONObject j = Views.obj();
            j.put("id", t.getIntValue("id"));
            j.put("name", t.getString("name"));
            out.add(j);
        }
        return out;
    }

    /** Keeps feedback: jsonData {feedbackTypeId, shopId, UserInfoId, content, contact}, photo urls joined by commas. */
    Object saveFeedback(Req req) throws ApiError {
        JSONObject j;
        try {
            j = JSON.parseObject(req.need("jsonData"));
        } catch (RuntimeException e) {
            throw new ApiError("反馈数据格式错误");
        }
        int type = Req.toInt(j.getString("feedbackTypeId"), "feedbackTypeId", 0);
        if (store.refById("feedbackTypes", type) == null) {
            throw new ApiError("请选择反馈类型");
        }
        String content = j.getString("content") == null ? "" : j.getString("content").trim();
        if (content.isEmpty()) {
            throw new ApiError("请填写反馈内容");
        }
        String contact = j.getString("contact") == null ? "" : j.getString("contact").trim();
        if (contact.isEmpty()) {
            throw new ApiError("请填写联系方式");
        }
        MoreState.Feedback f = new MoreState.Feedback();
        f.id = store.newId();
        f.shopId = req.shopId();
        f.userId = req.user.id;
        f.typeId = type;
        f.content = content;
        f.contact = contact;
        f.time = store.now();
        String urls = req.str("feedbackImgUrl");
        for (String url : urls == null ? new String[0] : urls.split(",")) {
            if (!url.trim().isEmpty() && !"null".equals(url.trim())) {
                f.images.add(url.trim());
            }
        }
        MoreState.of(store).feedbacks.add(f);
        return new Router.Reply(null, "提交成功，感谢您的反馈");
    }

    /** The logged-in user, who must be the userId given. */
    private Store.User self(Req req) throws ApiError {
        String id = req.str("userId");
        if (id != null && !id.trim().isEmpty() && Req.toInt(id, "userId", 0) != req.user.id) {
            throw new ApiError("无权查看该对话");
        }
        return req.user;
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\n", "<br/>");
    }
}
