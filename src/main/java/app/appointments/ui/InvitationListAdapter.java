/*
 * Shows one row per InvitationViewData in a ModifiableListView item layout. bindViewHolder fills
 * each row with the invitee's name, an optional second line and an optional reassignment error.
 * Each row also gets a remove button whose click goes through a ClickDispatcher built with this
 * adapter and the row's data. The listener field holds the DelegatingCallback supplied through
 * setListener.
 */
package app.appointments.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ui.tasks.SelectionAdapter;
import app.visits.minimap.DelegatingCallback;

import appointments.AppointmentEditView;
import appointments.InvitableType;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.widget.ModifiableListView;

import filtering.header.ClickDispatcher;

public final class InvitationListAdapter extends SelectionAdapter implements ListenerHolder<AppointmentEditView.InvitationViewData> {
    public final Drawable lockIcon;
    /**
     * Set by setListener, for example by ListenerSubscribe on subscribe, and reset to null by
     * ListenerRemovalAction on unsubscribe.
     */
    public DelegatingCallback listener;
    public InvitationListAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // The lock icon is loaded and sized once here, then reused for every row without update
        // permission.
        lockIcon = ViewUtils.loadSizedDrawable(context, R.drawable.ic_material_lock, R.dimen.appointment_item_invitee_icon_height);
    }
    @Override
    public final boolean areAllItemsEnabled() { return false; }

    @Override
    public final void bindViewHolder(ListItemHolder itemHolder, Object data) {
        // The holder comes from createViewHolder, which always builds a ModifiableListAdapter, and
        // is cast on to ModifiableListView.ItemHolder to reach its views.
        final ModifiableListAdapter modifiableListAdapter = (ModifiableListAdapter) itemHolder;
        final AppointmentEditView.InvitationViewData invitationViewData = (AppointmentEditView.InvitationViewData) data;
        final Invitation invitation = invitationViewData.invitation;
        ((ModifiableListView.ItemHolder) modifiableListAdapter).primaryText.setText(invitation.getDisplayName());
        ((ModifiableListView.ItemHolder) modifiableListAdapter).removeButton.setVisibility(View.VISIBLE);
        final String secondLine = invitation.getSecondLine();
        // A null second line hides the secondary text with GONE, so it takes no space.
        if (secondLine != null) {
            ((ModifiableListView.ItemHolder) modifiableListAdapter).secondaryText.setVisibility(View.VISIBLE);
            ((ModifiableListView.ItemHolder) modifiableListAdapter).secondaryText.setText(invitation.getSecondLine());
        }
        else {
            ((ModifiableListView.ItemHolder) modifiableListAdapter).secondaryText.setVisibility(View.GONE);
        }
        if (invitationViewData.showReassignmentError) {
            ((ModifiableListView.ItemHolder) modifiableListAdapter).errorText.setVisibility(View.VISIBLE);
            final InvitableType invitableType = invitation.getInvitableType();
            final int errorTextId;
            // Only LEAD and CONTACT have an error message; any other invitable type throws
            // IllegalArgumentException naming the type, but only when the error is to be shown.
            switch (invitableType) {
                case LEAD:
                    errorTextId = R.string.appointment_reassignment_error_lead;
                    break;
                case CONTACT:
                    errorTextId = R.string.appointment_reassignment_error_contact;
                    break;
                default:
                    throw new IllegalArgumentException(invitableType.getTypeName());
            }
            ((ModifiableListView.ItemHolder) modifiableListAdapter).errorText.setText(errorTextId);
        }
        else {
            ((ModifiableListView.ItemHolder) modifiableListAdapter).errorText.setVisibility(View.GONE);
        }
        // Without update permission the remove button stays visible but is disabled, and it shows
        // the lock icon instead of the remove icon.
        if (invitation.hasUpdatePermission()) {
            ((ModifiableListView.ItemHolder) modifiableListAdapter).removeButton.setEnabled(true);
            ((ModifiableListView.ItemHolder) modifiableListAdapter).removeButton.setImageResource(R.drawable.ic_modifiable_list_remove_item);
        }
        else {
            ((ModifiableListView.ItemHolder) modifiableListAdapter).removeButton.setEnabled(false);
            ((ModifiableListView.ItemHolder) modifiableListAdapter).removeButton.setImageDrawable(lockIcon);
        }
        ((ModifiableListView.ItemHolder) modifiableListAdapter).removeButton.setOnClickListener(new ClickDispatcher(14, this, invitationViewData));

        ((ModifiableListView.ItemHolder) modifiableListAdapter).updateHeight();
    }
    @Override
    public final ListItemHolder createViewHolder(ViewGroup parent) {return new ModifiableListAdapter(context, parent);}
    @Override
    public final boolean isEnabled(int position) { return true; }

    @Override
    public final void setListener(DelegatingCallback listener) { this.listener = listener; }
}
