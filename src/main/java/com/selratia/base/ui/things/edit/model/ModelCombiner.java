/*
 * Merges field values, a filtering-result stream, extras, required-field data and validation
 * errors into a stream of FieldsDataSpec.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

public interface ModelCombiner<T> {
    rx.Observable<FieldsDataSpec<T>> combine(Map<T, ? extends FieldValue> map, rx.Observable<FilteringResult<T>> observable, Map<T, ? extends CustomFieldExtras> map2, RequiredFieldsData<T> requiredFieldsData, Map<T, ? extends FieldValidationError> map3);
}
