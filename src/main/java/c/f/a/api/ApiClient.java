/*
 * Builds a Retrofit instance that converts JSON with Gson over a default OkHttp client; the
 * payment requests create their endpoint interfaces from it.
 */
package c.f.a.api;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.config.ApiConfig;

public class ApiClient {

    public static Retrofit retrofit;

    /**
     * Each call builds a new client and overwrites the shared static field. References taken
     * earlier keep the older instance.
     */
    public static Retrofit buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is whatever ApiConfig.host returns for this default host.
        retrofitBuilder.baseUrl(ApiConfig.host("https://www.paytabs.com"));
        Gson gson = new Gson();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(gsonConverterFactory);
        retrofitBuilder.client(client);
        retrofit = retrofitBuilder.build();
        return retrofit;
    }
}
