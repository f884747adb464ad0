/*
 * Lets the user enter a new password twice and sends it to the server. onCreate shows the save
 * button and makes this activity the click listener for both back and save. On save, onClick reads
 * both fields, validates each, and only when both pass builds a Retrofit client and enqueues the
 * changePassword call. That call goes out with a progress dialog and a PasswordChangeHandler
 * holding this activity. The request parameters carry the device id and platform from AppSession
 * along with both passwords.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ViewIds;
import app.callbacks.LocalizedActivity;
import app.callbacks.PasswordChangeHandler;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.config.RequestParams;
import app.prefs.AppSession;
import app.prefs.InputValidator;

import app.util.AppUtils;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.prefs.UiHelper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ChangePasswordActivity  extends LocalizedActivity implements View.OnClickListener {

    public Activity activity = this;
    public HashMap viewCache;
    /**
     * Both start empty and are overwritten from the form on every save click.
     */
    public String newPassword     = "";
    public String rePassword      = "";

    /**
     * Same lazy id-to-view cache as the other screens: findViewById runs only on a miss, and a
     * missing view is stored as null, so its id is searched for again on each call.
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
        this.setContentView(R.layout.activity_change_password);
        // tvSave is made visible here, and the same view gets this activity as click listener a
        // few lines below.
        TextView tvSave = (TextView) findCachedView(ViewIds.tvSave);
        Intrinsics.checkExpressionValueIsNotNull(tvSave, "tvSave");
        tvSave.setVisibility(View.VISIBLE);
        AppUtils.setText((TextView) this.findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.changePassword);
        ((ImageView) this.findCachedView(ViewIds.ivBack)).setOnClickListener(this);
        ((TextView) this.findCachedView(ViewIds.tvSave)).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // A null view ends in throwNpe, which throws, so the switch only ever sees a real view.
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSave:
                boolean checkNewPass;
                // Both fields are read before any check, so newPassword and rePassword hold the
                // latest text even when validation fails.
                newPassword = AppUtils.getText((EditText) findCachedView(ViewIds.etNewPassword), "etNewPassword");
                this.rePassword = AppUtils.getText((EditText) findCachedView(ViewIds.etRePassword), "etRePassword");

                boolean checkRePass = true;

                // New password: blank shows passwordError, non-blank but rejected by
                // isValidPassword shows password_invalid, and otherwise the error label is hidden.
                // Each branch assigns checkNewPass.
                if(InputValidator.isBlank(newPassword)) {
                    checkNewPass = false;
                    TextView tvPasswordError = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    Intrinsics.checkExpressionValueIsNotNull(tvPasswordError, "tvPasswordError");
                    tvPasswordError.setVisibility(View.VISIBLE);
                    tvPasswordError.setText(getString(R.string.passwordError));
                }
                else if (!InputValidator.isValidPassword(this.newPassword)) {
                    checkNewPass = false;
                    TextView tvPasswordError = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    Intrinsics.checkExpressionValueIsNotNull(tvPasswordError, "tvPasswordError");
                    tvPasswordError.setVisibility(View.VISIBLE);
                    tvPasswordError.setText(getString(R.string.password_invalid));
                } else {
                    checkNewPass = true;
                    TextView tvPasswordError = (TextView) this.findCachedView(ViewIds.tvPasswordError);
                    Intrinsics.checkExpressionValueIsNotNull(tvPasswordError, "tvPasswordError");
                    tvPasswordError.setVisibility(View.GONE);
                }

                // The confirmation is checked here only for being blank. Both checks always run,
                // so one click can show both error labels at once.
                if(InputValidator.isBlank(rePassword)) {
                    checkRePass = false;

                    AppUtils.setText((TextView) this.findCachedView(ViewIds.tvRePasswordError), "tvRePasswordError", this, R.string.confirm_pass_error);
                    TextView tvRePasswordError = (TextView) this.findCachedView(ViewIds.tvRePasswordError);
                    Intrinsics.checkExpressionValueIsNotNull(tvRePasswordError, "tvRePasswordError");
                    tvRePasswordError.setVisibility(View.VISIBLE);
                } else {

                    TextView tvRePasswordError = (TextView) this.findCachedView(ViewIds.tvRePasswordError);
                    Intrinsics.checkExpressionValueIsNotNull(tvRePasswordError, "tvRePasswordError");
                    tvRePasswordError.setVisibility(View.GONE);
                }

                // The request is sent only when both flags are true. For example, a valid new
                // password with an empty confirmation shows only the confirmation error and sends
                // nothing.
                if (checkNewPass && checkRePass) {
                    // API client with request logging and 60 s timeouts
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    // Headers only, so the passwords in the body do not reach the log.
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

                    String newPass = this.newPassword;
                    String rePass = this.rePassword;
                    // deviceId is checked for null just below. It goes into the parameters
                    // together with the platform.
                    String deviceId = AppSession.getDeviceId();
                    Intrinsics.checkExpressionValueIsNotNull(deviceId, "AppSession.deviceId");
                    String platform = AppSession.getPlatform();
                    // All four values are combined by RequestParams.changePasswordParams into the
                    // single argument of changePassword.
                    Call<String> call = service.changePassword(RequestParams.changePasswordParams(newPass, rePass, deviceId, platform));
                    Activity activity = this.activity;
                    if (call == null) {
                        Intrinsics.checkParameterIsNotNull(call, "call");
                        throw null;
                    }
                    if (activity == null) {
                        Intrinsics.checkParameterIsNotNull(activity, "activity");
                        throw null;
                    }


                    // When checkConnection returns false, the click ends with no request and no
                    // message.
                    if(UiHelper.instance.checkConnection(activity,null, 4993))
                    {
                        // enqueue gets true and a dialog created for this activity.
                        // PasswordChangeHandler receives this activity to handle the reply.
                        AppUtils.enqueue(true, UiHelper.instance.createDialog(activity), new PasswordChangeHandler(this), activity, call);
                    }
                }
                break;

        }
    }


    /**
     * Opens this screen with no extras; a null activity throws first.
     */
    public static final void start(Activity currActivity) {
        if (currActivity == null) {
            Intrinsics.checkParameterIsNotNull(currActivity, "currActivity");
            throw null;
        }
        Intent intent = new Intent(currActivity, ChangePasswordActivity.class);
        currActivity.startActivity(intent);
    }

    /**
     * Static accessor that returns the activity field of the given instance.
     */
    public static final Activity getActivity(ChangePasswordActivity activity) {
        return activity.activity;
    }
}
