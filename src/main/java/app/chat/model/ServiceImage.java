package app.chat.model;

import c.d.c.a.Expose;
import c.d.c.a.SerializedName;

import java.io.Serializable;

/**
 * isDefault is an Integer, so an absent key gives null rather than 0.
 */
public final class ServiceImage implements Serializable {
    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("is_default")
    @Expose
    public Integer isDefault;
}
