/*
 * Routes clicks from several screens through one View.OnClickListener: actionId picks the handler,
 * and target is cast to the type that handler expects. Action 0 forwards a map appointment card
 * click, 1 opens a note insert screen for a deal, 2 acts on a contact info row, 3 removes an
 * associated contact with an undo snackbar, and any other value opens a contact. The meaning of
 * position changes with the action: a card index, a string resource id, a list row or an adapter
 * position. A target of the wrong type for the actionId fails with ClassCastException on click.
 */
package agenda.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.Note2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.appointments.map.GeoAppointmentCardsAdapter;
import com.selratia.base.ui.details.fragments.ContactInfoBaseFragment;
import com.selratia.base.ui.details.fragments.DealDetailsFragment;
import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.widget.LinearListLayout;
import com.google.android.material.snackbar.Snackbar;

import app.deals.AssociatedContactsAdapter;
import app.deals.AssociatedContactsFragment;
import app.deals.DeleteUndoCallback;
import app.contacts.dialog.MailIntegrationInfoDialogFragment;
import app.analytics.events.IntentEvent;
import app.ui.tasks.InfoAdapter;
import app.communication.IntegrationClickListener;

public final class AppointmentActionListener implements View.OnClickListener {
    // Selects which of the merged click handlers below runs.
    public final int actionId;
    /**
     * The object that receives the click; its required type depends on actionId, as cast in
     * onClick.
     */
    public final Object target;
    public final int position;

    public AppointmentActionListener(int position, int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        Object callback = this.target;
        switch (this.actionId) {
            case 0:
                ((GeoAppointmentCardsAdapter) callback).cardClickListener.onCardClick(position);
                return;
            case 1:
                DealDetailsFragment dealDetailsFragment = (DealDetailsFragment) callback;
                // getClass throws NullPointerException when the target is null, so a null fragment
                // fails before the URI is built.
                dealDetailsFragment.getClass();
                // The note URI is derived from the deal's own URI and the Note2 type.
                Uri forEntity = ProviderContract.forEntity(dealDetailsFragment.dealUri, Note2.class);
                Intent intent = new Intent("android.intent.action.INSERT", forEntity);
                // Here position is a string resource id, not a row index; the resolved text is
                // sent as the extra_hint extra.
                intent.putExtra("extra_hint", dealDetailsFragment.getString(position));
                dealDetailsFragment.startActivity(intent);
                return;
            case 2:
                LinearListLayout linearListView = (LinearListLayout) callback;
                InfoAdapter customField = (InfoAdapter) linearListView.adapter;
                // A list with no adapter ignores the click.
                if (customField != null) {
                    InfoAdapter.InfoItem item = customField.items.get(position);
                    // The list's item click listener must be a ContactListController; the cast
                    // runs before the item is checked, so any other listener fails even for rows
                    // that would do nothing.
                    ContactInfoBaseFragment.ContactListController contactListController = (ContactInfoBaseFragment.ContactListController) linearListView.onItemClickListener;
                    contactListController.getClass();
                    // Null rows, and rows with neither a click listener nor an intent, do nothing.
                    // Otherwise the order below sets priority: the row's own listener, then
                    // telephone, then mailto, then the raw intent.
                    if (item != null && (item.getClickListener() != null || item.getIntent() != null)) {
                        if (item.getClickListener() != null) {
                            item.getClickListener().onClick(view);
                            return;
                        } else if (item.isTelephone()) {
                            // The number is the scheme-specific part of the intent data, e.g.
                            // tel:123 gives 123; the dialog also gets a HybridUri built from the
                            // activity and its launching intent's data.
                            String schemeSpecificPart = item.getIntent().getData().getSchemeSpecificPart();
                            HybridUri.HybridUriFactory hybridUriFactory = HybridUri.Companion;
                            FragmentActivity activity = contactListController.fragment.getActivity();
                            Uri data = contactListController.fragment.getActivity().getIntent().getData();
                            hybridUriFactory.getClass();
                            PhoneNumberActionsDialogFragment.newInstance(schemeSpecificPart, HybridUri.HybridUriFactory.create(activity, data), false).show(contactListController.fragment.getChildFragmentManager(), PhoneNumberActionsDialogFragment.class.getName());
                            return;
                        } else if (item.isMailto()) {
                            // For mailto rows the address becomes a compose-email intent that is
                            // passed to the dialog rather than started directly.
                            MailIntegrationInfoDialogFragment.newInstance(ComposeEmailActivity.createIntent(contactListController.fragment.getActivity(), item.getIntent().getData().getSchemeSpecificPart())).show(contactListController.fragment.getChildFragmentManager(), MailIntegrationInfoDialogFragment.class.getName());
                            return;
                        } else {
                            Intent itemIntent = item.getIntent();
                            try {
                                contactListController.fragment.startActivity(itemIntent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                // When no app handles the intent, the failure is reported to the
                                // presenter as an IntentEvent carrying that intent, instead of
                                // propagating the exception.
                                contactListController.presenter.reportFailure(new IntentEvent(0, itemIntent));
                                return;
                            }
                        }
                    }
                    return;
                }
                return;
            case 3:
                AssociatedContactsAdapter.ViewHolderFactory.AssociatedContactHolder associatedContactHolder = (AssociatedContactsAdapter.ViewHolderFactory.AssociatedContactHolder) callback;
                // position selects the contact in the holder; its localId is the key for the
                // pending deletion.
                long contactId = associatedContactHolder.getContact(position).localId;
                AssociatedContactsFragment.ContactsLoaderCallbacks loaderCallbacks = associatedContactHolder.callbacks.loaderCallbacks;
                // The id is recorded as pending before the loader restart below, and DeleteContext
                // carries the same id to the snackbar callback.
                loaderCallbacks.pendingDeletionIds.add(contactId);
                AssociatedContactsFragment.ContactsLoaderCallbacks.DeleteContext deleteAction = loaderCallbacks.new DeleteContext(contactId);
                Fragment fragment = associatedContactHolder.callbacks;
                // requireActivity throws IllegalStateException if the fragment is not attached;
                // the snackbar is anchored to R.id.layout_with_toolbar in that activity.
                Snackbar snackbar = Snackbar.make(fragment.requireActivity().findViewById(R.id.layout_with_toolbar),
                        R.string.associated_contact_removed_snack_msg, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.associated_contact_removed_snack_action, new IntegrationClickListener(1));
                // DeleteUndoCallback gets the delete context, so what happens when the snackbar
                // closes is handled there.
                snackbar.setCallback(new DeleteUndoCallback(deleteAction));
                snackbar.show();
                // Restarting loader 1 with the same callbacks queries the contacts again after the
                // id was marked pending.
                fragment.getLoaderManager().restartLoader(1, null, loaderCallbacks);
                return;
            default:
                // Any other actionId is treated as a contact row: the contact's localId becomes a
                // contact URI opened with ACTION_VIEW.
                AssociatedContactsAdapter.ViewHolderFactory.ContactHolder contactHolder = (AssociatedContactsAdapter.ViewHolderFactory.ContactHolder) callback;
                long viewedContactId = contactHolder.getContact(position).localId;
                Fragment contactsFragment = contactHolder.callbacks;
                contactsFragment.getClass();
                Uri withId = ProviderContract.ContactUris.withId(viewedContactId);
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(withId);
                contactsFragment.startActivity(viewIntent);
                return;
        }
    }
}
