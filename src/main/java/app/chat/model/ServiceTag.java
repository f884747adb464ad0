/*
 * A service tag as Gson maps it: a name with an en_ counterpart and an image, all three null when
 * absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class  ServiceTag implements Serializable {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("en_name")
    public String enName;
    @Expose
    @SerializedName("image")
    public String image;
}
