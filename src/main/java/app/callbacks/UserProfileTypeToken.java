/*
 * Gives Gson the type UserProfile for parsing a single profile object.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.chat.model.UserProfile;

public final class UserProfileTypeToken extends TypeToken<UserProfile> {
}
