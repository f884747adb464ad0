/*
 * A booked service as Gson maps it: total, paid and due amounts as strings, start and end dates, a
 * type, an id, a demo link and the nested service. The dates and demoLink stay null when absent.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ServiceBooking implements Serializable {
    @SerializedName("total_amount")
    @Expose
    public String totalAmount = "";
    @SerializedName("paid_amount")
    @Expose
    public String paidAmount = "";
    @SerializedName("due_amount")
    @Expose
    public String dueAmount = "";
    @SerializedName("start_date")
    @Expose
    public String startDate;
    @SerializedName("end_date")
    @Expose
    public String endDate;
    /**
     * An Integer rather than an int, so a missing service_type stays null instead of reading as 0.
     */
    @SerializedName("service_type")
    @Expose
    public Integer serviceType;
    @SerializedName("_id")
    @Expose
    public String id = "";
    @SerializedName("demo_link")
    @Expose
    public String demoLink;
    @SerializedName("service_id")
    @Expose
    public Service service = new Service();
}
