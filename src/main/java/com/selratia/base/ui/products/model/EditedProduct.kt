/*
 * Holds a set of edited values (a nullable variation, selling and unit prices as BigDecimal,
 * currency, quantity, an optional provider and a mutable booking id) and turns them into an
 * Android Parcel and back. writeToParcel and the private Parcel constructor must handle the fields
 * in exactly the same order and types. CREATOR is the hook Android uses to rebuild instances from
 * a Parcel.
 */
package com.selratia.base.ui.products.model

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.readNullableLong
import java.math.BigDecimal

data class EditedProduct(val variation: BigDecimal?,
                         val sellingPrice: BigDecimal,
                         val unitPrice: BigDecimal,
                         val currency: String,
                         val quantity: Long,
                         val providerId: Long?,
                         val providerName: String?,
                         var bookingId: Long?) : BaseParcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // BigDecimal has no dedicated Parcel method, so each amount is written as a Serializable,
        // which also lets a null variation pass through.
        dest.writeSerializable(variation)
        dest.writeSerializable(sellingPrice)
        dest.writeSerializable(unitPrice)
        dest.writeString(currency)
        dest.writeLong(quantity)
        // writeValue writes a type tag before the value, so a null Long survives; readNullableLong
        // in the constructor reads it back, so both sides must stay in step.
        dest.writeValue(providerId)
        dest.writeString(providerName)
        dest.writeValue(bookingId)
    }

    /**
     * Reads fields in writeToParcel's order; swapping any one shifts every later field and breaks
     * the casts.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readNullableLong(),
            parcel.readString(),
            parcel.readNullableLong()
    )

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where the Parcelable
        // framework looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<EditedProduct> = object : Parcelable.Creator<EditedProduct> {
            override fun createFromParcel(source: Parcel): EditedProduct {
                return EditedProduct(source)
            }

            override fun newArray(size: Int): Array<EditedProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

}
