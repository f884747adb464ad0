/*
 * Image of one success partner as Gson maps it; image stays null when its key is absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PartnerLogo implements Serializable {
    @Expose
    @SerializedName("image")
    public String image;
}
