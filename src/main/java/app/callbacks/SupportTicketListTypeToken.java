/*
 * Captures the generic ArrayList<SupportTicket> type, which erasure would hide, for Gson parsing.
 */
package app.callbacks;

import java.util.ArrayList;

import app.chat.model.SupportTicket;

import com.google.gson.reflect.TypeToken;

public final class SupportTicketListTypeToken extends TypeToken<ArrayList<SupportTicket>> {
}
