/*
 * Reference to a customer as Gson maps it from the name and image keys; chat messages hold one,
 * and both fields stay null when absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PersonRef implements Serializable {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("image")
    public String image;
}
