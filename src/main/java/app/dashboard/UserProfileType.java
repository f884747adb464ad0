/*
 * Gson type token for UserProfile, which AuthCallback uses to map the user object.
 */
package app.dashboard;

import app.chat.model.UserProfile;

import com.google.gson.reflect.TypeToken;

public final class UserProfileType extends TypeToken<UserProfile> { }
