/*
 * Builds a chat screen as a fragment whose layout holds one WebView. onCreateView inflates the
 * layout, keeps the host activity, turns on a series of WebView settings and only then loads the
 * chat page, so every setting is in place before the first load. The inflated view is kept in
 * rootView and every later step reads it back from there. onDestroyView only empties viewCache
 * when one exists.
 */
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

public final class ChatFragment extends android.support.v4.app.Fragment {
    /**
     * Set in onCreateView from getActivity(); the later reads check it again and throw
     * UninitializedPropertyAccessException if it is unset.
     */
    public Activity activity;
    public View rootView;
    /**
     * Emptied in onDestroyView when it is not null.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater makes the Kotlin check throw IllegalArgumentException naming the
        // inflater parameter.
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        // Inflated with attachToRoot false: the fragment returns the view and the framework
        // attaches it to container itself.
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…t_chat, container, false)");
        this.rootView = view;
        android.support.v4.app.FragmentActivity activity = getActivity();
        // With no host activity, as for a detached fragment, this throws NullPointerException
        // instead of carrying on with a null activity.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.activity = activity;
        // A null context also aborts with NullPointerException; the context itself is not kept.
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
        // Each settings step looks the WebView up again from rootView by ViewIds.webView; every
        // lookup finds the same view, so all the settings land on one WebSettings object.
        View rootForJavaScript = this.rootView;
        if (rootForJavaScript == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webViewForJavaScript = rootForJavaScript.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewForJavaScript, "rootView.webView");
        WebSettings settingsForJavaScript = webViewForJavaScript.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settingsForJavaScript, "rootView.webView.settings");
        // Lets the loaded page run JavaScript.
        settingsForJavaScript.setJavaScriptEnabled(true);
        View rootForOverview = this.rootView;
        if (rootForOverview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webViewForOverview = rootForOverview.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewForOverview, "rootView.webView");
        WebSettings settingsForOverview = webViewForOverview.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settingsForOverview, "rootView.webView.settings");
        // Overview mode, together with the wide viewport set next, makes the WebView honour the
        // page's viewport tag and zoom out so wide content fits the screen width.
        settingsForOverview.setLoadWithOverviewMode(true);
        View rootForViewport = this.rootView;
        if (rootForViewport == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webViewForViewport = rootForViewport.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewForViewport, "rootView.webView");
        WebSettings settingsForViewport = webViewForViewport.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settingsForViewport, "rootView.webView.settings");
        settingsForViewport.setUseWideViewPort(true);
        View rootForWindows = this.rootView;
        if (rootForWindows == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webViewForWindows = rootForWindows.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewForWindows, "rootView.webView");
        WebSettings settingsForWindows = webViewForWindows.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settingsForWindows, "rootView.webView.settings");
        // Lets script call window.open without a user gesture.
        settingsForWindows.setJavaScriptCanOpenWindowsAutomatically(true);
        View rootForFileAccess = this.rootView;
        if (rootForFileAccess == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webViewForFileAccess = rootForFileAccess.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewForFileAccess, "rootView.webView");
        WebSettings settingsForFileAccess = webViewForFileAccess.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settingsForFileAccess, "rootView.webView.settings");
        settingsForFileAccess.setAllowFileAccess(true);
        View rootForDomStorage = this.rootView;
        if (rootForDomStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        WebView webViewForDomStorage = rootForDomStorage.findViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewForDomStorage, "rootView.webView");
        WebSettings settingsForDomStorage = webViewForDomStorage.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settingsForDomStorage, "rootView.webView.settings");
        // Turns on localStorage and sessionStorage for the page.
        settingsForDomStorage.setDomStorageEnabled(true);
        // The chat address is first passed through ApiConfig.host, and the result of that call is
        // what the WebView loads.
        View rootForLoad = this.rootView;
        if (rootForLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((WebView) rootForLoad.findViewById(ViewIds.webView)).loadUrl(ApiConfig.host("https://www.chatservice.example:5000/inline/chat/lang"));
        // The same configured rootView is returned, so the framework shows the view that was just
        // set up.
        View result = this.rootView;
        if (result != null) {
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, then viewCache is emptied.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
