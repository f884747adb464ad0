package app.dashboard;

import app.chat.model.ServiceBooking;

import java.util.ArrayList;

/**
 * Its field b is the ArrayList<ServiceBooking> Type that ServiceListCallback passes to the parser.
 */
public final class ServiceListType extends c.d.c.c.a_2<ArrayList<ServiceBooking>> {
}
