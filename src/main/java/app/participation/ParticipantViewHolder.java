/*
 * Holds one inflated participant row and its text, status and avatar views, so the row can be
 * bound to data without repeated view lookups.
 */
package app.participation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.widget.AvatarView;
import app.appointments.ui.ListItemHolder;

public final class ParticipantViewHolder extends ListItemHolder {
    public final AvatarView avatarView;
    public final View itemView;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final TextView statusTextView;

    public ParticipantViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the row is not
        // added to it here.
        View inflate = layoutInflater.inflate(R.layout.item_participant, viewGroup, false);
        this.itemView = inflate;
        this.primaryTextView = (TextView) inflate.findViewById(R.id.primary_text);
        this.secondaryTextView = (TextView) this.itemView.findViewById(R.id.secondary_text);
        this.statusTextView = (TextView) this.itemView.findViewById(R.id.user_status_indicator);
        this.avatarView = (AvatarView) this.itemView.findViewById(R.id.avatar);
    }

    @Override
    public final View getItemView() {
        return this.itemView;
    }
}
