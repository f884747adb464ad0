/*
 * Gson mapping that reads only the response_code field of a reply.
 */
package c.f.a.api;

import com.google.gson.annotations.SerializedName;

public class ResponseCodeBody {
    @SerializedName("response_code")
    public String responseCode;
}
