/*
 * Gson type token that lets a generic list of ServiceDetail values be deserialized.
 */
package app.prefs;

import app.chat.model.ServiceDetail;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ServiceDetailListTypeToken extends TypeToken<ArrayList<ServiceDetail>> {
}
