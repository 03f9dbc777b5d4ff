/*
 * Converts between FieldValue and plain values. The non-null readers throw on null or on another
 * subtype. The OrNull readers return null for null but still throw on a wrong subtype, and isTrue
 * treats null as false.
 */
package com.selratia.base.ui.things.utils

import com.selratia.base.ui.things.edit.model.FieldValue as Value

fun Value?.asStringOrNull(): String? = (this as Value.StringValue?)?.value
fun Value?.asString(): String = (this as Value.StringValue).value
fun Value?.asLong(): Long = (this as Value.LongValue).value
fun Value?.asLongOrNull(): Long? = (this as Value.LongValue?)?.value
fun Value?.asBoolean(): Boolean = (this as Value.BooleanValue).value
fun Value?.isTrue(): Boolean = (this as Value.BooleanValue?)?.value == true
val Value?.asStringOrNull: String? get() = asStringOrNull()
val Value?.asLong: Long get() = asLong()
val Value?.asLongOrNull: Long? get() = asLongOrNull()
val Value?.asBoolean: Boolean get() = asBoolean()

/**
 * A null receiver returns null before any wrapper is built, and toLongValue works the same way.
 */
fun String?.toStringValue(): Value.StringValue? = Value.StringValue(this ?: return null)
fun Long?.toLongValue(): Value.LongValue? = Value.LongValue(this ?: return null)
fun Boolean.toBooleanValue(): Value.BooleanValue = Value.BooleanValue(this)
