package com.selratia.base.util.kotlin

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable.Creator that builds each value with [create] from the parcel it reads.
 */
inline fun <reified T> createParcel(crossinline create: (Parcel) -> T?): Parcelable.Creator<T> =
        object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel): T? = create(source)
            override fun newArray(size: Int): Array<out T?> = arrayOfNulls(size)
        }
