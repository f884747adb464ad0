/*
 * Shows one of three content pages, chosen by the integer "checkCMS" extra that start puts on the
 * intent. Value 1 loads a list into the RecyclerView, while 2 and 3 load a single text into the
 * llCMS container. onCreate sets the title and which container is visible, then builds a Retrofit
 * client for that page's endpoint. If checkConnection passes, it hands the call to
 * AppUtils.enqueue with a callback object that holds this activity. The static methods at the end
 * expose cmsItems and run showContent or setupRecycler for other classes that are given this
 * activity.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.adapters.AboutUsAdapter;
import app.callbacks.CmsContentCallback;
import app.callbacks.CmsContentLoader;
import app.callbacks.CmsListCallback;
import app.callbacks.LocalizedActivity;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.chat.model.LocalizedText;
import app.prefs.AppSession;

import app.util.AppUtils;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.prefs.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener, but the only view it is attached to is the back button, and
 * onClick reacts only to that id.
 */
public final class CMSActivity extends LocalizedActivity implements View.OnClickListener {

    /**
     * Starts as this instance. Each request path copies it into a local, null-checks it, and
     * passes it to checkConnection and enqueue; setupRecycler also passes it to the layout manager
     * and the adapter.
     */
    public Activity activity = this;
    /**
     * Map from view id to View. It stays null until the first findCachedView call creates it.
     */
    public HashMap viewCache;


    /**
     * Backing list given to AboutUsAdapter in setupRecycler. Other classes reach it through
     * getCmsItems.
     */
    public ArrayList<LocalizedText> cmsItems = new ArrayList();
    /**
     * Stays null until setupRecycler assigns it.
     */
    public AboutUsAdapter adapter;

