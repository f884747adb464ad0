/*
 * Shows the user's notifications in a paged RecyclerView with pull-to-refresh, swipe-to-delete and
 * a clear-all action. The notifications list is the same instance the adapter renders, so any
 * change to it needs an adapter notify. loadNotifications fetches the page in page whenever the
 * screen resumes with a stored user and after a refresh resets paging. The replies go to the
 * callback objects built with this activity. Each request builds its own OkHttp client and
 * Retrofit service. The static methods at the end read or set page, hasMore and showProgress, and
 * return the list, adapter and contexts from outside this class.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.ids.ViewIds;
import app.callbacks.LocalizedActivity;
import app.callbacks.NotificationDeleteCallback;
import app.callbacks.NotificationSwipeCallback;
import app.callbacks.NotificationListCallback;
import app.callbacks.NotificationScrollListener;
import app.callbacks.ClearNotificationsListener;
import app.callbacks.DismissListener;
import app.callbacks.NotificationsLoadCallback;
import app.adapters.NotificationsAdapter;
import app.chat.model.Announcement;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.prefs.AppPreferences;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.prefs.UiHelper;

public final class NotificationActivity extends LocalizedActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Maps view ids to views, filled lazily by findCachedView.
     */
    public HashMap viewCache;

    public Activity activity = this;
    public Context context = this;
    /**
     * This list instance is handed to the adapter in onCreate, so the adapter shows whatever it
     * holds after a notify.
     */
    public ArrayList<Announcement> notifications = new ArrayList<>();
    public NotificationsAdapter adapter;
    /**
     * Page number sent with each listing request. It starts at 0 and is reset to 0 by onRefresh;
     * other changes come only through setPage.
     */
    public int page;
    /**
     * Written only through setHasMore and read through getHasMore; this class does not check it
     * before loading.
     */
    public boolean hasMore = true;
    /**
     * Decides whether loadNotifications shows a progress dialog. onRefresh sets it to false and
     * nothing here sets it back, so only setShowProgress turns it on again.
     */
    public boolean showProgress = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_notification);

        AppUtils.setText((TextView) findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.notifications);

        ((TextView) findCachedView(ViewIds.tvClearAll)).setVisibility(View.VISIBLE);
        ((SwipeRefreshLayout) findCachedView(ViewIds.refresh)).setOnRefreshListener(this);
        // This same layout manager lays out the list and is handed to the scroll listener, so the
        // listener sees the positions the list actually uses.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ((RecyclerView) findCachedView(ViewIds.recycler)).setLayoutManager(layoutManager);
        adapter = new NotificationsAdapter(activity, notifications);
        ((RecyclerView) findCachedView(ViewIds.recycler)).setAdapter(adapter);
        ((RecyclerView) findCachedView(ViewIds.recycler)).addOnScrollListener(new NotificationScrollListener(this, layoutManager, layoutManager));

        // Swipe gestures on the list are routed to NotificationSwipeCallback, which receives this
        // activity.
        new ItemTouchHelper(new NotificationSwipeCallback(this, this))
                .attachToRecyclerView((RecyclerView) findCachedView(ViewIds.recycler));

        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(this);
        ((TextView) findCachedView(ViewIds.tvClearAll)).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared and the adapter notified before reloading, so stale rows vanish at
        // once. Page 0 restarts paging from the beginning.
        notifications.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        showProgress = false;
        loadNotifications();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including the first after onCreate. It loads the current page
        // without clearing the list, and does nothing while preferences hold no user.
        if (AppPreferences.getInstance(activity).getUser() != null)
            loadNotifications();
    }

    /**
     * Builds a fresh client for each call: headers-only logging, HeaderInterceptor, and 60-second
     * connect and read timeouts. It then builds a Retrofit service with a scalars converter, so
     * the reply arrives as a raw String.
     */
    public final void loadNotifications() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers only: the bodies carry the session's personal data.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder client = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        client.addInterceptor(HeaderInterceptor.instance);
        client.connectTimeout(60L, TimeUnit.SECONDS);
        client.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient httpClient = AppUtils.buildClient(client, 60L, TimeUnit.SECONDS, client);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        // Registers the converter, attaches the client and creates the API service
        ApiService apiService = (ApiService) AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, httpClient, ApiService.class);
        Call<String> call = apiService.getNotificationListings(page);
        // Copies the flag at request time so the enqueue flag and the dialog choice below agree.
        boolean showProgress = this.showProgress;
        NotificationListCallback callback = new NotificationListCallback(this);
        // The request is sent only when checkConnection passes. Otherwise nothing is enqueued and
        // the callback never runs.
        if (UiHelper.instance.checkConnection(activity, null, 4993)) {
            AppUtils.enqueue(
                    showProgress,
                    showProgress ? UiHelper.instance.createDialog(activity) : null,
                    callback,
                    activity,
                    call
            );
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvClearAll:
                // Confirmation is asked only when rows exist. ClearNotificationsListener gets this
                // activity to act on Yes, while No goes to the shared DismissListener.
                if (notifications.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage(getString(R.string.do_you_want_delete_all_notifications));
                    builder.setPositiveButton(getString(R.string.yes), new ClearNotificationsListener(this));
                    builder.setNegativeButton(getString(R.string.no), DismissListener.INSTANCE);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (notifications.size() == 0) {
                    UiHelper.instance.showMessage(activity, getString(R.string.notification_list_is_empty), false);
                }
                break;
        }
    }

    // Shows the empty view and closes the screen once no notifications are left
    public static final void showEmptyState(NotificationActivity notificationActivity) {
        // With rows still present it does nothing. Otherwise the empty view is set up just before
        // the activity is finished.
        if (notificationActivity.notifications.size() == 0) {
            LinearLayout llEmpty = (LinearLayout) notificationActivity.findCachedView(ViewIds.ll_empty);
            llEmpty.setVisibility(View.VISIBLE);
            AppUtils.setText((TextView) notificationActivity.findCachedView(ViewIds.tv_empty), "tv_empty", notificationActivity, R.string.data_not_found);
            ((TextView) notificationActivity.findCachedView(ViewIds.tv_empty)).setTextColor(ContextCompat.getColor(notificationActivity.context, R.color.colorWhite));

            notificationActivity.activity.finish();
        }
    }

    /**
     * Same lazy lookup as in the other screens; a missing view is stored as null and looked up
     * again next time.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Deletes the item identified by notificationId and always shows a progress dialog. The position is passed
     * through to the delete callback.
     */
    public final void deleteNotification(final int position, String notificationId) {
        // The client and service are built exactly as in loadNotifications.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder client = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        client.addInterceptor(HeaderInterceptor.instance);
        client.connectTimeout(60L, TimeUnit.SECONDS);
        client.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient httpClient = AppUtils.buildClient(client, 60L, TimeUnit.SECONDS, client);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        // Registers the converter, attaches the client and creates the API service
        ApiService apiService = (ApiService) AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, httpClient, ApiService.class);
        // Only the id reaches the server; the position stays with NotificationDeleteCallback so
        // the reply can be matched to that row.
        Call<String> call = apiService.deleteNotification(notificationId);
        NotificationDeleteCallback callback = new NotificationDeleteCallback(this, position);
        if (UiHelper.instance.checkConnection(activity, null, 4993)) {
            AppUtils.enqueue(
                    true,
                    UiHelper.instance.createDialog(activity),
                    callback,
                    activity,
                    call
            );
        }
    }

    /**
     * Always shows a progress dialog, unlike loadNotifications, which follows showProgress. The
     * request deletes all of the notifications.
     */
    public final void clearNotifications() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder client = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        client.addInterceptor(HeaderInterceptor.instance);
        client.connectTimeout(60L, TimeUnit.SECONDS);
        client.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient httpClient = AppUtils.buildClient(client, 60L, TimeUnit.SECONDS, client);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        // Registers the converter, attaches the client and creates the API service
        ApiService apiService = (ApiService) AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, httpClient, ApiService.class);
        // This uses the same endpoint as single deletion with an empty id. The reply goes to
        // NotificationsLoadCallback, not the delete callback.
        Call<String> call = apiService.deleteNotification("");
        NotificationsLoadCallback callback = new NotificationsLoadCallback(this);
        if (UiHelper.instance.checkConnection(activity, null, 4993)) {
            AppUtils.enqueue(
                    true,
                    UiHelper.instance.createDialog(activity),
                    callback,
                    activity,
                    call
            );
        }
    }

    /**
     * The static methods from here on only forward to an instance method or read or write a public
     * field, with no extra checks.
     */
    public static final void clearAll(NotificationActivity notificationActivity) {
        notificationActivity.clearNotifications();
    }

    /**
     * Only assigns the page; nothing is fetched until loadNotifications or loadPage runs.
     */
    public static final void setPage(NotificationActivity notificationActivity, int page) {
        notificationActivity.page = page;
    }

    public static final void deleteNotificationAt(NotificationActivity notificationActivity, int position, String notificationId) {
        notificationActivity.deleteNotification(position, notificationId);
    }

    public static final void setHasMore(NotificationActivity notificationActivity, boolean hasMore) {
        notificationActivity.hasMore = hasMore;
    }

    /**
     * Loads with the current page and showProgress values, whatever they are at that moment.
     */
    public static final void loadPage(NotificationActivity notificationActivity) {
        notificationActivity.loadNotifications();
    }

    public static final void setShowProgress(NotificationActivity notificationActivity, boolean showProgress) {
        notificationActivity.showProgress = showProgress;
    }

    /**
     * With NEW_TASK and CLEAR_TOP, activities above an existing NotificationActivity in the task
     * are removed instead of stacking a second copy.
     */
    public static final void start(Activity currentActivity) {
        if (currentActivity == null) {
            Intrinsics.checkParameterIsNotNull(currentActivity, "currActivity");
        }

        Intent intent = new Intent(currentActivity, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    public static final ArrayList<Announcement> getNotifications(NotificationActivity notificationActivity) {
        return notificationActivity.notifications;
    }

    public static final Activity getActivity(NotificationActivity notificationActivity) {
        return notificationActivity.activity;
    }

    public static final Context getContext(NotificationActivity notificationActivity) {
        return notificationActivity.context;
    }

    public static final NotificationsAdapter getAdapter(NotificationActivity notificationActivity) {
        return notificationActivity.adapter;
    }

    public static final int getPage(NotificationActivity notificationActivity) {
        return notificationActivity.page;
    }

    public static final boolean getHasMore(NotificationActivity notificationActivity) {
        return notificationActivity.hasMore;
    }
}
