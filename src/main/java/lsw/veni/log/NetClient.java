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

    /**
     * Builds the client once. logSwitch only matters on the first call; later calls return the
     * same client whatever they pass.
     */
    OkHttpClient getSingleClient(boolean logSwitch) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .cookieJar(new CookieJar() {     // in-memory cookie store keyed by URL
                        private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Replaces, rather than merges, the cookies stored for this exact URL.
                            cookieStore.put(url, cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            // Lookup is by the exact HttpUrl, so cookies saved for one path or
                            // query are not sent with a request to another URL on the same host.
                            List<Cookie> cookies = cookieStore.get(url);
                            // Returns an empty list rather than null when nothing is stored.
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    });

            // Logging interceptors are added after the header interceptor, so they see requests
            // after it has run.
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
