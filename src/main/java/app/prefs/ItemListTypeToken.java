/*
 * Gson type token that lets a generic list of Country values be deserialized.
 */
package app.prefs;

import app.chat.model.Country;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ItemListTypeToken extends TypeToken<ArrayList<Country>> {
}
