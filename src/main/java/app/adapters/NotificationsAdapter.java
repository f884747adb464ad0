/*
 * Binds announcements to rows inflated from row_notifications. Each bind shows the Arabic title
 * and content when the session language is "ar", and the English ones otherwise. It then parses
 * the creation time with the shared UiHelper's input format and writes how long ago that was, in
 * the smallest unit whose count stays within that unit's limit. A parse failure leaves the bind
 * unchanged through rethrow, and all rows share one click listener that does nothing.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltadex.htf.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ids.ViewIds;
import app.chat.model.Announcement;
import app.prefs.AppSession;
import app.prefs.UiHelper;

public final class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the localized unit words and the word "ago" for the age text.
     */
    public Activity activity;
    public ArrayList<Announcement> notifications;

    public final class NotificationHolder extends RecyclerView.ViewHolder {
        public NotificationHolder(View view) {
            super(view);
            view.setOnClickListener(NotificationClickListener.INSTANCE);
        }
    }

    public NotificationsAdapter(Activity activity, ArrayList<Announcement> arrNotification) {
        this.activity = activity;
        this.notifications = arrNotification;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            NotificationHolder holder = (NotificationHolder) viewHolder;
            Announcement notification = (Announcement) this.notifications.get(position);
            if ("ar".equals(AppSession.getLanguage())) {
                TextView titleView = (TextView) holder.itemView.findViewById(ViewIds.tvTitle);
                titleView.setText(notification.title);
                TextView descView = (TextView) holder.itemView.findViewById(ViewIds.tvNotificationDesc);
                descView.setText(notification.content);
            } else {
                TextView titleView = (TextView) holder.itemView.findViewById(ViewIds.tvTitle);
                titleView.setText(notification.enTitle);
                TextView descView = (TextView) holder.itemView.findViewById(ViewIds.tvNotificationDesc);
                descView.setText(notification.enContent);
            }
            Calendar calendar = Calendar.getInstance();
            Date currentDate = calendar.getTime();
            Date date = UiHelper.instance.getInputFormat().parse(notification.createdAt);

            // Time elapsed since the notification was created
            long timeDifference = date.getTime() - currentDate.getTime();
            // Negating the difference turns a past creation time into a positive age, truncated to
            // whole seconds; for example, a notice made 90.7 seconds ago gives 90.
            int seconds = (int) ((timeDifference * -1) / 1000);
            // One from the last second, or stamped a little ahead of this clock, is 1 second old.
            seconds = Math.max(seconds, 1);
            // Each unit comes from the one before by whole division, so months count 30-day
            // blocks; 3,700 seconds gives 61 minutes, 1 hour, 0 days and 0 months.
            int minutes = seconds / 60;
            int hours = minutes / 60;
            int days = hours / 24;
            int months = days / 30;

            Log.d("days", "" + days);

            TextView timeView;
            // A level passes to the next larger unit only when its count goes over the limit: 60
            // seconds, 60 minutes, 24 hours, 30 days. For example, 3,700 seconds is 61 minutes,
            // which is over 60, so the row shows "1" with the hours word, while 3,600 seconds
            // stays at "60" minutes.
            if (1 > seconds || 60 < seconds) {
                if (1 > minutes || 60 < minutes) {
                    if (1 > hours || 24 < hours) {
                        if (1 > days || 30 < days) {
                            // Beyond twelve months the months unit still shows.
                            if (1 > months) {
                                return;
                            }
                            timeView = (TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime);
                            // From 31 days up, months is at least 1, so 45 days shows 1 month.
                            timeView.setText(months + " " + this.activity.getString(R.string.months) + ' ' + this.activity.getString(R.string.ago));
                            return;
                        }
                        timeView = (TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime);
                        timeView.setText(days + " " + this.activity.getString(R.string.days) + ' ' + this.activity.getString(R.string.ago));
                        return;
                    }
                    timeView = (TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime);
                    timeView.setText(hours + " " + this.activity.getString(R.string.hours) + ' ' + this.activity.getString(R.string.ago));
                    return;
                }
                timeView = (TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime);
                timeView.setText(minutes + " " + this.activity.getString(R.string.minute) + ' ' + this.activity.getString(R.string.ago));
                return;
            }
            timeView = (TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime);
            timeView.setText(seconds + " " + this.activity.getString(R.string.second) + ' ' + this.activity.getString(R.string.ago));
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees the method end here; rethrow always throws,
            // and the caught exception, such as a ParseException from the date, leaves the bind as
            // it was.
            throw rethrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notifications, parent, false);
        return new NotificationHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    // Rethrows checked exceptions (such as ParseException) unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original Throwable is
        // thrown; the caller infers T as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
