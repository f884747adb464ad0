package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.chat.model.LocalizedText;

/**
 * Gson type for a single LocalizedText, used by CmsContentLoader.
 */
public final class CmsContentTypeToken extends TypeToken<LocalizedText> {
}
