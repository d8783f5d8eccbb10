/*
 * Interceptor built once from a system property. Each request whose host ends in ".example" has
 * its URL rebuilt with the configured scheme, host and port; every other request passes through
 * unchanged.
 */
package lsw.data.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the fixed *.example hosts of the older calls to the server that the setting "lsw.server"
 * names, keeping path and query.
 */
public class ServerHostInterceptor implements Interceptor {

    private final HttpUrl server;

    private ServerHostInterceptor(HttpUrl server) {
        this.server = server;
    }

    /**
     * Null when the setting names no server.
     */
    public static ServerHostInterceptor fromSetting() {
        // When the property is unset or does not parse, HttpUrl.parse returns null.
        HttpUrl server = HttpUrl.parse(System.getProperty("lsw.server", ""));
        return server == null ? null : new ServerHostInterceptor(server);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (url.host().endsWith(".example")) {
            // Only scheme, host and port change, so path, query and headers carry over. port()
            // gives the scheme's default when the setting names no port.
            url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
