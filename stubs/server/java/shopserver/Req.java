// Stand-in for the shop's server (stubs/server): one parsed request (query, form fields, JSON body, multipart parts).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

    /** One part of a multipart body. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] data;
    }

    public final String method;
    /** Path relative to "api/", e.g. "auth/jwt/token". */
    public final String path;
    /** Base url of the server, ending in "api/". */
    public final String baseUrl;
    /** Query parameters and form fields together. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    /** The JSON body, when the request sent one. */
    public JSONObject json;
    /** The logged-in user; null on open endpoints called without a token. */
    public Store.User user;
    public String token;

    Req(String method, String path, String baseUrl) {
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
    }

    void parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    void parseBody(String contentType, byte[] body) throws ApiError {
        if (body == null || body.length == 0) {
            return;
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/json")) {
            Object parsed;
            try {
                parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiError("请求数据格式错误");
            }
            if (parsed instanceof JSONObject) {
                json = (JSONObject) parsed;
            } else {
                throw new ApiError("请求数据格式错误");
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(contentType, body);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String contentType, byte[] body) throws ApiError {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new ApiError("上传数据格式错误");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) {
                break;
            }
            int dataEnd = next - 2; // the CRLF before the delimiter
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.name != null) {
                if (part.fileName == null && part.contentType == null) {
                    params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else {
                    parts.put(part.name, part);
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        String key = " " + name + "=\"";
        int i = line.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = line.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length();
        int e = line.indexOf('"', s);
        return e < 0 ? line.substring(s) : line.substring(s, e);
    }

    private static int skipLine(byte[] b, int from) {
        int i = from;
        while (i < b.length && b[i] != '\n') {
            i++;
        }
        return i + 1;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- reading parameters ----

    /** A form field or query parameter; null when missing. */
    public String str(String name) {
        return params.get(name);
    }

    /** A form field or query parameter that must be there and not be empty. */
    public String need(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError("缺少参数" + name);
        }
        return v.trim();
    }

    public int intv(String name, int def) throws ApiError {
        return toInt(params.get(name), name, def);
    }

    public int needInt(String name) throws ApiError {
        return toInt(need(name), name, 0);
    }

    static int toInt(String v, String name, int def) throws ApiError {
        if (v == null || v.trim().isEmpty() || "null".equals(v.trim())) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("参数" + name + "格式错误");
        }
    }

    /** The JSON body, which this endpoint needs. */
    public JSONObject body() throws ApiError {
        if (json == null) {
            throw new ApiError("缺少请求数据");
        }
        return json;
    }

    /** An array of the JSON body; an empty one when missing. */
    public JSONArray array(String name) throws ApiError {
        Object v = body().get(name);
        if (v == null) {
            return new JSONArray();
        }
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        throw new ApiError("参数" + name + "格式错误");
    }

    /** The shop the logged-in user belongs to. */
    public int shopId() {
        return user == null ? 0 : user.shopId;
    }
}
