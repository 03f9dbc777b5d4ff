/*
 * Immutable record that pairs a lead custom field with its value and the CustomFieldChoice it is
 * mapped to. Equality compares all three fields with null-tolerant checks, and hashing combines
 * them in the same order.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.TransferPermissions;

public final class MatchedCustomFieldData {

    public final TransferPermissions leadCustomField;
    public final LeadFieldValue value;
    public final CustomFieldChoice mappedTo;

    public MatchedCustomFieldData(TransferPermissions leadCustomField, LeadFieldValue value, CustomFieldChoice mappedTo) {
        this.leadCustomField = leadCustomField;
        this.value = value;
        this.mappedTo = mappedTo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MatchedCustomFieldData)) return false;
        MatchedCustomFieldData that = (MatchedCustomFieldData) o;
        if (!Intrinsics.areEqual(leadCustomField, that.leadCustomField)) return false;
        if (!Intrinsics.areEqual(value, that.value)) return false;
        return Intrinsics.areEqual(mappedTo, that.mappedTo);
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on each field directly, so a null field throws
        // NullPointerException here even though equals accepts null. Example: field hashes 1, 2
        // and 3 give (1*31 + 2)*31 + 3 = 1023 + 3 = 1026.
        int result = leadCustomField.hashCode();
        result = 31 * result + value.hashCode();
        result = 31 * result + mappedTo.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Lists all three fields in declaration order, using each field's own toString.
        return "MatchedCustomFieldData(" +
                "leadCustomField=" + leadCustomField +
                ", value=" + value +
                ", mappedTo=" + mappedTo +
                ")";
    }
}
