// Backend stand-in (not part of the app): the path table of server.StandInServer.
// Area classes register their calls here; StandInServer asks it which handler serves a request.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Router {

    /** A JSON call (generations N, S, H): returns the reply's data, or a {@link Reply}. */
    public interface Call {
        Object handle(Request req) throws Exception;
    }

    /** A page, image or file: writes the whole HTTP answer itself. */
    public interface Raw {
        void handle(Request req, Response res) throws Exception;
    }

    private final Map<String, Call> json = new LinkedHashMap<>();
    private final List<Object[]> jsonPatterns = new ArrayList<>();
    private final Map<String, Call> form = new LinkedHashMap<>();
    private final List<Object[]> raw = new ArrayList<>();

    /**
     * A JSON call (N, S, H); the path is given without a leading slash, e.g. "user/mine/v3".
     * A segment "{name}" matches any one segment, read back with {@link Request#pathParam(String)}.
     */
    public Router json(String path, Call call) {
        String p = Request.normalize(path);
        if (p.contains("{")) {
            jsonPatterns.add(new Object[]{p.split("/"), call});
        } else {
            json.put(p, call);
        }
        return this;
    }

    /** The same JSON handler under several paths (host variants or older names of one call). */
    public Router json(String[] paths, Call call) {
        for (String p : paths) json(p, call);
        return this;
    }

    /** An X (xUtils) form call: fields in, {code,msg,data} out, code 0 = success. */
    public Router form(String path, Call call) {
        form.put(Request.normalize(path), call);
        return this;
    }

    /** A raw handler for every path starting with the prefix (e.g. "oss/", "subject/"); longest prefix wins. */
    public Router raw(String prefix, Raw handler) {
        raw.add(new Object[]{Request.normalize(prefix), handler});
        return this;
    }

    Call jsonCall(Request req) {
        Call c = json.get(req.path);
        if (c != null) return c;
        String[] segs = req.path.split("/");
        for (Object[] e : jsonPatterns) {
            String[] pat = (String[]) e[0];
            if (pat.length != segs.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                    found.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                req.pathParams.putAll(found);
                return (Call) e[1];
            }
        }
        return null;
    }

    Call formCall(String path) {
        return form.get(path);
    }

    Raw rawHandler(String path) {
        Raw best = null;
        int bestLen = -1;
        for (Object[] e : raw) {
            String prefix = (String) e[0];
            if (path.startsWith(prefix) && prefix.length() > bestLen) {
                best = (Raw) e[1];
                bestLen = prefix.length();
            }
        }
        return best;
    }

    /** Every registered path, for debugging ("json:" / "form:" / "raw:" prefixed). */
    public List<String> paths() {
        List<String> all = new ArrayList<>();
        for (String p : json.keySet()) all.add("json:" + p);
        for (Object[] e : jsonPatterns) all.add("json:" + String.join("/", (String[]) e[0]));
        for (String p : form.keySet()) all.add("form:" + p);
        for (Object[] e : raw) all.add("raw:" + e[0]);
        return all;
    }
}
