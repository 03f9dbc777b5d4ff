/*
 * Holds an amount and its currency and can be sent through an Android Parcel. writeToParcel writes
 * the amount as a Serializable and then the currency code as a string. The private constructor
 * reads them back in that same order.
 */
package com.selratia.base.ui.bookings.common

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.util.CurrencyCode
import com.selratia.base.util.kotlin.BaseParcelable
import java.math.BigDecimal

data class Money(val amount: BigDecimal, val currency: CurrencyCode) : BaseParcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as BigDecimal,
            CurrencyCode.Factory.of(parcel.readString()!!)
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which the Android Parcel mechanism looks up
        // by name.
        @JvmField
        val CREATOR: Parcelable.Creator<Money> = object : Parcelable.Creator<Money> {
            override fun createFromParcel(source: Parcel) = Money(source)
            override fun newArray(size: Int) = arrayOfNulls<Money>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amount)
        dest.writeString(currency.currencyCode)
    }
}
