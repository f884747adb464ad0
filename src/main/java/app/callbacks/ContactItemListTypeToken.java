package app.callbacks;

import java.util.ArrayList;

import app.chat.model.Country;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson the generic list type so the array parses into Country items.
 */
public final class ContactItemListTypeToken extends TypeToken<ArrayList<Country>> {
}
