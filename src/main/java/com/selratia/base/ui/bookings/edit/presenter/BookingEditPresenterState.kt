/*
 * Holds a booking and its product list and copies them to and from a Parcel field by field.
 * writeToParcel emits the booking value, start and end times, then a product count followed by,
 * for each product, a status code, that status's payload, name, provider name, price amount and
 * currency code. The CREATOR reads the same fields back in exactly that order, so the two methods
 * must always change together.
 */
package com.selratia.base.ui.bookings.edit.presenter

import android.os.Parcel
import android.os.Parcelable
import app.bookings.BookingInfo
import app.bookings.ProductInfo
import app.bookings.ProductStatus
import com.selratia.base.ui.bookings.common.Money
import com.selratia.base.ui.bookings.edit.MoneyValue
import com.selratia.base.ui.bookings.edit.presenter.ProductStatusCode.ASSIGNED
import com.selratia.base.ui.bookings.edit.presenter.ProductStatusCode.DEFAULT
import com.selratia.base.ui.bookings.edit.presenter.ProductStatusCode.NEW
import com.selratia.base.ui.bookings.edit.presenter.ProductStatusCode.REMOVED
import com.selratia.base.ui.products.CreatedProductInfo
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.CurrencyCode
import java.math.BigDecimal
import org.joda.time.DateTime
import parcels.ParcelReader

class BookingEditPresenterState(val booking: BookingInfo,
                                val products: List<ProductInfo>) : BaseParcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingEditPresenterState> {
            // A mismatch with the write order shifts every later read, so casts fail or values
            // land in the wrong fields.
            override fun createFromParcel(source: Parcel): BookingEditPresenterState = with(source) {
                // Matches the writeParcelable of booking.value, followed by the two serialized
                // times.
                val booking = BookingInfo(
                        ParcelReader.readParcelable(MoneyValue::class.java, source),
                        readSerializable() as DateTime,
                        readSerializable() as DateTime)

                val products = mutableListOf<ProductInfo>()
                // The count written before the products bounds this loop; a count of zero yields
                // an empty list.
                repeat(readInt()) {
                    val statusCode = readSerializable() as ProductStatusCode
                    // The enum code decides which payload follows: a long local id for DEFAULT,
                    // ASSIGNED and REMOVED, or a parcelable CreatedProductInfo for NEW.
                    val status = when (statusCode) {
                        DEFAULT -> ProductStatus.Default(readLong())
                        NEW -> ProductStatus.New(ParcelReader.readParcelable(CreatedProductInfo::class.java, source))
                        ASSIGNED -> ProductStatus.Assigned(readLong())
                        REMOVED -> ProductStatus.Removed(readLong())
                    }
                    // The product name and currency code are asserted non-null and throw if
                    // missing, while the provider name may stay null.
                    val productName = readString()!!
                    val providerName = readString()
                    val sellingPrice = Money(
                            readSerializable() as BigDecimal,
                            CurrencyCode.Factory.of(readString()!!))

                    products += ProductInfo(status, productName, providerName, sellingPrice)
                }
                BookingEditPresenterState(booking, products)
            }

            override fun newArray(size: Int): Array<BookingEditPresenterState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(booking.value, flags)
            writeSerializable(booking.startTime)
            writeSerializable(booking.endTime)

            // Writing the size first tells the reader how many product records to consume.
            writeInt(products.size)
            products.forEach { product ->
                when (product.status) {
                    is ProductStatus.Default -> {
                        writeSerializable(DEFAULT)
                        writeLong(product.status.localId)
                    }
                    is ProductStatus.New -> {
                        writeSerializable(NEW)
                        writeParcelable(product.status.createdProduct, 0)
                    }
                    is ProductStatus.Assigned -> {
                        writeSerializable(ASSIGNED)
                        writeLong(product.status.localId)
                    }
                    is ProductStatus.Removed -> {
                        writeSerializable(REMOVED)
                        writeLong(product.status.localId)
                    }
                }

                writeString(product.name)
                writeString(product.providerName)
                product.sellingPrice.let { sellingPrice ->
                    writeSerializable(sellingPrice.amount)
                    // Only the currency code string is stored; the reader rebuilds the currency
                    // through CurrencyCode.Factory.of.
                    writeString(sellingPrice.currency.currencyCode)
                }
            }
        }
    }
}
