package app.dashboard;

import java.util.ArrayList;

import app.chat.model.ServiceDetail;

/**
 * Declared as a subclass so ArrayList<ServiceDetail> stays recorded as the generic superclass
 * argument, which Java keeps at runtime.
 */
public final class ServiceListTypeToken extends c.d.c.c.a_2<ArrayList<ServiceDetail>>
{
}
