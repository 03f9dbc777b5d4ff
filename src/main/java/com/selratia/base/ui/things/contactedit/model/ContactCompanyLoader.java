/*
 * Turns a contact into a Flowable: for an account, one that re-runs a mapping each time the
 * contact's link URI reports a change, and for any other contact a single Optional.Absent. It
 * extends Lambda and implements Function1, so it can be passed as a one-argument function. The
 * ContactFieldsSource given at construction supplies the defaults used to observe changes and pick
 * the scheduler.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import kotlin.Unit;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class ContactCompanyLoader extends Lambda implements Function1 {
    public final ContactFieldsSource dataSource;

    public ContactCompanyLoader(ContactFieldsSource contactFieldsSource) {
        super(1);
        this.dataSource = contactFieldsSource;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Flowable flowable;
        ContactEditRepository.ContactData contactData2 = (ContactEditRepository.ContactData) obj;
        Intrinsics.checkNotNullParameter(contactData2, "it");
        if (contactData2.isAccount()) {
            SalesAccountAddressDependencies salesAccountAddressDependencies = this.dataSource.defaults;
            Uri contactLinkUri = ProviderContract.ContactUris.getContactLinkUri(ProviderContract.ContactUris.getContactUri(contactData2.getLocalId()));
            // startWith(Unit) runs the first mapping at once instead of waiting for a change;
            // mapping runs on the accountsSource secondary scheduler, and consecutive equal
            // results are dropped by equals.
            flowable = new FlowableDistinctUntilChanged<>(salesAccountAddressDependencies.permissionsSource.observeUris(new Uri[]{contactLinkUri}, false).startWith(Unit.INSTANCE).observeOn(salesAccountAddressDependencies.accountsSource.getSecondary(), false, Flowable.bufferSize()).map(new MappingFunction(new ContactQueryLambda(contactLinkUri, salesAccountAddressDependencies), 27)), io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        } else {
            flowable = Flowable.just(Optional.Absent.INSTANCE);
        }
        return flowable;
    }
}
