package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * dialCode is an int here and 0 when absent, while UserProfile keeps dial_code as a String.
 */
public final class Country implements Serializable {
    @SerializedName("name")
    @Expose
    public String name = "";

    @SerializedName("en_name")
    @Expose
    public String enName = "";

    @SerializedName("dial_code")
    @Expose
    public int dialCode;

    @SerializedName("flag")
    @Expose
    public String flag = "";

    /** The dial code under the name the Kotlin log-in and sign-up screens read (phoneCode). */
    public int getPhoneCode() {
        return dialCode;
    }

}
