/*
 * Gson mapping of a reply's result message and its response code.
 */
package c.f.a.api;

import com.google.gson.annotations.SerializedName;

public class ResultBody {
    @SerializedName("result")
    public String result;

    @SerializedName("response_code")
    public String responseCode;
}
