package com.selratia.base.ui.things.edit.model;

/**
 * Whether an edit-form field takes input.
 */
public enum FieldEnabledState {
    ENABLED,
    DISABLED
}
