/*
 * Binds a list of chat messages to RecyclerView rows, with one row layout per message that holds
 * both an employee half and a customer half. The constructor keeps the activity and the caller's
 * list. getItemCount reads that list's size, onCreateViewHolder inflates a row and wraps it in a
 * holder that attaches a click listener, and onBindViewHolder fills the row at a position. Binding
 * shows or clears the attachment picture, chooses a half by the message's sendBy value, loads the
 * sender's picture with Picasso and sets the message text. It then writes the sender's name with a
 * relative age, computed from createdAt against the current clock.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ids.ViewIds;
import app.chat.model.ChatMessage;
import app.config.ApiConfig;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.taltadex.htf.R;

import app.prefs.UiHelper;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ChatHistoryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * This is the caller's own list, not a copy. getItemCount and onBindViewHolder read it on each
     * call, so changes the caller makes show up once the adapter is notified.
     */
    public ArrayList<ChatMessage> chats;
    /**
     * These are the sendBy values onBindViewHolder compares against: 1 selects the employee half
     * and 2 the customer half. They are set only in the constructor.
     */
    public final int viewTypeEmployee;
    public final int viewTypeCustomer;

    public ChatHistoryAdapter(Activity curr_activity, ArrayList<ChatMessage> chat) {

        // A null argument stops construction in Kotlin's checkParameterIsNotNull, which throws
        // before any field is set.
        if (curr_activity == null) {
            Intrinsics.checkParameterIsNotNull(curr_activity, "curr_activity");
            throw null;
        } else if (chat == null) {
            Intrinsics.checkParameterIsNotNull(chat, "arrChat");
            throw null;
        } else {
            this.viewTypeEmployee = 1;
            this.viewTypeCustomer = 2;
            this.activity =  curr_activity;
            this.chats = chat;
        }
    }

    /**
     * RecyclerView hands back rows that still show an earlier message, so each view that changes
     * per message is set again in each of its cases.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception, including a ParseException from createdAt, leaves through the catch below
        // unchanged rather than wrapped.
        try {
            if (viewHolder == null) {
                Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
                throw null;
            }

            // The cast holds because onCreateViewHolder creates only ChatHistoryViewHolder rows.
            ChatHistoryAdapter.ChatHistoryViewHolder holder = (ChatHistoryAdapter.ChatHistoryViewHolder) viewHolder;

            Object item = this.chats.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "arrChat[position]");
            ChatMessage chat = (ChatMessage) item;

            // Only the value 1 counts as an attachment; any other value takes the clearing branch.
            if (chat.isAttachment == 1) {

                Picasso imageLoader = Picasso.get();

                // AppUtils.load gets a builder that already holds the image base URL, plus the
                // attachment file, the Picasso instance and the placeholder_rect drawable.
                RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.instance.getImageBaseUrl()), chat.attachmentFile, imageLoader, R.drawable.placeholder_rect);

                // Picasso decodes the picture at 240 by 120 pixels rather than at full size.
                request.resize(240, 120);
                // With a null callback, success or failure of the load is not reported here.
                request.into((ImageView) holder.itemView.findViewById(ViewIds.ivAttachment), null);
            } else {
                // A reused row drops the picture of the message it showed before
                ImageView attachment = (ImageView) holder.itemView.findViewById(ViewIds.ivAttachment);
                // The request is cancelled first so that a load still running for the earlier
                // message cannot fill the view after it has been cleared.
                Picasso.get().cancelRequest(attachment);
                attachment.setImageDrawable(null);
            }

            // A sendBy other than 1 or 2 matches neither branch, so the row keeps the visible
            // half, texts and pictures from its last bind.
            int sendBy = chat.sendBy;
            int seconds;
            if (sendBy == this.viewTypeEmployee) {

                ((LinearLayout) holder.itemView.findViewById(ViewIds.llEmployee)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.itemView.findViewById(ViewIds.llCustomer)).setVisibility(View.GONE);

                Picasso imageLoader = Picasso.get();

                RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.instance.getImageBaseUrl()), chat.employee != null ? chat.employee.profileImage : null, imageLoader, R.drawable.user_profile);

                request.resize(100, 100);
                // A square 100 by 100 decode is loaded into the circular employee view.
                request.into((CircularImageView) holder.itemView.findViewById(ViewIds.ivEmployee), null);


                ((TextView) holder.itemView.findViewById(ViewIds.tvEmpMessage)).setText(chat.message);
                // The clock is read on every bind, so the age stays fixed until this row binds
                // again.
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
                Date currentDateTime = calendar.getTime();

                // createdAt must match the pattern from UiHelper.getDateFormat. Otherwise parse
                // throws ParseException, and the exception leaves this method.
                SimpleDateFormat dateFormat = UiHelper.getDateFormat();
                Date notificationDate = dateFormat.parse(chat.createdAt);

                Intrinsics.checkExpressionValueIsNotNull(notificationDate, "notificationDate");
                long notificationMIllis = notificationDate.getTime();
                Intrinsics.checkExpressionValueIsNotNull(currentDateTime, "currentDateTime");
                // Negating the difference gives now minus the message time. Dividing by 1000
                // truncates to whole seconds, and the result is narrowed to int. For example, a
                // message 90,500 ms old gives 90.
                seconds = (int) ((notificationMIllis - currentDateTime.getTime()) * -1 / 1000);
                // A message from the last second, or stamped a little ahead of this clock, is 1
                // second old
                seconds = Math.max(seconds, 1);

                // Each unit is floor-divided from the one before. For example, 90 s gives minutes
                // 1, hours 0, days 1 and months 0, so the seconds test fails and the minutes
                // branch writes 1.
                int minutes = seconds / 60;
                int hours = minutes / 60;
                // The +1 counts the day in progress. For example, 48 hours elapsed is past the
                // hours range and gives days 3.
                int days = hours / 24 + 1;
                // months reaches 1 as soon as days passes 30. A row that gets past the days test
                // therefore always meets the months test, so some branch always writes the text.
                int months = days / 30;

                // 3 hours elapsed (10,800 s) gives minutes 180, outside the minutes range, so the
                // hours branch shows 3. From 13 months on the months branch still writes it
                Log.d("days", "" + days);

                // Elapsed time is shown in the first unit whose value fits its range
                if (1 <= seconds && 60 >= seconds) {
                    // The text is the employee's screenName, a comma, the count, a space, the unit
                    // string, a space and the ago string, with the unit and ago strings taken from
                    // the activity's resources. At 60 s the row still shows seconds; 61 s moves to
                    // the minutes branch.
                    TextView tvEmpNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvEmpNameTime));
                    tvEmpNameTime.setText(AppUtils.newStringBuilder(tvEmpNameTime, "holder.itemView.tvEmpNameTime").append(chat.employee != null ? chat.employee.screenName : null).append(',').append(seconds).append(' ').append(this.activity.getString(R.string.second)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= minutes && 60 >= minutes) {

                    TextView tvEmpNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvEmpNameTime));
                    // minutes 60 (3,600 to 3,659 s) still shows in minutes, while 61 moves to the
                    // hours branch with hours 1.
                    tvEmpNameTime.setText(AppUtils.newStringBuilder(tvEmpNameTime, "holder.itemView.tvEmpNameTime").append(chat.employee != null ? chat.employee.screenName : null).append(',').append(minutes).append(' ').append(this.activity.getString(R.string.minute)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= hours && 24 >= hours) {

                    TextView tvEmpNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvEmpNameTime));
                    // hours 24 is the last value shown in hours; 25 hours gives days 25 / 24 + 1 =
                    // 2.
                    tvEmpNameTime.setText(AppUtils.newStringBuilder(tvEmpNameTime, "holder.itemView.tvEmpNameTime").append(chat.employee != null ? chat.employee.screenName : null).append(',').append(hours).append(' ').append(this.activity.getString(R.string.hours)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= days && 30 >= days) {

                    TextView tvEmpNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvEmpNameTime));
                    // days 30 is the last value shown in days; days 31 gives months 1.
                    tvEmpNameTime.setText(AppUtils.newStringBuilder(tvEmpNameTime, "holder.itemView.tvEmpNameTime").append(chat.employee != null ? chat.employee.screenName : null).append(',').append(days).append(' ').append(this.activity.getString(R.string.days)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= months) {

                    TextView tvEmpNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvEmpNameTime));
                    // A message 365 days old reaches hours 8,760 and days 366, so it shows months
                    // 12.
                    tvEmpNameTime.setText(AppUtils.newStringBuilder(tvEmpNameTime, "holder.itemView.tvEmpNameTime").append(chat.employee != null ? chat.employee.screenName : null).append(',').append(months).append(' ').append(this.activity.getString(R.string.months)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                }
            } else if (sendBy == this.viewTypeCustomer) {

                // This branch mirrors the employee branch with the halves swapped, using the
                // customer's image and name in place of the employee's.
                LinearLayout llEmployee = ((LinearLayout) holder.itemView.findViewById(ViewIds.llEmployee));
                llEmployee.setVisibility(View.GONE);
                LinearLayout llCustomer = ((LinearLayout) holder.itemView.findViewById(ViewIds.llCustomer));
                llCustomer.setVisibility(View.VISIBLE);

                Picasso imageLoader = Picasso.get();

                RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.instance.getImageBaseUrl()), chat.customer != null ? chat.customer.image : null, imageLoader, R.drawable.user_profile);

                request.resize(100, 100);
                request.into((CircularImageView) holder.itemView.findViewById(ViewIds.ivCustomer), null);


                ((TextView) holder.itemView.findViewById(ViewIds.tvCustomerMessage)).setText(chat.message);
                // The age is computed with the same steps and thresholds as in the employee
                // branch, so a change to one computation needs the same change in the other for
                // the two halves to agree.
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
                Date currentDateTime = calendar.getTime();

                SimpleDateFormat dateFormat = UiHelper.getDateFormat();
                Date notificationDate = dateFormat.parse(chat.createdAt);


                Intrinsics.checkExpressionValueIsNotNull(notificationDate, "notificationDate");
                long notificationMIllis = notificationDate.getTime();
                Intrinsics.checkExpressionValueIsNotNull(currentDateTime, "currentDateTime");
                seconds = (int) ((notificationMIllis - currentDateTime.getTime()) * -1 / 1000);
                seconds = Math.max(seconds, 1);

                int minutes = seconds / 60;
                int hours = minutes / 60;
                int days = hours / 24 + 1;
                int months = days / 30;

                Log.d("days", "" + days);


                if (1 <= seconds && 60 >= seconds) {
                    TextView tvCustomerNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvCustomerNameTime));
                    tvCustomerNameTime.setText(AppUtils.newStringBuilder(tvCustomerNameTime, "holder.itemView.tvCustomerNameTime").append(chat.customer != null ? chat.customer.name : null).append(',').append(seconds).append(' ').append(this.activity.getString(R.string.second)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= minutes && 60 >= minutes) {

                    TextView tvCustomerNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvCustomerNameTime));
                    tvCustomerNameTime.setText(AppUtils.newStringBuilder(tvCustomerNameTime, "holder.itemView.tvCustomerNameTime").append(chat.customer != null ? chat.customer.name : null).append(',').append(minutes).append(' ').append(this.activity.getString(R.string.minute)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= hours && 24 >= hours) {

                    TextView tvCustomerNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvCustomerNameTime));
                    tvCustomerNameTime.setText(AppUtils.newStringBuilder(tvCustomerNameTime, "holder.itemView.tvCustomerNameTime").append(chat.customer != null ? chat.customer.name : null).append(',').append(hours).append(' ').append(this.activity.getString(R.string.hours)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= days && 30 >= days) {

                    TextView tvCustomerNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvCustomerNameTime));
                    tvCustomerNameTime.setText(AppUtils.newStringBuilder(tvCustomerNameTime, "holder.itemView.tvCustomerNameTime").append(chat.customer != null ? chat.customer.name : null).append(',').append(days).append(' ').append(this.activity.getString(R.string.days)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                } else if (1 <= months) {

                    TextView tvCustomerNameTime = ((TextView) holder.itemView.findViewById(ViewIds.tvCustomerNameTime));
                    tvCustomerNameTime.setText(AppUtils.newStringBuilder(tvCustomerNameTime, "holder.itemView.tvCustomerNameTime").append(chat.customer != null ? chat.customer.name : null).append(',').append(months).append(' ').append(this.activity.getString(R.string.months)).append(' ').append(this.activity.getString(R.string.ago)).toString());
                }
            }
        } catch (Throwable thrown) {
            // Because rethrow's cast is unchecked, the original exception, checked or not, leaves
            // a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Every row uses row_chat_history whatever viewType is, because getItemViewType is not
     * overridden. The choice between halves is made at bind time instead.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View itemView = AppUtils.inflate(parent, R.layout.row_chat_history, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // The holder attaches its click listener once, here at creation, and not on each bind.
        return new ChatHistoryAdapter.ChatHistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.chats.size();
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...); nothing is ever
        // returned.
        throw (T) thrown;
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up each view through itemView
     * on every bind.
     */
    public final class ChatHistoryViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener
        public final ChatHistoryAdapter adapter = ChatHistoryAdapter.this;

        public ChatHistoryViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                throw null;
            } else {
                // The listener receives this holder, so at click time it can reach the adapter's
                // activity and list through the holder's adapter field.
                itemView.setOnClickListener((android.view.View.OnClickListener) (new ChatItemClickListener(this)));
            }
        }
    }
}
