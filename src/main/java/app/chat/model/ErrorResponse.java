/*
 * Gson mapping of an error body's message key, which is null when the key is absent.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ErrorResponse implements Serializable {
    @SerializedName(value = "message")
    public String message;
}
