/*
 * Two field filtering kinds, chosen by number through fromValue.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.FieldValue;

public enum FilteringKind {
    ALL_FIELDS,
    REQUIRED_FIELDS;

    public static FilteringKind fromValue(FieldValue.LongValue value) {
        // Example: value 1 gives REQUIRED_FIELDS; any number outside 0 and 1 throws
        // ArrayIndexOutOfBoundsException.
        return values()[(int) value.value];
    }
}
