/*
 * The reasons a form field can fail validation.
 */
package com.selratia.base.ui.things.edit.model;

public enum FieldValidationError {
    NO_REQUIRED_VALUE,
    NO_RELATED_FIELD_VALUE,
    INVALID_VALUE,
    MERGE_TAG_NOT_FILLED
}
