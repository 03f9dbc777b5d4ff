/*
 * Turns a date or time picker result into an UpdateField action for the contact form, and keeps
 * the picker's view identifier.
 */
package com.selratia.base.ui.things.contactedit.model

import app.datepicker.DateTimeValue
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldViewIdentifier
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier

/**
 * The date or time is wrapped in the matching FieldValue type, and the id cast is not checked at
 * runtime against the generic type.
 */
val FieldIdentifierMapper = (fun (value: DateTimeValue): EditAction.UpdateField<ContactFieldIdentifier> = when (value) {
    is DateTimeValue.DateValue -> EditAction.UpdateField(value.id as FieldViewIdentifier<ContactFieldIdentifier>, Value.DateValue(value.date))
    is DateTimeValue.TimeValue -> EditAction.UpdateField(value.id as FieldViewIdentifier<ContactFieldIdentifier>, Value.TimeValue(value.time))
})
