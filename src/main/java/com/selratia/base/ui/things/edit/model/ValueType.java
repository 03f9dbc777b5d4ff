/*
 * Names ten kinds of value, from scalars and dates to parcelables and null.
 */
package com.selratia.base.ui.things.edit.model;

public enum ValueType {
    LONG,
    STRING,
    BOOLEAN,
    DECIMAL,
    DATE,
    TIME,
    DATE_TIME,
    STRING_COLLECTION,
    PARCELABLE,
    NULL
}
