package app.dashboard;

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
import app.config.ApiConfig;
import app.config.ApiService;
import app.config.RequestInterceptor;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Shows the portfolio list one page at a time. Page 0 uses the pull-to-refresh spinner and later
 * pages use the load_more footer.
 */
public final class PortfolioFragment extends a.b.g.a.j implements SwipeRefreshLayout.OnRefreshListener {
    public PortfolioAdapter adapter;
    /**
     * Stays true until the first pull-to-refresh. Only while it is true does loadPortfolio show a
     * progress dialog.
     */
    public boolean forceReload = true;
    public Activity activity;
    /**
     * PortfolioScrollListener checks this so that no second page is requested while one is
     * loading.
     */
    public boolean loading;
    public ArrayList<ServiceDetail> items = new ArrayList<>();
    public int page;
    public View rootView;
    public HashMap viewCache;

    /**
     * Fetches the current page. The indicator and the loading flag are set first. They are undone
     * at the end only if no call was started.
     */
    public final void loadPortfolio() {
        // Stays 1 once the call is handed off. It becomes 0 only when no network is reported,
        // which triggers the rollback below.
        int started = 1;
        if (this.page == 0) {
            View view = this.rootView;
            if (view == null) {
                e.b.a.b_2.b("rootView");
                throw null;
            }
            SwipeRefreshLayout refresh = view.findViewById(ViewIds.refresh);
            e.b.a.b_2.a(refresh, "rootView.refresh");
            refresh.setRefreshing(true);
        } else {
            View view = this.rootView;
            if (view == null) {
                e.b.a.b_2.b("rootView");
                throw null;
            }
            LinearLayout loadMore = view.findViewById(ViewIds.load_more);
            e.b.a.b_2.a(loadMore, "rootView.load_more");
            loadMore.setVisibility(View.VISIBLE);
        }
        // Set before the call so that a scroll event during the request cannot start another page.
        this.loading = true;
        f.b.a_2 logging = new f.b.a_2();
        f.b.a_2.a_3 headersLevel = f.b.a_2.a_3.HEADERS;
        if (headersLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logging.c_4 = headersLevel;
        f.b.a_2.a_3 bodyLevel = f.b.a_2.a_3.BODY;
        if (bodyLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // Only this second assignment, BODY, remains in effect.
        logging.c_4 = bodyLevel;
        f.I.a_2 clientBuilder = c.a.a.a.a_2.a(new f.I(new f.I.a_2()), logging);
        clientBuilder.a(RequestInterceptor.INSTANCE);
        clientBuilder.a(60L, TimeUnit.SECONDS);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        f.I client = c.a.a.a.a_2.a(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
        h.w.a_2 retrofitBuilder = new h.w.a_2();
        ApiConfig apiConfig = ApiConfig.INSTANCE;
        h.a.b.k converterFactory = c.a.a.a.a_2.a(retrofitBuilder);
        Object service = c.a.a.a.a_2.a(converterFactory, "factory == null", retrofitBuilder.d, converterFactory, retrofitBuilder, client, ApiService.class);
        e.b.a.b_2.a(service, "retrofit.create(ApiInterface::class.java)");
        // The page number goes to the API unchanged, so page 0 is the first page.
        h.b_2<String> portfolio = ((ApiService) service).getPortfolio(this.page);
        Activity currActivity = this.activity;
        if (currActivity == null) {
            e.b.a.b_2.b("currActivity");
            throw null;
        }
        // Read once here, so a later change to forceReload does not affect this call.
        boolean showProgress = this.forceReload;
        PortfolioLoadCallback callback = new PortfolioLoadCallback(this);
        if (portfolio == null) {
            e.b.a.b_2.a("call");
            throw null;
        }
        if (!unnamed.DialogHelper.permissionHelper.isNetworkAvailable(currActivity, null, 4993)) {
            started = 0;
        } else {
            // The progress dialog is only created when showProgress is true. Otherwise null is
            // passed.
            c.a.a.a.a_2.a(showProgress, showProgress ? unnamed.DialogHelper.permissionHelper.showProgressDialog(currActivity) : null, callback, currActivity, portfolio);
        }
        // The request was not sent, so undo the loading state
        if (started == 0) {
            // Picks the indicator with the same page test used above, so the one that was shown is
            // the one hidden.
            if (this.page == 0) {
                View view = this.rootView;
                if (view == null) {
                    e.b.a.b_2.b("rootView");
                    throw null;
                }
                SwipeRefreshLayout refresh = view.findViewById(ViewIds.refresh);
                e.b.a.b_2.a(refresh, "rootView.refresh");
                refresh.setRefreshing(false);
            } else {
                View view = this.rootView;
                if (view == null) {
                    e.b.a.b_2.b("rootView");
                    throw null;
                }
                LinearLayout loadMore = view.findViewById(ViewIds.load_more);
                e.b.a.b_2.a(loadMore, "rootView.load_more");
                loadMore.setVisibility(View.GONE);
            }
            this.loading = false;
        }
    }

    /**
     * Builds the view and wires up refresh and paging. Items are filled from saved preferences
     * when a saved list exists; otherwise page 0 is fetched.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup layout, Bundle bundle) {
        if (inflater == null) {
            e.b.a.b_2.a("inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.fragment_portfolio, layout, false);
        e.b.a.b_2.a(view, "inflater.inflate(R.layou…tfolio, container, false)");
        this.rootView = view;
        a.b.g.a.m activity = f();
        if (activity == null) {
            e.b.a.b_2.a();
            throw null;
        }
        this.activity = activity;
        if (j() == null) {
            e.b.a.b_2.a();
            throw null;
        }
        // Each new view starts scrolled to the top.
        View view2 = this.rootView;
        if (view2 == null) {
            e.b.a.b_2.b("rootView");
            throw null;
        }
        ((NestedScrollView) view2.findViewById(ViewIds.nestedScroll)).scrollTo(0, 0);
        View view3 = this.rootView;
        if (view3 == null) {
            e.b.a.b_2.b("rootView");
            throw null;
        }
        ((SwipeRefreshLayout) view3.findViewById(ViewIds.refresh)).setOnRefreshListener(this);
        Activity currActivity = this.activity;
        if (currActivity == null) {
            e.b.a.b_2.b("currActivity");
            throw null;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(currActivity, RecyclerView.VERTICAL, false);
        View view4 = this.rootView;
        if (view4 == null) {
            e.b.a.b_2.b("rootView");
            throw null;
        }
        ((RecyclerView) view4.findViewById(ViewIds.recycler)).a(new PortfolioScrollListener(this, layoutManager, layoutManager));
        View view5 = this.rootView;
        if (view5 == null) {
            e.b.a.b_2.b("rootView");
            throw null;
        }
        RecyclerView recycler = view5.findViewById(ViewIds.recycler);
        e.b.a.b_2.a(recycler, "rootView.recycler");
        recycler.setEnabled(false);
        Activity currActivity2 = this.activity;
        if (currActivity2 == null) {
            e.b.a.b_2.b("currActivity");
            throw null;
        }
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(currActivity2, RecyclerView.VERTICAL, false);
        View view6 = this.rootView;
        if (view6 == null) {
            e.b.a.b_2.b("rootView");
            throw null;
        }
        RecyclerView recycler2 = view6.findViewById(ViewIds.recycler);
        e.b.a.b_2.a(recycler2, "rootView.recycler");
        recycler2.setLayoutManager(layoutManager2);
        Activity currActivity3 = this.activity;
        if (currActivity3 == null) {
            e.b.a.b_2.b("currActivity");
            throw null;
        }
        ArrayList<ServiceDetail> items2 = this.items;
        this.adapter = new PortfolioAdapter(currActivity3, items2);
        View view7 = this.rootView;
        if (view7 == null) {
            e.b.a.b_2.b("rootView");
            throw null;
        }
        RecyclerView recycler3 = view7.findViewById(ViewIds.recycler);
        e.b.a.b_2.a(recycler3, "rootView.recycler");
        PortfolioAdapter portfolioAdapter = this.adapter;
        if (portfolioAdapter != null) {
            recycler3.setAdapter(portfolioAdapter);
            View view8 = this.rootView;
            if (view8 == null) {
                e.b.a.b_2.b("rootView");
                throw null;
            }
            RecyclerView recycler4 = view8.findViewById(ViewIds.recycler);
            e.b.a.b_2.a(recycler4, "rootView.recycler");
            // With nested scrolling off, the list scrolls together with the enclosing
            // NestedScrollView instead of on its own.
            recycler4.setNestedScrollingEnabled(false);
            Activity currActivity4 = this.activity;
            if (currActivity4 == null) {
                e.b.a.b_2.b("currActivity");
                throw null;
            }
            AppPreferences prefs = AppPreferences.getInstance(currActivity4);
            ArrayList<ServiceDetail> services = prefs.getPortfolio();
            // A saved list, even an empty one, is used instead of a network fetch. Only a null
            // result triggers loading.
            if (services != null) {
                this.items.clear();
                this.items.addAll(services);
            } else {
                loadPortfolio();
            }
            View view9 = this.rootView;
            if (view9 != null) {
                return view9;
            }
            e.b.a.b_2.b("rootView");
            throw null;
        }
        e.b.a.b_2.b("adapter");
        throw null;
    }

    /**
     * Clears the view cache. A cache that was never created is left as null.
     */
    @Override
    public void z() {
        I = true;
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * These static accessors let the scroll listener and callbacks in this package read and change
     * the fragment's state.
     */
    public static final void reloadPortfolio(PortfolioFragment param) {
        param.loadPortfolio();
    }

    public static final void setPage(PortfolioFragment param, int param2) {
        param.page = param2;
    }

    public static final void setLoading(PortfolioFragment param, boolean param2) {
        param.loading = param2;
    }

    public static final PortfolioAdapter getAdapter(PortfolioFragment param) {
        PortfolioAdapter portfolioAdapter = param.adapter;
        if (portfolioAdapter != null) {
            return portfolioAdapter;
        }
        e.b.a.b_2.b("adapter");
        throw null;
    }

    public static final ArrayList getItems(PortfolioFragment param) {
        return param.items;
    }

    public static final int getPage(PortfolioFragment param) {
        return param.page;
    }

    public static final View getRootView(PortfolioFragment param) {
        View view = param.rootView;
        if (view != null) {
            return view;
        }
        e.b.a.b_2.b("rootView");
        throw null;
    }

    public static final boolean isLoading(PortfolioFragment param) {
        return param.loading;
    }

    /**
     * Pull-to-refresh restarts at page 0 with an empty list. It also turns off the progress dialog
     * for every later load, because the refresh spinner already shows.
     */
    @Override
    public void onRefresh() {
        this.items.clear();
        this.page = 0;
        this.forceReload = false;
        loadPortfolio();
    }
}
