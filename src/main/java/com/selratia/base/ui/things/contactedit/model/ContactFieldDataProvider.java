/*
 * Answers, for each contact edit field identifier, either its current value or an rx v1 Observable
 * of its updates, reading from a field map keyed by ContactEditEvent. getValue hands back the
 * stored FieldValue for plain fields and Unit for custom fields. observeField gives plain fields
 * the shared default observable and builds live streams for the owner, company and parent company
 * fields and for both custom field kinds. The owner stream joins the owner's user data with a
 * permission-gated potential owners load, and custom field streams come from RxJava 2 sources
 * bridged to v1. Status events make both methods throw.
 */
package com.selratia.base.ui.things.contactedit.model;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.files.downloader.CommunicationType;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.things.common.IntegrationUserLoader;
import com.selratia.base.ui.things.velrafen.model.DealHybridIdHelper;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.lead.conversion.UserDataSource;
import com.selratia.base.ui.things.utils.NameCache;
import com.selratia.base.ui.things.utils.NameSource;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;

import java.util.Map;

import app.contactedit.di.ContactEditEvent;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditParams;
import things.loading.EntityLoader;
import things.loading.ThingsLoader;
import app.reactive.ContentChangeSource;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ContactFieldDataProvider implements FieldValueProvider {
    /**
     * Resolves names by hybrid id for the Company and ParentCompany streams in observeField.
     */
    public final NameSource contactNameFetcher;
    /**
     * Loads the owner's user data by id for the Owner stream.
     */
    public final UserDataSource seldeVan;
    public final PotentialOwnersDependencies dataSource;
    public final FieldValueStore<ContactEditEvent> unavailableRelatedObjects;
    /**
     * Supplies the current edit action (fieldRegistry.action) and the change bus (eventBus) that
     * the Owner permission check watches.
     */
    public final ContactEditDependencies fieldDataSource;
    public final NameCache remoteContactNameCache;
    /**
     * Observed with the organisation flag to supply the source that CustomFieldEvent definitions
     * are looked up in.
     */
    public final ThingsLoader avatarSource;
    /**
     * The value of its entities holder is the Flowable that SalesAccountCustomFieldEvent
     * definitions are looked up in.
     */
    public final EntityLoader linkedObjects;
    public final ContactEditParams visibility;
    public final ContactEditRepository validator;
    public final ContactRelationRepository tracker;
    public final IntegrationUserLoader settings;
    public final Context context;

    /**
     * Only the name fetcher, the field value store and the name cache are checked here, so a null
     * for one of them fails at construction; every other argument is stored as given.
     */
    public ContactFieldDataProvider(NameSource contactNameFetcher, UserDataSource userDataSource, PotentialOwnersDependencies dataSource, FieldValueStore<ContactEditEvent> unavailableRelatedObjects, ContactEditDependencies fieldDataSource, NameCache remoteContactNameCache, ThingsLoader avatarSource, EntityLoader entityLoader, ContactEditParams contactEditParams, ContactEditRepository contactEditRepository, ContactRelationRepository contactRelationTracker, IntegrationUserLoader settings, Context context) {
        Intrinsics.checkNotNullParameter(contactNameFetcher, "contactNameFetcher");
        Intrinsics.checkNotNullParameter(unavailableRelatedObjects, "unavailableFieldRelatedObjects");
        Intrinsics.checkNotNullParameter(remoteContactNameCache, "remoteContactNameCache");
        this.contactNameFetcher = contactNameFetcher;
        this.seldeVan = userDataSource;
        this.dataSource = dataSource;
        this.unavailableRelatedObjects = unavailableRelatedObjects;
        this.fieldDataSource = fieldDataSource;
        this.remoteContactNameCache = remoteContactNameCache;
        this.avatarSource = avatarSource;
        this.linkedObjects = entityLoader;
        this.visibility = contactEditParams;
        this.validator = contactEditRepository;
        this.tracker = contactRelationTracker;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final Object getValue(Object identifier, Map fields) {
        // A non-ContactEditEvent identifier fails this cast with ClassCastException.
        ContactEditEvent contactEditEvent = (ContactEditEvent) identifier;
        Intrinsics.checkNotNullParameter(fields, "data");
        Object value;
        if (contactEditEvent.equals(ContactEditEvent.IsOrganization.INSTANCE) || contactEditEvent.equals(ContactEditEvent.FirstName.INSTANCE) || contactEditEvent.equals(ContactEditEvent.LastName.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Company.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Title.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Name.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ParentCompany.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Phone.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Mobile.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Description.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Email.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Website.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Skype.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Fax.INSTANCE) || contactEditEvent.equals(ContactEditEvent.LinkedIn.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Facebook.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Twitter.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Tags.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Address.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Street.INSTANCE) || contactEditEvent.equals(ContactEditEvent.City.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Country.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Region.INSTANCE) || contactEditEvent.equals(ContactEditEvent.PostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingStreet.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Owner.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingCity.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingCountry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingRegion.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingPostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingStreet.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingCity.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingCountry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingRegion.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingPostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Industry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.DontLogCalls.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ProspectStatus.INSTANCE) || contactEditEvent.equals(ContactEditEvent.CustomerStatus.INSTANCE) || contactEditEvent.equals(ContactEditEvent.FilteringKindField.INSTANCE)) {
            // Map values must be FieldValue or absent; any other value type fails the cast.
            value = (FieldValue) fields.get(contactEditEvent);
            if (value == null) {
                // An absent key becomes Unit, so the result is never null; for example, FirstName
                // with no entry in the map gives Unit.
                value = Unit.INSTANCE;
            }
        } else {
            // Custom field identifiers skip the map lookup and fall through to Unit.
            if (!(contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) && !(contactEditEvent instanceof ContactEditEvent.CustomFieldEvent)) {
                if (contactEditEvent instanceof ContactEditEvent.ContactEditStatusEvent) {
                    throw new IllegalArgumentException("Unexpected identifier " + contactEditEvent);
                }
                throw new NoWhenBranchMatchedException();
            }
            value = Unit.INSTANCE;
        }
        return value;
    }

    @Override
    public final rx.Observable observeField(Object identifier, Map fields) {
        ContactEditEvent contactEditEvent = (ContactEditEvent) identifier;
        Intrinsics.checkNotNullParameter(fields, "data");
        ContactEditEvent.IsOrganization isOrganisationField = ContactEditEvent.IsOrganization.INSTANCE;
        // Unlike the list in getValue, this one leaves out Owner, Company and ParentCompany,
        // because those fields get their own streams below.
        boolean isPlainField = contactEditEvent.equals(isOrganisationField) || contactEditEvent.equals(ContactEditEvent.FirstName.INSTANCE) || contactEditEvent.equals(ContactEditEvent.LastName.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Name.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Title.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Phone.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Mobile.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Description.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Email.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Website.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Skype.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Fax.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingRegion.INSTANCE) || contactEditEvent.equals(ContactEditEvent.LinkedIn.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Facebook.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Twitter.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Address.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Street.INSTANCE) || contactEditEvent.equals(ContactEditEvent.City.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Country.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Region.INSTANCE) || contactEditEvent.equals(ContactEditEvent.PostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingCity.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingPostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingStreet.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingCity.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingCountry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingRegion.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingPostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Industry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.DontLogCalls.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ProspectStatus.INSTANCE) || contactEditEvent.equals(ContactEditEvent.CustomerStatus.INSTANCE) || contactEditEvent.equals(ContactEditEvent.FilteringKindField.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Tags.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingStreet.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingCountry.INSTANCE);
        FieldValueProvider.Defaults companion = FieldValueProvider.DEFAULTS;
        rx.Observable observable;
        if (isPlainField) {
            companion.getClass();
            observable = FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE;
        } else {
            ContactEditEvent.Owner ownerField = ContactEditEvent.Owner.INSTANCE;
            if (contactEditEvent.equals(ownerField)) {
                // The stored owner value, read as a long id, drives both the user lookup and the
                // mapping of its result.
                long ownerId = ValueExtensionsKt.asLong((FieldValue) fields.get(ownerField));
                // The organisation flag read here is handed to PotentialOwnersLoader, so the owner
                // choices depend on the contact kind currently in the map.
                boolean isOrganisation = ContactFieldValues.isOrganisation(fields);
                rx.Observable user = this.seldeVan.loadUserData(ownerId);
                CustomFieldValueMapper ownerUserMapper = new CustomFieldValueMapper(this, ownerId);
                // Each user emission is mapped, together with the owner id and this provider,
                // through CustomFieldValueMapper.
                rx.Observable owner = user.map(ownerUserMapper::invoke);
                ContactEditDependencies dependencies = this.fieldDataSource;
                // The edit action decides which permission stream feeds the owner choices.
                ContactEditAction mode = dependencies.fieldRegistry.action;
                ContentChangeSource permissionsSource = dependencies.eventBus;
                rx.Observable permissionObservable;
                // Edit and Reassign both watch the permissions URI of the source contact and emit
                // once at the start, so a check runs before any change arrives. The last argument
                // to PermissionCheckMapper, 0 or 1, is the only difference between the two.
                if (mode instanceof ContactEditAction.EditAction) {
                    Uri[] uris = new Uri[1];
                    Uri uri = PermissionsUris.permissionsUriFor(ProviderContract.Contacts.buildUri(((ContactEditAction.EditAction) mode).localId));
                    uris[0] = uri;
                    // Fails with NullPointerException if no permissions URI was built, before any
                    // stream is set up.
                    Intrinsics.checkNotNullExpressionValue(uri, "getPermissionsUri(...)");
                    io.reactivex.Flowable changes = permissionsSource.observeUris(uris, false).startWith(Unit.INSTANCE);
                    TransferPermissionChecker permissionCheckMapper = new TransferPermissionChecker(uri, dependencies, 0);
                    // The RxJava 2 Flowable of check results is bridged to an rx v1 Observable so
                    // it can join the v1 combineLatest below.
                    permissionObservable = RxJavaInterop.toV1Observable(changes.map(new ContactEditDependencies.FunctionWrapper(permissionCheckMapper)));
                } else if (mode instanceof ContactEditAction.CreateAction) {
                    // A new contact needs no permission lookup
                    Boolean allowed = Boolean.TRUE;
                    // This Observable emits TRUE a single time and then completes.
                    permissionObservable = rx.internal.util.ScalarSynchronousObservable.create(allowed);
                } else {
                    // Any mode other than Edit, Create or Reassign is treated as an unmatched
                    // branch.
                    if (!(mode instanceof ContactEditAction.ReassignAction)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Uri[] uris = new Uri[1];
                    Uri uri = PermissionsUris.permissionsUriFor(ProviderContract.Contacts.buildUri(((ContactEditAction.ReassignAction) mode).localId));
                    uris[0] = uri;
                    Intrinsics.checkNotNullExpressionValue(uri, "getPermissionsUri(...)");
                    io.reactivex.Flowable changes = permissionsSource.observeUris(uris, false).startWith(Unit.INSTANCE);
                    TransferPermissionChecker permissionCheckMapper = new TransferPermissionChecker(uri, dependencies, 1);
                    permissionObservable = RxJavaInterop.toV1Observable(changes.map(new ContactEditDependencies.FunctionWrapper(permissionCheckMapper)));
                }
                // Receives each permission result through switchMap below, together with this
                // provider and the organisation flag.
                PotentialOwnersLoader ownerAccessMapper = new PotentialOwnersLoader(this, isOrganisation);
                // combineLatest emits only after both the owner stream and the potential owners
                // stream have emitted, then again on each new item from either. switchMap drops
                // the previous potential owners load whenever a newer permission result arrives.
                observable = rx.Observable.combineLatest(owner, permissionObservable.switchMap(new DispatchingFunction(16, ownerAccessMapper)), new DispatchingFunction(17, ContactFieldValueCombiner.INSTANCE));
            } else if (contactEditEvent.equals(ContactEditEvent.Company.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ParentCompany.INSTANCE)) {
                // asLongOrNull yields null when no company id is stored, which leads to the
                // default observable below.
                Number number = ValueExtensionsKt.asLongOrNull((FieldValue) fields.get(contactEditEvent));
                if (number != null) {
                    long contactId = number.longValue();
                    // The stored local id is turned into a HybridId because the name fetcher looks
                    // names up by hybrid id.
                    HybridId id = DealHybridIdHelper.fromLocalId(contactId);
                    rx.Observable name = this.contactNameFetcher.nameFor(id);
                    CommunicationType idMappingLambda = new CommunicationType(this, contactId, 2);
                    // Each fetched name is mapped, together with the contact id and this provider,
                    // through CommunicationType before the field loader runs.
                    rx.Observable cachedName = name.map(idMappingLambda::invoke);
                    ContactAddressFieldLoader contactNameMapper = new ContactAddressFieldLoader(this, contactEditEvent, contactId);
                    // switchMap cancels the load for an older name when a newer one arrives, and
                    // distinctUntilChanged drops consecutive equal results.
                    observable = cachedName.switchMap(new DispatchingFunction(19, contactNameMapper)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
                } else {
                    observable = null;
                }
                // Null here means no id was stored; for example, an empty Company field observes
                // DEFAULT_FIELD_OBSERVABLE.
                if (observable == null) {
                    companion.getClass();
                    observable = FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE;
                }
            } else {
                boolean isCustomField = contactEditEvent instanceof ContactEditEvent.CustomFieldEvent;
                // An identity key and an equals comparison make the distinct operators below drop
                // any lookup result that equals the previous one.
                io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
                io.reactivex.functions.BiPredicate comparer = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
                if (isCustomField) {
                    ContactEditEvent.CustomFieldEvent customFieldEvent = (ContactEditEvent.CustomFieldEvent) contactEditEvent;
                    // The organisation flag from the map chooses which source avatarSource
                    // observes for this definition.
                    boolean isOrganisation = ValueExtensionsKt.asBoolean((FieldValue) fields.get(isOrganisationField));
                    io.reactivex.Flowable things = this.avatarSource.observeThings(isOrganisation);
                    // Built with the event's local id and applied to each emission to pick out the
                    // matching definition.
                    IdLookupFunction idLookupFunction = new IdLookupFunction(0, customFieldEvent.localId);
                    io.reactivex.Flowable customField = things.map(idLookupFunction::invoke);
                    // Repeated equal lookups are dropped before CustomFieldToStateMapper converts
                    // each result, and the result is bridged to rx v1.
                    observable = RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(customField, keySelector, comparer).map(CustomFieldToStateMapper.instance::invoke));
                } else {
                    if (!(contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent)) {
                        if (contactEditEvent instanceof ContactEditEvent.ContactEditStatusEvent) {
                            // Status events are rejected here with IllegalStateException, while
                            // getValue rejects them with IllegalArgumentException.
                            throw new IllegalStateException("Unexpected field: " + contactEditEvent);
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    ContactEditEvent.SalesAccountCustomFieldEvent salesAccountCustomFieldEvent = (ContactEditEvent.SalesAccountCustomFieldEvent) contactEditEvent;
                    // Whatever the entities holder yields is cast to Flowable, so any other type
                    // fails with ClassCastException.
                    io.reactivex.Flowable entities = (io.reactivex.Flowable) this.linkedObjects.entities.getValue();
                    IdLookupFunction idLookupFunction = new IdLookupFunction(1, salesAccountCustomFieldEvent.localId);
                    io.reactivex.Flowable customField = entities.map(idLookupFunction::invoke);
                    // Same deduplication and v1 bridging as the contact custom field branch, but
                    // with CustomFieldModelMapper converting each result.
                    observable = RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(customField, keySelector, comparer).map(CustomFieldModelMapper.instance::invoke));
                }
            }
        }
        return observable;
    }
}
