/*
 * Completes or abandons an undoable removal of a deal-contact link once its snackbar closes.
 * Unless the undo action closed it, the link row is soft-deleted by setting deleted_flag. In both
 * cases, if the fragment is still added, the row id leaves pendingDeletionIds and loader 1
 * restarts. An undone row then reappears, while a deleted one stays out through the loader's
 * deleted_flag filter.
 */
package app.deals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.google.android.material.snackbar.Snackbar;

import contentops.ContentValuesHelper;
import query.SelectionBuilder;

public final class DeleteUndoCallback extends Snackbar.Callback {

    public final AssociatedContactsFragment.ContactsLoaderCallbacks.DeleteContext deleteContext;

    public DeleteUndoCallback(AssociatedContactsFragment.ContactsLoaderCallbacks.DeleteContext deleteContext) {
        this.deleteContext = deleteContext;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        long id = this.deleteContext.id;
        AssociatedContactsFragment.ContactsLoaderCallbacks callbacks = this.deleteContext.callbacks;
        AssociatedContactsFragment fragment = this.deleteContext.fragment;
        // Any dismissal other than the undo action (event 1) makes the deletion final.
        if (event != 1) {
            // Addresses the link row by id under the deal URI, so the empty selection below is
            // enough.
            Uri uri = ProviderContract.DealContacts.withId(ProviderContract.BookingInsertUri.fromUri(fragment.dealUri), id);
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ContentValues contentValues = new ContentValues();
            ContentValuesHelper.put(contentValues, Boolean.TRUE, "deleted_flag");
            ContentResolver contentResolver = this.deleteContext.contentResolver;
            contentResolver.update(uri, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        }
        // A detached fragment skips the reload; the update above still runs through the captured
        // resolver.
        if (fragment.isAdded()) {
            callbacks.pendingDeletionIds.remove(id);
            fragment.getLoaderManager().restartLoader(1, null, callbacks);
        }
    }
}
