package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.chat.model.Country;

/**
 * Gson type for ArrayList<Country>, used by every callback that receives the country list.
 */
public final class CountryListTypeToken extends TypeToken<ArrayList<Country>> {
}
