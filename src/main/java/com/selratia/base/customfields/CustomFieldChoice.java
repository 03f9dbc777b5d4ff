/*
 * An optional id paired with a required display value, serializable and compared by both fields;
 * its text form is the value alone.
 */
package com.selratia.base.customfields;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldChoice implements Serializable {
    public final Long id;
    public final String value;

    public CustomFieldChoice(Long id, String value) {
        // value must be non-null while id may be null, and equals and hashCode both handle a null
        // id.
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomFieldChoice)) {
            return false;
        }
        CustomFieldChoice customFieldChoice = (CustomFieldChoice) other;
        return Intrinsics.areEqual(this.id, customFieldChoice.id) && Intrinsics.areEqual(this.value, customFieldChoice.value);
    }

    @Override
    public int hashCode() {
        Long id = this.id;
        // For id 2 and value "a": 97 + 2 * 31 = 159.
        return this.value.hashCode() + ((id == null ? 0 : id.hashCode()) * 31);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
