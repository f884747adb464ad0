/*
 * Gives Gson the generic type ArrayList<LocalizedText> for parsing CMS lists.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.chat.model.LocalizedText;

public final class LocalizedTextListTypeToken extends TypeToken<ArrayList<LocalizedText>> {
}
