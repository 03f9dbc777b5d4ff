/*
 * Decides which contact form fields to show, as an RxJava 1 Observable of field sets that can
 * change over time. The action in ContactEditParams picks the route. A reassign emits one fixed
 * set, a create starts from whether its params describe a company, and an edit starts from the
 * loaded contact reduced to an organisation flag. The inner listener switch-maps that flag to a
 * field-set stream, which for companies may follow the accounts-hierarchy feature check. That
 * stream is then combined with the section loader's things and the entity loader's entities. Sets
 * are built from three static groups: person, company and common fields.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import app.contactedit.di.CompanyOrPersonParams;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;
import app.contactedit.di.ContactEditParams;
import kotlin.jvm.functions.Function1;
import io.reactivex.Flowable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import things.loading.EntityLoader;
import things.loading.ThingsLoader;
import app.features.BooleanMetadataStorer;
import rx.Observable;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import app.engage.SyncCheck;

public final class ContactFieldsProvider implements SelectedFieldsSource<ContactEditEvent> {
    /**
     * Its check(ACCOUNTS_HIERARCHY) drives the company field set, but only for a company create
     * with parent defining enabled and for editing an organisation.
     */
    public final SyncCheck accountsProvider;
    /**
     * Its lazily obtained entities Flowable is the third source of the final combineLatest.
     */
    public final EntityLoader accountSettings;
    /**
     * Supplies lazyContact, the optional contact stream that feeds the edit route.
     */
    public final ContactEditRepository dependencies;
    public final ContactEditParams state;
    /**
     * observeThings(isOrganisation) is the second source of the final combineLatest.
     */
    public final ThingsLoader sectionLoader;
    /**
     * Owner is also in companyFields. It never collides with commonFields, so every union below
     * simply adds the counts.
     */
    public static final Set<ContactEditEvent> personFields = SetsKt.setOf(new ContactEditEvent[]{ContactEditEvent.Owner.INSTANCE, ContactEditEvent.FirstName.INSTANCE, ContactEditEvent.LastName.INSTANCE, ContactEditEvent.Title.INSTANCE, ContactEditEvent.Company.INSTANCE});
    public static final Set<ContactEditEvent> companyFields = SetsKt.setOf(new ContactEditEvent[]{ContactEditEvent.Owner.INSTANCE, ContactEditEvent.Name.INSTANCE, ContactEditEvent.ParentCompany.INSTANCE});
    /**
     * 34 fields shared by persons and companies. IsOrganization and ParentCompany are not here;
     * each case adds or removes them.
     */
    public static final Set<ContactEditEvent> commonFields = SetsKt.setOf(new ContactEditEvent[]{ContactEditEvent.Email.INSTANCE, ContactEditEvent.Phone.INSTANCE, ContactEditEvent.Mobile.INSTANCE, ContactEditEvent.Fax.INSTANCE, ContactEditEvent.Website.INSTANCE, ContactEditEvent.Twitter.INSTANCE, ContactEditEvent.Facebook.INSTANCE, ContactEditEvent.LinkedIn.INSTANCE, ContactEditEvent.Skype.INSTANCE, ContactEditEvent.Industry.INSTANCE, ContactEditEvent.Street.INSTANCE, ContactEditEvent.Address.INSTANCE, ContactEditEvent.City.INSTANCE, ContactEditEvent.PostalCode.INSTANCE, ContactEditEvent.Region.INSTANCE, ContactEditEvent.Country.INSTANCE, ContactEditEvent.BillingStreet.INSTANCE, ContactEditEvent.BillingCity.INSTANCE, ContactEditEvent.CustomerStatus.INSTANCE, ContactEditEvent.ProspectStatus.INSTANCE, ContactEditEvent.Tags.INSTANCE, ContactEditEvent.BillingPostalCode.INSTANCE, ContactEditEvent.BillingRegion.INSTANCE, ContactEditEvent.BillingCountry.INSTANCE, ContactEditEvent.ShippingStreet.INSTANCE, ContactEditEvent.ShippingCity.INSTANCE, ContactEditEvent.ShippingPostalCode.INSTANCE, ContactEditEvent.ShippingRegion.INSTANCE, ContactEditEvent.ShippingCountry.INSTANCE, ContactEditEvent.DontLogCalls.INSTANCE, ContactEditEvent.BillingSameAsAddress.INSTANCE, ContactEditEvent.ShippingSameAsAddress.INSTANCE, ContactEditEvent.FilteringKindField.INSTANCE, ContactEditEvent.Description.INSTANCE});

    public ContactFieldsProvider(ContactEditParams contactEditParams, ContactEditRepository filterRepository, SyncCheck syncCheck, ThingsLoader thingsLoader, EntityLoader entityLoader) {
        this.state = contactEditParams;
        this.dependencies = filterRepository;
        this.accountsProvider = syncCheck;
        this.sectionLoader = thingsLoader;
        this.accountSettings = entityLoader;
    }

    /**
     * For create and edit, the result is built in RxJava 2 and only converted to RxJava 1 at the
     * end, so every operator before the conversion is an RxJava 2 operator.
     */
    @Override
    public final Observable<Set<ContactEditEvent>> getSelectedFields() {
        Observable observableOf;
        // Reassigning loads a fixed five fields (the organisation flag, which the form's readers read, among them) and never consults the contact or settings.
        ContactEditAction action = this.state.action;
        boolean isReassign = action instanceof ContactEditAction.ReassignAction;
        if (isReassign) {
            Set set = SetsKt.setOf(new ContactEditEvent[]{ContactEditEvent.Tags.INSTANCE, ContactEditEvent.Owner.INSTANCE, ContactEditEvent.CustomerStatus.INSTANCE, ContactEditEvent.ProspectStatus.INSTANCE, ContactEditEvent.IsOrganization.INSTANCE});
            // Emits the fixed set once and completes, so a reassign never reacts to later contact
            // or feature changes.
            observableOf = rx.internal.util.ScalarSynchronousObservable.create(set);
        } else {
            Flowable flowableU;
            if (action instanceof ContactEditAction.CreateAction) {
                // Emits one flag and completes: true only for CompanyParams, so PersonParams gives
                // false.
                flowableU = Flowable.just(((ContactEditAction.CreateAction) action).contactParams instanceof CompanyOrPersonParams.CompanyParams);
            } else {
                if (!(action instanceof ContactEditAction.EditAction)) {
                    if (isReassign) {
                        throw new IllegalStateException();
                    }
                    throw new NoWhenBranchMatchedException();
                }
                // Absent optionals are dropped, so nothing is emitted until the contact is
                // present. Every later present contact yields a fresh flag and restarts the inner
                // stream below.
                flowableU = ((Flowable) this.dependencies.lazyContact.getValue()).filter(ContactEditRxFunctions.OPTIONAL_PRESENT_FILTER).map(ContactEditRxFunctions.OPTIONAL_VALUE_MAPPER).map(new DispatchingFunction(7, ContactActionFlagExtractor.INSTANCE));
            }
            ContactSelectionListener contactSelectionListener = new ContactSelectionListener();
            // switchMap unsubscribes from the stream built for the previous flag whenever a new
            // flag arrives, so only the latest flag's field sets reach subscribers.
            Flowable switched = flowableU.switchMap(new DispatchingFunction(6, contactSelectionListener));
            Intrinsics.checkNotNullExpressionValue(switched, "switchMap(...)");
            observableOf = RxJavaInterop.toV1Observable(switched);
        }
        return observableOf;
    }

    // Company fields plus the common ones; the parent organisation field only when the accounts hierarchy is available.
    public static Set<ContactEditEvent> fieldsFor(boolean hierarchyAvailable) {
        Set<ContactEditEvent> commonSet = commonFields;
        Set<ContactEditEvent> companySet = companyFields;
        // IsOrganization is always added; ParentCompany is removed only when hierarchyAvailable is false.
        if (hierarchyAvailable) {
            // Worked count: 3 company fields plus 34 common fields plus IsOrganization gives 38
            // fields. With false, ParentCompany is removed, leaving 37.
            return SetsKt.plus(CollectionsKt.union(companySet, commonSet), ContactEditEvent.IsOrganization.INSTANCE);
        }
        // Result: company plus common fields plus IsOrganization, minus ParentCompany.
        return SetsKt.minus(SetsKt.plus(CollectionsKt.union(companySet, commonSet), ContactEditEvent.IsOrganization.INSTANCE), ContactEditEvent.ParentCompany.INSTANCE);
    }

    /**
     * Inner class so it can read the outer provider's action and loaders. It turns one
     * organisation flag into the combined stream that getSelectedFields switch-maps to.
     */
    private final class ContactSelectionListener extends Lambda<Object> implements Function1<Object, Object> {
        ContactSelectionListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Flowable flowableV;
            // A null flag fails checkNotNullParameter, and a non-Boolean fails the cast first.
            Boolean bool = (Boolean) o;
            Intrinsics.checkNotNullParameter(bool, "isOrganisation");
            boolean booleanValue = bool.booleanValue();
            ContactFieldsProvider provider = ContactFieldsProvider.this;
            ContactEditAction action = provider.state.action;
            // For a create, the CreateAction's params choose the set and the flag is used only in
            // the final observeThings call. For an edit, the flag itself chooses the set.
            if (action instanceof ContactEditAction.CreateAction) {
                CompanyOrPersonParams contactParams = ((ContactEditAction.CreateAction) action).contactParams;
                if (contactParams instanceof CompanyOrPersonParams.CompanyParams) {
                    // Only with parent defining enabled does the company set follow the hierarchy
                    // feature. Otherwise ParentCompany is always left out, giving 37 fields.
                    if (((CompanyOrPersonParams.CompanyParams) contactParams).isDefiningParentEnabled) {
                        Flowable source = RxJavaInterop.toV2Flowable(provider.accountsProvider.check(BooleanMetadataStorer.Feature2.ACCOUNTS_HIERARCHY));
                        // Repeated equal feature values are dropped, so the field set is rebuilt
                        // only when the feature state actually changes.
                        Flowable distinct = new FlowableDistinctUntilChanged<>(source, Functions.identity(), ObjectHelper.equalsPredicate());
                        AppointmentInvitationsQuery query = new AppointmentInvitationsQuery(provider);
                        flowableV = distinct.map(new DispatchingFunction(9, query));
                    } else {
                        flowableV = Flowable.just(ContactFieldsProvider.fieldsFor(false));
                    }
                } else if (contactParams instanceof CompanyOrPersonParams.PersonParams) {
                    // A new person always gets personFields, commonFields and IsOrganization,
                    // which is 5 + 34 + 1 = 40 fields, with no feature check.
                    flowableV = Flowable.just(SetsKt.plus(CollectionsKt.union(ContactFieldsProvider.personFields, ContactFieldsProvider.commonFields), ContactEditEvent.IsOrganization.INSTANCE));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else if (action instanceof ContactEditAction.EditAction) {
                // Editing an organisation follows the hierarchy feature through ContactEditLambda.
                // A person gets the same fixed 40-field set as person creation.
                if (booleanValue) {
                    Flowable source = RxJavaInterop.toV2Flowable(provider.accountsProvider.check(BooleanMetadataStorer.Feature2.ACCOUNTS_HIERARCHY));
                    Flowable distinct = new FlowableDistinctUntilChanged<>(source, Functions.identity(), ObjectHelper.equalsPredicate());
                    ContactEditLambda contactEditLambda = new ContactEditLambda(0, provider);
                    flowableV = distinct.map(new DispatchingFunction(8, contactEditLambda));
                } else {
                    flowableV = Flowable.just(SetsKt.plus(CollectionsKt.union(ContactFieldsProvider.personFields, ContactFieldsProvider.commonFields), ContactEditEvent.IsOrganization.INSTANCE));
                }
            } else if (action instanceof ContactEditAction.ReassignAction) {
                // A reassign never gets here, because getSelectedFields answers it without any
                // switchMap.
                throw new IllegalStateException();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            boolean isOrganisation = bool.booleanValue();
            // combineLatest waits until all three sources have emitted at least once, then emits
            // again whenever any of them emits. The three latest values go to a
            // DispatchingFunction built around this provider.
            return Flowable.combineLatest(flowableV, provider.sectionLoader.observeThings(isOrganisation), (Flowable) provider.accountSettings.entities.getValue(), new DispatchingFunction(10, provider));
        }
    }
}
