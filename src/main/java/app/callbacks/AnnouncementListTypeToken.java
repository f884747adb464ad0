/*
 * Passes Gson the full ArrayList<Announcement> type, read through getType(), so announcement
 * arrays parse as that list.
 */
package app.callbacks;

import app.chat.model.Announcement;

import java.util.ArrayList;

/**
 * The fixed type argument ArrayList<Announcement> stays in this subclass's signature despite
 * erasure.
 */
public final class AnnouncementListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Announcement>> {
    public AnnouncementListTypeToken() {
    }
}
