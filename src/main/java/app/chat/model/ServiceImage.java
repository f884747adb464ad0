/*
 * One image of a service as Gson maps it; image stays null when absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ServiceImage implements Serializable {
    @SerializedName("image")
    @Expose
    public String image;

    /**
     * An Integer, so a missing is_default stays null rather than reading as 0.
     */
    @SerializedName("is_default")
    @Expose
    public Integer isDefault;
}
