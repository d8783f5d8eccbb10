/*
 * Keeps one shared OkHttpClient for the log package. getSingleClient builds it on the first call
 * with a header interceptor and an in-memory cookie jar, plus HTTP logging interceptors when
 * logSwitch is true. Every later call returns that same client, so logSwitch only takes effect on
 * the first call.
 */
package lsw.veni.log;

import com.fenbelix.network.interceptor.HeaderInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

class NetClient {

    private NetClient() {
    }

    private static NetClient instance = new NetClient();

    public static NetClient getInstance() {
        return instance;
    }

    private OkHttpClient okHttpClient;

    OkHttpClient getSingleClient(boolean logSwitch) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .cookieJar(new CookieJar() {     // in-memory cookie store keyed by URL
                        // Nothing here is written to disk, so stored cookies last only as long as
                        // this client object.
                        private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Each response replaces the list kept for its exact URL. Cookies set
                            // by different URLs therefore build up as separate entries; for
                            // example, a login page and a profile page each keep their own list,
                            // and loadForRequest searches all of them.
                            cookieStore.put(url, cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            // Sends every stored cookie whose domain and path match the request URL.
                            List<Cookie> cookies = new ArrayList<>();
                            for (List<Cookie> stored : cookieStore.values()) {
                                for (Cookie cookie : stored) {
                                    if (cookie.matches(url)) {
                                        cookies.add(cookie);
                                    }
                                }
                            }
                            return cookies;
                        }
                    });

            if (logSwitch) {
                HttpLoggingInterceptor loggingBasic = new HttpLoggingInterceptor();
                loggingBasic.setLevel(HttpLoggingInterceptor.Level.BASIC);

                HttpLoggingInterceptor loggingHeaders = new HttpLoggingInterceptor();
                loggingBasic.setLevel(HttpLoggingInterceptor.Level.HEADERS);

                HttpLoggingInterceptor loggingBody = new HttpLoggingInterceptor();
                loggingBasic.setLevel(HttpLoggingInterceptor.Level.BODY);

                builder.addInterceptor(loggingBasic)
                        .addInterceptor(loggingHeaders)
                        .addInterceptor(loggingBody);
            }

            okHttpClient = builder.build();
        }

        return okHttpClient;
    }

}
