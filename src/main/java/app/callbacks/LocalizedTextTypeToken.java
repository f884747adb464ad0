package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.chat.model.LocalizedText;

/**
 * Gson type for a single LocalizedText, used by CmsContentCallback and CmsContentLoader.
 */
public final class LocalizedTextTypeToken extends TypeToken<LocalizedText> {
}
