/*
 * Runs the start-up screen. onCreate goes full screen, starts Crashlytics, sets the layout and
 * requests the country list, then asks Firebase for the instance id and starts a background thread
 * running SplashProgressRunnable. Each of these helpers receives this activity, and the static
 * accessors let code outside the class reach its handler, progress counter and activity field and
 * call registerDevice. registerDevice sends the push token on its own client, and getItems returns
 * the country list field.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import app.callbacks.EmptyResponseHandler;
import app.callbacks.SplashFcmTokenListener;
import app.callbacks.LocalizedActivity;
import app.callbacks.SplashProgressRunnable;
import app.callbacks.SplashResponseHandler;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.config.RequestParams;
import app.chat.model.Country;
import app.prefs.AppSession;

import com.google.firebase.iid.FirebaseInstanceId;
import com.taltadex.htf.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.prefs.UiHelper;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class SplashActivity extends LocalizedActivity {
    public HashMap viewCache;
    /**
     * Created with the activity on the main thread, so its messages run on the main looper;
     * getHandler exposes it to other code.
     */
    public Handler handler = new Handler();
    /**
     * Starts at 0 and is read and written in this class only through getProgress and setProgress.
     */
    public int progress;
    public Activity activity = this;
    /**
     * Starts empty and nothing here adds to it; getItems returns this same list, so changes made
     * through it show in the field.
     */
    public ArrayList<Country> items = new ArrayList<>();

    public final ArrayList<Country> getItems() {
        return this.items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Crashlytics is set up before the layout, the network calls and the thread start below.
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        this.setContentView(R.layout.activity_splash);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers only, so the device id and push token do not reach the log.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        clientBuilder.addInterceptor(HeaderInterceptor.instance);
        // All three timeout settings, including the one in buildClient, use 60
        // seconds.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
        ApiService api = (ApiService) service;
        // Country list request; SplashResponseHandler receives the result.
        Call<String> call = api.getCountries();
        Activity activity = this.activity;
        SplashResponseHandler responseHandler = new SplashResponseHandler(this);
        boolean connected = UiHelper.instance.checkConnection(activity, null, 4993);
        // Like every request here, the call is sent only when checkConnection with code
        // 4993 returns true.
        if (connected) {
            // Passes false and no dialog, unlike the reset screen's save, which passes true with
            // one.
            AppUtils.enqueue(false, null, responseHandler, activity, call);
        }

        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        // Runs right after the countries call is enqueued; both finish asynchronously, so their
        // order of completion is not fixed, and the progress thread starts alongside them.
        instanceId.getInstanceId().addOnCompleteListener(new SplashFcmTokenListener(this));
        (new Thread(new SplashProgressRunnable(this))).start();
    }



    /**
     * Sends the device id, device type and push token. It builds its own client at HEADERS logging
     * level, separate from the one in onCreate.
     */
    public final void registerDevice(String pushToken) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        clientBuilder.addInterceptor(HeaderInterceptor.instance);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
        ApiService api = (ApiService) service;
        // The params are device id, platform and push token; the call runs only when
        // checkConnection returns true, and EmptyResponseHandler takes the response.
        String deviceId = AppSession.getDeviceId();
        Call<String> call = api.updateFcmToken(RequestParams.fcmTokenParams(deviceId, AppSession.getPlatform(), pushToken));
        Activity activity = this.activity;
        EmptyResponseHandler responseHandler = new EmptyResponseHandler();
        boolean connected = UiHelper.instance.checkConnection(activity, null, 4993);
        if (connected) {
            AppUtils.enqueue(false, null, responseHandler, activity, call);
        }
    }



    // Looks a view up once and keeps it by id for later calls.
    public View findCachedView(int id) {
        // Same caching as in ResetPasswordActivity: the map is made on the first call, and null
        // lookups are retried.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    public static final Activity getActivity(SplashActivity instance) {
        return instance.activity;
    }

    public static final void setProgress(SplashActivity instance, int progress) {
        instance.progress = progress;
    }

    /**
     * Static wrapper, so code holding only the instance can trigger registerDevice with a token.
     */
    public static final void callRegisterDevice(SplashActivity instance, String pushToken) {
        instance.registerDevice(pushToken);
    }

    /**
     * Returns the main-thread Handler created along with the activity.
     */
    public static final Handler getHandler(SplashActivity instance) {
        return instance.handler;
    }

    public static final int getProgress(SplashActivity instance) {
        return instance.progress;
    }
}
