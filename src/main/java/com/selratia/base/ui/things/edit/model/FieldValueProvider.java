/*
 * Supplies, for a field and the current data, both a key naming the extras stream needed and the
 * stream itself. FieldObservableMapper rebuilds a field's stream only when getValue returns a key
 * not equal to the cached one. Defaults offers a ready stream that emits EmptyFieldExtras.EMPTY
 * once.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import java.util.Map;
import rx.internal.util.ScalarSynchronousObservable;

public interface FieldValueProvider<FieldIdentifier> {
    Defaults DEFAULTS = Defaults.INSTANCE;

    Object getValue(FieldIdentifier fieldidentifier, Map<FieldIdentifier, ? extends FieldValue> map);

    Observable<CustomFieldExtras> observeField(FieldIdentifier fieldidentifier, Map<FieldIdentifier, ? extends FieldValue> map);

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final ScalarSynchronousObservable<CustomFieldExtras> DEFAULT_FIELD_OBSERVABLE;

        static {
            CustomFieldExtras.EmptyFieldExtras empty = CustomFieldExtras.EmptyFieldExtras.EMPTY;
            DEFAULT_FIELD_OBSERVABLE = ScalarSynchronousObservable.create(empty);
        }
    }
}
