/*
 * Shows a paged list of portfolio services in a RecyclerView inside a NestedScrollView, with
 * pull-to-refresh. onCreateView ties the RecyclerView to the shared items list through
 * PortfolioAdapter, then fills items from AppPreferences.getPortfolio() or, when nothing is
 * stored, calls loadPortfolio for page 0. loadPortfolio sets loading, shows the refresh spinner on
 * page 0 or the load-more footer on later pages, and sends a Retrofit request whose reply goes to
 * PortfolioLoadCallback. PortfolioScrollListener raises page and reloads through the static
 * accessors, and onRefresh resets to page 0; the loading flag keeps the scroll listener from
 * asking for another page while it is set.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltadex.htf.R;

import app.ids.ViewIds;
import app.adapters.PortfolioAdapter;
import app.chat.model.ServiceDetail;
import app.config.ApiService;
import app.config.HeaderInterceptor;
import app.prefs.AppPreferences;
import app.prefs.UiHelper;

import app.util.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class PortfolioFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onCreateView over items; getAdapter and onRefresh depend on it being set.
     */
    public PortfolioAdapter adapter;
    /**
     * When true, loadPortfolio also shows a progress dialog during the request; onRefresh turns it
     * off.
     */
    public boolean showProgress = true;
    public Activity activity;
    /**
     * True from the start of loadPortfolio until the request is known not to go out, or until
     * another class clears it through setLoading; PortfolioScrollListener asks for no page while
     * it is set.
     */
    public boolean loading;
    /**
     * Backing list shared with the adapter, so changes here appear once the adapter is notified.
     */
    public ArrayList<ServiceDetail> items = new ArrayList<>();
    /**
     * Page number sent to getPortfolioListings; it starts at 0, and 0 also selects the refresh
     * spinner over the footer.
     */
    public int page;
    public View rootView;
    public HashMap viewCache;

    /**
     * Requests page this.page of portfolio listings and shows the matching loading indicator; the
     * reply goes to a PortfolioLoadCallback built on this fragment.
     */
    public final void loadPortfolio() {
        // Stays 1 when the request is handed to AppUtils.enqueue and becomes 0 when the connection
        // check fails.
        int started = 1;
        // Page 0 is a full reload, so the pull-to-refresh spinner shows; any later page shows the
        // load_more footer at the end of the list instead.
        if (this.page == 0) {
            View view = this.rootView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            SwipeRefreshLayout refresh = view.findViewById(ViewIds.refresh);
            Intrinsics.checkExpressionValueIsNotNull(refresh, "rootView.refresh");
            refresh.setRefreshing(true);
        } else {
            View view = this.rootView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            LinearLayout loadMore = view.findViewById(ViewIds.load_more);
            Intrinsics.checkExpressionValueIsNotNull(loadMore, "rootView.load_more");
            loadMore.setVisibility(View.VISIBLE);
        }
        // Set before sending; undone below when no request goes out.
        this.loading = true;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level headersLevel = HttpLoggingInterceptor.Level.HEADERS;
        if (headersLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // Headers only: bodies, with tokens and personal data, stay out of the log.
        logging.setLevel(headersLevel);
        // A new client is built on every call, with header logging, HeaderInterceptor, and
        // 60-second connect and read timeouts; the same 60-second value is also handed to
        // AppUtils.buildClient.
        OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), logging);
        clientBuilder.addInterceptor(HeaderInterceptor.instance);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The scalars converter hands back the response body as a plain String, matching the
        // Call<String> below, so the callback receives raw JSON text.
        ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
        Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiService::class.java)");
        // The current page number goes straight into the request.
        Call<String> portfolio = ((ApiService) service).getPortfolioListings(this.page);
        Activity currActivity = this.activity;
        if (currActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        // Read once here, so a later change to showProgress does not affect this call.
        boolean showProgress = this.showProgress;
        PortfolioLoadCallback callback = new PortfolioLoadCallback(this);
        // A null call throws IllegalArgumentException before any connection check.
        if (portfolio == null) {
            Intrinsics.checkParameterIsNotNull(portfolio, "call");
            throw null;
        }
        // When checkConnection returns false, nothing is enqueued and started drops to 0.
        if (!UiHelper.instance.checkConnection(currActivity, null, 4993)) {
            started = 0;
        } else {
            // A dialog is created only when showProgress is true; otherwise null goes in, and the
            // spinner or footer is the only indicator.
            AppUtils.enqueue(showProgress, showProgress ? UiHelper.instance.createDialog(currActivity) : null, callback, currActivity, portfolio);
        }
        // The request was not sent, so undo the loading state
        if (started == 0) {
            // The same page test as above picks which indicator to hide, so the one shown earlier
            // is the one removed.
            if (this.page == 0) {
                View view = this.rootView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
                SwipeRefreshLayout refresh = view.findViewById(ViewIds.refresh);
                Intrinsics.checkExpressionValueIsNotNull(refresh, "rootView.refresh");
                refresh.setRefreshing(false);
            } else {
                View view = this.rootView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
                LinearLayout loadMore = view.findViewById(ViewIds.load_more);
                Intrinsics.checkExpressionValueIsNotNull(loadMore, "rootView.load_more");
                loadMore.setVisibility(View.GONE);
            }
            // Cleared so the next scroll or refresh can start a load.
            this.loading = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws IllegalArgumentException.
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.fragment_portfolio, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…tfolio, container, false)");
        this.rootView = view;
        android.support.v4.app.FragmentActivity activity = getActivity();
        // Without a host activity the view cannot be set up, so NullPointerException is thrown.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.activity = activity;
        if (getContext() == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Scrolls the outer NestedScrollView back to the top each time the view is created.
        View rootForNestedScroll = this.rootView;
        if (rootForNestedScroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((NestedScrollView) rootForNestedScroll.findViewById(ViewIds.nestedScroll)).scrollTo(0, 0);
        // This fragment handles pull-to-refresh through onRefresh.
        View rootForRefresh = this.rootView;
        if (rootForRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((SwipeRefreshLayout) rootForRefresh.findViewById(ViewIds.refresh)).setOnRefreshListener(this);
        Activity activityForLayout = this.activity;
        if (activityForLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        // One vertical, non-reversed layout manager is shared by the scroll listener and the
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityForLayout, RecyclerView.VERTICAL, false);
        // PortfolioScrollListener's onLoadMore raises page by one and reloads only when nothing is
        // loading and at least 10 items are counted, so with 9 items no second page is requested.
        View rootForPaging = this.rootView;
        if (rootForPaging == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((RecyclerView) rootForPaging.findViewById(ViewIds.recycler)).addOnScrollListener(new PortfolioScrollListener(this, layoutManager, layoutManager));
        View rootForDisabling = this.rootView;
        if (rootForDisabling == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        RecyclerView recyclerForDisabling = rootForDisabling.findViewById(ViewIds.recycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerForDisabling, "rootView.recycler");
        recyclerForDisabling.setEnabled(false);
        View rootForLayout = this.rootView;
        if (rootForLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        RecyclerView recyclerForLayout = rootForLayout.findViewById(ViewIds.recycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerForLayout, "rootView.recycler");
        recyclerForLayout.setLayoutManager(layoutManager);
        // The adapter works on the items list itself, so filling items later needs no new adapter.
        Activity activityForAdapter = this.activity;
        if (activityForAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        this.adapter = new PortfolioAdapter(activityForAdapter, this.items);
        View rootForAdapter = this.rootView;
        if (rootForAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        RecyclerView recyclerForAdapter = rootForAdapter.findViewById(ViewIds.recycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerForAdapter, "rootView.recycler");
        PortfolioAdapter portfolioAdapter = this.adapter;
        if (portfolioAdapter != null) {
            recyclerForAdapter.setAdapter(portfolioAdapter);
            // Nested scrolling is off, so the RecyclerView moves with the surrounding
            // NestedScrollView rather than scrolling on its own.
            View rootForNesting = this.rootView;
            if (rootForNesting == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            RecyclerView recyclerForNesting = rootForNesting.findViewById(ViewIds.recycler);
            Intrinsics.checkExpressionValueIsNotNull(recyclerForNesting, "rootView.recycler");
            recyclerForNesting.setNestedScrollingEnabled(false);
            Activity activityForPrefs = this.activity;
            if (activityForPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currActivity");
                throw null;
            }
            // A stored portfolio is copied into items and no request is sent, leaving page at 0
            // until a refresh or scroll asks for more; only a null from getPortfolio() triggers a
            // network load of page 0.
            AppPreferences prefs = AppPreferences.getInstance(activityForPrefs);
            ArrayList<ServiceDetail> services = prefs.getPortfolio();
            if (services != null) {
                this.items.clear();
                this.items.addAll(services);
            } else {
                loadPortfolio();
            }
            View result = this.rootView;
            if (result != null) {
                return result;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Clears viewCache after the superclass has torn the view down.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static accessors let classes such as PortfolioScrollListener read and change the fragment's
     * paging state; reloadPortfolio starts a load for whatever page is currently set.
     */
    public static final void reloadPortfolio(PortfolioFragment fragment) {
        fragment.loadPortfolio();
    }

    public static final void setPage(PortfolioFragment fragment, int page) {
        fragment.page = page;
    }

    public static final void setLoading(PortfolioFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has built the
     * adapter.
     */
    public static final PortfolioAdapter getAdapter(PortfolioFragment fragment) {
        PortfolioAdapter portfolioAdapter = fragment.adapter;
        if (portfolioAdapter != null) {
            return portfolioAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Returns the live list, not a copy, so callers change what the adapter shows.
     */
    public static final ArrayList getItems(PortfolioFragment fragment) {
        return fragment.items;
    }

    public static final int getPage(PortfolioFragment fragment) {
        return fragment.page;
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView has set rootView.
     */
    public static final View getRootView(PortfolioFragment fragment) {
        View view = fragment.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    public static final boolean isLoading(PortfolioFragment fragment) {
        return fragment.loading;
    }

    /**
     * Pull-to-refresh empties the list and tells the adapter at once, then loads page 0 with
     * showProgress false, so only the swipe spinner shows. For example, after scrolling on to page
     * 3, a refresh sends page 0 and the next scroll load asks for page 1.
     */
    @Override
    public void onRefresh() {
        this.items.clear();
        this.adapter.notifyDataSetChanged();
        this.page = 0;
        this.showProgress = false;
        loadPortfolio();
    }
}
