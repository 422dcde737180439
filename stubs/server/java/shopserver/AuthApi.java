// Stand-in for the shop's server (stubs/server): log in, passwords, verification codes and the update check.
package shopserver;

import com.alibaba.fastjson.JSONObject;

public class AuthApi {

    private final Store store;

    public AuthApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.open("auth/jwt/token", this::login);
        r.add("talmenex-shop-base/userinfo/rebuildPass", this::rebuildPass);
        r.open("talmenex-shop-base/userinfo/phoneVerification", this::phoneVerification);
        r.open("talmenex-shop-base/userinfo/confirmCode", this::confirmCode);
        r.open("talmenex-shop-base/userinfo/updateUserPassword", this::updateUserPassword);
        r.open("talmenex-shop-base/edition/isUpdate", this::isUpdate);
    }

    /** LoginBean: id, shopId, userTypeId, isFristLogin ("0" = must set a password first), token, names. */
    Object login(Req req) throws ApiError {
        String account = req.need("account");
        String password = req.str("password");
        Store.User u = store.user(account);
        if (u == null) {
            throw new ApiError("账号不存在");
        }
        if (u.writtenOff) {
            throw new ApiError("该账号已注销");
        }
        if (password == null || !password.equals(u.password)) {
            throw new ApiError("密码错误");
        }
        JSONObject c = Views.obj();
        c.put("id", String.valueOf(u.id));
        c.put("shopId", String.valueOf(u.shopId));
        c.put("userTypeId", u.userTypeId);
        c.put("isFristLogin", u.isFristLogin);
        c.put("token", store.issueToken(u));
        c.put("name", u.name);
        c.put("shopName", store.shop.shopName);
        c.put("shopImg", store.shop.shopLogo);
        return new Router.Reply(c, "登录成功");
    }

    /** Sets the password of the logged-in user (or of a staff member of the owner's shop); ends first login. */
    Object rebuildPass(Req req) throws ApiError {
        Store.User u = target(req, req.need("userId"));
        String pass = req.str("pass");
        String again = req.str("againpass");
        checkNew(pass);
        if (!pass.equals(again)) {
            throw new ApiError("两次输入的密码不一致");
        }
        u.password = pass;
        u.isFristLogin = "1";
        store.expireTokens(u.id, req.token);
        return new Router.Reply(null, "密码修改成功");
    }

    /** Issues a code for an account (account, phone or email); content = the user's id. */
    Object phoneVerification(Req req) throws ApiError {
        String account = req.need("account");
        Store.User u = store.user(account);
        if (u == null || u.writtenOff) {
            throw new ApiError("该账号未注册");
        }
        String code = store.issueCode(u);
        ShopServer.noteCode(account, u.id, code);
        return new Router.Reply(u.id, "验证码已发送");
    }

    Object confirmCode(Req req) throws ApiError {
        int userId = req.needInt("userId");
        if (!store.confirmCode(userId, req.str("code"))) {
            throw new ApiError("验证码错误或已过期");
        }
        return new Router.Reply(null, "验证成功");
    }

    /** New password after a confirmed code, or for the logged-in user (or the owner's staff). */
    Object updateUserPassword(Req req) throws ApiError {
        String id = req.str("id");
        Store.User u = id == null ? null : store.userById(Req.toInt(id, "id", 0));
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        boolean allowed = req.user != null && mayChange(req.user, u);
        if (!allowed && !store.takeConfirmed(u.id)) {
            throw new ApiError("请先验证验证码");
        }
        String pass = req.str("pass");
        checkNew(pass);
        u.password = pass;
        store.expireTokens(u.id, req.token);
        return new Router.Reply(null, "密码修改成功");
    }

    /** UpVesion: status 2 when the app is below the minimum version, 1 below the latest, else 0. */
    Object isUpdate(Req req) throws ApiError {
        String version = req.need("version");
        int status = 0;
        if (compare(version, store.minimumVersion) < 0) {
            status = 2;
        } else if (compare(version, store.latestVersion) < 0) {
            status = 1;
        }
        JSONObject c = Views.obj();
        c.put("status", status);
        c.put("content", store.versionContent);
        c.put("android_link", store.versionLink);
        return c;
    }

    private Store.User target(Req req, String userId) throws ApiError {
        Store.User u = store.userById(Req.toInt(userId, "userId", 0));
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        if (!mayChange(req.user, u)) {
            throw new ApiError("无权修改该账号");
        }
        return u;
    }

    /** A user may change their own account; the shop owner (not staff, type 2) those of their shop. */
    static boolean mayChange(Store.User me, Store.User other) {
        return me.id == other.id || (me.userTypeId != 2 && me.shopId == other.shopId);
    }

    private static void checkNew(String pass) throws ApiError {
        if (pass == null || pass.trim().isEmpty()) {
            throw new ApiError("密码不能为空");
        }
        if (pass.length() < 6) {
            throw new ApiError("密码至少6位");
        }
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); text parts compare as text. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            if (p.matches("\\d+") && q.matches("\\d+")) {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } else {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
