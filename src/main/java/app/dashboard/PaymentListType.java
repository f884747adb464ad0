/*
 * Gson TypeToken that captures ArrayList<Payment> as a runtime Type.
 */
package app.dashboard;

import app.chat.model.Payment;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class PaymentListType extends TypeToken<ArrayList<Payment>> {
}
