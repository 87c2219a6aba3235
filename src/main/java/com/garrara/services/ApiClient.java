package com.garrara.services;

import a.aa;
import a.ac;
import a.c_2;
import a.u;
import a.x;

import android.content.Context;

import c.m;

import com.garrara.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Lazily builds one shared client. The first caller's context is kept for the cache directory and
 * network checks.
 */
public class ApiClient {

    private static m client;
    private static Context appContext;

    public static m getClient(Context context) {

        if (client == null) {
            appContext = context;

            client = new m.a_2()
                    .a("http://api.example")
                    .a(createHttpClient())
                    .a(c.a.a.a_2.a())
                    .a();
        }
        return client;
    }

    /**
     * Builds an HTTP client with a disk cache that serves cached responses when offline.
     */
    private static x createHttpClient() {

        File httpCacheDirectory = new File(appContext.getCacheDir(), "cache_file");
        // 20 * 1024 * 1024 = 20 MiB of disk cache.
        c_2 cache = new c_2(httpCacheDirectory, 20 * 1024 * 1024);

        x.a_2 builder = new
                x.a_2();

        builder.a(cache);


        builder.a().add(new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                String CACHE_CONTROL = "Cache-Control";
                aa originalRequest = chain.a();
                // 2419200 s is 28 days. Online, responses stay fresh that long. Offline, only
                // cached copies up to 28 days stale are used.
                String cacheHeaderValue = AppUtils.isNetworkAvailable(appContext) ?
                        "public, max-age=2419200"
                        : "public, only-if-cached, max-stale=" + 2419200;
                aa request = originalRequest.e()
                        .a(originalRequest.b(), originalRequest.d())
                        .a();
                ac originalResponse = chain.a(request);
                return originalResponse.i().b("Pragma").b(CACHE_CONTROL).a(CACHE_CONTROL, cacheHeaderValue).a();
            }
        });

        // Same rewrite as above, registered a second time; keep both identical.
        builder.b().add(new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                String CACHE_CONTROL = "Cache-Control";
                aa originalRequest = chain.a();
                String cacheHeaderValue = AppUtils.isNetworkAvailable(appContext) ?
                        "public, max-age=2419200"
                        : "public, only-if-cached, max-stale=" + 2419200;
                aa request = originalRequest.e()
                        .a(originalRequest.b(), originalRequest.d())
                        .a();
                ac originalResponse = chain.a(request);
                return originalResponse.i().b("Pragma").b(CACHE_CONTROL).a(CACHE_CONTROL, cacheHeaderValue).a();
            }
        });

        // 60 minutes, so each timeout is one hour.
        int timeout = 60;
        builder.b(timeout, TimeUnit.MINUTES);
        builder.a(timeout, TimeUnit.MINUTES);

        x okClient = builder.c();

        return okClient;
    }
}
