/*
 * Binds support tickets to RecyclerView rows. Each row shows the employee's picture and screen
 * name, the ticket message, and a relative age computed from createdAt; the divider is hidden on
 * the last row. The constructor keeps the activity and the caller's list, which getItemCount and
 * onBindViewHolder read on each call. onCreateViewHolder inflates row_chat_listing and wraps it in
 * a holder whose ChatListingClickListener opens the clicked ticket from that same list.
 */
package app.adapters;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ids.ViewIds;
import app.chat.model.SupportTicket;
import app.config.ApiConfig;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.taltadex.htf.R;

import app.prefs.UiHelper;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ChatListingAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * This is the caller's list itself, not a copy. ChatListingClickListener indexes into it with
     * the holder's adapter position when a row is clicked.
     */
    public ArrayList<SupportTicket> chats;

    public ChatListingAdapter(Activity curr_activity, ArrayList<SupportTicket> chat) {

        super();

        // A null argument stops construction in Kotlin's checkParameterIsNotNull, which throws
        // before any field is set.
        if (curr_activity == null) {
            Intrinsics.checkParameterIsNotNull(curr_activity, "curr_activity");
            throw null;
        } else if (chat == null) {
            Intrinsics.checkParameterIsNotNull(chat, "arrChat");
            throw null;
        } else {
            this.activity = curr_activity;
            this.chats = chat;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // The cast comes before the null test, which still works because casting null succeeds
            // and yields null.
            ChatListingViewHolder holder =  (ChatListingViewHolder) viewHolder;

            if (viewHolder == null) {
                Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
                throw null;
            }

            Object item = this.chats.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "arrChat[position]");
            SupportTicket chat = (SupportTicket) item;


            Picasso imageLoader = Picasso.get();

            // Without an employee, null is passed as the image path together with the user_profile
            // drawable.
            RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.instance.getImageBaseUrl()), chat.employee != null ? chat.employee.profileImage : null, imageLoader, R.drawable.user_profile);

            request.resize(100, 100);
            request.into((CircularImageView) holder.itemView.findViewById(ViewIds.ivUser), null);

            TextView tvUserName = ((TextView) holder.itemView.findViewById(ViewIds.tvUserName));
            // With no employee the name is set to null, which TextView shows as empty text.
            tvUserName.setText(chat.employee != null ? chat.employee.screenName : null);

            TextView tvDesc = ((TextView) holder.itemView.findViewById(ViewIds.tvDesc));
            tvDesc.setText(chat.message);

            // The clock is read on every bind, so the age stays fixed until this row binds again.
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
            Date currentDateTime = calendar.getTime();
            SimpleDateFormat dateFormat = UiHelper.getDateFormat();
            // An unparseable createdAt makes parse throw ParseException, which leaves this method
            // through the catch below.
            Date notificationDate = dateFormat.parse(chat.createdAt);
            Intrinsics.checkExpressionValueIsNotNull(notificationDate, "notificationDate");
            long notificationMillis = notificationDate.getTime();
            Intrinsics.checkExpressionValueIsNotNull(currentDateTime, "currentDateTime");
            // Negating the difference gives now minus the ticket time in whole seconds. For
            // example, a ticket 7,200,000 ms old gives 7,200 s, minutes 120 and hours 2, so the
            // hours branch writes 2.
            int seconds = (int) ((notificationMillis - currentDateTime.getTime()) * -1 / 1000);
            // A ticket from the last second, or stamped a little ahead of this clock, is 1 second old
            seconds = Math.max(seconds, 1);
            int minutes = seconds / 60;
            int hours = minutes / 60;
            // days counts the day in progress: 30 hours elapsed gives days 2. months is days / 30,
            // so days 45 gives 1, and from 13 months on the months branch still writes the time
            int days = hours / 24 + 1;
            int months = days / 30;

            Log.d("days", "" + days);

            // Elapsed time is shown in the first unit whose value fits its range
            if (1 <= seconds && 60 >= seconds) {
                TextView tvNotificationTime = ((TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime));
                // AppUtils.textBuilder is given the count and a space, and the unit and ago
                // strings are appended to what it returns. Unlike the history rows, no name is
                // written here.
                tvNotificationTime.setText(AppUtils.textBuilder(tvNotificationTime, "holder.itemView.tvNotificationTime", seconds, ' ').append(this.activity.getString(R.string.second)).append(' ').append(this.activity.getString(R.string.ago)).toString());
            } else if (1 <= minutes && 60 >= minutes) {
                TextView tvNotificationTime = ((TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime));
                tvNotificationTime.setText(AppUtils.textBuilder(tvNotificationTime, "holder.itemView.tvNotificationTime", minutes, ' ').append(this.activity.getString(R.string.minute)).append(' ').append(this.activity.getString(R.string.ago)).toString());
            } else if (1 <= hours && 24 >= hours) {
                TextView tvNotificationTime = ((TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime));
                tvNotificationTime.setText(AppUtils.textBuilder(tvNotificationTime, "holder.itemView.tvNotificationTime", hours, ' ').append(this.activity.getString(R.string.hours)).append(' ').append(this.activity.getString(R.string.ago)).toString());
            } else if (1 <= days && 30 >= days) {
                TextView tvNotificationTime = ((TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime));
                tvNotificationTime.setText(AppUtils.textBuilder(tvNotificationTime, "holder.itemView.tvNotificationTime", days, ' ').append(this.activity.getString(R.string.days)).append(' ').append(this.activity.getString(R.string.ago)).toString());
            } else if (1 <= months) {
                TextView tvNotificationTime = ((TextView) holder.itemView.findViewById(ViewIds.tvNotificationTime));
                tvNotificationTime.setText(AppUtils.textBuilder(tvNotificationTime, "holder.itemView.tvNotificationTime", months, ' ').append(this.activity.getString(R.string.months)).append(' ').append(this.activity.getString(R.string.ago)).toString());
            }

            // getLastIndex is the list size minus 1, so only the final row hides its divider; a
            // one-item list hides it on its only row.
            if (position == CollectionsKt.getLastIndex(this.chats)) {
                View divider = holder.itemView.findViewById(ViewIds.view1);
                divider.setVisibility(View.GONE);
            } else {
                // A reused row that was the last one shows its divider again
                holder.itemView.findViewById(ViewIds.view1).setVisibility(View.VISIBLE);
            }
        } catch (Throwable thrown) {
            // Because rethrow's cast is unchecked, the original exception, checked or not, leaves
            // a method that declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        // Every row uses the same row_chat_listing layout whatever viewType is.
        View itemView = AppUtils.inflate(parent, R.layout.row_chat_listing, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return new ChatListingAdapter.ChatListingViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.chats.size();
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown as it is; nothing is
        // ever returned.
        throw (T) thrown;
    }

    public final class ChatListingViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener
        public final ChatListingAdapter adapter = ChatListingAdapter.this;

        public ChatListingViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                throw null;
            } else {
                // The listener is attached once per created row, and it reads the position only
                // when the row is clicked.
                itemView.setOnClickListener((android.view.View.OnClickListener) (new ChatListingClickListener(this)));
            }
        }
    }
}
