/*
 * Builds the toolbar item for the contact edit form from a Boolean flag. When the flag is set and
 * the values map has a FilteringKindField key, the result is a dropdown of filter items. Otherwise
 * it is a plain title. In both cases the title comes from the resolver, keyed by the editable flag
 * given at construction.
 */
package com.selratia.base.ui.things.contactedit.model

import com.selratia.base.ui.things.edit.model.ViewIdentifier
import com.selratia.base.ui.things.edit.model.ToolbarItemField
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import app.contactedit.di.ContactEditEvent

internal class ContactEditStateFunction(
    private val resolver: ContactEditModelFactory,
    private val values: Map<ContactEditEvent, Value?>,
    private val editable: Boolean
) : (Boolean) -> ToolbarItemField {
    override fun invoke(biState: Boolean): ToolbarItemField {
        val field = ContactEditEvent.FilteringKindField
        // containsKey is true even when the key maps to null.
        return if (values.containsKey(field) && biState) {
            // The entry must be a non-null LongValue; a key mapped to null passes the check above
            // but fails this cast.
            val selected = FilteringKind.fromValue(values.getValue(field) as Value.LongValue)
            // Dropdown offering every option, with the current value preselected
            ToolbarItemField.DropdownToolbarItemField<ContactEditEvent>(
                ViewIdentifier.FieldKey(field),
                resolver.titleFor(editable),
                ContactEditModelFactory.toFilterItem(selected),
                ArrayList(FilteringKind.values().map { ContactEditModelFactory.toFilterItem(it) })
            )
        } else {
            // The flag being false, or the key being absent, both fall back to this title-only
            // item.
            ToolbarItemField.TitleToolbarItemField(resolver.titleFor(editable))
        }
    }
}
