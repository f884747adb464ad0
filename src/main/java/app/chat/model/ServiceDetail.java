/*
 * Service details as Gson maps them: a name and a description with en_ counterparts, plus lists of
 * tags and images. Both lists start empty, so absent keys leave empty lists rather than null.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ServiceDetail implements Serializable {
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
    @SerializedName("tags")
    @Expose
    public ArrayList<ServiceTag> tags = new ArrayList<>();
    /**
     * Each image carries its own is_default flag.
     */
    @SerializedName("images")
    @Expose
    public ArrayList<ServiceImage> images = new ArrayList<>();
}
