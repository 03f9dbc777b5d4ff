package com.selratia.base.ui.things.edit.model;

import rx.Observable;

/**
 * Derives the required fields from the stream of data states.
 */
public interface RequiredFieldsProvider<FieldIdentifier> {
    Observable<RequiredFieldsData<FieldIdentifier>> requiredFields(Observable<DataState<FieldIdentifier>> dataState);
}
