package parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a value written with writeParcelable, loading its class through [type]'s class loader.
 */
fun <T : Parcelable> readTypedParcelable(type: Class<T>, parcel: Parcel): T =
        parcel.readParcelable<T>(type.classLoader)!!
