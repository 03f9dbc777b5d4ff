/*
 * Wraps a BigDecimal amount rounded to two decimal places with half-up rounding, so equality,
 * hashing and parceling all use the rounded value. The CREATOR rebuilds an instance from the
 * serialized BigDecimal that writeToParcel stores, rounding it again on the way in.
 */
package com.selratia.base.ui.bookings.edit

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.util.kotlin.BaseParcelable
import java.math.BigDecimal
import java.math.RoundingMode

class MoneyValue(value: BigDecimal) : BaseParcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoneyValue> {
            override fun createFromParcel(source: Parcel) = MoneyValue(source.readSerializable() as BigDecimal)

            override fun newArray(size: Int): Array<MoneyValue?> = arrayOfNulls(size)
        }
    }

    /**
     * BigDecimal equality depends on scale, so fixing the scale here makes MoneyValue(2) equal
     * MoneyValue(2.00); 1.005 becomes 1.01.
     */
    private val scaledValue = value.setScale(2, RoundingMode.HALF_UP)

    fun get(): BigDecimal = scaledValue

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MoneyValue

        if (scaledValue != other.scaledValue) return false

        return true
    }

    override fun hashCode() = scaledValue.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(scaledValue)
    }
}
