/*
 * Binds a list of payments to rows inflated from row_payment_history for a RecyclerView. Each bind
 * reads the stored user profile for its currency and picks the Arabic service name when the
 * session language is "ar", or the English one otherwise. It then shows the paid amount after the
 * currency and formats the payment's creation time with the shared UiHelper's output format and
 * time zone. Every row registers the same shared click listener, whose handler does nothing.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltadex.htf.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import app.chat.model.Payment;
import app.chat.model.UserProfile;
import app.prefs.AppPreferences;
import app.prefs.AppSession;
import app.prefs.UiHelper;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to reach the stored preferences while binding.
     */
    public Activity activity;
    /**
     * Held by reference, not copied, so changes to it reach the screen only after the adapter's
     * notify calls.
     */
    public ArrayList<Payment> history;

    public final class HistoryHolder extends RecyclerView.ViewHolder {
        public HistoryHolder(View view) {
            super(view);
            view.setOnClickListener(HistoryClickListener.INSTANCE);
        }
    }

    public HistoryAdapter(Activity activity, ArrayList<Payment> arrHistory) {
        this.activity = activity;
        this.history = arrHistory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryHolder holder = (HistoryHolder) viewHolder;
        Payment payment = (Payment) this.history.get(position);
        // The profile is looked up on every bind rather than kept in the adapter.
        UserProfile profile = AppPreferences.getInstance(this.activity).getUser();
        String currency = profile != null ? profile.currency : null;

        TextView textView;
        if ("ar".equals(AppSession.getLanguage())) {
            textView = (TextView) holder.itemView.findViewById(ViewIds.tvServiceName);
            textView.setText(payment.service.name);
        } else {
            textView = (TextView) holder.itemView.findViewById(ViewIds.tvServiceName);
            textView.setText(payment.service.enName);
        }
        textView = (TextView) holder.itemView.findViewById(ViewIds.tvAmount);
        textView.setText(currency + " " + payment.paidAmount);
        UiHelper uiHelper = UiHelper.instance;
        String date = uiHelper.formatDate(payment.createdAt, uiHelper.getOutputFormat(), UiHelper.instance.getTimeZone());
        textView = (TextView) holder.itemView.findViewById(ViewIds.tvDate);
        textView.setText(String.valueOf(date));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_history, parent, false);
        return new HistoryHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.history.size();
    }
}
