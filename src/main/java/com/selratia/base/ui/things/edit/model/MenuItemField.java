/*
 * Pairs a menu item with the FieldKey of the field it belongs to; two instances are equal only
 * when both parts match.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemField<FieldIdentifier> {
    public final MenuItem item;
    public final ViewIdentifier.FieldKey viewIdentifier;

    public MenuItemField(ViewIdentifier.FieldKey<FieldIdentifier> viewIdentifier, MenuItem item) {
        // Only item is checked for null; a null viewIdentifier would throw later, once equals or
        // hashCode dereferences it.
        Intrinsics.checkNotNullParameter(item, "item");
        this.viewIdentifier = viewIdentifier;
        this.item = item;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItemField)) {
            return false;
        }
        MenuItemField menuItemField = (MenuItemField) obj;
        // item is compared by reference with !=, so only the same MenuItem instance matches, while
        // the FieldKey uses its own equals.
        if (!this.viewIdentifier.equals(menuItemField.viewIdentifier) || this.item != menuItemField.item) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes viewIdentifier.key, not the FieldKey itself; this stays consistent with equals
        // only while FieldKey equality implies equal identifiers.
        return this.item.hashCode() + (this.viewIdentifier.key.hashCode() * 31);
    }

    public String toString() {
        return "MenuItemField(viewIdentifier=" + this.viewIdentifier + ", item=" + this.item + ")";
    }
}
