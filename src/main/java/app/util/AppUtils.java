/*
 * The repeated steps for talking to the server, plus small view chores. To build a service, add a
 * logging interceptor to an OkHttpClient, build the client, point a Retrofit builder at the API
 * through createConverterFactory, then call createService. Calls go out through request, which
 * checks the connection and hands the reply to ApiCallback; callApi cuts a reply down to its data
 * value.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks.ResponseListener;
import app.config.ApiConfig;
import app.config.ResultListener;
import app.core.base.config.ApiCallback;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The steps every screen repeats to build the API client and service, to send a call with an
 * optional progress dialog, and a few view shortcuts.
 */
public final class AppUtils {

    // ---- client and service ----

    /** The client's builder with the logging interceptor added. */
    public static OkHttpClient.Builder newClientBuilder(OkHttpClient client, HttpLoggingInterceptor logging) {
        // newBuilder shares the original client's pool and settings and leaves the original
        // unchanged.
        return client.newBuilder().addInterceptor(logging);
    }

    /** Sets the write timeout and builds the client. */
    public static OkHttpClient buildClient(OkHttpClient.Builder builder, long timeout, TimeUnit unit, OkHttpClient.Builder clientBuilder) {
        // The timeout reaches the built client only when builder and clientBuilder are the same
        // object.
        builder.writeTimeout(timeout, unit);
        return clientBuilder.build();
    }

    /**
     * The converter that hands every body over as a String. It also points the Retrofit builder
     * at the API, since the callers set no base URL of their own.
     */
    public static ScalarsConverterFactory createConverterFactory(Retrofit.Builder retrofitBuilder) {
        // This side effect has to happen before createService builds, because Retrofit will not
        // build without a base URL.
        retrofitBuilder.baseUrl(ApiConfig.getApiUrl());
        return ScalarsConverterFactory.create();
    }

    /** Adds the converter, attaches the client and creates the service. */
    public static Object createService(Converter.Factory factory, String message, List<Converter.Factory> converterFactories,
                                       Converter.Factory converter, Retrofit.Builder retrofitBuilder, OkHttpClient client, Class<?> service) {
        if (factory == null) {
            // Only factory is tested, with message as the exception text; converter is the one
            // that gets added.
            throw new NullPointerException(message);
        }
        // The result is Retrofit's proxy for service, and callers cast it to that interface.
        return retrofitBuilder.addConverterFactory(converter).client(client).build().create(service);
    }

    // ---- sending ----

    /**
     * Sends the call. ApiCallback shows the dialog when asked to, closes it on the reply and hands
     * a successful body to the listener.
     */
    public static void enqueue(boolean showProgress, Dialog dialog, ResultListener listener, Activity activity, Call<String> call) {
        call.enqueue(new ApiCallback(showProgress, dialog, listener, activity));
    }

    /** Checks the connection itself and shows its own progress dialog when asked to. */
    public static void request(Call<String> call, Activity activity, ResultListener listener, boolean showProgress) {
        app.prefs.UiHelper helper = app.prefs.UiHelper.instance;
        // When offline, nothing is sent and the listener is never called; checkConnection has
        // already shown the notice.
        if (helper.checkConnection(activity, null, 4993)) {
            // A dialog is made only when showProgress is true; otherwise ApiCallback gets null.
            enqueue(showProgress, showProgress ? helper.createDialog(activity) : null, listener, activity, call);
        }
    }

    /** Like request, always with a progress dialog. */
    public static void requestWithProgress(Call<String> call, Activity activity, ResultListener listener) {
        request(call, activity, listener, true);
    }

    /**
     * For callers that read only the reply's "data" value: it is handed over as JSON text, an
     * object or an array as the server sent it.
     */
    public static void callApi(Call<String> call, Activity activity, final ResponseListener listener) {
        request(call, activity, new ResultListener() {
            @Override
            public void onResult(String result) {
                Object data;
                try {
                    // opt returns null for a missing key, and the body may not be JSON at all.
                    // Both cases, and an explicit JSON null, call nothing.
                    data = new JSONObject(result).opt("data");
                } catch (org.json.JSONException e) {
                    data = null;
                }
                if (data != null && data != JSONObject.NULL) {
                    // toString gives text for every kind of value: {"data":{"id":1}} yields
                    // {"id":1}, {"data":[1,2]} yields [1,2], and {"data":"ok"} yields ok.
                    listener.onResponseSuccess(data.toString());
                }
            }
        }, false);
    }

    // ---- views and text ----

    /** Sets a string resource as the view's text. */
    public static void setText(TextView view, String name, Context context, int resId) {
        if (view == null) {
            // A null view throws with name as the message before any resource is read.
            throw new NullPointerException(name);
        }
        view.setText(context.getString(resId));
    }

    /** The field's text, trimmed. */
    public static String getText(EditText field, String name) {
        if (field == null) {
            throw new NullPointerException(name);
        }
        return field.getText().toString().trim();
    }

    /** Loads base + path with the placeholder shown until it arrives. */
    public static RequestCreator load(StringBuilder base, String path, Picasso picasso, int placeholder) {
        // append changes base itself, so reusing one builder piles paths onto each other: "img/"
        // plus "a.png" gives "img/a.png", and base keeps that text.
        return picasso.load(base.append(path).toString()).placeholder(placeholder);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, but the view goes into root and is attached
        // only when attachToRoot is true.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** An empty builder for the text of the given view. */
    public static StringBuilder newStringBuilder(TextView view, String name) {
        // The view is only checked for null; the builder always starts empty.
        if (view == null) {
            throw new NullPointerException(name);
        }
        return new StringBuilder();
    }

    /** A builder for the text of the given view, starting with count and separator. */
    public static StringBuilder textBuilder(TextView view, String name, int count, char separator) {
        // For example, count 3 with separator '/' gives "3/".
        return newStringBuilder(view, name).append(count).append(separator);
    }
}
