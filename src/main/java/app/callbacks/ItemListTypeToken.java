package app.callbacks;

import app.chat.model.Country;

import java.util.ArrayList;

/**
 * The fixed type argument ArrayList<Country> stays in this subclass's signature despite erasure.
 */
public final class ItemListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Country>> {
    public ItemListTypeToken() {
    }
}
