package app.dashboard;

import app.chat.model.Country;

import java.util.ArrayList;

/**
 * Its getType() is the ArrayList<Country> Type that ProfileCountriesCallback passes along with the
 * JSON text.
 */
public final class ProfileCountryListType extends com.google.gson.reflect.TypeToken<ArrayList<Country>> {
}
