package app.callbacks;

import app.chat.model.UserProfile;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used to parse the nested user object into a UserProfile.
 */
public final class UserDataTypeToken extends TypeToken<UserProfile> {
}
