/*
 * Contract for a field view: it emits field-update actions as a stream, and it draws from a view
 * identifier plus three maps keyed by field identifier.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;
import rx.Observable;

public interface FieldEventSource<FieldIdentifier> {
    Observable<EditAction.UpdateField<FieldIdentifier>> getEvents();

    void render(ViewIdentifier<? extends FieldIdentifier> fieldError3, Map<FieldIdentifier, ? extends FieldValue> map, Map<FieldIdentifier, ? extends FieldValue> map2, Map<FieldIdentifier, ? extends CustomFieldExtras> map3);
}
