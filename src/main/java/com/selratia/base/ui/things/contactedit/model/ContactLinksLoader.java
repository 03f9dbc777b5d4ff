/*
 * Builds, for one contact, a Flowable of custom field values limited to the sales-account custom
 * fields found in the configured event set. Contacts that are not accounts, and accounts whose set
 * holds no such fields, get a single empty map and nothing is observed. Otherwise the custom field
 * values URI under the contact is watched through the FieldDataSources taken from the
 * ContactFieldsSource, and each notification leads to a fresh read.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.net.Uri;

import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.CustomFieldValuesMapper;
import com.selratia.base.ui.things.edit.model.FieldDataSources;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.contactedit.di.ContactEditEvent;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ContactLinksLoader extends Lambda implements Function1 {
    /**
     * Used to build the observed URI; it comes from the constructor, not from the ContactData
     * passed to invoke.
     */
    public final long contactId;
    public final Set<ContactEditEvent> fields;
    public final ContactFieldsSource loader;

    public ContactLinksLoader(Set<? extends ContactEditEvent> set, ContactFieldsSource contactFieldsSource, long contactId) {
        super(1);
        this.fields = (Set<ContactEditEvent>) set;
        this.loader = contactFieldsSource;
        this.contactId = contactId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Flowable just;
        ContactEditRepository.ContactData contactData2 = (ContactEditRepository.ContactData) obj;
        Intrinsics.checkNotNullParameter(contactData2, "it");
        if (contactData2.isAccount()) {
            ArrayList salesAccountFieldEvents = new ArrayList();
            // Only SalesAccountCustomFieldEvent entries are kept; every other event kind in the
            // set is ignored.
            for (Object fieldEvent : this.fields) {
                if (fieldEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
                    salesAccountFieldEvents.add(fieldEvent);
                }
            }
            // The capacity comes from the filtered count, so three matching events start a list of
            // capacity 3, filled with their local ids.
            ArrayList customFieldIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(salesAccountFieldEvents, 10));
            Iterator it = salesAccountFieldEvents.iterator();
            while (it.hasNext()) {
                customFieldIds.add(Long.valueOf(((ContactEditEvent.SalesAccountCustomFieldEvent) it.next()).localId));
            }
            FieldDataSources fieldSettings = this.loader.fieldSettings;
            // With no ids there is nothing to read, so no observation is set up and the result is
            // a single empty map.
            if (customFieldIds.isEmpty()) {
                just = Flowable.just(MapsKt.emptyMap());
            } else {
                Uri[] uris = new Uri[1];
                Uri contactUri = ProviderContract.ContactUris.getContactUri(this.contactId);
                Uri contentUri = ProviderContract.CustomFieldValues.CONTENT_URI;
                Uri valuesUri = ProviderContract.getUri(contactUri, CustomFieldValue2.class);
                uris[0] = valuesUri;
                // startWith(Unit) makes the first read happen immediately; later reads follow
                // change notifications for the values URI and run on the secondary scheduler.
                Flowable changes = fieldSettings.contentChangeSource.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(fieldSettings.dataSourceProvider.getSecondary(), false, Flowable.bufferSize());
                CustomFieldValuesMapper mapper = new CustomFieldValuesMapper(valuesUri, customFieldIds, fieldSettings);
                // Each change re-reads the values, keyed by custom field local id.
                Flowable mapped = changes.map(mapper::invoke);
                // Emits only when the loaded values change
                just = new FlowableDistinctUntilChanged<>(mapped, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
            }
        } else {
            // Contacts that are not accounts have no sales-account values, so they get the same
            // single empty map.
            just = Flowable.just(MapsKt.emptyMap());
        }
        return just;
    }
}
