package com.selratia.base.ui.things.velrafen.model;

import app.analytics.GatheringReporter;

/**
 * Combines the required field selectors with the current remote-to-local custom field id map to
 * produce required deal fields.
 */
public final class DealFieldsCombiner implements gx.f_2 {
    public final DealFieldsSource dealFields;
    public final GatheringReporter errorReporter;

    public DealFieldsCombiner(DealFieldsSource dealFields, GatheringReporter errorReporter) {
        this.dealFields = dealFields;
        this.errorReporter = errorReporter;
    }

    @Override
    public final Object call_2(Object p1) {
        bx.m_2 requiredFieldSelectors = (bx.m_2) p1;
        fv.k_2.f(requiredFieldSelectors, "requiredFieldSelectors");
        // Repeated equal id maps are suppressed, so an unchanged field list does not trigger a
        // recombine.
        bx.m_2 fieldsObservable = this.dealFields.getFields().w(new FieldsFunctionAdapter(RemoteToLocalIdMapper.INSTANCE, 8)).v(rx.internal.operators.z0_2.a_2.a);
        CustomFieldIdentifierMapper identifierMapper = new CustomFieldIdentifierMapper(this);
        // Combining the latest values means a change to either the selectors or the fields
        // recomputes the result; nothing is emitted until both have produced a value.
        return bx.m_2.f(requiredFieldSelectors, fieldsObservable, new FieldsFunctionAdapter(identifierMapper, 7));
    }
}
