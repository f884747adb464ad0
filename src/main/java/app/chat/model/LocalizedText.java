/*
 * A title and a text in two languages as Gson maps them, all four starting as empty strings.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LocalizedText implements Serializable {
    @SerializedName("title")
    @Expose
    public String title = "";
    @SerializedName("en_title")
    @Expose
    public String enTitle = "";
    /**
     * Reads content, or description when that key is used instead; if both keys appear, Gson keeps
     * the last one in the object, and the en_ field below works the same way.
     */
    @SerializedName(value = "content", alternate = {"description"})
    @Expose
    public String description = "";
    @SerializedName(value = "en_content", alternate = {"en_description"})
    @Expose
    public String enDescription = "";
}
