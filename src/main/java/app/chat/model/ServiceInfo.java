/*
 * Service page payload as Gson maps it: highlights under serviceDescription and sub-services under
 * subServices. Both lists start empty and stay that way when their key is absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ServiceInfo implements Serializable {
    @SerializedName(value = "serviceDescription")
    @Expose
    public ArrayList<ServiceHighlight> serviceDescriptions = new ArrayList<>();
    @SerializedName(value = "subServices")
    @Expose
    public ArrayList<SubService> subServices = new ArrayList<>();
}
