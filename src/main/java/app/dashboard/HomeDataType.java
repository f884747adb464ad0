/*
 * Gson type token that captures HomeData for deserialization.
 */
package app.dashboard;

import app.chat.model.HomeData;

public final class HomeDataType extends com.google.gson.reflect.TypeToken<HomeData>
{
}
