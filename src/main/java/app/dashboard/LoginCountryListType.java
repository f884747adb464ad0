/*
 * Gson type token for ArrayList<Country>, which keeps the element type that erasure would
 * otherwise drop.
 */
package app.dashboard;

import app.chat.model.Country;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LoginCountryListType extends TypeToken<ArrayList<Country>> { }
