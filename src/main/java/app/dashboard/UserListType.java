package app.dashboard;

import app.chat.model.Payment;

import java.util.ArrayList;

/**
 * Has ArrayList<Payment> as its type argument, in the same form as the other list types.
 */
public final class UserListType extends c.d.c.c.a_2<ArrayList<Payment>> {
}
