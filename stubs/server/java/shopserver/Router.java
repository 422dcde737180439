// Stand-in for the shop's server (stubs/server): maps a path under "api/" to the handler of one endpoint.
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Router {

    /** One endpoint: takes the parsed request, returns the envelope's content or throws ApiError. */
    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /** A handler's answer with a message of its own instead of the default "成功". */
    public static class Reply {
        public final Object content;
        public final String msg;

        public Reply(Object content, String msg) {
            this.content = content;
            this.msg = msg;
        }
    }

    static class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** An endpoint that needs a valid login token (path relative to "api/", as in ApiStores). */
    public void add(String path, Handler handler) {
        put(path, handler, false);
    }

    /** An endpoint that answers without a login token. */
    public void open(String path, Handler handler) {
        put(path, handler, true);
    }

    private void put(String path, Handler handler, boolean open) {
        if (routes.containsKey(path)) {
            throw new IllegalStateException("path served twice: " + path);
        }
        routes.put(path, new Route(handler, open));
    }

    Route find(String path) {
        return routes.get(path);
    }

    /** The served paths, for a look at what the stand-in answers. */
    public Iterable<String> paths() {
        return routes.keySet();
    }
}
