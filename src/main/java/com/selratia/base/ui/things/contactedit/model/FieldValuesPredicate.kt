package com.selratia.base.ui.things.contactedit.model

import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import app.contactedit.di.ContactEditEvent

/**
 * Section predicate that reads the form's current values. Kind 1 (the remaining section) keeps the
 * sales account's custom fields, and only while the contact is an account.
 */
class FieldValuesPredicate(private val kind: Int, private val values: Map<ContactEditEvent, FieldValue>) : (Pair<ContactEditEvent, CustomFieldExtras>) -> Boolean {
    override fun invoke(fieldWithExtras: Pair<ContactEditEvent, CustomFieldExtras>): Boolean =
            fieldWithExtras.first is ContactEditEvent.SalesAccountCustomFieldEvent && ContactAccounts.hasAccount(values)
}
