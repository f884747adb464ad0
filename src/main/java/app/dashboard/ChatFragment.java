package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taltadex.htf.R;

import java.util.HashMap;

import app.config.ApiConfig;
import app.ids.ViewIds;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

/**
 * Shows the chat page in a WebView. The settings are applied on every view creation, before the
 * page loads.
 */
public final class ChatFragment extends android.support.v4.app.Fragment {
    public Activity activity;
    public View rootView;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…t_chat, container, false)");
        this.rootView = view;
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.activity = activity;
        if (getContext() == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Activity currActivity = this.activity;
        if (currActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currActivity");
            throw null;
        }
        AppPreferences.getInstance(currActivity).getUser();
        AppSession.getUserId();
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webView = view2.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "rootView.webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "rootView.webView.settings");
        // JavaScript is enabled so the page's scripts can run. DOM storage, enabled below, lets
        // them use web storage.
        settings.setJavaScriptEnabled(true);
        View view3 = this.rootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webView2 = view3.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView2, "rootView.webView");
        WebSettings settings2 = webView2.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings2, "rootView.webView.settings");
        // Overview mode together with the wide viewport below lays the page out at its own width
        // and zooms it to fit the screen.
        settings2.setLoadWithOverviewMode(true);
        View view4 = this.rootView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webView3 = view4.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView3, "rootView.webView");
        WebSettings settings3 = webView3.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings3, "rootView.webView.settings");
        settings3.setUseWideViewPort(true);
        View view5 = this.rootView;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webView4 = view5.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView4, "rootView.webView");
        WebSettings settings4 = webView4.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings4, "rootView.webView.settings");
        // Allows page scripts to open windows without a user gesture.
        settings4.setJavaScriptCanOpenWindowsAutomatically(true);
        View view6 = this.rootView;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webView5 = view6.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView5, "rootView.webView");
        WebSettings settings5 = webView5.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings5, "rootView.webView.settings");
        // Allows the WebView to load file URLs.
        settings5.setAllowFileAccess(true);
        View view7 = this.rootView;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webView6 = view7.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView6, "rootView.webView");
        WebSettings settings6 = webView6.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings6, "rootView.webView.settings");
        settings6.setDomStorageEnabled(true);
        // The URL is loaded only after every setting above is applied, so the first load already
        // uses them.
        View view8 = this.rootView;
        if (view8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((WebView) view8.findViewById(ViewIds.webView)).loadUrl(ApiConfig.host("https://www.chatservice.example:5000/inline/chat/lang"));
        View view9 = this.rootView;
        if (view9 != null) {
            return view9;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    /**
     * Clears the view cache. A cache that was never created is left as null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
