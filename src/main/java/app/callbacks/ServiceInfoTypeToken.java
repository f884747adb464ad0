/*
 * Gives Gson the ServiceInfo target type for parsing the details object.
 */
package app.callbacks;

import app.chat.model.ServiceInfo;

import com.google.gson.reflect.TypeToken;

public final class ServiceInfoTypeToken extends TypeToken<ServiceInfo> {
}
