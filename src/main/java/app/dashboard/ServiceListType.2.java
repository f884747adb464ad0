package app.dashboard;

import app.chat.model.ServiceDetail;

import c.d.c.c.TypeToken;

import java.util.ArrayList;

/**
 * Supplies ArrayList<ServiceDetail> as the Type for ServiceListCallback2's parse.
 */
public final class ServiceListType extends TypeToken<ArrayList<ServiceDetail>> { }
