/*
 * Lists the users for one time slot as avatar-and-name rows, dimming those not in selectedIds.
 * Callers replace items and selectedIds and must notify the adapter afterwards. Theme colors are
 * read once and handed to each view holder. Tapping an available user builds a pick result from
 * the slot and user, adds the fragment's change flags, sets it as the activity result and finishes
 * the activity.
 */
package agenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickResult;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickerFragment;
import com.selratia.base.widget.AvatarView;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import org.joda.time.Interval;

public final class TimeSlotUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int disabledTextColor;

    /**
     * Gives access to the current slot and to the picker fragment that the row click uses.
     */
    public final TimeSlotAdapter.TimeSlotViewHolder callbacks;

    public final int secondaryTextColor;
    public final LayoutInflater inflater;

    /**
     * Must hold UserInfo elements, since binding and getItemId cast each one.
     */
    public ImmutableList items = ImmutableList.of();

    /**
     * Ids of users available for this slot; anyone else is shown dimmed and cannot be tapped.
     */
    public ImmutableSet selectedIds = ImmutableSet.of();

    public TimeSlotUsersAdapter(Context context, TimeSlotAdapter.TimeSlotViewHolder callbacks) {
        this.inflater = LayoutInflater.from(context);
        this.callbacks = callbacks;
        int[] attributes = new int[] {android.R.attr.textColorSecondary};
        final android.content.res.TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributes);
        // Resolved once from the theme; getColor falls back to 0, a transparent color, when the
        // attribute is missing.
        this.secondaryTextColor = styledAttributes.getColor(0, 0);
        // Each TypedArray is recycled right after reading, as Android requires for obtained styled
        // attributes.
        styledAttributes.recycle();
        attributes = new int[] {R.attr.textColorDisabled};
        final TypedArray styledAttributes2 = context.getTheme().obtainStyledAttributes(attributes);
        this.disabledTextColor = styledAttributes2.getColor(0, 0);
        styledAttributes2.recycle();
        // Stable ids come from getItemId, the user id, so user ids must be unique within items.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserInfo userInfo = (UserInfo) items.get(position);
        final boolean available = selectedIds.contains(userInfo.getId());
        UserViewHolder viewHolder = (UserViewHolder) holder;
        viewHolder.user = userInfo;
        viewHolder.avatar.setNameAndImageUrl(userInfo.getName(), userInfo.getUploadUrl());
        // Example: an unavailable user is drawn at 30% alpha with the disabled text color.
        viewHolder.avatar.setAlpha(available ? 1.0f : 0.3f);
        viewHolder.nameView.setText(userInfo.getName());
        viewHolder.nameView.setTextColor(available ? viewHolder.enabledTextColor : viewHolder.disabledTextColor);
        // Rows of unavailable users stop taking clicks; onClick also checks that a user is bound.
        viewHolder.itemView.setClickable(available);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The secondary text color becomes the holder's enabled color.
        return new UserViewHolder(inflater.inflate(R.layout.item_timeslot_user, parent, false), callbacks, secondaryTextColor, disabledTextColor);
    }

    @Override
    public long getItemId(int position) {
        return ((UserInfo) items.get(position)).getId();
    }

    /**
     * Holds one row's views and the user bound to it, and handles the row click itself.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AvatarView avatar;
        public final int disabledTextColor;

        public final int enabledTextColor;

        public final TextView nameView;
        public final TimeSlotAdapter.TimeSlotViewHolder callbacks;
        public UserInfo user;

        public UserViewHolder(View itemView, TimeSlotAdapter.TimeSlotViewHolder callbacks, int enabledTextColor, int disabledTextColor) {
            super(itemView);
            this.callbacks = callbacks;
            this.enabledTextColor = enabledTextColor;
            this.disabledTextColor = disabledTextColor;
            avatar = (AvatarView) itemView.findViewById(R.id.user_avatar);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // user stays null until the first bind.
            if (user != null) {
                final TimeSlotPickerFragment fragment = this.callbacks.adapter.sourceFragment;
                final Interval slot = callbacks.slot;
                // The result carries the slot's start and end with the chosen user's id and name,
                // plus whether the fragment's duration or owner filter changed.
                Intent intent = new TimeSlotPickResult(slot.getStart(), slot.getEnd(), user.getId(), user.getName()).toIntent();
                intent.putExtra("appointment_duration_changed", fragment.durationChanged);
                intent.putExtra("appointment_owners_filter_changed", fragment.ownersFilterChanged);
                // RESULT_OK is set before finish so the calling activity receives the pick.
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        }
    }

}
