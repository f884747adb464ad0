/*
 * Gives Gson the generic type ArrayList<ChatMessage> for parsing message lists.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.chat.model.ChatMessage;

public final class ChatMessageListTypeToken extends TypeToken<ArrayList<ChatMessage>> {
}
