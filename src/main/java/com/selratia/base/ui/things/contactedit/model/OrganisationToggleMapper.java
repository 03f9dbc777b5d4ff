/*
 * For an organisation flag, builds a flowable of contacts from the state mapper's helper, combines
 * their fields through its formatter, and maps each emission through a FilterPredicate set to the
 * same flag.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.details.FilterPredicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrganisationToggleMapper extends Lambda<Object> implements Function1<Boolean, Object> {
    public final ContactEditStateMapper repository;

    public OrganisationToggleMapper(ContactEditStateMapper contactEditStateMapper) {
        super(1);
        this.repository = contactEditStateMapper;
    }

    @Override
    public final Object invoke(Boolean isOrganisation) {
        Intrinsics.checkNotNullParameter(isOrganisation, "isOrganisation");
        ContactEditStateMapper contactEditStateMapper = this.repository;
        // The same flag drives the contact lookup, the formatting and the filtering, so all three
        // stages agree on the contact kind.
        io.reactivex.internal.operators.flowable.FlowableMap fields = contactEditStateMapper.helper.observeContacts(isOrganisation);
        boolean booleanValue = isOrganisation.booleanValue();
        io.reactivex.Flowable formatted = contactEditStateMapper.fieldFormatter.combineFields(fields, booleanValue);
        boolean booleanValue1 = isOrganisation.booleanValue();
        FilterPredicate filterPredicate = new FilterPredicate(1, booleanValue1);
        return formatted.map(new MappingFunction(filterPredicate, 17));
    }
}
