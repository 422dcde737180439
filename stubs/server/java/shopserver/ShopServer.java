// Stand-in for the shop's server (stubs/server): an HTTP server on a loopback port that answers the paths of the
// app's ApiStores with the envelope {"code":0,"msg":"...","content":...}. Started in-process by the tests and the
// start runner (ShopServer.start(0)), or on its own: java shopserver.ShopServer [port].
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    /** Path under "api/" where uploaded files are served back (GET, no token). */
    public static final String FILES = "files/";

    private final Store store;
    private final Router router = new Router();
    private HttpServer http;
    private ExecutorService pool;
    private String url;
    private final boolean verbose = Boolean.getBoolean("onefox.server.verbose");

    public ShopServer(Store store) {
        this.store = store;
        new AuthApi(store).register(router);
        new SaleApi(store).register(router);
        new ReturnApi(store).register(router);
        new StockApi(store).register(router);
        new FileApi(store).register(router);
        new SkuApi(store).register(router);
        new LabelApi(store).register(router);
        new MemberApi(store).register(router);
        new ReportApi(store).register(router);
        new ShopApi(store).register(router);
        new HardwareApi(store).register(router);
    }

    /** Starts a stand-in with the class path's seed on 127.0.0.1 (port 0: a free one). */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(Store.fromClassPath());
        s.listen(port);
        return s;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The base url the app's paths are relative to, ending in "api/". */
    public String url() {
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** The last verification code issued (phoneVerification) for an account, phone, email or user id. */
    public String verificationCode(String accountOrUserId) {
        return store.verificationCode(accountOrUserId);
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            int at = raw.indexOf("/api/");
            if (at < 0) {
                send(ex, 404, envelope(404, "接口不存在", null));
                return;
            }
            String path = raw.substring(at + "/api/".length());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith(FILES)) {
                serveFile(ex, path.substring(FILES.length()));
                return;
            }
            Router.Route route = router.find(path);
            if (route == null) {
                log(ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, envelope(404, "接口不存在: " + path, null));
                return;
            }
            Req req = new Req(ex.getRequestMethod(), path, url);
            req.parseQuery(ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) {
                token = token.substring("Bearer ".length());
            }
            req.token = token == null ? null : token.trim();
            JSONObject answer;
            synchronized (store) {
                try {
                    req.parseBody(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                    req.user = store.userByToken(req.token);
                    if (!route.open && req.user == null) {
                        throw new ApiError(ApiError.TOKEN, "登录已失效，请重新登录");
                    }
                    Object out = route.handler.handle(req);
                    if (out instanceof Router.Reply) {
                        answer = envelope(0, ((Router.Reply) out).msg, ((Router.Reply) out).content);
                    } else {
                        answer = envelope(0, "成功", out);
                    }
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
            }
            log(ex.getRequestMethod() + " " + path + " " + req.params + (req.json == null ? "" : " " + req.json)
                    + " -> " + answer.toJSONString());
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务异常：" + e, null));
        }
    }

    private void serveFile(HttpExchange ex, String id) throws IOException {
        Store.Upload up;
        synchronized (store) {
            up = store.uploads.get(id);
        }
        if (up == null) {
            send(ex, 404, envelope(404, "文件不存在", null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", up.contentType == null ? "application/octet-stream" : up.contentType);
        ex.sendResponseHeaders(200, up.data.length);
        OutputStream out = ex.getResponseBody();
        out.write(up.data);
        out.close();
    }

    private static JSONObject envelope(int code, String msg, Object content) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("content", content);
        return o;
    }

    private static void send(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] b = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private void log(String line) {
        if (verbose) {
            System.out.println("[shop server] " + line);
        }
    }

    /** Writes a verification code where a run can read it, when -Donefox.server.codes=FILE is set. */
    static void noteCode(String account, int userId, String code) {
        String file = System.getProperty("onefox.server.codes");
        if (file == null || file.isEmpty()) {
            return;
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            w.write(account + " " + userId + " " + code + "\n");
        } catch (IOException e) {
            System.err.println("[shop server] cannot write " + file + ": " + e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer s = start(port);
        System.out.println(s.url());
        System.out.flush();
    }
}
