package c.f.a.api;

public class TransactionResponse {
    @c.d.c.a.c_2("response_code")
    public String responseCode;

    @c.d.c.a.c_2("result")
    public String result;

    @c.d.c.a.c_2("transaction_id")
    public String transactionId;

    @c.d.c.a.c_2("merchant_id")
    public String merchantId;

    @c.d.c.a.c_2("local_transaction_id")
    public String localTransactionId;

    /**
     * Falls back to localTransactionId when transaction_id is null or empty. The fallback itself
     * may still be null.
     */
    public String getTransactionId() {
        return transactionId == null || transactionId.isEmpty() ? localTransactionId : transactionId;
    }
}
