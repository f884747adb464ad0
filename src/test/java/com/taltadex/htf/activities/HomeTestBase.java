package com.taltadex.htf.activities;

import app.chat.model.Country;
import app.prefs.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;

/** Home's screens: Home holds every tab's fragment, so the country list is cached first, as the splash screen does. */
public abstract class HomeTestBase extends InfoTestBase {

    @Before
    public void cacheCountries() throws Exception {
        Request request = new Request.Builder().url(server.url() + "api/v1/countries").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String data = new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").toString();
            AppPreferences.getInstance(app()).saveCountries(new Gson().fromJson(data, new TypeToken<ArrayList<Country>>() { }.getType()));
        }
    }
}
