package app.prefs;

import app.chat.model.ServiceDetail;

import c.d.c.c.a_2;

import java.util.ArrayList;

/**
 * The subclass keeps the ArrayList<ServiceDetail> type argument available at runtime.
 */
public final class ListTypeToken extends a_2<ArrayList<ServiceDetail>> {
}
