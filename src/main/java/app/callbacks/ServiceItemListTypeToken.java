package app.callbacks;

import java.util.ArrayList;

import app.chat.model.Country;

import com.google.gson.reflect.TypeToken;

/**
 * Parses a JSON array into a list of Country; SplashResponseHandler uses it.
 */
public final class ServiceItemListTypeToken extends TypeToken<ArrayList<Country>> {
}
