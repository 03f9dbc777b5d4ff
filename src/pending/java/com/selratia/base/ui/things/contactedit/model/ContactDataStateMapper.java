package com.selratia.base.ui.things.contactedit.model;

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
        // Organization status is read from the current form data; it selects which field set is
        // loaded.
        boolean isOrganization = ValueExtensionsKt.asBoolean(currentData.get(ContactEditEvent.IsOrganization.INSTANCE));
        // Field sets are passed through a NonEmptySetCheck mapping before use.
        zt.i0_2 fields = contactEditModelFactory.fieldsProvider.fields(isOrganization).v(new MappingFunction(NonEmptySetCheck.INSTANCE, 19));
        vt.a_2.l_2 identity = vt.a_2.a;
        // Consecutive equal field sets are dropped, so the state is rebuilt only when the set
        // changes.
        io.reactivex.Flowable distinctFields = new zt.i_2<>(fields, identity, vt.b_2.a);
        ContactEditStateFunction contactEditStateFunction = new ContactEditStateFunction(contactEditModelFactory, currentData, isOrganization);
        // Each distinct field set is turned into the toolbar state with the current data captured
        // at the moment stateFor was called.
        return dt.d_2.a(distinctFields.v(new MappingFunction(contactEditStateFunction, 18)));
    }
}
