/*
 * Binds a cursor of messages to list rows, with one layout per MessageType and a holder cached in
 * each view's tag. newView picks the layout from message_type and looks up its child views.
 * bindView fills the body, the user name on outgoing rows, and a status line: failed, sending, or
 * a timestamp formatted by the first date rule that matches. Clicking a failed outgoing row on GSM
 * opens the SMS application through the fragment and logs a sent event.
 */
package com.selratia.base.ui.texting;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract.Conversations.MessageType;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import conversation.TextMessageSentEvent;

import androidx.cursoradapter.widget.CursorAdapter;

import app.engage.DispatchingFunction;

import app.filtering.loaders.DispatchPredicate;

import org.joda.time.Instant;

import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;

public final class MessageCursorAdapter extends CursorAdapter implements View.OnClickListener {
    public final MessagesFragment messagesFragment;
    public final LayoutInflater inflater;
    /**
     * Shown only in outgoing rows; it is read at bind time, so rows bound before it is set keep
     * the old text until they are bound again.
     */
    public String userName;

    public MessageCursorAdapter(FragmentActivity context, MessagesFragment messagesFragment) {
        // Starts with no cursor and flags 0, so no rows appear until a cursor is supplied later,
        // for example through swapCursor.
        super(context, null, 0);
        this.messagesFragment = messagesFragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // The holder comes from newView. ListView recycles views only within one getItemViewType,
        // so a recycled row always has the layout that matches this message's type.
        MessageViewHolder holder = (MessageViewHolder) view.getTag();
        MessageData data = holder.data;
        // One MessageData per row is overwritten in place for the cursor's current row.
        data.set(cursor);
        holder.bodyView.setText(data.body);

        // onClick dereferences messagesFragment, so the listener is attached only when a fragment
        // exists.
        if (this.messagesFragment != null) {
            holder.rootView.setOnClickListener(this);
        }

        if (holder.nameView != null) {
            holder.nameView.setText(userName);
        }
        // The Boolean columns are nullable: a null failed counts as not failed, and a null sent
        // falls through to the timestamp. A failure takes precedence over sending.
        if (data.failed != null && data.failed) {
            holder.statusView.setText(R.string.failed_sending_text_message);
        } else if (data.sent != null && !data.sent) {
            holder.statusView.setText(R.string.sending_text_message);
        } else {
            ZoneClock clock = ZoneClock.DEFAULT;
            ImmutableList.Builder rules = new ImmutableList.Builder<>();
            // Each call gets the builder, and the built list is searched in this order. The
            // narrower buckets come first, so a message from today matches TODAY before
            // THIS_MONTH.
            DispatchingFunction.registerHandler(DateBucket.TODAY, DatePattern.HOUR_MINUTE, clock, rules);
            DispatchingFunction.registerHandler(DateBucket.YESTERDAY, DatePattern.YESTERDAY_HOUR_MINUTE, clock, rules);
            DispatchingFunction.registerHandler(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_SHORT_HOUR_MINUTE, clock, rules);
            DispatchingFunction.registerHandler(DateBucket.THIS_MONTH, DatePattern.MONTH_NAME_MONTH_DAY_HOUR_MINUTE, clock, rules);
            // used when no other rule matches the message date
            DayRule fallback = new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE, clock);
            ImmutableList ruleList = rules.build();
            Instant instant = new Instant(CursorHelpers.getNullableLong(cursor, "message_date"));
            Resources resources = mContext.getResources();
            // firstMatch returns the first rule that passes the predicate for this instant; if
            // none does, the year-including fallback formats the date.
            DayRule rule = (DayRule) FluentIterable.from(ruleList).firstMatch(new DispatchPredicate(25, instant)).or(fallback);
            holder.statusView.setText(rule.formatter.format(instant, rule.adapter, resources));
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view;
        // Enum.valueOf throws on a null or unknown message_type string, so every row must hold a
        // valid MessageType name.
        final MessageType type = MessageType.valueOf(CursorHelpers.getNullableString(cursor, "message_type"));
        MessageViewHolder holder = new MessageViewHolder();

        switch (type) {
            case INCOMING:
                view = inflater.inflate(R.layout.item_incoming_message, parent, false);
                break;
            case OUTGOING:
                view = inflater.inflate(R.layout.item_outgoing_message, parent, false);
                // Only the outgoing layout has a user_name view; incoming rows leave nameView
                // null, and bindView checks for that.
                holder.nameView = (TextView) view.findViewById(R.id.user_name);
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }
        holder.rootView = view;
        holder.bodyView = (TextView) view.findViewById(R.id.body);
        holder.statusView = (TextView) view.findViewById(R.id.date);
        holder.data = new MessageData();

        // The tag is read back by bindView and, because the click listener is set on rootView, by
        // onClick as well.
        view.setTag(holder);
        return view;
    }

    @Override
    public final Object getItem(int position) {
        return (Cursor) super.getItem(position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Using the ordinal as the view type keeps types in the range 0 to getViewTypeCount() - 1,
        // which ListView requires for recycling.
        return MessageType.valueOf(CursorHelpers.getNullableString((Cursor) super.getItem(position), "message_type")).ordinal();
    }

    @Override
    public final int getViewTypeCount() {
        return MessageType.values().length;
    }

    @Override
    public final boolean isEnabled(int position) {
        // No position is selectable through the list; row clicks arrive only through the root
        // view's own listener set in bindView.
        return false;
    }

    @Override
    public final void onClick(View view) {
        MessageViewHolder holder = ((MessageViewHolder) view.getTag());
        MessageData data = holder.data;
        // Retry applies only on GSM, to an outgoing message whose failed flag is true; any other
        // row ignores the click.
        if (messagesFragment.isGsm && data.failed != null && data.failed && data.type == MessageType.OUTGOING) {
            messagesFragment.smsSender.startSmsApplication(messagesFragment.phoneNumber);
            messagesFragment.eventLogger.dispatch(TextMessageSentEvent.SENT, messagesFragment.getActivity());
        }
    }

    public static final class MessageViewHolder {
        public View rootView;
        public TextView bodyView;
        public TextView statusView;
        public MessageData data;
        public TextView nameView;
    }

    /**
     * Filled from the cursor's current row by set, so set must be called only while the cursor is
     * positioned on that row.
     */
    public static final class MessageData {
        public String body;
        public MessageType type;
        public Boolean failed;
        public Boolean sent;

        void set(Cursor c) {
            CursorHelpers.getNullableLong(c, "_id");
            body = CursorHelpers.getNullableString(c, "body");
            type = MessageType.valueOf(CursorHelpers.getNullableString(c, "message_type"));
            sent = CursorHelpers.getNullableBoolean(c, "is_sent");
            failed = CursorHelpers.getNullableBoolean(c, "failed");
        }
    }
}
