/*
 * Shows a paged list of chat history entries with pull-to-refresh. onCreate wires a
 * LinearLayoutManager, a ChatListingAdapter over chats, a scroll listener and a back-button
 * listener. onResume and onRefresh call loadChats, which requests the page number held in page and
 * gives the string reply to ChatListingResponseHandler. page, hasMore, chats and the adapter are
 * shared state that any class holding this activity can read or change through the public static
 * accessors at the end.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ViewIds;
import app.adapters.ChatListingAdapter;
import app.callbacks.ChatListingBackClickListener;
import app.callbacks.ChatListingResponseHandler;
import app.callbacks.ChatListingScrollListener;
import app.callbacks.LocalizedActivity;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.chat.model.SupportTicket;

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
 * Implements OnRefreshListener so that the swipe layout, given this activity in onCreate, calls
 * onRefresh.
 */
public final class ChatListingActivity extends LocalizedActivity implements SwipeRefreshLayout.OnRefreshListener {

    public Activity      activity       = this;
    public HashMap       viewCache;
    public ChatListingAdapter adapter;
    /**
     * Page number sent to getChatHistoryListings. It starts at 0 and onRefresh resets it to 0;
     * otherwise, in this class, only setPage changes it.
     */
    public int                      page;
    /**
     * List given to the adapter in onCreate. onRefresh clears it and notifies the adapter before
     * reloading.
     */
    public ArrayList<SupportTicket> chats = new ArrayList();
    /**
     * Starts true. In this class only setHasMore changes it.
     */
    public boolean hasMore = true;

    /**
     * Sets the first argument to enqueue and decides whether a dialog is created. It starts
     * true.
     */
    public boolean showProgress = true;

    /**
     * Opens the chat history (Home's menu chat row).
     */
    public static void start(Activity currActivity) {
        currActivity.startActivity(new Intent(currActivity, ChatListingActivity.class));
    }

    /**
     * Lazy id-to-view cache: findViewById runs only on a miss, and an id with no view is stored as
     * null, so it is searched for again on each call.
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
        this.setContentView(R.layout.activity_notification);
        AppUtils.setText((TextView) this.findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.chat);
        ((SwipeRefreshLayout) this.findCachedView(ViewIds.refresh)).setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        final RecyclerView recycler = (RecyclerView) this.findCachedView(ViewIds.recycler);
        Intrinsics.checkExpressionValueIsNotNull(recycler, "recycler");
        recycler.setLayoutManager(layoutManager);
        // The adapter must be created before the scroll listener is added and before getAdapter is
        // used; getAdapter throws while it is null.
        this.adapter = new ChatListingAdapter(this.activity, this.chats);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler");

        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            recyclerView.setAdapter(this.adapter);
            // The scroll listener receives this activity and the same layout manager twice, as its
            // second and third arguments.
            recycler.addOnScrollListener(new ChatListingScrollListener(this, layoutManager, layoutManager));
            ((ImageView) this.findCachedView(ViewIds.ivBack)).setOnClickListener(new ChatListingBackClickListener(this));
        }
    }

    /**
     * Builds a fresh client on every call and requests the current value of page. Nothing in this
     * method changes page, so the next page requested depends on setPage.
     */
    public final void loadChats() {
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
        Call<String> call = service.getChatHistoryListings(page);

        Activity activity = this.activity;
        // showProgress is read once into a local, so it decides both the first enqueue argument
        // and whether a dialog is created for this call.
        boolean showProgress = this.showProgress;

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
            // When showProgress is false, null is passed instead of a dialog.
            AppUtils.enqueue(showProgress, showProgress ? UiHelper.instance.createDialog(this.activity) : null, new ChatListingResponseHandler(this), this.activity, call);
        }
    }

    /**
     * Clears the list and resets page to 0 before loading, so the list rebuilds from the first
     * page. showProgress is set false, and nothing in this class sets it back to true, so every
     * later load also runs without a dialog.
     */
    @Override
    public void onRefresh() {
        chats.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        showProgress = false;
        loadChats();
    }

    /**
     * onResume also calls loadChats, so the first load happens here after onCreate, and every
     * return to the screen requests the current page again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadChats();
    }

    /**
     * Static accessors that read or write page, hasMore, chats and the adapter, or run loadChats,
     * on the given instance.
     */
    public static final void loadChats(ChatListingActivity activity) {
        activity.loadChats();
    }

    public static final void setPage(ChatListingActivity activity, int page) {
        activity.page = page;
    }

    public static final void setHasMore(ChatListingActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
    }

    public static final ChatListingAdapter getAdapter(ChatListingActivity activity) {
        ChatListingAdapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        return adapter;
    }

    public static final ArrayList getChats(ChatListingActivity activity) {
        return activity.chats;
    }

    public static final int getPage(ChatListingActivity activity) {
        return activity.page;
    }

    public static final boolean getHasMore(ChatListingActivity activity) {
        return activity.hasMore;
    }
}
