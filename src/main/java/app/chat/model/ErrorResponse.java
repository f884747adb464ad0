package app.chat.model;

import c.d.c.a.SerializedName;

import java.io.Serializable;

public final class ErrorResponse implements Serializable {
    @SerializedName(value = "message")
    public String message;
}
