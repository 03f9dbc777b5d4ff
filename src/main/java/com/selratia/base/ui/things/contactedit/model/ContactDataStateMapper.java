/*
 * Turns a form's data state into a stream of toolbar item states for the contact editor. The
 * organization flag is read once from the current data and chooses which field stream the
 * factory's formatter observes. Repeated equal emissions are dropped, and each remaining one goes
 * through a state function that closes over that same data snapshot. The RxJava 2 chain is
 * returned as an RxJava 1 Observable.
 */
package com.selratia.base.ui.things.contactedit.model;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.ToolbarItemField;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ContactDataStateMapper implements FieldStateProvider<ContactEditEvent> {

    public final ContactEditModelFactory combiner;

    public ContactDataStateMapper(ContactEditModelFactory combiner) {
        this.combiner = combiner;
    }

    @Override
    public final rx.Observable<ToolbarItemField> stateFor(DataState<ContactEditEvent> dataState) {
        Intrinsics.checkNotNullParameter(dataState, "dataState");
        ContactEditModelFactory contactEditModelFactory = this.combiner;
        Map<ContactEditEvent, FieldValue> currentData = dataState.currentData;
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        boolean isOrganization = ValueExtensionsKt.asBoolean(currentData.get(ContactEditEvent.IsOrganization.INSTANCE));
        io.reactivex.Flowable fields = contactEditModelFactory.formatter.observeContacts(isOrganization).map(new MappingFunction(NonEmptySetCheck.INSTANCE, 19));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        // Identity key with plain equals, so the state function below runs only when an emitted
        // value differs from the one before it.
        io.reactivex.Flowable distinctFields = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(fields, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        ContactEditStateFunction contactEditStateFunction = new ContactEditStateFunction(contactEditModelFactory, currentData, isOrganization);
        // Converted because stateFor must return an RxJava 1 Observable.
        return RxJavaInterop.toV1Observable(distinctFields.map(new MappingFunction(contactEditStateFunction, 18)));
    }
}
