package c.f.a.api;

import c.d.c.p;

import f.I;

import h.w;
import h.y;

public class ApiClient {

    public static w retrofit;

    /**
     * Builds a new client on each call and stores it in retrofit, replacing any earlier instance.
     */
    public static w buildClient() {
        I.a_2 builder = new I.a_2();

        I client = new I(builder);
        w.a_2 retrofitBuilder = new w.a_2();
        retrofitBuilder.a("https://www.paytabs.com");
        p gson = new p();
        h.a.a.a_2 gsonConverterFactory = new h.a.a.a_2(gson);
        y.a(gsonConverterFactory, "factory == null");
        retrofitBuilder.d.add(gsonConverterFactory);
        retrofitBuilder.a(client);
        retrofit = retrofitBuilder.a();
        return retrofit;
    }
}
