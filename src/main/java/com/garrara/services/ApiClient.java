/*
 * Lazily builds one process-wide Retrofit instance for the lyrics service, with Gson converting
 * JSON and an OkHttp client handling transport. getClient keeps the first context it receives and
 * builds the client once; later calls return the same instance whatever context they pass.
 * createHttpClient needs appContext already set, which getClient does just before calling it. Both
 * interceptors rewrite the response Cache-Control header according to network availability at
 * request time. The cache therefore stores replies for up to 2419200 seconds, which is 28 days.
 */
package com.garrara.services;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.garrara.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static Retrofit client;
    /**
     * Holds the first caller's context; it supplies the cache directory and the connectivity
     * checks inside both interceptors.
     */
    private static Context appContext;

    public static Retrofit getClient(Context context) {

        // Only the first call builds the client, so the first context passed is the one that is
        // kept.
        if (client == null) {
            appContext = context;

            client = new Retrofit.Builder()
                    .baseUrl("http://api.example")
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return client;
    }

    /**
     * Builds an HTTP client with a disk cache that serves cached responses when offline.
     */
    private static OkHttpClient createHttpClient() {

        File httpCacheDirectory = new File(appContext.getCacheDir(), "cache_file");
        // The cache size is 20 * 1024 * 1024 = 20,971,520 bytes, in a "cache_file" folder under
        // the app's cache directory.
        Cache cache = new Cache(httpCacheDirectory, 20 * 1024 * 1024);

        OkHttpClient.Builder builder = new
                OkHttpClient.Builder();

        builder.cache(cache);


        // As an application interceptor, this runs once per call, including calls answered from
        // the cache.
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                String CACHE_CONTROL = "Cache-Control";
                Request originalRequest = chain.request();
                // When online, responses may be reused for 28 days. When offline, the header asks
                // for cached data only and accepts entries up to 28 days stale.
                String cacheHeaderValue = AppUtils.isNetworkAvailable(appContext) ?
                        "public, max-age=2419200"
                        : "public, only-if-cached, max-stale=" + 2419200;
                // The rebuilt request keeps the same method and body, so it reaches the chain
                // unchanged.
                Request request = originalRequest.newBuilder()
                        .method(originalRequest.method(), originalRequest.body())
                        .build();
                Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder().removeHeader("Pragma").removeHeader(CACHE_CONTROL).header(CACHE_CONTROL, cacheHeaderValue).build();
            }
        });

        // A network interceptor runs only when a request actually goes to the network, and its
        // rewritten header is what the cache sees when it stores the response.
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                String CACHE_CONTROL = "Cache-Control";
                Request originalRequest = chain.request();
                String cacheHeaderValue = AppUtils.isNetworkAvailable(appContext) ?
                        "public, max-age=2419200"
                        : "public, only-if-cached, max-stale=" + 2419200;
                Request request = originalRequest.newBuilder()
                        .method(originalRequest.method(), originalRequest.body())
                        .build();
                Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder().removeHeader("Pragma").removeHeader(CACHE_CONTROL).header(CACHE_CONTROL, cacheHeaderValue).build();
            }
        });

        // The unit is minutes, so read and connect timeouts are each one hour.
        int timeout = 60;
        builder.readTimeout(timeout, TimeUnit.MINUTES);
        builder.connectTimeout(timeout, TimeUnit.MINUTES);

        return builder.build();
    }
}
