/*
 * Renders call rows from a cursor as list items. Each item shows the called party's name, an
 * entity icon, a call button, and a status line built from the call direction and a relative time.
 * getCallType classes each row as missed, incoming or outgoing, and that class drives the
 * direction icon, the name colour, the status title and the item view type. newView sets the
 * direction icon only once, at inflation, and bindView never resets it. Recycled views stay
 * correct only because getItemViewType keeps a separate view pool per call type.
 */
package com.selratia.base.ui.voice;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.ImmutableList;

import callables.CallableType;
import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;

import org.joda.time.Instant;

public final class CallsAdapter extends CursorAdapter {
    public final LayoutInflater inflater;
    /**
     * The theme's primary text colour, read once at construction, or 0 if the theme does not
     * define it; missed calls use the warning colour instead.
     */
    public final int textColor;
    public final CallsListFragment listener;

    public static final class ViewHolder {
        public TextView contactName;
        public TextView date;
        public ImageView entityTypeIcon;
        public ImageView startCallButton;
    }

    public enum CallType {
        INCOMING_CALL(R.drawable.ic_material_incoming_call, R.string.incoming_call),
        MISSED_CALL(R.drawable.ic_material_missed_call, R.string.call_status_missed),
        OUTGOING_CALL(R.drawable.ic_material_outgoing_call, R.string.outgoing_call);

        public final int mDrawableId;
        public final int mStatusTitleResID;

        CallType(final int drawableId, final int statusTitleResID) {
            this.mDrawableId = drawableId;
            this.mStatusTitleResID = statusTitleResID;
        }
    }

    public CallsAdapter(final FragmentActivity context, final CallsListFragment listener) {
        super(context, null, 0);
        this.inflater = LayoutInflater.from(context);
        TypedArray themeTextPrimary = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.textColorPrimary});
        int textColor = themeTextPrimary.getColor(0, 0);
        // The TypedArray must be recycled once the colour has been read.
        themeTextPrimary.recycle();

        this.textColor = textColor;
        this.listener = listener;
    }

    /**
     * Missed wins over incoming: a row flagged both missed and incoming is MISSED_CALL, and a row
     * with neither flag true is OUTGOING_CALL.
     */
    public static CallType getCallType(final Cursor cursor) {
        if (CursorHelpers.getNullableBoolean(cursor, "missed")) {
            return CallType.MISSED_CALL;
        } else if (CursorHelpers.getNullableBoolean(
                cursor, "is_incoming")) {
            return CallType.INCOMING_CALL;
        } else {
            return CallType.OUTGOING_CALL;
        }
    }

    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        final CallType callType = getCallType(cursor);
        View view = inflater.inflate(R.layout.item_call, parent, false);
        final ImageView callTypeIndicator = (ImageView) view.findViewById(R.id.indicator);
        callTypeIndicator.setImageResource(callType.mDrawableId);

        ViewHolder holder = new ViewHolder();
        holder.contactName = (TextView) view.findViewById(R.id.contact_name);
        holder.entityTypeIcon = (ImageView) view.findViewById(R.id.entity_type);
        holder.startCallButton = (ImageView) view.findViewById(R.id.start_call);
        holder.date = (TextView) view.findViewById(R.id.date);

        view.setTag(holder);
        return view;
    }

    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
        // The holder was attached in newView, so the views are not looked up again on every bind.
        ViewHolder holder = (ViewHolder) view.getTag();
        final CallType callType = getCallType(cursor);
        holder.contactName.setText(
                CursorHelpers.getNullableString(cursor, "callable_name"));
        final int nameTextColor = (callType == CallType.MISSED_CALL)
                ? ContextCompat.getColor(context, R.color.warning_color)
                : textColor;
        holder.contactName.setTextColor(nameTextColor);

        final String calledCallableType
                = CursorHelpers.getNullableString(cursor, "callable_type");
        final int entityTypeIconDrawableID;

        // A null or empty callable_type shows the unknown icon; CONTACT shows the contacts icon,
        // and every other type shows the leads icon.
        if(com.google.common.base.Strings.isNullOrEmpty(calledCallableType)){
            entityTypeIconDrawableID = R.drawable.ic_material_unknown_call_inverse;
        }else{
            final CallableType type = CallableType.fromString(calledCallableType);
            entityTypeIconDrawableID = (type == CallableType.CONTACT)
                    ? R.drawable.ic_material_contacts_inverse
                    :R.drawable.ic_material_leads_inverse;
        }

        holder.entityTypeIcon.setImageResource(entityTypeIconDrawableID);
        // Reset on every bind, since recycled views move between rows and the tag must match the
        // row now shown.
        holder.startCallButton.setTag(cursor.getPosition());
        holder.startCallButton.setOnClickListener(new VoiceCallClickListener(3, this));
        TextView dateView = holder.date;
        final String statusTitle = mContext.getString(callType.mStatusTitleResID);
        final ZoneClock defaultZoneClock = ZoneClock.DEFAULT;

        // Rules are checked in list order, and the first one whose threshold matches the timestamp
        // picks the format, so their order matters. A timestamp that matches none falls back to
        // the INFINITY rule with the year, month name and day pattern.
        final com.google.common.collect.ImmutableList.Builder bucketsBuilder = new com.google.common.collect.ImmutableList.Builder<>();
        bucketsBuilder.add(new DayRule(DateBucket.MINUTE, DatePattern.JUST_NOW, defaultZoneClock));
        bucketsBuilder.add(new DayRule(DateBucket.HOUR, DatePattern.MINUTES_AGO, defaultZoneClock));
        bucketsBuilder.add(new DayRule(DateBucket.TODAY, DatePattern.HOURS_AGO, defaultZoneClock));
        bucketsBuilder.add(new DayRule(DateBucket.YESTERDAY, DatePattern.YESTERDAY, defaultZoneClock));
        bucketsBuilder.add(new DayRule(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_LONG, defaultZoneClock));
        bucketsBuilder.add(new DayRule(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY, defaultZoneClock));

        final DatePattern defaultPattern = DatePattern.YEAR_MONTH_NAME_MONTH_DAY;
        final DayRule defaultBucket = new DayRule(DateBucket.INFINITY, defaultPattern, defaultZoneClock);

        final ImmutableList buckets = bucketsBuilder.build();
        final Instant timestamp = new Instant(CursorHelpers.getNullableLong(cursor, "timestamp"));
        final Resources resources = mContext.getResources();
        final DayRule matchedBucket = (DayRule) com.google.common.collect.FluentIterable.from(buckets)
                .firstMatch(rule -> ((DayRule) rule).threshold.matches(timestamp, ((DayRule) rule).adapter))
                .or(defaultBucket);

        final String formattedStatus = matchedBucket.formatter.format(timestamp, matchedBucket.adapter, resources);
        // Joins the direction title and the formatted time with a bullet, for example the
        // missed-call title, then " • ", then the matched rule's text.
        final String status = statusTitle + " • " + formattedStatus;
        dateView.setText(status);
    }

    @Override
    public final int getViewTypeCount() {
        // Three view types, matching the ordinals 0 to 2 that getItemViewType returns.
        return CallType.values().length;
    }

    @Override
    public final int getItemViewType(final int position) {
        // super.getItem moves the adapter's cursor to this position before getCallType reads the
        // row's flags.
        return getCallType((Cursor) super.getItem(position)).ordinal();
    }

    @Override
    public final Object getItem(final int position) {
        return (Cursor) super.getItem(position);
    }
}
