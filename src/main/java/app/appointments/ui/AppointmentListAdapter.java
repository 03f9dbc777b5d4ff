/*
 * RecyclerView adapter that lists appointments under section headers, with an optional top row
 * supplied by accountOptional. View type 2 is that top row, 0 a header and 1 an appointment. A
 * position maps to an item by removing the top row and then the headers placed before it. A long
 * press on a deletable appointment enters selection mode and starts an action mode; taps then
 * toggle selection instead of opening the appointment.
 */
package app.appointments.ui;

import optional.Optional;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.model.AppointmentOwner;
import com.selratia.base.util.DateFormats;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import app.agenda.Builders;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.main.ContentVisibility;

import org.joda.time.DateTime;
import org.joda.time.Instant;

import app.timeformat.RangeMatchPredicate;
import app.timeformat.RangeRule;
import app.timeformat.SpanBucket;
import app.timeformat.SpanPattern;
import app.timeformat.ZoneClock;

public final class AppointmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * When present, its content view is row 0 and every other position shifts by one.
     */
    public Optional<ContentVisibility> accountOptional;
    public ActionMode.Callback actionModeCallback;
    public ActionMode actionMode;
    /**
     * Permission cursor used for the DELETE check. While it is absent, nothing can be selected and
     * a long press does nothing.
     */
    public Optional<Cursor> cursorOptional;
    public LayoutInflater inflater;
    /**
     * AppointmentOwner entries in display order, without headers or the top row.
     */
    public ArrayList items;
    /**
     * Local ids of the selected appointments. bind uses it to set each row's activated state.
     */
    public HashSet selectedIds;
    public boolean selectionMode;
    /**
     * Header titles keyed by position in the list once the top row is removed. Example: keys 0 and
     * 3 with items A–D give H, A, B, H, C, D.
     */
    public SparseArray<String> sectionHeaders;

    public final class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        public final TextView captionText;
        public final Context context;
        public final TextView dayLabel;
        public Appointment event;
        public final TextView monthLabel;
        public final TextView primaryText;
        public final TextView secondaryText;

        public AppointmentViewHolder(View view)
        {
            super(view);
            this.context = view.getContext();
            this.primaryText = (TextView) view.findViewById(R.id.primary_text);
            this.secondaryText = (TextView) view.findViewById(R.id.secondary_text);
            this.captionText = (TextView) view.findViewById(R.id.caption_text);
            this.monthLabel = (TextView) view.findViewById(R.id.month_label);
            this.dayLabel = (TextView) view.findViewById(R.id.day_label);
            this.itemView.setOnClickListener(this);
            this.itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view)
        {
            AppointmentListAdapter adapter = AppointmentListAdapter.this;
            // In selection mode a tap toggles the row's activated state and the id set together.
            // invalidate refreshes the action mode, and it finishes once nothing is selected.
            // Outside selection mode a tap opens the appointment's URI with a VIEW intent.
            if (adapter.selectionMode) {
                long m = this.event.localId;
                // only appointments the user may delete can be selected
                if (adapter.cursorOptional.isPresent() && PermissionsCursor.checkById(adapter.cursorOptional.get(), m, PermissionAction.DELETE)) {
                    View itemView = this.itemView;
                    itemView.setActivated(!itemView.isActivated());
                    if (this.itemView.isActivated()) {
                        adapter.selectedIds.add(this.event.localId);
                    } else {
                        adapter.selectedIds.remove(this.event.localId);
                    }
                    adapter.actionMode.invalidate();
                    if (adapter.selectedIds.isEmpty()) {
                        adapter.actionMode.finish();
                    }
                }
            } else {
                this.context.startActivity(new Intent("android.intent.action.VIEW", ProviderContract.AppointmentUris.forId(this.event.localId)));
            }
        }

        @Override
        public final boolean onLongClick(View view)
        {
            AppointmentListAdapter adapter = AppointmentListAdapter.this;
            if (!adapter.selectionMode && adapter.cursorOptional.isPresent() && PermissionsCursor.checkById(adapter.cursorOptional.get(), this.event.localId, PermissionAction.DELETE)) {
                adapter.selectionMode = true;
                adapter.selectedIds.add(this.event.localId);
                adapter.actionMode = this.itemView.startActionMode(adapter.actionModeCallback);
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder
    {
        public LoadingViewHolder(View view)
        {
            super(view);
        }
    }

    public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public View divider;
        public TextView titleText;

        public SectionHeaderViewHolder(View view)
        {
            super(view);
        }
    }

    /**
     * Headers plus items plus the top row. Example: 2 headers, 4 items and a top row give 7.
     */
    @Override
    public final int getItemCount()
    {
        return this.sectionHeaders.size() + this.items.size() + (this.accountOptional.isPresent() ? 1 : 0);
    }

    /**
     * Only appointment rows have ids; every other row returns -1. Example with a top row and
     * headers at 0 and 3: position 5 becomes 4, both header keys are below 4, so items[4 - 2] = C.
     * The count relies on SparseArray keys being in ascending order.
     */
    @Override
    public final long getItemId(int position)
    {
        // Maps the adapter position to items by removing the header and top-row offset.
        if (getItemViewType(position) != 1) {
            return -1;
        }
        if (this.accountOptional.isPresent()) {
            position--;
        }
        int headersBefore = 0;
        for (int section = 0; section < this.sectionHeaders.size() && position > this.sectionHeaders.keyAt(section); section++) {
            headersBefore++;
        }
        AppointmentOwner appointmentOwner = (AppointmentOwner) this.items.get(position - headersBefore);
        if (appointmentOwner != null) {
            return appointmentOwner.owner.localId;
        }
        return -1;
    }

    /**
     * Row 0 is the top row when it is present. Otherwise a position, after the shift, is a header
     * exactly when it is a key of sectionHeaders.
     */
    @Override
    public final int getItemViewType(int position)
    {
        int sectionPosition;
        if (this.accountOptional.isPresent() && position == 0) {
            return 2;
        }
        if (this.accountOptional.isPresent()) {
            sectionPosition = position - 1;
        } else {
            sectionPosition = position;
        }
        if (this.sectionHeaders.indexOfKey(sectionPosition) >= 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        int itemViewType = getItemViewType(position);
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                AppointmentViewHolder appointmentViewHolder = (AppointmentViewHolder) viewHolder;
                ArrayList items = this.items;
                if (this.accountOptional.isPresent()) {
                    position--;
                }
                // count the section headers placed before this row
                int headersBefore = 0;
                for (int section = 0; section < this.sectionHeaders.size() && position > this.sectionHeaders.keyAt(section); section++) {
                    headersBefore++;
                }
                Object[] formatArgs = new Object[1];
                AppointmentOwner appointmentOwner = (AppointmentOwner) items.get(position - headersBefore);
                Appointment appointment = appointmentOwner.owner;
                String ownerName = appointmentOwner.getOwnerName();
                appointmentViewHolder.event = appointment;
                DateTime startAt = appointment.startAt;
                DateTime endAt = appointment.endAt;
                appointmentViewHolder.primaryText.setText(appointment.name);
                TextView captionText = appointmentViewHolder.captionText;
                captionText.setText(ownerName);
                captionText.setVisibility(View.VISIBLE);
                // Month label is the abbreviated month name in upper case. The day label is padded
                // to two digits, so day 7 shows as "07".
                String s = DateFormats.getFormatter(DateFormats.DateFormat2.MMM).formatDate(startAt.toDate()).toUpperCase();
                appointmentViewHolder.monthLabel.setText(s);
                formatArgs[0] = startAt.getDayOfMonth();
                String s2 = String.format("%02d", formatArgs);
                appointmentViewHolder.dayLabel.setText(s2);
                ZoneClock zoneClock = ZoneClock.DEFAULT;
                // Rules are tried in order against start, end and the all-day flag, and the first
                // match formats the time range. The INFINITY rule is the fallback when none
                // matches.
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                builder.add(new RangeRule(SpanBucket.WITH_START_END_NO_MIDNIGHT_CROSSING, SpanPattern.HOUR_MINUTE__HOUR_MINUTE, zoneClock));
                builder.add(new RangeRule(SpanBucket.WITH_START_END_MIDNIGHT_CROSSING, SpanPattern.HOUR_MINUTE__MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE, zoneClock));
                builder.add(new RangeRule(SpanBucket.ALL_DAY, SpanPattern.ALL_DAY, zoneClock));
                builder.add(new RangeRule(SpanBucket.MULTI_ALL_DAY, SpanPattern.MULTI_ALL_DAY, zoneClock));
                RangeRule rangeRule5 = new RangeRule(SpanBucket.INFINITY, SpanPattern.MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE__MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE, zoneClock);
                ImmutableList rules = ImmutableList.copyOf(builder.build());
                Instant start = startAt.toInstant();
                Instant end = endAt.toInstant();
                boolean allDay = appointment.allDay;
                RangeRule rangeRule6 = (RangeRule) FluentIterable.from(rules).firstMatch(new RangeMatchPredicate(start, end, allDay)).or(rangeRule5);
                Resources resources = appointmentViewHolder.context.getResources();
                String c = rangeRule6.pattern.format(start, end, rangeRule6.clock, resources);
                appointmentViewHolder.secondaryText.setText(c);
                View itemView = appointmentViewHolder.itemView;
                // Set on every bind, so a recycled view never keeps an activated state from
                // another row. Rows are activated only while selection mode is on.
                itemView.setActivated(this.selectionMode && this.selectedIds.contains(Long.valueOf(appointmentViewHolder.event.localId)));
            }
        } else {
            // The header key is the shifted position. The divider is hidden only for a header at
            // shifted position 0, the top of the section list.
            if (this.accountOptional.isPresent()) {
                position--;
            }
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) viewHolder;
            sectionHeaderViewHolder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            CharSequence title = this.sectionHeaders.get(position);
            sectionHeaderViewHolder.titleText.setText(title);
        }
    }

    /**
     * Type 2 reuses the account's existing content view instead of inflating one. Any type other
     * than 0, 1 or 2 throws.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        LayoutInflater layoutInflater = this.inflater;
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType == 2) {
                    return new LoadingViewHolder(this.accountOptional.get().getContentView());
                }
                throw new IllegalStateException(Builders.concat("Invalid view type ", viewType));
            }
            return new AppointmentViewHolder(layoutInflater.inflate(R.layout.item_appointment, viewGroup, false));
        }
        View inflate = layoutInflater.inflate(R.layout.secondary_text_color_subheader_with_divider, viewGroup, false);
        SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder(inflate);
        sectionHeaderViewHolder.titleText = (TextView) inflate.findViewById(R.id.subheader);
        sectionHeaderViewHolder.divider = inflate.findViewById(R.id.section_divider);
        return sectionHeaderViewHolder;
    }
}
