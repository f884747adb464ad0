/*
 * Holds one announcement as Gson maps it from JSON: an id, a title and content with en_
 * counterparts, and a creation time. Titles and createdAt stay empty strings when their keys are
 * absent, while both content fields stay null.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Announcement implements Serializable {
    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title = "";
    @Expose
    @SerializedName("en_title")
    public String enTitle = "";
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("en_content")
    public String enContent;
    @Expose
    @SerializedName("createdAt")
    public String createdAt = "";
}
