package com.evvarel.android.core.data.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services that read JSON with Gson and answer with RxJava 2 types.
 */
public class ServiceGenerator {
    /**
     * When set, this system property replaces the base URL, e.g. to point the app at the API
     * stand-in on this machine.
     */
    public static final String BASE_URL_PROPERTY = "zoomer.api.url";

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
