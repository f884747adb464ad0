package app.callbacks;

import app.chat.model.UserProfile;

import c.d.c.c.TypeToken;

/**
 * Type token used to parse the nested user object into a UserProfile.
 */
public final class UserDataTypeToken extends TypeToken<UserProfile> {
}
