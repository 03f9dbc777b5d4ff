package com.selratia.base.ui.things.edit.model

sealed class FieldError3<out T> {

    data class FieldKey<out T>(@JvmField val key: T) : FieldError3<T>()

    data class DateChange<out T>(@JvmField val id: T, @JvmField val part: DatePart) : FieldError3<T>() {
        enum class DatePart {
            DATE,
            TIME
        }
    }

    data class AddressChange<out T>(@JvmField val id: T, @JvmField val part: AddressPart) : FieldError3<T>() {
        enum class AddressPart {
            STREET,
            CITY,
            REGION,
            ZIP,
            COUNTRY
        }
    }

    data class UnsupportedChange<out T>(@JvmField val value: Set<T>) : FieldError3<T>()
}
