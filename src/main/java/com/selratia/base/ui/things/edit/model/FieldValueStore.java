/*
 * Contract for a store that streams field changes as identifier-value pairs and accepts changes in
 * that same form.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.Pair;

public interface FieldValueStore<FieldIdentifier> {

    rx.Observable<Pair<FieldIdentifier, FieldValue>> observeFieldValues();

    void updateFieldValue(Pair<? extends FieldIdentifier, ? extends FieldValue> valueChangeEvent);
}
