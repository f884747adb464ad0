/*
 * Lets a user set a new password. launch starts the screen with a user id and a verified token as
 * intent extras, and onCreate reads them into fields and asks Firebase for the instance id. A tap
 * on the save view checks both password fields before it posts the reset request. The Firebase
 * listener and the response handler receive this activity, and the static accessors at the end let
 * code outside the class reach its activity, context and push-token field. Views are fetched
 * through findCachedView, which needs setContentView to have run first.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ViewIds;
import app.callbacks.LocalizedActivity;
import app.callbacks.ResetPasswordResponseHandler;
import app.callbacks.ResetPasswordFcmTokenListener;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.config.RequestParams;
import app.prefs.AppSession;
import app.prefs.InputValidator;

import com.google.firebase.iid.FirebaseInstanceId;
import com.taltadex.htf.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.prefs.UiHelper;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Screen for choosing a new password. It needs the user id and verified token passed in by launch;
 * the request also sends the push token.
 */
public final class ResetPasswordActivity extends LocalizedActivity implements View.OnClickListener {
    /**
     * Map from view id to View, created on first use by findCachedView rather than here.
     */
    public HashMap viewCache;
    /**
     * Both fields point at this instance, so handlers and the static accessors can reach it as a
     * Context or as an Activity.
     */
    public Context context = this;
    public Activity activity = this;
    /**
     * These are overwritten in onCreate; getStringExtra gives null for a missing extra, so a start
     * that bypasses launch can leave them null.
     */
    public String userId = "";
    public String verifiedToken = "";
    /**
     * Stays empty unless setFcmToken is called before the user saves.
     */
    public String fcmToken = "";


