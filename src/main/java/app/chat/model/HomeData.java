/*
 * Home screen payload as Gson maps it: one banner under homeBanner, partner logos under
 * successPartner and services under service. Each field starts non-null, so absent keys give an
 * empty banner or empty lists.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class HomeData implements Serializable {
    @SerializedName(value = "homeBanner")
    @Expose
    public HomeBanner homeBanner = new HomeBanner();
    @SerializedName(value = "successPartner")
    @Expose
    public ArrayList<PartnerLogo> successPartners = new ArrayList<>();
    @SerializedName(value = "service")
    @Expose
    public ArrayList<Service> services = new ArrayList<>();
}
