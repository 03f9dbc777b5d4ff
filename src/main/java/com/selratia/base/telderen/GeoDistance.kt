/*
 * Filter parameter for a distance from a location. Gson maps it from the fields distance_meters
 * and from. It parcels the distance and then the location, and accept passes it to the visitor's
 * visitGeoDistance.
 */
package com.selratia.base.telderen

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.api.model.FieldAlias
import filters.ExtendedOperationVisitor
import parcels.readTypedParcelable

@FieldAlias("geo_distance")
data class GeoDistance(
        @com.google.gson.annotations.SerializedName("distance_meters")
        val distanceMeters: Long,
        @com.google.gson.annotations.SerializedName("from")
        val location: GeolocationValue?
) : Parameter() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoDistance> = object : Parcelable.Creator<GeoDistance> {
            override fun createFromParcel(source: Parcel): GeoDistance = with(source) {

                // Reads in write order: the Long first, then the nullable location.
                GeoDistance(readLong(), readTypedParcelable(GeolocationValue::class.java, this))
            }

            override fun newArray(size: Int): Array<GeoDistance?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(distanceMeters)
        // The flags are passed on to the location's own writeParcelable.
        writeParcelable(location, flags)
    }

    override fun <T> accept(visitor: ExtendedOperationVisitor<T>): T = visitor.visitGeoDistance(this)
}
