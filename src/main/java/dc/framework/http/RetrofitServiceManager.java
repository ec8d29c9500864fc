/*
 * Builds one shared Retrofit instance and creates API interface implementations from it. The
 * private constructor runs once, when SingletonHolder is first loaded by getInstance. It wires an
 * OkHttp client with 10-second connect, write and read timeouts, a header interceptor and a
 * logging interceptor to an RxJava call adapter on new threads, Gson conversion and the base URL
 * in AppConfig.HttpUrlConfig.server_url.
 */
package dc.framework.http;

import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 服务管理类
 */
public class RetrofitServiceManager {

    private static final int DEFAULT_TIME_OUT = 10;
    private static final int DEFAULT_READ_TIME_OUT = 10;
    private static final int DEFAULT_WRITE_TIME_OUT = 10;

    private Retrofit mRetrofit;
    /**
     * Set only here, so getLogInterceptor always picks BODY level, which logs full request and
     * response bodies.
     */
    private Boolean debug = true;

    private RetrofitServiceManager() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);

        // Interceptors run in the order added, so this one runs ahead of the logger; User-Agent
        // comes from the http.agent system property.
        builder.addInterceptor(new HttpCommonInterceptor.Builder()
                .addHeaderParams("User-Agent", System.getProperty("http.agent"))
                .addHeaderParams("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .build());

        builder.addInterceptor(getLogInterceptor());

        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppConfig.HttpUrlConfig.server_url)
                .build();
    }

    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Retrofit builds the implementation from the interface's annotations, bound to this client
     * and base URL.
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

    private HttpLoggingInterceptor getLogInterceptor() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if (debug) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        return logging;
    }
}