    /**
     * Returns the view for id and calls findViewById only when the cache has no entry. A missing
     * view is stored as null, and get then returns null again, so an id absent from the layout is
     * searched for on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cms);
        // A missing extra reads as 0, which matches no case. The page then makes no request and
        // only the back button gets its listener below the switch.
        switch(this.getIntent().getIntExtra("checkCMS", 0)) {
            case 1: {
                // About-us page: the list RecyclerView is shown and the single-text container
                // llCMS is hidden, the reverse of cases 2 and 3.
                AppUtils.setText((TextView) this.findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.about_us);
                RecyclerView rvAboutUS = (RecyclerView) this.findCachedView(ViewIds.rvAboutUS);
                Intrinsics.checkExpressionValueIsNotNull(rvAboutUS, "rvAboutUS");
                rvAboutUS.setVisibility(View.VISIBLE);
                LinearLayout llCMS = (LinearLayout) this.findCachedView(ViewIds.llCMS);
                Intrinsics.checkExpressionValueIsNotNull(llCMS, "llCMS");
                llCMS.setVisibility(View.GONE);

                // API client with request logging and 60 s timeouts
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // Headers only, so no request or response body reaches the log.
                interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), interceptor);
                clientBuilder.addInterceptor(HeaderInterceptor.instance);
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // With the scalars converter the service methods return Call<String>, so the
                // callback receives the raw response body as a string.
                ScalarsConverterFactory factory = AppUtils.createConverterFactory(retrofitBuilder);
                // createService receives the factory, the builder's converter list and the client,
                // and returns an object that is cast to ApiService. checkExpressionValueIsNotNull
                // throws first if that object is null.
                Object created = AppUtils.createService(factory, "factory == null", retrofitBuilder.converterFactories(), factory, retrofitBuilder, client, ApiService.class);
                Intrinsics.checkExpressionValueIsNotNull(created, "retrofit.create(ApiService::class.java)");
                ApiService service = (ApiService) created;
                Call<String> call = service.getAboutUs();

                Activity activity = this.activity;
                // Both call and activity must be non-null. checkParameterIsNotNull throws for
                // null, so the throw null after it is not reached.
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                }


                if (activity == null) {
                    Intrinsics.checkParameterIsNotNull(activity, "activity");
                    throw null;
                }


                // When checkConnection returns false, nothing is requested. The title and container
                // visibility are already set, so the page stays without content.
                if(UiHelper.instance.checkConnection(activity,null, 4993))
                {
                    // enqueue gets false and a null dialog here. The password screen, by contrast,
                    // passes true and a created dialog. CmsListCallback receives this activity.
                    AppUtils.enqueue(false, null, new CmsListCallback(this), activity, call);
                }
                break;
            }
            // Terms page: same client setup as case 1, but llCMS is visible and the list is
            // hidden. The string result goes to CmsContentLoader.
            case 2: {
                AppUtils.setText((TextView) this.findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.termsConditions);
                RecyclerView rvAboutUS = (RecyclerView) this.findCachedView(ViewIds.rvAboutUS);
                Intrinsics.checkExpressionValueIsNotNull(rvAboutUS, "rvAboutUS");
                rvAboutUS.setVisibility(View.GONE);
                LinearLayout llCMS = (LinearLayout) this.findCachedView(ViewIds.llCMS);
                Intrinsics.checkExpressionValueIsNotNull(llCMS, "llCMS");
                llCMS.setVisibility(View.VISIBLE);

                // API client with request logging and 60 s timeouts
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), interceptor);
                clientBuilder.addInterceptor(HeaderInterceptor.instance);
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                ScalarsConverterFactory factory = AppUtils.createConverterFactory(retrofitBuilder);
                Object created = AppUtils.createService(factory, "factory == null", retrofitBuilder.converterFactories(), factory, retrofitBuilder, client, ApiService.class);
                Intrinsics.checkExpressionValueIsNotNull(created, "retrofit.create(ApiService::class.java)");
                ApiService service = (ApiService) created;
                Call<String> call = service.getTermsConditions();

                Activity activity = this.activity;
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                }


                if (activity == null) {
                    Intrinsics.checkParameterIsNotNull(activity, "activity");
                    throw null;
                }


                if(UiHelper.instance.checkConnection(activity,null, 4993))
                {
                    AppUtils.enqueue(false, null, new CmsContentLoader(this), activity, call);
                }
                break;
            }
            // Privacy page: same layout as case 2. Only the endpoint, getPrivacyPolicy, and the
            // callback class, CmsContentCallback, differ.
            case 3: {
                AppUtils.setText((TextView) this.findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.privacyPolicy);
                RecyclerView rvAboutUS = (RecyclerView) this.findCachedView(ViewIds.rvAboutUS);
                Intrinsics.checkExpressionValueIsNotNull(rvAboutUS, "rvAboutUS");
                rvAboutUS.setVisibility(View.GONE);
                LinearLayout llCMS = (LinearLayout) this.findCachedView(ViewIds.llCMS);
                Intrinsics.checkExpressionValueIsNotNull(llCMS, "llCMS");
                llCMS.setVisibility(View.VISIBLE);

                // API client with request logging and 60 s timeouts
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), interceptor);
                clientBuilder.addInterceptor(HeaderInterceptor.instance);
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                ScalarsConverterFactory factory = AppUtils.createConverterFactory(retrofitBuilder);
                Object created = AppUtils.createService(factory, "factory == null", retrofitBuilder.converterFactories(), factory, retrofitBuilder, client, ApiService.class);
                Intrinsics.checkExpressionValueIsNotNull(created, "retrofit.create(ApiService::class.java)");
                ApiService service = (ApiService) created;
                Call<String> call = service.getPrivacyPolicy();

                Activity activity = this.activity;
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                }


                if (activity == null) {
                    Intrinsics.checkParameterIsNotNull(activity, "activity");
                    throw null;
                }


                if(UiHelper.instance.checkConnection(activity,null, 4993)) {
                    AppUtils.enqueue(false, null, new CmsContentCallback(this), activity, call);
                }
                break;
            }
        }

        ((ImageView) this.findCachedView(ViewIds.ivBack)).setOnClickListener(this);
    }

    /**
     * Fills tvCMSTitle and textView from content, parsing both strings as HTML. The language "ar"
     * selects title and description. Any other value selects enTitle and enDescription, including
     * null, because Intrinsics.areEqual handles a null first argument.
     */
    public final void showContent(LocalizedText content) {
        if (Intrinsics.areEqual(AppSession.instance.getLanguage(), "ar")) {
            // Below API 24 (N) the one-argument fromHtml is used. From N on, the two-argument form
            // with FROM_HTML_MODE_COMPACT is used, which only exists from that level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                TextView tvCMSTitle = (TextView) this.findCachedView(ViewIds.tvCMSTitle);
                Intrinsics.checkExpressionValueIsNotNull(tvCMSTitle, "tvCMSTitle");
                tvCMSTitle.setText(Html.fromHtml(content.title));
                TextView textView = (TextView) this.findCachedView(ViewIds.textView);
                Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
                String description = content.description;
                textView.setText(Html.fromHtml(description));
            } else {
                TextView tvCMSTitle = (TextView) this.findCachedView(ViewIds.tvCMSTitle);
                Intrinsics.checkExpressionValueIsNotNull(tvCMSTitle, "tvCMSTitle");
                tvCMSTitle.setText(Html.fromHtml(content.title, Html.FROM_HTML_MODE_COMPACT));
                TextView textView = (TextView) this.findCachedView(ViewIds.textView);
                Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
                String description = content.description;
                textView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            TextView tvCMSTitle = (TextView) this.findCachedView(ViewIds.tvCMSTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvCMSTitle, "tvCMSTitle");
            tvCMSTitle.setText(Html.fromHtml(content.enTitle));
            TextView textView = (TextView) this.findCachedView(ViewIds.textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            String enDescription = content.enDescription;
            textView.setText(Html.fromHtml(enDescription));
        } else {
            TextView tvCMSTitle = (TextView) this.findCachedView(ViewIds.tvCMSTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvCMSTitle, "tvCMSTitle");
            tvCMSTitle.setText(Html.fromHtml(content.enTitle, Html.FROM_HTML_MODE_COMPACT));
            TextView textView = (TextView) this.findCachedView(ViewIds.textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            String enDescription = content.enDescription;
            textView.setText(Html.fromHtml(enDescription, Html.FROM_HTML_MODE_COMPACT));
        }

    }

    @Override
    public void onClick(View view) {
        // Compares the id against R.id.ivBack; any other id is ignored.
        if (view.getId() == R.id.ivBack) {
            this.onBackPressed();
        }

    }

    /**
     * Entry point for the page. For example, start(a, 3) puts 3 in "checkCMS" and opens the
     * privacy page, while start(a, 0) opens a page that makes no request. A null activity throws
     * before the intent is built.
     */
    public static final void start(Activity currActivity, int checkCms) {
        if (currActivity == null) {
            Intrinsics.checkParameterIsNotNull(currActivity, "currActivity");
            throw null;
        }

        Intent intent = new Intent(currActivity, CMSActivity.class);
        intent.putExtra("checkCMS", checkCms);
        currActivity.startActivity(intent);
    }

    /**
     * Attaches a LinearLayoutManager and a new AboutUsAdapter over cmsItems to rvAboutUS. Each
     * call replaces any earlier adapter.
     */
    public final void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        RecyclerView rvAboutUS = (RecyclerView) this.findCachedView(ViewIds.rvAboutUS);
        Intrinsics.checkExpressionValueIsNotNull(rvAboutUS, "rvAboutUS");
        rvAboutUS.setLayoutManager(linearLayoutManager);
        this.adapter = new AboutUsAdapter(this.activity, this.cmsItems);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.rvAboutUS);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvAboutUS");
        AboutUsAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            recyclerView.setAdapter(currentAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    /**
     * Static bridges that let a class holding this activity read cmsItems or run showContent and
     * setupRecycler on it.
     */
    public static final ArrayList getCmsItems(CMSActivity activity) {
        return activity.cmsItems;
    }

    public static final void showContentFor(CMSActivity activity, LocalizedText content) {
        activity.showContent(content);
    }

    public static final void setupRecyclerFor(CMSActivity activity) {
        activity.setupRecycler();
    }
}
