/*
 * A service as Gson maps it: an id, a name and a description with en_ counterparts, an image, and
 * an amount kept as a string. Every field starts as an empty string, which stays when its key is
 * absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Service implements Serializable{
    @SerializedName("_id")
    @Expose
    public String id = "";
    @SerializedName("name")
    @Expose
    public String name = "";
    @SerializedName("en_name")
    @Expose
    public String enName = "";
    @SerializedName("description")
    @Expose
    public String description = "";
    @SerializedName("en_description")
    @Expose
    public String enDescription = "";
    @SerializedName("image")
    @Expose
    public String image = "";
    @SerializedName("amount")
    @Expose
    public String amount = "";
}
