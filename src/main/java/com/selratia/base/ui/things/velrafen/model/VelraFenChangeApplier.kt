/*
 * Applies one edit to a map of form field values and returns a new map with a single entry set. A
 * plain key change stores the given value as it is. A date or time change rebuilds a date-time
 * from the one already stored. An address change rebuilds a PostalAddress with one part replaced.
 * Composite changes are written back under the change type's id, and a cleared result is stored as
 * a null value rather than removing the key.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.maps.PostalAddress
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldError
import com.selratia.base.ui.things.edit.model.FieldMerger
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import org.joda.time.LocalDateTime

class VelraFenChangeApplier<FieldIdentifier> : FieldMerger<FieldIdentifier> {

    override fun merge(
        currentData: Map<FieldIdentifier, Value?>,
        change: Pair<FieldError<FieldIdentifier>, Value?>
    ): Map<FieldIdentifier, Value?> {
        val (type, value) = change

        // The match covers every change type, but UnsupportedChange throws
        // UnsupportedOperationException, so callers must not pass it.
        val changes = when (type) {
            is FieldError.FieldKey -> type.key to value
            is FieldError.DateChange -> {
                // The stored value must be a DateTimeValue or null; any other FieldValue type
                // makes this cast throw.
                val existingValue = (currentData[type.id] as Value.DateTimeValue?)?.value
                // A null incoming value skips the rebuild, so the date-time field is set to null
                // and both parts are cleared together.
                val newValue = value?.let {
                    // Current date-time rounded down by the property's field
                    val dateSource = existingValue ?: LocalDateTime().minuteOfHour().let { property ->
                        property.roundFloorCopy()
                    }

                    // Only the chosen half is replaced: with TIME and an incoming 09:15, the date
                    // of dateSource stays and the clock becomes 09:15:00.000.
                    when (type.part) {
                        FieldError.DateChange.DatePart.DATE -> {
                            val date = (it as Value.DateValue).value
                            dateSource.withDate(date.year, date.monthOfYear, date.dayOfMonth)
                        }
                        FieldError.DateChange.DatePart.TIME -> {
                            val time = (it as Value.TimeValue).value
                            dateSource.withTime(time.hourOfDay, time.minuteOfHour, time.secondOfMinute, time.millisOfSecond)
                        }
                    }
                }

                // The rebuilt date-time is wrapped again so that the map keeps one DateTimeValue
                // per id, not separate date and time values.
                val newFieldValue = newValue?.let(Value::DateTimeValue)
                type.id to newFieldValue
            }
            is FieldError.AddressChange -> {
                // A missing or null stored address starts from EMPTY, so the first part typed in
                // builds a fresh address.
                val addressValue =
                    (currentData[type.id] as Value.ParcelableValue?)?.value as PostalAddress?
                        ?: PostalAddress.EMPTY
                // A null string clears just the selected part and leaves the other four as they
                // were.
                val stringValue = (value as Value.StringValue?)?.value
                // If the rebuilt address equals EMPTY, for example after clearing its only filled
                // part, takeUnless turns it into null so the field is stored as null.
                val newAddress = when (type.part) {
                    FieldError.AddressChange.AddressPart.STREET -> PostalAddress(stringValue, addressValue.city, addressValue.region, addressValue.postcode, addressValue.country)
                    FieldError.AddressChange.AddressPart.CITY -> PostalAddress(addressValue.street, stringValue, addressValue.region, addressValue.postcode, addressValue.country)
                    FieldError.AddressChange.AddressPart.REGION -> PostalAddress(addressValue.street, addressValue.city, stringValue, addressValue.postcode, addressValue.country)
                    FieldError.AddressChange.AddressPart.ZIP -> PostalAddress(addressValue.street, addressValue.city, addressValue.region, stringValue, addressValue.country)
                    FieldError.AddressChange.AddressPart.COUNTRY -> PostalAddress(addressValue.street, addressValue.city, addressValue.region, addressValue.postcode, stringValue)
                }.takeUnless { it == PostalAddress.EMPTY }
                val newFieldValue =
                    newAddress?.let(Value::ParcelableValue)

                type.id to newFieldValue
            }
            is FieldError.UnsupportedChange -> throw UnsupportedOperationException()
        }
        // Map plus a pair gives a new map in which the key's old entry is replaced, and
        // currentData itself is left unchanged.
        return currentData + changes
    }
}
