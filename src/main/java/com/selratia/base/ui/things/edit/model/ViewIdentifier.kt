/*
 * Identifies a view by a key of type T: alone, with the date, time or address part it edits, or as
 * a key set.
 */
package com.selratia.base.ui.things.edit.model

/**
 * Covariant in T, so an identifier with String keys can stand where one with Any keys is expected.
 */
sealed class ViewIdentifier<out T> {

    data class FieldKey<out T>(@JvmField val key: T) : ViewIdentifier<T>()

    data class DateChange<out T>(@JvmField val id: T, @JvmField val part: DatePart) : ViewIdentifier<T>() {
        enum class DatePart {
            DATE,
            TIME
        }
    }

    data class AddressChange<out T>(@JvmField val id: T, @JvmField val part: AddressPart) : ViewIdentifier<T>() {
        enum class AddressPart {
            STREET,
            CITY,
            REGION,
            ZIP,
            COUNTRY
        }
    }

    data class UnsupportedChange<out T>(@JvmField val value: Set<T>) : ViewIdentifier<T>()
}
