/*
 * Home screen banner as Gson maps it: an image plus a title and a description, each with an en_
 * counterpart. All five start as empty strings, which stay when a key is absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class HomeBanner implements Serializable {
    @SerializedName("image")
    @Expose
    public String image = "";

    @SerializedName("title")
    @Expose
    public String title = "";

    @SerializedName("en_title")
    @Expose
    public String enTitle = "";

    @SerializedName("description")
    @Expose
    public String description = "";

    @SerializedName("en_description")
    @Expose
    public String enDescription = "";
}
