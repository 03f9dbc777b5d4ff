package quamelix.sync;

import com.selratia.base.quamelix.androidcontacts.ContactsSource;
import com.google.common.collect.ImmutableSet;

import app.collectionutil.l_2;

/**
 * Keeps a device contact only when its raw contact id is one of the ids it was built with.
 */
public final class RawContactIdPredicate extends l_2 implements ev.l_2 {

    public final ImmutableSet accountsIds;

    public RawContactIdPredicate(final ImmutableSet accountsIds) {
        super(1);
        this.accountsIds = accountsIds;
    }

    @Override
    public final Object invoke(final Object o) {
        final ContactsSource.RawAndroidContact rawAndroidContact = (ContactsSource.RawAndroidContact) o;
        final Long rawContactId = rawAndroidContact.getRawContactId();
        // A null raw contact id is looked up as is, and an ImmutableSet reports it as absent.
        return this.accountsIds.contains(rawContactId);
    }
}
