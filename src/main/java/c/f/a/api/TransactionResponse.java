/*
 * Gson mapping of a transaction reply, holding the transaction, merchant and local transaction
 * identifiers.
 */
package c.f.a.api;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse {
    @SerializedName("response_code")
    public String responseCode;

    @SerializedName("result")
    public String result;

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("merchant_id")
    public String merchantId;

    @SerializedName("local_transaction_id")
    public String localTransactionId;

    public String getTransactionId() {
        // Uses localTransactionId when transaction_id is null or has zero length; otherwise the
        // server's transaction_id wins.
        return transactionId == null || transactionId.isEmpty() ? localTransactionId : transactionId;
    }
}
