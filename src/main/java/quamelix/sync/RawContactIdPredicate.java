/*
 * Sequence filter that keeps a RawAndroidContact only when its raw-contact id is in a given set of
 * ids.
 */
package quamelix.sync;

import kotlin.jvm.functions.Function1;
import com.selratia.base.quamelix.androidcontacts.ContactsSource;
import com.google.common.collect.ImmutableSet;

import kotlin.jvm.internal.Lambda;

public final class RawContactIdPredicate extends Lambda implements Function1 {

    public final ImmutableSet accountsIds;

    public RawContactIdPredicate(final ImmutableSet accountsIds) {
        super(1);
        this.accountsIds = accountsIds;
    }

    @Override
    public final Object invoke(final Object o) {
        final ContactsSource.RawAndroidContact rawAndroidContact = (ContactsSource.RawAndroidContact) o;
        final Long rawContactId = rawAndroidContact.getRawContactId();
        // The boxed Long is matched by equals, so the comparison uses its numeric value. The
        // result is returned boxed as the predicate's Boolean.
        return this.accountsIds.contains(rawContactId);
    }
}
