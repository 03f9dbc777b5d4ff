/*
 * Models what the map draws: either a single marker tied to a typed resource at one coordinate, or
 * a cluster that sums up a bounded area by its centroid and by how many items of each entity type
 * it holds. Both variants are Parcelable. Each secondary constructor reads fields in exactly the
 * order its writeToParcel writes them, and each CREATOR sends reading to those constructors.
 * latLon gives callers one position for either variant.
 */
package com.selratia.base.ui.map.representation

import android.os.Parcel
import com.selratia.base.telderen.HybridId
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.kotlin.createParcel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.common.collect.HashMultiset
import com.google.common.collect.Multiset
import parcel.readTypedParcelable

sealed class MapItem : BaseParcelable {
    data class MarkerItem(val coordinates: LatLng,
                          val resourceType: HybridGeoDataSource.GeoEntityType,
                          val resourceId: HybridId,
                          val markerInfo: MarkerInfo) : MapItem() {
        /**
         * Reads coordinates, entity type, resource id and marker info in the order writeToParcel
         * writes them; the !! throws if the coordinates come back null.
         */
        constructor(parcelIn: Parcel) : this(parcelIn.readParcelable<LatLng>(LatLng::class.java.classLoader)!!,
                readTypedParcelable(HybridGeoDataSource.GeoEntityType::class.java, parcelIn),
                readTypedParcelable(HybridId::class.java, parcelIn),
                readTypedParcelable(MarkerInfo::class.java, parcelIn))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(coordinates, 0)
            dest.writeParcelable(resourceType, 0)
            dest.writeParcelable(resourceId, 0)
            dest.writeParcelable(markerInfo, 0)
        }

        companion object {
            @JvmField
            val CREATOR = createParcel(::MarkerItem)
        }
    }

    /**
     * A plain class rather than a data class, so equality, hashing and toString are written out
     * below over the same three properties.
     */
    class ClusterItem(val bounds: LatLngBounds,
                      val centroidCoordinates: LatLng,
                      val entityTypeCounts: Multiset<HybridGeoDataSource.GeoEntityType>) : MapItem() {

        constructor(parcelIn: Parcel) : this(
                parcelIn.readParcelable<LatLngBounds>(LatLngBounds::class.java.classLoader)!!,
                readTypedParcelable(LatLng::class.java, parcelIn),
                parcelIn.readEntityTypeCounts())


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClusterItem) return false

            if (bounds != other.bounds) return false
            if (centroidCoordinates != other.centroidCoordinates) return false
            // Multiset equality compares each type together with its count, so two clusters with
            // equal bounds and centroid but LEAD counted 3 versus 2 are not equal.
            if (entityTypeCounts != other.entityTypeCounts) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bounds.hashCode()
            result = 31 * result + centroidCoordinates.hashCode()
            result = 31 * result + entityTypeCounts.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClusterItem(bounds=$bounds, centroidCoordinates=$centroidCoordinates, " +
                    "entityTypeCounts=$entityTypeCounts)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(bounds, 0)
            dest.writeParcelable(centroidCoordinates, 0)
            // Writes the number of distinct types, then each type and its count, so counts
            // {LEAD×3, DEAL×1} become 2, LEAD, 3, DEAL, 1. readEntityTypeCounts relies on this
            // layout.
            dest.writeInt(entityTypeCounts.entrySet().size)
            entityTypeCounts.entrySet().forEach {
                dest.writeParcelable(it.element, 0)
                dest.writeInt(it.count)
            }
        }

        companion object {
            // Each entry is stored as the entity type followed by its count.
            private fun Parcel.readEntityTypeCounts(): Multiset<HybridGeoDataSource.GeoEntityType> {
                val resultCounter = HashMultiset.create<HybridGeoDataSource.GeoEntityType>()
                (0 until readInt()).forEach {
                    // Adds the read type with its stored count in one step, so the pair LEAD, 3
                    // rebuilds LEAD×3.
                    resultCounter.add(readTypedParcelable(HybridGeoDataSource.GeoEntityType::class.java, this), readInt())
                }
                return resultCounter
            }

            @JvmField
            val CREATOR = createParcel(::ClusterItem)

        }
    }

    override fun describeContents(): Int = 0

    /**
     * Gives the marker position or the cluster centroid; the when needs no else branch because
     * MapItem is sealed with just these two subclasses.
     */
    val latLon: LatLng
        get() = when (this) {
            is MarkerItem -> coordinates
            is ClusterItem -> centroidCoordinates
        }
}
