package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.chat.model.Country;

/**
 * Gson type for ArrayList<Country>, used by RegisterCountryListCallback.
 */
public final class CountryListTypeToken extends TypeToken<ArrayList<Country>> {
}
