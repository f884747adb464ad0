package app.prefs;

import app.chat.model.Country;

import c.d.c.c.a_2;

import java.util.ArrayList;

/**
 * The subclass keeps the ArrayList<Country> type argument available at runtime.
 */
public final class ItemListTypeToken extends a_2<ArrayList<Country>> {
}
