/*
 * Gson type token that captures ArrayList<ServiceDetail> for deserialization.
 */
package app.dashboard;

import java.util.ArrayList;

import app.chat.model.ServiceDetail;

public final class ServiceDetailListType extends com.google.gson.reflect.TypeToken<ArrayList<ServiceDetail>>
{
}
