/*
 * Decides how a related-object custom field is shown, given the name found for its id or null.
 * With a name, invoke emits related-object extras once. Without one, it records the raw id as the
 * field's value in the provider's unavailable-object store and falls back to the default field
 * observable.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FieldValueStore;

public final class SeldeVanFieldEditor extends Lambda implements Function1 {
    public final SeldeVanValueProvider editor;
    public final SeldeVanField field;
    /**
     * Id of the related object; stored as a LongValue when no name is given.
     */
    public final long obj;

    public SeldeVanFieldEditor(SeldeVanValueProvider seldeVanValueProvider, SeldeVanField seldeVanField, long value) {
        super(1);
        this.editor = seldeVanValueProvider;
        this.field = seldeVanField;
        this.obj = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the related object's name, or null when none was found.
        String str = (String) obj;
        rx.internal.util.ScalarSynchronousObservable scalarObservable;
        if (str == null) {
            // No related object name: store the raw id as the field value and use the default observable
            FieldValueStore storedValueLoader = this.editor.unavailableFieldRelatedObjects;
            FieldValue.LongValue longValue = new FieldValue.LongValue(this.obj);
            // Pairing the value with this editor's field makes the store record it under that
            // field.
            storedValueLoader.updateFieldValue(new Pair<>(this.field, longValue));
            FieldValueProvider.DEFAULTS.getClass();
            scalarObservable = FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE;
        } else {
            // Wraps the name in related-object extras and emits it as a single-value observable.
            CustomFieldExtras.RelatedObjectExtras relatedObjectExtras = new CustomFieldExtras.RelatedObjectExtras(str, 6, false, null);
            scalarObservable = rx.internal.util.ScalarSynchronousObservable.create(relatedObjectExtras);
        }
        return scalarObservable;
    }
}
