// Stand-in for the PayTabs Android SDK's payment screen (com.paytabs:paytabs_sdk, not served here). It
// hosts the first commit's pieces of that SDK: it checks the merchant with the gateway (c.f.a.api
// PaymentManager), shows the card form (app.ui.fragment.CardFormFragment), sends the card to the
// gateway's prepare_transaction (c.f.a.api.PayApi, at the host that ApiConfig.host gives) and shows its
// answer in TransactionResultFragment; a 3-D Secure page (payment_url) opens in SecurePaymentActivity.
// Continue returns RESULT_OK with pt_response_code "100", pt_transaction_id and pt_token for an approved
// payment and RESULT_CANCELED otherwise; gateway errors show ErrorDialogFragment (OK: RESULT_CANCELED).
package com.paytabs.paytabs_sdk.payment.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.paytabs.paytabs_sdk.utils.PaymentParams;

import java.math.BigDecimal;

import app.resources.StringIds;
import app.ui.activity.PaymentTimeoutTimer;
import app.ui.fragment.CardFormFragment;
import app.ui.fragment.ErrorDialogFragment;
import app.ui.fragment.ProgressDialogFragment;
import app.ui.fragment.TransactionResultFragment;
import c.f.a.api.ApiClient;
import c.f.a.api.PayApi;
import c.f.a.api.PaymentListener;
import c.f.a.api.PaymentManager;
import c.f.a.api.PrepareCallback;

