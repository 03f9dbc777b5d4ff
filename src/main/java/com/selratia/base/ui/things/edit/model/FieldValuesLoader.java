/*
 * Contract that loads values for a set of field identifiers as a stream of identifier-to-value
 * maps.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import java.util.Map;
import java.util.Set;

public interface FieldValuesLoader<FieldIdentifier> {
    Observable<Map<FieldIdentifier, FieldValue>> loadFields(Set<? extends FieldIdentifier> identifiers);
}
