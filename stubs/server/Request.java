// Backend stand-in (not part of the app): one parsed request as the area handlers see it.
// JSON bodies are unwrapped from the client envelopes (HeaderInterceptor / S BaseModel: the call's
// parameters sit in "data" next to device keys); X form and multipart posts become fields and files.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Request {

    private static final List<String> DEVICE_KEYS = Arrays.asList("appType", "versionCode", "versionName",
            "appVersion", "deviceModel", "deviceId", "platform", "platformVersion", "clientCodeLS");

    public final String method;
    /** Path without leading slash, query or duplicate slashes, e.g. "buyer/item/1001/detail/v1". */
    public final String path;
    public final Map<String, String> headers;
    public final Map<String, String> query;
    public final byte[] body;
    public final String contentType;
    /** Form fields (X posts, urlencoded or multipart); empty for JSON calls. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** Uploaded files of a multipart post, by field name; a repeated name keeps each file (name, name#2, ...). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The call's parameters after unwrapping; {} for an empty or non-object body. */
    public final JsonObject params;
    /** The parsed body as sent (before unwrapping), or null when it is not JSON. */
    public final JsonElement rawJson;
    /** Values of "{name}" path segments of the matched pattern. */
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    final Store store;

    Request(Store store, String method, String rawPath, Map<String, String> headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.headers = headers;
        this.body = body == null ? new byte[0] : body;
        String ct = headers.get("content-type");
        this.contentType = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        int q = rawPath.indexOf('?');
        this.query = new LinkedHashMap<>();
        if (q >= 0) {
            parseUrlEncoded(rawPath.substring(q + 1), query);
            rawPath = rawPath.substring(0, q);
        }
        this.path = normalize(rawPath);
        JsonElement parsed = null;
        JsonObject p = new JsonObject();
        if (isMultipart()) {
            parseMultipart();
        } else if (isForm()) {
            parseUrlEncoded(new String(this.body, StandardCharsets.UTF_8), fields);
        } else if (this.body.length > 0) {
            try {
                parsed = new JsonParser().parse(new String(this.body, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                parsed = null;
            }
            p = unwrap(parsed);
        }
        this.rawJson = parsed;
        this.params = p;
    }

    /** Drops a leading slash and the query, collapses duplicate slashes. */
    public static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    /** Peels the device envelope(s) off: the parameters are in "data" when device keys sit beside it. */
    static JsonObject unwrap(JsonElement e) {
        if (e == null || !e.isJsonObject()) return new JsonObject();
        JsonObject o = e.getAsJsonObject();
        for (int depth = 0; depth < 3; depth++) {
            boolean wrapper = false;
            for (String k : DEVICE_KEYS) {
                if (o.has(k)) wrapper = true;
            }
            if (!wrapper) return o;
            JsonElement d = o.get("data");
            if (d != null && d.isJsonPrimitive() && d.getAsJsonPrimitive().isString()) {
                try {
                    d = new JsonParser().parse(d.getAsString()); // data sent as JSON text
                } catch (RuntimeException notJson) {
                    d = null;
                }
            }
            if (d == null || !d.isJsonObject()) return new JsonObject();
            o = d.getAsJsonObject();
        }
        return o;
    }

    /** True when the body is an S BaseModel (it carries "clientCodeLS"), for paths S shares with H. */
    public boolean isS() {
        return rawJson != null && rawJson.isJsonObject() && rawJson.getAsJsonObject().has("clientCodeLS");
    }

    /** True for X posts (urlencoded or multipart); JSON generations send application/json. */
    public boolean isForm() {
        return contentType.startsWith("application/x-www-form-urlencoded") || isMultipart();
    }

    public boolean isMultipart() {
        return contentType.startsWith("multipart/");
    }

    // ---- parameters (JSON params, then form fields, then the query string) ----

    public boolean has(String name) {
        return (params.has(name) && !params.get(name).isJsonNull()) || fields.containsKey(name) || query.containsKey(name);
    }

    /** A parameter as text: numbers without a trailing ".0", arrays/objects as JSON; null when absent. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e != null && !e.isJsonNull()) return text(e);
        if (fields.containsKey(name)) return fields.get(name);
        return query.get(name);
    }

    public String str(String name, String def) {
        String s = str(name);
        return s == null ? def : s;
    }

    public long lng(String name, long def) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return new BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int intv(String name, int def) {
        return (int) lng(name, def);
    }

    public double dbl(String name, double def) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean bool(String name, boolean def) {
        String s = str(name);
        if (s == null) return def;
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A list parameter: a JSON array, or comma-separated text; empty when absent. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = params.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) out.add(text(x));
            }
            return out;
        }
        String s = str(name);
        if (s != null) {
            for (String part : s.split(",")) {
                if (!part.trim().isEmpty()) out.add(part.trim());
            }
        }
        return out;
    }

    public List<Long> longs(String name) {
        List<Long> out = new ArrayList<>();
        for (String s : list(name)) {
            try {
                out.add(new BigDecimal(s).longValue());
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    public JsonArray array(String name) {
        JsonElement e = params.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject object(String name) {
        JsonElement e = params.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The parameters read into a class with Gson (JSON calls). */
    public <T> T as(Class<T> type) {
        return new Gson().fromJson(params, type);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    // ---- session ----

    /** The login token: header "token" (N/S/H), else the form/JSON field "token" (X). */
    public String token() {
        String t = header("token");
        if (t == null || t.isEmpty()) t = str("token");
        return t == null ? "" : t;
    }

    /** The logged-in user, or null. */
    public Store.User userOrNull() {
        return store.userByToken(token());
    }

    /** The logged-in user; otherwise the call ends with the login-expired code (-117; X: -1). */
    public Store.User user() {
        Store.User u = userOrNull();
        if (u == null) throw Reply.needLogin();
        return u;
    }

    public Store store() {
        return store;
    }

    // ---- helpers ----

    static String text(JsonElement e) {
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                BigDecimal d = p.getAsBigDecimal();
                try {
                    return d.toBigIntegerExact().toString();
                } catch (ArithmeticException notWhole) {
                    return d.toPlainString();
                }
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart() {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = headers.get("content-type").substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = attr(partHeaders, "name");
            String filename = attr(partHeaders, "filename");
            if (name != null) {
                if (filename != null) {
                    String key = name;
                    for (int n = 2; files.containsKey(key); n++) key = name + "#" + n;
                    files.put(key, data);
                } else {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String partHeaders, String key) {
        int i = partHeaders.indexOf(" " + key + "=\"");
        if (i < 0) i = partHeaders.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        int e = partHeaders.indexOf('"', s);
        return e < 0 ? null : partHeaders.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
