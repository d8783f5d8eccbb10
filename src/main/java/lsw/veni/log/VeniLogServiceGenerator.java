/*
 * Builds and caches one Retrofit instance for the log host and hands out service interfaces from
 * it. createService builds it lazily on first use. changeApiBaseUrl swaps the URL and rebuilds at
 * once, so services created earlier keep the old one.
 */
package lsw.veni.log;

import lsw.application.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 处理日志的接口类
 */
public class VeniLogServiceGenerator {
    private static String logBaseUrl = AppConfig.Url.LOG_HOST;
    private static Retrofit retrofit;

    private static void retrofitBuilder() {
        if (logBaseUrl == null) throw new NullPointerException("api base url 为 null");
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory( ScalarsConverterFactory.create() )
                .addConverterFactory( GsonConverterFactory.create() )
                .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                .baseUrl( logBaseUrl );
        retrofit = builder
                .client( NetClient.getInstance().getSingleClient( AppConfig.DEBUG ) )
                .build();
    }

    public static void changeApiBaseUrl(String newLogBaseUrl) {
        logBaseUrl = newLogBaseUrl;
        retrofitBuilder();
    }

    static <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) retrofitBuilder();
        return retrofit.create( serviceClass );
    }
}
