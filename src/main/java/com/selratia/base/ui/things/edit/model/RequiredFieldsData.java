/*
 * Value holder for a list of FieldSpec entries, with its equality and hashing taken from that
 * list.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.List;

public final class RequiredFieldsData<FieldIdentifier> {
    public final List<? extends FieldSpec<FieldIdentifier>> fields;

    public RequiredFieldsData(List<? extends FieldSpec<FieldIdentifier>> list) {
        this.fields = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequiredFieldsData)) {
            return false;
        }
        // List equality depends on order, so the same specs in a different order make a different
        // RequiredFieldsData.
        return this.fields.equals(((RequiredFieldsData) obj).fields);
    }

    public int hashCode() {
        return this.fields.hashCode();
    }

    public String toString() {
        return "RequiredFieldsData(fields=" + this.fields + ')';
    }
}
