package com.selratia.base.ui.things.edit.model;

/**
 * Source of per-field value changes.
 */
public interface FieldValueStore<FieldIdentifier> {

    bx.m_2<ru.g_2<FieldIdentifier, FieldValue>> observeFieldValues();

    /**
     * Publishes one field and its new value.
     */
    void updateFieldValue(ru.g_2<? extends FieldIdentifier, ? extends FieldValue> valueChangeEvent);
}
