/*
 * Kotlin entry points that read a parcelable value through ParcelReader, loading it with the given
 * type's class loader.
 */
package parcels

import android.os.Parcel
import android.os.Parcelable

fun <T : Parcelable> readTyped(type: Class<T>, parcel: Parcel): T = ParcelReader.readParcelable(type, parcel)

fun <T : Parcelable> readTypedParcelable(type: Class<T>, parcel: Parcel): T = ParcelReader.readParcelable(type, parcel)
