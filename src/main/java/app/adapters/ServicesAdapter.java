/*
 * Binds the user's service bookings to rows inflated from row_my_services. Each row shows start
 * and end dates, total, paid and pending amounts after the stored user's currency, a progress bar
 * for the paid share, the localized service name, an optional demo link and a pay button. Amounts
 * arrive as strings, so the button and pending checks compare text while the progress bar parses
 * numbers. Any exception thrown while binding, such as a date parse failure, leaves through
 * rethrow unchanged.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltadex.htf.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.ids.ViewIds;
import app.chat.model.ServiceBooking;
import app.chat.model.UserProfile;
import app.prefs.AppPreferences;
import app.prefs.AppSession;
import app.prefs.UiHelper;
import android.support.v4.app.Fragment;

public final class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * INFO and REMINDER are the service type codes compared at the end of binding.
     */
    public final int INFO = 1;
    public final int REMINDER = 2;
    public Activity activity;
    public ArrayList<ServiceBooking> services;
    /** The screen that shows the list (DashboardFragment): Pay Now sets the booking it pays. */
    public Fragment fragment;

    public final class ServiceHolder extends RecyclerView.ViewHolder {
        /**
         * Listeners are attached once per holder, not per bind, each getting this holder and a
         * code: 0 for the demo link text, 1 for the pay button.
         */
        public ServiceHolder(View view) {
            super(view);
            ((TextView) view.findViewById(ViewIds.tvDemoLink)).setOnClickListener(new ServiceClickListener(0, this));
            ((TextView) view.findViewById(ViewIds.btnPayNow)).setOnClickListener(new ServiceClickListener(1, this));
        }
    }

    public ServicesAdapter(Activity activity, ArrayList<ServiceBooking> arrServices, Fragment fragment) {
        this.activity = activity;
        this.services = arrServices;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ServiceHolder holder = (ServiceHolder) viewHolder;
            ServiceBooking service = this.services.get(position);

            // Read on each bind; with no stored user the currency stays null.
            UserProfile profile = AppPreferences.getInstance(this.activity).getUser();
            String currency = profile != null ? profile.currency : null;
            if (service.startDate != null) {
                UiHelper uiHelper = UiHelper.instance;
                String startDate = uiHelper.formatDate(service.startDate, uiHelper.getInputFormat(), UiHelper.instance.getTimeZone());
                ((TextView) holder.itemView.findViewById(ViewIds.tvStartDate)).setText(this.activity.getString(R.string.startDate) + ": " + startDate + ' ');
            }
            if (service.endDate != null) {
                UiHelper uiHelper = UiHelper.instance;
                String endDate = uiHelper.formatDate(service.endDate, uiHelper.getInputFormat(), UiHelper.instance.getTimeZone());
                ((TextView) holder.itemView.findViewById(ViewIds.tvEndDate)).setText(this.activity.getString(R.string.endDate) + ": " + endDate + ' ');
            }
            TextView amountView = (TextView) holder.itemView.findViewById(ViewIds.tvTotalAmount);
            Activity activity = this.activity;

            amountView.setText(activity.getString(R.string.total) + ": " + currency + ' ' + service.totalAmount);
            amountView = (TextView) holder.itemView.findViewById(ViewIds.tvPaidAmount);

            amountView.setText(activity.getString(R.string.paid) + ": " + currency + ' ' + service.paidAmount);
            amountView = (TextView) holder.itemView.findViewById(ViewIds.tvPendingAmount);

            amountView.setText(activity.getString(R.string.pending) + ": " + currency + ' ' + service.dueAmount);
            // Only a booking whose end date has already passed gets the Renew label, and the end
            // instant itself does not count as passed. That label stays only when the due amount
            // is "0" or "0.0"; otherwise the Pay Now text set below replaces it.
            if (service.endDate != null) {
                Calendar calendar = Calendar.getInstance();
                Date currentDate = calendar.getTime();
                // A failed parse throws ParseException, which ends the bind through the catch
                // below.
                Date expiryDate = UiHelper.instance.getInputFormat().parse(service.endDate);
                if (currentDate.after(expiryDate)) {
                    TextView payView = (TextView) holder.itemView.findViewById(ViewIds.btnPayNow);
                    payView.setText(this.activity.getString(R.string.renew_now));
                }
            }
            // A null or empty link hides the whole link row.
            if (service.demoLink != null && service.demoLink.length() != 0) {
                TextView linkView = (TextView) holder.itemView.findViewById(ViewIds.tvDemoLink);
                linkView.setText(String.valueOf(service.demoLink));
                // A reused row that had no link shows the link row again.
                holder.itemView.findViewById(ViewIds.llDemoLink).setVisibility(View.VISIBLE);
            } else {
                LinearLayout llDemoLink = (LinearLayout) holder.itemView.findViewById(ViewIds.llDemoLink);
                llDemoLink.setVisibility(View.GONE);
            }
            // setProgress keeps the value within the bar's range, so a paid amount above the total
            // just fills the bar.
            ProgressBar progressBar = (ProgressBar) holder.itemView.findViewById(ViewIds.progressBar);
            // The amounts may carry decimals. For example, 250 paid of 1000 gives 25; a zero total
            // gives 0 with nothing paid and a full bar otherwise.
            progressBar.setProgress((int) ((Double.parseDouble(service.paidAmount) * 100) / Double.parseDouble(service.totalAmount)));
            TextView nameView;
            String serviceName;
            if ("ar".equals(AppSession.getLanguage())) {
                nameView = (TextView) holder.itemView.findViewById(ViewIds.tvServiceName);
                serviceName = service.service.name;
            } else {
                nameView = (TextView) holder.itemView.findViewById(ViewIds.tvServiceName);
                serviceName = service.service.enName;
            }
            nameView.setText(String.valueOf(serviceName));
            // The due amount is compared as text, so only "0" and "0.0" count as settled and hide
            // the pending line; "0.00" or null keeps it shown.
            if (!"0".equals(service.dueAmount) && !"0.0".equals(service.dueAmount)) {
                TextView pendingView = (TextView) holder.itemView.findViewById(ViewIds.tvPendingAmount);
                pendingView.setVisibility(View.VISIBLE);
                TextView payView = (TextView) holder.itemView.findViewById(ViewIds.btnPayNow);
                payView.setVisibility(View.VISIBLE);
                payView = (TextView) holder.itemView.findViewById(ViewIds.btnPayNow);
                payView.setText(this.activity.getString(R.string.payNow));
            } else {
                TextView pendingView = (TextView) holder.itemView.findViewById(ViewIds.tvPendingAmount);
                pendingView.setVisibility(View.GONE);
                TextView payView = (TextView) holder.itemView.findViewById(ViewIds.btnPayNow);
                payView.setVisibility(View.GONE);
            }
            // The pay button's visibility set here and in the block above is replaced by the
            // total-versus-paid check that follows.
            if ("0".equals(service.paidAmount) || "0.0".equals(service.paidAmount)) {
                TextView payView = (TextView) holder.itemView.findViewById(ViewIds.btnPayNow);
                payView.setVisibility(View.VISIBLE);
            }
            // This check has the last word on the button's visibility and compares the strings as
            // text: total "1000" with paid "1000" hides it, while "1000" with "1000.0" shows it.
            // Objects.equals also treats two nulls as equal.
            if (Objects.equals(service.totalAmount, service.paidAmount)) {
                TextView payView = (TextView) holder.itemView.findViewById(ViewIds.btnPayNow);
                payView.setVisibility(View.GONE);
            } else {
                TextView payView = (TextView) holder.itemView.findViewById(ViewIds.btnPayNow);
                payView.setVisibility(View.VISIBLE);
            }
            // Neither service type needs extra handling here
            Integer serviceType = service.serviceType;
            if (serviceType == null || serviceType.intValue() != this.INFO) {
                int reminder = this.REMINDER;
                if (serviceType != null) {
                    serviceType.intValue();
                }
            }
        } catch (Throwable thrown) {
            // Same rethrow pattern as in the notifications adapter: the compiler sees the bind end
            // here, and the original exception propagates.
            throw rethrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_services, parent, false);
        // Every view type gets the same row layout and a new holder carrying its two listeners.
        return new ServiceHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.services.size();
    }

    // Rethrows checked exceptions (such as ParseException) unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
