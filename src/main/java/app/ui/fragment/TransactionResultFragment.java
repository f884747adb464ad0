/*
 * Shows the outcome of a payment. It parses the JSON result text passed to newInstance, shows an
 * accept or reject image with a title and message, decodes a Base64 store logo into an image, and
 * tints the continue button. Arguments are read in onCreate and the view is built in onCreateView.
 * The host, which must implement TransactionResultListener, is captured in onAttach and released
 * in onDetach. The parsed fields are public so that ContinueClickListener can read them and hand
 * them to the host.
 */
package app.ui.fragment;


import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.payment.sdk.DrawableIds;
import app.payment.sdk.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

public class TransactionResultFragment extends Fragment
{
    /**
     * Implemented by the host activity. It receives the outcome when continue is clicked, with
     * empty strings in every field unless the response code was "100".
     */
    public interface TransactionResultListener {
        void onTransactionResult( String responseCode, String transactionId, String token,
                                  String tokenCustomerPassword, String tokenCustomerEmail);

    }

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    public TransactionResultListener listener;

    public String logo;

    public JSONObject json;
    public String result;
    public String responseCode, transactionId;
    /**
     * These stay null unless the result JSON has a pt_token key.
     */
    public String token, tokenPassword, tokenEmail;

    public String data;
    public Button continueButton;
    public String buttonColor;

    /**
     * All three values go into the arguments bundle so onCreate() can restore them after re-creation.
     * logo holds Base64 image text.
     */
    public static TransactionResultFragment newInstance( String data, String buttonColor, String logo )
    {
        TransactionResultFragment fragment = new TransactionResultFragment();

        Bundle args = new Bundle();
        args.putString("data", data);
        args.putString("buttonColor", buttonColor);
        args.putString("logo", logo);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so all state has to
     * come back from the arguments bundle.
     */
    public TransactionResultFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            data = getArguments().getString("data");
            buttonColor = getArguments().getString("buttonColor");
            logo = getArguments().getString("logo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(LayoutIds.paytabs_fragment_transaction_result, container, false);
        TextView resultMessage = (TextView) rootView.findViewById(ViewIds.txtViewResult);
        continueButton = (Button) rootView.findViewById( ViewIds.btnContinue );
        try {
            // Color.parseColor accepts forms such as "#RRGGBB". A null or malformed value throws,
            // and the catch below keeps the layout's own color.
            continueButton.setBackgroundColor(Color.parseColor(buttonColor));

        } catch (Exception e) {
            // keep the default color when the given one can't be parsed
        }

        try {

            // A null data makes the JSONObject constructor throw NullPointerException, which is
            // why that exception is caught together with JSONException.
            json = new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // Data that is not JSON, or none, reads as a result without a success code.
            json = new JSONObject();

        }

        // optString returns an empty string for a missing key, so an empty object gives
        // responseCode "" and leads to the failure branch.
        result = json.optString("result");
        // The customer password and email are read only when a token is present.
        if (json.has("pt_token")) {
            token = json.optString("pt_token");
            tokenPassword = json.optString("pt_token_customer_password");
            tokenEmail = json.optString("pt_token_customer_email");

        }
        transactionId = json.optString("transaction_id");
        responseCode = json.optString("response_code");

        // If the decoded bytes are not an image, decodeByteArray returns null and the logo view is
        // left empty.
        byte [] logoBytes= Base64.decode( logo.getBytes(), Base64.DEFAULT);
        Bitmap bitmap= BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);

        ImageView imageViewStoreLogo = (ImageView)rootView.findViewById(ViewIds.imageViewStoreLogo);
        imageViewStoreLogo.setImageBitmap(bitmap);

        ImageView resultImageView = (ImageView) rootView.findViewById(ViewIds.imageViewResult);
        TextView resultTitle = (TextView) rootView.findViewById(ViewIds.txtViewResultTitle);
        TextView txtViewTrans = (TextView) rootView.findViewById(ViewIds.txtViewTrans);

        // Only response code "100" counts as success. For example,
        // {"response_code":"100","transaction_id":"42"} shows the accept image and the
        // transaction-id text followed by " 42". Any other code shows the JSON's result text as
        // the message instead.
        if (responseCode.equals("100")) {
            resultImageView.setImageResource(DrawableIds.paytabs_accept);
            resultTitle.setText(getResources().getString(StringIds.paytabs_trans_success));
            resultMessage.setText(getResources().getString(StringIds.paytabs_complete_transaction));
            txtViewTrans.setVisibility(View.VISIBLE);
            txtViewTrans.setText(getResources().getString(StringIds.paytabs_ur_trans_id) + " " + transactionId);

        } else {
            resultImageView.setImageResource(DrawableIds.paytabs_reject);
            resultTitle.setText(getResources().getString(StringIds.paytabs_trans_fail));
            resultMessage.setText(result);
            // INVISIBLE hides the transaction-id line but keeps its space in the layout.
            txtViewTrans.setVisibility(View.INVISIBLE);
            continueButton.setText(getResources().getString(StringIds.paytabs_lbl_continue));

        }
        json.optString("apikey");
        json.optString("cc_holder_name");

        // The listener is attached after the fields are parsed, because it reads them from this
        // fragment when the button is clicked.
        continueButton.setOnClickListener(new ContinueClickListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Any host that cannot receive the result fails here at attach time instead of when
        // continue is clicked.
        if ( context instanceof TransactionResultListener) listener = (TransactionResultListener) context;

        else throw new RuntimeException(context.toString() + " must implement TransactionResultListener");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Clears the reference to the host that was taken in onAttach(Context).
        listener = null;
    }

    /**
     * Used by ContinueClickListener. Returns null once onDetach() has run.
     */
    public static TransactionResultListener getListener(TransactionResultFragment fragment)
    {
        return fragment.listener;
    }
}
