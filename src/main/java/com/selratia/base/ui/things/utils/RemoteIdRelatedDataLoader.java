/*
 * Turns an optional id into a stream of related data for switchMap. An absent id gives one Absent
 * value. A present id starts four streams: contact details and postal address (queried again on
 * every change to their tables), geolocation, and entity values. Their latest values are combined.
 * The contact, address and geolocation lookups use the id from the Optional, while the entity
 * value stream uses the constructor's leadId.
 */
package com.selratia.base.ui.things.utils;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import kotlin.Unit;
import app.reactive.ContentChangeSource;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableMap;

import kotlin.NoWhenBranchMatchedException;

public final class RemoteIdRelatedDataLoader extends Lambda implements Function1 {

    public final LeadRelatedDataLoader loader;
    public final long leadId;

    public RemoteIdRelatedDataLoader(LeadRelatedDataLoader loader, long leadId) {
        super(1);
        this.loader = loader;
        this.leadId = leadId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Flowable result;
        Optional optionalRemoteId = (Optional) obj;
        Intrinsics.checkNotNullParameter(optionalRemoteId, "optionalRemoteId");
        Optional.Absent absent = Optional.Absent.INSTANCE;
        // The one-element stream still gives the downstream combineLatest a value when there is no
        // id.
        if (optionalRemoteId.equals(absent)) {
            result = Flowable.just(absent);
        } else {
            if (!(optionalRemoteId instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            // The Present value is read through Number, and it becomes the id for the contact,
            // address and geolocation lookups.
            long longValue = ((Number) ((Optional.Present) optionalRemoteId).value).longValue();
            LeadRelatedDataLoader leadRelatedDataLoader = this.loader;
            Uri[] contactUris = new Uri[1];
            Intrinsics.checkNotNullExpressionValue(contactUris[0] = ProviderContract.ContactDataUris.CONTENT_URI, "CONTENT_URI");
            ContentChangeSource queryBuilder = leadRelatedDataLoader.queryBuilder;
            // The whole contact data URI is observed, so a change to any contact row triggers a
            // new query; the distinct step drops results that did not change.
            Flowable contactsFromDatabase = queryBuilder.observeUris(contactUris, false).startWith(Unit.INSTANCE).observeOn(leadRelatedDataLoader.scheduler.getSecondary(), false, Flowable.bufferSize());
            LeadContactsQuery leadContactsQuery = new LeadContactsQuery(leadRelatedDataLoader, longValue);
            io.reactivex.Flowable contacts = contactsFromDatabase.map(new BooleanMapper(7, leadContactsQuery));
            FlowableDistinctUntilChanged combinedObservable = new FlowableDistinctUntilChanged<>(contacts, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
            Uri[] addressUris = new Uri[1];
            Intrinsics.checkNotNullExpressionValue(addressUris[0] = ProviderContract.AddressUris.CONTENT_URI, "CONTENT_URI");
            Flowable addressesFromDatabase = queryBuilder.observeUris(addressUris, false).startWith(Unit.INSTANCE).observeOn(leadRelatedDataLoader.scheduler.getSecondary(), false, Flowable.bufferSize());
            LeadAddressesQuery leadAddressesQuery = new LeadAddressesQuery(leadRelatedDataLoader, longValue);
            // secondTag converts the Optional of Address into an Optional of PostalAddress before
            // deduplication, so the distinct step compares PostalAddress optionals.
            io.reactivex.Flowable addresses = addressesFromDatabase.map(new BooleanMapper(5, leadAddressesQuery)).map(new BooleanMapper(6, FieldMapper.secondTag));
            FlowableDistinctUntilChanged combineObservable = new FlowableDistinctUntilChanged<>(addresses, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
            EntityType entityType = EntityType.LEAD;
            // combineLatest emits nothing until all four sources have emitted at least once;
            // RxJavaInterop converts the entity value source to an RxJava 2 Flowable so it can
            // join the combination.
            result = Flowable.combineLatest(combinedObservable, combineObservable, leadRelatedDataLoader.entitySource.geolocate(longValue, entityType), RxJavaInterop.toV2Flowable(leadRelatedDataLoader.commonDataSource.observeValues(this.leadId, entityType)), new MappingFunction(21));
            Intrinsics.checkNotNullExpressionValue(result, "combineLatest(...)");
        }
        return result;
    }
}
