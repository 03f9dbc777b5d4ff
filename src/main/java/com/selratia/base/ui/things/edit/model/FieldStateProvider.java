/*
 * Contract that maps a data state to an observable stream of ToolbarItemField values.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;

public interface FieldStateProvider<FieldIdentifier> {
    Observable<ToolbarItemField> stateFor(DataState<FieldIdentifier> dataState);
}
