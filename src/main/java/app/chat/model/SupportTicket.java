/*
 * A support ticket as Gson maps it: its record id, ticket id, the employee who wrote it, the
 * message and the creation time. No field has a default, so absent keys leave null.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SupportTicket implements Serializable {
    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("ticket_id")
    public String ticketId;
    @Expose
    @SerializedName("employee_id")
    public AuthorRef employee;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("createdAt")
    public String createdAt;
}
