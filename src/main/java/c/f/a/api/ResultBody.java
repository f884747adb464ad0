package c.f.a.api;

/**
 * Maps result and response_code only, a subset of TransactionResponse.
 */
public class ResultBody {
    @c.d.c.a.c_2("result")
    public String result;

    @c.d.c.a.c_2("response_code")
    public String responseCode;
}
