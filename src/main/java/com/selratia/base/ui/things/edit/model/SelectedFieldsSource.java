/*
 * Contract exposing the current set of selected field identifiers as an observable stream.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Set;
import rx.Observable;

public interface SelectedFieldsSource<FieldIdentifier> {
    Observable<Set<FieldIdentifier>> getSelectedFields();
}
