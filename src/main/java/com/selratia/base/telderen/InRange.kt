/*
 * Filter parameter that wraps one RangeValue. Gson reads it from the field range, accept
 * dispatches it to visitInRange, and it is parceled as a single Serializable.
 */
package com.selratia.base.telderen

import android.os.Parcel
import android.os.Parcelable
import filters.ExtendedOperationVisitor

data class InRange(
        @com.google.gson.annotations.SerializedName("range")
        val value: RangeValue
) : Parameter() {

    override fun <T> accept(visitor: ExtendedOperationVisitor<T>): T = visitor.visitInRange(this)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The whole range value goes as one Serializable, so createFromParcel only needs a cast
        // back to RangeValue.
        writeSerializable(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InRange> = object : Parcelable.Creator<InRange> {
            override fun createFromParcel(source: Parcel): InRange = source.run {
                InRange(readSerializable() as RangeValue)
            }

            override fun newArray(size: Int): Array<InRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
