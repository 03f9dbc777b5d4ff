/*
 * Maps a nullable string to an RxJava 1 Observable that feeds the company or parent company field
 * of the contact edit form. A non-null string is wrapped directly in a single-item Observable of
 * related-object extras. A null string first stores the contact's local id as a long value for the
 * field. In edit mode it then builds an RxJava 2 Flowable for the field, drops repeated items,
 * maps each one through a matcher built from that local id and bridges the result to RxJava 1.
 * Other modes get the shared default observable.
 */
package com.selratia.base.ui.things.contactedit.model;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;

public final class ContactAddressFieldLoader extends Lambda implements Function1 {
    /**
     * Provider whose store, visibility action, validator and tracker are read on each invocation.
     */
    public final ContactFieldDataProvider $unavailableRelatedObjects;
    public final ContactEditEvent $field;
    public final long $contactLocalId;

    public ContactAddressFieldLoader(ContactFieldDataProvider contactFieldDataProvider, ContactEditEvent contactEditEvent, long j2) {
        super(1);
        this.$unavailableRelatedObjects = contactFieldDataProvider;
        this.$field = contactEditEvent;
        this.$contactLocalId = j2;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a String or null; any other type fails this cast with
        // ClassCastException.
        String str = (String) o;
        rx.Observable observable;
        if (str == null) {
            ContactFieldDataProvider provider = this.$unavailableRelatedObjects;
            FieldValueStore store = provider.unavailableRelatedObjects;
            long contactLocalId = this.$contactLocalId;
            FieldValue.LongValue longValue = new FieldValue.LongValue(contactLocalId);
            ContactEditEvent field = this.$field;
            // This runs before the mode check, so the store is updated even when the default
            // observable is returned below.
            store.updateFieldValue(new Pair<>(field, longValue));
            ContactEditAction action = provider.visibility.action;
            if (!(action instanceof ContactEditAction.EditAction)) {
                observable = FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE;
            } else {
                io.reactivex.Flowable companies;
                if (field.equals(ContactEditEvent.Company.INSTANCE)) {
                    companies = ((io.reactivex.Flowable) provider.validator.lazyContact.getValue()).map(new DispatchingFunction(23, RelatedContactMapper.INSTANCE));
                } else {
                    // In edit mode only Company and ParentCompany are supported; any other field
                    // throws here.
                    if (!field.equals(ContactEditEvent.ParentCompany.INSTANCE)) {
                        throw new UnsupportedOperationException();
                    }
                    // This cast holds because the branch runs only for an EditAction; its localId
                    // selects the parent company to observe.
                    ContactEditAction.EditAction editAction = (ContactEditAction.EditAction) action;
                    companies = provider.tracker.observeParentCompany(editAction.localId).map(new DispatchingFunction(13, ContactFieldMapper.customFieldMapper));
                }
                io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
                // An item is dropped when it equals the previous one by equals(), so identical
                // consecutive emissions do not reach the matcher.
                io.reactivex.Flowable distinctCompanies = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(companies, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
                RelatedContactNameMatcher localIdMapper = new RelatedContactNameMatcher(contactLocalId);
                observable = RxJavaInterop.toV1Observable(distinctCompanies.map(new DispatchingFunction(14, localIdMapper)));
            }
        } else {
            CustomFieldExtras.RelatedObjectExtras extras = new CustomFieldExtras.RelatedObjectExtras(str, 6, false, null);
            observable = rx.internal.util.ScalarSynchronousObservable.create(extras);
        }
        return observable;
    }
}
