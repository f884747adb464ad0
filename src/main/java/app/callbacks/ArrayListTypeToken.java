package app.callbacks;

import app.chat.model.Country;

import java.util.ArrayList;

/**
 * Subclassed so the ArrayList<Country> type argument stays on the class;
 * ForgotPasswordListCallback parses the country array with it.
 */
public final class ArrayListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Country>> {
}
