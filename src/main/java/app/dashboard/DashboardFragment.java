/*
 * Shows two paged lists, one of service listings and one of payment history, with
 * swipe-to-refresh, and handles the result of a payment screen started elsewhere. onCreateView
 * stores the host activity, context and root view, which most other members read. It attaches
 * scroll listeners and, when a stored user exists, starts the first loads and attaches the
 * adapters. loadServices and loadPayments each build a new Retrofit service, request the current
 * page and pass the reply to ServiceListCallback or PaymentHistoryCallback. Those callbacks read
 * and change the fragment's lists, pages and flags through the static accessors near the end.
 * onRefresh empties both lists, resets paging and reloads, and onActivityResult reports a
 * successful payment to the server or opens the confirmation screen.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ids.ViewIds;
import app.adapters.HistoryAdapter;
import app.adapters.ServicesAdapter;
import app.chat.model.Payment;
import app.chat.model.ServiceBooking;
import app.config.ApiConfig;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.prefs.AppPreferences;

import com.taltadex.htf.activities.PaymentConfirmationActivity;

import app.util.AppUtils;

import app.prefs.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.app.FragmentActivity;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class DashboardFragment extends ServiceListFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cleared in onDestroyView when non-null; nothing in this class fills it.
     */
    public HashMap viewCache;
    /**
     * Set in onCreateView from getActivity(); every read before that throws an
     * uninitialized-property exception instead of returning null.
     */
    public Activity currActivity;
    public Context currContext;
    /**
     * Assigned only in onCreateView, and only when a stored user exists, over the same payments
     * list this fragment holds.
     */
    public HistoryAdapter paymentAdapter;
    /**
     * Page index sent with the payment-history request; onRefresh resets it to 0, and
     * PaymentHistoryCallback treats 0 as the first page, clearing the list before adding rows.
     */
    public int paymentPage;
    /**
     * Its id and dueAmount are read when a payment succeeds: both go into the update request, and
     * PaymentResultCallback passes dueAmount to the confirmation screen.
     */
    public ServiceBooking paymentRequest;
    /**
     * Handed to HistoryAdapter and filled in place by PaymentHistoryCallback, which then notifies
     * the adapter; onRefresh clears it rather than replacing it.
     */
    public ArrayList<Payment> payments;
    public View rootView;
    public ServicesAdapter serviceAdapter;
    /**
     * Page index sent with the service-listing request; onRefresh resets it to 0.
     */
    public int servicePage;
    /**
     * Handed to ServicesAdapter and emptied in place by onRefresh.
     */
    public ArrayList<ServiceBooking> services;

    /**
     * Starts true and is set false by PaymentHistoryCallback on any non-null reply; other classes
     * read and change it only through the static accessors.
     */
    public boolean loadingPayments;

    /**
     * Like loadingPayments, but for the service list; it changes only through
     * access$setLoadingServices$p.
     */
    public boolean loadingServices;

    /**
     * Decides whether the two list loads show a progress dialog; onRefresh sets it false, and only
     * access$setShowProgress$p can set it back.
     */
    public boolean showProgress;

    /**
     * Requests page servicePage of the user's service listings and hands the text reply to
     * ServiceListCallback.
     */
    public final void loadServices() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // HEADERS logs request and response lines with their headers, but not bodies.
        HttpLoggingInterceptor.Level headers = HttpLoggingInterceptor.Level.HEADERS;
        if (headers == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logging.setLevel(headers);
        OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        // Each request gets HeaderInterceptor and 60-second connect and read timeouts; a new
        // client and service are built on every call.
        clientBuilder.addInterceptor(HeaderInterceptor.instance);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        // The scalars converter lets ApiService methods return the raw response body as a String,
        // which the callbacks parse themselves.
        Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiService::class.java)");
        Call<String> call = ((ApiService) service).getMyServiceListings(this.servicePage);
        Activity activity = this.currActivity;
        // Calling this before onCreateView has stored the activity throws here, before any request
        // is sent.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        // showProgress is captured here, so changing it later does not affect this request.
        boolean showDialog = this.showProgress;
        ServiceListCallback callback = new ServiceListCallback(this);
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
        // If checkConnection returns false, nothing is sent, and servicePage and loadingServices
        // keep their values.
        if (UiHelper.instance.checkConnection(activity, this, 4993)) {
            // A progress dialog is created only when showDialog is true; otherwise null is passed
            // with it.
            AppUtils.enqueue(showDialog, showDialog ? UiHelper.instance.createDialog(activity) : null, callback, activity, call);
        }
    }

    /**
     * Same steps as loadServices, but requests page paymentPage of the payment history and uses
     * PaymentHistoryCallback.
     */
    public final void loadPayments() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level headers = HttpLoggingInterceptor.Level.HEADERS;
        if (headers == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logging.setLevel(headers);
        OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        clientBuilder.addInterceptor(HeaderInterceptor.instance);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiService::class.java)");
        Call<String> call = ((ApiService) service).getPaymentHistoryListings(this.paymentPage);
        Activity activity = this.currActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        boolean showDialog = this.showProgress;
        PaymentHistoryCallback callback = new PaymentHistoryCallback(this);
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
        // As in loadServices, a false connection check leaves paymentPage and loadingPayments
        // untouched.
        if (UiHelper.instance.checkConnection(activity, this, 4993)) {
            AppUtils.enqueue(showDialog, showDialog ? UiHelper.instance.createDialog(activity) : null, callback, activity, call);
        }
    }


    /**
     * Both loading flags and showProgress start true. paymentRequest starts as a new ServiceBooking
     * and is never reassigned in this class, so reading its fields never hits null.
     */
    public DashboardFragment() {
        // Both lists are created once here and never reassigned in this class, so the adapters
        // built over them keep seeing the same instances.
        this.payments = new ArrayList();
        this.services = new ArrayList();
        this.loadingServices = true;
        this.loadingPayments = true;
        this.showProgress = true;
        this.paymentRequest = new ServiceBooking();
    }

    /**
     * A result with code -1 (Activity.RESULT_OK) for request 1000 may confirm a payment. A result
     * with code 0 (RESULT_CANCELED) for request 1000 opens the confirmation screen with 2. Every
     * other combination is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentConfirmationActivity.Launcher launcher;
        Activity activity;
        // A RESULT_OK reply with a null Intent throws a NullPointerException below instead of
        // being ignored.
        if (resultCode == -1 && requestCode == 1000) {
            if (data == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The response code and transaction id are logged before any check, so they appear
            // even when the token is missing.
            Log.e("Tag", String.valueOf(data.getStringExtra("pt_response_code")));
            Log.e("Tag", String.valueOf(data.getStringExtra("pt_transaction_id")));
            // With no token extra, the method returns without calling the server and without
            // opening the confirmation screen.
            if (!data.hasExtra("pt_token")) {
                return;
            }
            CharSequence token = data.getStringExtra("pt_token");
            // hasExtra can be true while getStringExtra returns null, for example when the extra
            // is not a String; that case throws here.
            if (token == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // An empty token is ignored the same way as a missing one.
            if (token.length() == 0) {
                return;
            }
            String responseCode = data.getStringExtra("pt_response_code");
            String transactionId = data.getStringExtra("pt_transaction_id");
            // areEqual also accepts a null responseCode, which simply fails the test. Any code
            // other than "100", such as "481", skips the server call and falls through to open the
            // confirmation screen with 2.
            if (Intrinsics.areEqual(responseCode, "100")) {
                String serviceId = this.paymentRequest.id;
                // A missing transaction id throws an IllegalStateException here, before any
                // request is built.
                Intrinsics.checkExpressionValueIsNotNull(transactionId, "transactionID");
                String amount = this.paymentRequest.dueAmount;
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                HttpLoggingInterceptor.Level headers = HttpLoggingInterceptor.Level.HEADERS;
                if (headers == null) {
                    throw new NullPointerException("level == null. Use Level.NONE instead.");
                }
                logging.setLevel(headers);
                OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), logging);
                clientBuilder.addInterceptor(HeaderInterceptor.instance);
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
                Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
                Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiService::class.java)");
                // Reports the payment using the booking id and due amount held in paymentRequest
                // together with the returned transaction id.
                Call<String> call = ((ApiService) service).updateServicePayment(serviceId, amount, transactionId);
                Activity activityForConfirmation = this.currActivity;
                if (activityForConfirmation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                    throw null;
                }
                PaymentResultCallback paymentResultCallback = new PaymentResultCallback(this);
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                }
                // Unlike the list loads, this check passes null instead of the fragment. When it
                // fails, the method returns and no confirmation screen opens.
                if (!UiHelper.instance.checkConnection(activityForConfirmation, null, 4993)) {
                    return;
                }
                // Confirmation always shows a progress dialog, regardless of showProgress.
                AppUtils.enqueue(true, UiHelper.instance.createDialog(activityForConfirmation), paymentResultCallback, activityForConfirmation, call);
                return;
            }
            // A token with a non-"100" code ends up at the same launch as the RESULT_CANCELED
            // branch.
            launcher = PaymentConfirmationActivity.launcher;
            activity = this.currActivity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                throw null;
            }
        } else {
            // Only the pair (RESULT_CANCELED, 1000) gets past this check.
            if (resultCode != 0 || requestCode != 1000) {
                return;
            }
            launcher = PaymentConfirmationActivity.launcher;
            activity = this.currActivity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                throw null;
            }
        }
        // Both fall-through paths open the confirmation screen with 2 and no amount, while a
        // confirmed payment opens it with 1 and the due amount from PaymentResultCallback.
        launcher.start(activity, 2, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflated = inflater.inflate(com.taltadex.htf.R.layout.fragment_dashboard, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "inflater.inflate(R.layou\u2026hboard, container, false)");
        // rootView is stored first because each later step, and the accessors the callbacks use,
        // look up views through it.
        this.rootView = inflated;
        // The fragment must be attached to a host activity by this point; otherwise a
        // NullPointerException is thrown.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.currActivity = hostActivity;
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.currContext = context;
        View rootForRefresh = this.rootView;
        if (rootForRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((SwipeRefreshLayout) rootForRefresh.findViewById(ViewIds.refresh)).setOnRefreshListener(this);
        Activity activityForServiceScroll = this.currActivity;
        if (activityForServiceScroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        LinearLayoutManager serviceScrollManager = new LinearLayoutManager(activityForServiceScroll, LinearLayoutManager.VERTICAL, false);
        View rootForServiceScroll = this.rootView;
        if (rootForServiceScroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((RecyclerView) rootForServiceScroll.findViewById(ViewIds.rvMyServices)).addOnScrollListener(new ServiceDialogScrollListener(this, serviceScrollManager, serviceScrollManager));
        Activity activityForPaymentScroll = this.currActivity;
        if (activityForPaymentScroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        LinearLayoutManager paymentScrollManager = new LinearLayoutManager(activityForPaymentScroll, LinearLayoutManager.VERTICAL, false);
        View rootForPaymentScroll = this.rootView;
        if (rootForPaymentScroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((RecyclerView) rootForPaymentScroll.findViewById(ViewIds.rvPaymentHistory)).addOnScrollListener(new PaymentDialogScrollListener(this, paymentScrollManager, paymentScrollManager));
        Activity activityForPrefs = this.currActivity;
        if (activityForPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        // Without a stored user, no loads start and neither list gets a layout manager or an
        // adapter, so paymentAdapter and serviceAdapter stay unset.
        if (AppPreferences.getInstance(activityForPrefs).getUser() != null) {
            // The loads start before the adapters are assigned below. PaymentHistoryCallback
            // reaches paymentAdapter through an accessor that throws while it is unset, so a reply
            // must not be handled before that assignment.
            loadPayments();
            loadServices();
            Activity activityForPaymentLayout = this.currActivity;
            if (activityForPaymentLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                throw null;
            }
            LinearLayoutManager paymentLayoutManager = new LinearLayoutManager(activityForPaymentLayout, LinearLayoutManager.VERTICAL, false);
            View rootForPaymentLayout = this.rootView;
            if (rootForPaymentLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            RecyclerView rvPaymentHistoryForLayout = rootForPaymentLayout.findViewById(ViewIds.rvPaymentHistory);
            Intrinsics.checkExpressionValueIsNotNull(rvPaymentHistoryForLayout, "rootView.rvPaymentHistory");
            // Unlike the dialog listener above, this layout manager is the one the payment list
            // actually uses.
            rvPaymentHistoryForLayout.setLayoutManager(paymentLayoutManager);
            Activity activityForPaymentAdapter = this.currActivity;
            if (activityForPaymentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                throw null;
            }
            this.paymentAdapter = new HistoryAdapter(activityForPaymentAdapter, this.payments);
            View rootForPaymentAdapter = this.rootView;
            if (rootForPaymentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            RecyclerView rvPaymentHistoryForAdapter = rootForPaymentAdapter.findViewById(ViewIds.rvPaymentHistory);
            Intrinsics.checkExpressionValueIsNotNull(rvPaymentHistoryForAdapter, "rootView.rvPaymentHistory");
            HistoryAdapter historyAdapter = this.paymentAdapter;
            if (historyAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            rvPaymentHistoryForAdapter.setAdapter(historyAdapter);
            View rootForPaymentNesting = this.rootView;
            if (rootForPaymentNesting == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            RecyclerView rvPaymentHistoryForNesting = rootForPaymentNesting.findViewById(ViewIds.rvPaymentHistory);
            Intrinsics.checkExpressionValueIsNotNull(rvPaymentHistoryForNesting, "rootView.rvPaymentHistory");
            // The list stops dispatching nested scroll events, so a scrolling parent does not take
            // part in its scrolling.
            rvPaymentHistoryForNesting.setNestedScrollingEnabled(false);
            View rootForPaymentQuietScroll = this.rootView;
            if (rootForPaymentQuietScroll == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            ((RecyclerView) rootForPaymentQuietScroll.findViewById(ViewIds.rvPaymentHistory)).addOnScrollListener(new PaymentQuietScrollListener(this, paymentLayoutManager, paymentLayoutManager));
            Activity activityForServiceLayout = this.currActivity;
            if (activityForServiceLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                throw null;
            }
            LinearLayoutManager serviceLayoutManager = new LinearLayoutManager(activityForServiceLayout, LinearLayoutManager.VERTICAL, false);
            View rootForServiceLayout = this.rootView;
            if (rootForServiceLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            RecyclerView rvMyServicesForLayout = rootForServiceLayout.findViewById(ViewIds.rvMyServices);
            Intrinsics.checkExpressionValueIsNotNull(rvMyServicesForLayout, "rootView.rvMyServices");
            rvMyServicesForLayout.setLayoutManager(serviceLayoutManager);
            Activity activityForServiceAdapter = this.currActivity;
            if (activityForServiceAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                throw null;
            }
            // ServicesAdapter receives the fragment as well as the list, unlike HistoryAdapter.
            this.serviceAdapter = new ServicesAdapter(activityForServiceAdapter, this.services, this);
            View rootForServiceAdapter = this.rootView;
            if (rootForServiceAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            RecyclerView rvMyServicesForAdapter = rootForServiceAdapter.findViewById(ViewIds.rvMyServices);
            Intrinsics.checkExpressionValueIsNotNull(rvMyServicesForAdapter, "rootView.rvMyServices");
            ServicesAdapter servicesAdapter = this.serviceAdapter;
            if (servicesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
                throw null;
            }
            rvMyServicesForAdapter.setAdapter(servicesAdapter);
            View rootForServiceNesting = this.rootView;
            if (rootForServiceNesting == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            RecyclerView rvMyServicesForNesting = rootForServiceNesting.findViewById(ViewIds.rvMyServices);
            Intrinsics.checkExpressionValueIsNotNull(rvMyServicesForNesting, "rootView.rvMyServices");
            rvMyServicesForNesting.setNestedScrollingEnabled(false);
            View rootForServiceQuietScroll = this.rootView;
            if (rootForServiceQuietScroll == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            ((RecyclerView) rootForServiceQuietScroll.findViewById(ViewIds.rvMyServices)).addOnScrollListener(new ServiceQuietScrollListener(this, serviceLayoutManager, serviceLayoutManager));
        }
        View result = this.rootView;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return result;
    }

    /**
     * These static accessors let the callbacks and scroll listeners start loads and read or set
     * paging state. Getters for activity, context, root view and adapters throw while those are
     * unset, and the others return the field as it is.
     */
    public static final void access$loadServices(DashboardFragment fragment) {
        fragment.loadServices();
    }

    public static final void access$setServicePage$p(DashboardFragment fragment, int servicePage) {
        fragment.servicePage = servicePage;
    }

    public static final void access$setLoadingServices$p(DashboardFragment fragment, boolean loadingServices) {
        fragment.loadingServices = loadingServices;
    }

    public static final void access$loadPayments(DashboardFragment fragment) {
        fragment.loadPayments();
    }

    public static final void access$setPaymentPage$p(DashboardFragment fragment, int paymentPage) {
        fragment.paymentPage = paymentPage;
    }

    public static final void access$setLoadingPayments$p(DashboardFragment fragment, boolean loadingPayments) {
        fragment.loadingPayments = loadingPayments;
    }

    /**
     * Throws when no stored user existed at view creation, since the adapter is then never built.
     */
    public static final HistoryAdapter access$getPaymentAdapter$p(DashboardFragment fragment) {
        HistoryAdapter historyAdapter = fragment.paymentAdapter;
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return historyAdapter;
    }

    public static final void access$setShowProgress$p(DashboardFragment fragment, boolean showProgress) {
        fragment.showProgress = showProgress;
    }

    public static final ArrayList access$getPayments$p(DashboardFragment fragment) {
        return fragment.payments;
    }

    public static final ArrayList access$getServices$p(DashboardFragment fragment) {
        return fragment.services;
    }

    /**
     * Throws until onCreateView has run; PaymentResultCallback uses it to start the confirmation
     * screen.
     */
    public static final Activity access$getActivity$p(DashboardFragment fragment) {
        Activity activity = fragment.currActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        return activity;
    }

    public static final Context access$getContext$p(DashboardFragment fragment) {
        Context context = fragment.currContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currContext");
            throw null;
        }
        return context;
    }

    /**
     * Returns the shared booking itself, so a caller that changes its fields changes the
     * fragment's copy.
     */
    public static final ServiceBooking access$getPaymentRequest$p(DashboardFragment fragment) {
        return fragment.paymentRequest;
    }

    public static final int access$getServicePage$p(DashboardFragment fragment) {
        return fragment.servicePage;
    }

    public static final int access$getPaymentPage$p(DashboardFragment fragment) {
        return fragment.paymentPage;
    }

    public static final View access$getRootView$p(DashboardFragment fragment) {
        View view = fragment.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return view;
    }

    public static final ServicesAdapter access$getServiceAdapter$p(DashboardFragment fragment) {
        ServicesAdapter servicesAdapter = fragment.serviceAdapter;
        if (servicesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
            throw null;
        }
        return servicesAdapter;
    }

    public static final boolean access$isLoadingServices$p(DashboardFragment fragment) {
        return fragment.loadingServices;
    }

    public static final boolean access$isLoadingPayments$p(DashboardFragment fragment) {
        return fragment.loadingPayments;
    }

    @Override
    public void onRefresh() {
        // Both lists are emptied in place so the existing adapters show the change. This relies on
        // onCreateView having created both adapters, which needs a stored user.
        this.services.clear();
        this.payments.clear();
        // The lists show the emptied state at once, and the payment list's paging listener starts
        // over from the first page.
        this.serviceAdapter.notifyDataSetChanged();
        this.paymentAdapter.notifyDataSetChanged();
        // With showProgress false, the reloads show no progress dialog; the swipe spinner shows
        // instead. PaymentHistoryCallback stops that spinner on a page-0 reply.
        this.showProgress = false;
        // Resetting both pages to 0 makes PaymentHistoryCallback treat the next reply as a first
        // page.
        this.servicePage = 0;
        this.paymentPage = 0;
        // Both reloads read showProgress, which is now false, so neither creates a dialog.
        loadServices();
        loadPayments();
    }
}
