/*
 * One chat message as Gson maps it: the employee and customer it involves, who sent it, whether it
 * is an attachment, its text, the attachment file and the creation time.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChatMessage implements Serializable {
    /**
     * Starts as an empty AuthorRef, so it is non-null even when employee_id is absent.
     */
    @Expose
    @SerializedName("employee_id")
    public AuthorRef employee = new AuthorRef();
    @Expose
    @SerializedName("customer_id")
    public PersonRef customer = new PersonRef();
    /**
     * Both int flags read as 0 when their keys are absent.
     */
    @Expose
    @SerializedName("send_by")
    public int sendBy;
    @Expose
    @SerializedName("is_attachment")
    public int isAttachment;
    @Expose
    @SerializedName("message")
    public String message = "";
    @Expose
    @SerializedName("attachment_file")
    public String attachmentFile;
    @Expose
    @SerializedName("createdAt")
    public String createdAt = "";
}
