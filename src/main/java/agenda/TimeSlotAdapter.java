/*
 * Lists grouped time slots in a recycler view, one row per slot. Each row shows the slot's time
 * range, colored as occupied when the group has no participants. Below it is a nested horizontal
 * list of users whose selection is the group's participants. A see-all button appears only when
 * the users would overflow the screen width. Tapping it opens PickAppointmentOwnersActivity for
 * that row's slot, with an owners spec from the fragment. Items are replaced by assigning the
 * items field, which starts as an empty list.
 */
package agenda;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.PickAppointmentOwnersActivity;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickerFragment;
import com.selratia.base.util.DateFormatter;
import com.selratia.base.util.DateTimeUtils;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;

import androidx.core.content.ContextCompat;
import app.agenda.Builders;
import org.joda.time.Interval;

public final class TimeSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FragmentActivity context;
    public final TimeSlotPickerFragment fragment;
    public final TimeSlotPickerFragment sourceFragment;
    /**
     * Width of one user cell in pixels, read from a dimension resource. It is compared with the
     * screen width to decide whether see-all is shown.
     */
    public final float slotWidth;
    public final DisplayMetrics displayMetrics;
    public final LayoutInflater inflater;
    public final DateFormatter dateFormatter;
    /**
     * The theme's secondary text color, or transparent if the theme does not define it; used for
     * slots that have participants.
     */
    public final int secondaryTextColor;
    public final int occupiedColor;
    public ImmutableList items;

    public TimeSlotAdapter(FragmentActivity context, TimeSlotPickerFragment source, TimeSlotPickerFragment fragment) {
        items = ImmutableList.of();
        this.context = context;
        this.fragment = fragment;
        displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        slotWidth = context.getResources().getDimension(R.dimen.time_slot_user_view_width);
        inflater = LayoutInflater.from(context);
        sourceFragment = source;
        dateFormatter = DateTimeUtils.createTimeFormatter();

        // The styled-attribute array is recycled right after the color is read, as TypedArray
        // requires.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        int color = a.getColor(0, Color.TRANSPARENT);
        a.recycle();
        secondaryTextColor = color;

        occupiedColor = ContextCompat.getColor(context, R.color.appointments_occupied_slot);

        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each item must be a GroupedAppointments. Its id is the hash of the slot start and end,
        // so two items with the same time range share an id while stable ids are on.
        GroupedAppointments groupedAppointments = (GroupedAppointments) items.get(position);
        Interval slot = groupedAppointments.key;
        return Arrays.hashCode(new Object[]{slot.getStart(), slot.getEnd()});
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type; onCreateViewHolder rejects any other.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) holder;
        GroupedAppointments groupedAppointments = (GroupedAppointments) items.get(position);
        Interval slot = groupedAppointments.key;
        timeSlotViewHolder.titleView.setText(this.context.getString(R.string.time_slot_picker_time_range,
                dateFormatter.formatDate(slot.getStart().toLocalDateTime().toDate()),
                dateFormatter.formatDate(slot.getEnd().toLocalDateTime().toDate())));
        ImmutableSet selected = groupedAppointments.participants;
        // A group with no participants gets the occupied color; any other gets the secondary text
        // color.
        int color = selected.isEmpty() ? occupiedColor : secondaryTextColor;
        timeSlotViewHolder.titleView.setTextColor(color);
        TimeSlotUsersAdapter usersAdapter = timeSlotViewHolder.usersAdapter;
        // The nested adapter is refilled on every bind because holders are reused across slots.
        usersAdapter.items = groupedAppointments.items;
        usersAdapter.selectedIds = selected;
        usersAdapter.notifyDataSetChanged();
        float numOfItems = usersAdapter.items.size();
        long widthPixels = displayMetrics.widthPixels;
        // Float division gives how many user cells fit across the screen. With 1080 pixels and
        // 120-pixel cells, 9 fit, so 10 users show the button. Its label counts the selected
        // participants, not all users.
        if (numOfItems > widthPixels / slotWidth) {
            timeSlotViewHolder.seeAllButton.setText(context.getString(R.string.timeslot_picker_see_all, selected.size()));
            timeSlotViewHolder.seeAllButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so row layout stays the same
            // between slots.
            timeSlotViewHolder.seeAllButton.setVisibility(View.INVISIBLE);
        }
        // Stored for the click handler, which sends this slot to the owners picker.
        timeSlotViewHolder.slot = groupedAppointments.key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TimeSlotViewHolder(inflater.inflate(R.layout.item_timeslot, parent, false));
        }
        // Any view type other than 1 throws, with the offending type appended to the message.
        throw new IllegalArgumentException(Builders.concat("unsupported view type: ", viewType));
    }

    public final class TimeSlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TimeSlotAdapter adapter = TimeSlotAdapter.this;
        public final TimeSlotUsersAdapter usersAdapter;
        public final TextView seeAllButton;
        public Interval slot;
        public final TextView titleView;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);

            seeAllButton = itemView.findViewById(R.id.see_all_button);
            titleView = itemView.findViewById(R.id.title);

            // Each holder owns its own users adapter, set up once here and only refilled on bind.
            usersAdapter = new TimeSlotUsersAdapter(itemView.getContext(), this);
            RecyclerView users = itemView.findViewById(R.id.users);

            // Nested scrolling is turned off for the horizontal list inside each row.
            users.setNestedScrollingEnabled(false);
            users.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            users.setAdapter(usersAdapter);

            seeAllButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            TimeSlotPickerFragment fragment = TimeSlotAdapter.this.fragment;
            // Uses the fragment passed as the third constructor argument. The picker is started
            // for a result with request code 0, so that fragment receives it.
            Intent intent = new Intent(fragment.getActivity(), PickAppointmentOwnersActivity.class);
            intent.putExtra("availability_slot_extra", slot.toInterval());
            intent.putExtra("potential_owners_spec_extra", fragment.buildOwnersSpec());
            fragment.startActivityForResult(intent, 0);
        }
    }

}
