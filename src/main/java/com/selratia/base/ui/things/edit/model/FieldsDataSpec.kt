package com.selratia.base.ui.things.edit.model

/**
 * The fields and menu items that make up one form layout; equality compares both sets.
 */
class FieldsDataSpec<FieldIdentifier>(
    fields: Set<FormFieldData>,
    menuItems: Set<MenuItemField<out FieldIdentifier>>
) {
    @JvmField val fields: Set<FormFieldData> = fields
    // Unchecked casts widen the wildcard sets; callers must not rely on the sets staying
    // unchanged.
    @JvmField val menuItems: Set<MenuItemField<FieldIdentifier>> = menuItems as Set<MenuItemField<FieldIdentifier>>

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FieldsDataSpec<*>) {
            return false
        }
        return this.fields == other.fields && this.menuItems == other.menuItems
    }

    override fun hashCode(): Int {
        // Standard 31-based combination: the fields hash times 31 plus the menuItems hash.
        return this.menuItems.hashCode() + (this.fields.hashCode() * 31)
    }

    override fun toString(): String {
        return "FieldsDataSpec(fields=" + this.fields + ", menuItems=" + this.menuItems + ')'
    }
}
