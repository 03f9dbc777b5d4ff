/*
 * Supplies the stream of required-field data for the contact edit form, chosen by the edit action
 * in the params. Reassign yields one empty result. Edit derives the keys whose original value is
 * null, and create uses one empty set. That set is combined with a stream built by switch-mapping
 * a value picked from each data state through OrganisationToggleMapper, and the result emits only
 * when it changes.
 */
package com.selratia.base.ui.things.contactedit.model;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.SetsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.utils.ThingsDataSources;

import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;
import app.contactedit.di.ContactEditParams;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class ContactEditStateMapper implements RequiredFieldsProvider<ContactEditEvent> {

    /**
     * One-element set holding the Name event singleton; the set below holds the LastName
     * singleton.
     */
    public static final Set<ContactEditEvent.Name> ignoredFieldKeys = SetsKt.setOf(ContactEditEvent.Name.INSTANCE);

    public static final Set<ContactEditEvent.LastName> ignoredFieldTypes = SetsKt.setOf(ContactEditEvent.LastName.INSTANCE);

    public final ContactEditParams editMode;
    public final ContactFieldCombiner fieldFormatter;
    public final ThingsDataSources helper;

    public ContactEditStateMapper(ContactEditParams editmode, ContactFieldCombiner fieldFormatter, ThingsDataSources helper) {
        editMode = editmode;
        this.fieldFormatter = fieldFormatter;
        this.helper = helper;
    }

    @Override // com.selratia.base.ui.things.edit.model.RequiredFieldsProvider
    public final rx.Observable<RequiredFieldsData<ContactEditEvent>> requiredFields(rx.Observable<DataState<ContactEditEvent>> dataState) {
        io.reactivex.Flowable requiredValueFieldKeys;
        ContactEditAction contactEditAction = editMode.action;
        // Reassign returns a single empty RequiredFieldsData at once, without subscribing to
        // dataState.
        if (contactEditAction instanceof ContactEditAction.ReassignAction) {
            return rx.internal.util.ScalarSynchronousObservable.create(new RequiredFieldsData<>(EmptyList.INSTANCE));
        }

        if (contactEditAction instanceof ContactEditAction.EditAction) {
            // Each data state is mapped to its set of keys with null values.
            // Distinct-until-changed uses equality, so recomputing the same set emits nothing.
            io.reactivex.Flowable requiredValuesKeysObservable = RxJavaInterop.toV2Flowable(dataState).map(new MappingFunction(MissingValueKeysSelector.INSTANCE, 14));
            requiredValueFieldKeys = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(requiredValuesKeysObservable, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        } else {
            // Any action other than edit or create throws here.
            if (!(contactEditAction instanceof ContactEditAction.CreateAction)) {
                if (contactEditAction instanceof ContactEditAction.ReassignAction) {
                    throw new IllegalStateException();
                }
                throw new NoWhenBranchMatchedException();
            }
            // Create emits one empty set, which combineLatest keeps as the latest value for every
            // later combination.
            requiredValueFieldKeys = io.reactivex.Flowable.just(EmptySet.INSTANCE);
        }
        io.reactivex.Flowable groupIds = RxJavaInterop.toV2Flowable(dataState).map(new MappingFunction(OrganisationFlagSelector.INSTANCE, 15));
        // switchMap drops the inner stream of the previous value whenever a new value arrives.
        io.reactivex.Flowable filteredValue = groupIds.switchMap(new MappingFunction(new OrganisationToggleMapper(this), 16));

        // combineLatest waits until both streams have emitted. After that it emits on every change
        // of either stream, merging the latest pair through the function built with 18.
        io.reactivex.Flowable combinedFlow = io.reactivex.Flowable.combineLatest(filteredValue, requiredValueFieldKeys, new com.selratia.base.ui.emails.MappingFunction(18));
        // A final equality check suppresses combined results that repeat the previous one.
        return RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(combinedFlow, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate()));
    }

    // Collects the keys of the fields that have no value yet.
    public static final class MissingValueKeysSelector extends Lambda implements Function1 {
        public static final MissingValueKeysSelector INSTANCE = new MissingValueKeysSelector(1);

        public MissingValueKeysSelector(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            // Reads originalData, the values the state started with, not any later edits.
            DataState dataState = (DataState) o;
            Map<ContactEditEvent, FieldValue> originalData = dataState.originalData;
            Map<ContactEditEvent, FieldValue> destination = new LinkedHashMap<>();
            for (Map.Entry<ContactEditEvent, FieldValue> itemEntry : originalData.entrySet()) {
                // Keeps only entries with a null value. For example, {Email=null, Phone="1"} gives
                // {Email}, and the LinkedHashMap preserves iteration order.
                if (itemEntry.getValue() == null) {
                    destination.put(itemEntry.getKey(), itemEntry.getValue());
                }
            }
            return destination.keySet();
        }
    }
}
