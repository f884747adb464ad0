/*
 * Runs the forgot-password screen: the user picks a country dial code and enters a mobile number,
 * and the screen sends both to the server. In onCreate the country list comes from AppPreferences
 * if stored, or else a Retrofit ApiService call fetches it. Tapping send checks the number and
 * enqueues a forgotPassword request with a loading dialog. Tapping the country row opens a
 * full-screen, searchable country dialog, and selectCountry writes the chosen dial code and flag
 * back to the screen. The fields countries, dialCode, mobile and countryDialog hold the shared
 * state, and static accessors expose them to code outside the class.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapters.CountryAdapter;
import app.callbacks.DismissDialogClickListener;
import app.callbacks.ForgotPasswordCountryListCallback;
import app.callbacks.ForgotPasswordResponseCallback;
import app.callbacks.LocalizedActivity;
import app.callbacks.ForgotPasswordCountrySearchWatcher;
import app.chat.model.Country;
import app.config.ApiConfig;
import app.config.HeaderInterceptor;
import app.config.ApiService;
import app.config.RequestParams;
import app.ids.ViewIds;
import app.prefs.AppPreferences;
import app.prefs.AppSession;
import app.prefs.InputValidator;

import com.taltadex.htf.R;
import com.squareup.picasso.Picasso;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

import app.prefs.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ForgotPasswordActivity extends LocalizedActivity implements View.OnClickListener {
    /**
     * Raw map from Integer view id to View, created lazily by findCachedView on its first call.
     */
    public HashMap viewCache;
    /**
     * Set to this by the instance initializer, so it is non-null by the time onCreate runs; it
     * serves as the Context for preferences, dialogs and connection checks.
     */
    public Activity activity;
    /**
     * Starts as an empty list and is replaced by the stored list in onCreate; each country
     * dialog's adapter receives this same reference.
     */
    public ArrayList<Country> countries;
    public AlertDialog countryDialog;
    /**
     * Holds the digits without the plus sign, as written by selectCountry, and is sent with the
     * mobile in the forgotPassword request.
     */
    public String dialCode;
    /**
     * Overwritten from etMobile on each send tap before validation.
     */
    public String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        AppUtils.setText((TextView) findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.forgetPassword);
        // A stored list skips the network fetch entirely; getCountries is read a second time, and
        // a null on that read throws through Intrinsics.throwNpe.
        if (AppPreferences.getInstance(this.activity).getCountries() != null) {
            ArrayList<Country> storedCountries = AppPreferences.getInstance(this.activity).getCountries();
            if (storedCountries != null) {
                this.countries = storedCountries;
                selectDefaultCountry();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // With no stored list, this builds a client with logging, HeaderInterceptor and
            // 60-second connect and read timeouts, then a Retrofit ApiService, to fetch the
            // countries.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Headers only, so the phone number, push token and device id stay out of the log.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), loggingInterceptor);
            clientBuilder.addInterceptor(HeaderInterceptor.instance);
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            Converter.Factory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
            Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
            Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiService::class.java)");
            Call<String> fetchCountries = ((ApiService) service).getCountries();
            Activity activity = this.activity;
            ForgotPasswordCountryListCallback callback = new ForgotPasswordCountryListCallback(this);
            // Kotlin-style null guards: a null call or activity throws instead of being passed on.
            if (fetchCountries == null) {
                Intrinsics.checkParameterIsNotNull(fetchCountries, "call");
                throw null;
            }
            if (activity == null) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                throw null;
            }
            // The fetch is enqueued only if the connection check passes; otherwise countries stays
            // the empty list from the initializer, and the country dialog shows no rows.
            if (UiHelper.instance.checkConnection(activity, null, 4993)) {
                // Passes false and no dialog, unlike the send request, which passes true and a
                // dialog; ForgotPasswordCountryListCallback handles the response.
                AppUtils.enqueue(false, null, callback, activity, fetchCountries);
            }
        }
        ((TextView) findCachedView(ViewIds.btnSendOTP)).setOnClickListener(this);
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(this);
        ((LinearLayout) findCachedView(ViewIds.llCountry)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Window window;
        if (v == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int id = v.getId();
        // The checks run in order. An empty number shows tvMobileError with its current text, an
        // invalid number first sets the mobile_invalid text and then shows it, and a valid number
        // hides the error and sets valid.
        if (id == R.id.btnSendOTP) {
            boolean valid = false;
            this.mobile = AppUtils.getText((EditText) findCachedView(ViewIds.etMobile), "etMobile");
            if (InputValidator.isEmpty(this.mobile)) {
                TextView tvMobileError = (TextView) findCachedView(ViewIds.tvMobileError);
                Intrinsics.checkExpressionValueIsNotNull(tvMobileError, "tvMobileError");
                tvMobileError.setVisibility(View.VISIBLE);
            } else if (!InputValidator.isValidMobile(this.mobile)) {
                AppUtils.setText((TextView) findCachedView(ViewIds.tvMobileError), "tvMobileError", this, R.string.mobile_invalid);
                TextView tvMobileError = (TextView) findCachedView(ViewIds.tvMobileError);
                Intrinsics.checkExpressionValueIsNotNull(tvMobileError, "tvMobileError");
                tvMobileError.setVisibility(View.VISIBLE);
            } else {
                TextView tvMobileError = (TextView) findCachedView(ViewIds.tvMobileError);
                Intrinsics.checkExpressionValueIsNotNull(tvMobileError, "tvMobileError");
                tvMobileError.setVisibility(View.GONE);
                valid = true;
            }
            if (valid) {
                // The same client and service construction as in onCreate, rebuilt on every valid
                // send.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                OkHttpClient.Builder clientBuilder = AppUtils.newClientBuilder(new OkHttpClient(), loggingInterceptor);
                clientBuilder.addInterceptor(HeaderInterceptor.instance);
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                OkHttpClient client = AppUtils.buildClient(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                Converter.Factory converterFactory = AppUtils.createConverterFactory(retrofitBuilder);
                Object service = AppUtils.createService(converterFactory, "factory == null", retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder, client, ApiService.class);
                Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiService::class.java)");
                ApiService apiService = (ApiService) service;
                // Only the device id is null-checked here; the FCM token goes into the params as
                // returned.
                String fcmToken = AppSession.getFcmToken();
                String deviceId = AppSession.getDeviceId();
                Intrinsics.checkExpressionValueIsNotNull(deviceId, "AppSession.deviceId");
                // Example: mobile "501234567" with dialCode "966" sends those two strings
                // unchanged, without a plus sign, along with the token and device id.
                Call<String> checkMobile = apiService.forgotPassword(RequestParams.checkMobileParams(this.mobile, this.dialCode, fcmToken, deviceId));
                Activity activity = this.activity;
                ForgotPasswordResponseCallback callback = new ForgotPasswordResponseCallback(this);
                if (checkMobile == null) {
                    Intrinsics.checkParameterIsNotNull(checkMobile, "call");
                    throw null;
                }
                if (activity == null) {
                    Intrinsics.checkParameterIsNotNull(activity, "activity");
                    throw null;
                }
                if (UiHelper.instance.checkConnection(activity, null, 4993)) {
                    // Unlike the country fetch, this call passes true and a dialog from
                    // createDialog; ForgotPasswordResponseCallback handles the result.
                    AppUtils.enqueue(true, UiHelper.instance.createDialog(activity), callback, activity, checkMobile);
                }
            }
        } else if (id != R.id.ivBack) {
            if (id == R.id.llCountry) {
                // Mutable holder that ForgotPasswordCountrySearchWatcher shares; it starts as the
                // empty string.
                Ref.ObjectRef<String> searchText = new Ref.ObjectRef<>();
                searchText.element = "";
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_country, null, false);
                builder.setView(dialogView);
                // Each tap builds a new dialog and overwrites the field, so selectCountry
                // dismisses only the most recent one.
                this.countryDialog = builder.create();
                AlertDialog dialog = this.countryDialog;
                if (dialog != null) {
                    // The dialog is shown before its window is adjusted below; if the window is
                    // null, throwNpe runs.
                    dialog.show();
                }
                Intrinsics.checkExpressionValueIsNotNull(dialogView, "dialogView");
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(ViewIds.rvDialog);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "dialogView.rvDialog");
                recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                // The adapter receives the live countries list and null as its second argument.
                CountryAdapter countryAdapter = new CountryAdapter(this.activity, null, this.countries);
                recyclerView.setAdapter(countryAdapter);
                ((EditText) dialogView.findViewById(ViewIds.etSearch)).addTextChangedListener(new ForgotPasswordCountrySearchWatcher(searchText, countryAdapter));
                ((RelativeLayout) dialogView.findViewById(ViewIds.llMain)).setOnClickListener(new DismissDialogClickListener(this));
                if (dialog != null) {
                    window = dialog.getWindow();
                } else {
                    window = null;
                }
                if (window != null) {
                    // MATCH_PARENT in both directions, Gravity.CENTER and a background that is
                    // fully transparent. Together they make the dialog fill the screen so the
                    // llMain click handler covers the whole area.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.CENTER);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            onBackPressed();
        }
    }

    // Selects every country whose dial code is 966.
    public final void selectDefaultCountry() {
        ArrayList<Country> defaultCountries = new ArrayList<>();
        // Matches are collected first and then selected in order, so each selectCountry call
        // overwrites the last one. With two 966 entries, the later one's code and flag stay; with
        // none, dialCode and the flag are left as they were.
        for (Country country : this.countries) {
            if (country.dialCode == 966) {
                defaultCountries.add(country);
            }
        }
        for (Country country : defaultCountries) {
            selectCountry(country);
        }
    }

    /**
     * Example: a country with dialCode 966 closes an open dialog, shows "+966" in tvDialCode and
     * stores "966" in the field.
     */
    public final void selectCountry(Country country) {
        if (country != null) {
            AlertDialog dialog = this.countryDialog;
            if (dialog != null) {
                // The boxed result is null-checked before it is unboxed.
                Boolean isShowing = dialog.isShowing();
                if (isShowing == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (isShowing) {
                    dialog.dismiss();
                }
            }
            TextView tvDialCode = (TextView) findCachedView(ViewIds.tvDialCode);
            Intrinsics.checkExpressionValueIsNotNull(tvDialCode, "tvDialCode");
            tvDialCode.setText("+" + String.valueOf(country.dialCode));
            this.dialCode = String.valueOf(country.dialCode);
            Picasso picasso = Picasso.get();
            StringBuilder builder = new StringBuilder();
            // AppUtils.load is given the image base URL builder, country.flag, Picasso and the
            // R.drawable.flag resource; the result goes into ivFlag with no callback.
            AppUtils.load(builder.append(ApiConfig.getImageBaseUrl()), country.flag, picasso, R.drawable.flag).into((ImageView) findCachedView(ViewIds.ivFlag), null);
            return;
        }
        Intrinsics.checkParameterIsNotNull(country, "country");
        throw null;
    }

    /**
     * Static entry point; a null activity throws through checkParameterIsNotNull, and otherwise
     * the intent carries NEW_TASK and CLEAR_TOP.
     */
    public static final void start(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, ForgotPasswordActivity.class);
            // With CLEAR_TOP, starting this screen clears any activities above an existing instance in
            // its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            return;
        }
        Intrinsics.checkParameterIsNotNull(activity, "currActivity");
        throw null;
    }

    /**
     * The accessors return the fields themselves, so a caller sees the live list and state, not a
     * snapshot.
     */
    public static final ArrayList getCountries(ForgotPasswordActivity activity) {
        return activity.countries;
    }

    public static final Activity getActivity(ForgotPasswordActivity activity) {
        return activity.activity;
    }

    public static final String getDialCode(ForgotPasswordActivity activity) {
        return activity.dialCode;
    }

    public static final AlertDialog getCountryDialog(ForgotPasswordActivity activity) {
        return activity.countryDialog;
    }

    public static final String getMobile(ForgotPasswordActivity activity) {
        return activity.mobile;
    }

    /**
     * Lets outside code run the dial code 966 default selection again, for example after countries
     * has been filled.
     */
    public static final void callSelectDefaultCountry(ForgotPasswordActivity activity) {
        activity.selectDefaultCountry();
    }

    // Looks a view up by id once and caches it.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored but reads back as null, so ids that are missing are
        // looked up again on every call.
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    {
        // The instance initializer runs before onCreate, so these fields are never null when the
        // handlers first read them.
        this.activity = this;
        this.dialCode = "";
        this.mobile = "";
        this.countries = new ArrayList<>();
    }
}
