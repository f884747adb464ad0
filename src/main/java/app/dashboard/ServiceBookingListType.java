package app.dashboard;

import app.chat.model.ServiceBooking;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Its getType() is the ArrayList<ServiceBooking> Type ServiceListCallback passes to the parser.
 */
public final class ServiceBookingListType extends TypeToken<ArrayList<ServiceBooking>> {
}
