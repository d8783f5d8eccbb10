/*
 * Builds and holds one shared Retrofit for the configured API host, with scalar and Gson
 * converters, an RxJava call adapter and the client from NetClient. createService builds it lazily
 * on first use, and changeApiBaseUrl rebuilds it against a new host.
 */
package lsw.data;

import lsw.application.AppConfig;
import lsw.data.net.NetClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressWarnings("all")
public class ApiServiceGenerator {

    private ApiServiceGenerator() {
    }

    private static Retrofit retrofit;
    private static String apiBaseUrl = AppConfig.Url.API_HOST;

    private static void retrofitBuilder(){
        // Fails fast when the base URL is null, for example after changeApiBaseUrl(null).
        if (apiBaseUrl == null) {
            throw new NullPointerException("api base url 为 null");
        }
        // Retrofit tries converters in the order they are added, and Gson accepts any type, so
        // scalars is registered first to keep String and primitive bodies as plain values.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(apiBaseUrl);

        retrofit = builder.client(NetClient.getInstance()
                .getSingleClient(AppConfig.DEBUG,AppConfig.OPEN_DEBUG,AppConfig.HTTPS_CER_STATUS))
                .build();
    }


    public static void changeApiBaseUrl(String newApiBaseUrl) {
        apiBaseUrl = newApiBaseUrl;
        // Services created before this call still use the old Retrofit and the old host. Only
        // later createService calls see the change.
        retrofitBuilder();
    }


    public static <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) {
            retrofitBuilder();
        }
        return retrofit.create(serviceClass);
    }
}
