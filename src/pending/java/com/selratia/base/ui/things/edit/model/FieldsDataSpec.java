package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

/**
 * The fields and menu items that make up one form layout; equality compares both sets.
 */
public final class FieldsDataSpec<FieldIdentifier> {
    public final Set<FormFieldData> fields;
    public final Set<MenuItemField<FieldIdentifier>> menuItems;

    public FieldsDataSpec(Set<? extends FormFieldData> set, Set<? extends MenuItemField<? extends FieldIdentifier>> set2) {
        this.fields = (Set<FormFieldData>) set;
        // Unchecked casts widen the wildcard sets; callers must not rely on the sets staying
        // unchanged.
        this.menuItems = (Set<MenuItemField<FieldIdentifier>>) (Set) set2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldsDataSpec)) {
            return false;
        }
        FieldsDataSpec fieldsDataSpec = (FieldsDataSpec) obj;
        return Intrinsics.areEqual(this.fields, fieldsDataSpec.fields) && Intrinsics.areEqual(this.menuItems, fieldsDataSpec.menuItems);
    }

    public int hashCode() {
        // Standard 31-based combination: the fields hash times 31 plus the menuItems hash.
        return this.menuItems.hashCode() + (this.fields.hashCode() * 31);
    }

    public String toString() {
        return "FieldsDataSpec(fields=" + this.fields + ", menuItems=" + this.menuItems + ')';
    }
}
