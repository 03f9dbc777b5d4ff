/*
 * Adapts a list of AgendaItem objects for a list view. getView inflates one layout per ItemType
 * and looks up that layout's child views once, keeping them in an AgendaViewHolder stored as the
 * view's tag. On every call it then fills the title, time, details, deal text, icon tint and
 * free-time height for the item at that position. The accent, disabled and secondary text colors
 * and the two free-time heights are resolved by the first constructor into static fields that
 * every later instance reuses. items and selectedAppointmentId are assigned from outside and read
 * on each bind, so a change shows only when rows are bound again.
 */
package app.ui.tasks;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.agenda.AgendaItem;
import app.agenda.AgendaItem.ItemType;
import checks.Preconditions;
import androidx.core.content.ContextCompat;
import app.timeformat.FormatterFactory;
import app.types.RsvpStatus;

import com.selratia.base.R;
import com.selratia.base.util.SpannableBuilder;
import com.selratia.base.util.ViewUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class AgendaAdapter extends BaseAdapter implements ListAdapter {
    public final Activity activity;
    /**
     * Compared with each item's appointmentId on large screens to mark the selected row as
     * activated; it is read only while a row is being bound.
     */
    public Long selectedAppointmentId;
    public final LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0; getItem, getItemId, getItemViewType, getView
     * and isEnabled index it without a null check.
     */
    public List<AgendaItem> items;
    public final PeriodFormatter periodFormatter;
    /**
     * These static fields are shared by all instances: the first constructor sets them and they
     * are kept for the life of the process, so a later adapter built from an activity with another
     * theme still uses the first theme's colors and dimensions.
     */
    public static int freeTimeSmallHeight;
    public static int freeTimeLargeHeight;
    public static int accentColor;
    public static int disabledTextColor;
    public static int secondaryTextColor;
    /**
     * Guards the one-time resolution in the constructor; nothing here resets it, so that block
     * runs at most once per process.
     */
    public static boolean colorsResolved;
    /**
     * When true, rows lose their background drawable, but only at inflation, so it has to be set
     * before the first getView; views already created keep theirs.
     */
    public boolean plainBackground = false;

    /**
     * Child views of one inflated row; a field stays null when that row's type does not look it
     * up, e.g. a HEADER row fills only titleView and a FREE_TIME row only titleView and timeView.
     */
    public static final class AgendaViewHolder {
        public TextView contextView;
        public TextView dealsView;
        public View iconView;
        /**
         * Written on every bind with the adapter position; nothing in this adapter reads it.
         */
        public int position;
        public TextView timeView;
        public TextView titleView;
    }

    public AgendaAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Builds a formatter that prints days, hours and minutes, each followed by a space and the
        // localized short unit string, with a single space between fields; buildDetailsText uses
        // it for the span between an item's startAt and displayStart.
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        builder.appendDays();
        builder.appendSuffix(" " + activity.getString(R.string.time_unit_short_day));
        builder.appendSeparator(" ");
        builder.appendHours();
        builder.appendSuffix(" " + activity.getString(R.string.time_unit_short_hour));
        builder.appendSeparator(" ");
        builder.appendMinutes();
        builder.appendSuffix(" " + activity.getString(R.string.time_unit_short_minute));
        builder.appendSeparator(" ");
        builder.printZeroNever();
        this.periodFormatter = builder.toFormatter();
        if (!colorsResolved) {
            Resources resources = activity.getResources();
            freeTimeSmallHeight = resources.getDimensionPixelSize(R.dimen.agenda_freetime_small);
            freeTimeLargeHeight = resources.getDimensionPixelSize(R.dimen.agenda_freetime_large);
            // The accent comes from the activity theme's colorAccent attribute; getColor returns
            // the default 0 when the attribute has no value, and recycle releases the TypedArray,
            // so it has to come after the read.
            TypedArray accentArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.colorAccent});
            int accent = accentArray.getColor(0, 0);
            accentArray.recycle();
            accentColor = accent;
            disabledTextColor = ContextCompat.getColor(activity, R.color.text_color_disabled);
            colorsResolved = true;
            TypedArray secondaryArray = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            int secondary = secondaryArray.getColor(0, 0);
            secondaryArray.recycle();
            secondaryTextColor = secondary;
        }
    }

    /**
     * Treats agendaItem.position as the deal count and returns null when it is 0 or less; callers
     * pass the result to setText, and the ALL_DAY bind hides the deals view for it. A count of 3
     * yields the deals icon plus the plural string for 3, while a count of 1 with a non-null
     * subtitle shows the subtitle in place of the count text.
     */
    public final SpannableStringBuilder buildDealsText(Activity activity, AgendaItem agendaItem) {
        if (agendaItem.position > 0) {
            SpannableBuilder spannableBuilder = new SpannableBuilder(this.activity);
            spannableBuilder.addIcon(R.drawable.ic_material_deals, 16);
            if (agendaItem.position != 1 || agendaItem.subtitle == null) {
                Resources resources = activity.getResources();
                int dealCount = agendaItem.position;
                spannableBuilder.addText(resources.getQuantityString(R.plurals.appointment_number_of_deals, dealCount, Integer.valueOf(dealCount)));
            } else {
                spannableBuilder.addText(agendaItem.subtitle);
            }
            return spannableBuilder.build();
        }
        return null;
    }

    /**
     * Always returns a builder, possibly empty: all-day items get no clock segment and items
     * without a location get no marker, so an all-day item with no location yields empty text.
     */
    public final SpannableStringBuilder buildDetailsText(AgendaItem agendaItem) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(this.activity);
        if (!agendaItem.allDay) {
            spannableBuilder.addIcon(R.drawable.ic_material_clock, 16);
            Period period = new Period(agendaItem.startAt, agendaItem.displayStart);
            spannableBuilder.addText(this.periodFormatter.print(period));
        }
        if (!TextUtils.isEmpty(agendaItem.location)) {
            spannableBuilder.addIcon(R.drawable.ic_material_map_marker, 16);
            spannableBuilder.addText(agendaItem.location);
        }
        return spannableBuilder.build();
    }

    /**
     * Rewrites the title only for RSVP statuses other than ACCEPTED; a null status or ACCEPTED
     * returns at once and keeps the plain name getView set. REJECTED prefixes the declined label
     * and strikes through the name, MAYBE prefixes the maybe label, and PENDING keeps just the
     * name; each then colors the name part with secondaryTextColor. When contextText is non-null
     * it replaces the context view's text, struck through as a whole for REJECTED.
     */
    public static void applyTitleAndStatus(AgendaViewHolder agendaViewHolder, AgendaItem agendaItem, SpannableStringBuilder contextText) {
        Resources resources = agendaViewHolder.titleView.getResources();
        RsvpStatus rsvpStatus = agendaItem.calendarInfo;
        if (rsvpStatus == null || rsvpStatus == RsvpStatus.ACCEPTED) {
            return;
        }
        TextView titleView = agendaViewHolder.titleView;
        String name = agendaItem.name;
        SpannableStringBuilder title = new SpannableStringBuilder();
        String prefix;
        switch (rsvpStatus) {
            case REJECTED:
                prefix = resources.getString(R.string.agenda_item_declined_title) + " ";
                title.append((CharSequence) prefix);
                title.append((CharSequence) name);
                title.setSpan(new StrikethroughSpan(), prefix.length(), title.length(), 0);
                break;
            case PENDING:
                title.append((CharSequence) name);
                prefix = "";
                break;
            case MAYBE:
                prefix = resources.getString(R.string.agenda_item_maybe_title) + " ";
                title.append((CharSequence) prefix);
                title.append((CharSequence) name);
                break;
            default:
                prefix = "";
                break;
        }
        // The color span starts after the prefix, so the label keeps the default color; with a
        // prefix of length 4 and a name of length 6 the span covers 4 to 10. In the default branch
        // the title is empty and the span is zero-length.
        title.setSpan(new ForegroundColorSpan(secondaryTextColor), prefix.length(), title.length(), 0);
        titleView.setText(title);
        if (contextText != null) {
            TextView contextView = agendaViewHolder.contextView;
            // Copies contextText, so the strikethrough goes on the copy rather than on the
            // caller's builder.
            SpannableStringBuilder context = new SpannableStringBuilder(contextText);
            if (rsvpStatus == RsvpStatus.REJECTED) {
                context.setSpan(new StrikethroughSpan(), 0, context.length(), 0);
            }
            contextView.setText(context);
        }
    }

    @Override
    public final int getCount() {
        List<AgendaItem> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // hasStableIds returns true, so this appointmentId is what the list uses to identify a row
        // across data changes.
        return this.items.get(position).appointmentId;
    }

    @Override
    public final int getItemViewType(int position) {
        // The enum ordinal keeps each type within 0 to getViewTypeCount() - 1, the range a
        // BaseAdapter view type must fall in, and means recycled views come back only for rows of
        // the same type.
        return this.items.get(position).itemType.ordinal();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Only a newly inflated view gets its holder built; a recycled view reuses the holder from
        // its tag, which matches the layout because recycling is per view type.
        if (view == null) {
            AgendaItem agendaItem = this.items.get(position);
            view = this.inflater.inflate(agendaItem.itemType.getLayoutResId(), viewGroup, false);
            AgendaViewHolder agendaViewHolder = new AgendaViewHolder();
            ItemType itemType = agendaItem.itemType;
            if (itemType == ItemType.HEADER) {
                agendaViewHolder.titleView = (TextView) view.findViewById(R.id.agenda_item_title);
            } else if (itemType == ItemType.APPOINTMENT) {
                agendaViewHolder.titleView = (TextView) view.findViewById(R.id.agenda_item_title);
                agendaViewHolder.timeView = (TextView) view.findViewById(R.id.agenda_item_time);
                View iconView = view.findViewById(R.id.agenda_item_icon);
                agendaViewHolder.iconView = iconView;
                // The icon's background drawable is tinted with the accent color for appointable
                // or primary items and with the disabled text color otherwise; mutate() gives this
                // view its own drawable state so the tint does not spread to other rows sharing
                // the same drawable resource.
                int iconColor = agendaItem.isAppointableOrPrimary() ? accentColor : disabledTextColor;
                GradientDrawable background = (GradientDrawable) iconView.getBackground();
                background.mutate();
                background.setColor(iconColor);
                agendaViewHolder.contextView = (TextView) view.findViewById(R.id.agenda_item_context_text);
                agendaViewHolder.dealsView = (TextView) view.findViewById(R.id.agenda_item_context_text_deals);
            } else if (itemType == ItemType.ALL_DAY) {
                agendaViewHolder.titleView = (TextView) view.findViewById(R.id.agenda_item_title);
                View iconView = view.findViewById(R.id.agenda_item_icon);
                agendaViewHolder.iconView = iconView;
                int iconColor = agendaItem.isAppointableOrPrimary() ? accentColor : disabledTextColor;
                GradientDrawable background = (GradientDrawable) iconView.getBackground();
                background.mutate();
                background.setColor(iconColor);
                agendaViewHolder.contextView = (TextView) view.findViewById(R.id.agenda_item_context_text);
                agendaViewHolder.dealsView = (TextView) view.findViewById(R.id.agenda_item_context_text_deals);
            } else if (itemType == ItemType.FREE_TIME) {
                agendaViewHolder.titleView = (TextView) view.findViewById(R.id.agenda_item_title);
                agendaViewHolder.timeView = (TextView) view.findViewById(R.id.agenda_item_time);
            }
            ItemType clickType = agendaItem.itemType;
            boolean nonInteractive = true;
            // Every type except HEADER and TIME_INDICATOR becomes clickable, the same split
            // isEnabled reports.
            if (clickType != ItemType.HEADER && clickType != ItemType.TIME_INDICATOR) {
                nonInteractive = false;
            }
            if (!nonInteractive) {
                view.setClickable(true);
            }
            ItemType longClickType = agendaItem.itemType;
            // Only ALL_DAY and APPOINTMENT rows accept long clicks.
            if (longClickType == ItemType.ALL_DAY || longClickType == ItemType.APPOINTMENT) {
                view.setLongClickable(true);
            }
            if (this.plainBackground) {
                view.setBackground(null);
            }
            view.setTag(agendaViewHolder);
        }
        AgendaItem item = this.items.get(position);
        AgendaViewHolder holder = (AgendaViewHolder) view.getTag();
        holder.position = position;
        TextView titleView = holder.titleView;
        if (titleView != null) {
            // Sets the plain name first; applyTitleAndStatus may replace it below for non-accepted
            // RSVP states, and because rows are recycled this reset is what clears a previous
            // item's styled title.
            titleView.setText(item.name);
        }
        Activity activity = this.activity;
        // The activated highlight is used on large screens only. It compares selectedAppointmentId with
        // this item's appointmentId.
        if (ViewUtils.isLargeScreen(activity)) {
            view.setActivated(Preconditions.isEqual(this.selectedAppointmentId, item.appointmentId));
        }
        switch (item.itemType) {
            case ALL_DAY: {
                SpannableStringBuilder detailsText = buildDetailsText(item);
                holder.contextView.setText(detailsText);
                // Hidden when the details are empty, e.g. an all-day item with no location.
                holder.contextView.setVisibility(TextUtils.isEmpty(detailsText) ? View.GONE : View.VISIBLE);
                SpannableStringBuilder dealsText = buildDealsText(activity, item);
                holder.dealsView.setText(dealsText);
                // The deals line shows only when buildDealsText returned non-empty text, so a deal
                // count of 0 hides it.
                holder.dealsView.setVisibility(!TextUtils.isEmpty(dealsText) ? View.VISIBLE : View.GONE);
                View iconView = holder.iconView;
                int iconColor = item.isAppointableOrPrimary() ? accentColor : disabledTextColor;
                GradientDrawable background = (GradientDrawable) iconView.getBackground();
                background.mutate();
                background.setColor(iconColor);
                // Passing null leaves the context text of all-day rows unstyled even when
                // declined; only the title changes.
                applyTitleAndStatus(holder, item, null);
                break;
            }
            case APPOINTMENT: {
                // Shows the start time of day; unlike the ALL_DAY case, the visibility of the
                // context and deals views is never changed here.
                holder.timeView.setText(FormatterFactory.timeOfDay().format(item.startAt.toInstant(), activity.getResources()));
                SpannableStringBuilder detailsText = buildDetailsText(item);
                holder.contextView.setText(detailsText);
                holder.dealsView.setText(buildDealsText(activity, item));
                View iconView = holder.iconView;
                int iconColor = item.isAppointableOrPrimary() ? accentColor : disabledTextColor;
                GradientDrawable background = (GradientDrawable) iconView.getBackground();
                background.mutate();
                background.setColor(iconColor);
                // The details text is passed along so a declined appointment's context line is
                // struck through too.
                applyTitleAndStatus(holder, item, detailsText);
                break;
            }
            case FREE_TIME: {
                holder.timeView.setText(FormatterFactory.timeOfDay().format(item.startAt.toInstant(), activity.getResources()));
                DateTime start = item.startAt;
                DateTime end = item.endAt;
                // hoursBetween counts whole hours, so a gap of 1 hour 59 minutes counts as 1 and
                // gets the small height, while exactly 2 hours gets the large one.
                int height = Hours.hoursBetween(start, end).getHours() > 1 ? freeTimeLargeHeight : freeTimeSmallHeight;
                // The layout params are replaced on each bind, since a recycled free-time row may
                // have held a gap of the other size.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                break;
            }
            case TIME_INDICATOR:
                // The indicator row binds no data; it only asks for a new layout pass.
                view.requestLayout();
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // One view type per ItemType constant, matching the ordinals from getItemViewType.
        return ItemType.values().length;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isEnabled(int position) {
        ItemType itemType = this.items.get(position).itemType;
        // Headers and the time indicator are disabled, so the list treats them as non-selectable.
        return !(itemType == ItemType.HEADER || itemType == ItemType.TIME_INDICATOR);
    }
}
