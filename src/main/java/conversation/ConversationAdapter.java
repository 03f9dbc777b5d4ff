/*
 * Fills each row of the conversation list from a cursor. newView inflates the row and caches its
 * text views in a ViewHolder tag. bindView writes the contact name or number, the last message
 * (prefixed when outgoing) and a relative date into those views. Rows with unread messages for the
 * current user are drawn in bold, and on large screens the row whose _id equals selectedId is
 * shown activated.
 */
package conversation;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ViewUtils;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import androidx.cursoradapter.widget.CursorAdapter;
import com.google.common.base.Objects;
import app.engage.DispatchingFunction;
import app.filtering.loaders.DispatchPredicate;
import com.google.common.base.Strings;
import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;

import org.joda.time.Instant;

public final class ConversationAdapter extends CursorAdapter
{
    /**
     * Starts at Integer.MIN_VALUE as a long; bindView activates only the row whose _id equals it.
     */
    public long selectedId = -2147483648L;
    public final LayoutInflater inflater;
    /**
     * Fixed at construction from the screen size; when false, bindView never touches the activated
     * state.
     */
    public final boolean activatedStateEnabled;

    public static final class ViewHolder
    {
        public TextView contactName;
        public TextView dateView;
        public TextView contentView;
    }

    public ConversationAdapter(final FragmentActivity context) {
        super(context, null, 0);
        this.inflater = LayoutInflater.from(context);
        this.activatedStateEnabled = ViewUtils.isLargeScreen(context);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // Bold needs both flags; a row with unread messages whose is_current_user is false stays
        // normal.
        final boolean hasUnread = CursorHelpers.getNullableBoolean(cursor, "is_current_user") && CursorHelpers.getNullableBoolean(cursor, "has_unread_messages");
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // valueOf needs the column to hold an exact MessageType constant name; a null or any other
        // value throws.
        final ProviderContract.Conversations.MessageType type = ProviderContract.Conversations.MessageType.valueOf(CursorHelpers.getNullableString(cursor, "last_message_type"));
        final String nullableString = CursorHelpers.getNullableString(cursor, "last_message_body");
        viewHolder.contentView.setText(type == ProviderContract.Conversations.MessageType.OUTGOING ? context.getString(R.string.last_message_in_conversation_outgoing_prefixed, nullableString) : nullableString);
        TextView dateView = viewHolder.dateView;
        ZoneClock clock = ZoneClock.DEFAULT;
        // The rules are rebuilt on every bind, pairing each date bucket with its pattern against
        // the default clock.
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        // Registration order is match order, because firstMatch takes the earliest rule the
        // predicate accepts; a date no rule matches falls to fallbackRule with the INFINITY
        // bucket.
        DispatchingFunction.registerHandler(DateBucket.MINUTE, DatePattern.JUST_NOW, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.HOUR, DatePattern.MINUTES_AGO, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.TODAY, DatePattern.HOURS_AGO, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.YESTERDAY, DatePattern.YESTERDAY, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_LONG, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY, clock, builder);
        DatePattern fallbackPattern = DatePattern.YEAR_MONTH_NAME_MONTH_DAY;
        DayRule fallbackRule = new DayRule(DateBucket.INFINITY, fallbackPattern, clock);
        ImmutableList rules = builder.build();
        // Joda's Instant reads the number as milliseconds since the epoch.
        Instant instant = new Instant(CursorHelpers.getNullableLong(cursor, "last_message_date"));
        Resources resources = mContext.getResources();
        // The first rule matching the message date decides the format; otherwise the full date is shown.
        DayRule rule = (DayRule) FluentIterable.from(rules).firstMatch(new DispatchPredicate(25, instant)).or(fallbackRule);
        dateView.setText(rule.formatter.format(instant, rule.adapter, resources));
        String contactName = CursorHelpers.getNullableString(cursor, "entity_name");
        // An empty name counts as missing, just like null, so the row falls back to the phone
        // number.
        if(Strings.isNullOrEmpty(contactName)){
            //No contact data / no contact name.
            viewHolder.contactName.setText(CursorHelpers.getNullableString(cursor, "entity_number"));
        } else {
            viewHolder.contactName.setText(contactName);
        }

        if (viewHolder.contactName != null) {
            viewHolder.contactName.setTypeface(null, hasUnread ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (viewHolder.contentView != null) {
            viewHolder.contentView.setTypeface(null, hasUnread ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (this.activatedStateEnabled) {
            view.setActivated(Objects.equal(this.selectedId, CursorHelpers.getNullableLong(cursor, "_id")));
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without attaching, so the list can add the row itself with the parent's layout
        // params.
        final View inflate = this.inflater.inflate(R.layout.item_conversation, parent, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.contactName = (TextView) inflate.findViewById(R.id.contact_name);
        viewHolder.dateView = (TextView) inflate.findViewById(R.id.date);
        viewHolder.contentView = (TextView)inflate.findViewById(R.id.content);
        // bindView reads this tag back, so every view it binds must come from here.
        inflate.setTag(viewHolder);
        return inflate;
    }

    @Override
    public final Object getItem(int i) {
        // CursorAdapter hands back its cursor moved to position i.
        return (Cursor)super.getItem(i);
    }
}
