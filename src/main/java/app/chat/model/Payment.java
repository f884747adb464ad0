/*
 * One payment as Gson maps it: the paid service, read as a nested object under service_id, the
 * paid amount kept as a string, and the creation time.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Payment implements Serializable {
    @Expose
    @SerializedName("service_id")
    public Service service = new Service();
    @Expose
    @SerializedName("paid_amount")
    public String paidAmount = "";
    @Expose
    @SerializedName("createdAt")
    public String createdAt = "";
}
