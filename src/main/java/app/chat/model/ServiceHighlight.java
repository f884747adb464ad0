/*
 * One labelled description of a service as Gson maps it, with the label and the description each
 * having an en_ counterpart; ServiceInfo holds a list of these. All four fields start as empty
 * strings.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ServiceHighlight implements Serializable {
    @Expose
    @SerializedName("label")
    public String label = "";
    @Expose
    @SerializedName("en_label")
    public String enLabel = "";
    @Expose
    @SerializedName("description")
    public String description = "";
    @Expose
    @SerializedName("en_description")
    public String enDescription = "";
}
