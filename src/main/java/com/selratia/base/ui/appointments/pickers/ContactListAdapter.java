/*
 * Extends the shared contact list adapter so each contact row is drawn activated when its contact
 * URI is in the picker's current selection set.
 */
package com.selratia.base.ui.appointments.pickers;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.provider.ProviderContract;

import app.analytics.GatheringReporter;


import java.util.HashSet;

public final class ContactListAdapter extends app.ui.tasks.ContactListAdapter {
    public final ContactsPickFragment pickFragment;

    public ContactListAdapter(final View header,
                              final ContactsPickFragment pickFragment,
                              final FragmentActivity context,
                              final GatheringReporter interactions) {
        super(context, interactions, header, pickFragment, false);
        this.pickFragment = pickFragment;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int index) {
        super.onBindViewHolder(viewHolder, index);
        // Only rows of view type 2 get the state. The adapter position passes through
        // toDataPosition and toItemPosition before indexing contacts, and the URI is rebuilt from
        // localId the same way onItemClick builds it when toggling, so both sides match.
        if (getItemViewType(index) == 2) {
            final View itemView = viewHolder.itemView;
            final HashSet<Uri> selectedUris = pickFragment.appointmentInvitablesPicker.getSelectedUris();
            itemView.setActivated(selectedUris.contains(ProviderContract.ContactUris.buildUri(contacts.get(toItemPosition(toDataPosition(index))).localId)));
        }
    }
}
