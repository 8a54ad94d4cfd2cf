// Small stand-in for the baselib library (com.example.tomasyb.baselib) written for this project.
package com.example.tomasyb.baselib.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static OkHttpClient client;

    /** Service whose bodies are read as JSON by Gson; the map's entries go with every request. */
    public static <T> T getApiService(Class<T> service, String baseUrl, Map<String, String> map) {
        return create(service, baseUrl, map, GsonConverterFactory.create());
    }

    /** Same, with bodies read as plain strings. */
    public static <T> T getApiService2(Class<T> service, String baseUrl, Map<String, String> map) {
        return create(service, baseUrl, map, new StringConverterFactory());
    }

    private static <T> T create(Class<T> service, String baseUrl, final Map<String, String> map, Converter.Factory factory) {
        if (client == null) {
            // the default proxy selector follows http.proxyHost / http.proxyPort
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl.Builder url = request.url().newBuilder();
                    for (Map.Entry<String, String> e : map.entrySet()) {
                        url.addQueryParameter(e.getKey(), e.getValue());
                    }
                    return chain.proceed(request.newBuilder().url(url.build()).build());
                }
            }).build();
        }
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(factory).build().create(service);
    }
}
