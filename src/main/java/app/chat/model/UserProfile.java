/*
 * The signed-in user's profile as Gson maps it; AuthCallback builds it from the log-in reply and
 * stores it through AppPreferences. The string fields start empty, and mobileVerified reads as 0
 * when absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserProfile implements Serializable {
    @SerializedName("_id")
    @Expose
    public String id = "";
    @SerializedName("image")
    @Expose
    public String image = "";
    @SerializedName("name")
    @Expose
    public String name = "";
    @SerializedName("email")
    @Expose
    public String email = "";
    /**
     * Kept as a string, so a code such as 44 arrives as "44" in this field.
     */
    @SerializedName("dial_code")
    @Expose
    public String dialCode = "";
    @SerializedName("mobile")
    @Expose
    public String mobile = "";
    @SerializedName("currency")
    @Expose
    public String currency = "";
    @SerializedName("mobile_verified")
    @Expose
    public int mobileVerified;

    // Only rejects null; the token is not stored on the profile.
    public final void setToken(String token) {
        // checkParameterIsNotNull throws on a null argument, so the throw null after it is never
        // reached.
        if (token == null) {
            Intrinsics.checkParameterIsNotNull(token, "<set-?>");
            throw null;
        }
    }

}
