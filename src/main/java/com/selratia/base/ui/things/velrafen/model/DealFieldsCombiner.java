/*
 * Combines a stream of required field selector sets with the current custom field definitions and
 * maps each latest pair to field identifiers via CustomFieldIdentifierMapper.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.GatheringReporter;

public final class DealFieldsCombiner implements rx.functions.Func1 {
    public final DealFieldsSource dealFields;
    public final GatheringReporter errorReporter;

    public DealFieldsCombiner(DealFieldsSource dealFields, GatheringReporter errorReporter) {
        this.dealFields = dealFields;
        this.errorReporter = errorReporter;
    }

    @Override
    public final Object call(Object p1) {
        rx.Observable requiredFieldSelectors = (rx.Observable) p1;
        Intrinsics.checkNotNullParameter(requiredFieldSelectors, "requiredFieldSelectors");
        // Field definitions are converted to a map, and repeated equal maps are dropped, so
        // identical definition reloads do not recompute the identifiers.
        rx.Observable fieldsObservable = this.dealFields.getFields().map(DealFieldsMapper.TO_MAP::invoke).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        CustomFieldIdentifierMapper identifierMapper = new CustomFieldIdentifierMapper(this);
        // combineLatest waits until both sources have emitted once, then emits again whenever
        // either one does.
        return rx.Observable.combineLatest(requiredFieldSelectors, fieldsObservable, new LambdaAdapter(identifierMapper, 7));
    }
}
