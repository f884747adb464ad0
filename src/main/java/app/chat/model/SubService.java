/*
 * A sub-service as Gson maps it: a name, its en_ counterpart and an image, each starting as an
 * empty string that remains when its key is absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SubService implements Serializable {
    @SerializedName("name")
    @Expose
    public String name = "";
    @SerializedName("en_name")
    @Expose
    public String enName = "";
    @SerializedName("image")
    @Expose
    public String image = "";
}
