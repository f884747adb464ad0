/*
 * Shows a full-screen payment result chosen by the "type" extra. Type 1 shows the success views on
 * a green background, and the total amount prefixed by the session currency when one was passed.
 * Type 2 shows the failure views on a red background. The back-to-home button opens HomeActivity.
 * The screen is opened through the static launcher, whose start method puts the extras and clears
 * the task.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.ids.ViewIds;
import app.callbacks.LocalizedActivity;
import app.prefs.AppSession;

import com.taltadex.htf.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PaymentConfirmationActivity extends LocalizedActivity implements View.OnClickListener {
    /**
     * Read from the "totalAmount" extra in onCreate; null when the caller passed none.
     */
    public String totalAmount;
    public Activity activity = this;
    public HashMap viewCache;
    /**
     * Single shared holder for start; callers open this screen with launcher.start(activity, type,
     * amount).
     */
    public static final Launcher launcher = new Launcher(null);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView so the layout is drawn without the status
        // bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_payment_confirmation);
        ((TextView) findCachedView(ViewIds.btnBackToHome)).setOnClickListener(this);
        // A missing extra gives 0. Any type other than 1 or 2 changes no views, so the layout
        // shows as defined in XML.
        int type = this.getIntent().getIntExtra("type", 0);
        this.totalAmount = this.getIntent().getStringExtra("totalAmount");
        switch (type) {
            case 1:
                ((ImageView) findCachedView(ViewIds.ivSuccess)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(ViewIds.tvTotal)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(ViewIds.tvTotalAmount)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(ViewIds.tvPaymentSuccessful)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(ViewIds.btnBackToHome)).setVisibility(View.VISIBLE);
                ((ImageView) findCachedView(ViewIds.ivCancel)).setVisibility(View.GONE);
                ((TextView) findCachedView(ViewIds.tvTransactionFailed)).setVisibility(View.GONE);
                ((RelativeLayout) findCachedView(ViewIds.llMain)).setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGreenBg));
                CharSequence amount = this.totalAmount;
                // A null or empty amount leaves tvTotalAmount with its layout text. Otherwise the
                // text becomes the currency, a space, then the amount, added to the builder from
                // newStringBuilder.
                if (!(amount == null || amount.length() == 0)) {
                    TextView tvTotalAmount = (TextView) findCachedView(ViewIds.tvTotalAmount);
                    StringBuilder builder = AppUtils.newStringBuilder(tvTotalAmount, "tvTotalAmount");
                    tvTotalAmount.setText(builder.append(AppSession.getCurrency()).append(' ').append(this.totalAmount).toString());
                }
                break;
            // This is the last case, so no break is needed. The success texts are hidden and the
            // cancel icon and failure text are shown.
            case 2:
                ((ImageView) findCachedView(ViewIds.ivSuccess)).setVisibility(View.GONE);

                ((TextView) findCachedView(ViewIds.tvPaymentSuccessful)).setVisibility(View.GONE);
                ((TextView) findCachedView(ViewIds.tvTotal)).setVisibility(View.GONE);
                ((TextView) findCachedView(ViewIds.tvTotalAmount)).setVisibility(View.GONE);

                ((TextView) findCachedView(ViewIds.btnBackToHome)).setVisibility(View.VISIBLE);
                ((ImageView) findCachedView(ViewIds.ivCancel)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(ViewIds.tvTransactionFailed)).setVisibility(View.VISIBLE);
                ((RelativeLayout) findCachedView(ViewIds.llMain)).setBackgroundColor(ContextCompat.getColor(activity, R.color.colorRedBg));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back-to-home button is handled, and this screen is not finished here.
        if (id == R.id.btnBackToHome) {
            HomeActivity.start(activity, 1);
        }

    }

    /**
     * Looks the view up on first use and caches it; a null result is cached and retried on the
     * next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
        }

        /**
         * A null activity makes Intrinsics throw before the intent is built. NEW_TASK together
         * with CLEAR_TASK clears the whole task, so earlier screens are not kept behind this one.
         */
        public final void start(Activity currActivity, int type, String totalAmount) {
            if (currActivity == null) {
                Intrinsics.checkParameterIsNotNull(currActivity, "currActivity");
            }

            Intent intent = new Intent(currActivity, PaymentConfirmationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", type);
            intent.putExtra("totalAmount", totalAmount);
            currActivity.startActivity(intent);
        }
    }
}
