package app.callbacks;

import app.chat.model.UserProfile;

/**
 * The fixed type argument UserProfile stays in this subclass's signature despite erasure.
 */
public final class UserTypeToken extends com.google.gson.reflect.TypeToken<UserProfile> {
    public UserTypeToken() {
    }
}
