/*
 * Shows a list of users in a RecyclerView and turns a tap on a selected user into the screen's
 * result. items, selected and labels are public and filled from outside. Binding colours each row
 * by whether its user is in selected. A click on a selected row builds a TimeSlotPickResult from
 * the listener fragment's availabilitySlot and finishes the activity with RESULT_OK, while clicks
 * on other rows do nothing.
 */
package agenda;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickResult;
import com.selratia.base.widget.AvatarView;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.core.content.ContextCompat;

public final class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ImmutableList<UserInfo> items = ImmutableList.of();
    public final LayoutInflater inflater;
    public final int freeColor;
    public final int secondaryTextColor;
    public final PickAppointmentOwnersFragment listener;
    public Set<UserInfo> selected = new HashSet<>();
    /**
     * Secondary line for each user; a user with no entry gets a null label.
     */
    public final HashMap<UserInfo, String> labels = new HashMap<>();

    public final class ParticipantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView primaryText;
        public final AvatarView avatar;
        public final TextView secondaryText;
        /**
         * Set in onBindViewHolder, so a recycled holder's clicks act on the user it now shows.
         */
        public UserInfo participant;

        public ParticipantViewHolder(View v) {
            super(v);
            primaryText = (TextView) v.findViewById(R.id.primary_text);
            secondaryText = (TextView) v.findViewById(R.id.secondary_text);
            avatar = (AvatarView) v.findViewById(R.id.avatar);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (selected.contains(participant)) {
                // Start and end come from the fragment's availabilitySlot, not from this row, so
                // every selected user returns the same times along with their own id and name.
                TimeSlotPickResult result = new TimeSlotPickResult(listener.availabilitySlot.getStart(), listener.availabilitySlot.getEnd(), participant.getId(), participant.getName());
                listener.getActivity().setResult(FragmentActivity.RESULT_OK, result.toIntent());
                listener.getActivity().finish();
            }
        }
    }

    public ParticipantsAdapter(FragmentActivity activity, PickAppointmentOwnersFragment listener) {
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
        // Colour for rows whose user is not in selected; selected rows use secondaryTextColor
        // instead.
        freeColor = ContextCompat.getColor(activity, R.color.appointments_occupied_slot);
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        // Falls back to 0, a fully transparent colour, if the theme has no textColorSecondary; the
        // recycle call must come after this read.
        int color = array.getColor(0, 0);
        array.recycle();
        secondaryTextColor = color;
        // Stable ids come from getItemId, so user ids must be unique within items.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParticipantViewHolder vh = (ParticipantViewHolder) holder;
        UserInfo userInfo = items.get(position);
        vh.primaryText.setTextColor(selected.contains(userInfo) ? secondaryTextColor : freeColor);
        vh.secondaryText.setTextColor(selected.contains(userInfo) ? secondaryTextColor : freeColor);
        vh.primaryText.setText(userInfo.getName());
        vh.secondaryText.setText(labels.get(userInfo));
        // Made visible even when the label is null.
        vh.secondaryText.setVisibility(View.VISIBLE);

        vh.avatar.setNameAndImageUrl(userInfo.getName(), userInfo.getUploadUrl());
        vh.participant = userInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantViewHolder(inflater.inflate(R.layout.item_participant, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
