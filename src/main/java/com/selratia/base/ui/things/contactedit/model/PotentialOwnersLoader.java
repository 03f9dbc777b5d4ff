/*
 * Builds the stream of owner choices for the contact form from the Boolean it receives. When the
 * flag is true, it picks the potential-owners URI for the contact being created, edited or
 * reassigned. It then reloads owners on every change to that URI and combines them with the users
 * for distribution, producing pairs of the flag and two user sections. When the flag is false, it
 * emits one pair of false and no sections.
 */
package com.selratia.base.ui.things.contactedit.model;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.FormSection;

import app.contactedit.di.ContactEditAction;
import app.dispatch2.DispatchLambda;
import kotlin.NoWhenBranchMatchedException;

public final class PotentialOwnersLoader extends Lambda implements Function1 {
    public final ContactFieldDataProvider model;
    public final boolean forceSalesAccount;

    public PotentialOwnersLoader(ContactFieldDataProvider contactEditModel, boolean forceSalesAccount) {
        super(1);
        this.model = contactEditModel;
        this.forceSalesAccount = forceSalesAccount;
    }

    @Override
    public final Object invoke(Object obj) {
        rx.Observable result;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            ContactFieldDataProvider contactFieldDataProvider = this.model;
            PotentialOwnersDependencies dependencies = contactFieldDataProvider.dataSource;
            ContactEditAction action = dependencies.contactEditParams.action;
            Uri contactUri;
            // Create uses the contacts content URI. Edit and reassign use the contact's own URI,
            // built from its local id.
            if (action instanceof ContactEditAction.CreateAction) {
                contactUri = ProviderContract.ContactUris.CONTENT_URI;
            } else if (action instanceof ContactEditAction.EditAction) {
                contactUri = ProviderContract.ContactUris.forLocalId(((ContactEditAction.EditAction) action).localId);
            } else if (action instanceof ContactEditAction.ReassignAction) {
                contactUri = ProviderContract.ContactUris.forLocalId(((ContactEditAction.ReassignAction) action).localId);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            Uri uri = ProviderContract.PotentialOwnersUris.forOwners(contactUri);
            Intrinsics.checkNotNullExpressionValue(uri, "buildPotentialOwnersUri(...)");
            // With forceSalesAccount set, param_forced_sales_account=1 is appended as a query
            // parameter; otherwise the URI stays unchanged.
            if (this.forceSalesAccount) {
                uri = uri.buildUpon().appendQueryParameter("param_forced_sales_account", "1").build();
            }
            Intrinsics.checkNotNullExpressionValue(uri, "forceItemTypeForSalesAccount(...)");
            Uri[] uris = {uri};
            // startWith emits one Unit first, so owners load once immediately and again on each
            // change notification. Loading is moved onto the sync scheduler's secondary scheduler.
            io.reactivex.Flowable uriChanges = dependencies.contactStore.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(dependencies.syncScheduler.getSecondary(), false, io.reactivex.Flowable.bufferSize());
            DispatchLambda loadOwners = new DispatchLambda(16, uri, dependencies);
            // Each tick runs the DispatchLambda load for this URI. DistinctUntilChanged, using
            // identity keys and equals, drops a reload that returns an equal result, so unchanged
            // data does not reach combineLatest.
            io.reactivex.Flowable owners = uriChanges.map(new MappingFunction(loadOwners, 13));
            io.reactivex.functions.Function handler = io.reactivex.internal.functions.Functions.identity();
            rx.Observable ownersObservable = RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(owners, handler, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()));
            EntityType type = EntityType.CONTACT;
            rx.Observable customFields = contactFieldDataProvider.settings.getUserIdsForDistribution(type);
            UserFilterResultMapper resultMapper = new UserFilterResultMapper(bool, contactFieldDataProvider);
            // combineLatest waits until both the owners and the distribution users have emitted,
            // then emits again whenever either one changes. UserFilterResultMapper builds each
            // pair from the latest values.
            result = rx.Observable.combineLatest(ownersObservable, customFields, new DispatchingFunction(24, resultMapper));
        } else {
            Boolean disabled = Boolean.FALSE;
            FormSection.Sections sections = new FormSection.Sections(EmptyList.INSTANCE);
            Pair pair = new Pair<>(disabled, sections);
            // A single immediate emission of false with empty sections, so subscribers still
            // receive a value when the flag is false.
            result = rx.internal.util.ScalarSynchronousObservable.create(pair);
        }
        return result;
    }
}
