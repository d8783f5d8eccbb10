// Backend stand-in (not part of the app): a small working replacement of the app's backend for runs
// and tests on this machine. Plain JDK HTTP server (com.sun.net.httpserver) and Gson, an in-memory
// Store seeded with a small data set; every call does its work on the store (api.md is the contract).
//
// What it does for every request:
//  - ignores the Host header (the app's *.example hosts are rewritten to this server), serves all
//    paths on one listener, collapses duplicate slashes and drops a leading slash;
//  - unwraps the request envelopes (N/H HeaderInterceptor, S BaseModel: parameters in "data"), reads
//    X form and multipart posts into fields and files;
//  - where a path exists both as an X form call and a JSON call (user/login, home/index ...), a form or
//    multipart Content-Type picks the X handler, anything else the JSON one;
//  - answers JSON calls with {code,message,token,data} (200 = success; N/S ignore "token", H needs it)
//    and X calls with {code,msg,data} (0 = success); a call that needs a login and has no valid token
//    gets -117 (X: -1);
//  - unknown paths get HTTP 404 and a line on stderr ("[stand-in] no handler ...").
//
// HOW TO ADD AN AREA (cart, orders, pay, demands, mine ...):
//  1. Write stubs/server/<Name>Api.java in package server, starting with the one-line "Backend
//     stand-in" comment, as:  public class CartApi implements Area {
//         public void register(Router r, Store s) {
//             r.json("cart/list/v2", req -> { Store.User u = req.user(); ... return data; });  // N/S/H
//             r.form("cart/cart-list", req -> ...);        // X form call (snake_case data)
//             r.raw("some/prefix/", (req, res) -> res.html(...));  // pages, files
//         } }
//     It is found and registered by itself (every class of package server implementing Area, with a
//     public no-arg constructor): no other file needs an edit.
//  2. In a handler: req.str/lng/intv/dbl/list/longs/object/array/as(Class) read the (unwrapped)
//     parameters; req.user() gives the logged-in user or ends the call with the login-expired code;
//     return the reply data (maps from J.map/J.list, beans, JsonElements), or Reply.ok(msg, data) /
//     Reply.code(code, msg[, data]); throw Reply.fail(code, msg) to stop anywhere.
//  3. State: use the Store's shared data (users, shops, items, cart rows ...), and keep an area's own
//     state in store.ext(MyState.class, MyState::new). Images: store.url("img/<anything>.png") is
//     served as a small generated PNG (PageApi).
//
// Use: new StandInServer(0).start(); baseUrl() -> "http://127.0.0.1:PORT/"; store() for tests; stop().
// Standalone: java -cp <classes>:gson.jar server.StandInServer [port]   (default 8080).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class StandInServer {

    private final int requestedPort;
    private final Store store = new Store();
    private final Router router = new Router();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private ExecutorService pool;
    private volatile boolean verbose = Boolean.getBoolean("lsw.server.log");

    /** A server for the port (0 = a free port); call start(). */
    public StandInServer(int port) {
        this.requestedPort = port;
        for (Area area : findAreas()) {
            area.register(router, store);
        }
    }

    public synchronized StandInServer start() throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        store.baseUrl = baseUrl();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http == null ? requestedPort : http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** "METHOD path" of every request served so far, oldest first (tests may check what the app asked). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Prints every request and reply to stderr (also: -Dlsw.server.log=true). */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    // ------------------------------------------------------------------ serving

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            java.net.URI uri = ex.getRequestURI();
            String rawPath = uri.getRawPath() == null ? "/" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                rawPath = "//" + uri.getRawAuthority() + rawPath; // "//trade/cancel" reads as authority "trade"
            }
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
            String q = uri.getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            Request req = new Request(store, ex.getRequestMethod(), q == null ? path : path + "?" + q, headers, body);
            synchronized (calls) {
                calls.add(req.method + " " + req.path);
                if (calls.size() > 2000) calls.remove(0);
            }
            Response res = dispatch(req);
            if (verbose) {
                System.err.println("[stand-in] " + req.method + " " + req.path + " " + req.params + req.fields
                        + " -> " + res.status + " " + new String(res.body, 0, Math.min(res.body.length, 400), StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            if ("HEAD".equals(req.method)) {
                ex.sendResponseHeaders(res.status, -1);
            } else {
                ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
                if (res.body.length > 0) {
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(res.body);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] msg = ("stand-in error: " + t).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, msg.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(msg);
            }
        } finally {
            ex.close();
        }
    }

    private Response dispatch(Request req) throws Exception {
        Router.Call json = router.jsonCall(req);
        Router.Call form = router.formCall(req.path);
        if (req.isForm() && form != null) return call(req, form, true);
        if (json != null) return call(req, json, false);
        if (form != null) return call(req, form, true);
        Router.Raw raw = router.rawHandler(req.path);
        Response res = new Response();
        if (raw != null) {
            raw.handle(req, res);
            return res;
        }
        System.err.println("[stand-in] no handler: " + req.method + " " + req.path
                + (req.isForm() ? " (form)" : "") + " " + req.params + req.fields);
        return res.notFound();
    }

    private Response call(Request req, Router.Call call, boolean x) {
        Reply reply;
        try {
            Object out = call.handle(req);
            reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
        } catch (Reply.Fail f) {
            reply = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.code(500, "服务器错误: " + e);
        }
        return new Response().text("application/json; charset=utf-8", x ? reply.formEnvelope() : reply.jsonEnvelope());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ area discovery

    /** Every class of package server implementing Area, in name order. */
    private static List<Area> findAreas() {
        List<String> names = new ArrayList<>();
        ClassLoader loader = StandInServer.class.getClassLoader();
        try {
            Enumeration<URL> dirs = loader.getResources("server");
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    if (files != null) {
                        for (String f : files) {
                            if (f.endsWith(".class") && !f.contains("$")) names.add(f.substring(0, f.length() - 6));
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith("server/") && n.endsWith(".class") && !n.contains("$") && n.indexOf('/', 7) < 0) {
                            names.add(n.substring(7, n.length() - 6));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in: cannot list package server", e);
        }
        Collections.sort(names);
        List<Area> areas = new ArrayList<>();
        for (String n : new java.util.LinkedHashSet<>(names)) {
            try {
                Class<?> c = Class.forName("server." + n, false, loader);
                if (Area.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                    areas.add((Area) c.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                System.err.println("[stand-in] area " + n + " not loaded: " + e);
            }
        }
        return areas;
    }

    // ------------------------------------------------------------------ standalone

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(port).start();
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
