/*
 * Singleton that builds one OkHttpClient lazily and hands back the same instance on every later
 * call. The arguments matter only on the first call. Cookies live in memory, grouped per host, for
 * as long as that client exists.
 */
package lsw.data.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 数据接口使用的 OkHttpClient
 */
public class NetClient {

    private static final NetClient instance = new NetClient();

    private OkHttpClient okHttpClient;

    private NetClient() {
    }

    public static NetClient getInstance() {
        return instance;
    }

    /**
     * Built once; the client is shared by Retrofit and OkHttpUtil. The app ships no certificate to
     * pin, so httpsCerStatus keeps the platform's default certificate checks. The debug interceptor
     * is always added and records only while AppConfig.OPEN_DEBUG is on, which the debug panel sets
     * after this client is built; openDebug is not read.
     */
    public OkHttpClient getSingleClient(boolean logSwitch, boolean openDebug, boolean httpsCerStatus) {
        // Only the first call builds the client; the arguments of any later call have no effect.
        if (okHttpClient == null) {
            // Application interceptors run in the order added: headers first, then the host
            // rewrite, then the debug interceptor, and body logging last, so the log shows the
            // final headers and host.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .cookieJar(new CookieJar() {
                        // Keyed by host name only and held in memory, so the cookies are lost when
                        // the process ends.
                        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // New cookies replace stored ones that have the same name, domain and
                            // path; all others are kept. Example: with a and b stored, a response
                            // that sets b and c leaves a, the new b, and c.
                            List<Cookie> merged = new ArrayList<>();
                            List<Cookie> stored = cookieStore.get(url.host());
                            if (stored != null) {
                                for (Cookie old : stored) {
                                    if (!isReplaced(old, cookies)) {
                                        merged.add(old);
                                    }
                                }
                            }
                            merged.addAll(cookies);
                            cookieStore.put(url.host(), merged);
                        }

                        private boolean isReplaced(Cookie old, List<Cookie> cookies) {
                            for (Cookie c : cookies) {
                                if (c.name().equals(old.name()) && c.domain().equals(old.domain())
                                        && c.path().equals(old.path())) {
                                    return true;
                                }
                            }
                            return false;
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            // Returns the stored list itself, or a new empty list for a host not
                            // seen before.
                            List<Cookie> cookies = cookieStore.get(url.host());
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    });
            // Added only when the lsw.server setting parses as a URL.
            ServerHostInterceptor serverHost = ServerHostInterceptor.fromSetting();
            if (serverHost != null) {
                builder.addInterceptor(serverHost);
            }
            builder.addInterceptor(new DebugInterceptor());
            // Level BODY logs the headers and full body of every request and response.
            if (logSwitch) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
