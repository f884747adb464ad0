package c.f.a.api;

/**
 * Maps only response_code, and no other key of the reply has a field here.
 */
public class ResponseCodeBody {
    @c.d.c.a.c_2("response_code")
    public String responseCode;
}