public class PayTabActivity extends AppCompatActivity implements CardFormFragment.Submitter,
        TransactionResultFragment.TransactionResultListener, PaymentListener {

    static final int SECURE_PAYMENT_REQUEST_CODE = 7001;
    private static final String VALID = "4000";

    private PaymentManager manager;
    private PaymentTimeoutTimer timer;
    private ProgressDialogFragment progress;
    /** False until the gateway has accepted the merchant; the next answer is the payment's. */
    private boolean merchantChecked;
    private String logo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new PaymentManager(this, this);
        if (savedInstanceState == null) {
            showProgress(getString(StringIds.paytabs_msg_please_wait));
            // PaymentParams.LANGUAGE is never read here, so the screens ignore it; the PayTabs SDK
            // shows its screens in the language passed there.
            Intent in = getIntent();
            manager.requestMerchantInfo(in.getStringExtra(PaymentParams.MERCHANT_EMAIL), in.getStringExtra(PaymentParams.SECRET_KEY), "TRUE",
                    amount(), in.getStringExtra(PaymentParams.CURRENCY_CODE), tokenize(), false, null,
                    in.getStringExtra(PaymentParams.CUSTOMER_EMAIL), null, orderId());
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /** Shows the error with an OK button that ends the payment as cancelled (ErrorDialogFragment). */
    public static void showError(PayTabActivity activity, String message) {
        activity.hideProgress();
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(ErrorDialogFragment.newInstance(message), "error").commitAllowingStateLoss();
    }

    @Override
    public void onSuccess(JsonObject response, String orderId) {
        hideProgress();
        String code = text(response, "response_code");
        if (!merchantChecked) {
            if (!VALID.equals(code)) {
                showError(this, response == null ? getString(StringIds.paytabs_err_unknown) : text(response, "result"));
                return;
            }
            merchantChecked = true;
            logo = text(response, "merchant_logo");
            long seconds = 600;
            try {
                seconds = Long.parseLong(text(response, "payment_timeout"));
            } catch (NumberFormatException e) {
                // the SDK's default of ten minutes
            }
            timer = new PaymentTimeoutTimer(this, seconds * 1000L, 1000L);
            timer.start();
            show(CardFormFragment.newInstance(BigDecimal.valueOf(amount()).stripTrailingZeros().toPlainString(),
                    getIntent().getStringExtra(PaymentParams.CURRENCY_CODE)));
        } else if (response == null) {
            showError(this, getString(StringIds.paytabs_err_unknown));
        } else if (!text(response, "payment_url").isEmpty()) {
            Intent secure = new Intent(this, SecurePaymentActivity.class);
            secure.putExtra(SecurePaymentActivity.PAYMENT_URL, text(response, "payment_url"));
            secure.putExtra(SecurePaymentActivity.RETURN_URL, text(response, "return_url"));
            startActivityForResult(secure, SECURE_PAYMENT_REQUEST_CODE);
        } else {
            showResult(response.toString());
        }
    }

    @Override
    public void onFailure(String message, String orderId) {
        showError(this, message);
    }

    /** The card form passed its checks: the card goes to the gateway with the payment's details. */
    @Override
    public void submit(String cardName, String cardNumber, String expiryMonth, String expiryYear, String cvv) {
        showProgress(getString(StringIds.paytabs_msg_payment_in_progress));
        Intent in = getIntent();
        String name = cardName.trim();
        int space = name.indexOf(' ');
        String email = in.getStringExtra(PaymentParams.CUSTOMER_EMAIL);
        ApiClient.buildClient().create(PayApi.class).prepareTransaction(
                in.getStringExtra(PaymentParams.SECRET_KEY), in.getStringExtra(PaymentParams.MERCHANT_EMAIL), amount(),
                in.getStringExtra(PaymentParams.TRANSACTION_TITLE),
                space < 0 ? name : name.substring(0, space), space < 0 ? "" : name.substring(space + 1).trim(),
                expiryMonth + expiryYear, cvv, cardNumber.replace(" ", ""), "SDK",
                in.getStringExtra(PaymentParams.CURRENCY_CODE), email, "1",
                in.getStringExtra(PaymentParams.CUSTOMER_PHONE_NUMBER), orderId(), in.getStringExtra(PaymentParams.PRODUCT_NAME), email,
                null, null, null, null, null, null, null, null, null, null, "1", tokenize() ? "TRUE" : "FALSE", "no", null, email, null)
                .enqueue(new PrepareCallback(manager, orderId()));
    }

    /** Continue on the result: approved payments return their details, anything else is cancelled. */
    @Override
    public void onTransactionResult(String responseCode, String transactionId, String token,
                                    String tokenCustomerPassword, String tokenCustomerEmail) {
        Intent data = new Intent();
        data.putExtra(PaymentParams.RESPONSE_CODE, responseCode);
        data.putExtra(PaymentParams.TRANSACTION_ID, transactionId);
        data.putExtra(PaymentParams.TOKEN, token);
        data.putExtra(PaymentParams.TOKEN_CUSTOMER_PASSWORD, tokenCustomerPassword);
        data.putExtra(PaymentParams.TOKEN_CUSTOMER_EMAIL, tokenCustomerEmail);
        setResult("100".equals(responseCode) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SECURE_PAYMENT_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getStringExtra(SecurePaymentActivity.RESULT_DATA) != null) {
            showResult(data.getStringExtra(SecurePaymentActivity.RESULT_DATA));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void showResult(String data) {
        if (timer != null) {
            timer.cancel();
        }
        show(TransactionResultFragment.newInstance(data, getIntent().getStringExtra(PaymentParams.PAY_BUTTON_COLOR), logo));
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    private void showProgress(String title) {
        hideProgress();
        progress = ProgressDialogFragment.newInstance(title);
        progress.setCancelable(false);
        getSupportFragmentManager().beginTransaction().add(progress, "progress").commitAllowingStateLoss();
    }

    private void hideProgress() {
        if (progress != null) {
            progress.dismissAllowingStateLoss();
            progress = null;
        }
    }

    private double amount() {
        return getIntent().getDoubleExtra(PaymentParams.AMOUNT, 0);
    }

    private boolean tokenize() {
        return getIntent().getBooleanExtra(PaymentParams.IS_TOKENIZATION, false);
    }

    private String orderId() {
        return getIntent().getStringExtra(PaymentParams.ORDER_ID);
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