    /**
     * Puts the token and user id under the same keys onCreate reads back; the two flags ask
     * Android to start the screen as a new task and to clear any activities above an existing
     * instance.
     */
    public static final void launch(Activity currActivity, String verifiedToken, String userId) {
        Intent intent = new Intent(currActivity, ResetPasswordActivity.class);
        intent.putExtra("verifiedToken", verifiedToken);
        intent.putExtra("userId", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call, since the lookups search this layout.
        this.setContentView(R.layout.activity_reset_password);
        AppUtils.setText((TextView) this.findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.resetPaswword);
        TextView tvSave = (TextView) this.findCachedView(ViewIds.tvSave);
        tvSave.setVisibility(View.VISIBLE);
        ((ImageView) this.findCachedView(ViewIds.ivBack)).setOnClickListener(this);
        ((TextView) this.findCachedView(ViewIds.tvSave)).setOnClickListener(this);
        if (this.getIntent() != null) {
            String extra = this.getIntent().getStringExtra("userId");
            this.userId = extra;
            extra = this.getIntent().getStringExtra("verifiedToken");
            this.verifiedToken = extra;
        }

        // The token request runs asynchronously and the listener gets this activity, so onCreate
        // returns without waiting for it.
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        instanceId.getInstanceId().addOnCompleteListener(new ResetPasswordFcmTokenListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only ivBack and tvSave are handled; any other id reaches the empty default.
        switch (v.getId()) {
            case R.id.ivBack:
                this.onBackPressed();
                break;
            case R.id.tvSave:
                String newPassword = AppUtils.getText((EditText) this.findCachedView(ViewIds.etNewPassword), "etNewPassword");
                String rePassword = AppUtils.getText((EditText) this.findCachedView(ViewIds.etRePassword), "etRePassword");
                boolean isValid;
                TextView errorView;
                // Checks the new password first: empty shows passwordError, a value that fails
                // isValidPassword shows password_invalid, and otherwise the error view is hidden
                // and isValid starts true.
                if (InputValidator.isEmpty(newPassword)) {
                    TextView passwordErrorView = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    passwordErrorView.setVisibility(View.VISIBLE);
                    errorView = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    errorView.setText(this.getString(R.string.passwordError));
                    isValid = false;
                } else if (InputValidator.isValidPassword(newPassword)) {
                    errorView = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    errorView.setVisibility(View.GONE);
                    isValid = true;
                } else {
                    errorView = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    errorView.setVisibility(View.VISIBLE);
                    errorView = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    errorView.setText(this.getString(R.string.password_invalid));
                    isValid = false;
                }

                // The confirm field is checked even when the first check failed, so both errors
                // can show at once; this block can only clear isValid, never set it. Example: a
                // new password that fails isValidPassword plus an empty confirm field leave
                // isValid false and show both error views.
                if (InputValidator.isEmpty(rePassword)) {
                    AppUtils.setText((TextView) this.findCachedView(ViewIds.tvRePasswordError), "tvRePasswordError", this, R.string.confirm_pass_error);
                    TextView rePasswordErrorView = (TextView) this.findCachedView(ViewIds.tvRePasswordError);
                    rePasswordErrorView.setVisibility(View.VISIBLE);
                    isValid = false;
                } else if (!newPassword.equals(rePassword)) {
                    AppUtils.setText((TextView) this.findCachedView(ViewIds.tvRePasswordError), "tvRePasswordError", this, R.string.password_match_error);
                    TextView rePasswordErrorView = (TextView) this.findCachedView(ViewIds.tvRePasswordError);
                    rePasswordErrorView.setVisibility(View.VISIBLE);
                    isValid = false;
                } else {
                    errorView = (TextView) this.findCachedView(ViewIds.tvRePasswordError);
                    errorView.setVisibility(View.GONE);
                }

                // The request is built only after both checks pass.
                if (isValid) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    // Headers only, so the new password in the body does not reach the log.
                    logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), logging);
                    clientBuilder.addInterceptor(HeaderInterceptor.instance);
                    // Every timeout configured on this client, here and in buildClient, is 60
                    // seconds.
                    clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                    OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    ScalarsConverterFactory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
                    // Builds the ApiService implementation on this client with the scalars
                    // converter, so the call yields the response body as a String.
                    Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
                    ApiService api = (ApiService) service;
                    String id = this.userId;
                    String token = this.verifiedToken;
                    // Read from the confirm field; passing the checks means it equals the text of
                    // etNewPassword.
                    String password = AppUtils.getText((EditText) this.findCachedView(ViewIds.etRePassword), "etRePassword");
                    String fcmToken = this.fcmToken;
                    String deviceType = AppSession.getPlatform();
                    String deviceId = AppSession.getDeviceId();
                    // The params take the user id, verified token, password, push token, platform
                    // and device id, in that order.
                    Call<String> call = api.updateNewPassword(RequestParams.resetPasswordParams(id, token, password, fcmToken, deviceType, deviceId));
                    Activity activity = this.activity;
                    ResetPasswordResponseHandler responseHandler = new ResetPasswordResponseHandler(this);
                    // The call is enqueued only when checkConnection returns true. Otherwise the
                    // prepared call is dropped and nothing is sent.
                    boolean connected = UiHelper.instance.checkConnection(activity, null, 4993);
                    if (connected) {
                        // Passes true and a dialog from createDialog, unlike the Splash requests,
                        // which pass false and null; ResetPasswordResponseHandler receives the
                        // outcome.
                        AppUtils.enqueue(true, UiHelper.instance.createDialog(activity), responseHandler, activity, call);
                    }
                }
            // The tvSave case falls through to here, which adds nothing.
            default:
        }

        return;

    }

    // Looks a view up once and keeps it by id for later calls.
    public View findCachedView(int id) {
        // The map is made on the first call, so it exists before any get.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is stored too, but get returns null for it next time, so the lookup simply
        // repeats.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    /**
     * Static accessors take the instance explicitly, so code outside the class can read or set
     * these fields.
     */
    public static final Activity getActivity(ResetPasswordActivity instance) {
        return instance.activity;
    }

    /**
     * The field is read only when a save builds its request, so a later call still affects any
     * later save.
     */
    public static final void setFcmToken(ResetPasswordActivity instance, String fcmToken) {
        instance.fcmToken = fcmToken;
    }

    public static final Context getContext(ResetPasswordActivity instance) {
        return instance.context;
    }
}
