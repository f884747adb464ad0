/*
 * Reference to an author as Gson maps it from the screen_name and profile_image keys, both null
 * when absent; chat messages and support tickets hold one.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AuthorRef implements Serializable {
    @Expose
    @SerializedName("screen_name")
    public String screenName;
    @Expose
    @SerializedName("profile_image")
    public String profileImage;
}
