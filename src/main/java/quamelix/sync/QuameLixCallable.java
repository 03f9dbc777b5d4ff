/*
 * Runs one of two contact queries as a Callable, chosen by the variant number. Variant 0 reports
 * whether the app's own provider holds no Contact entities. Any other variant first reads the
 * raw-contact ids tied to one account type from the system contacts provider. It then reads every
 * device contact through the ORM, keeps the contacts whose raw-contact id is in that set, and maps
 * them to AndroidContact values, dropping those without a display name. All queries go through
 * resolvers held by the shared QuameLixContext.
 */
package quamelix.sync;

import cursors.SafeCursor;
import cursors.SortOrder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.selratia.base.quamelix.androidcontacts.ContactsResolverHolder;
import com.selratia.base.quamelix.androidcontacts.ContactsSource;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import kotlin.sequences.SequencesKt;

import org.chalup.microorm.MicroOrm;

import kotlin.collections.CollectionsKt;

public final class QuameLixCallable implements Callable {
    /**
     * 0 selects the empty check and yields a Boolean. Every other value selects the contact
     * listing and yields a List.
     */
    public final int variant;
    public final QuameLixContext context;

    public QuameLixCallable(final QuameLixContext quameLixContext, final int n) {
        this.variant = n;
        this.context = quameLixContext;
    }

    @Override
    public final Object call() {
        final QuameLixContext quameLixContext = this.context;
        switch (this.variant) {
            case 0: {
                // true when no contact entities are stored locally
                final Uri entitiesUri = ProviderContract.Entities.CONTENT_URI;
                final QueryBuilder query = new QueryBuilder(entitiesUri);
                final String[] selectionArgs = {"Contact"};
                query.selection.where("entity_type= ?", selectionArgs);
                // Counts the matching rows instead of loading them; a count of 0 gives true.
                return CursorHelpers.countRows(quameLixContext.resolver, query) == 0;
            }
            default: {
                // ids of the raw contacts that belong to the app's account
                final ContactsResolverHolder contentGateway = quameLixContext.contentGateway;
                final Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
                final SelectionBuilder rawContactsSelection = new SelectionBuilder();
                final ProjectionBuilder rawContactsProjection = new ProjectionBuilder();
                final String[] rawContactsColumns = {"_id"};
                Collections.addAll(rawContactsProjection.columns, rawContactsColumns);
                // Only rows whose account type equals this fixed string are selected.
                rawContactsSelection.where("account_type = ?", new String[]{"com.pipejump"});
                final ContentResolver rawContactsResolver = contentGateway.resolver;
                SafeCursor rawContactsCursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    final Cursor cursor = new QueryExecutor(1, rawContactsResolver).query(rawContactsUri, rawContactsProjection.build(),
                            rawContactsSelection.getSelection(), rawContactsSelection.getSelectionArgs(), null);
                    rawContactsCursor = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    // RemoteException is checked, so it is wrapped in an unchecked exception and
                    // call needs no throws clause.
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // The _id values are gathered into an immutable set. The set collapses duplicates
                // and serves the membership test in RawContactIdPredicate.
                final ImmutableSet rawContactIds = rawContactsCursor.toFluentIterable(new SortOrder("_id", 2)).toSet();

                // all device contacts, sorted by name
                final ContactsSource contactsSource = quameLixContext.contactsSource;
                final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
                final SelectionBuilder contactsSelection = new SelectionBuilder();
                final ProjectionBuilder contactsProjection = new ProjectionBuilder();
                final MicroOrm microOrm = contactsSource.cursorFactory;
                // The projection is the column list the ORM derives for RawAndroidContact, so the
                // query returns the columns that fromCursor reads.
                final String[] columns = microOrm.getProjection(ContactsSource.RawAndroidContact.class);
                final String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                Collections.addAll(contactsProjection.columns, columnsCopy);
                final ContentResolver contactsResolver = contactsSource.resolver;
                CursorWrapper wrapper;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    final Cursor cursor = new QueryExecutor(1, contactsResolver).query(contactsUri, contactsProjection.build(),
                            contactsSelection.getSelection(), contactsSelection.getSelectionArgs(), "display_name COLLATE NOCASE ASC");
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                FluentIterable rawContacts;
                try {
                    final ArrayList list = new ArrayList<>();
                    // moveToPosition returns false once i passes the last row, which ends the
                    // loop. An empty cursor gives an empty list without any read.
                    for (int i = 0; wrapper.moveToPosition(i); i++) {
                        list.add(microOrm.fromCursor(wrapper, ContactsSource.RawAndroidContact.class));
                    }
                    rawContacts = FluentIterable.from(list);
                } finally {
                    // Closing in finally releases the cursor even when a row fails to map.
                    wrapper.close();
                }
                final ImmutableList contactsList = rawContacts.toList();
                // Each contact is kept only if its raw-contact id is in the account set, then
                // mapped, and null results are dropped; toList runs the lazy chain once. For
                // example, contacts with ids 4, 7 and 9 and an id set of {7, 9} give at most two
                // AndroidContact values, fewer if a display name is missing.
                return SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.filter(CollectionsKt.asSequence(contactsList), new RawContactIdPredicate(rawContactIds)),
                        new RawContactMapper(quameLixContext)));
            }
        }
    }
}
