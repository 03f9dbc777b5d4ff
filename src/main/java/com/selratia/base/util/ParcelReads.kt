@file:JvmName("ParcelReads")

package com.selratia.base.util

import android.os.Parcel

/**
 * Kotlin forms of the ParcelExtensionsKt reads: a byte of 1 as true, a Long written with writeValue.
 */
fun Parcel.readBool(): Boolean = ParcelExtensionsKt.readBoolean(this)

fun Parcel.readNullableLong(): Long? = ParcelExtensionsKt.readLong(this)
