/*
 * Abstract description of one form field: identity, key, types, label, sort order and editability.
 */
package com.selratia.base.ui.things.edit.model;

import com.selratia.base.api.model.CompanyField;

import app.customfields.CustomFieldType;

public abstract class FieldDescriptor {
    public abstract long getId();

    public abstract String getKey();

    public abstract CompanyField getType();

    public abstract CustomFieldType getFieldType();

    public abstract String getLabel();

    public abstract long getSortOrder();

    public abstract boolean isEditable();

    /**
     * True for any non-editable field; for an editable one, returns condition.
     */
    public final boolean isEnabledOr(boolean condition) {
        return !isEditable() || condition;
    }
}
