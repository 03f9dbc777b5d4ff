/*
 * Supplies contact field values to the edit screen, choosing a path by the action captured at
 * construction. Creation builds defaults through ContactFieldValueMapper, first waiting for the
 * parent company entity when a person has one. Edit and reassign both stream stored values through
 * loadStoredFields. That method derives several RxJava 2 flowables from one contact flowable,
 * reloads each dependent source only when its key changes, and merges them with combineLatest. It
 * then converts the result to an RxJava 1 Observable for the FieldValuesLoader contract.
 */
package com.selratia.base.ui.things.contactedit.model;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.collections.CollectionsKt;
import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.files.downloader.CommunicationType;
import com.selratia.base.ui.things.common.EntityValueLoader;
import com.selratia.base.ui.things.common.GeolocationLoader;
import com.selratia.base.ui.things.common.ThingsContext;
import com.selratia.base.ui.things.edit.model.CustomFieldsLoader;
import com.selratia.base.ui.things.edit.model.FieldDataSources;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.util.HasId;
import app.contactedit.di.CompanyOrPersonParams;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;
import app.contactedit.di.ContactEditParams;
import app.reactive.ObservableExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class ContactFieldsSource implements FieldValuesLoader<ContactEditEvent> {

    public final CachedFetcher cachedFetcher;

    /**
     * Only getId is used here, as the default owner in ContactFieldValueMapper.
     */
    public final HasId clock;

    public final ContactEditRepository contactRepository;

    public final ThingsContext lookupCache;

    public final GeolocationLoader sharedInputStreamCloseSuppressingWrapper;

    public final EntityValueLoader linkMapper;

    public final SalesAccountAddressDependencies defaults;

    public final ContactRelationRepository firstNameValueMapper;

    public final CustomFieldsLoader fieldSelectionState;

    public final FieldDataSources fieldSettings;

    /**
     * Fixed at construction, so one instance serves a single create, edit or reassign flow.
     */
    public final ContactEditAction action;

    public ContactFieldsSource(CachedFetcher cachedFetcher, HasId clock, ContactEditRepository contactRepository, ThingsContext lookupCache, GeolocationLoader sharedInputStreamCloseSuppressingWrapper, EntityValueLoader linkMapper, SalesAccountAddressDependencies defaults, ContactRelationRepository firstNameValueMapper, CustomFieldsLoader fieldSelectionState, FieldDataSources fieldSettings, ContactEditParams contactName) {
        this.cachedFetcher = cachedFetcher;
        this.clock = clock;
        this.contactRepository = contactRepository;
        this.lookupCache = lookupCache;
        this.sharedInputStreamCloseSuppressingWrapper = sharedInputStreamCloseSuppressingWrapper;
        this.linkMapper = linkMapper;
        this.defaults = defaults;
        this.firstNameValueMapper = firstNameValueMapper;
        this.fieldSelectionState = fieldSelectionState;
        this.fieldSettings = fieldSettings;
        // Only the action is kept from the params; the rest of ContactEditParams is not retained.
        this.action = contactName.action;
    }

    /**
     * Emits the stored field values of the given contact each time any contributing source
     * changes, suppressing emissions equal to the previous map. Nothing is emitted until all eight
     * combined sources have produced at least one item.
     */
    public final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged loadStoredFields(long contactId, Set<? extends ContactEditEvent> set) {
        // The repository's lazily created contact flowable is filtered and mapped, then shared
        // with shareLatest. The same contact flowable feeds every derived stream below as well as
        // combineLatest itself.
        io.reactivex.Flowable contact = ObservableExtensionsKt.shareLatest(((io.reactivex.Flowable) this.contactRepository.lazyContact.getValue()).filter(ContactEditRxFunctions.OPTIONAL_PRESENT_FILTER).map(ContactEditRxFunctions.OPTIONAL_VALUE_MAPPER).map(new MappingFunction(PairActionExtractor.INSTANCE, 0)));
        MappingFunction mappingFunction = new MappingFunction(ContactFlagMapper.INSTANCE, 1);
        io.reactivex.functions.BiPredicate equalityComparer = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        // Company values are reloaded only when the key from ContactFlagMapper changes. switchMap
        // then drops the load for the old key, so a stale company result cannot arrive after a
        // newer one.
        io.reactivex.Flowable distinctFlags = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(contact, mappingFunction, equalityComparer);
        ContactCompanyLoader contactCompanyLoader = new ContactCompanyLoader(this);
        io.reactivex.Flowable companyValues = distinctFlags.switchMap(new MappingFunction(contactCompanyLoader, 2));
        io.reactivex.Flowable actionKeys = contact.map(new MappingFunction(ContactActionKeyExtractor.INSTANCE, 3));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        // The same distinct-then-switchMap pattern applies to the action key, so ContactEditLambda
        // reruns only when that key changes.
        io.reactivex.Flowable distinctActionKeys = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(actionKeys, identity, equalityComparer);
        ContactEditLambda contactEditLambda = new ContactEditLambda(2, this);
        io.reactivex.Flowable actionKeyValues = distinctActionKeys.switchMap(new MappingFunction(contactEditLambda, 4));
        io.reactivex.Flowable contactIds = contact.map(new MappingFunction(ContactIdSelector.INSTANCE, 5));
        // The id-bound loader reruns only when the contact's id changes; the requested contactId
        // is bound into it as well.
        io.reactivex.Flowable distinctContactIds = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(contactIds, identity, equalityComparer);
        CommunicationType idBoundFunction = new CommunicationType(this, contactId, 3);
        io.reactivex.Flowable contactIdValues = distinctContactIds.switchMap(new MappingFunction(idBoundFunction, 6));
        // This source is keyed by the requested contactId rather than by the contact stream, and
        // is converted from RxJava 1 to RxJava 2.
        io.reactivex.Flowable entityValues = RxJavaInterop.toV2Flowable(this.linkMapper.observeValues(contactId, EntityType.CONTACT));
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged parentCompany = this.firstNameValueMapper.observeParentCompany(contactId);
        ArrayList customFieldEvents = new ArrayList();
        // Only custom field events are collected, so their local ids, in set order, can be passed
        // to loadCustomFields. A set with none gives an empty id list.
        for (Object fieldEvent : set) {
            if (fieldEvent instanceof ContactEditEvent.CustomFieldEvent) {
                customFieldEvents.add(fieldEvent);
            }
        }
        ArrayList customFieldIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(customFieldEvents, 10));
        Iterator it = customFieldEvents.iterator();
        while (it.hasNext()) {
            customFieldIds.add(Long.valueOf(((ContactEditEvent.CustomFieldEvent) it.next()).localId));
        }
        io.reactivex.Flowable customFields = this.fieldSelectionState.loadCustomFields(contactId, EntityType.CONTACT, customFieldIds);
        // Link values are reloaded only when the key from ContactActionNameExtractor changes; the
        // loader also receives the full field set and the contactId.
        io.reactivex.Flowable distinctNames = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(contact, new MappingFunction(ContactActionNameExtractor.INSTANCE, 7), equalityComparer);
        ContactLinksLoader contactLinksLoader = new ContactLinksLoader(set, this, contactId);
        io.reactivex.Flowable linkValues = distinctNames.switchMap(new MappingFunction(contactLinksLoader, 8));
        // The combiner receives the eight latest items in the argument order of combineLatest
        // below, so reordering those arguments changes what each position means to it.
        io.reactivex.functions.Function8 combiner = new DispatchingFunction(28, set);
        // These checks fail fast, and their messages name the argument position in combineLatest:
        // 2, 3, 5 and 8.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(contactIdValues, "source2 is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(actionKeyValues, "source3 is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(companyValues, "source5 is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(linkValues, "source8 is null");
        // Combines the contact and every derived source into one map of field values
        io.reactivex.Flowable combined = io.reactivex.Flowable.combineLatest(io.reactivex.internal.functions.Functions.toFunction(combiner), contact, contactIdValues, actionKeyValues, entityValues, companyValues, parentCompany, customFields, linkValues);
        // Uses equals on whole maps, so a source re-emitting the same data does not push an
        // unchanged map downstream.
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(combined, identity, equalityComparer);
    }

    @Override
    public final rx.Observable<Map<ContactEditEvent, FieldValue>> loadFields(Set<? extends ContactEditEvent> eventsToLoad) {
        rx.Observable result;
        rx.Observable parentValue;
        ContactEditAction contactEditAction = this.action;
        if (contactEditAction instanceof ContactEditAction.CreateAction) {
            CompanyOrPersonParams companyOrPersonParams = ((ContactEditAction.CreateAction) contactEditAction).contactParams;
            // This is computed once before the branch and becomes the IsOrganization default for
            // every emitted map.
            boolean isCompany = companyOrPersonParams instanceof CompanyOrPersonParams.CompanyParams;
            if (companyOrPersonParams instanceof CompanyOrPersonParams.CompanyParams) {
                // A company has no parent, so the mapper receives a single null.
                parentValue = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
            } else {
                if (!(companyOrPersonParams instanceof CompanyOrPersonParams.PersonParams)) {
                    throw new NoWhenBranchMatchedException();
                }
                Long companyId = ((CompanyOrPersonParams.PersonParams) companyOrPersonParams).companyLocalId;
                // A person with a company local id observes that company entity and maps each
                // result to a value. A person without one emits a single null, so the Company
                // default is null.
                parentValue = companyId != null ? RxJavaInterop.toV1Observable(this.cachedFetcher.observeEntity(companyId.longValue(), EntityType.CONTACT)).map(new DispatchingFunction(29, ResultToValueMapper.INSTANCE)) : rx.internal.util.ScalarSynchronousObservable.create((Object) null);
            }
            // Each emission of the parent value produces a complete new default map, so an update
            // to the company entity re-emits all defaults.
            result = parentValue.map(new DispatchingFunction(27, new ContactFieldValueMapper(eventsToLoad, this, isCompany)));
        } else if (contactEditAction instanceof ContactEditAction.EditAction) {
            // Edit and reassign load stored values the same way, keyed by the action's local id.
            result = RxJavaInterop.toV1Observable(loadStoredFields(((ContactEditAction.EditAction) contactEditAction).localId, eventsToLoad));
        } else {
            if (!(contactEditAction instanceof ContactEditAction.ReassignAction)) {
                throw new NoWhenBranchMatchedException();
            }
            result = RxJavaInterop.toV1Observable(loadStoredFields(((ContactEditAction.ReassignAction) contactEditAction).localId, eventsToLoad));
        }
        return result;
    }
}
