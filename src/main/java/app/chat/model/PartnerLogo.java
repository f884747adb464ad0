package app.chat.model;

import c.d.c.a.Expose;
import c.d.c.a.SerializedName;

import java.io.Serializable;

/**
 * image stays null when the JSON omits it.
 */
public final class PartnerLogo implements Serializable {
    @Expose
    @SerializedName("image")
    public String image;
}
