/*
 * Immutable value holder for an edit form's layout: its field groups, menu item fields, toolbar
 * and focus request, with equality, hashing and text all built from those four. The constructor
 * rejects a null group list, toolbar or focus request but does not check the menu list, and it
 * stores the list references it is given rather than copying them.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EditFormFields<FieldIdentifier> {

    public final List<FieldGroup> fieldGroups;
    public final List<MenuItemField<FieldIdentifier>> menuItemFields;
    public final ToolbarItemField toolbar;

    public final FocusRequest viewAction;

    /**
     * The wildcard-typed lists are cast to the exact generic field types; the cast is unchecked,
     * so element types are not tested here.
     */
    public EditFormFields(List<? extends FieldGroup> fieldGroups, List<? extends MenuItemField<? extends FieldIdentifier>> list, ToolbarItemField toolbar, FocusRequest viewAction) {
        Intrinsics.checkNotNullParameter(fieldGroups, "fieldGroups");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(viewAction, "viewAction");
        this.fieldGroups = (List<FieldGroup>) fieldGroups;
        this.menuItemFields = (List<MenuItemField<FieldIdentifier>>) (List) list;
        this.toolbar = toolbar;
        this.viewAction = viewAction;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditFormFields)) {
            return false;
        }
        EditFormFields editFormFields = (EditFormFields) other;
        if (!Intrinsics.areEqual(this.fieldGroups, editFormFields.fieldGroups)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.menuItemFields, editFormFields.menuItemFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toolbar, editFormFields.toolbar)) {
            return false;
        }
        return Intrinsics.areEqual(this.viewAction, editFormFields.viewAction);
    }

    public int hashCode() {
        // Folds the four hashes in field order with multiplier 31: group, menu, toolbar and focus
        // hashes of 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return this.viewAction.hashCode() + ((this.toolbar.hashCode() + ((this.fieldGroups.hashCode() * 31 + this.menuItemFields.hashCode()) * 31)) * 31);
    }

    public String toString() {
        return "EditFormFields(fieldGroups=" + this.fieldGroups + ", menuItemFields=" + this.menuItemFields + ", toolbar=" + this.toolbar + ", viewAction=" + this.viewAction + ')';
    }
}
